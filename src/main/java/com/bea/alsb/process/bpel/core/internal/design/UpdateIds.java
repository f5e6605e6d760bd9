/*
 * Numbers the objects of a process model tree, giving each displayed object an id counted
 * separately per kind. updateIds resets the counters and walks the tree depth first from the
 * model, parents before children. Each object that has a display name, other than the process
 * itself, gets the next count for the class of its POType, and a sequence is numbered only when
 * its parent is a flow.
 */
package com.bea.alsb.process.bpel.core.internal.design;

import com.bea.alsb.process.bpel.core.design.activities.IFlow;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDisplayName;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateIds {
    
    /**
     * Counters are keyed by the runtime class of a POType rather than the POType value, so POType
     * instances of one class share a count. The map is replaced on each updateIds call.
     */
    private Map<Class,Integer> counts;
    
    /**
     * Synchronized because counts is instance state rebuilt and mutated during each walk.
     */
    public synchronized void updateIds(ProcessModel model) {
        counts = new HashMap<Class,Integer>();
        handle(model);
    }

    
    private void setId(DefaultProcessModelObject child) {
        child.setId(increment(child.getPOType()));
    }
    
    private void handle(DefaultProcessModelObject child) {
        if (child instanceof IHasDisplayName
                && !(child instanceof IProcess)
                
        ) {
            // Filter out the non-displayed Sequence values based on the Parent type
            if (child instanceof ISequence) {
                DefaultProcessModelObject parent = child.getParent();
                if (parent!=null && parent instanceof IFlow) {
                    setId(child);
                }
            } else {
                setId(child);
            }
        } 
        // Children are visited even when this object got no id, so descendants of the process or
        // of an unnumbered sequence are still numbered.
        List<DefaultProcessModelObject> children = child.getChildren();
        if (children != null) {
            for (DefaultProcessModelObject grandchild: children) {
                handle(grandchild);
            }
        }
    }
    
    /**
     * Returns 1 for the first object of a kind and one more on each later call; three objects
     * whose POTypes share a class get 1, 2 and 3. A null type always yields 1 without touching
     * counts. Reads counts, so it needs updateIds to have created the map first.
     */
    public int increment(POType type) {
        if (type == null) return 1;
        Integer count = counts.get(type.getClass());
        if (count==null) {
            counts.put(type.getClass(), 1);
            return 1;
        }
        int countI = count.intValue();
        countI += 1;
        counts.put(type.getClass(), countI);
        return countI;
    }

}
