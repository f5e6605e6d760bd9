package com.bea.wli.sb.security.util;

/**
 * Hexadecimal views of binary data.
 */
public final class HexUtils {

    private HexUtils() {
    }

    /**
     * The bytes in upper-case hexadecimal, cut into groups of groupLength bytes, numGroups groups a
     * row; the last group and row may be shorter. E.g. 20 bytes with (8, 4) give one row of five
     * groups of eight digits.
     */
    public static String[][] group(byte[] bytes, int numGroups, int groupLength) {
        int groups = (bytes.length + groupLength - 1) / groupLength;
        int rows = (groups + numGroups - 1) / numGroups;
        String[][] table = new String[rows][];
        for (int r = 0; r < rows; r++) {
            int n = Math.min(numGroups, groups - r * numGroups);
            table[r] = new String[n];
            for (int g = 0; g < n; g++) {
                int start = (r * numGroups + g) * groupLength;
                int end = Math.min(start + groupLength, bytes.length);
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    sb.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)));
                    sb.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
                }
                table[r][g] = sb.toString();
            }
        }
        return table;
    }
}
