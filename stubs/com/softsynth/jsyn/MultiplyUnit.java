/*
 * Stand-in for JSyn's MultiplyUnit: a silent two-input arithmetic unit (no signal); its ports keep
 * what is set on them.
 */
package com.softsynth.jsyn;

public class MultiplyUnit extends ArithmeticUnit {

    public MultiplyUnit() {
    }

    public MultiplyUnit(SynthContext context) {
    }
}
