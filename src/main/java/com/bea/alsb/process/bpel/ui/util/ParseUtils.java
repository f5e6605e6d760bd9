package com.bea.alsb.process.bpel.ui.util;

/**
 * Text helpers of the split-join dialogs and property sections.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    /**
     * True for null and for text of white space only.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * A diagnostic's text on one line (runs of white space become one space), cut to maxLength
     * characters with "..." at the end when it is longer.
     */
    public static String getFormattedDescription(String description, int maxLength) {
        if (description == null) {
            return null;
        }
        String text = description.trim().replaceAll("\\s+", " ");
        if (maxLength > 3 && text.length() > maxLength) {
            text = text.substring(0, maxLength - 3) + "...";
        }
        return text;
    }
}
