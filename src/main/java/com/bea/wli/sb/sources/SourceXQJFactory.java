package com.bea.wli.sb.sources;

import com.bea.wli.common.xquery.x10.XQJUtil;

import java.util.Collections;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xquery.XQConnection;
import javax.xml.xquery.XQException;
import javax.xml.xquery.XQSequence;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Makes XQuery sequences of payloads: an XML payload as its document element, any other as one
 * string.
 */
public final class SourceXQJFactory
{
    private SourceXQJFactory()
    {
    }

    /** The XML payload as the content of an element of the given name. */
    public static XQSequence wrapWith(Source payload, QName name) throws Exception
    {
        return XQJUtil.wrapWith(getSequence(payload), name);
    }

    /** The XML payload as a sequence of its document element (empty for no payload). */
    public static XQSequence getSequence(Source payload) throws Exception
    {
        if (payload == null)
        {
            return XQJUtil.emptySequence();
        }
        if (payload instanceof XQJSource)
        {
            return ((XQJSource) payload).getSequence();
        }
        if (payload instanceof XmlObjectSource)
        {
            return sequenceOf(XQJUtil.toElement(((XmlObjectSource) payload).getXmlObject()));
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://xml.org/sax/features/external-general-entities", false);
        f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document d = f.newDocumentBuilder().parse(new InputSource(payload.getInputStream(null)));
        return sequenceOf(d.getDocumentElement());
    }

    /** The text of the payload as a sequence of one string. */
    public static XQSequence getSequenceFromString(Source payload) throws Exception
    {
        String s = payload == null ? "" : SourceUtils.toString(payload, null);
        XQConnection c = XQJUtil.getConnection();
        return c.createSequence(Collections.singletonList(c.createItemFromString(s, null)).iterator());
    }

    private static XQSequence sequenceOf(org.w3c.dom.Node n) throws XQException
    {
        XQConnection c = XQJUtil.getConnection();
        return c.createSequence(Collections.singletonList(c.createItemFromNode(n, null)).iterator());
    }
}
