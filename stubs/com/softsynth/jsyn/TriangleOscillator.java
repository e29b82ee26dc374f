/*
 * Stand-in for JSyn's TriangleOscillator: a silent oscillator unit (no signal); its ports keep what
 * is set on them.
 */
package com.softsynth.jsyn;

public class TriangleOscillator extends SynthOscillator {

    public TriangleOscillator() {
    }
}
