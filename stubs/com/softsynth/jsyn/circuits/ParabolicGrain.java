/*
 * Stand-in for JSyn's ParabolicGrain circuit: a silent grain unit whose ports keep what is set on
 * them.
 */
package com.softsynth.jsyn.circuits;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;

public class ParabolicGrain extends SynthCircuit {

    public SynthInput triggerInput = new SynthInput("triggerInput");
    public SynthInput frequency = new SynthInput("frequency");
    public SynthInput amplitude = new SynthInput("amplitude");
    public SynthInput rate = new SynthInput("rate");
    public SynthOutput triggerOutput = new SynthOutput("triggerOutput");
    public SynthOutput triggerPass = new SynthOutput("triggerPass");
    public SynthOutput output = new SynthOutput("output");
}
