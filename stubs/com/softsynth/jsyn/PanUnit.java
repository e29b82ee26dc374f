/*
 * Stand-in for JSyn's PanUnit: a silent unit (no signal processing); its ports keep what is set on
 * them.
 */
package com.softsynth.jsyn;

public class PanUnit extends SynthUnit {

    public SynthInput input = new SynthInput("input");
    public SynthInput pan = new SynthInput("pan");
    public SynthOutput output = new SynthOutput("output");

    public PanUnit() {
    }

    public PanUnit(SynthContext context) {
    }
}
