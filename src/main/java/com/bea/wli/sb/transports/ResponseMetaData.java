package com.bea.wli.sb.transports;

/**
 * The transport metadata of a response: the outcome code and message, headers and the character
 * encoding of the payload.
 */
public interface ResponseMetaData<T extends ResponseMetaDataXML>
{
    /** The exchange succeeded. */
    int TRANSPORT_STATUS_SUCCESS = 0;
    /** The exchange failed. */
    int TRANSPORT_STATUS_ERROR = 1;
    /** The service answered with an application error (a fault). */
    int TRANSPORT_STATUS_APPLICATION_ERROR = 2;

    int getResponseCode();

    void setResponseCode(int code);

    String getResponseMessage();

    void setResponseMessage(String message);

    boolean isSetResponseMessage();

    ResponseHeaders getHeaders();

    void setHeaders(ResponseHeaders headers);

    String getCharacterEncoding();

    void setCharacterEncoding(String encoding);

    T toXML() throws TransportException;
}
