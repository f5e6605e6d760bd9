package com.bea.wli.timer;

/**
 * Told when a tick a listener waits for has come.
 */
public interface ClusterTimerListener
{
    void onTick(long tick, ClusterTimeUnit unit);
}
