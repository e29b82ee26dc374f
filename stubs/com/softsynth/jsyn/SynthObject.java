/*
 * Stand-in for JSyn's SynthObject: there is no display of units, so enabling tracking does nothing.
 */
package com.softsynth.jsyn;

public class SynthObject {

    public static void enableTracking(boolean enable) {
    }
}
