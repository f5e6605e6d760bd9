/*
 * Keeps replies paired with exits as children are inserted into a process model. When a reply is
 * inserted into a sequence, an exit is created and inserted through insertEntity unless the reply
 * closes a top-level or receive-holding sequence or is already followed by an exit. An exit
 * inserted directly after another exit is removed again, so exits do not stack. The helpers read
 * only the reply's parent and siblings.
 */
package com.bea.alsb.process.flow.core.internal.design;

import com.bea.alsb.process.bpel.core.design.activities.IExit;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IReceive;
import com.bea.alsb.process.bpel.core.design.activities.IReply;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.types.ExitType;
import com.bea.alsb.process.common.core.design.IProcessModelObject;

import java.util.List;

public class ReplyExitMetadata {
      
      public ReplyExitMetadata() {
      }
      
	/**
	 * Adds an exit after an inserted reply unless the reply ends the process or is
	 * already followed by an exit; removes an exit inserted right after another exit.
	 */
    public void childInserted(IProcessModelObject parent, IProcessModelObject previous, IProcessModelObject child) {
         if (child instanceof IReply) {
            // The exit is created for every inserted reply, even when the checks below decide not
            // to insert it.
            IExit exit = (IExit)parent.getProcessModel().getFactory().createProcessModelObject(new ExitType());
			if (!isLastReplyOfProcess((IReply) child) && 
				!isExitNextActivity((IReply) child)) {
					appendExit(exit, parent, (IReply)child);
			}
         } else if (child instanceof IExit && previous instanceof IExit) {
			// Removes the newly inserted exit and keeps the earlier one.
			child.removeFromParent();
         }
  
    }

        private void appendExit(IExit exit, IProcessModelObject parent, IReply reply) {
            // A reply whose parent is not a sequence gets no exit.
            if (parent instanceof ISequence) {
               ((ISequence)parent).insertEntity(reply,  exit);
            }
        }
        
        /**
         * Example: a sequence of receive, assign and reply ending with that reply returns true. A
         * sequence holding only the reply returns false, because it needs more than one child.
         */
        private boolean isLastReplyOfProcess(IReply reply) {
        	IProcessModelObject sequence = reply.getParent();
        	if (sequence != null && sequence instanceof ISequence) {
        		IProcessModelObject receiveSequence = sequence.getParent();
        		if ((receiveSequence != null && receiveSequence instanceof IProcess) ||
        			sequence.getFirstChild(IReceive.class) != null) {
        			int numChildren = sequence.getChildren().size();
        			
        			if (numChildren > 1) {
        				if (sequence.getChildren().get(numChildren - 1) == reply) {
        					return true;
        				}
        			}
        		}
        	}
        	
			return false;	
        }
        
        /**
         * The reply must have a parent. Siblings are matched by identity, and a reply that is the
         * last child returns false.
         */
        private boolean isExitNextActivity(IReply reply) {
        	List<? extends IProcessModelObject> children = reply.getParent().getChildren();
			for (int pos = 0; pos < children.size(); pos++) {
				if (children.get(pos) == reply) {
					if (pos + 1 < children.size()) {
						if (children.get(pos + 1) instanceof IExit) {
							return true;
						}
					}
				}
			}        	
			return false;
        }
  }
