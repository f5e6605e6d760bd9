/*
 * Checks XML names and namespace prefixes as the user types them. Each check returns null when the
 * text is acceptable; otherwise it returns a localized message from BPMCommonMessages, sometimes
 * followed by the offending character. Both public checks first reject text containing a space,
 * then test the text one character at a time against a start rule or a body rule.
 */
package com.bea.alsb.process.bpel.ui.util;

import com.bea.alsb.process.bpel.ui.swt.internal.BPMCommonMessages;

public class XMLValidateHelper {

    /**
     * With allowPercentFirst, a leading '%' is skipped and a final ';' is accepted, so "%foo;"
     * passes. Without it, "%foo" gives message 7 and "foo;" gives message 8 with the ';' quoted.
     */
    public static String checkXMLName(String name, boolean allowPercentFirst) {
        int length = name.length();
        if (length == 0)
            return BPMCommonMessages.getMessage(5);                //$NON-NLS-1$
        if (name.indexOf(" ") >= 0) //$NON-NLS-1$
            return BPMCommonMessages.getMessage(6);        //$NON-NLS-1$
        int firstChar = 0;
        if (length > 0 && name.charAt(0) == '%')
            if (allowPercentFirst) {
                firstChar = 1;
            } else {
                return BPMCommonMessages.getMessage(7);
            }
        // When the '%' was skipped, i starts at 1 and never equals 0, so the character after the
        // '%' is held only to the body rule: "%1a" passes while "1a" fails with message 7.
        for (int i = firstChar; i < length; i++) {
            char c = name.charAt(i);
            if (i == 0) {
                if (!isXMLNameStart(c))
                    return BPMCommonMessages.getMessage(7);
            } else {
                if (!isXMLNameChar(c) && !(i == length - 1 && allowPercentFirst && c == ';'))
                    return BPMCommonMessages.getMessage(8) + "- '" + c + '\'';//$NON-NLS-1$
            }
        }
        return null;
    }

    public static String checkXMLName(String name) {
        
        return checkXMLName(name, false);
    }
    
    /**
     * A name may start with a letter (Unicode letters included), '_' or ':'. Digits, '.' and '-'
     * are allowed only after the first character, through isXMLNameChar.
     */
    private static boolean isXMLNameStart(char c) {
        if ((c == '_' || c == ':' || Character.isLetter(c))) {
            return true;
        }       
        return false;
    }       

    

    private static boolean isXMLNameChar(char c) {
        if (Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == ':') {
            return true;
        }                   
        return false;       
    }                 

    private static boolean isXMLPrefixStart(char c) {
        if ((c == '_' || Character.isLetter(c))) {
            return true;
        }       
        return false;
    }           



    private static boolean isXMLPrefixChar(char c) {
        if (Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_') {
            return true;
        }
        return false;       
    }    

    /**
     * Empty text counts as a valid prefix, unlike in checkXMLName. Every character, the first
     * included, is tested with isXMLPrefixChar, which excludes ':', so "ns:1" returns message 11
     * followed by "- ':'".
     */
    public static String checkXMLPrefix(String name) {
        int length = name.length();
        if (length == 0)
            return null;
        if (name.indexOf(" ") >= 0) //$NON-NLS-1$
            return BPMCommonMessages.getMessage(10);        
        int firstChar = 0;
        for (int i = firstChar; i < length; i++) {
            char c = name.charAt(i);
            if (!isXMLPrefixChar(c))
                return BPMCommonMessages.getMessage(11) + "- '" + c + '\'';
        }
        return null;
    }
    
}
