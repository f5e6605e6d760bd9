/*
 * Repeats the body on the same context, testing the condition before each run for a while loop and
 * after each run for repeatUntil, which therefore always runs the body at least once.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.listener.event.EvaluateConditionStepEvent;

import org.apache.xmlbeans.XmlObject;

/**
 * while (the condition is tested before each run) and repeatUntil (after each run, until it holds).
 */
final class LoopActivity extends Activity {
    private final Expression condition;
    private final Activity body;
    private final boolean testFirst;

    LoopActivity(XmlObject element, Expression condition, Activity body, boolean testFirst) {
        super(element);
        this.condition = condition;
        this.body = body;
        this.testFirst = testFirst;
    }

    void execute(ExecutionContext context) throws BpelFault {
        if (testFirst) {
            while (test(context)) {
                body.run(context);
            }
        } else {
            do {
                body.run(context);
            } while (!test(context));
        }
    }

    /**
     * Every test first checks for termination and fires an evaluate-condition event, so a stopped
     * instance leaves the loop between iterations.
     */
    private boolean test(ExecutionContext context) throws BpelFault {
        context.checkTerminated();
        context.instance.fire(new EvaluateConditionStepEvent(context.instance, context.frame, this));
        return condition.evaluateBoolean(context);
    }
}
