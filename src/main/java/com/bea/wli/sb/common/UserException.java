package com.bea.wli.sb.common;

/**
 * A request of a user that the bus refuses: an argument that is missing, malformed or contradicts
 * the configuration. Its message is meant for the user.
 */
public class UserException extends Exception
{
    private static final long serialVersionUID = 1L;

    public UserException(String message)
    {
        super(message);
    }

    public UserException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
