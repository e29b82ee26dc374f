/*
 * Builds a three-oscillator voice from one frequency value. That value drives a sine oscillator
 * directly, and through two multipliers, scaled by the freqMult1 and freqMult2 ports, it also
 * drives a band-limited sawtooth and a band-limited square oscillator. Each oscillator's level
 * follows its own envelope player: the amplitude port scales the sine's envelope, and amp2 scales
 * the sawtooth and square envelopes together. The sawtooth and square are summed, the sine is
 * added, and the total is divided by three to form the output. setStage(time, 0) restarts all
 * three envelopes and the note, and setStage(time, 1) ends them.
 */
package evlalor;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.DivideUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.SawtoothOscillatorBL;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SquareOscillatorBL;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthContext;
import com.softsynth.jsyn.SynthDistributor;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

/** Wapper
 *		Four Generator Voice Patch
 */
public class Wapper  extends SynthNote
{
	EnvelopePlayer envPlay;
	SynthEnvelope envelope;
	SineOscillator sinOsc;
	/**
	 * Multiplier on the base frequency that sets the sawtooth's pitch; freqMult2 does the same for
	 * the square, each being the other input of its multiplier.
	 */
	public SynthInput freqMult1;
	public SynthInput freqMult2;
	/**
	 * Fans one level out to the amplitude inputs of envPlay2 and envPlay3, so the sawtooth and
	 * square always share a level.
	 */
	public SynthDistributor amp2;
	MultiplyUnit mult2;
	MultiplyUnit mult3;
	EnvelopePlayer envPlay2;
	EnvelopePlayer envPlay3;
	SynthEnvelope envelope2;
	SynthEnvelope envelope3;
	AddUnit add;
	AddUnit add2;
	DivideUnit div;
	SawtoothOscillatorBL sawOscBl;
	SquareOscillatorBL sqrOscBl;

public Wapper()
{
	this(Synth.getSharedContext());
}
/** Constructor */
public Wapper( SynthContext context )
{
	super(context);
	
	// A distributor is needed because the single frequency value feeds three inputs: the sine
	// oscillator and both multipliers.
	frequency = new SynthDistributor(this, "frequency");
	
	add( envPlay = new EnvelopePlayer( context ));

	/* Amplitude envelope for the sine oscillator, as (duration, level) pairs. */
	double[] envelopeData =
	 {
	 /* t= */ 0.0,  /* y= */ 1.0, 
	 /* t= */ 0.0035,  /* y= */ 0.7107438016528925, 
	 /* t= */ 0.004333333333333333,  /* y= */ 0.5578512396694215, 
	 /* t= */ 0.005333333333333334,  /* y= */ 0.3760330578512397, 
	 /* t= */ 0.0038333333333333344,  /* y= */ 0.2644628099173554, 
	 /* t= */ 0.011833333333333335,  /* y= */ 0.13636363636363635, 
	 /* t= */ 0.010500000000000002,  /* y= */ 0.04132231404958678, 
	 /* t= */ 0.010199540898585643,  /* y= */ 0.0, 
	 };
	envelope = new SynthEnvelope(context, envelopeData);
	envelopeData = null;
	envelope.setSustainLoop( -1, -1 );
	envelope.setReleaseLoop( -1, -1 );

	add( sinOsc = new SineOscillator( context ));
	amp2 = new SynthDistributor(this, "amp2");
	add( mult2 = new MultiplyUnit( context ));
	add( mult3 = new MultiplyUnit( context ));

	add( envPlay2 = new EnvelopePlayer( context ));
	add( envPlay3 = new EnvelopePlayer( context ));


	/* Amplitude envelope for the sawtooth oscillator, as (duration, level) pairs. */
	double[] envelope2Data =
	 {
	 /* t= */ 0.016482312846797128,  /* y= */ 0.2892561983471074, 
	 /* t= */ 0.0045326360328692104,  /* y= */ 0.6198347107438017, 
	 /* t= */ 0.006617084826664307,  /* y= */ 0.3677685950413223, 
	 /* t= */ 0.004005077658244186,  /* y= */ 0.29338842975206614, 
	 /* t= */ 0.004701612903156219,  /* y= */ 0.19421487603305784, 
	 /* t= */ 0.006268817204208285,  /* y= */ 0.08677685950413223, 
	 /* t= */ 0.005920549581752272,  /* y= */ 0.045454545454545456, 
	 /* t= */ 0.010622162484908493,  /* y= */ 0.028925619834710745, 
	 /* t= */ 0.04649372759787814,  /* y= */ 0.0, 
	 };
	envelope2 = new SynthEnvelope(context, envelope2Data);
	envelope2Data = null;
	envelope2.setSustainLoop( -1, -1 );
	envelope2.setReleaseLoop( -1, -1 );

	/* Amplitude envelope for the square oscillator, as (duration, level) pairs. */
	double[] envelope3Data =
	 {
	 /* t= */ 0.002666666666666667,  /* y= */ 0.7727272727272727, 
	 /* t= */ 0.007366197298456949,  /* y= */ 0.6363636363636364, 
	 /* t= */ 0.005967136034876387,  /* y= */ 0.4049586776859504, 
	 /* t= */ 0.004333333333333335,  /* y= */ 0.26859504132231404, 
	 /* t= */ 0.007166666666666665,  /* y= */ 0.19008264462809918, 
	 /* t= */ 0.014131369325866255,  /* y= */ 0.10743801652892562, 
	 /* t= */ 0.009317784614514178,  /* y= */ 0.05785123966942149, 
	 /* t= */ 0.010500000000000002,  /* y= */ 0.04132231404958678, 
	 /* t= */ 0.01806791845942759,  /* y= */ 0.0, 
	 };
	envelope3 = new SynthEnvelope(context, envelope3Data);
	envelope3Data = null;
	envelope3.setSustainLoop( -1, -1 );
	envelope3.setReleaseLoop( -1, -1 );

	add( add = new AddUnit( context ));
	add( add2 = new AddUnit( context ));
	add( div = new DivideUnit( context ));
	add( sawOscBl = new SawtoothOscillatorBL( context ));
	add( sqrOscBl = new SquareOscillatorBL( context ));


	frequency.connect( sinOsc.frequency );
	frequency.connect( mult3.inputB );
	frequency.connect( mult2.inputB );
	// Range is 0 to 3000 Hz with a default near 174.61 Hz; with the default multipliers the
	// sawtooth sits near 404.7 Hz (174.61 × 2.318) and the square near 302.5 Hz (174.61 × 1.732).
	frequency.setup( 0, 174.61461728217753, 3000 );
	
	// The note's amplitude port scales only the sine's envelope; the other two oscillators follow
	// amp2 instead.
	addPort( amplitude = envPlay.amplitude, "amplitude");
	amplitude.setup( 0, 0.5, 1 );
	
	addPort( output = div.output, "output");
	
	envPlay.rate.set( 0, 1 );
	envPlay.output.connect( sinOsc.amplitude );
	sinOsc.phase.set( 0, 0.8101099133491516 );
	sinOsc.output.connect( add2.inputB );
	
	addPort( freqMult1 = mult2.inputA, "freqMult1");
	freqMult1.setup( 0.5, 2.317837604440945, 3 );
	
	addPort( freqMult2 = mult3.inputA, "freqMult2");
	freqMult2.setup( 0.5, 1.732236207750137, 3 );
	
	
	amp2.connect( envPlay3.amplitude );
	amp2.connect( envPlay2.amplitude );
	// With the default of 0 the sawtooth and square envelopes are scaled to silence, so only the
	// sine is heard until amp2 is set.
	amp2.setup( 0, 0.0, 0.5 );
	mult2.output.connect( sawOscBl.frequency );
	mult3.output.connect( sqrOscBl.frequency );
	envPlay2.rate.set( 0, 1 );
	envPlay2.output.connect( sawOscBl.amplitude );
	envPlay3.rate.set( 0, 1 );
	envPlay3.output.connect( sqrOscBl.amplitude );
	add.output.connect( add2.inputA );
	add2.output.connect( div.inputA );
	// Dividing the sum of three oscillators by 3 keeps the output within -1..1 whenever each
	// oscillator stays within -1..1.
	div.inputB.set( 0, 3 );
	sawOscBl.phase.set( 0, -0.7406408786773682 );
	sawOscBl.output.connect( add.inputA );
	sqrOscBl.phase.set( 0, -0.4590822160243988 );
	sqrOscBl.output.connect( add.inputB );


}
/** start envelopes */
public void setStage(  int time , int stage  )
{
	// Stage 0 starts a note and stage 1 ends it; any other value matches no case and does nothing.
	switch( stage )
	{
	case 0:
		envPlay.envelopePort.clear( time );
		// Each player is cleared first so that a retrigger drops frames still pending from the
		// previous note; then the whole envelope is queued, from frame 0 through its last frame.
		envPlay.envelopePort.queue( time, envelope, 0, envelope.getNumFrames() , 0x10);
		envPlay2.envelopePort.clear( time );
		envPlay2.envelopePort.queue( time, envelope2, 0, envelope2.getNumFrames() , 0x10);
		envPlay3.envelopePort.clear( time );
		envPlay3.envelopePort.queue( time, envelope3, 0, envelope3.getNumFrames() , 0x10);
		// The note's units are started at the same time the envelopes are queued.
		start(time);
		break;
	
	case 1:
		// Queues the end of each envelope at the same time on all three players, so the
		// oscillators end together.
		envPlay.envelopePort.queueOff(time, envelope, true);
		envPlay2.envelopePort.queueOff(time, envelope2, true);
		envPlay3.envelopePort.queueOff(time, envelope3, true);
		break;
	
	}
}
}
