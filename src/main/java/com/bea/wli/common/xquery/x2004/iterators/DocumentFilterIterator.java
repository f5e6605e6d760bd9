package com.bea.wli.common.xquery.x2004.iterators;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.iterators.AbstractTokenIterator;
import weblogic.xml.query.tokens.Token;
import weblogic.xml.query.xdbc.iterators.TokenIterator;

/**
 * The tokens of a stream without its document begin and end tokens, so that a parsed document
 * becomes the sequence of its top-level nodes.
 */
public class DocumentFilterIterator extends AbstractTokenIterator
{
    private final TokenIterator _source;

    public DocumentFilterIterator(TokenIterator source)
    {
        _source = source;
    }

    protected void doOpen() throws XQueryException
    {
        _source.open();
    }

    protected Token fetch() throws XQueryException
    {
        Token t;
        do
        {
            t = _source.next();
        }
        while (t != null && (t.getKind() == Token.Kind.BEGIN_DOCUMENT || t.getKind() == Token.Kind.END_DOCUMENT));
        return t;
    }

    protected void doClose() throws XQueryException
    {
        _source.close();
    }
}
