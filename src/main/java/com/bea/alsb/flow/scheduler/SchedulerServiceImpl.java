/*
 * Turns a schedule request into a work item on the platform work manager. When that item runs, it
 * fires the given data back through the context set by init.
 */
package com.bea.alsb.flow.scheduler;

import com.bea.alsb.platform.WorkManagerService;
import com.bea.alsb.platform.WorkManagerServiceException;
import com.bea.bpel.scheduler.SchedulerService;

public class SchedulerServiceImpl implements SchedulerService {

    private SchedulerServiceContext _context;

    public void init(SchedulerServiceContext context) {
        // init must be called before any scheduled work runs, because the work reads _context on
        // the work manager's thread.
        _context = context;
    }

    public void schedule(final String schedulerPolicy, final SchedulerData schedulerData) {
        Runnable work = new Runnable() {
            public void run() {
                _context.fireEvent(schedulerData);
            }
        };

        try {
            WorkManagerService.get().schedule(work, schedulerPolicy);
        } catch (WorkManagerServiceException e) {
            // The checked work manager failure is wrapped so that schedule need not declare it.
            throw new RuntimeException(e);
        }
    }
}
