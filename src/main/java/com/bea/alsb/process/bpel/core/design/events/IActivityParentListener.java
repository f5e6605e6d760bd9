/*
 * Adds one callback, nodeSet, to the process model listener; it receives the entity parent and the
 * entity that was placed into it.
 */
package com.bea.alsb.process.bpel.core.design.events;

import com.bea.alsb.process.common.core.design.common.IEntityParent;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;

public interface IActivityParentListener extends IProcessModelObjectListener {
	
	public void nodeSet(IEntityParent parent, IEntity child);
}
