/*
 * A plain frequency-modulation voice as one circuit. The modulator sine's output is summed with
 * the carrier-frequency port in an AddUnit, and the sum drives the carrier sine, as FilteredFM
 * does without its filter. The ports are the inner units' inputs, and the output is the carrier's.
 */
package andrewgram;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;

public class FMCircuit extends SynthCircuit
{
    SineOscillator modOsc;
    SineOscillator carOsc;
    AddUnit adder;

    public SynthInput carfrequency;
    public SynthInput caramplitude;
    public SynthInput modfrequency;
    public SynthInput modamplitude;
    public SynthOutput output;

    public FMCircuit() throws SynthException
    {
        add( modOsc = new SineOscillator() );
        add( carOsc = new SineOscillator() );
        add( adder = new AddUnit() );

        modOsc.output.connect( adder.inputB );
        adder.output.connect( carOsc.frequency );

        addPort( modfrequency = modOsc.frequency, "modfrequency" );
        addPort( modamplitude = modOsc.amplitude, "modamplitude" );
        addPort( carfrequency = adder.inputA, "carfrequency" );
        addPort( caramplitude = carOsc.amplitude, "caramplitude" );
        addPort( output = carOsc.output, "output" );
    }
}
