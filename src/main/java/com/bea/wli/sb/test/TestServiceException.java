package com.bea.wli.sb.test;

/**
 * A test the test service cannot run: its message is the one the test console shows.
 */
public class TestServiceException extends Exception
{
    public TestServiceException(String message)
    {
        super(message);
    }

    public TestServiceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
