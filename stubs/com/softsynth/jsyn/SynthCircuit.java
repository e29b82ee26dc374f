/*
 * Stand-in for JSyn's SynthCircuit: keeps the ports it publishes, each under its alias, and whether
 * it runs. Units added to it are not kept, and nothing is compiled or computed.
 */
package com.softsynth.jsyn;

import java.util.ArrayList;
import java.util.List;

public class SynthCircuit extends SynthUnit {

    final List<SynthPort> ports = new ArrayList<>();

    public void add(SynthUnit unit) {
    }

    public void addPort(SynthPort port) {
        ports.add(port);
    }

    public void addPort(SynthPort port, String name) {
        port.alias = name;
        addPort(port);
    }

    public void compile() {
    }

    public List<SynthPort> getPorts() {
        return ports;
    }
}
