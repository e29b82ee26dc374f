/*
 * Builds a JSyn SynthNote whose output is a band-limited square wave times a band-limited
 * sawtooth, plus an offset. Each oscillator's amplitude is shaped by its own envelope player. The
 * constructor creates the units and envelopes, wires them together and publishes five input ports
 * plus the output. setStage drives both envelopes together: stage 0 restarts the note and stage 1
 * releases it. main plays the note on both channels of a line out and opens a SoundTester with a
 * slider for each published port.
 */
package SolreLia;

import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.LineOut;
import com.softsynth.jsyn.MultiplyAddUnit;
import com.softsynth.jsyn.SawtoothOscillatorBL;
import com.softsynth.jsyn.SquareOscillatorBL;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;
import com.softsynth.jsyn.SynthObject;
import com.softsynth.jsyn.view11x.SoundTester;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class SawSquareMultAdd extends SynthNote {


	///////////////////////////////////////////////////
	// Synthesis units and connections.
	SquareOscillatorBL sqrOscBl1;
	SawtoothOscillatorBL sawOscBl1;
	MultiplyAddUnit multAdd1;
	public SynthInput addvalue;
	EnvelopePlayer sqrenv;
	EnvelopePlayer sawenv;
	SynthEnvelope envelope1;
	SynthEnvelope envelope2;
	public SynthInput sqrfreq;
	public SynthInput sqramp;
	public SynthInput sawfreq;
	public SynthInput sawamp;

public SawSquareMultAdd() {

	///////////////////////////////////////////////////
	// Create Units.
	add(sqrOscBl1 = new SquareOscillatorBL());
	add(sawOscBl1 = new SawtoothOscillatorBL());
	add(multAdd1 = new MultiplyAddUnit());
	add(sqrenv = new EnvelopePlayer());
	add(sawenv = new EnvelopePlayer());

	///////////////////////////////////////////////////
	// Create envelope data.
	// Square envelope.
	double[] envelope1Data = {
		0.1,
		1.0,
		0.0537417781149426,
		0.75,
		0.10469116447091015,
		0.4875,
		0.3051221410575613,
		0.0
	};
	// Four (duration, level) frames. The sustain loop holds at frame index 3, and -1 turns off the
	// release loop.
	envelope1 = new SynthEnvelope(envelope1Data);
	envelope1Data = null;
	envelope1.setSustainLoop(3,3);
	envelope1.setReleaseLoop(-1,-1);

	// Saw ramp up and down.
	double[] envelope2Data = {
		0.24658685502859728,
		0.9833333333333333,
		0.13413062369454504,
		0.6,
		0.5,
		0.0
	};
	// Three (duration, level) frames, with the sustain loop on frame index 2.
	envelope2 = new SynthEnvelope(envelope2Data);
	envelope2Data = null;
	envelope2.setSustainLoop(2,2);
	envelope2.setReleaseLoop(-1,-1);

	///////////////////////////////////////////////////
	// Connect units and ports.
	sqrOscBl1.output.connect(0, multAdd1.inputA, 0);
	sawOscBl1.output.connect(0, multAdd1.inputB, 0);
	addPort(addvalue = multAdd1.inputC, "addvalue");
	addvalue.setup(0.0, 0.0, 1.0);
	// Publishes the multiply-add result as the note's inherited output port, which callers connect
	// to a line out.
	addPort(output = multAdd1.output, "output");
	// The envelopes drive oscillator amplitude, so sqramp and sawamp scale the envelope levels
	// rather than the oscillators directly.
	sqrenv.output.connect( 0, sqrOscBl1.amplitude, 0 );
	sawenv.output.connect( 0, sawOscBl1.amplitude, 0 );
	addPort(sqrfreq = sqrOscBl1.frequency, "sqrfreq");
	sqrfreq.setup(0.0, 983.7131940165195, 1000.0);
	addPort(sqramp = sqrenv.amplitude, "sqramp");
	sqramp.setup(0.0, 0.209, 1.0);
	addPort(sawfreq = sawOscBl1.frequency, "sawfreq");
	sawfreq.setup(0.0, 856.0863279273551, 1000.0);
	addPort(sawamp = sawenv.amplitude, "sawamp");
	sawamp.setup(0.0, 0.8635, 1.0);

}
	///////////////////////////////////////////////////
	// Methods.
	// stage 0 starts the envelopes, stage 1 releases them
	public void setStage(int time, int stage) {
		switch(stage) {
		// Clearing both envelope queues before queueing makes a retrigger start from the first
		// frame instead of appending after a note still playing. Stop and start at the same time
		// restart the whole note.
		case 0:
			stop(time);
			sqrenv.envelopePort.clear(time);
			sqrenv.envelopePort.queueOn(time, envelope1);
			sawenv.envelopePort.clear(time);
			sawenv.envelopePort.queueOn(time, envelope2);
			start(time);
			break;
		case 1:
			// Releases both envelopes at the given time. Any stage other than 0 or 1 does nothing.
			sqrenv.envelopePort.queueOff(time, envelope1);
			sawenv.envelopePort.queueOff(time, envelope2);
			break;
		default:
			break;
		}
	}

	// ////////////////////////////////////////////////////////
	// Main
	static public void main(String[] args) {

		Synth.startEngine(0);

		// enable synth units to be graphically displayed
		SynthObject.enableTracking(true);

		// create output unit
		LineOut out = new LineOut();

		// create a synth note (circuit)
		SynthNote synthNote = new SawSquareMultAdd();

		// connect it to output
		synthNote.output.connect(0, out.input, 0);
		// Channel 0 feeds both line out inputs, so the same signal plays on left and right.
		synthNote.output.connect(0, out.input, 1);

		// start sound unit
		out.start();

		// display sliders to adjust all the input ports
		SoundTester soundTesterPanel = new SoundTester(synthNote);

		final Frame f = new Frame("Test sound");
		f.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				Synth.stopEngine();
				System.exit(0);
			}
		});


		f.add(soundTesterPanel);

		f.pack();
		f.setVisible(true);

	}

 } // end class SawSquareMultAdd
