/*
 * Concatenates the token streams of several sources into one stream. fetch drains the sources in
 * array order: it opens each on first use, closes it once it returns null, and then moves to the
 * next. doClose closes any source that is still open, such as one left partly read.
 */
package com.bea.wli.common.xquery.x2004.iterators;

import weblogic.xml.query.exceptions.XQueryException;
import weblogic.xml.query.iterators.AbstractTokenIterator;
import weblogic.xml.query.tokens.Token;
import weblogic.xml.query.xdbc.iterators.TokenSource;

/**
 * The token streams of several values, one after the other (a sequence of them).
 */
public class ArrayTokenIterator extends AbstractTokenIterator
{
    private final TokenSource[] _sources;
    /**
     * Index of the source being read; every source before it has been drained and closed.
     */
    private int _current;

    public ArrayTokenIterator(TokenSource[] sources)
    {
        _sources = sources;
    }

    protected Token fetch() throws XQueryException
    {
        while (_current < _sources.length)
        {
            TokenSource s = _sources[_current];
            if (!s.isOpen())
            {
                s.open();
            }
            Token t = s.next();
            if (t != null)
            {
                return t;
            }
            s.close();
            _current++;
        }
        return null;
    }

    protected void doClose() throws XQueryException
    {
        for (TokenSource s : _sources)
        {
            if (s.isOpen())
            {
                s.close();
            }
        }
    }
}
