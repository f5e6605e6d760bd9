// Stand-in for the application server's XQuery engine (weblogic.xml.query): reads XML text into
// tokens.
package weblogic.xml.query.parsers;

import java.io.Reader;

import javax.xml.stream.XMLInputFactory;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.tokens.BasicTokenFactory;
import weblogic.xml.query.xdbc.Context;
import weblogic.xml.query.xdbc.iterators.TokenIterator;

public final class Parser {
    private static final XMLInputFactory XIF = XMLInputFactory.newInstance();
    static {
        XIF.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        XIF.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
    }

    private Parser() {
    }

    public static TokenIterator createParser(Reader reader, BasicTokenFactory factory) throws XQueryException {
        return createParser(reader, new Context(), factory);
    }

    public static TokenIterator createParser(Reader reader, Context context, BasicTokenFactory factory) throws XQueryException {
        try {
            return new StAXCursorAdaptor(XIF.createXMLStreamReader(reader), context, factory);
        } catch (Exception e) {
            throw new XQueryException(e.getMessage(), e);
        }
    }
}
