/*
 * Stand-in for JSyn's AddUnit: a silent two-input arithmetic unit (no signal); its ports keep what
 * is set on them.
 */
package com.softsynth.jsyn;

public class AddUnit extends ArithmeticUnit {

    public AddUnit() {
    }

    public AddUnit(SynthContext context) {
    }
}
