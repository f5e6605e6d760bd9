/*
 * Starts every child activity as a parallel branch through ParallelBranches, each branch with its
 * own new frame, and returns only after all of them have ended, raising a branch's fault if one
 * had one.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.listener.context.ProcessElement;

import java.util.ArrayList;
import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Runs its activities in parallel and ends when all have ended.
 */
final class FlowActivity extends Activity {
    private final List<Activity> branches;

    FlowActivity(XmlObject element, List<Activity> branches) {
        super(element);
        this.branches = branches;
    }

    void execute(ExecutionContext context) throws BpelFault {
        List<ParallelBranches.Branch> work = new ArrayList<ParallelBranches.Branch>();
        for (final Activity activity : branches) {
            // One new frame per branch, made here on the calling thread before any branch starts.
            final ScopeFrameImpl frame = context.newFrame();
            work.add(new ParallelBranches.Branch() {
                public ProcessElement getSource() {
                    return activity;
                }

                public ScopeFrameImpl getFrame() {
                    return frame;
                }

                public void run(ExecutionContext branchContext) throws BpelFault {
                    activity.run(branchContext);
                }
            });
        }
        // A completions value of 0 never equals a completed count, so no branch is stopped early
        // and all must end.
        ParallelBranches.run(context, this, work, 0);
    }
}
