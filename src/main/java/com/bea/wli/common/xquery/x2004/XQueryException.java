/*
 * Checked exception of the 2004 XQuery runtime, built from a plain message, a cause, or a catalog
 * message whose text becomes the exception's message.
 */
package com.bea.wli.common.xquery.x2004;

import com.bea.alsb.common.catalog.CatalogMessage;

/**
 * An error of the XQuery 2004 runtime.
 */
public class XQueryException extends Exception
{
    public XQueryException(String message)
    {
        super(message);
    }

    public XQueryException(String message, Throwable cause)
    {
        super(message, cause);
    }

    /**
     * Takes the cause's own message, so a wrapped failure reads the same; a null cause leaves the
     * message null.
     */
    public XQueryException(Throwable cause)
    {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public XQueryException(CatalogMessage m)
    {
        super(m.getText(), m.getThrowable());
    }

    public XQueryException(CatalogMessage m, Throwable cause)
    {
        super(m.getText(), cause);
    }
}
