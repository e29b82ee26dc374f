/*
 * Replaces JMSL's Instrument: what a MusicShape plays. open and close answer the time they were
 * given work for; play answers the time of the next element.
 */
package com.softsynth.jmsl;

public abstract class Instrument {

    public abstract double open(double time) throws InterruptedException;

    public abstract double close(double time) throws InterruptedException;

    public abstract double play(double playTime, double timeStretch, double[] dar);
}
