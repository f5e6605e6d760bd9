package com.bea.wli.sb.transports.http;

/**
 * The metadata of an HTTP response: the transport's response metadata and the HTTP status code,
 * which, when set, is the status sent (else the status follows from the transport's response
 * code).
 */
public interface ResponseMetaData extends com.bea.wli.sb.transports.ResponseMetaData<HttpResponseMetaData>
{
    int getHttpResponseCode();

    void setHttpResponseCode(int code);

    boolean isSetHttpResponseCode();
}
