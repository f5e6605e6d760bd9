package com.bea.wli.sb.security.wss.wsm;

import com.bea.wli.sb.pipeline.ProxySecurityContext;
import com.bea.wli.sb.security.wss.WssCustomAssertionsException;
import com.bea.wli.sb.security.wss.WssException.ErrorCode;
import com.bea.wli.sb.security.wss.WssException.Phase;
import com.bea.wli.sb.security.wss.WssHandlerException;
import com.bea.wli.sb.security.wss.WssMessageContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes the values that the policy manager's custom assertions read (the transport's
 * Authorization and OAM_REMOTE_USER headers, the client's certificates) between a proxy's request
 * and the policy enforcement, and reports their failures. This is a singleton.
 */
public final class OWSMCustomAssertionsHelper
{
    /** The context property under which the enforcement reports a failed custom assertion. */
    public static final String CUSTOM_ASSERTION_FAULT = "oracle.wsm.custom.assertion.fault";

    private static final OWSMCustomAssertionsHelper _me = new OWSMCustomAssertionsHelper();

    private OWSMCustomAssertionsHelper()
    {
    }

    public static OWSMCustomAssertionsHelper getInstance()
    {
        return _me;
    }

    /** The request's values for the enforcement (a new map; empty when the transport gave none). */
    public Map<String, Object> processInboundRequest(ProxySecurityContext ctx, WssMessageContext msgCtx)
        throws WssHandlerException
    {
        return copy(ctx);
    }

    /** The response's values for the enforcement (a new map; empty when the transport gave none). */
    public Map<String, Object> processInboundResponse(ProxySecurityContext ctx, WssMessageContext msgCtx)
        throws WssHandlerException
    {
        return copy(ctx);
    }

    private Map<String, Object> copy(ProxySecurityContext ctx)
    {
        Map<String, Object> props = new HashMap<String, Object>();
        if (ctx.getOWSMAssertionProps() != null)
        {
            props.putAll(ctx.getOWSMAssertionProps());
        }
        return props;
    }

    /** Fails when the enforcement reported a failed custom assertion on the request. */
    public void processAfterInboundRequest(Map<String, Object> ctxProps, WssMessageContext msgCtx)
        throws WssHandlerException
    {
        checkFault(ctxProps);
    }

    /** Fails when the enforcement reported a failed custom assertion on the response. */
    public void processAfterInboundResponse(Map<String, Object> ctxProps, WssMessageContext msgCtx)
        throws WssHandlerException
    {
        checkFault(ctxProps);
    }

    private void checkFault(Map<String, Object> ctxProps) throws WssHandlerException
    {
        Object fault = ctxProps == null ? null : ctxProps.get(CUSTOM_ASSERTION_FAULT);
        if (fault != null)
        {
            throw new WssHandlerException(String.valueOf(fault), null);
        }
    }

    /**
     * A failure of the enforcement on the request: when it is a custom assertion's (reported in the
     * message's context), that failure is given to the client as it is.
     */
    public void handleInboundRequestError(WssMessageContext msgCtx, Throwable t)
        throws WssHandlerException, WssCustomAssertionsException
    {
        handleError(msgCtx, t, ErrorCode.SecurityHeaderUnmarshallingError, Phase.InboundRequest);
    }

    public void handleInboundResponseError(WssMessageContext msgCtx, Throwable t)
        throws WssHandlerException, WssCustomAssertionsException
    {
        handleError(msgCtx, t, ErrorCode.SecurityHeaderMarshallingError, Phase.InboundResponse);
    }

    private void handleError(WssMessageContext msgCtx, Throwable t, ErrorCode code, Phase phase)
        throws WssCustomAssertionsException
    {
        Map<String, Object> props = msgCtx == null ? null : msgCtx.getContextProperties();
        if (props != null && props.get(CUSTOM_ASSERTION_FAULT) != null)
        {
            throw new WssCustomAssertionsException(code, phase, t, new Object[] {props.get(CUSTOM_ASSERTION_FAULT)});
        }
    }
}
