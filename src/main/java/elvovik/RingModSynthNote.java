/*
 * Wraps a RingModCircuit as a playable note. Its own envelope player drives the circuit's
 * amplitude, and the circuit's output is multiplied by a lag value that noteOn sets to 1 and
 * noteOff sets to 0. noteOn sets frequency and amplitude, queues a fixed envelope and triggers the
 * circuit's stage 0 at the same tick, so the outer and inner envelopes start together. The
 * frequency port is the circuit's modulation frequency, while the carrier frequency is fixed by
 * the constructor argument.
 */
package elvovik;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
  A wrapper to treat RingModCircuit like an oscillator
*/

public class RingModSynthNote extends SynthNote {
  
  RingModCircuit myRingModCircuit;
  
  EnvelopePlayer modAmpEnv;
  SynthEnvelope modAmpEnvData;
  
  LinearLag myLag;
  MultiplyUnit lagMultiplier;
  
  public RingModSynthNote( double frq ) throws SynthException {
    
    // create Circuit Parts
    add( myRingModCircuit = new RingModCircuit() );
    add( modAmpEnv = new EnvelopePlayer() );
    add( myLag = new LinearLag() );
    add( lagMultiplier = new MultiplyUnit() );

    // Gate changes ramp over 0.001 seconds instead of stepping.
    myLag.time.set( 0.001 );

    // Connect Circuit Parts -------------------->
    modAmpEnv.output.connect( 0, myRingModCircuit.amplitude, 0 );

    myRingModCircuit.output.connect( lagMultiplier.inputA );
    myLag.output.connect( lagMultiplier.inputB );
      
    // Add Circuit Ports ------------------------>
    addPort( amplitude = myRingModCircuit.amplitude, "Amplitude" );
    addPort( frequency = myRingModCircuit.modFreq, "Frequency" );
    addPort( output = lagMultiplier.output, "Output" );
    
    // set some initial values
    myRingModCircuit.frequency.set( frq );
    // The note stays silent until noteOn sets an amplitude.
    amplitude.set( 0.0 );
    
    // Make envelopes
    buildEnvelopes();
  }
  
  void buildEnvelopes() {
    double[] data;
    
    try {
      // Duration/level pairs: rise to 0.85 in 0.05 s, fall to 0.65 in 0.05 s, then to 0.5 over 0.8
      // s and to 0 over 0.5 s, 1.4 s in all.
      data = new double[] {
      0.05, 0.85,
      0.05, 0.65,
      0.8, 0.5,
      0.5, 0.0 };
      modAmpEnvData = new SynthEnvelope( data );
    } catch( SynthException se ) {
      // If construction fails, modAmpEnvData stays null and the getNumFrames call in noteOn then
      // throws an exception this catch does not cover.
      System.out.println( "Trouble in buildEnvelopes(): " + se );
    }
  }
  
  /**
   * Every change is scheduled at the same tick; clearing first drops frames left from an earlier
   * note, so each call replays the envelope from frame 0.
   */
  public void noteOn( int time, double frq, double amp ) {
    try {
      myLag.input.set( time, 1.0 );
      frequency.set( time, frq );
      amplitude.set( time, amp );
      modAmpEnv.amplitude.set( time, amp );
      modAmpEnv.envelopePort.clear( time );
      modAmpEnv.envelopePort.queue( time, modAmpEnvData, 0, modAmpEnvData.getNumFrames() );
      myRingModCircuit.setStage( time, 0 );
    } catch( SynthException se ) {
      System.out.println( "RingModSynthNote noteOn() error: " + se );
    }
  }
  
  public void noteOff( int time ) {
    try {
      // Ramps the output to silence over 1 ms and drops queued envelope frames; the inner circuit
      // is not sent any stage.
      myLag.input.set( time, 0.0 );
      modAmpEnv.envelopePort.clear( time );
    } catch( SynthException se ) {
      System.out.println( "RingModSynthNote noteOff() error: " + se );
    }
  }
  
  // Allow access to use modfreq sweeping
  public void setModFreq( int time, double freq ) throws SynthException {
    myRingModCircuit.modFreq.set( time, freq );
  }
  
  public static void main( String[] args ) {
    Synth.startEngine(0);
    LineOut out = new LineOut();
    final RingModSynthNote ring = new RingModSynthNote( 440.0 );
    ring.output.connect( 0, out.input, 0 );
    // Both line-out channels take the same output part.
    ring.output.connect( 0, out.input, 1 );
    out.start();
    ring.start();
    
    // test sweeping note
    int when = Synth.getTickCount();
    // Ten notes one second apart, with modulation frequencies 0, 20, up to 180; each 1.4 s
    // envelope is cleared by the next note 0.4 s before it would end.
    for( int i=0; i < 10; i++ ) {
      when += Synth.getTickRate();
      ring.noteOn( when, 440.0, 0.5 );
      ring.setModFreq( when, i * 20 );
    }
    
    Frame f = new Frame( "Ring Mod SynthNote test" );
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
    f.setSize( 320, 200 );
    f.setVisible(true);
  }
  
}
