/*
 * Stand-in for JSyn's SynthInput: a settable port that also keeps, for each of its parts, the
 * output connected to it. The signal type is not kept.
 */
package com.softsynth.jsyn;

public class SynthInput extends SynthVariable {

    final SynthOutput[] sources;

    public SynthInput(String name) {
        this(name, 1);
    }

    public SynthInput(String name, int parts) {
        super(name);
        sources = new SynthOutput[parts];
    }

    public void setSignalType(int type) {
    }
}
