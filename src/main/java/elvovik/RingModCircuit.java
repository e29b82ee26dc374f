/*
 * Builds a ring-modulated voice: an envelope player sets the amplitude of a square oscillator,
 * which in turn drives the amplitude of a sine oscillator. The sine feeds a state-variable filter
 * whose frequency follows a second envelope player. The filter's band-pass output is multiplied by
 * a lag value and then panned to a stereo output. The constructor wires the units, exposes their
 * inputs as ports and builds two random envelopes, which setStage later queues at a chosen time.
 * main plays one instance under a slider panel.
 */
package elvovik;

import com.softsynth.jmsl.JMSLRandom;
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
import com.softsynth.jsyn.SynthDistributor;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.view11x.SoundTester;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class RingModCircuit extends SynthNote {
  
  /**
   * Total length in seconds that scaleData stretches each random envelope to when the constructor
   * builds them.
   */
  public static final double ENV_DURATION = 0.1;
  
  private Filter_StateVariable filter;
  private SquareOscillator modOsc;
  private SineOscillator carOsc;
  private LinearLag myLag;
  private MultiplyUnit lagMultiplier;
  private EnvelopePlayer modAmpEnv;
  private EnvelopePlayer filterEnv;
  /**
   * Built once per instance and replayed on every setStage call, so the same note keeps the same
   * shapes while a new instance gets new random ones.
   */
  private SynthEnvelope modAmpEnvData;
  private SynthEnvelope filterEnvData;
  private PanUnit panUnit;
  
  public SynthInput resonance;
  public SynthInput cutoff;
  public SynthInput modFreq;
  public SynthInput filterAmp;
  public SynthInput pan;
  /**
   * One value set on this port reaches the rate inputs of both envelope players, so the two
   * envelopes speed up or slow down together.
   */
  public SynthDistributor rate;
  
  public RingModCircuit() {
    add( filter = new Filter_StateVariable() );
    add( carOsc = new SineOscillator() );
    carOsc.output.connect( filter.input );
    add( modOsc = new SquareOscillator() );
    modOsc.output.connect( carOsc.amplitude );
    add( modAmpEnv = new EnvelopePlayer() );
    modAmpEnv.output.connect( modOsc.amplitude );
    add( filterEnv = new EnvelopePlayer() );
    filterEnv.output.connect( filter.frequency );
    // The filter envelope's output is multiplied by this amplitude before reaching the filter
    // frequency, turning envelope levels into frequencies; the same input is exposed below as
    // filterWidth.
    filterEnv.amplitude.set( 1000.0 );
    
    add( lagMultiplier = new MultiplyUnit() );
    add( myLag = new LinearLag());
    add( panUnit = new PanUnit() );
    
    filter.bandPass.connect( lagMultiplier.inputA );
    myLag.output.connect( lagMultiplier.inputB );
    // While the lag holds 1.0, the multiplier passes the band-pass signal unchanged; setStage
    // stage 0 restores it to 1.0 at each note start.
    myLag.input.set(1.0);
    lagMultiplier.output.connect( panUnit.input );
    
    // The pan unit's output has two parts, which main connects to the two line-out channels.
    addPort( output = panUnit.output );
    addPort( resonance = filter.resonance );
    addPort( amplitude = modAmpEnv.amplitude, "amplitude" );
    addPort( frequency = carOsc.frequency, "frequency" );
    addPort( cutoff = filter.frequency, "cutoff" );
    addPort( modFreq = modOsc.frequency, "modfreq" );
    addPort( filterAmp = filterEnv.amplitude, "filterWidth" );
    addPort( pan = panUnit.pan, "pan");
    
    rate = new SynthDistributor( "rate" );
    addPort( rate );
    rate.connect( filterEnv.rate );
    rate.connect( modAmpEnv.rate );
    
    // Each setup gives a minimum, a default and a maximum for its port, for use by a tester panel;
    // the resonance default is 0.5/16 = 0.03125.
    pan.setup( -1.0, 0.0, 1.0 );
    rate.setup( 0, 1, 2 );
    resonance.setup( 0.0, 0.5 / 16, 1.0 );
    cutoff.setup( 0.0, 100.0, 1000.0 );
    amplitude.setup( 0.0, 0.75, 1.0 );
    modFreq.setup( 0.0, 10.0, 100.0 );
    filterAmp.setup( 0.0, 1230, 2000 );
    frequency.setup( 0.0, 400.0, 2000.0 );
    
    buildEnvelopes( ENV_DURATION );
  }
  
  // Scales the duration entries (even indices) so they add up to targetDur
  private void scaleData( double[] env, double targetDur ) {
    double val;
    double totalDur = 0.0;
    // The first pass sums the durations, which sit at even indices of the interleaved
    // duration/value pairs; with an odd length the last entry is ignored.
    for( int i=0; i < (env.length / 2); i++ ) {
      val = env[i*2 + 0 ];
      totalDur += val;
    }
    
    // Example: durations 0.2, 0.3 and 0.5 total 1.0, so a targetDur of 0.1 gives a scaler of 0.1
    // and new durations of 0.02, 0.03 and 0.05. A zero total makes the scaler infinite or NaN.
    double scaler = targetDur / totalDur;
    
    for( int i=0; i < (env.length / 2); i++ ) {
      val = env[i*2 + 0 ];
      env[i*2 + 0 ] = val * scaler;
    }
  }
  
  private void buildEnvelopes( double dur ) {
    // Two separate random makers give the amplitude and filter envelopes different shapes, but
    // both are scaled to the same total length.
    double[] data1 = ADSRDataMaker.randomADSRDataMaker().getData();
    double[] data2 = ADSRDataMaker.randomADSRDataMaker().getData();
    
    scaleData( data1, dur );
    scaleData( data2, dur );
    
    modAmpEnvData = new SynthEnvelope( data1 );
    filterEnvData = new SynthEnvelope( data2 );
  }
  
  /**
   * Stage 0 starts the note, clears anything still queued on both players and queues the amplitude
   * envelope from frame 0, leaving out its last frame, plus the whole filter envelope. Stage 1
   * queues only that last amplitude frame. For a 4-frame envelope, stage 0 plays frames 0 to 2 and
   * stage 1 plays frame 3. Other stages do nothing.
   */
  public void setStage( int time, int stage ) {
    switch( stage ) {
      case 0:
        start( time );
        modAmpEnv.envelopePort.clear( time );
        filterEnv.envelopePort.clear( time );
        myLag.input.set( time, 1.0 );
        
        modAmpEnv.envelopePort.queue( time, modAmpEnvData, 0, (modAmpEnvData.getNumFrames() - 1), 16 );
        filterEnv.envelopePort.queue( time, filterEnvData, 0, (filterEnvData.getNumFrames() ) );
        break;
      case 1:
        start( time );
        modAmpEnv.envelopePort.clear( time );
        filterEnv.envelopePort.clear( time );
        modAmpEnv.envelopePort.queue( time, modAmpEnvData, (modAmpEnvData.getNumFrames() - 1), 1, 16 );
        break;
      default:
        break;
    }
  }
  
  public static void main( String[] args ) {
    
    Synth.startEngine(0);
    // The generator is seeded before the circuit is built, because the constructor draws its
    // random envelopes.
    JMSLRandom.randomize();
    LineOut out = new LineOut();
    final RingModCircuit test = new RingModCircuit();
    test.output.connect( 0, out.input, 0 );
    test.output.connect( 1, out.input, 1 );
    
    out.start();
    // No setStage call is made, so no envelope is queued; the tester panel only changes port
    // values.
    test.start();
    
    SoundTester tester = new SoundTester( test );
    Frame f = new Frame( "TestFilter_StateVariable" );
    f.addWindowListener(
      new WindowAdapter() {
        public void windowClosing(WindowEvent e)
        {
          // Units are stopped before the engine, then the JVM exits.
          out.stop();
          test.stop();
          Synth.stopEngine();
          System.exit(0);
        }
      }
    );
    f.add( tester );
    f.pack();
    f.setVisible(true);
  }
}
