// Stand-in for the public XPath 1.0 lexer that no published jaxen exports: splits an expression into the
// tokens of the XPath 1.0 grammar (section 3.7 of the recommendation). "*" and the names and, or, div
// and mod are operators only where the recommendation's disambiguation rule says so; a literal's token
// holds its text without the quotes.
package org.jaxen.saxpath.base;

/**
 * Character.isDigit also counts non-ASCII digits, here and in number(), so "1" followed by an
 * Arabic-Indic digit is one DOUBLE token, while the Digits of XPath 1.0 are only 0 to 9.
 */
public class XPathLexerImpl implements XPathTokenTypes {

    private final String xpath;
    private final boolean ignoreErrors;
    private int position;
    private TokenImpl previous;

    /**
     * @param ignoreErrors true: a character that starts no token is skipped (an unterminated
     *                     literal ends the expression); false: it gives an ERROR token
     */
    public XPathLexerImpl(String xpath, boolean ignoreErrors) {
        this.xpath = xpath;
        this.ignoreErrors = ignoreErrors;
    }

    /** The next token; EOF at the end, and at the end of each later call. */
    public TokenImpl getNextToken() {
        TokenImpl token;
        do {
            token = readToken();
        } while (token == null);
        if (token.getType() != SKIP) {
            previous = token;
        }
        return token;
    }

    private TokenImpl readToken() {
        while (position < xpath.length() && isWhitespace(xpath.charAt(position))) {
            position++;
        }
        int start = position;
        if (position >= xpath.length()) {
            return new TokenImpl(EOF, xpath, start, start);
        }
        char c = xpath.charAt(position);
        switch (c) {
        case '$':
            return single(DOLLAR);
        case '"':
        case '\'':
            return literal(c);
        case '/':
            return position + 1 < xpath.length() && xpath.charAt(position + 1) == '/' ? pair(DOUBLE_SLASH) : single(SLASH);
        case ',':
            return single(COMMA);
        case '(':
            return single(LEFT_PAREN);
        case ')':
            return single(RIGHT_PAREN);
        case '[':
            return single(LEFT_BRACKET);
        case ']':
            return single(RIGHT_BRACKET);
        case '+':
            return single(PLUS);
        case '-':
            return single(MINUS);
        case '=':
            return single(EQUALS);
        case '|':
            return single(PIPE);
        case '@':
            return single(AT);
        case '*':
            starWasOperator = operatorExpected();
            return single(STAR);
        case '!':
            if (position + 1 < xpath.length() && xpath.charAt(position + 1) == '=') {
                return pair(NOT_EQUALS);
            }
            return error(start);
        case '<':
            return position + 1 < xpath.length() && xpath.charAt(position + 1) == '=' ? pair(LESS_THAN_OR_EQUALS_SIGN) : single(LESS_THAN_SIGN);
        case '>':
            return position + 1 < xpath.length() && xpath.charAt(position + 1) == '=' ? pair(GREATER_THAN_OR_EQUALS_SIGN) : single(GREATER_THAN_SIGN);
        case ':':
            return position + 1 < xpath.length() && xpath.charAt(position + 1) == ':' ? pair(DOUBLE_COLON) : single(COLON);
        case '.':
            if (position + 1 < xpath.length() && Character.isDigit(xpath.charAt(position + 1))) {
                return number();
            }
            return position + 1 < xpath.length() && xpath.charAt(position + 1) == '.' ? pair(DOT_DOT) : single(DOT);
        default:
            if (c >= '0' && c <= '9') {
                return number();
            }
            if (isNameStart(c)) {
                return name();
            }
            return error(start);
        }
    }

    private TokenImpl single(int type) {
        position++;
        return new TokenImpl(type, xpath, position - 1, position);
    }

    private TokenImpl pair(int type) {
        position += 2;
        return new TokenImpl(type, xpath, position - 2, position);
    }

    private TokenImpl error(int start) {
        position = start + 1;
        if (ignoreErrors) {
            return null;
        }
        return new TokenImpl(ERROR, xpath, start, position);
    }

    private TokenImpl literal(char quote) {
        int start = position + 1;
        int end = xpath.indexOf(quote, start);
        if (end < 0) {
            if (ignoreErrors) {
                position = xpath.length();
                return null;
            }
            position = xpath.length();
            return new TokenImpl(ERROR, xpath, start - 1, position);
        }
        position = end + 1;
        return new TokenImpl(LITERAL, xpath, start, end);
    }

    private TokenImpl number() {
        int start = position;
        while (position < xpath.length() && Character.isDigit(xpath.charAt(position))) {
            position++;
        }
        if (position < xpath.length() && xpath.charAt(position) == '.') {
            position++;
            while (position < xpath.length() && Character.isDigit(xpath.charAt(position))) {
                position++;
            }
        }
        return new TokenImpl(DOUBLE, xpath, start, position);
    }

    private TokenImpl name() {
        int start = position;
        position++;
        while (position < xpath.length() && isNameChar(xpath.charAt(position))) {
            position++;
        }
        String text = xpath.substring(start, position);
        if (operatorExpected()) {
            if (text.equals("and")) {
                return new TokenImpl(AND, xpath, start, position);
            }
            if (text.equals("or")) {
                return new TokenImpl(OR, xpath, start, position);
            }
            if (text.equals("div")) {
                return new TokenImpl(DIV, xpath, start, position);
            }
            if (text.equals("mod")) {
                return new TokenImpl(MOD, xpath, start, position);
            }
        }
        return new TokenImpl(IDENTIFIER, xpath, start, position);
    }

    /**
     * The recommendation's rule: after a token other than @, ::, (, [, "," or an operator, a name
     * is an operator name.
     */
    private boolean operatorExpected() {
        if (previous == null) {
            return false;
        }
        switch (previous.getType()) {
        case AT:
        case DOUBLE_COLON:
        case LEFT_PAREN:
        case LEFT_BRACKET:
        case COMMA:
        case DOLLAR:
        case COLON:
        case AND:
        case OR:
        case MOD:
        case DIV:
        case SLASH:
        case DOUBLE_SLASH:
        case PIPE:
        case PLUS:
        case MINUS:
        case EQUALS:
        case NOT_EQUALS:
        case LESS_THAN_SIGN:
        case LESS_THAN_OR_EQUALS_SIGN:
        case GREATER_THAN_SIGN:
        case GREATER_THAN_OR_EQUALS_SIGN:
            return false;
        case STAR:
            // a "*" that was itself an operator is followed by an operand
            return !starWasOperator;
        default:
            return true;
        }
    }

    /** Whether the last "*" read was the multiply operator (else a name test). */
    private boolean starWasOperator;

    private static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    /**
     * Character.isLetter follows the running Java's Unicode tables, not the fixed Letter list of
     * XML 1.0 that XPath 1.0 names are built on, so the two can disagree on which characters start
     * a name.
     */
    private static boolean isNameStart(char c) {
        return c == '_' || Character.isLetter(c);
    }

    /**
     * Of the CombiningChar and Extender characters of XML 1.0, only U+00B7 is taken, so a
     * combining mark such as U+0300 ends a name here although XPath 1.0 allows it inside one.
     */
    private static boolean isNameChar(char c) {
        return isNameStart(c) || Character.isDigit(c) || c == '-' || c == '.' || c == 0xB7;
    }
}
