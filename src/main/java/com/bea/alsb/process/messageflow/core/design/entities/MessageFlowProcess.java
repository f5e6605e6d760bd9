/*
 * Models the root entity group of a message flow process, built from the process model and its
 * source node. It reports the message flow process type and refuses every structural edit, so the
 * root cannot be broken, copied, cut, deleted, moved or pasted.
 */
package com.bea.alsb.process.messageflow.core.design.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.internal.design.common.EntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.MessageFlowProcessType;

/**
 * The top-level entity group of a message flow process
 */
public class MessageFlowProcess extends EntityGroup {

	public MessageFlowProcess(IProcessModel root, ISourceNode node) {
		super(root, node);
	}

	public POType getPOType() {
		// A new type object is returned on each call rather than a shared one.
		return new MessageFlowProcessType();
	}

	/*
	 * Entity restrictions
	 */
	
	public boolean canBreak() {
	    return false;
  }

  public boolean canCopy() {
	    return false;
  }

  public boolean canCut() {
    return false; 
  }

  public boolean canDelete() {
    return false;
  }

	public boolean canMove(IProcessModelObject source, IProcessModelObject destination) {
    return false; 
  }

  public boolean canPaste() {
	    return false;
  }


}
