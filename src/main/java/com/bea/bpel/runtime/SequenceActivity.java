/*
 * Runs its child activities in list order on the same context. When a child's run throws, the
 * remaining children are skipped and the exception leaves execute.
 */
package com.bea.bpel.runtime;

import java.util.List;

import org.apache.xmlbeans.XmlObject;

/**
 * Runs its activities one after the other.
 */
final class SequenceActivity extends Activity {
    private final List<Activity> activities;

    SequenceActivity(XmlObject element, List<Activity> activities) {
        super(element);
        this.activities = activities;
    }

    void execute(ExecutionContext context) throws BpelFault {
        for (Activity activity : activities) {
            activity.run(context);
        }
    }
}
