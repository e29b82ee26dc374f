/*
 * Replaces JMSL's MusicShape: a list of elements played by an instrument. launch plays it on a
 * thread of its own: open at the start time, then every element of every repeat in turn, each no
 * earlier than the clock's advance before its time and at the time the previous play answered,
 * then close at the end time. finish ends a launched shape early and closes its instrument.
 */
package com.softsynth.jmsl;

import java.util.ArrayList;
import java.util.List;

public class MusicShape {

    final int dimension;
    final List<double[]> elements = new ArrayList<>();
    Instrument instrument;
    int repeats = 1;
    Thread thread;

    public MusicShape(int dimension) {
        this.dimension = dimension;
    }

    public void add(double... element) {
        elements.add(element.clone());
    }

    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
    }

    public void setRepeats(int repeats) {
        this.repeats = repeats;
    }

    public void launch(double startTime) {
        thread = new Thread(() -> play(startTime), "MusicShape");
        thread.start();
    }

    public void finish() {
        if (thread != null) {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    void play(double time) {
        try {
            waitUntil(time);
            time = instrument.open(time);
            for (int r = 0; r < repeats; r++) {
                for (double[] element : elements) {
                    waitUntil(time);
                    time = instrument.play(time, 1.0, element);
                }
            }
            waitUntil(time);
        } catch (InterruptedException e) {
            time = JMSL.now();
        }
        try {
            instrument.close(time);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void waitUntil(double time) throws InterruptedException {
        double wait;
        while ((wait = time - JMSL.clock.getAdvance() - JMSL.now()) > 0) {
            Thread.sleep((long) Math.ceil(wait * 1000));
        }
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
    }
}
