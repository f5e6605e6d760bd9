package com.bea.wli.sb.security.wss;

/**
 * A failure of a custom assertion of a policy, reported to the client as it is (not wrapped in
 * another web-service security error).
 */
public class WssCustomAssertionsException extends WssException
{
    private static final long serialVersionUID = 1L;

    public WssCustomAssertionsException(ErrorCode code, Phase phase, Throwable cause, Object[] params)
    {
        super(code, phase, cause, params);
    }
}
