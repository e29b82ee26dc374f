/*
 * Builds an FM brass voice as a SynthNote. A modulator sine runs at frequency times fmfcRatio, and
 * its output is added to frequency to drive the carrier sine. The modulator's depth comes from an
 * envelope scaled by iMax times the modulator frequency. The carrier's level comes from a second
 * envelope scaled by amplitude, and the result is panned to stereo. setStage schedules envelope
 * phases on both players together.
 */
package tordania;

import com.softsynth.jsyn.AddUnit;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.MultiplyUnit;
import com.softsynth.jsyn.PanUnit;
import com.softsynth.jsyn.SineOscillator;
import com.softsynth.jsyn.SynthDistributor;
import com.softsynth.jsyn.SynthEnvelope;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthNote;

public class MyBrass extends SynthNote {
  public SynthInput fmfcRatio;
  public SynthInput iMax;
  public SynthInput pan;

  SineOscillator sinOsc1;
  EnvelopePlayer envPlay1;
  AddUnit add1;
  SineOscillator sinOsc2;
  MultiplyUnit mult1;
  EnvelopePlayer envPlay2;
  PanUnit pan1;
  SynthEnvelope envelope1, envelope2;
  MultiplyUnit mult2;

  public MyBrass() {
    add(sinOsc1 = new SineOscillator());
    add(envPlay1 = new EnvelopePlayer());
    add(add1 = new AddUnit());
    add(sinOsc2 = new SineOscillator());
    // frequency is a distributor, so one input value feeds both the modulator frequency multiplier
    // and the carrier frequency adder.
    frequency = new SynthDistributor(this, "frequency");
    add(mult1 = new MultiplyUnit());
    add(envPlay2 = new EnvelopePlayer()); // controls the modulator's amplitude
    add(pan1 = new PanUnit());

    // The envelope first ramps up to amplitude 1 over 0.15 seconds.
    double envelope1Data[] =
    {
	0.15, 1.0, 0.15, 0.75, 0.5, 0.7, 0.2, 0.0, 0.01, 0.0
    };

    // Construct envelope based on data points in a double array.
    // Each point in the data array consists of: time, level
    envelope1 = new SynthEnvelope(envelope1Data);
    envelope1Data = null;
    // Loop indices of -1 turn off the sustain and release loops on this envelope.
    envelope1.setSustainLoop(-1, -1);
    envelope1.setReleaseLoop(-1, -1);

    double envelope2Data[] =
    {
	0.15, 1.0, 0.15, 0.75, 0.5, 0.7, 0.2, 0.0, 0.01, 0.0
    };
    envelope2 = new SynthEnvelope(envelope2Data);
    envelope2Data = null;
    envelope2.setSustainLoop(-1, -1);
    envelope2.setReleaseLoop(-1, -1);


    add(mult2 = new MultiplyUnit());

    sinOsc1.output.connect(0, pan1.input, 0);
    envPlay1.output.connect(0, sinOsc1.amplitude, 0);
    addPort(amplitude = envPlay1.amplitude, "amplitude");
    amplitude.setup(0.0, 0.5, 1.0);
    addPort(fmfcRatio = mult1.inputA, "fmfcRatio");
    fmfcRatio.setup(0.1, 1.5, 10.0);
    // Carrier frequency equals frequency plus the modulator signal. For example, 440 Hz with
    // fmfcRatio 1.5 gives a 660 Hz modulator.
    add1.output.connect(0, sinOsc1.frequency, 0);
    sinOsc2.output.connect(0, add1.inputB, 0);
    addPort(iMax = mult2.inputA, "iMax");
    iMax.setup(0.0, 2.0, 10.0);
    frequency.connect(0, mult1.inputB, 0);
    frequency.connect(0, add1.inputA, 0);
    frequency.setup(20.0, 440.0, 1000.0);
    mult1.output.connect(0, sinOsc2.frequency, 0);
    mult1.output.connect(0, mult2.inputB, 0);
    envPlay2.output.connect(0, sinOsc2.amplitude, 0);
    addPort(pan = pan1.pan, "pan");
    pan.setup(-1.0, 0, 1.0);
    addPort(output = pan1.output);
    // The modulator depth is iMax times frequency times fmfcRatio. With iMax 2 at 660 Hz, the peak
    // deviation is 1320 Hz, shaped by envPlay2's envelope.
    mult2.output.connect(0, envPlay2.amplitude, 0);
  }

  // stage 0: attack, 1: release, 2: jump to the last envelope frame
  public void setStage(int time, int stage) {
    // Values of stage other than 0, 1 and 2 do nothing.
    switch (stage) {
    // The note is stopped and restarted at time around the clear and queueOn calls, so both
    // envelopes begin together from their first frame.
    case 0:
      stop(time);
      envPlay1.envelopePort.clear(time);
      envPlay1.envelopePort.queueOn(time, envelope1);
      envPlay2.envelopePort.clear(time);
      envPlay2.envelopePort.queueOn(time, envelope2);
      start(time);
      break;
    // queueOff is applied to both players at the same time.
    case 1:
      envPlay1.envelopePort.queueOff(time, envelope1);
      envPlay2.envelopePort.queueOff(time, envelope2);
      break;
    case 2:
      // Clearing and then queueing one frame starting at the last index moves each player straight
      // to its final frame.
      envPlay1.envelopePort.clear(time);
      envPlay1.envelopePort.queue(time, envelope1, envelope1.getNumFrames() - 1, 1);
      envPlay2.envelopePort.clear(time);
      envPlay2.envelopePort.queue(time, envelope1, envelope2.getNumFrames() - 1, 1);
      break;
    default:
      break;
    }
  }
}
