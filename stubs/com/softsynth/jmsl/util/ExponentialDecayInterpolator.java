/*
 * Replaces JMSL's ExponentialDecayInterpolator: an exponential curve from (x1, y1) to (x2, y2)
 * that falls through steepness time constants over that span, scaled to meet both ends.
 */
package com.softsynth.jmsl.util;

public class ExponentialDecayInterpolator {

    final double x1, y1, x2, y2;
    double steepness = 1.0;

    public ExponentialDecayInterpolator(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public void setSteepness(double steepness) {
        this.steepness = steepness;
    }

    public double interp(double x) {
        double end = Math.exp(-steepness);
        double curve = (Math.exp(-steepness * (x - x1) / (x2 - x1)) - end) / (1.0 - end);
        return y2 + (y1 - y2) * curve;
    }
}
