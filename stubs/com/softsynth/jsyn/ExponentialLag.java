/*
 * Stand-in for JSyn's ExponentialLag: a silent unit (no signal processing); its ports keep what is
 * set on them.
 */
package com.softsynth.jsyn;

public class ExponentialLag extends SynthUnit {

    public SynthInput input = new SynthInput("input");
    public SynthInput halfLife = new SynthInput("halfLife");
    public SynthInput current = new SynthInput("current");
    public SynthOutput output = new SynthOutput("output");

    public ExponentialLag() {
    }

    public ExponentialLag(SynthContext context) {
    }
}
