/*
 * Plays a panned sine note whose amplitude comes from an exponential envelope built once in the
 * constructor. The oscillator output is multiplied by a LinearLag value that ramps between 0 and 1
 * over 5 ms and is then panned to output. noteOn starts the note, opens the lag, sets the
 * frequency and the envelope scale, and queues every envelope frame. noteOff closes the lag and
 * queues only the envelope's tail. The steepness must be stored before buildEnvelope runs, because
 * that method reads it.
 */
package elvovik;

import com.softsynth.jmsl.util.EnvelopeDataMaker;
import com.softsynth.jmsl.util.ExponentialDecayInterpolator;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LinearLag;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

/**
 * note: 	the steepness passed to the constructor sets the exponential steepness of the amplitude envelope.
 * this is the number of 'time constants' (steepness) of the exponential curve used for the amplitude envelope.
 */
public class ExpSineCircuit extends SynthNote implements Pannable
{
    SineOscillator myOsc;
    SynthEnvelope myEnvData;
    EnvelopePlayer myEnv;
    PanUnit myPanner;
    LinearLag myLag;
    MultiplyUnit lagMultiplier;
    
    /**
     * Default steepness; the only constructor always overwrites it.
     */
    double envSteepness=32;//number of 'time constants' for the exponential curve
    
    public SynthInput amp;
    public SynthInput freq;
						
    public ExpSineCircuit(double steepness) throws SynthException
    {				
    	envSteepness=steepness;
		add(myOsc = new SineOscillator());
		add(myPanner = new PanUnit());
		add(myEnv = new EnvelopePlayer());
		add(myLag = new LinearLag());
		add(lagMultiplier = new MultiplyUnit());
		// The envelope rises to a peak of 1.0 over 2 seconds in 15 steps; its level at playback is
		// scaled by myEnv.amplitude in noteOn.
		buildEnvelope(1.0,2.0,15);//amp, dur, steps
		// The lag multiplier ramps over 5 ms on note start and stop, so the output does not jump
		// straight to or from full level.
		myLag.time.set(0.005);//lag time 
		myEnv.output.connect(0,myOsc.amplitude,0);
		myOsc.output.connect(lagMultiplier.inputA);
		myLag.output.connect(lagMultiplier.inputB);
		lagMultiplier.output.connect(myPanner.input);
		//this is how to add ports:
		addPort(amplitude=myOsc.amplitude,"amplitude");
		addPort(frequency=myOsc.frequency,"frequency");
		//note pan uses internal port
		addPort(output=myPanner.output);
		// Both ports start at zero, so the note is silent until noteOn sets them.
		frequency.set(0);
		amplitude.set(0);
    }
	
	/**
	 * Builds the shape with the stored steepness, samples it at the given number of steps across
	 * dur seconds, and keeps the result as myEnvData for noteOn and noteOff.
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
			// Clearing first drops any release frames still queued from an earlier noteOff, so the
			// new attack begins at frame 0.
			myEnv.envelopePort.clear(time);
			// SynthException is printed and not rethrown, so a failed note leaves the caller
			// running.
			myEnv.envelopePort.queue(time,myEnvData,0,myEnvData.getNumFrames());
		} catch(SynthException se) { System.out.println("ExpSineCircuit noteOn() error: "+se); }
	}
	public void noteOff(int time) {
		try {
			myLag.input.set(time,0.0);
			myEnv.envelopePort.clear(time);
			// The lag ramps to zero while the envelope resumes from its second-to-last frame, so
			// the level fades out.
			myEnv.envelopePort.queue(time,myEnvData,myEnvData.getNumFrames()-2,1,16);
		} catch(SynthException se) { System.out.println("ExpSineCircuit noteOff() error: "+se); }
	}
	public void setPan(int time, double pan) {
		try { 
			myPanner.pan.set(time,pan);
		}catch(SynthException e) { System.out.println("pan trouble: "+e); }
	}	
}
