/*
 * Implements ClusterTimer over one millisecond counter that moves only when a caller resets or
 * advances it. The getters and getCurrentTick derive seconds or minutes from that counter by
 * integer division, so partial units are dropped. Both tick-listening overloads throw
 * UnsupportedOperationException.
 */
package com.bea.alsb.offline;

import com.bea.wli.timer.ClusterTimeUnit;
import com.bea.wli.timer.ClusterTimer;
import com.bea.wli.timer.ClusterTimerListener;

/**
 * An Offline Timer with an internal clock.
 */

public class OfflineTimer implements ClusterTimer {
    /**
     * Milliseconds on the internal clock. Every reset and add method writes it, and every
     * time-reading method reads it.
     */
    private long currentmsecs;

    OfflineTimer(long currentmsecs) {
        this.currentmsecs = currentmsecs;
    }

    public void reset(long msecs) {
        this.currentmsecs = msecs;
    }

    public void resetMins(long mins) {
        // The old value is replaced, not added to. Example: 3 minutes becomes 3 * 1000 * 60 =
        // 180000 ms.
        long msecs = mins * 1000l * 60l;
        this.currentmsecs = msecs;
    }

    public void addmsec(long amount) {
        this.currentmsecs += amount;
    }

    public void addsecs(long amount) {
        this.currentmsecs += (amount * 1000);
    }

    public void addmins(long amount) {
        this.currentmsecs += (amount * 1000 * 60);
    }

    public long getCurrentSecs() {
        return this.currentmsecs / 1000;
    }

    public long getCurrentMins() {
        return this.currentmsecs / (60 * 1000);
    }

    public long getUrzeit() {
        return 0;
    }

    public long clusterTimeAuthorityCurrentTimeMillis() {
        return currentmsecs;
    }

    public long getTimeSkew() {
        return 0;
    }

    /**
     * Example: at 150000 ms, SECONDS gives 150 and MINUTES gives 2. Any other unit, and also null,
     * falls through to the IllegalArgumentException.
     */
    public long getCurrentTick(ClusterTimeUnit clusterTimeUnit) {
        if (clusterTimeUnit == ClusterTimeUnit.SECONDS) {
            return currentmsecs / 1000l;

        } else if (clusterTimeUnit == ClusterTimeUnit.MINUTES) {
            return currentmsecs / (1000l * 60l);
        }
        throw new IllegalArgumentException();
    }

    /**
     * Because both overloads throw, no listener can be registered on this clock.
     */
    public long listenForNextTick(long numOfTicks, ClusterTimeUnit clusterTimeUnit, ClusterTimerListener clusterTimerListener) {
        throw new UnsupportedOperationException();
    }

    public long listenForNextTick(long numOfTicks, ClusterTimeUnit clusterTimeUnit, int callbackDelayInMilliSec, ClusterTimerListener clusterTimerListener) {
        throw new UnsupportedOperationException();
    }
}
