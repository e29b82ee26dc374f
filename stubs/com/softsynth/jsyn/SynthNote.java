/*
 * Stand-in for JSyn's SynthNote: a circuit with the output, amplitude and frequency fields that a
 * note publishes. frequency may be a distributor, so it is any settable port.
 */
package com.softsynth.jsyn;

public class SynthNote extends SynthCircuit {

    public SynthOutput output;
    public SynthInput amplitude;
    public SynthVariable frequency;

    public SynthNote() {
    }

    public SynthNote(SynthContext context) {
    }
}
