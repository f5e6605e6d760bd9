/*
 * Streams an XmlObject as query tokens while keeping the object itself reachable through
 * getXmlObject. On open it reads the object with saveOuter through a StAX reader and adapts that
 * to tokens. DocumentFilterIterator then drops the document begin and end tokens, so a document
 * yields its top-level nodes. fetch only forwards. Close releases the token chain and clears it,
 * so a later open builds a new one.
 */
package com.bea.wli.common.xquery.x2004.iterators;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.iterators.AbstractTokenIterator;
import weblogic.xml.query.parsers.StAXCursorAdaptor;
import weblogic.xml.query.tokens.BasicTokenFactory;
import weblogic.xml.query.tokens.Token;

/**
 * The tokens of an XmlObject, read from the object itself; whoever needs the object back gets it
 * without parsing its tokens.
 */
public class XmlBeanOptimizedIterator extends AbstractTokenIterator
{
    private final XmlObject _xml;
    private DocumentFilterIterator _tokens;

    public XmlBeanOptimizedIterator(XmlObject xml) throws XQueryException
    {
        if (xml == null)
        {
            throw new XQueryException("No XML object to iterate");
        }
        _xml = xml;
    }

    public XmlObject getXmlObject()
    {
        return _xml;
    }

    protected void doOpen() throws XQueryException
    {
        // setSaveOuter makes the reader include the object's own element, not just its contents.
        XMLStreamReader r = _xml.newXMLStreamReader(new XmlOptions().setSaveOuter());
        _tokens = new DocumentFilterIterator(new StAXCursorAdaptor(r, BasicTokenFactory.INSTANCE));
        _tokens.open();
    }

    protected Token fetch() throws XQueryException
    {
        return _tokens.next();
    }

    protected void doClose() throws XQueryException
    {
        if (_tokens != null)
        {
            _tokens.close();
            _tokens = null;
        }
    }
}
