/*
 * Stand-in for JSyn's SawtoothOscillatorBL: a silent oscillator unit (no signal); its ports keep
 * what is set on them.
 */
package com.softsynth.jsyn;

public class SawtoothOscillatorBL extends SynthOscillator {

    public SawtoothOscillatorBL() {
    }

    public SawtoothOscillatorBL(SynthContext context) {
    }
}
