// Stand-in for the application server's XQuery engine (weblogic.xml.query): a token source whose
// next token can be looked at before it is read.
package weblogic.xml.query.xdbc.iterators;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.tokens.Token;

public interface TokenIterator extends TokenSource {
    /** The token next() returns next, without reading it; null at the end. */
    Token peekNext() throws XQueryException;
}
