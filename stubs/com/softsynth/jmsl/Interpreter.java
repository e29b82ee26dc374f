/*
 * Replaces JMSL's Interpreter: turns one element into sound for an instrument and answers the time
 * of the next element.
 */
package com.softsynth.jmsl;

public abstract class Interpreter {

    public abstract double interpret(double playTime, double timeStretch, double[] dar, Instrument ins);
}
