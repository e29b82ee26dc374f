/*
 * Stand-in for JSyn's SquareOscillator: a silent oscillator unit (no signal); its ports keep what
 * is set on them.
 */
package com.softsynth.jsyn;

public class SquareOscillator extends SynthOscillator {

    public SquareOscillator() {
    }
}
