/*
 * Runs an assign's copy and extension operations in turn against the current frame. Before an
 * operation first writes a variable, it snapshots that variable, so the whole assign can be rolled
 * back if any operation throws. On success it reports the names of the changed variables to the
 * listeners.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.state.messaging.Message;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

/**
 * Runs its copies and extension operations in order. The assign is atomic: when one fails, every variable it
 * changed gets its value back.
 */
final class AssignActivity extends Activity {
    private final List<Object> operations;

    /** @param operations CopyOperation and ExtensionOperation objects, in document order */
    AssignActivity(XmlObject element, List<Object> operations) {
        super(element);
        this.operations = operations;
    }

    void execute(ExecutionContext context) throws BpelFault {
        Set<String> changed = new LinkedHashSet<String>();
        // Keyed by variable in first-touch order, keeping only the first value seen: a variable
        // written twice rolls back to its value from before the assign. Message values are deep
        // copied because store changes a message's parts in place.
        Map<VariableImpl, Object> before = new LinkedHashMap<VariableImpl, Object>();
        try {
            for (Object operation : operations) {
                String target = operation instanceof CopyOperation
                    ? ((CopyOperation) operation).getTargetVariable()
                    : ((ExtensionOperation) operation).getTargetVariable();
                VariableImpl variable = target == null ? null : context.frame.lookup(target);
                if (variable != null && !before.containsKey(variable)) {
                    Object value = variable.getValue();
                    before.put(variable, value instanceof Message ? CopyOperation.copy((Message) value) : value);
                }
                String updated = operation instanceof CopyOperation
                    ? ((CopyOperation) operation).execute(context)
                    : ((ExtensionOperation) operation).execute(context);
                if (updated != null) {
                    changed.add(updated);
                }
            }
        } catch (BpelFault | RuntimeException e) {
            // Each touched variable gets its saved value back, including null for one that had no
            // value, before the fault propagates.
            for (Map.Entry<VariableImpl, Object> entry : before.entrySet()) {
                entry.getKey().setValue(entry.getValue());
            }
            throw e;
        }
        context.fireUpdated(this, changed);
    }
}
