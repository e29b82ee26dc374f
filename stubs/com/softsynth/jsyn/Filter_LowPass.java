/*
 * Stand-in for JSyn's Filter_LowPass: a silent unit (no signal processing); its ports keep what is
 * set on them.
 */
package com.softsynth.jsyn;

public class Filter_LowPass extends SynthUnit {

    public SynthInput input = new SynthInput("input");
    public SynthInput amplitude = new SynthInput("amplitude");
    public SynthInput frequency = new SynthInput("frequency");
    public SynthInput Q = new SynthInput("Q");
    public SynthOutput output = new SynthOutput("output");

    public Filter_LowPass() {
    }

    public Filter_LowPass(SynthContext context) {
    }
}
