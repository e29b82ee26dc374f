/*
 * Stand-in for JSyn's MultiTapDelay circuit: a silent delay; its ports keep what is set on them.
 */
package com.softsynth.jsyn.circuits;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;

public class MultiTapDelay extends SynthCircuit {

    public SynthInput input = new SynthInput("input");
    public SynthInput feedback = new SynthInput("feedback");
    public SynthOutput output = new SynthOutput("output");

    public MultiTapDelay(double[] delays, double[] gains) {
    }
}
