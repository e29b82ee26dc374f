/*
 * Stand-in for JSyn's SynthContext: the engine context that unit constructors are handed. The
 * stand-in has one engine, so a context holds nothing.
 */
package com.softsynth.jsyn;

public class SynthContext {
}
