/*
 * Debounces work through a single system job whose start each reschedule pushes back by the delay.
 * When the job finally runs, it runs processEvent synchronously on the display thread. Subclasses
 * call reschedule on each trigger and implement processEvent.
 */
package com.bea.alsb.ui.common.control.listener;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

public abstract class InterruptableListener {

    protected Job job;
    int delay;

    public InterruptableListener() {
        this( 1000 );
    }

    public InterruptableListener( int delay ) {
        this.delay = delay;
        job = new Job( "Interruptable Job" ) {
            @Override
            protected IStatus run( IProgressMonitor monitor ) {
                // syncExec moves the work onto the display thread, so processEvent can touch
                // widgets while the job's worker thread waits for it.
                Display.getDefault().syncExec( new Runnable() {
                    public void run() {
                        processEvent();
                    };
                } );
                return Status.OK_STATUS;
            }
        };

        job.setPriority( Job.SHORT );
        job.setSystem( true );
    }

    protected void reschedule() {
        // A job still waiting or sleeping is put to sleep and woken with a fresh delay, which
        // restarts the countdown instead of queuing a second run; a running or idle job is
        // scheduled again.
        if ( job.getState() == Job.WAITING || job.getState() == Job.SLEEPING ) {
            job.sleep();
            job.wakeUp( delay );
        } else {
            job.schedule( delay );
        }

    }

    public int getDelay() {
        return delay;
    }

    /**
     * A new delay takes effect from the next reschedule.
     */
    public void setDelay( int delay ) {
        this.delay = delay;
    }

    /**
     * Sleeping holds back a pending run until a later reschedule wakes it; a run already in
     * progress is not stopped.
     */
    public void cancel() {
        job.sleep();
    }

    protected abstract void processEvent();

}
