package com.bea.wli.sb.util;

/**
 * A value per partition of the server, as a ThreadLocal is per thread. This process runs one
 * partition, so it holds one value.
 */
public class PartitionLocal<T>
{
    private T _value;

    /** The value of the current partition, or null when none was set. */
    public synchronized T get()
    {
        return _value;
    }

    public synchronized void set(T value)
    {
        _value = value;
    }

    public synchronized void remove()
    {
        _value = null;
    }
}
