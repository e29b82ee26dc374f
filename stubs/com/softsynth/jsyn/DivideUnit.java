/*
 * Stand-in for JSyn's DivideUnit: a silent two-input arithmetic unit (no signal); its ports keep
 * what is set on them.
 */
package com.softsynth.jsyn;

public class DivideUnit extends ArithmeticUnit {

    public DivideUnit() {
    }

    public DivideUnit(SynthContext context) {
    }
}
