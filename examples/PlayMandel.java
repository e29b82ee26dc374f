/*
 * Does the part of the Mandelbrot program that plays an instrument without a main: starts the
 * engine, sets the JMSL clock on it, builds the instrument named first on the command line, puts
 * each following point (az,bz,magnitude,distance,iterations) into a MusicShape and launches it.
 * The program ends when the shape has played. Run it against the built classes:
 *   java -cp target/classes examples/PlayMandel.java tordania.MyBrassMandel 0.5,0.5,0.5,0.5,100
 */
import com.softsynth.jmsl.Instrument;
import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.MusicShape;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.Synth;

public class PlayMandel {

    public static void main(String[] args) throws Exception {
        Synth.startEngine(0);
        JMSL.clock = new SynthClock();
        Instrument instrument = (Instrument) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        MusicShape shape = new MusicShape(5);
        for (int i = 1; i < args.length; i++) {
            String[] values = args[i].split(",");
            double[] point = new double[5];
            for (int j = 0; j < 5; j++) {
                point[j] = Double.parseDouble(values[j]);
            }
            shape.add(point);
        }
        shape.setInstrument(instrument);
        shape.launch(JMSL.now());
    }
}
