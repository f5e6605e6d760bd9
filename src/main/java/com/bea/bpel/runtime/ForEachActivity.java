/*
 * Evaluates the start and final counter expressions, and an optional branch count, as unsigned
 * integers. It then runs the scope once per counter value, each time in a fresh frame that
 * declares the counter as an unsignedInt variable. Sequential mode runs the values in order on the
 * calling thread and stops after the requested count. Parallel mode hands one branch per value to
 * ParallelBranches, which stops the rest once that count completes.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.listener.context.ProcessElement;
import com.bea.bpel.listener.context.VariableDefinition;
import com.bea.bpel.utils.xml.XmlValues;

import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

/**
 * Runs its scope once per counter value from the start to the final value, one after the other or all in
 * parallel. Each run sees its own counter variable. A completion condition ends the loop once that many runs
 * (or successful runs) have completed.
 */
final class ForEachActivity extends Activity {
    private static final QName UNSIGNED_INT = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "unsignedInt");

    private final String counterName;
    private final boolean parallel;
    private final Expression startCounterValue;
    private final Expression finalCounterValue;
    private final Expression branches;
    private final Activity scope;

    ForEachActivity(XmlObject element, String counterName, boolean parallel, Expression startCounterValue,
                    Expression finalCounterValue, Expression branches, Activity scope) {
        super(element);
        this.counterName = counterName;
        this.parallel = parallel;
        this.startCounterValue = startCounterValue;
        this.finalCounterValue = finalCounterValue;
        this.branches = branches;
        this.scope = scope;
    }

    void execute(ExecutionContext context) throws BpelFault {
        long start = counterValue(context, startCounterValue);
        long end = counterValue(context, finalCounterValue);
        // The range is inclusive: start 3 and end 5 give 3 runs, while start 5 and end 2 give -2,
        // clamped to 0, so neither loop below runs.
        long runs = Math.max(0, end - start + 1);
        int completions = 0;
        if (branches != null) {
            long n = counterValue(context, branches);
            // A count above the number of runs can never be met, so it faults before anything
            // runs; a count equal to runs is allowed.
            if (n > runs) {
                throw new BpelFault(BPELConstants.INVALID_BRANCH_CONDITION, "The completion condition of " + this
                                    + " asks for " + n + " branches of " + runs);
            }
            // The cast cannot lose bits because counterValue already capped n at
            // Integer.MAX_VALUE.
            completions = (int) n;
            // A count of 0 ends the forEach with no run at all; without a branches expression,
            // completions stays 0, which later means no early stop.
            if (completions == 0) {
                return;
            }
        }
        if (!parallel) {
            int completed = 0;
            for (long i = start; i <= end; i++) {
                scope.run(context.withFrame(counterFrame(context, i)));
                // Counts every run that returned; with completions 0 the pre-incremented count,
                // which is 1 or more, never matches, so every value runs.
                if (++completed == completions) {
                    break;
                }
            }
            return;
        }
        List<ParallelBranches.Branch> work = new ArrayList<ParallelBranches.Branch>();
        for (long i = start; i <= end; i++) {
            final ScopeFrameImpl frame = counterFrame(context, i);
            work.add(new ParallelBranches.Branch() {
                public ProcessElement getSource() {
                    return scope;
                }

                public ScopeFrameImpl getFrame() {
                    return frame;
                }

                public void run(ExecutionContext branchContext) throws BpelFault {
                    scope.run(branchContext);
                }
            });
        }
        ParallelBranches.run(context, this, work, completions);
    }

    /**
     * Each call makes a new frame from the context holding only the counter, an element named
     * after the counter whose text is the decimal value, e.g. 4.
     */
    private ScopeFrameImpl counterFrame(ExecutionContext context, long value) {
        ScopeFrameImpl frame = context.newFrame();
        VariableImpl counter = new VariableImpl(new VariableDefinitionImpl(counterName,
            VariableDefinition.Type.SCHEMA_TYPE, UNSIGNED_INT, null, null));
        counter.setValue(XmlValues.newElement(new QName(counterName), String.valueOf(value)));
        frame.declare(counter);
        return frame;
    }

    private long counterValue(ExecutionContext context, Expression expression) throws BpelFault {
        double value = expression.evaluateNumber(context);
        // Rejects NaN, negatives, fractions and values above Integer.MAX_VALUE: 2.5 or -1 fault,
        // while 7.0 returns 7.
        if (Double.isNaN(value) || value < 0 || value != Math.floor(value) || value > Integer.MAX_VALUE) {
            throw new BpelFault(BPELConstants.INVALID_EXPRESSION_VALUE, "'" + expression + "' of " + this
                                + " is not an unsigned integer: " + value);
        }
        return (long) value;
    }
}
