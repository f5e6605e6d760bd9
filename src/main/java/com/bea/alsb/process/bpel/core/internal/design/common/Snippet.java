/*
 * A plain process-model object with no state or behavior of its own; it only hands the model and
 * source node to BPELDefaultProcessModelObject.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Snippet extends BPELDefaultProcessModelObject {
	
	public Snippet(IProcessModel processModel, ISourceNode localSourceNode) {
		super(processModel, localSourceNode);		
	}
	
}
