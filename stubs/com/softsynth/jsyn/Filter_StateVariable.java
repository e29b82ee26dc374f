/*
 * Stand-in for JSyn's Filter_StateVariable: a silent unit (no signal processing); its ports keep
 * what is set on them.
 */
package com.softsynth.jsyn;

public class Filter_StateVariable extends SynthUnit {

    public SynthInput input = new SynthInput("input");
    public SynthInput frequency = new SynthInput("frequency");
    public SynthInput resonance = new SynthInput("resonance");
    public SynthOutput output = new SynthOutput("output");
    public SynthOutput bandPass = new SynthOutput("bandPass");

    public Filter_StateVariable() {
    }
}
