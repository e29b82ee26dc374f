/*
 * Stand-in for JSyn's SynthCircuit: keeps the units added to it and the ports it publishes, each
 * under its alias, and whether it runs. Nothing is compiled or computed.
 */
package com.softsynth.jsyn;

import java.util.ArrayList;
import java.util.List;

public class SynthCircuit extends SynthUnit {

    final List<SynthUnit> units = new ArrayList<>();
    final List<SynthPort> ports = new ArrayList<>();

    public void add(SynthUnit unit) {
        units.add(unit);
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
