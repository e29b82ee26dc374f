/*
 * Wraps an FMCircuit with separate envelope players for carrier amplitude and modulator amplitude.
 * setEnvelopes must be called before noteOn, because noteOn and noteOff queue those two
 * SynthEnvelope objects. noteOn derives the modulator frequency from the carrier frequency and the
 * ratio, and derives the modulator depth from that frequency and the index. noteOff jumps both
 * envelopes to their last frame.
 */
package elvovik;

import andrewgram.FMCircuit;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthException;
import com.softsynth.jsyn.SynthNote;

/**
 * this class provides a note that has an FM oscillator with mod and car envelopes 
 * you place envelope data before you play a note.
 * mod dept vs carfreq is controlled via the peak values of the modAmpEnvData
 * mod index and cf:fm ratio can be changed too. they are set in the constructor. 
 */
public class FMSynthNote extends SynthNote
{
	FMCircuit fmCircuit;
	EnvelopePlayer carAmpEnv;
	EnvelopePlayer modAmpEnv;
	SynthEnvelope carAmpEnvData;//data for amp env
	SynthEnvelope modAmpEnvData;//data for mod amp env
	double modIndex;//fm index, controls the ratio of the range of modulation to the modulator frequency
	double modfreq;
	double fcfmRatio;//the car freq to mod freq ratio, controls sidebands
						
    public FMSynthNote(double numer, double denom, double index) throws SynthException
    {				
    	// Stored as a double quotient, so numer 3 and denom 2 give 1.5.
    	fcfmRatio=numer/denom;
    	modIndex=index;
		add( fmCircuit = new FMCircuit());
		add( carAmpEnv = new EnvelopePlayer());
		add( modAmpEnv = new EnvelopePlayer());
		carAmpEnv.output.connect(0,fmCircuit.caramplitude,0);
		modAmpEnv.output.connect(0,fmCircuit.modamplitude,0);
		addPort(amplitude=carAmpEnv.amplitude,"amplitude");
		addPort(frequency=fmCircuit.carfrequency,"frequency");
		addPort(output=fmCircuit.output,"output");
		frequency.set(0);
		amplitude.set(0);
		fmCircuit.caramplitude.set(0.0);
    }
	
	/**
	 * The first array is the carrier's amplitude shape and the second is the modulator's; each
	 * array is wrapped in a new SynthEnvelope that the following notes will use.
	 */
	public void setEnvelopes(double ampEnvData[], double freqEnvData[]) {
		carAmpEnvData = new SynthEnvelope(ampEnvData);
		modAmpEnvData = new SynthEnvelope(freqEnvData);
	}
	
	public void noteOn(int time, double frq, double ampl ) {
		start(time);
		//set carrier freq
		fmCircuit.carfrequency.set(time,frq);
		//set mod freq, based on the car/mod ratio
		modfreq=frq/fcfmRatio;
		fmCircuit.modfrequency.set(time,modfreq);
		//mod amplitude is set based on the mod freq and modIndex
		double modamp = modfreq*modIndex;  
		modAmpEnv.amplitude.set(time,modamp);
		carAmpEnv.amplitude.set(time,ampl);
		//start envelopes for carrier and modulator
		carAmpEnv.envelopePort.clear(time);
		carAmpEnv.envelopePort.queue(time,carAmpEnvData,0,carAmpEnvData.getNumFrames(),16);
		modAmpEnv.envelopePort.clear(time);
		modAmpEnv.envelopePort.queue(time,modAmpEnvData,0,modAmpEnvData.getNumFrames());
	}
	public void noteOff(int time) {
		carAmpEnv.envelopePort.clear(time);
		// Queues only the last frame of each envelope, so each one moves straight to its final
		// value.
		carAmpEnv.envelopePort.queue(time,carAmpEnvData,carAmpEnvData.getNumFrames()-1,1,16);
		modAmpEnv.envelopePort.clear(time);
		modAmpEnv.envelopePort.queue(time,modAmpEnvData,modAmpEnvData.getNumFrames()-1,1);
	}
	/**
	 * Overrides the modulator frequency from the given time on; the next noteOn recomputes it from
	 * the ratio.
	 */
	public void setModFreq(int time, double freq) throws SynthException {
		modfreq=freq;
		fmCircuit.modfrequency.set(time,freq);
	}
	public void setModIndex(double index) {
		//takes effect at the next noteOn
		modIndex=index;
	}
}
