/*
 * Stand-in for JSyn's LinearLag: a silent unit (no signal processing); its ports keep what is set
 * on them.
 */
package com.softsynth.jsyn;

public class LinearLag extends SynthUnit {

    public SynthInput input = new SynthInput("input");
    public SynthInput time = new SynthInput("time");
    public SynthOutput output = new SynthOutput("output");

    public LinearLag() {
    }
}
