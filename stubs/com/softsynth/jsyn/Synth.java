/*
 * Stand-in for JSyn's Synth, the engine control. No audio runs. The engine clock counts sample
 * frames at 44,100 a second by the wall clock from startEngine, and getUsage answers the process's
 * measured CPU load as a fraction.
 */
package com.softsynth.jsyn;

import java.lang.management.ManagementFactory;

public class Synth {

    static final int TICK_RATE = 44100;
    static final SynthContext sharedContext = new SynthContext();
    static long startNanos = System.nanoTime();
    static boolean running;

    public static void startEngine(int flags) {
        startNanos = System.nanoTime();
        running = true;
    }

    public static void stopEngine() {
        running = false;
    }

    public static boolean isRunning() {
        return running;
    }

    public static SynthContext getSharedContext() {
        return sharedContext;
    }

    public static int getTickCount() {
        return (int) ((System.nanoTime() - startNanos) * TICK_RATE / 1000000000L);
    }

    public static int getTickRate() {
        return TICK_RATE;
    }

    public static double getUsage() {
        return ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean())
                .getProcessCpuLoad();
    }
}
