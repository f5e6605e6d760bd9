package com.bea.bpel.scheduler;

import java.io.Serializable;

/**
 * Runs the engine's work (instances, parallel branches) on the host's threads: work handed to schedule comes
 * back, on some thread of the named policy, through the context's fireEvent.
 */
public interface SchedulerService {
    void init(SchedulerServiceContext context);

    /** A null policy means the host's default. */
    void schedule(String schedulerPolicy, SchedulerData schedulerData);

    interface SchedulerServiceContext {
        void fireEvent(SchedulerData schedulerData);
    }

    /**
     * The piece of work, as the engine describes it.
     */
    interface SchedulerData extends Serializable {
    }
}
