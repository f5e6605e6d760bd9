package com.bea.alsb.platform;

import java.util.Set;

/**
 * Service for scheduling work to be executed by work manager.
 */
public abstract class WorkManagerService {
    /**
     * Schedules execution of runnable task for work manager.
     * @param task task to be executed
     * @param workManagerName name of work manager to which work is scheduled
     * @throws WorkManagerServiceException if work is scheduled on non-existing queue
     */
    public abstract void schedule(Runnable task, String workManagerName) throws WorkManagerServiceException;

    /**
     * Schedules execution of runnable task for work manager.
     * @param task task to be executed
     * @param workManagerName name of work manager to which work is scheduled
     * @param propertyName property
     * @param propertyValue value of property
     * @throws WorkManagerServiceException if work is scheduled on non-existing queue
     */
    public abstract void schedule(Runnable task, String workManagerName, String propertyName,
        String propertyValue) throws WorkManagerServiceException;

    /**
     * @return set of registered work managers
     */
    public abstract Set<String> getWorkManagerNames();

    /**
     * Goes through PlatformFactory on every call. It fails with NullPointerException before
     * PlatformFactory.init has run.
     */
    public static WorkManagerService get() {
        return PlatformFactory.get().getWorkManagerService();
    }
}
