package com.pritelor.levelsheet;

import java.util.Random;

public class GenerateRandom {
    private static final Random RANDOM = new Random();

    /**
     * A random int from 0 to n - 1.
     */
    public static int getRandom(int n) {
        return RANDOM.nextInt(n);
    }
}
