package com.bea.alsb.process.common.core.design;

/**
 * Rules for the names users give to the nodes of a process.
 */
public class TextUtils {

    private TextUtils() {
    }

    /**
     * A name (or a part of one being typed) is valid when each of its characters is a letter, a
     * digit, '_', '-' or '.', the characters of an XML name.
     */
    public static boolean isNameValid(String name) {
        if (name == null) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.') {
                return false;
            }
        }
        return true;
    }
}
