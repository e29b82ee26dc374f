/*
 * Instrument that hands each play call to a PercuSineInterp; open and close convert their times to
 * native clock ticks to start and stop its voices.
 */
package talbedor;

import SolreLia.MandelInstrument;

import com.softsynth.jmsl.Interpreter;
import com.softsynth.jmsl.JMSL;

public class PercuSineIns extends MandelInstrument {

	Interpreter interpreter = new PercuSineInterp();
	
	@Override
	public double open(double t) {
		int itime = (int) JMSL.clock.timeToNative(t);
		((PercuSineInterp)interpreter).startUp(itime);
		return t;
	}
	
	@Override
	public double close(double t) {
		int itime = (int) JMSL.clock.timeToNative(t);
		((PercuSineInterp)interpreter).shutDown(itime);
		return t;
	}
	
	@Override
	public double play(double t, double dur, double[] dar) {
		double ret = t;
		if(interpreter != null) ret = interpreter.interpret(t, dur, dar, this);
		return ret;
	}
}
