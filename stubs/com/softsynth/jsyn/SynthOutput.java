/*
 * Stand-in for JSyn's SynthOutput: connecting it records this output on the input part.
 * No signal flows.
 */
package com.softsynth.jsyn;

public class SynthOutput extends SynthPort {

    public SynthOutput(String name) {
        super(name);
    }

    public void connect(SynthInput input) {
        connect(0, input, 0);
    }

    public void connect(int part, SynthInput input, int inputPart) {
        input.sources[inputPart] = this;
    }
}
