/*
 * Unchecked counterpart of CatalogException: the message comes from the Loggable's text and the
 * error code is "BEA-" prefixed to its id, so id 123 yields "BEA-123". The Loggable is kept for
 * callers.
 */
package com.bea.alsb.common.logging;

import weblogic.logging.Loggable;

public class CatalogRuntimeException extends RuntimeException implements ICatalogException
{
    private final String errorCode;
    private final Loggable loggable;

    /**
     * Create CatalogRuntimeException exception from Loggable object.
     */
    public CatalogRuntimeException(Loggable message)
    {
        super(message.getMessageText());
        this.loggable = message;
        this.errorCode = "BEA-"+message.getId();
    }

    public String getErrorCode()
    {
        return errorCode;
    }

    public Loggable getLoggable()
    {
        return loggable;
    }
}
