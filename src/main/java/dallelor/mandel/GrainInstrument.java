/*
 * Builds a stereo granular voice from four parabolic grain units that share one frequency, one
 * amplitude envelope and one grain rate. An impulse oscillator running at gdens fires grain1, and
 * each grain's triggerPass feeds the next grain's trigger, so triggers move down the chain grain1
 * to grain4. The frequency and amplitude ports are each offset by white noise scaled by freqoffset
 * and ampoffset. Each grain goes through its own panner. Channel 0 of the panners is summed into
 * output1 and channel 1 into output2. setStage starts the note at stage 0 and releases it at stage
 * 1.
 */
package dallelor.mandel;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.DivideUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.ImpulseOscillator;
import com.softsynth.jsyn.LatchUnit;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.WhiteNoise;
import com.softsynth.jsyn.circuits.ParabolicGrain;

public class GrainInstrument
	extends SynthNote
{
	/**
	 * Left and right mixes: output1 is the end of the add3, add4, add5 chain and output2 the end
	 * of the add6, add7, add8 chain.
	 */
	public SynthOutput output1;
	public SynthOutput output2;
	/**
	 * Grain duration in the units of the 500 numerator below; the grain rate is 500 divided by
	 * this value.
	 */
	public SynthInput gdur;
	/**
	 * Impulse frequency, so how many grain triggers per second reach grain1.
	 */
	public SynthInput gdens;
	/**
	 * Amount of white-noise jitter added to the base frequency before it reaches every grain.
	 */
	public SynthInput freqoffset;
	public SynthInput ampoffset;
	ParabolicGrain grain1, grain2, grain3, grain4;
	ImpulseOscillator impOsc;
	WhiteNoise wtNoise1, wtNoise2, wtNoise3;
	AddUnit add1, add2, add3, add4, add5, add6, add7, add8;
	SynthEnvelope envelope;
	EnvelopePlayer envPlay;
	DivideUnit div;
	LatchUnit latch1, latch2, latch3, latch4;
	PanUnit pan1, pan2, pan3, pan4;

	public GrainInstrument()
	{
		add( grain1 = new ParabolicGrain() );
		add( wtNoise1 = new WhiteNoise() );
		add( add1 = new AddUnit() );
		add( grain2 = new ParabolicGrain() );
		add( add3 = new AddUnit() );
		add( impOsc = new ImpulseOscillator() );
		add( grain3 = new ParabolicGrain() );
		add( add4 = new AddUnit() );
		add( grain4 = new ParabolicGrain() );
		add( add5 = new AddUnit() );
		add( wtNoise2 = new WhiteNoise() );
		add( add2 = new AddUnit() );
		//create array of envelope data points
		double envelopeData[] =
		{
			0.1,
			1.0,
			0.1,
			0.0
		};
		//create synth envelope using previous data
		envelope = new SynthEnvelope( envelopeData );
		envelopeData = null;
		// Frame 1 is the sustain loop, which queueOn repeats until queueOff; with no release loop,
		// the remaining frames play once after release.
		envelope.setSustainLoop( 1, 1 );
		envelope.setReleaseLoop( -1, -1 );
		add( envPlay = new EnvelopePlayer() );
		add( div = new DivideUnit() );
		add( latch1 = new LatchUnit() );
		add( wtNoise3 = new WhiteNoise() );
		add( latch2 = new LatchUnit() );
		add( latch3 = new LatchUnit() );
		add( latch4 = new LatchUnit() );
		add( pan1 = new PanUnit() );
		add( pan2 = new PanUnit() );
		add( pan3 = new PanUnit() );
		add( pan4 = new PanUnit() );
		add( add6 = new AddUnit() );
		add( add7 = new AddUnit() );
		add( add8 = new AddUnit() );
		// The frequency port is add1's B input, so each grain receives frequency plus noise times
		// freqoffset; with 440 and freqoffset 50 the value wanders roughly between 390 and 490.
		addPort( frequency = add1.inputB, "frequency" );
		frequency.setup( 0.0, 440.0, 3000.0 );
		// The amplitude port is add2's B input, and add2 scales the envelope player, so noise
		// times ampoffset makes the level of every grain jitter together.
		addPort( amplitude = add2.inputB, "amplitude" );
		amplitude.setup( 0.0, 0.5, 1.0 );
		addPort( output1 = add5.output, "output1" );
		addPort( gdur = div.inputB, "gdur" );
		gdur.setup( 5.0, 50.0, 1000.0 );
		// Each trigger from grain1 latches a fresh white-noise sample as pan1's position, so every
		// grain gets a random place in the stereo field.
		grain1.triggerOutput.connect( latch1.gate );
		// Passing triggers down the chain allows up to four grains to sound at once from a single
		// impulse stream.
		grain1.triggerPass.connect( grain2.triggerInput );
		grain1.output.connect( pan1.input );
		wtNoise1.output.connect( add1.inputA );
		add1.output.connect( grain1.frequency );
		add1.output.connect( grain2.frequency );
		add1.output.connect( grain3.frequency );
		add1.output.connect( grain4.frequency );
		grain2.triggerOutput.connect( latch2.gate );
		grain2.triggerPass.connect( grain3.triggerInput );
		grain2.output.connect( pan2.input );
		add3.output.connect( add4.inputA );
		impOsc.phase.set( 0, 0.0 );
		impOsc.amplitude.set( 0, 1.0 );
		impOsc.output.connect( grain1.triggerInput );
		grain3.triggerOutput.connect( latch3.gate );
		grain3.triggerPass.connect( grain4.triggerInput );
		grain3.output.connect( pan3.input );
		add4.output.connect( add5.inputA );
		grain4.triggerOutput.connect( latch4.gate );
		grain4.output.connect( pan4.input );
		wtNoise2.output.connect( add2.inputA );
		add2.output.connect( envPlay.amplitude );
		addPort( gdens = impOsc.frequency, "gdens" );
		gdens.setup( 0.001, 30.0, 100.0 );
		addPort( freqoffset = wtNoise1.amplitude, "freqoffset" );
		freqoffset.setup( 0.0, 50.0, 1000.0 );
		addPort( ampoffset = wtNoise2.amplitude, "ampoffset" );
		ampoffset.setup( 0.0, 0.1, 0.5 );
		envPlay.rate.set( 0, 1.0 );
		envPlay.output.connect( grain1.amplitude );
		envPlay.output.connect( grain2.amplitude );
		envPlay.output.connect( grain3.amplitude );
		envPlay.output.connect( grain4.amplitude );
		// Fixed numerator for the rate: with the default gdur of 50 the grains run at 500/50 = 10,
		// and with 1000 at 0.5.
		div.inputA.set( 0, 500.0 );
		// grain rate = 500/gdur
		div.output.connect( grain1.rate );
		div.output.connect( grain2.rate );
		div.output.connect( grain3.rate );
		div.output.connect( grain4.rate );
		addPort( output2 = add8.output, "output2" );
		latch1.output.connect( pan1.pan );
		wtNoise3.amplitude.set( 0, 1.0 );
		wtNoise3.output.connect( latch1.input );
		wtNoise3.output.connect( latch2.input );
		wtNoise3.output.connect( latch3.input );
		wtNoise3.output.connect( latch4.input );
		latch2.output.connect( pan2.pan );
		latch3.output.connect( pan3.pan );
		latch4.output.connect( pan4.pan );
		// Channel 0 of each panner goes into the left chain, add3 then add4 then add5, while
		// channel 1 goes into the right chain, add6 then add7 then add8.
		pan1.output.connect( add3.inputA );
		pan1.output.connect( 1, add6.inputB, 0 );
		pan2.output.connect( add3.inputB );
		pan2.output.connect( 1, add6.inputA, 0 );
		pan3.output.connect( add4.inputB );
		pan3.output.connect( 1, add7.inputA, 0 );
		pan4.output.connect( add5.inputB );
		pan4.output.connect( 1, add8.inputA, 0 );
		add6.output.connect( add7.inputB );
		add7.output.connect( add8.inputB );
	}

	/**
	 * Stage 0 queues the envelope's attack and sustain and starts the circuit; stage 1 queues the
	 * release. Any other stage is ignored.
	 */
	public void setStage( int time, int stage )
	{
		switch( stage )
		{
			case 0:
				//clear any queued events from previous release
				envPlay.envelopePort.clear( time );
				envPlay.envelopePort.queueOn( time, envelope );
				start( time );
				break;

			case 1:
				envPlay.envelopePort.queueOff( time, envelope, true );
				break;

			default:
				;

		}
	}
}
