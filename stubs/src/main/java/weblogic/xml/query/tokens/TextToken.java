// Stand-in for the application server's XQuery engine (weblogic.xml.query): a text node.
package weblogic.xml.query.tokens;

public class TextToken extends Token {
    private final AtomicToken content;

    public TextToken(String text) {
        super(Kind.TEXT, null, null);
        this.content = new AtomicToken(Kind.ATOMIC_STRING, text);
    }

    public AtomicToken getContent() {
        return content;
    }
}
