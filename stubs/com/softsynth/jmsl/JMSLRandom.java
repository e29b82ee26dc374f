/*
 * Replaces JMSL's JMSLRandom: shared random choices on one java.util.Random.
 */
package com.softsynth.jmsl;

import java.util.Random;

public class JMSLRandom {

    static Random random = new Random();

    /** Reseeds the generator from the time. */
    public static void randomize() {
        random = new Random(System.nanoTime());
    }

    /** A number in [0, 1). */
    public static double choose() {
        return random.nextDouble();
    }

    /** A whole number in [0, n). */
    public static int choose(int n) {
        return random.nextInt(n);
    }

    /** A number in [lo, hi). */
    public static double choose(double lo, double hi) {
        return lo + random.nextDouble() * (hi - lo);
    }

    /** A whole number in [-n, n]. */
    public static int choosePlusMinus(int n) {
        return random.nextInt(2 * n + 1) - n;
    }
}
