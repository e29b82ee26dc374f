/*
 * Stand-in for JSyn's SynthDistributor: a settable port that hands every value set on it to each
 * input connected to it. Made with an owner circuit, it publishes itself on that circuit.
 */
package com.softsynth.jsyn;

public class SynthDistributor extends SynthVariable {

    public SynthDistributor(String name) {
        super(name);
    }

    public SynthDistributor(SynthCircuit owner, String name) {
        super(name);
        owner.addPort(this, name);
    }
}
