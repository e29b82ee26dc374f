/*
 * Stand-in for JSyn's SynthInput: a settable port that also keeps, for each of its parts, the
 * output and output part connected to it, and its signal type.
 */
package com.softsynth.jsyn;

public class SynthInput extends SynthVariable {

    final SynthOutput[] sources;
    final int[] sourceParts;
    int signalType;

    public SynthInput(String name) {
        this(name, 1);
    }

    public SynthInput(String name, int parts) {
        super(name);
        sources = new SynthOutput[parts];
        sourceParts = new int[parts];
    }

    public void setSignalType(int type) {
        signalType = type;
    }
}
