/*
 * Stand-in for JSyn's InterpolatingDelayUnit: a silent unit; its ports keep what is set on
 * them.
 */
package com.softsynth.jsyn;

public class InterpolatingDelayUnit extends SynthUnit {

    public SynthInput input = new SynthInput("input");
    public SynthInput delay = new SynthInput("delay");
    public SynthOutput output = new SynthOutput("output");

    public InterpolatingDelayUnit(SynthContext context, double maxSeconds) {
    }
}
