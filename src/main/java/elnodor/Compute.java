/*
 * Builds a sine voice whose pitch jumps at random, as a JSyn SynthNote. White noise scaled by
 * HighFreq and offset by LowFreq is sampled by a latch on each pulse of an impulse oscillator
 * running at rate; a second latch passes that sample on only while it exceeds CutLimit and
 * otherwise holds the last accepted value. The accepted value, smoothed by a short lag, sets the
 * sine's frequency, and the sine is multiplied by an envelope whose peak is the amplitude port.
 * setStage queues that envelope and starts the note, or queues its release.
 */
package elnodor;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.ExponentialLag;
import com.softsynth.jsyn.ImpulseOscillator;
import com.softsynth.jsyn.LatchUnit;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SubtractUnit;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.WhiteNoise;

public class Compute extends SynthNote{
	public SynthInput  HighFreq;
	WhiteNoise wtNoise;
	LatchUnit latch;
	ImpulseOscillator impOsc;
	MultiplyUnit mult;
	SineOscillator sinOsc;
	public SynthInput  rate;
	SynthEnvelope envelope;
	EnvelopePlayer envPlay;
	MultiplyUnit mult2;
	LatchUnit latch2;
	SubtractUnit sub;
	public SynthInput  CutLimit;
	public SynthInput  LowFreq;
	AddUnit add;
	ExponentialLag expLag;
	
	/** Default Constructor 
	*/
	public Compute() {
		this( Synth.getSharedContext() );
	}
	/** Construct Synth Module using specified context.
	*/
	public Compute( SynthContext synthContext ) {
		super(synthContext);
		// Create unit generators.
		add(  wtNoise = new WhiteNoise(synthContext) );
		add(  latch = new LatchUnit(synthContext) );
		add(  impOsc = new ImpulseOscillator(synthContext) );
		add(  mult = new MultiplyUnit(synthContext) );
		add(  sinOsc = new SineOscillator(synthContext) );
		
		// Duration-and-level frames: a fast rise to 1.0, a step to about 0.99, then a fall to 0.
		double[] envelopeData =
			{0.01397445402020128, 1.0, 
			0.001, 0.9914163090128756, 
			0.0012822102753481737, 0.0 };
		envelope = new SynthEnvelope(synthContext, envelopeData );
		envelopeData = null;
		// Sustain loop on frame 1 holds the near-full level until queueOff; no release loop, so
		// release runs straight to 0.0.
		envelope.setSustainLoop( 1, 1 );
		envelope.setReleaseLoop( -1, -1 );
		add(  envPlay = new EnvelopePlayer(synthContext) );
		add(  mult2 = new MultiplyUnit(synthContext) );
		add(  latch2 = new LatchUnit(synthContext) );
		add(  sub = new SubtractUnit(synthContext) );
		add(  add = new AddUnit(synthContext) );
		add(  expLag = new ExponentialLag(synthContext) );
		// Export ports for external use.
		addPort( HighFreq = mult.inputB , "HighFreq" );
		HighFreq.setup( 0.0, 659.2570074855693, 3000.0 );
		// amplitude scales the envelope player's output, which sets the note's peak level
		// directly.
		addPort( amplitude = envPlay.amplitude , "amplitude" );
		amplitude.setup( 0.0, 0.5, 1.0 );
		addPort( output = mult2.output , "output" );
		// Connect unit generators to each other.
		wtNoise.amplitude.set(  0, 0.999969482421875 );
		wtNoise.output.connect(mult.inputA);
		latch.output.connect(latch2.input);
		latch.output.connect(sub.inputA);
		impOsc.phase.set(  0, -0.5431453585624695 );
		impOsc.amplitude.set(  0, 0.999969482421875 );
		// Each impulse opens latch's gate for its pulse, so one new noise value is held per cycle
		// of rate.
		impOsc.output.connect(latch.gate);
		mult.output.connect(add.inputA);
		sinOsc.phase.set(  0, -0.9004882574081421 );
		sinOsc.amplitude.set(  0, 0.999969482421875 );
		sinOsc.output.connect(mult2.inputA);
		addPort( rate = impOsc.frequency , "rate" );
		rate.setup( 0.0, 2.25, 50.0 );
		envPlay.rate.set(  0, 1.0 );
		envPlay.output.connect(mult2.inputB);
		latch2.output.connect(expLag.input);
		// With LowFreq 200, HighFreq about 659 and CutLimit 150, held samples fall roughly between
		// -459 and 859, and only those above 150 reach the pitch.
		sub.output.connect(latch2.gate);
		addPort( CutLimit = sub.inputB , "CutLimit" );
		CutLimit.setup( 0.0, 150.0, 1000.0 );
		addPort( LowFreq = add.inputB , "LowFreq" );
		LowFreq.setup( 0.0, 200.0, 1000.0 );
		add.output.connect(latch.input);
		// The short half-life glides between accepted pitches instead of jumping.
		expLag.halfLife.set(  0, 0.015594745054841042 );
		expLag.current.set(  0, -364.87835693359375 );
		expLag.output.connect(sinOsc.frequency);
	}
	/** Use stage to control circuit. This is a convenience method for starting and stopping.
	*/
	public void setStage( int time, int stage) {
		// Stages other than 0 and 1 do nothing.
		switch(stage) {
		case 0: // attack stage
			// clear drops any queued frames, so a retrigger restarts the envelope at frame 0.
			envPlay.envelopePort.clear( time );
			envPlay.envelopePort.queueOn( time, envelope );
			start(time);
			break;
		case 1: // release stage
			envPlay.envelopePort.queueOff( time, envelope );
			break;
		}
	}
}
