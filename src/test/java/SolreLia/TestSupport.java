/*
 * Helpers for the tests: start the engine and clock as the programs do, find a window and its
 * sliders, move a slider through its own listener, reach a part's private field or an input's
 * source, and wait for a launched shape with a generous bound.
 */
package SolreLia;

import com.softsynth.jmsl.JMSL;
import com.softsynth.jmsl.jsyn.SynthClock;
import com.softsynth.jsyn.EnvelopePlayer;
import com.softsynth.jsyn.EnvelopePort;
import com.softsynth.jsyn.Synth;
import com.softsynth.jsyn.SynthInput;
import com.softsynth.jsyn.SynthOutput;
import com.softsynth.jsyn.SynthVariable;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class TestSupport {

    /** Starts the engine and sets the clock on it, as every program does before it plays. */
    public static void startEngine() {
        Synth.startEngine(0);
        JMSL.clock = new SynthClock();
    }

    /** A field of the part, private or not, from its class or a superclass. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** The output connected to part 0 of the input. */
    public static SynthOutput source(SynthInput input) {
        return ((SynthOutput[]) field(input, "sources"))[0];
    }

    /** What is queued on the player's envelope port since its last clear. */
    public static List<EnvelopePort.Entry> queued(EnvelopePlayer player) {
        return player.envelopePort.getQueued();
    }

    /** The same, as "tick first count;" for each entry. */
    public static String q(EnvelopePlayer player) {
        String s = "";
        for (EnvelopePort.Entry e : queued(player)) {
            s += e.tick + " " + e.firstFrame + " " + e.numFrames + ";";
        }
        return s;
    }

    /** Each port holds its wanted value, set for the tick. */
    public static void assertSet(int tick, double[] want, SynthVariable... ports) {
        for (int i = 0; i < ports.length; i++) {
            assertEquals(want[i], ports[i].get(), 1e-9);
            assertEquals(tick, ports[i].getTick());
        }
    }

    /** The visible window with this title. */
    public static Frame frame(String title) {
        for (Frame f : Frame.getFrames()) {
            if (f.isVisible() && title.equals(f.getTitle())) {
                return f;
            }
        }
        throw new AssertionError("no window " + title);
    }

    /** Every component of the given type in the container, in layout order. */
    public static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    public static String name(PortFader11 fader) {
        return fader.nameLabel.getText();
    }

    public static String shown(PortFader11 fader) {
        return fader.valueLabel.getText();
    }

    public static SynthVariable port(PortFader11 fader) {
        return fader.inPort;
    }

    /** Moves the slider to the position and tells its listeners, as a drag does. */
    public static void move(PortFader11 fader, int position) {
        fader.fader.setValue(position);
        AdjustmentEvent e = new AdjustmentEvent(fader.fader, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                AdjustmentEvent.TRACK, position);
        for (AdjustmentListener l : fader.fader.getAdjustmentListeners()) {
            l.adjustmentValueChanged(e);
        }
    }

    /** Waits up to twenty seconds for the condition; fails if it never holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
