/*
 * Parses a fixed number of blank-separated floats from a line of OBJ text.
 */
package com.ut.impulse.utils.objparser;

/**
 * Number parsing for OBJ lines.
 */
public class StringUtils {

    /**
     * Reads count blank-separated floats from line, starting at startIndex ("v 1 2 3" with start 1
     * gives {1, 2, 3}). Missing values are 0.
     */
    public static float[] parseFloatList(int count, String line, int startIndex) {
        float[] values = new float[count];
        // trim runs before split, so leading blanks give no empty first token. Tokens beyond count
        // are ignored, and a token that is not a number throws NumberFormatException.
        String[] parts = line.substring(startIndex).trim().split("\\s+");
        for (int i = 0; i < count && i < parts.length; i++) {
            values[i] = Float.parseFloat(parts[i]);
        }
        return values;
    }
}
