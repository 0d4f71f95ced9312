package com.velmetia.kyscanfile.Util;

import java.util.Random;

public class RandomUtil {
    // Both min and max can be drawn.
    public static int getRandomNum(int min, int max) {
        // max must not be below min. For example, (3,5) draws 3, 4 or 5.
        return new Random().nextInt(max - min + 1) + min;
    }
}
