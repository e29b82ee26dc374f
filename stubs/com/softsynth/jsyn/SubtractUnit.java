/*
 * Stand-in for JSyn's SubtractUnit: a silent two-input arithmetic unit (no signal); its ports keep
 * what is set on them.
 */
package com.softsynth.jsyn;

public class SubtractUnit extends ArithmeticUnit {

    public SubtractUnit() {
    }

    public SubtractUnit(SynthContext context) {
    }
}
