package com.bea.wli.common.xquery.iterators;

import com.bea.wli.common.xquery.x2004.XQueryException;
import com.bea.wli.common.xquery.x2004.iterators.TokenIteratorFactory;

import weblogic.xml.query.xdbc.iterators.TokenIterator;

/**
 * Turns the result of an XQuery, as a token stream, into the values variables hold: its nodes as
 * XML objects, its atomic values as their Java values.
 */
public final class XQueryVariableMapper
{
    private XQueryVariableMapper()
    {
    }

    public static Object[] getObjects(TokenIterator tokens)
        throws weblogic.xml.query.exceptions.XQueryException, XQueryException
    {
        return TokenIteratorFactory.getObjects(tokens);
    }
}
