/*
 * Builds a JSyn note that multiplies two sine oscillators (ring modulation) and pans the product
 * across a stereo output. Each oscillator's amplitude comes from its own envelope player, so the
 * two factors of the product rise and fall on separate envelopes scaled by ampA and ampB. The
 * constructor wires the units and ports, and setStage starts, releases or cuts off both envelopes
 * together at a given time.
 */
package lorvolix;

import com.softsynth.jsyn.SynthEnvelope;

public class RingBoy extends com.softsynth.jsyn.SynthNote {
  com.softsynth.jsyn.SineOscillator sinOsc1;
  com.softsynth.jsyn.SineOscillator sinOsc2;
  com.softsynth.jsyn.MultiplyUnit mult1;
  com.softsynth.jsyn.PanUnit pan1;
  public com.softsynth.jsyn.SynthInput pan;
  com.softsynth.jsyn.EnvelopePlayer envPlay1;
  com.softsynth.jsyn.EnvelopePlayer envPlay2;
  com.softsynth.jsyn.SynthEnvelope envelope1;
  com.softsynth.jsyn.SynthEnvelope envelope2;
  public com.softsynth.jsyn.SynthInput freqA;
  public com.softsynth.jsyn.SynthInput freqB;
  public com.softsynth.jsyn.SynthInput ampA;
  public com.softsynth.jsyn.SynthInput ampB;
  
// ------------------------------------------------------------------------------------------------

  public RingBoy() {
    double[]envelopeData;

    add( sinOsc1 = new com.softsynth.jsyn.SineOscillator() );
    add( sinOsc2 = new com.softsynth.jsyn.SineOscillator() );
    add( mult1 = new com.softsynth.jsyn.MultiplyUnit() );
    add( pan1 = new com.softsynth.jsyn.PanUnit() );
    add( envPlay1 = new com.softsynth.jsyn.EnvelopePlayer() );
    add( envPlay2 = new com.softsynth.jsyn.EnvelopePlayer() );
    envelopeData = new double[12];
    envelopeData[0] =  0.005 ;
    envelopeData[1] =  0.9957446808510638 ;
    envelopeData[2] =  0.1 ;
    envelopeData[3] =  0.744680851063829 ;
    envelopeData[4] =  0.3486075074637571 ;
    envelopeData[5] =  0.13191489361702127 ;
    envelopeData[6] =  0.6322568993741555 ;
    envelopeData[7] =  0.1276595744680851 ;
    envelopeData[8] =  0.09483018676714483 ;
    envelopeData[9] =  0.0 ;
    envelopeData[10] =  0.005 ;
    envelopeData[11] =  0.0 ;
    // The 12 values are six (duration, value) frames; frame 5 moves to 0.0 over 0.005.
    envelope1 = new SynthEnvelope( envelopeData );
    envelopeData = null;
    // envelope1 sustains by looping frames 2 to 5, and its release loop is set to frames 5 to 6.
    envelope1.setSustainLoop( 2, 5 );
    envelope1.setReleaseLoop( 5, 6 );
    envelopeData = new double[12];
    envelopeData[0] =  0.005 ;
    envelopeData[1] =  0.9574468085106383 ;
    envelopeData[2] =  0.06353415754961451 ;
    envelopeData[3] =  0.8957446808510638 ;
    envelopeData[4] =  0.08472425198273545 ;
    envelopeData[5] =  0.3404255319148936 ;
    envelopeData[6] =  0.33889700793094196 ;
    envelopeData[7] =  0.3404255319148936 ;
    envelopeData[8] =  0.2511658023155797 ;
    envelopeData[9] =  0.0 ;
    envelopeData[10] =  0.005 ;
    envelopeData[11] =  0.0 ;
    // envelope2 has six frames like envelope1 but different times and levels, so the two
    // oscillators change level at different rates.
    envelope2 = new SynthEnvelope( envelopeData );
    envelopeData = null;
    // Its sustain loop covers frames 2 to 4, one frame shorter than envelope1's.
    envelope2.setSustainLoop( 2, 4 );
    envelope2.setReleaseLoop( 5, 6 );
    sinOsc1.output.connect( 0, mult1.inputA, 0 );
    sinOsc2.output.connect( 0, mult1.inputB, 0 );
    // The product of the two sines, inputA times inputB, goes to the pan unit, whose two-channel
    // output becomes the note's output.
    mult1.output.connect( 0, pan1.input, 0 );
    addPort( pan = pan1.pan,"pan" );
    pan.setup(-1, 0.472, 1 );
    addPort( output = pan1.output );
    // Each envelope player's output sets one oscillator's amplitude. Because the two signals are
    // multiplied, silence on either envelope silences the whole note.
    envPlay1.output.connect( 0, sinOsc1.amplitude, 0 );
    envPlay2.output.connect( 0, sinOsc2.amplitude, 0 );
    addPort( freqA = sinOsc1.frequency,"freqA" );
    freqA.setup(10, 309, 1000 );
    addPort( freqB = sinOsc2.frequency,"freqB" );
    freqB.setup(10, 54.5, 1000 );
    addPort( ampA = envPlay1.amplitude,"ampA" );
    // ampA and ampB default to 0, so the note is silent until a caller sets them.
    ampA.setup(0, 0, 1 );
    addPort( ampB = envPlay2.amplitude,"ampB" );
    ampB.setup(0, 0, 1 );
  }
// ------------------------------------------------------------------------------------------------

  public void setStage(int time, int stage) {
    // Stage 0 starts both envelopes, stage 1 releases both and stage 2 jumps both to their last
    // frame; any other value does nothing. Stage 0 does not call start, so the note must be
    // started separately, as RingBoyMandel.open does.
    switch (stage) {
			case 0: {
        // Turn on or retrigger envPlay1 and envPlay2.
        envPlay1.envelopePort.clear( time );
        envPlay1.envelopePort.queueOn( time, envelope1 );
        envPlay2.envelopePort.clear( time );
        envPlay2.envelopePort.queueOn( time, envelope2 );
        break;
      }
			case 1: {
        envPlay1.envelopePort.queueOff( time, envelope1 );
        envPlay2.envelopePort.queueOff( time, envelope2 );
        break;
      }
			case 2: {
        envPlay1.envelopePort.clear( time );
        // Only frame 5, the last, is queued, so each envelope falls from its current level to 0.0
        // over 0.005.
        envPlay1.envelopePort.queue( time, envelope1, envelope1.getNumFrames()-1, 1 );
        envPlay2.envelopePort.clear( time );
        envPlay2.envelopePort.queue( time, envelope2, envelope2.getNumFrames()-1, 1 );
        break;
      }
      default: break;
    }
  }
};
