/*
 * Adapts the 2004-dialect query API onto the XQuery 1.0 DefaultXQueryExecutor. compile delegates
 * to the engine, and each execute call first passes the variable map through convert, which turns
 * token-stream values into XmlObjects, then hands it to the engine. Results come back as a token
 * stream, an XmlObject array or Java objects. Failures other than XQueryException are wrapped in
 * one with the original as cause, and dispose hands release on to the engine.
 */
package com.bea.wli.common.xquery.x2004;

import com.bea.wli.common.xquery.XQExecOptions;
import com.bea.wli.common.xquery.x10.DefaultXQueryExecutor;
import com.bea.wli.common.xquery.x2004.iterators.TokenIteratorFactory;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.xquery.XQSequence;

import org.apache.xmlbeans.XmlObject;

import weblogic.xml.query.xdbc.XQType;
import weblogic.xml.query.xdbc.iterators.TokenIterator;
import weblogic.xml.query.xdbc.util.Serializer;

/**
 * An XQuery of the 2004 draft dialect, run by the XQuery engine, with the values of its variables
 * and its result as token streams: a variable may be a token stream (another 2004 result), XML
 * or a Java value.
 */
public class XQueryExecutor
{
    private final DefaultXQueryExecutor _engine;

    private XQueryExecutor(DefaultXQueryExecutor engine)
    {
        _engine = engine;
    }

    /**
     * Any compile failure, checked or runtime, becomes an XQueryException with the same message
     * and the original as cause.
     */
    public static XQueryExecutor compile(String expression, Map<String, String> namespaces) throws XQueryException
    {
        try
        {
            return new XQueryExecutor(DefaultXQueryExecutor.compile(expression, namespaces));
        }
        catch (Exception e)
        {
            throw new XQueryException(e.getMessage(), e);
        }
    }

    public QName[] getVariables()
    {
        return _engine.getVariables();
    }

    /**
     * Returns ANY unconditionally; no static type is derived from the engine's result type.
     */
    public XQType getResultType()
    {
        return XQType.ANY;
    }

    /**
     * Returns a new map and leaves the caller's map untouched; null stays null. Only TokenIterator
     * values are replaced, and every other value passes through to the engine's own binding rules.
     */
    private Map<QName, Object> convert(Map<QName, Object> values) throws XQueryException
    {
        if (values == null)
        {
            return null;
        }
        Map<QName, Object> m = new HashMap<QName, Object>();
        for (Map.Entry<QName, Object> e : values.entrySet())
        {
            Object v = e.getValue();
            if (v instanceof TokenIterator)
            {
                try
                {
                    // The stream is serialized to text, and the iterator is closed in finally even
                    // when serializing fails.
                    StringWriter sw = new StringWriter();
                    ((TokenIterator) v).open();
                    try
                    {
                        new Serializer(sw).process((TokenIterator) v);
                    }
                    finally
                    {
                        ((TokenIterator) v).close();
                    }
                    // The text is wrapped in xml-fragment so a stream of several top-level nodes,
                    // or of bare text, still parses as one document. For example, two sibling
                    // elements give a fragment with two children, and the fragment itself is
                    // bound; a single element gives one child, which replaces the fragment.
                    v = XmlObject.Factory.parse("<xml-fragment>" + sw + "</xml-fragment>");
                    XmlObject[] children = com.bea.wli.sb.util.XBeanUtils.getChildren((XmlObject) v);
                    v = children.length == 1 ? children[0] : v;
                }
                catch (Exception ex)
                {
                    // Serialization and parse failures become an XQueryException with the original
                    // as cause.
                    throw new XQueryException(ex.getMessage(), ex);
                }
            }
            m.put(e.getKey(), v);
        }
        return m;
    }

    public TokenIterator execute(Object contextItem, Map<QName, Object> variableValues, XQExecOptions options)
        throws XQueryException
    {
        try
        {
            // convert runs inside the try, so its own XQueryException is rethrown unchanged by the
            // first catch, while engine exceptions are wrapped by the second.
            XQSequence seq = _engine.execute(contextItem, convert(variableValues), options);
            return TokenIteratorFactory.getTokenIterator(seq);
        }
        catch (XQueryException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new XQueryException(e.getMessage(), e);
        }
    }

    public XmlObject[] executeXmlObject(Object contextItem, Map<QName, Object> variableValues, XQExecOptions options)
        throws XQueryException
    {
        try
        {
            // Same conversion and wrapping as execute; only the form of the result differs.
            return _engine.executeXmlObject(contextItem, convert(variableValues), options);
        }
        catch (XQueryException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new XQueryException(e.getMessage(), e);
        }
    }

    public Object[] executeJavaObject(Object contextItem, Map<QName, Object> variableValues, XQExecOptions options)
        throws XQueryException
    {
        try
        {
            return _engine.executeJavaObject(contextItem, convert(variableValues), options);
        }
        catch (XQueryException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new XQueryException(e.getMessage(), e);
        }
    }

    public void dispose()
    {
        _engine.dispose();
    }
}
