/*
 * Stand-in base for every JSyn unit and circuit: it keeps whether the part runs and the tick its
 * last start or stop was for. Nothing is computed.
 */
package com.softsynth.jsyn;

public class SynthUnit extends SynthObject {

    boolean running;
    int runTick;

    public void start() {
        start(Synth.getTickCount());
    }

    public void start(int tick) {
        running = true;
        runTick = tick;
    }

    public void stop() {
        stop(Synth.getTickCount());
    }

    public void stop(int tick) {
        running = false;
        runTick = tick;
    }

    public boolean isRunning() {
        return running;
    }

    public int getRunTick() {
        return runTick;
    }
}
