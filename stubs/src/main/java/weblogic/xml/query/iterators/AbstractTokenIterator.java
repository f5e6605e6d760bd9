// Stand-in for the application server's XQuery engine (weblogic.xml.query): the look-ahead of a
// token iterator over the tokens a subclass fetches one by one.
package weblogic.xml.query.iterators;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.tokens.Token;
import weblogic.xml.query.xdbc.iterators.TokenIterator;

public abstract class AbstractTokenIterator implements TokenIterator {
    private Token peeked;
    private boolean hasPeeked;
    private boolean open;

    /** The next token of the stream, or null at its end. */
    protected abstract Token fetch() throws XQueryException;

    protected void doOpen() throws XQueryException {
    }

    protected void doClose() throws XQueryException {
    }

    public void open() throws XQueryException {
        if (!open) {
            open = true;
            doOpen();
        }
    }

    public Token next() throws XQueryException {
        if (!open) {
            open();
        }
        if (hasPeeked) {
            hasPeeked = false;
            Token t = peeked;
            peeked = null;
            return t;
        }
        return fetch();
    }

    public Token peekNext() throws XQueryException {
        if (!open) {
            open();
        }
        if (!hasPeeked) {
            peeked = fetch();
            hasPeeked = true;
        }
        return peeked;
    }

    public void close() throws XQueryException {
        if (open) {
            open = false;
            doClose();
        }
    }

    public boolean isOpen() {
        return open;
    }
}
