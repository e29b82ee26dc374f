/*
 * Stand-in for JSyn's PulseOscillator: a silent oscillator unit (no signal); its ports keep what is
 * set on them.
 */
package com.softsynth.jsyn;

public class PulseOscillator extends SynthOscillator {

    public SynthInput width = new SynthInput("width");

    public PulseOscillator() {
    }

    public PulseOscillator(SynthContext context) {
    }
}
