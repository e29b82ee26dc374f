/*
 * Stand-in for JSyn's ImpulseOscillator: a silent oscillator unit (no signal); its ports keep what
 * is set on them.
 */
package com.softsynth.jsyn;

public class ImpulseOscillator extends SynthOscillator {

    public ImpulseOscillator() {
    }

    public ImpulseOscillator(SynthContext context) {
    }
}
