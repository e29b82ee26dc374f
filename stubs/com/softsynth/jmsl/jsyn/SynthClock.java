/*
 * Replaces JMSL's SynthClock: a clock on the sound engine's ticks, its time the tick count over
 * the tick rate, its native rate the tick rate.
 */
package com.softsynth.jmsl.jsyn;

import com.softsynth.jmsl.MusicClock;
import com.softsynth.jsyn.Synth;

public class SynthClock extends MusicClock {

    public double getTime() {
        return Synth.getTickCount() / (double) Synth.getTickRate();
    }

    public double getNativeRate() {
        return Synth.getTickRate();
    }
}
