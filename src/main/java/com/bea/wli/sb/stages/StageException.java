package com.bea.wli.sb.stages;

import com.bea.alsb.common.catalog.CatalogMessage;

/**
 * An action of a stage cannot be built from its configuration.
 */
public class StageException extends Exception
{
    public StageException(String message)
    {
        super(message);
    }

    public StageException(Throwable cause)
    {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public StageException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public StageException(CatalogMessage m)
    {
        super(m.getText(), m.getThrowable());
    }
}
