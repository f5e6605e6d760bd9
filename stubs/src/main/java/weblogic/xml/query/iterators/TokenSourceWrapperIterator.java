// Stand-in for the application server's XQuery engine (weblogic.xml.query): a token iterator over
// a plain token source.
package weblogic.xml.query.iterators;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.tokens.Token;
import weblogic.xml.query.xdbc.Context;
import weblogic.xml.query.xdbc.iterators.TokenSource;

/**
 * Forwards open, fetch and close to the source; the base class does the peeking.
 */
public class TokenSourceWrapperIterator extends AbstractTokenIterator {
    private final Context context;
    private final TokenSource source;

    public TokenSourceWrapperIterator(Context context, TokenSource source) {
        this.context = context;
        this.source = source;
    }

    protected void doOpen() throws XQueryException {
        source.open();
    }

    protected Token fetch() throws XQueryException {
        return source.next();
    }

    protected void doClose() throws XQueryException {
        source.close();
    }
}
