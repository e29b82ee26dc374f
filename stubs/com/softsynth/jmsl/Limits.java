/*
 * Replaces JMSL's Limits: clipping a value into a range.
 */
package com.softsynth.jmsl;

public class Limits {

    public static double clipTo(double value, double lo, double hi) {
        return Math.min(Math.max(value, lo), hi);
    }
}
