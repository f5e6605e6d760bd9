package com.bea.wli.sb.security.wss;

/**
 * A failure of web-service security on a message: what went wrong (its error code) and in which
 * phase of the message's processing.
 */
public class WssException extends Exception
{
    private static final long serialVersionUID = 1L;

    /** What went wrong. */
    public enum ErrorCode
    {
        InternalError,
        SecurityHeaderUnmarshallingError,
        SecurityHeaderMarshallingError,
        SoapEnvelopeParseError
    }

    /** Where it went wrong: on the request or the response of an inbound (proxy) message. */
    public enum Phase
    {
        InboundRequest,
        InboundResponse
    }

    private final ErrorCode _code;

    /**
     * @param params the values the error's message names, or null (the message is that of the
     *        code, the phase and the cause)
     */
    public WssException(ErrorCode code, Phase phase, Throwable cause, Object[] params)
    {
        super(code + " (" + phase + ")" + (cause != null && cause.getMessage() != null ? ": " + cause.getMessage() : ""),
              cause);
        _code = code;
    }

    public ErrorCode getErrorCode()
    {
        return _code;
    }
}
