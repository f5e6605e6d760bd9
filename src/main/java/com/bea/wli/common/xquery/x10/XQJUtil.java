package com.bea.wli.common.xquery.x10;

import java.io.StringReader;
import java.util.Collections;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xquery.XQConnection;
import javax.xml.xquery.XQDataSource;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQPreparedExpression;
import javax.xml.xquery.XQSequence;

import net.sf.saxon.xqj.SaxonXQDataSource;

import oracle.xml.xquery.xqjimpl.OXQCPreparedExpression;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Helpers of the XQuery 1.0 runtime over XQJ: the shared connection, preparing expressions,
 * empty sequences and wrapping a sequence in an element.
 */
public final class XQJUtil
{
    private static XQConnection _connection;

    private XQJUtil()
    {
    }

    /** Binds Java objects of classes the executor does not know itself. */
    public interface BindExtension
    {
        boolean canBind(Object obj);

        /** Binds the object; returns the value actually bound. */
        Object bind(XQPreparedExpression expr, QName name, Object obj) throws XQException;
    }

    /** The connection of this process to the XQuery engine. */
    public static synchronized XQConnection getConnection() throws XQException
    {
        if (_connection == null || _connection.isClosed())
        {
            XQDataSource ds = new SaxonXQDataSource();
            _connection = ds.getConnection();
        }
        return _connection;
    }

    /** Prepares the query text (a complete main module) on the shared connection. */
    public static XQPreparedExpression prepare(String query) throws XQException
    {
        XQConnection c = getConnection();
        synchronized (c)
        {
            return new OXQCPreparedExpression(c.prepareExpression(query), c);
        }
    }

    public static XQSequence emptySequence() throws XQException
    {
        XQConnection c = getConnection();
        return c.createSequence(Collections.emptyList().iterator());
    }

    /** An element of the given name holding the items of the sequence. */
    public static XQSequence wrapWith(XQSequence seq, QName name) throws XQException
    {
        String ns = name.getNamespaceURI() == null ? "" : name.getNamespaceURI();
        XQPreparedExpression e = prepare("declare variable $s external; element { QName('" + ns.replace("'", "''")
            + "', '" + name.getLocalPart() + "') } { $s }");
        try
        {
            e.bindSequence(new QName("s"), seq);
            return getConnection().createSequence(e.executeQuery());
        }
        finally
        {
            e.close();
        }
    }

    /** The element of an XmlObject (the root element of a document) as a DOM element of its own. */
    public static Element toElement(XmlObject xml) throws Exception
    {
        String text = xml.xmlText(new XmlOptions().setSaveOuter().setSaveAggressiveNamespaces());
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        Document d = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
        return d.getDocumentElement();
    }

    /** The namespace declarations of a prologue. */
    public static String prologue(Map<String, String> namespaces, QName[] variables)
    {
        StringBuilder sb = new StringBuilder();
        if (namespaces != null)
        {
            for (Map.Entry<String, String> e : namespaces.entrySet())
            {
                if (e.getKey() == null || e.getKey().length() == 0)
                {
                    sb.append("declare default element namespace '").append(e.getValue().replace("'", "''")).append("';\n");
                }
                else
                {
                    sb.append("declare namespace ").append(e.getKey()).append(" = '").append(e.getValue().replace("'", "''")).append("';\n");
                }
            }
        }
        if (variables != null)
        {
            for (QName v : variables)
            {
                sb.append("declare variable $").append(v.getLocalPart()).append(" external;\n");
            }
        }
        return sb.toString();
    }
}
