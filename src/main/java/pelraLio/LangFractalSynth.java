/*
 * Builds a JSyn note circuit in which an enveloped pulse oscillator is low-pass filtered and fed
 * into a loop of two interpolating delays that pass the signal to each other through a shared
 * feedback gain. The constructor creates the units, exposes their inputs as named ports with
 * ranges, and wires them together. setStage then drives the envelope player so a caller can start,
 * release and cut off a note at native clock times. The output port is the first delay's output,
 * so the filtered pulse is heard only after passing through the second delay, the feedback gain
 * and the first delay; with feedback at 0 the output is silent.
 */
package pelraLio;

public class LangFractalSynth extends com.softsynth.jsyn.SynthNote {
  public com.softsynth.jsyn.SynthInput amp_az;
  com.softsynth.jsyn.MultiplyAddUnit multAdd2;
  com.softsynth.jsyn.MultiplyUnit mult2;
  com.softsynth.jsyn.PulseOscillator plsOsc;
  public com.softsynth.jsyn.SynthInput freq_bz;
  com.softsynth.jsyn.ExponentialLag expLag2;
  com.softsynth.jsyn.Filter_LowPass lowPass;
  com.softsynth.jsyn.ExponentialLag expLag3;
  public com.softsynth.jsyn.SynthInput cutOff_mag;
  public com.softsynth.jsyn.SynthInput reson;
  public com.softsynth.jsyn.SynthInput delay;
  com.softsynth.jsyn.EnvelopePlayer envPlay;
  public com.softsynth.jsyn.SynthInput rate;
  com.softsynth.jsyn.SynthEnvelope envelope;
  com.softsynth.jsyn.ExponentialLag expLag;
  com.softsynth.jsyn.InterpolatingDelayUnit iDelay;
  com.softsynth.jsyn.InterpolatingDelayUnit iDelay2;
  public com.softsynth.jsyn.SynthInput delay2;
  /**
   * One distributor drives both gain inputs, multAdd2.inputB and mult2.inputB, so a signal making
   * a full trip through both delays is scaled by feedback squared; at 0.9, the top of its range,
   * each round trip keeps 0.81 of the level.
   */
  public com.softsynth.jsyn.SynthDistributor feedback;
  
// ------------------------------------------------------------------------------------------------

  public LangFractalSynth() {
    this( com.softsynth.jsyn.Synth.getSharedContext() );
  }
// ------------------------------------------------------------------------------------------------

  public LangFractalSynth(com.softsynth.jsyn.SynthContext synthContext) {
    super(synthContext);
    double[]envelopeData;

    add( multAdd2 = new com.softsynth.jsyn.MultiplyAddUnit( synthContext ) );
    add( mult2 = new com.softsynth.jsyn.MultiplyUnit( synthContext ) );
    add( plsOsc = new com.softsynth.jsyn.PulseOscillator( synthContext ) );
    add( expLag2 = new com.softsynth.jsyn.ExponentialLag( synthContext ) );
    add( lowPass = new com.softsynth.jsyn.Filter_LowPass( synthContext ) );
    add( expLag3 = new com.softsynth.jsyn.ExponentialLag( synthContext ) );
    add( envPlay = new com.softsynth.jsyn.EnvelopePlayer( synthContext ) );
    envelopeData = new double[10];
    envelopeData[0] = 1.0 ;
    envelopeData[1] = 0.9 ;
    envelopeData[2] = 0.013175675675675676 ;
    envelopeData[3] = 0.7854077253218884 ;
    envelopeData[4] = 0.003716216216216213 ;
    envelopeData[5] = 0.7811158798283262 ;
    envelopeData[6] = 1.0 ;
    envelopeData[7] = 0.0 ;
    envelopeData[8] = 0.01 ;
    envelopeData[9] = 0.0 ;
    // The data is read as five (duration, value) frames. The sustain loop holds frame 3 alone, and
    // setReleaseLoop(-1, -1) sets no release loop.
    envelope = new com.softsynth.jsyn.SynthEnvelope( synthContext, envelopeData );
    envelopeData = null;
    envelope.setSustainLoop( 3, 3 );
    envelope.setReleaseLoop( -1, -1 );
    add( expLag = new com.softsynth.jsyn.ExponentialLag( synthContext ) );
    // The two delay lines are allocated for at most 0.5 and 0.7 seconds; the delay and delay2
    // ports choose the time used within them.
    add( iDelay = new com.softsynth.jsyn.InterpolatingDelayUnit( synthContext, 0.5 ) );
    add( iDelay2 = new com.softsynth.jsyn.InterpolatingDelayUnit( synthContext, 0.7 ) );
    feedback = new com.softsynth.jsyn.SynthDistributor( this, "feedback" );
    addPort( amp_az = envPlay.amplitude,"amp_az" );
    amp_az.setup(0.0, 0.5, 1.0 );
    // The first delay's output is the note's output and also re-enters the loop at
    // multAdd2.inputA.
    addPort( output = iDelay.output,"output" );
    // multAdd2 computes inputA times inputB plus inputC, that is the first delay's output times
    // feedback plus the filtered pulse, and sends the sum into the second delay.
    multAdd2.output.connect( iDelay2.input );
    // The second delay's output, scaled by feedback in mult2, feeds the first delay and closes the
    // loop.
    mult2.output.connect( iDelay.input );
    plsOsc.phase.set(0, -0.911649763584137 );
    plsOsc.width.set(0, 0.0 );
    plsOsc.output.connect( lowPass.input );
    addPort( freq_bz = expLag2.input,"freq_bz" );
    freq_bz.setup(0.0, 0.75, 500.0 );
    // Each ExponentialLag smooths changes on a control port before they reach their unit. Its
    // current value is set close to the port default (0.75, 40 and 400), so the note does not
    // glide up from zero at start.
    expLag2.halfLife.set(0, 0.000157163871335797 );
    expLag2.current.set(0, 0.7499763369560242 );
    expLag2.output.connect( plsOsc.frequency );
    lowPass.amplitude.set(0, 1.0 );
    lowPass.output.connect( multAdd2.inputC );
    expLag3.halfLife.set(0, 0.000157163871335797 );
    expLag3.current.set(0, 39.99848556518555 );
    expLag3.output.connect( lowPass.Q );
    addPort( cutOff_mag = expLag.input,"cutOff_mag" );
    cutOff_mag.setup(0.0, 400.0, 15000.0 );
    addPort( reson = expLag3.input,"reson" );
    reson.setup(0.0, 40.0, 50.0 );
    addPort( delay = iDelay.delay,"delay" );
    delay.setup(0.0, 0.5, 0.5 );
    // The envelope player's output, scaled by amp_az and paced by rate, sets the pulse
    // oscillator's amplitude.
    envPlay.output.connect( plsOsc.amplitude );
    addPort( rate = envPlay.rate,"rate" );
    rate.setup(0.0, 0.5, 2.0 );
    expLag.halfLife.set(0, 0.000157163871335797 );
    expLag.current.set(0, 399.9878845214844 );
    expLag.output.connect( lowPass.frequency );
    iDelay.output.connect( multAdd2.inputA );
    iDelay2.output.connect( mult2.inputA );
    addPort( delay2 = iDelay2.delay,"delay2" );
    delay2.setup(0.0, 0.5, 0.5 );
    feedback.connect( multAdd2.inputB );
    feedback.connect( mult2.inputB );
    feedback.setup(0.0, 0.5, 0.9 );
  }
// ------------------------------------------------------------------------------------------------

  public void setStage(int time, int stage) {
    // Stage 0 starts or retriggers a note, stage 1 releases it and stage 2 cuts it short; any
    // other value is ignored.
    switch (stage) {
			case 0: {
        // Turn on or retrigger envPlay.
        envPlay.envelopePort.clear( time );
        // The envelope is queued only after clearing any frames still pending from an earlier
        // note, so the attack begins at time rather than after those frames.
        envPlay.envelopePort.queueOn( time, envelope );
        // start is issued at the same time so the circuit is running when the attack begins.
        start( time );
        break;
      }
			case 1: {
        // queueOff lets the envelope leave its sustain loop and go on to the frames after it.
        envPlay.envelopePort.queueOff( time, envelope );
        break;
      }
			case 2: {
        envPlay.envelopePort.clear( time );
        // Only the last frame, index 4, is queued; it moves to 0.0 over 0.01, so the sound is cut
        // quickly whatever frame the envelope had reached.
        envPlay.envelopePort.queue( time, envelope, envelope.getNumFrames()-1, 1 );
        break;
      }
      default: break;
    }
  }
};
