/*
 * Stand-in for JSyn's SynthMixer: a silent unit that keeps which outputs feed its inputs, which
 * inputs its outputs feed, and the gain from each input to each output.
 */
package com.softsynth.jsyn;

public class SynthMixer extends SynthUnit {

    final SynthInput[] inputs;
    final SynthOutput[] outputs;
    final double[][] gains;

    public SynthMixer(int numInputs, int numOutputs) {
        inputs = new SynthInput[numInputs];
        outputs = new SynthOutput[numOutputs];
        gains = new double[numInputs][numOutputs];
        for (int i = 0; i < numInputs; i++) {
            inputs[i] = new SynthInput("input" + i);
        }
        for (int i = 0; i < numOutputs; i++) {
            outputs[i] = new SynthOutput("output" + i);
        }
    }

    public void connectInput(int index, SynthOutput source, int part) {
        source.connect(part, inputs[index], 0);
    }

    public void connectOutput(int index, SynthInput target, int part) {
        outputs[index].connect(0, target, part);
    }

    public void setGain(int input, int output, double gain) {
        gains[input][output] = gain;
    }

    public double getGain(int input, int output) {
        return gains[input][output];
    }
}
