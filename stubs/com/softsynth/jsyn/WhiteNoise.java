/*
 * Stand-in for JSyn's WhiteNoise: a silent unit (no signal processing); its ports keep what is set
 * on them.
 */
package com.softsynth.jsyn;

public class WhiteNoise extends SynthUnit {

    public SynthInput amplitude = new SynthInput("amplitude");
    public SynthOutput output = new SynthOutput("output");

    public WhiteNoise() {
    }

    public WhiteNoise(SynthContext context) {
    }
}
