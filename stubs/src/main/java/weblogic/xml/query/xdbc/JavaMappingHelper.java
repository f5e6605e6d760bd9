// Stand-in for the application server's XQuery engine (weblogic.xml.query): the token of a Java
// value of an atomic type.
package weblogic.xml.query.xdbc;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.iterators.AbstractTokenIterator;
import weblogic.xml.query.tokens.BasicTokenFactory;
import weblogic.xml.query.tokens.Token;
import weblogic.xml.query.xdbc.iterators.TokenSource;

public final class JavaMappingHelper {
    private JavaMappingHelper() {
    }

    /** The value as a token source of one atomic token (a Character becomes a string). */
    public static TokenSource toTokenSource(final Object value) throws XQueryException {
        if (value == null) {
            throw new XQueryException("No value to map");
        }
        final Object v = value instanceof Character ? value.toString() : value;
        return new AbstractTokenIterator() {
            private boolean done;

            protected Token fetch() {
                if (done) {
                    return null;
                }
                done = true;
                return BasicTokenFactory.INSTANCE.atomic(v);
            }
        };
    }
}
