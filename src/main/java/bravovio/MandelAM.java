/*
 * Builds a panned two-stage amplitude-modulation voice with a delay stage as a JSyn SynthNote:
 * callers set its exported ports and use setStage to trigger and release it. The carrier at the
 * frequency port is multiplied by a sine at mod_frequency1 offset by one minus mod_depth1, then by
 * a second sine swept by envelope2 and offset by one minus mod_depth2. That product is shaped by
 * the amplitude envelope, summed with two delayed copies whose delay times follow the two depth
 * inputs, scaled, and panned. The amplitude port sets all three oscillator levels through one
 * shared lag.
 */
package bravovio;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.ExponentialLag;
import com.softsynth.jsyn.InterpolatingDelayUnit;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SubtractUnit;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthOutput;

public class MandelAM extends SynthNote{
	public SynthInput  mod_depth1;
	SineOscillator sinOsc;
	SineOscillator sinOsc2;
	public SynthInput  mod_frequency1;
	EnvelopePlayer envPlay;
	SynthEnvelope envelope;
	MultiplyUnit mult;
	AddUnit add;
	SubtractUnit sub;
	MultiplyUnit mult3;
	SynthOutput output2;
	PanUnit pan;
	public SynthInput  mod_depth2;
	SineOscillator sinOsc4;
	SubtractUnit sub2;
	AddUnit add2;
	MultiplyUnit mult5;
	AddUnit add3;
	InterpolatingDelayUnit iDelay;
	InterpolatingDelayUnit iDelay2;
	AddUnit add4;
	EnvelopePlayer envPlay2;
	SynthEnvelope envelope2;
	public SynthInput  panning;
	MultiplyUnit mult7;
	ExponentialLag expLag;
	ExponentialLag expLag2;
	ExponentialLag expLag3;
	ExponentialLag expLag4;
	ExponentialLag expLag5;
	ExponentialLag expLag6;
	
	/** Default Constructor 
	*/
	public MandelAM() {
		this( Synth.getSharedContext() );
	}
	/** Construct Synth Module using specified context.
	*/
	public MandelAM( SynthContext synthContext ) {
		super(synthContext);
		// Create unit generators.
		add(  sinOsc = new SineOscillator(synthContext) );
		add(  sinOsc2 = new SineOscillator(synthContext) );
		add(  envPlay = new EnvelopePlayer(synthContext) );
		// Duration-and-level frames: a quick rise to about 0.92, then a drop to 0.43 that the
		// sustain loop on frame 2 holds until queueOff, then a fall to 0.
		double[] envelopeData =
			{0.08041014447879088, 0.9245283018867925, 
			0.15372527620945314, 0.42641509433962266, 
			0.4141888219861576, 0.42641509433962266, 
			0.7000412578153561, 0.0 };
		envelope = new SynthEnvelope(synthContext, envelopeData );
		envelopeData = null;
		envelope.setSustainLoop( 2, 2 );
		envelope.setReleaseLoop( 4, 4 );
		add(  mult = new MultiplyUnit(synthContext) );
		add(  add = new AddUnit(synthContext) );
		add(  sub = new SubtractUnit(synthContext) );
		add(  mult3 = new MultiplyUnit(synthContext) );
		add(pan = new PanUnit(synthContext));
		add(  sinOsc4 = new SineOscillator(synthContext) );
		add(  sub2 = new SubtractUnit(synthContext) );
		add(  add2 = new AddUnit(synthContext) );
		add(  mult5 = new MultiplyUnit(synthContext) );
		add(  add3 = new AddUnit(synthContext) );
		// The 1.0 second buffers cover the 0.5 maximum set up for the two depth ports, which also
		// drive these delay times.
		add(  iDelay = new InterpolatingDelayUnit(synthContext, 1.0) );
		add(  iDelay2 = new InterpolatingDelayUnit(synthContext, 1.0) );
		add(  add4 = new AddUnit(synthContext) );
		add(  envPlay2 = new EnvelopePlayer(synthContext) );
		// These levels become sinOsc4's frequency, so the second modulator sweeps up to about 980
		// Hz and back to 0 at release; frames 2 to 4 loop while the note is held.
		double[] envelope2Data =
			{0.0305875967991264, 809.8901098901099, 
			0.12662887845984666, 937.7289377289377, 
			0.16164856461396748, 981.6849816849817, 
			0.17055027730329902, 857.1428571428571, 
			0.135200096040615, 542.1245421245421, 
			0.23387172568757608, 161.17216117216117, 
			0.3875552436390455, 567.7655677655678, 
			0.6898575498138406, 0.0 };
		envelope2 = new SynthEnvelope(synthContext, envelope2Data );
		envelope2Data = null;
		envelope2.setSustainLoop( 2, 4 );
		envelope2.setReleaseLoop( 8, 8 );
		add(  mult7 = new MultiplyUnit(synthContext) );
		add(  expLag = new ExponentialLag(synthContext) );
		add(  expLag2 = new ExponentialLag(synthContext) );
		add(  expLag3 = new ExponentialLag(synthContext) );
		add(  expLag4 = new ExponentialLag(synthContext) );
		add(  expLag5 = new ExponentialLag(synthContext) );
		add(  expLag6 = new ExponentialLag(synthContext) );
		// Export ports for external use.
		addPort( frequency = sinOsc.frequency , "frequency" );
		// frequency goes straight to the carrier without a lag, so pitch changes jump rather than
		// glide.
		frequency.setup( 0.0, 987.7694397961715, 3000.0 );
		addPort( mod_depth1 = expLag4.input , "mod_depth1" );
		mod_depth1.setup( 0.0, 0.5, 0.5 );
		addPort( output = pan.output , "output" );
		// Connect unit generators to each other.
		sinOsc.phase.set(  0, 0.8392925262451172 );
		sinOsc.output.connect(mult.inputA);
		sinOsc2.phase.set(  0, -0.4895459711551666 );
		// The modulating gain is sinOsc2 plus 1 - mod_depth1: with the default amplitude 0.5 and
		// depth 0.5 it swings from 0 to 1 for full modulation, while depth 0 lifts it to 0.5 to
		// 1.5.
		sinOsc2.output.connect(add.inputA);
		addPort( mod_frequency1 = expLag6.input , "mod_frequency1" );
		mod_frequency1.setup( 0.0, 10.0, 500.0 );
		envPlay.rate.set(  0, 1.0 );
		envPlay.amplitude.set(  0, 0.999969482421875 );
		envPlay.output.connect(mult5.inputB);
		mult.output.connect(mult3.inputA);
		add.output.connect(mult.inputB);
		sub.inputA.set(  0, 1.0 );
		sub.output.connect(add.inputB);
		mult3.output.connect(mult5.inputA);
		addPort( output2 = pan.output , "output2" );
		addPort( mod_depth2 = expLag5.input , "mod_depth2" );
		mod_depth2.setup( 0.0, 0.25, 0.5 );
		sinOsc4.phase.set(  0, -0.04897436127066612 );
		sinOsc4.output.connect(add2.inputA);
		sub2.inputA.set(  0, 1.0 );
		sub2.output.connect(add2.inputB);
		add2.output.connect(mult3.inputB);
		// add4 gets this dry signal plus, through add3, the two delayed copies.
		mult5.output.connect(iDelay2.input);
		mult5.output.connect(iDelay.input);
		mult5.output.connect(add4.inputB);
		add3.output.connect(add4.inputA);
		iDelay.output.connect(add3.inputA);
		iDelay2.output.connect(add3.inputB);
		add4.output.connect(mult7.inputA);
		envPlay2.rate.set(  0, 1.0 );
		envPlay2.amplitude.set(  0, 0.999969482421875 );
		envPlay2.output.connect(sinOsc4.frequency);
		addPort( panning = expLag2.input , "panning" );
		panning.setup( -1.0, 0.0, 1.0 );
		// Scaling by 0.3 keeps three aligned paths near 0.9 of a single path.
		mult7.inputB.set(  0, 0.3 );
		mult7.output.connect(pan.input);
		expLag.halfLife.set(  0, 0.01570527791045606 );
		// Each connected lag starts at its port's default value so the first note does not glide
		// in from zero.
		expLag.current.set(  0, 0.4999988079071045 );
		expLag.output.connect(sinOsc2.amplitude);
		expLag.output.connect(sinOsc4.amplitude);
		expLag.output.connect(sinOsc.amplitude);
		addPort( amplitude = expLag.input , "amplitude" );
		amplitude.setup( 0.0, 0.5, 1.0 );
		expLag2.halfLife.set(  0, 0.01570527791045606 );
		expLag2.current.set(  0, 0.0 );
		expLag2.output.connect(pan.pan);
		expLag3.halfLife.set(  0, 0.01570527791045606 );
		expLag3.current.set(  0, 987.7670288085938 );
		// This half-second half-life also glides iDelay's delay time, so depth changes move the
		// read point gradually.
		expLag4.halfLife.set(  0, 0.51 );
		expLag4.current.set(  0, 0.4999881684780121 );
		expLag4.output.connect(sub.inputB);
		expLag4.output.connect(iDelay.delay);
		expLag5.halfLife.set(  0, 0.514 );
		expLag5.current.set(  0, 0.24999408423900604 );
		expLag5.output.connect(sub2.inputB);
		expLag5.output.connect(iDelay2.delay);
		expLag6.halfLife.set(  0, 0.51 );
		expLag6.current.set(  0, 9.999621391296387 );
		expLag6.output.connect(sinOsc2.frequency);
	}
	/** Use stage to control circuit. This is a convenience method for starting and stopping.
	*/
	public void setStage( int time, int stage) {
		// Stages other than 0 and 1 do nothing.
		switch(stage) {
		case 0: // attack stage
			// clear drops anything still queued, so a retrigger restarts both envelopes from frame
			// 0 at time.
			envPlay.envelopePort.clear( time );
			envPlay.envelopePort.queueOn( time, envelope );
			envPlay2.envelopePort.clear( time );
			envPlay2.envelopePort.queueOn( time, envelope2 );
			start(time);
			break;
		case 1: // release stage
			envPlay.envelopePort.queueOff( time, envelope );
			// The true flag requests an auto-stop once envelope2's release completes.
			envPlay2.envelopePort.queueOff( time, envelope2, true );
			break;
		}
	}
}
