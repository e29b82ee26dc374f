/*
 * Stand-in for JSyn's MultiplyAddUnit: a silent unit for inputA times inputB plus inputC (no
 * signal); its ports keep what is set on them.
 */
package com.softsynth.jsyn;

public class MultiplyAddUnit extends ArithmeticUnit {

    public SynthInput inputC = new SynthInput("inputC");

    public MultiplyAddUnit() {
    }

    public MultiplyAddUnit(SynthContext context) {
    }
}
