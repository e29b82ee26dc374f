/*
 * Stand-in for JSyn's EnvelopePlayer: a silent unit whose ports keep what is set on them and whose
 * envelope port keeps what is queued on it.
 */
package com.softsynth.jsyn;

public class EnvelopePlayer extends SynthUnit {

    public SynthInput amplitude = new SynthInput("amplitude");
    public SynthInput rate = new SynthInput("rate");
    public SynthOutput output = new SynthOutput("output");
    public EnvelopePort envelopePort = new EnvelopePort();

    public EnvelopePlayer() {
    }

    public EnvelopePlayer(SynthContext context) {
    }
}
