package com.bea.wli.common.xquery.x2004.iterators;

import weblogic.xml.query.iterators.AbstractTokenIterator;
import weblogic.xml.query.tokens.Token;

/**
 * The token stream of the empty sequence.
 */
public class NullIterator extends AbstractTokenIterator
{
    protected Token fetch()
    {
        return null;
    }
}
