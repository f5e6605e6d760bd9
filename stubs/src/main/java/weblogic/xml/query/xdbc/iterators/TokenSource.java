// Stand-in for the application server's XQuery engine (weblogic.xml.query): a source of tokens,
// read once from open() to close().
package weblogic.xml.query.xdbc.iterators;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.tokens.Token;

public interface TokenSource {
    void open() throws XQueryException;

    /** The next token, or null at the end. */
    Token next() throws XQueryException;

    void close() throws XQueryException;

    boolean isOpen();
}
