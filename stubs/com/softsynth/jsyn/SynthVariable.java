/*
 * Stand-in for JSyn's SynthVariable, a settable port: it keeps the last value set on it and the
 * tick it was set for, the range and default of its setup, and hands each value on to the inputs
 * connected to it.
 */
package com.softsynth.jsyn;

import java.util.ArrayList;
import java.util.List;

public class SynthVariable extends SynthPort {

    double value;
    int tick;
    double minimum = 0.0;
    double maximum = 1.0;
    Double defaultValue;
    final List<SynthInput> targets = new ArrayList<>();

    public SynthVariable(String name) {
        super(name);
    }

    public void set(double value) {
        set(Synth.getTickCount(), value);
    }

    public void set(int tick, double value) {
        this.tick = tick;
        this.value = value;
        for (SynthInput target : targets) {
            target.set(tick, value);
        }
    }

    public void setup(double minimum, double defaultValue, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.defaultValue = defaultValue;
        set(defaultValue);
    }

    public void connect(SynthInput input) {
        targets.add(input);
    }

    public void connect(int part, SynthInput input, int inputPart) {
        connect(input);
    }

    public double get() {
        return value;
    }

    public int getTick() {
        return tick;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    /** The default given to setup, or the current value where none was given. */
    public double getDefault() {
        return defaultValue == null ? value : defaultValue;
    }
}
