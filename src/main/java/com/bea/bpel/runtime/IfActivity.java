/*
 * Walks the branches in list order, firing an evaluate-condition event before each condition, and
 * runs only the first branch whose condition is true or which has none. Step events mark that
 * branch's start and then its end or its exception.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.listener.event.BranchStepEvent;
import com.bea.bpel.listener.event.EvaluateConditionStepEvent;
import com.bea.bpel.listener.event.ExecutionStepEvent;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Runs the activity of the first branch whose condition holds (the else branch has none); with no such branch it
 * does nothing.
 */
final class IfActivity extends Activity {
    /** A branch: the if's own condition and activity, an elseif, or the else. */
    static final class Branch {
        final ElementInfo source;
        final Expression condition;
        final Activity activity;

        Branch(ElementInfo source, Expression condition, Activity activity) {
            this.source = source;
            this.condition = condition;
            this.activity = activity;
        }
    }

    private final List<Branch> branches;

    IfActivity(XmlObject element, List<Branch> branches) {
        super(element);
        this.branches = branches;
    }

    void execute(ExecutionContext context) throws BpelFault {
        for (Branch branch : branches) {
            // A null condition marks the else branch, which is taken without any evaluation
            // whenever it is reached.
            if (branch.condition != null) {
                context.instance.fire(new EvaluateConditionStepEvent(context.instance, context.frame, branch.source));
                if (!branch.condition.evaluateBoolean(context)) {
                    continue;
                }
            }
            fire(context, branch, ExecutionStepEvent.ExecutionState.START);
            try {
                branch.activity.run(context);
            } catch (BpelFault | RuntimeException e) {
                fire(context, branch, ExecutionStepEvent.ExecutionState.EXCEPTION);
                throw e;
            }
            fire(context, branch, ExecutionStepEvent.ExecutionState.END);
            // Returns after one branch, so later conditions are never evaluated.
            return;
        }
    }

    private void fire(ExecutionContext context, Branch branch, ExecutionStepEvent.ExecutionState state) {
        context.instance.fire(new BranchStepEvent(context.instance, context.frame, branch.source, state, this, false));
    }
}
