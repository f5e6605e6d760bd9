/*
 * Wraps the XQJ sequence an XQuery 1.0 executor returns and turns it into serialized XML bytes, an
 * array of XmlBeans objects or one space-joined string. The loops in toXmlObjects and
 * toStringValue advance the same cursor, so once one of them has run, the other finds no items
 * left. Each XQJ failure comes back as an ExpressionException with the same message.
 */
package com.bea.wli.sb.stages.expressions.xquery.x10;

import com.bea.wli.common.xquery.x10.DefaultXQueryExecutor;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.xml.xquery.XQException;
import javax.xml.xquery.XQItemType;
import javax.xml.xquery.XQSequence;

import org.apache.xmlbeans.XmlObject;

/**
 * The result of an XQuery 1.0 expression: a sequence, read once.
 */
public class XQJResult implements ExpressionExecutor.XQResult
{
    /**
     * The single cursor that every conversion reads; nothing here resets or rewinds it.
     */
    private final XQSequence _seq;

    public XQJResult(XQSequence seq)
    {
        _seq = seq;
    }

    public XQSequence getSequence()
    {
        return _seq;
    }

    public InputStream toInputStream() throws ExpressionException
    {
        try
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Properties p = new Properties();
            // XML output with no prolog, so the bytes begin directly with the first item.
            p.setProperty("method", "xml");
            p.setProperty("omit-xml-declaration", "yes");
            // The whole result is buffered in memory first, so the returned stream no longer
            // depends on the sequence.
            _seq.writeSequence(bos, p);
            return new ByteArrayInputStream(bos.toByteArray());
        }
        catch (XQException e)
        {
            throw new ExpressionException(e.getMessage(), e);
        }
    }

    public XmlObject[] toXmlObjects() throws ExpressionException
    {
        try
        {
            List<XmlObject> l = new ArrayList<XmlObject>();
            // An empty sequence gives a zero-length array, not null.
            while (_seq.next())
            {
                l.add(DefaultXQueryExecutor.toXmlObject(_seq.getItem()));
            }
            return l.toArray(new XmlObject[l.size()]);
        }
        catch (XQException e)
        {
            throw new ExpressionException(e.getMessage(), e);
        }
    }

    public String toStringValue() throws ExpressionException
    {
        try
        {
            StringBuilder sb = new StringBuilder();
            while (_seq.next())
            {
                // Only separates items after the first non-empty text: items "a", 1, <x>b</x> give
                // "a 1 b", but an empty first item followed by "b" gives "b" with no leading
                // space.
                if (sb.length() > 0)
                {
                    sb.append(' ');
                }
                // An atomic item contributes its lexical value. Any other item is read as a DOM
                // node and contributes only its text content, so markup is dropped.
                if (_seq.getItemType().getItemKind() == XQItemType.XQITEMKIND_ATOMIC)
                {
                    sb.append(_seq.getAtomicValue());
                }
                else
                {
                    sb.append(_seq.getNode().getTextContent());
                }
            }
            return sb.toString();
        }
        catch (XQException e)
        {
            throw new ExpressionException(e.getMessage(), e);
        }
    }
}
