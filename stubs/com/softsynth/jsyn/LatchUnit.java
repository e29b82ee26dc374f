/*
 * Stand-in for JSyn's LatchUnit: a silent unit (no signal processing); its ports keep what is set
 * on them.
 */
package com.softsynth.jsyn;

public class LatchUnit extends SynthUnit {

    public SynthInput input = new SynthInput("input");
    public SynthInput gate = new SynthInput("gate");
    public SynthOutput output = new SynthOutput("output");

    public LatchUnit() {
    }

    public LatchUnit(SynthContext context) {
    }
}
