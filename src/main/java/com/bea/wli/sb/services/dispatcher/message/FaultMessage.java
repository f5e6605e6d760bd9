package com.bea.wli.sb.services.dispatcher.message;

import org.apache.xmlbeans.XmlObject;

/**
 * The fault of a dispatch: a response with an error code, message and details.
 */
public interface FaultMessage extends ResponseMessage
{
    String getErrorCode();

    String getErrorMessage();

    XmlObject getDetails();
}
