package com.bea.bpel.timer;

import java.io.Serializable;
import java.util.Date;

/**
 * Fires the engine's timers (waits) through the context's fireTimerEvent, on a thread of the given policy.
 */
public interface TimerService {
    void init(TimerServiceContext context);

    Timer newTimer(String dispatchPolicy, TimerData timerData, Date deadline);

    Timer newTimer(String dispatchPolicy, TimerData timerData, Date deadline, long repeatInterval);

    /** Fires once, duration milliseconds from now. */
    Timer newTimer(String dispatchPolicy, TimerData timerData, long duration);

    Timer newTimer(String dispatchPolicy, TimerData timerData, long duration, long repeatInterval);

    interface TimerServiceContext {
        void fireTimerEvent(String timerID, TimerData timerData);
    }

    /**
     * What the timer is for, as the engine describes it.
     */
    interface TimerData extends Serializable {
    }
}
