// Stand-in for the application server's XQuery engine (weblogic.xml.query): an atomic value.
package weblogic.xml.query.tokens;

public class AtomicToken extends Token {
    private final Object value;

    public AtomicToken(short kind, Object value) {
        super(kind, null, null);
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** The lexical form of the value. */
    public String serialize() {
        return value == null ? "" : value.toString();
    }

    public String toString() {
        return serialize();
    }
}
