/*
 * Locates the sequence around a model object and inspects its children, either to find an exit
 * placed right after the object or to tell whether a reply is the final step of the process's
 * top-level sequence. Positions are compared by object identity, not equality.
 */
package com.bea.alsb.process.bpel.core.internal.design.util;

import com.bea.alsb.process.bpel.core.design.activities.IExit;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.common.IEntityParent;

import java.util.List;

public class ExitUtils {

    /**
     * Returns the exit that directly follows the object in its parent sequence
     * 
     * @param object
     * @return IExit object or null
     */
    public static IExit findFollowingExit(IProcessModelObject object) {
        // Visits each child and returns the one right after the child identical to object when it
        // is an IExit; if object is the last child, or the next child is not an exit, the result
        // is null.
        ISequence parentSequence = getParentSequence(object);
        if (parentSequence != null) {
            List<? extends IProcessModelObject> childs = parentSequence.getChildren();
            if (childs != null && childs.size() != 0) {
                for (int i = 0; i < childs.size(); i++) {
                    if (childs.get(i) == object && i + 1 < childs.size()) {
                        if (childs.get(i + 1) instanceof IExit) {
                            return (IExit) childs.get(i + 1);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Get the parent sequence to the object
     * 
     * @param object
     * @return ISequence or null
     */
    public static ISequence getParentSequence(IProcessModelObject object) {
        // Entity parents are answered from their own children, returning their first child
        // sequence rather than searching upward.
        if (object instanceof IEntityParent) {
            return ((IEntityParent) object).getFirstChild(ISequence.class);
        }
        IProcessModelObject processModelObject = object.getParent();
        // Otherwise climbs the ancestors and returns the nearest sequence, or null once it passes
        // the root.
        while (processModelObject != null && !(processModelObject instanceof ISequence)) {
            processModelObject = processModelObject.getParent();
        }
        return (ISequence) processModelObject;
    }
    
    public static boolean isLastReplyInProcess(IProcessModelObject object) {
    	// True only for a reply that is the last child of a sequence whose direct parent is the
    	// process, that is, the final step of the process body; a reply nested any deeper gives
    	// false.
    	if (object instanceof IReply && (object.getParent() != null) && (object.getParent() instanceof ISequence)) {
    		ISequence sequence = (ISequence) object.getParent();
    		IProcessModelObject seqParent = sequence.getParent();
    		
    		if((seqParent != null) && (seqParent instanceof IProcess)) {
    			int seqStepCount = sequence.getChildren().size();
    			if (seqStepCount > 0) {
    				if (sequence.getChildren().get(seqStepCount - 1) == object) {
    					return true;	
    				}
    			}
    		}
    	}
    	
    	return false;
    }
}
