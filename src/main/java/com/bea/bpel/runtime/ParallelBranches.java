/*
 * Starts each branch with a context built on its own frame and one shared Cancellation, counts
 * completions and keeps one failure. It then waits on a latch until every branch has counted down,
 * before returning the completion count or rethrowing the kept failure. Cancelling the shared
 * Cancellation is how a met completion condition or a failing branch stops the others.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.listener.context.ProcessElement;
import com.bea.bpel.listener.event.BranchStepEvent;
import com.bea.bpel.listener.event.ExecutionStepEvent;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the branches of a flow or of a parallel forEach at the same time: the first on the calling thread, the
 * others as work of the instance's scheduler policy. Each branch runs in its own frame. When one branch faults,
 * the others are stopped and the fault is raised once all have ended.
 */
final class ParallelBranches {
    /** One branch: where it runs and what it does. */
    interface Branch {
        ProcessElement getSource();

        ScopeFrameImpl getFrame();

        void run(ExecutionContext context) throws BpelFault;
    }

    private ParallelBranches() {
    }

    /**
     * @param completions when positive, the branches still running are stopped once that many have completed
     * @return how many branches completed
     */
    static int run(final ExecutionContext context, final ProcessElement parent, List<? extends Branch> branches,
                   final int completions) throws BpelFault {
        // Shared by every branch of this call and built from the caller's cancellation.
        final Cancellation cancellation = new Cancellation(context.cancellation);
        final CountDownLatch done = new CountDownLatch(branches.size());
        final AtomicInteger completed = new AtomicInteger();
        final Throwable[] failure = new Throwable[1];

        // Iterates backwards, so branches 1 to n-1 are all scheduled before branch 0 runs inline
        // and occupies the calling thread.
        for (int i = branches.size() - 1; i >= 0; i--) {
            final Branch branch = branches.get(i);
            Runnable work = new Runnable() {
                public void run() {
                    ExecutionContext branchContext = context.withFrame(branch.getFrame()).withCancellation(cancellation);
                    fire(branchContext, branch, parent, ExecutionStepEvent.ExecutionState.START);
                    try {
                        branch.run(branchContext);
                        fire(branchContext, branch, parent, ExecutionStepEvent.ExecutionState.END);
                        // With completions 0 the count, at least 1, never matches; with 2 of 5
                        // branches required, the second to finish cancels the rest.
                        if (completed.incrementAndGet() == completions) {
                            cancellation.cancel("the completion condition of " + parent + " is met");
                        }
                    } catch (Throwable t) {
                        fire(branchContext, branch, parent, ExecutionStepEvent.ExecutionState.EXCEPTION);
                        synchronized (failure) {
                            // The first failure is kept, except that a later non-termination
                            // failure replaces an InstanceTerminated, so a real fault wins over
                            // the terminations its own cancel causes.
                            if (failure[0] == null || (failure[0] instanceof InstanceTerminated
                                                       && !(t instanceof InstanceTerminated))) {
                                failure[0] = t;
                            }
                        }
                        cancellation.cancel("a parallel branch of " + parent + " ended with " + t);
                    } finally {
                        done.countDown();
                    }
                }
            };
            if (i == 0) {
                work.run();
            } else {
                try {
                    context.instance.schedule(work);
                } catch (RuntimeException e) {
                    synchronized (failure) {
                        if (failure[0] == null || failure[0] instanceof InstanceTerminated) {
                            failure[0] = e;
                        }
                    }
                    cancellation.cancel("a parallel branch of " + parent + " could not be started: " + e);
                    // The unscheduled branch never reaches its finally block, so its latch count
                    // is taken here to let the wait end.
                    done.countDown();
                }
            }
        }
        boolean interrupted = false;
        // Waits for all branches even when interrupted, and only then restores the interrupt flag,
        // so every branch has counted down when this call returns.
        while (true) {
            try {
                done.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        Throwable t = failure[0];
        // A termination is not raised when the completion condition was met, e.g. 2 of 5 required,
        // 2 completed, and the three cancelled branches ended with InstanceTerminated.
        if (t != null && !(t instanceof InstanceTerminated && completions > 0 && completed.get() >= completions)) {
            if (t instanceof BpelFault) {
                throw (BpelFault) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            // Whatever is neither a BpelFault nor a RuntimeException is rethrown as an Error.
            throw (Error) t;
        }
        return completed.get();
    }

    private static void fire(ExecutionContext context, Branch branch, ProcessElement parent,
                             ExecutionStepEvent.ExecutionState state) {
        context.instance.fire(new BranchStepEvent(context.instance, context.frame, branch.getSource(), state, parent, true));
    }
}
