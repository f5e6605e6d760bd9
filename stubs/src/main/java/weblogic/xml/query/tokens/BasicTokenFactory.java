// Stand-in for the application server's XQuery engine (weblogic.xml.query): makes the tokens of a
// token stream.
package weblogic.xml.query.tokens;

import java.util.Map;

import javax.xml.namespace.QName;

public class BasicTokenFactory {
    public static final BasicTokenFactory INSTANCE = new BasicTokenFactory();

    public Token beginDocument() {
        return new Token(Token.Kind.BEGIN_DOCUMENT, null, null);
    }

    public Token endDocument() {
        return new Token(Token.Kind.END_DOCUMENT, null, null);
    }

    public Token beginElement(QName name, Map<String, String> namespaces) {
        return new Token(Token.Kind.BEGIN_ELEMENT, name, namespaces);
    }

    public Token endElement(QName name) {
        return new Token(Token.Kind.END_ELEMENT, name, null);
    }

    public Token beginAttribute(QName name) {
        return new Token(Token.Kind.BEGIN_ATTRIBUTE, name, null);
    }

    public Token endAttribute(QName name) {
        return new Token(Token.Kind.END_ATTRIBUTE, name, null);
    }

    public TextToken text(String text) {
        return new TextToken(text);
    }

    public AtomicToken atomic(Object value) {
        short kind = Token.Kind.ATOMIC_STRING;
        if (value instanceof Boolean) {
            kind = Token.Kind.ATOMIC_BOOLEAN;
        } else if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long
                   || value instanceof java.math.BigInteger) {
            kind = Token.Kind.ATOMIC_INTEGER;
        } else if (value instanceof java.math.BigDecimal) {
            kind = Token.Kind.ATOMIC_DECIMAL;
        } else if (value instanceof Double) {
            kind = Token.Kind.ATOMIC_DOUBLE;
        } else if (value instanceof Float) {
            kind = Token.Kind.ATOMIC_FLOAT;
        }
        return new AtomicToken(kind, value);
    }

    public Token comment(String text) {
        return new AtomicValueToken(Token.Kind.COMMENT, null, text);
    }

    public Token processingInstruction(String target, String data) {
        return new AtomicValueToken(Token.Kind.PROCESSING_INSTRUCTION, new QName(target), data);
    }

    /** A comment or processing instruction with its text. */
    public static class AtomicValueToken extends Token {
        private final String text;

        AtomicValueToken(short kind, QName name, String text) {
            super(kind, name, null);
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
