/*
 * Stand-in for JSyn's StateVariableFilter: a silent unit (no signal processing); its ports keep
 * what is set on them.
 */
package com.softsynth.jsyn;

public class StateVariableFilter extends SynthUnit {

    public SynthInput input = new SynthInput("input");
    public SynthInput amplitude = new SynthInput("amplitude");
    public SynthInput frequency = new SynthInput("frequency");
    public SynthInput resonance = new SynthInput("resonance");
    public SynthOutput lowPass = new SynthOutput("lowPass");
    public SynthOutput highPass = new SynthOutput("highPass");

    public StateVariableFilter() {
    }
}
