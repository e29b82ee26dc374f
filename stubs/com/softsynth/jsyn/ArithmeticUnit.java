/*
 * Stand-in base for JSyn's two-input arithmetic units: a silent unit whose ports keep what is set
 * on them.
 */
package com.softsynth.jsyn;

public class ArithmeticUnit extends SynthUnit {

    public SynthInput inputA = new SynthInput("inputA");
    public SynthInput inputB = new SynthInput("inputB");
    public SynthOutput output = new SynthOutput("output");
}
