/*
 * Wraps a frequency-modulation voice followed by a state-variable filter as one circuit. The
 * modulator's output is summed with the carrier-frequency port in an AddUnit, so the carrier's
 * frequency swings around that base by the modulator's amplitude. The carrier's output feeds the
 * filter, whose low-pass and high-pass outputs are the circuit's two outputs. Every control port
 * is an inner unit's input, so setting a port sets that unit directly. main runs the circuit on
 * its own, with one fader per port.
 */
package alnevio;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.StateVariableFilter;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthCircuit;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.SynthOutput;
import SolreLia.PortFader11;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class FilteredFM extends SynthCircuit
{
    SineOscillator modOsc;
    SineOscillator carOsc;
    AddUnit adder;
    StateVariableFilter mySVF;
    
    public SynthInput freq1;
    public SynthInput caramplitude;
    public SynthInput freq2;
    public SynthInput modamplitude;
    public SynthInput cutoff;
    public SynthInput resonance;
    public SynthOutput output0;
    public SynthOutput output1;
       
    public FilteredFM() throws SynthException
    {
        
        modOsc = new SineOscillator();
        carOsc = new SineOscillator();
        adder = new AddUnit();
        mySVF = new StateVariableFilter();
        add( modOsc );
        add( carOsc );
        add( adder );
        add( mySVF );

        // Worked example: with carrier frequency 440, mod amplitude 500 and mod frequency 440, the
        // carrier's frequency sweeps between -60 and 940 Hz, 440 times a second.
        modOsc.output.connect( adder.inputB );
        adder.output.connect( carOsc.frequency );   
        carOsc.output.connect( mySVF.input );
        // The filter's amplitude is fixed at 1.0 and is not exposed, so loudness is set only
        // through the carrier amplitude.
        mySVF.amplitude.set(1.0);
        
        addPort( freq1 = modOsc.frequency, "Mod Frequency");
        addPort( modamplitude = modOsc.amplitude, "Mod Amplitude");
        addPort( freq2 = adder.inputA, "Carrier Frequency" );
        addPort( caramplitude = carOsc.amplitude, "Carrier Amplitude" );           
        addPort( cutoff = mySVF.frequency, "Cutoff Frequency" );
        addPort( resonance = mySVF.resonance, "Filter Resonance" );
        addPort( output0 = mySVF.lowPass, "Lo Output" );
        addPort( output1 = mySVF.highPass, "Hi Output" );
        
    }

//FM formula=carrier0 + amplitude * modulator
    public static void main( String args[] )
    {
        try
        {
            Synth.startEngine(0);
            SynthObject.enableTracking( true );
            Frame f = new Frame("test FilteredFM");
            LineOut out = new LineOut();
            FilteredFM fm = new FilteredFM();
            // Low-pass goes to the left channel and high-pass to the right, so moving the cutoff
            // shifts energy between the two sides.
            fm.output0.connect( 0, out.input, 0 );
            fm.output1.connect( 0, out.input, 1 );
            out.start();
            
            fm.start();
            fm.freq1.set(440.0);
            fm.freq2.set(440.0);
            fm.modamplitude.set(500.0);
            fm.caramplitude.set(0.5);
            fm.cutoff.set(800.0);
            fm.resonance.set(0.5);
            
            // A GridLayout with zero rows and one column stacks the faders vertically, one per
            // row.
            f.setLayout( new GridLayout(0,1) );
            
            f.add( new PortFader11( fm.freq1, "freq1", 100.0, 0.0, 300.0) );
            f.add( new PortFader11( fm.freq2, "freq2", 444.0, 80.0, 1000.0) );
            f.add( new PortFader11( fm.modamplitude, "modamp", 10.0, 0.0, 500.0) );
            f.add( new PortFader11( fm.caramplitude, "caramp", 0.5, 0.0, 1.0) );                         
            f.add( new PortFader11( fm.cutoff, "cutoff", 440.0, 0.0, 1500.0) );
            f.add( new PortFader11( fm.resonance, "resonance", 0.5, 0.0, 1.0) );
            
            f.addWindowListener( new WindowAdapter () {
                public void windowClosing(WindowEvent e)
                {
                    Synth.stopEngine();
                    System.exit(0);
                }
            });
            f.setSize(320,200);
            f.setVisible(true);
        }
        catch( SynthException e )
        {
            System.out.println( "error: " + e );
        }
    }
}
