/*
 * Scans the text once with a cursor: each branch of the loop starts at the current character and
 * moves the cursor past one token, and the token keeps its type, offset, length and the source
 * substring. Every branch moves at least one character, so the tokens cover the scanned part
 * without gaps or overlaps. Unterminated comments and strings run to the end of the scan and get
 * the ERROR type.
 */
package com.bea.wli.ide.xquery.core.ast;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits XQuery text into names (QNames, with '-' and '.' inside), variables ($name), string and
 * numeric literals, comments "(: ... :)" (nested), white space and symbols ("//", "::", ":=",
 * "!=", "<=", ">=", "<<", ">>", "..", and single characters).
 */
public final class XQueryLexer {

    private XQueryLexer() {
    }

    public static List<XQueryToken> lex(String text, int maxScanLength) {
        List<XQueryToken> tokens = new ArrayList<XQueryToken>();
        // A negative maxScanLength scans the whole text; otherwise scanning stops after that many
        // characters, so the last token may be cut at that point.
        int end = maxScanLength < 0 ? text.length() : Math.min(text.length(), maxScanLength);
        int i = 0;
        while (i < end) {
            char c = text.charAt(i);
            int start = i;
            int type;
            if (Character.isWhitespace(c)) {
                while (i < end && Character.isWhitespace(text.charAt(i))) {
                    i++;
                }
                type = XQueryToken.WHITESPACE;
            } else if (c == '(' && i + 1 < end && text.charAt(i + 1) == ':') {
                // Nested comments are counted: "(: a (: b :) c :)" is one COMMENT token, and the
                // type only becomes COMMENT when the depth returns to 0.
                int depth = 0;
                type = XQueryToken.ERROR;
                while (i < end) {
                    if (text.startsWith("(:", i)) {
                        depth++;
                        i += 2;
                    } else if (text.startsWith(":)", i)) {
                        depth--;
                        i += 2;
                        if (depth == 0) {
                            type = XQueryToken.COMMENT;
                            break;
                        }
                    } else {
                        i++;
                    }
                }
            } else if (c == '"' || c == '\'') {
                // A doubled quote inside the string is skipped as part of it, so 'it''s' is one
                // STRING token.
                i++;
                type = XQueryToken.ERROR;
                while (i < end) {
                    if (text.charAt(i) == c) {
                        if (i + 1 < end && text.charAt(i + 1) == c) {
                            i += 2;
                            continue;
                        }
                        i++;
                        type = XQueryToken.STRING;
                        break;
                    }
                    i++;
                }
            } else if (c == '$') {
                i++;
                // White space between "$" and the name is taken into the token, so "$ x" is one
                // VARIABLE whose lexeme keeps the space; a "$" with no name after it is a VARIABLE
                // of just "$".
                while (i < end && Character.isWhitespace(text.charAt(i))) {
                    i++;
                }
                i = scanName(text, i, end);
                type = XQueryToken.VARIABLE;
            } else if (isNameStart(c)) {
                i = scanName(text, i, end);
                type = XQueryToken.NAME;
            } else if (Character.isDigit(c) || (c == '.' && i + 1 < end && Character.isDigit(text.charAt(i + 1)))) {
                // Digits and dots are taken together, then an optional exponent: "1.5e-3" is one
                // NUMBER; a "." not followed by a digit, as in "..", goes to the symbol branch
                // instead.
                while (i < end && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
                    i++;
                }
                if (i < end && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
                    i++;
                    if (i < end && (text.charAt(i) == '+' || text.charAt(i) == '-')) {
                        i++;
                    }
                    while (i < end && Character.isDigit(text.charAt(i))) {
                        i++;
                    }
                }
                type = XQueryToken.NUMBER;
            } else {
                // Two-character symbols are tried before the single character, so "//" is one
                // token rather than two "/" tokens.
                String[] pairs = {"//", "::", ":=", "!=", "<=", ">=", "<<", ">>", ".."};
                i++;
                for (String pair : pairs) {
                    if (text.startsWith(pair, start)) {
                        i = start + 2;
                        break;
                    }
                }
                type = XQueryToken.SYMBOL;
            }
            tokens.add(new XQueryToken(type, start, i - start, text.substring(start, i)));
        }
        return tokens;
    }

    private static boolean isNameStart(char c) {
        return Character.isLetter(c) || c == '_';
    }

    private static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
    }

    /** A QName: NCName, or NCName ':' NCName. */
    private static int scanName(String text, int i, int end) {
        while (i < end && isNameChar(text.charAt(i))) {
            i++;
        }
        // The colon joins a prefix only when a name starts right after it: "fn:concat" is one
        // name, while "a::b" lexes as "a", "::", "b" and "x:=" as "x", ":=".
        if (i + 1 < end && text.charAt(i) == ':' && isNameStart(text.charAt(i + 1))) {
            i++;
            while (i < end && isNameChar(text.charAt(i))) {
                i++;
            }
        }
        return i;
    }
}
