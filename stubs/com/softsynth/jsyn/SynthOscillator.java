/*
 * Stand-in base for JSyn's oscillators: a silent unit whose ports keep what is set on them.
 */
package com.softsynth.jsyn;

public class SynthOscillator extends SynthUnit {

    public SynthInput frequency = new SynthInput("frequency");
    public SynthInput amplitude = new SynthInput("amplitude");
    public SynthInput phase = new SynthInput("phase");
    public SynthOutput output = new SynthOutput("output");
}
