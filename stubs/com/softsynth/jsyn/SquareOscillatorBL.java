/*
 * Stand-in for JSyn's SquareOscillatorBL: a silent oscillator unit (no signal); its ports keep what
 * is set on them.
 */
package com.softsynth.jsyn;

public class SquareOscillatorBL extends SynthOscillator {

    public SquareOscillatorBL() {
    }

    public SquareOscillatorBL(SynthContext context) {
    }
}
