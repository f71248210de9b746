/*
 * Returns a uniformly random integer between min and max, inclusive.
 */
package com.garlerix.mizar.utils.tools;

import java.util.Random;

public class RandomUtil {


    public static int randNum(int min, int max) {
        Random random = new Random();
        // nextInt needs a positive bound, so max must be at least min. For example, min 3 and max
        // 5 give bound 3, offsets 0 to 2, and results 3 to 5.
        int num = random.nextInt(max - min + 1);
        return num + min;
    }


}
