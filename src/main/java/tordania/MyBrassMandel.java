/*
 * Drives MyBrass from normalized point data through LineOut. open and close start and stop both
 * units at native clock ticks. play maps dar to the voice's ports and schedules attack, release
 * and final-frame stages within the note's length.
 */
package tordania;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jsyn.LineOut;

public class MyBrassMandel extends MandelInstrument {
  LineOut out;
  MyBrass circuit;

  public MyBrassMandel() {
    out = new LineOut();
    circuit = new MyBrass();
    circuit.output.connect(0, out.input, 0);
    circuit.output.connect(1, out.input, 1);
  }

  @Override
  public double open(double startTime) {
    int itime = (int) JMSL.clock.timeToNative(startTime);
    out.start(itime);
    circuit.start(itime);
    return startTime;
  }

  @Override
  public double close(double stopTime) {
    int itime = (int) JMSL.clock.timeToNative(stopTime);
    out.stop(itime);
    circuit.stop(itime);
    return stopTime;
  }

  @Override
  public double play(double playTime, double timeStretch, double dar[]) {
    double dur = Math.max(dar[3], 0.01);
    int itime = (int) JMSL.clock.timeToNative(playTime);
    // Both stage offsets are in native ticks. With dur 0.4 and timeStretch 1, release falls 0.2 s
    // after the start and the final-frame jump falls at 0.36 s, before the note ends at 0.4 s.
    int reltime = (int) (JMSL.clock.getNativeRate() * dur * timeStretch * 0.5);
    int hardreltime = (int) (JMSL.clock.getNativeRate() * dur * timeStretch * 0.9);
    double frequency = dar[0] * 1000.;   // 0 - 1000
    double amplitude = dar[1];		// 0-1
    double fmfcRatio = dar[2] * 10. + 0.1;   // limiting between 0.1 and 10.1
    double iMax = dar[3] * 10.;// limiting between 0 and 10
    // dar[3] serves as both duration and iMax. For pan, dar[4] = 250 gives 0.5 - 1 = -0.5.
    double pan = dar[4]/500.-1.;// limiting between -1 and 1

    circuit.frequency.set(itime, frequency);
    circuit.amplitude.set(itime, amplitude);
    circuit.fmfcRatio.set(itime, fmfcRatio);
    circuit.iMax.set(itime, iMax);
    circuit.pan.set(itime, pan);
    // attack, then release, then hard release
    circuit.setStage(itime, 0);
    // The stages must be scheduled in this order: attack, then release, then the jump to the last
    // envelope frame.
    circuit.setStage(itime + reltime, 1);
    circuit.setStage(itime + hardreltime, 2);

    return playTime + dur * timeStretch;
  }
}
