/*
 * Stand-in for JSyn's LineOut: a silent unit (no signal processing); its ports keep what is set on
 * them.
 */
package com.softsynth.jsyn;

public class LineOut extends SynthUnit {

    public SynthInput input = new SynthInput("input", 2);

    public LineOut() {
    }
}
