/*
 * Plays a panned band-limited square note with the same structure as the sine version. An
 * exponential envelope built in the constructor drives the oscillator's amplitude. The oscillator
 * output is multiplied by a LinearLag that ramps between 0 and 1 over 10 ms and is then panned to
 * output. noteOn starts the note and queues the whole envelope. noteOff closes the lag and queues
 * only the envelope's tail. The no-argument constructor uses a steepness of 32.
 */
package elvovik;

import com.softsynth.jmsl.util.EnvelopeDataMaker;
import com.softsynth.jmsl.util.ExponentialDecayInterpolator;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SquareOscillatorBL;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

/**
 * note: 	the steepness passed to the constructor sets the exponential steepness of the amplitude envelope.
 * this is the number of 'time constants' (steepness) of the exponential curve used for the amplitude envelope.
 */
public class ExpSquareCircuit extends SynthNote implements Pannable
{
    SquareOscillatorBL myOsc;
    SynthEnvelope myEnvData;
    EnvelopePlayer myEnv;
    PanUnit myPanner;
    LinearLag myLag;
    MultiplyUnit lagMultiplier;
    
    double envSteepness=32;//number of 'time constants' for the exponential curve
    
    public SynthInput amp;
    public SynthInput freq;
						
    public ExpSquareCircuit(double steepness) throws SynthException
    {				
    	// Set before buildEnvelope, which reads the steepness when it creates the interpolator.
    	envSteepness=steepness;
		add(myOsc = new SquareOscillatorBL());
		add(myPanner = new PanUnit());
		add(myEnv = new EnvelopePlayer());
		add(myLag = new LinearLag());
		add(lagMultiplier = new MultiplyUnit());
		// The envelope peaks at 1.0, spans 2 seconds and is sampled in 15 steps; noteOn scales it
		// by the note's amplitude.
		buildEnvelope(1.0,2.0,15);//amp, dur, steps
		// The 10 ms lag smooths the start and end of the note. It is twice the sine version's lag,
		// probably because the square wave's edges make a sudden start more audible.
		myLag.time.set(0.01);//lag time 
		myEnv.output.connect(0,myOsc.amplitude,0);
		myOsc.output.connect(lagMultiplier.inputA);
		myLag.output.connect(lagMultiplier.inputB);
		lagMultiplier.output.connect(myPanner.input);
		//this is how to add ports:
		addPort(amplitude=myOsc.amplitude,"amplitude");
		addPort(frequency=myOsc.frequency,"frequency");
		//note pan uses internal port
		addPort(output=myPanner.output);
		// Ports start at zero so nothing sounds before the first noteOn.
		frequency.set(0);
		amplitude.set(0);
    }
	
	public ExpSquareCircuit() throws SynthException
	{
		this(32.0);
	}




	/**
	 * Samples an exponential curve from 0 to amp over dur seconds at the given number of steps and
	 * stores it as myEnvData for later noteOn and noteOff calls.
	 */
	void buildEnvelope(double amp,double dur,int steps) throws SynthException {
		ExponentialDecayInterpolator exp = new ExponentialDecayInterpolator(0.0,amp,dur,0.0);
		exp.setSteepness(envSteepness);
		
		EnvelopeDataMaker envDataMaker = new EnvelopeDataMaker(dur,steps,exp);
		myEnvData = new SynthEnvelope(envDataMaker.getData());
	}
	
	public void noteOn(int time, double frq, double ampl ) {
		try {
			start(time);
			myLag.input.set(time,1.0);
			myOsc.frequency.set(time,frq);
			myEnv.amplitude.set(time,ampl);
			// Clearing first removes unfinished release frames from the previous note before the
			// full envelope is queued.
			myEnv.envelopePort.clear(time);
			myEnv.envelopePort.queue(time,myEnvData,0,myEnvData.getNumFrames());
		} catch(SynthException se) { System.out.println("ExpSquareCircuit noteOn() error: "+se); }
	}
	public void noteOff(int time) {
		try {
			myLag.input.set(time,0.0);
			myEnv.envelopePort.clear(time);
			// Fades the lag to zero and resumes the envelope from its second-to-last frame. Errors
			// are only printed.
			myEnv.envelopePort.queue(time,myEnvData,myEnvData.getNumFrames()-2,1,16);
		} catch(SynthException se) { System.out.println("ExpSquareCircuit noteOff() error: "+se); }
	}
	public void setPan(int time, double pan) {
		try { 
			myPanner.pan.set(time,pan);
		}catch(SynthException e) { System.out.println("pan trouble: "+e); }
	}	
}
