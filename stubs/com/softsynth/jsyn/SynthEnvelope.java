/*
 * Stand-in for JSyn's SynthEnvelope: keeps its (duration, level) frames and its sustain and release
 * loops (-1, -1 for none).
 */
package com.softsynth.jsyn;

public class SynthEnvelope {

    final double[] data;
    int sustainBegin = -1;
    int sustainEnd = -1;
    int releaseBegin = -1;
    int releaseEnd = -1;

    public SynthEnvelope(double[] durationLevelPairs) {
        data = durationLevelPairs.clone();
    }

    public SynthEnvelope(SynthContext context, double[] durationLevelPairs) {
        this(durationLevelPairs);
    }

    public int getNumFrames() {
        return data.length / 2;
    }

    public void setSustainLoop(int begin, int end) {
        sustainBegin = begin;
        sustainEnd = end;
    }

    public void setReleaseLoop(int begin, int end) {
        releaseBegin = begin;
        releaseEnd = end;
    }

    /** The last frame that queueOn plays: the end of the sustain loop, or the last frame. */
    int lastOnFrame() {
        return sustainEnd < 0 ? getNumFrames() - 1 : sustainEnd;
    }

    public double[] getData() {
        return data.clone();
    }
}
