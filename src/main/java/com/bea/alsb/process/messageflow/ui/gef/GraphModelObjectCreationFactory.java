/*
 * Hands the GEF creation tool the object passed to the constructor, as is, on every request, and
 * reports the move-transfer class as its object type.
 */
package com.bea.alsb.process.messageflow.ui.gef;

import com.bea.alsb.process.common.core.graph.dnd.MoveGraphModelObjectTransfer;

import org.eclipse.gef.requests.CreationFactory;

public class GraphModelObjectCreationFactory implements CreationFactory {

	private Object object;
	
	public GraphModelObjectCreationFactory(Object object) {
		this.object = object;
	}
	
	public Object getNewObject() {
		return object;
	}

	public Object getObjectType() {
		return MoveGraphModelObjectTransfer.class;
	}

}
