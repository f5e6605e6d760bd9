package com.bea.wli.sb.security.wss;

/**
 * Enforces the web-service security policies of a proxy service on one request and its response.
 * The caller runs processPreRequest, the policy enforcement, then processPostRequest (and
 * processRequestPhase1/2 around them); on the way back processPreResponse, the enforcement,
 * processPostResponse. A failure of the enforcement is turned into a WssException by
 * handleRequestException / handleResponseException.
 */
public interface WssInboundHandler
{
    void processRequestPhase1() throws WssException;

    void processRequestPhase2() throws WssException;

    void processResponse() throws WssException;

    void processPreRequest() throws WssException;

    void processPostRequest() throws WssException;

    WssException handleRequestException(Throwable t, WssMessageContext wssMsgCtx);

    void processPreResponse() throws WssException;

    void processPostResponse() throws WssException;

    WssException handleResponseException(Throwable t, WssMessageContext wssMsgCtx);
}
