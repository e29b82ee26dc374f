/*
 * Stand-in for JSyn's SoundTester: a panel with one slider, the project's PortFader11, for each
 * settable port that the circuit published (inputs and distributors), on the range and default of
 * the port's setup (0..1 and its value where none was given).
 */
package com.softsynth.jsyn.view11x;

import SolreLia.PortFader11;

import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthPort;
import com.softsynth.jsyn.SynthVariable;

import java.awt.GridLayout;
import java.awt.Panel;

public class SoundTester extends Panel {

    public SoundTester(SynthCircuit circuit) {
        setLayout(new GridLayout(0, 1));
        for (SynthPort port : circuit.getPorts()) {
            if (port instanceof SynthVariable) {
                SynthVariable variable = (SynthVariable) port;
                add(new PortFader11(variable, variable.getAlias(), variable.getDefault(),
                        variable.getMinimum(), variable.getMaximum()));
            }
        }
    }
}
