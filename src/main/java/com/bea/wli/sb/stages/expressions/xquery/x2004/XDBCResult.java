/*
 * Wraps the token iterator an XQuery 2004 executor returns and, through TokenIteratorFactory,
 * turns it into a byte stream, an XmlBeans array or a space-joined string. All three conversions
 * read the same iterator. Any exception, runtime ones included, is rethrown as an
 * ExpressionException with the original message.
 */
package com.bea.wli.sb.stages.expressions.xquery.x2004;

import com.bea.wli.common.xquery.x2004.iterators.TokenIteratorFactory;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

import weblogic.xml.query.xdbc.iterators.TokenIterator;

/**
 * The result of an XQuery 2004 expression: a token stream, read once.
 */
public class XDBCResult implements ExpressionExecutor.XQResult
{
    /**
     * Shared by every conversion; nothing here rewinds it.
     */
    private final TokenIterator _tokens;

    public XDBCResult(TokenIterator tokens)
    {
        _tokens = tokens;
    }

    public TokenIterator getTokenIterator()
    {
        return _tokens;
    }

    public InputStream toInputStream() throws ExpressionException
    {
        try
        {
            return TokenIteratorFactory.getInputStream(_tokens, null);
        }
        catch (Exception e)
        {
            throw new ExpressionException(e.getMessage(), e);
        }
    }

    public XmlObject[] toXmlObjects() throws ExpressionException
    {
        try
        {
            List<XmlObject> l = new ArrayList<XmlObject>();
            // Each object the factory yields from the tokens, in order.
            for (Object o : TokenIteratorFactory.getObjects(_tokens))
            {
                if (o instanceof XmlObject)
                {
                    l.add((XmlObject) o);
                }
                else
                {
                    // A value that is not an XmlObject becomes an XmlString holding String.valueOf
                    // of it, so an integer 5 turns into the string "5" and loses its numeric type.
                    org.apache.xmlbeans.XmlString s = org.apache.xmlbeans.XmlString.Factory.newInstance();
                    s.setStringValue(String.valueOf(o));
                    l.add(s);
                }
            }
            return l.toArray(new XmlObject[l.size()]);
        }
        catch (Exception e)
        {
            throw new ExpressionException(e.getMessage(), e);
        }
    }

    public String toStringValue() throws ExpressionException
    {
        try
        {
            StringBuilder sb = new StringBuilder();
            for (Object o : TokenIteratorFactory.getObjects(_tokens))
            {
                // A space goes only between items once text has been written, so an empty first
                // item adds no leading space.
                if (sb.length() > 0)
                {
                    sb.append(' ');
                }
                // An XmlObject contributes its text value through XBeanUtils; any other value
                // contributes String.valueOf of itself.
                sb.append(o instanceof XmlObject ? com.bea.wli.sb.util.XBeanUtils.getTextValue((XmlObject) o) : String.valueOf(o));
            }
            return sb.toString();
        }
        catch (Exception e)
        {
            throw new ExpressionException(e.getMessage(), e);
        }
    }
}
