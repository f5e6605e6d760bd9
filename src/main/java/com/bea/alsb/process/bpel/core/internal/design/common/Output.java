/*
 * Gives the IOutput type a concrete CommunicationData node; the constructor only passes the model
 * and source node to the superclass.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.common.IOutput;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class Output extends CommunicationData implements IOutput {

	public Output(IProcessModel processModel, ISourceNode localSourceNode) {
		super(processModel, localSourceNode);
	}
	
}
