/*
 * The base of every Mandelbrot instrument: a JMSL Instrument that turns one five-value point (az,
 * bz, magnitude, distance travelled, iteration count) into a note. myTimeFunction answers the time
 * of the next note for instruments that leave that to it.
 */
package SolreLia;

import com.softsynth.jmsl.Instrument;

public abstract class MandelInstrument extends Instrument {

    protected MandelTimeFunction myTimeFunction = new MandelTimeFunction();
}
