package com.bea.wli.sb.context;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.wli.sb.pipeline.PipelineException;

import org.apache.xmlbeans.XmlObject;

/**
 * An error of the binding layer: a message that cannot be read or written in the form its service's
 * binding needs, or a variable assigned a value of the wrong kind.
 */
public class BindingLayerException extends PipelineException
{
    public BindingLayerException(Throwable cause)
    {
        super(cause);
    }

    public BindingLayerException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public BindingLayerException(CatalogMessage m, XmlObject details, Throwable cause)
    {
        super(m, details, cause);
    }

    /**
     * The Java exception the fault records: the cause that is no error of the bus itself, or this
     * exception when there is none.
     */
    public Throwable addToFault()
    {
        Throwable c = getCause();
        return c != null && !(c instanceof PipelineException) ? c : this;
    }
}
