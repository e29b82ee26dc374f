/*
 * Replaces JMSL's EnvelopeDataMaker: samples a curve into steps (duration, level) pairs of
 * duration / steps each, from the curve's start at 0 to its end at duration.
 */
package com.softsynth.jmsl.util;

public class EnvelopeDataMaker {

    final double duration;
    final int steps;
    final ExponentialDecayInterpolator interpolator;

    public EnvelopeDataMaker(double duration, int steps, ExponentialDecayInterpolator interpolator) {
        this.duration = duration;
        this.steps = steps;
        this.interpolator = interpolator;
    }

    public double[] getData() {
        double[] data = new double[steps * 2];
        for (int i = 0; i < steps; i++) {
            data[i * 2] = duration / steps;
            data[i * 2 + 1] = interpolator.interp(duration * i / (steps - 1));
        }
        return data;
    }
}
