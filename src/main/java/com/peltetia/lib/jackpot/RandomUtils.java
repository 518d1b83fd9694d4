package com.peltetia.lib.jackpot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomUtils {
    public static String TAG = "Utils";

    /**
     * Returns a permutation of values. A random index whose value was already used moves forward
     * to the next unused one, so the picks are not uniform. Duplicate input values are kept, once
     * per occurrence.
     */
    public static Integer[] shuffle(int[] values) {
        Integer[] result = new Integer[values.length];
        List<Integer> chosenOnes = new ArrayList<>();

        for (int i = 0; i < values.length; i++) {
            int index = randomInt(0, values.length - 1);
            if (chosenOnes.contains(index)) {
                index = nextUnused(chosenOnes, values, index);
            }
            chosenOnes.add(index);
            result[i] = values[index];
        }

        return result;
    }

    // walks forward (wrapping around) to the next index that was not picked yet
    private static int nextUnused(List<Integer> chosens, int[] values, int index) {
        index++;
        if (index >= values.length) index = 0;
        if (chosens.contains(index)) {
            return nextUnused(chosens, values, index);
        } else {
            return index;
        }
    }

    /**
     * Inclusive on both ends, e.g. (0, 3) returns 0 to 3.
     */
    public static int randomInt(int min, int max) {
        Random r = new Random();
        int result = r.nextInt((max + 1) - min) + min;
        return result;
    }
}
