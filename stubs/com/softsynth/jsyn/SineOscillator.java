/*
 * Stand-in for JSyn's SineOscillator: a silent oscillator unit (no signal); its ports keep what is
 * set on them.
 */
package com.softsynth.jsyn;

public class SineOscillator extends SynthOscillator {

    public SineOscillator() {
    }

    public SineOscillator(SynthContext context) {
    }
}
