/*
 * Replaces JMSL's ADSRDataMaker: four (duration, level) pairs, attack to the peak (lowAmplitude +
 * levelRange), decay to lowAmplitude, sustain at lowAmplitude, release to 0.
 */
package com.softsynth.jmsl.util;

import com.softsynth.jmsl.JMSLRandom;

public class ADSRDataMaker {

    final double attack, decay, sustain, release, lowAmplitude, levelRange;

    public ADSRDataMaker(double attack, double decay, double sustain, double release,
            double lowAmplitude, double levelRange) {
        this.attack = attack;
        this.decay = decay;
        this.sustain = sustain;
        this.release = release;
        this.lowAmplitude = lowAmplitude;
        this.levelRange = levelRange;
    }

    /** A maker with times and levels drawn at random. */
    public static ADSRDataMaker randomADSRDataMaker() {
        return new ADSRDataMaker(JMSLRandom.choose(0.01, 0.5), JMSLRandom.choose(0.01, 0.5),
                JMSLRandom.choose(0.1, 1.0), JMSLRandom.choose(0.1, 1.0),
                JMSLRandom.choose(0.1, 0.5), JMSLRandom.choose(0.1, 0.5));
    }

    public double[] getData() {
        return new double[] {
            attack, lowAmplitude + levelRange,
            decay, lowAmplitude,
            sustain, lowAmplitude,
            release, 0.0
        };
    }
}
