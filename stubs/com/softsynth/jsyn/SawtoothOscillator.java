/*
 * Stand-in for JSyn's SawtoothOscillator: a silent oscillator unit (no signal); its ports keep what
 * is set on them.
 */
package com.softsynth.jsyn;

public class SawtoothOscillator extends SynthOscillator {

    public SawtoothOscillator() {
    }
}
