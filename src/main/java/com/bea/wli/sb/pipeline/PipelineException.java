package com.bea.wli.sb.pipeline;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.alsb.common.catalog.MessageId;

import org.apache.xmlbeans.XmlObject;

/**
 * An error of a message flow, with the error code and details its fault ($fault) gets.
 */
public class PipelineException extends Exception
{
    /** The code of an error that gives none. */
    public static final String DEFAULT_ERROR_CODE = MessageId.format("382000");

    private final String _errorCode;
    private final XmlObject _details;
    private java.util.List<com.bea.wli.config.resource.Diagnostic> _diagnostics;

    public PipelineException(String message)
    {
        this(message, null, null, null);
    }

    public PipelineException(Throwable cause)
    {
        this(cause == null ? null : cause.getLocalizedMessage(), codeOf(cause), null, cause);
    }

    public PipelineException(String message, Throwable cause)
    {
        this(message, codeOf(cause), null, cause);
    }

    public PipelineException(CatalogMessage m)
    {
        this(m.getText(), m.getMessageId(), null, m.getThrowable());
    }

    public PipelineException(CatalogMessage m, Throwable cause)
    {
        this(m.getText(), m.getMessageId(), null, cause);
    }

    public PipelineException(CatalogMessage m, XmlObject details, Throwable cause)
    {
        this(m.getText(), m.getMessageId(), details, cause);
    }

    /** An error found when a message flow is made (a template merged), with what is wrong in it. */
    public PipelineException(String message, java.util.Collection<com.bea.wli.config.resource.Diagnostic> diagnostics)
    {
        this(message, null, null, null);
        if (diagnostics != null)
        {
            _diagnostics = new java.util.ArrayList<com.bea.wli.config.resource.Diagnostic>(diagnostics);
        }
    }

    public PipelineException(String message, String errorCode, XmlObject details, Throwable cause)
    {
        super(message, cause);
        _errorCode = errorCode == null ? DEFAULT_ERROR_CODE : errorCode;
        _details = details;
    }

    private static String codeOf(Throwable t)
    {
        for (Throwable c = t; c != null; c = c.getCause())
        {
            if (c instanceof PipelineException)
            {
                return ((PipelineException) c).getErrorCode();
            }
            if (c instanceof com.bea.wli.sb.services.dispatcher.DispatchException
                && ((com.bea.wli.sb.services.dispatcher.DispatchException) c).getErrorCode() != null)
            {
                return ((com.bea.wli.sb.services.dispatcher.DispatchException) c).getErrorCode();
            }
            if (c instanceof com.bea.wli.sb.transports.TransportException
                && ((com.bea.wli.sb.transports.TransportException) c).getErrorCode() != null)
            {
                return ((com.bea.wli.sb.transports.TransportException) c).getErrorCode();
            }
            if (c.getCause() == c)
            {
                break;
            }
        }
        return null;
    }

    /** The code of the error ("OSB-382000" when none was given). */
    public String getErrorCode()
    {
        return _errorCode;
    }

    /** The details of the fault, or null. */
    public XmlObject getDetails()
    {
        return _details;
    }

    /** What is wrong in the message flow, or null when the error gives none. */
    public java.util.Collection<com.bea.wli.config.resource.Diagnostic> getDiagnostics()
    {
        return _diagnostics;
    }
}
