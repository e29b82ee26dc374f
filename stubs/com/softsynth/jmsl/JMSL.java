/*
 * Replaces JMSL's class of that name: the shared clock (a system-time clock until a program sets
 * another), the current time on it, and the output stream that prints like System.out.
 */
package com.softsynth.jmsl;

import java.io.PrintStream;

public class JMSL {

    public static MusicClock clock = new MusicClock();
    public static PrintStream out = System.out;

    public static double now() {
        return clock.getTime();
    }
}
