/*
 * Replaces JMSL's clock: time in seconds on the system clock from the moment the clock was made,
 * at a native rate of 1000 a second, and the advance by which a scheduler may play ahead of time.
 */
package com.softsynth.jmsl;

public class MusicClock {

    final long startNanos = System.nanoTime();
    double advance;

    public double getTime() {
        return (System.nanoTime() - startNanos) / 1e9;
    }

    public double getNativeRate() {
        return 1000.0;
    }

    public double timeToNative(double time) {
        return time * getNativeRate();
    }

    public void setAdvance(double advance) {
        this.advance = advance;
    }

    public double getAdvance() {
        return advance;
    }
}
