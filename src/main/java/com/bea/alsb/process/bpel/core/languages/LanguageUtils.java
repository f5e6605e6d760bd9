/*
 * Renames a variable reference inside an XPath expression. It scans the text for the old name and
 * copies the unchanged spans around each replacement into a buffer that is created on the first
 * hit.
 */
package com.bea.alsb.process.bpel.core.languages;

import org.apache.xmlbeans.impl.common.XMLChar;

public class LanguageUtils {

    /**
     * Replaces every standalone occurrence of the variable reference oldName with newName.
     * Returns null when nothing was replaced.
     */
    public static String changeVariableName(String xPath, String oldName, String newName) {
        assert xPath != null;
        assert oldName != null && oldName.startsWith("$");
        assert newName != null && newName.startsWith("$");

        StringBuffer tmp = null;

        int idx = 0;
        int copyIdx = 0;
        int startIdx = 0;
        while ((idx = xPath.indexOf(oldName, startIdx)) != -1) {
            // A match followed by a name character is part of a longer name and is skipped; a
            // following '.' counts as a boundary, and a match at the end of the string always
            // counts. For "$a + $ab", renaming "$a" to "$b" replaces the first hit and skips the
            // second, giving "$b + $ab".
            if (xPath.length() > idx + oldName.length()) {
                char c = xPath.charAt(idx + oldName.length());
                if (XMLChar.isNCName(c) && c != '.') {
                    startIdx = idx + oldName.length();
                    continue;
                }
            }

            if (tmp == null)
                tmp = new StringBuffer(xPath.length() + newName.length());

            tmp.append(xPath.substring(copyIdx, idx));
            tmp.append(newName);

            copyIdx = startIdx = idx + oldName.length();
        }

        if (tmp == null)
            return null;

        tmp.append(xPath.substring(copyIdx));
        return tmp.toString();
    }

}
