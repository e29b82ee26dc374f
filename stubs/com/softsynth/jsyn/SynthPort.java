/*
 * Stand-in base for JSyn's ports: a port keeps its name, which a circuit may replace by the alias
 * it publishes the port under.
 */
package com.softsynth.jsyn;

public class SynthPort {

    String alias;

    public SynthPort(String name) {
        alias = name;
    }

    public String getAlias() {
        return alias;
    }
}
