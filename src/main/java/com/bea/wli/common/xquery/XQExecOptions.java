package com.bea.wli.common.xquery;

/**
 * Options of one execution of an XQuery: the time it may take.
 */
public class XQExecOptions
{
    private long _timeoutMillis;

    /** At most the given time (0 for no limit). */
    public XQExecOptions setTimeout(long millis)
    {
        _timeoutMillis = millis;
        return this;
    }

    public long getTimeout()
    {
        return _timeoutMillis;
    }
}
