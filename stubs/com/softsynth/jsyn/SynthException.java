/*
 * Stand-in for JSyn's SynthException: the engine's unchecked error. Nothing in the stand-in fails,
 * so it is only there for the project's code to catch.
 */
package com.softsynth.jsyn;

public class SynthException extends RuntimeException {

    public SynthException(String message) {
        super(message);
    }
}
