/*
 * Builds a voice from a square oscillator that drives a sine oscillator's amplitude and a
 * state-variable filter fed by that sine, whose output is the note's output. Two envelope
 * players drive the square's amplitude and the filter frequency. The constructor wires the units
 * and sets port ranges but builds no envelopes: buildEnvelopes has to run before setStage stage 0,
 * which queues both envelopes in full. main starts the note, builds the envelopes and shows a
 * slider panel.
 */
package elvovik;

import com.softsynth.jmsl.util.ADSRDataMaker;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.Filter_StateVariable;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SquareOscillator;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.WhiteNoise;
import com.softsynth.jsyn.view11x.SoundTester;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
  ( a poor ) Ring Modulator circuit
 */

public class RingModCircuit_OLD extends SynthNote {

  SquareOscillator modOsc;
  SineOscillator carOsc;
  Filter_StateVariable filter;
  private WhiteNoise whiteNoise;
  public EnvelopePlayer modAmpEnv;
  public EnvelopePlayer filterEnv;
  public SynthEnvelope modAmpEnvData;
  public SynthEnvelope filterEnvData;
  public PanUnit panner;
  public LinearLag myLag;
  MultiplyUnit lagMultiplier;


  public SynthInput modFreq;
  public SynthInput cutoff;
  public SynthInput resonance;
  public SynthInput pan;

  public RingModCircuit_OLD() throws SynthException {

    // create Circuit Parts
    add( modOsc = new SquareOscillator() );
    add( carOsc = new SineOscillator() );
    add( filter = new Filter_StateVariable() );
    add( modAmpEnv = new EnvelopePlayer() );
    add( filterEnv = new EnvelopePlayer() );
    add( panner = new PanUnit() );
    add( lagMultiplier = new MultiplyUnit() );
    add( myLag = new LinearLag() );
    // The lag holds 1.0 and, with a time of 0.001, moves to any new input over one millisecond.
    myLag.input.set(1.0);
    add( whiteNoise = new WhiteNoise() );

    myLag.time.set( 0.001 );

    // Connect Circuit Parts -------------------->
    modAmpEnv.output.connect( 0, modOsc.amplitude, 0 );
    filterEnv.output.connect( 0, filter.frequency, 0 );
    filterEnv.amplitude.set( 1000.0 ); // make room for envelopes
    
    modOsc.output.connect( carOsc.amplitude );

    // The ring-modulated sine is the filter's only input, so the output port carries it filtered,
    // its cutoff following the filter envelope.
    carOsc.output.connect( filter.input );

    // Add Circuit Ports ------------------------>
    addPort( modFreq = modOsc.frequency , "Mod Frequency");
    // This is the carrier amplitude input, the same input the square oscillator drives.
    addPort( amplitude = carOsc.amplitude , "amplitude");
    addPort( frequency = carOsc.frequency , "frequency");
    addPort( cutoff =filter.frequency , "Filter Cutoff Freq");
    addPort( resonance = filter.resonance );
    addPort( pan = panner.pan, "Pan");
    addPort( output = filter.output );

    // scale controls
    modAmpEnv.amplitude.set( 1.0 );
    // The filter envelope's levels reach the filter frequency multiplied by 1000.
    filterEnv.amplitude.set( 1000.0 );

    frequency.setup( 20.0, 440.0, 3000.0 );
    amplitude.setup( 0.0, 0.5, 1.0 );
    modFreq.setup( 0.0, 100.0, 1000.0 );
    cutoff.setup( 0.0, 100.0, 1000.0 );
    // The resonance default works out to 0.125, and the frequency slider ranges from 20 to 3000
    // with a default of 440.
    resonance.setup( 0.0, 0.5/4, 1.0 );
    pan.setup( -1.0, 0.0, 1.0 );
    }
    
  public void buildEnvelopes( double dur ) {
    ADSRDataMaker dataMaker = new ADSRDataMaker(
      dur * 0.05,	// attack
      dur * 0.05,	// decay
      dur * 0.5,    	// sustain
      dur * 0.4,	// release
      0.5,	// lowAmplitude
      0.4	// levelRange
    );

    // Each call replaces both envelope fields with the ADSR data scaled to dur.
    modAmpEnvData = new SynthEnvelope(
                      dataMaker.getData()
    );

    filterEnvData = new SynthEnvelope(
      
                      dataMaker.getData()
    );

  }
    
  /**
   * Logs every call. Stage 0 starts the note at time, clears queued frames and queues every frame
   * of both envelopes from frame 0; other stages only log. If buildEnvelopes has not run,
   * getNumFrames is called on null.
   */
  public void setStage( int time, int stage ) {
    System.out.println( "setStage " + stage );
    switch (stage) {
    case 0:
      System.out.println("on");
      start( time );
      
      modAmpEnv.envelopePort.clear( time );
      filterEnv.envelopePort.clear( time );

      modAmpEnv.envelopePort.queue( time, modAmpEnvData, 0, modAmpEnvData.getNumFrames() );
      filterEnv.envelopePort.queue( time, filterEnvData, 0, filterEnvData.getNumFrames() );
      
      break;
    default:
      break;
    }
  }
  public static void main( String[] args ) {
    try {
      Synth.startEngine(0);
      LineOut out = new LineOut();
      final RingModCircuit_OLD ring = new RingModCircuit_OLD();
      // Only line-out channel 0 is fed, from part 0 of the filter output.
      ring.output.connect( 0, out.input, 0 );
      out.start();
      ring.start();
      
      // The new envelopes are stored but only sound once setStage queues them.
      ring.buildEnvelopes( 2.0 );
      
      SoundTester tester = new SoundTester( ring );
      Frame f = new Frame( "Ring Mod test" );
      f.addWindowListener(
	new WindowAdapter() {
	  public void windowClosing(WindowEvent e)
	  {
	    out.stop();
	    ring.stop();
	    Synth.stopEngine();
	    System.exit(0);
	  }
	}
      );
      f.add( tester );
      f.pack();
      f.setVisible(true);
    } catch( ArrayIndexOutOfBoundsException e ) {
      System.out.println("WHOAH!!! " + e );
      e.printStackTrace();
    }
  }
}
