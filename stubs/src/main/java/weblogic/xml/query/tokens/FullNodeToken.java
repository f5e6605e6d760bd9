// Stand-in for the application server's XQuery engine (weblogic.xml.query): a whole node given as
// the token stream of its own.
package weblogic.xml.query.tokens;

import weblogic.xml.query.xdbc.iterators.TokenIterator;

public class FullNodeToken extends Token {
    private final TokenIterator source;

    public FullNodeToken(TokenIterator source) {
        super(Kind.FULL_NODE, null, null);
        this.source = source;
    }

    public TokenIterator getSource() {
        return source;
    }
}
