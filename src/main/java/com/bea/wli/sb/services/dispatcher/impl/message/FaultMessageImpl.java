/*
 * Fault message that reuses ResponseMessageImpl for the id, metadata and payload and adds an error
 * code, an error message and optional XML details. The two shorter constructors delegate to the
 * six-argument one, passing null for the id or details they lack.
 */
package com.bea.wli.sb.services.dispatcher.impl.message;

import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.transports.ResponseMetaData;

import org.apache.xmlbeans.XmlObject;

/**
 * A fault of given parts.
 */
public class FaultMessageImpl extends ResponseMessageImpl implements FaultMessage
{
    private final String _errorCode;
    private final String _errorMessage;
    /**
     * Null when the fault was built by either shorter constructor.
     */
    private final XmlObject _details;

    /** A fault with no message id of its own. */
    public FaultMessageImpl(ResponseMetaData metadata, Source payload, String errorCode, String errorMessage)
    {
        this(null, metadata, payload, errorCode, errorMessage, null);
    }

    public FaultMessageImpl(String id, ResponseMetaData metadata, Source payload, String errorCode, String errorMessage)
    {
        this(id, metadata, payload, errorCode, errorMessage, null);
    }

    public FaultMessageImpl(String id, ResponseMetaData metadata, Source payload, String errorCode, String errorMessage,
                            XmlObject details)
    {
        // The superclass stores the id, metadata and payload, so getMessageID, getMetaData and
        // getPayload come from ResponseMessageImpl.
        super(id, metadata, payload);
        _errorCode = errorCode;
        _errorMessage = errorMessage;
        _details = details;
    }

    public String getErrorCode()
    {
        return _errorCode;
    }

    public String getErrorMessage()
    {
        return _errorMessage;
    }

    public XmlObject getDetails()
    {
        return _details;
    }
}
