// Stand-in for the IDE host's XML name checks (com.bea.ide.common.util): the name rules of XML 1.0 and
// Namespaces in XML.
package com.bea.ide.common.util;

public final class XMLChar {

    private XMLChar() {
    }

    /** A character that may start an XML name other than ':'. */
    public static boolean isNCNameStart(int c) {
        return c == '_' || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= 0xC0 && c <= 0xD6)
                || (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x2FF) || (c >= 0x370 && c <= 0x37D)
                || (c >= 0x37F && c <= 0x1FFF) || (c >= 0x200C && c <= 0x200D) || (c >= 0x2070 && c <= 0x218F)
                || (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xD7FF) || (c >= 0xF900 && c <= 0xFDCF)
                || (c >= 0xFDF0 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0xEFFFF);
    }

    /** A character that may follow the first of an XML name other than ':'. */
    public static boolean isNCName(int c) {
        return isNCNameStart(c) || c == '-' || c == '.' || (c >= '0' && c <= '9') || c == 0xB7
                || (c >= 0x300 && c <= 0x36F) || (c >= 0x203F && c <= 0x2040);
    }

    /** A non-empty XML name without a colon. */
    public static boolean isValidNCName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        int c = name.codePointAt(0);
        if (!isNCNameStart(c)) {
            return false;
        }
        for (int i = Character.charCount(c); i < name.length(); i += Character.charCount(c)) {
            c = name.codePointAt(i);
            if (!isNCName(c)) {
                return false;
            }
        }
        return true;
    }
}
