// Stand-in for the public token of an XPath 1.0 lexer that no published jaxen exports: its kind
// (XPathTokenTypes) and where it stands in the expression.
package org.jaxen.saxpath.base;

public class TokenImpl {
    private final int type;
    private final String text;
    private final int start;
    private final int end;

    public TokenImpl(int type, String expression, int start, int end) {
        this.type = type;
        this.text = expression.substring(start, end);
        this.start = start;
        this.end = end;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    /** The number of characters of the token. */
    public int getSize() {
        return end - start;
    }

    public String toString() {
        return "[ (" + type + ") (" + text + ") ]";
    }
}
