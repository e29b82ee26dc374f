/*
 * Stand-in for JSyn's SynthObject: keeps whether tracking (the display of units) is enabled.
 */
package com.softsynth.jsyn;

public class SynthObject {

    static boolean tracking;

    public static void enableTracking(boolean enable) {
        tracking = enable;
    }
}
