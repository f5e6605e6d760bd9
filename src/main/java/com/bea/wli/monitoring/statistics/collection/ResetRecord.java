package com.bea.wli.monitoring.statistics.collection;

import com.bea.wli.config.Ref;

import java.io.Serializable;

/**
 * Asks for the statistics of a resource (of every resource when the ref is null) to start again
 * at the given tick of the cluster timer (in minutes).
 */
public final class ResetRecord implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final Ref _resourceRef;
    private final long _resetTick;

    public ResetRecord(Ref resourceRef, long resetTick)
    {
        _resourceRef = resourceRef;
        _resetTick = resetTick;
    }

    /** The resource, or null for all. */
    public Ref getResourceRef()
    {
        return _resourceRef;
    }

    public long getResetTick()
    {
        return _resetTick;
    }
}
