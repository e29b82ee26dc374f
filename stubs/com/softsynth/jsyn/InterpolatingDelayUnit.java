/*
 * Stand-in for JSyn's InterpolatingDelayUnit: a silent unit that keeps its longest delay in
 * seconds; its ports keep what is set on them.
 */
package com.softsynth.jsyn;

public class InterpolatingDelayUnit extends SynthUnit {

    public SynthInput input = new SynthInput("input");
    public SynthInput delay = new SynthInput("delay");
    public SynthOutput output = new SynthOutput("output");
    final double maxSeconds;

    public InterpolatingDelayUnit(SynthContext context, double maxSeconds) {
        this.maxSeconds = maxSeconds;
    }
}
