/*
 * Stand-in for JSyn's SynthAlert, which shows an engine error to the user: the stand-in reports it
 * on the error stream.
 */
package com.softsynth.jsyn;

import java.awt.Component;

public class SynthAlert {

    public static void showError(Throwable error) {
        error.printStackTrace();
    }

    public static void showError(Component parent, Throwable error) {
        showError(error);
    }
}
