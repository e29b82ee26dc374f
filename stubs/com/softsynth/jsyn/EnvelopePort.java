/*
 * Stand-in for the envelope port of JSyn's EnvelopePlayer: it keeps what was queued on it since its
 * last clear, as entries of (tick, envelope, first frame, frame count). Nothing is played.
 */
package com.softsynth.jsyn;

import java.util.ArrayList;
import java.util.List;

public class EnvelopePort {

    /** One queued stretch of an envelope. */
    public static class Entry {
        public final int tick;
        public final SynthEnvelope envelope;
        public final int firstFrame;
        public final int numFrames;

        Entry(int tick, SynthEnvelope envelope, int firstFrame, int numFrames) {
            this.tick = tick;
            this.envelope = envelope;
            this.firstFrame = firstFrame;
            this.numFrames = numFrames;
        }
    }

    final List<Entry> queued = new ArrayList<>();

    public void clear(int tick) {
        queued.clear();
    }

    public void queue(int tick, SynthEnvelope envelope) {
        queue(tick, envelope, 0, envelope.getNumFrames());
    }

    public void queue(int tick, SynthEnvelope envelope, int firstFrame, int numFrames) {
        queued.add(new Entry(tick, envelope, firstFrame, numFrames));
    }

    public void queue(int tick, SynthEnvelope envelope, int firstFrame, int numFrames, int flags) {
        queue(tick, envelope, firstFrame, numFrames);
    }

    public void queueOn(int tick, SynthEnvelope envelope) {
        queue(tick, envelope, 0, envelope.lastOnFrame() + 1);
    }

    public void queueOff(int tick, SynthEnvelope envelope) {
        int first = envelope.lastOnFrame() + 1;
        queue(tick, envelope, first, envelope.getNumFrames() - first);
    }

    public void queueOff(int tick, SynthEnvelope envelope, boolean flag) {
        queueOff(tick, envelope);
    }

    public List<Entry> getQueued() {
        return queued;
    }
}
