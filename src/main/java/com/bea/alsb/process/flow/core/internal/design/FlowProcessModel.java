/*
 * Extends the generic process model for flow documents by supplying flow-specific metadata and
 * flow-specific model objects for source nodes. When source nodes are turned into model objects,
 * their node code selects a flow activity or info class, and unknown codes fall back to the base
 * model. Insertions and removals of children are forwarded to the flow metadata so it tracks the
 * model tree. A static block, run once when the class loads, registers each flow class against the
 * same node code the factory uses for it.
 */
package com.bea.alsb.process.flow.core.internal.design;

import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.internal.design.NodeCodeRegistry;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.source.IBPELSourceManager;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.internal.design.activities.FlowInvoke;
import com.bea.alsb.process.flow.core.internal.design.activities.FlowProcess;
import com.bea.alsb.process.flow.core.internal.design.activities.FlowReceive;
import com.bea.alsb.process.flow.core.internal.design.activities.FlowReply;
import com.bea.alsb.process.flow.core.internal.design.activities.invoke.FlowInfoChild;
import com.bea.alsb.process.flow.core.internal.design.activities.invoke.InvokeInfo;
import com.bea.alsb.process.flow.core.internal.design.activities.invoke.Service;
import com.bea.alsb.process.flow.core.internal.design.activities.process.ImportInfo;
import com.bea.alsb.process.flow.core.internal.design.activities.process.SchemaImport;
import com.bea.alsb.process.flow.core.internal.design.activities.process.WSDLImport;
import com.bea.alsb.process.flow.core.internal.design.activities.receive.ReceiveInfo;
import com.bea.alsb.process.flow.core.internal.design.activities.receive.WSDLRef;

import org.eclipse.core.resources.IFile;

public class FlowProcessModel extends ProcessModel
{
	/**
	 * Calls init on the flow metadata only after the base constructor has finished.
	 */
	public FlowProcessModel(IFile file, IBPELSourceManager sourceManager)
	{
		super(file, sourceManager);
		
		((FlowProcessMetadata)processMetadata).init();
	}
	
	/**
	 * Overrides the base factory so the model's metadata is flow-aware and holds a reference back
	 * to this model.
	 */
	protected IProcessMetadata createProcessMetadata(IFile resource)
	{
		return new FlowProcessMetadata(resource, this);
	}

	/**
	 * Builds the model object for one source node from its node code; for example, NC_REPLY_CODE
	 * yields a FlowReply bound to this model and that node.
	 */
	protected IProcessModelObject createProcessModelObject(NodeCode code, ISourceNode sourceNode)
	{
		switch (code)
		{
			case NC_PROCESS_CODE:
				return new FlowProcess(this,sourceNode);
			case NC_RECEIVE_CODE:
				return new FlowReceive(this,sourceNode);
			case NC_INVOKE_CODE:
				return new FlowInvoke(this,sourceNode);
			case NC_REPLY_CODE:
				return new FlowReply(this,sourceNode);
			case NC_INVOKEINFO_CODE:
				return new InvokeInfo(this,sourceNode);
			case NC_SERVICE_CODE:
				return new Service(this,sourceNode);
			case NC_FLOWINFO_CODE:
				return new FlowInfoChild(this,sourceNode);
			case NC_RECEIVEINFO_CODE:
				return new ReceiveInfo(this,sourceNode);
			case NC_WSDL_CODE:
				return new WSDLRef(this,sourceNode);
			case NC_PROCESS_IMPORT_INFO:
				return new ImportInfo(this,sourceNode);
			case NC_PROCESS_WSDL_IMPORT:
				return new WSDLImport(this,sourceNode);
			case NC_PROCESS_SCHEMA_IMPORT:
				return new SchemaImport(this,sourceNode);
		}
		
		// Codes with no flow-specific class, such as any not listed above, are built by the base
		// model.
		return super.createProcessModelObject(code, sourceNode);
	}
	
	/**
	 * Delegates entirely to the flow metadata, passing afterChild through unchanged.
	 */
	public void childInserted(IProcessModelObject parent, IProcessModelObject child, IProcessModelObject afterChild)
	{
		((FlowProcessMetadata)processMetadata).childInserted(parent, child, afterChild);
	}

	/**
	 * Delegates entirely to the flow metadata.
	 */
	public void childRemoved(IProcessModelObject parent, IProcessModelObject child)
	{
		((FlowProcessMetadata)processMetadata).childRemoved(parent, child);
	}
	
	/**
	 * Pairs each of the twelve classes created in createProcessModelObject with the same code that
	 * creates it there.
	 */
	static
	{
		NodeCodeRegistry.register(FlowProcess.class, NodeCode.NC_PROCESS_CODE);
		NodeCodeRegistry.register(FlowReply.class, NodeCode.NC_REPLY_CODE);
		NodeCodeRegistry.register(FlowInvoke.class, NodeCode.NC_INVOKE_CODE);
		NodeCodeRegistry.register(FlowReceive.class, NodeCode.NC_RECEIVE_CODE);
		
		NodeCodeRegistry.register(FlowInfoChild.class, NodeCode.NC_FLOWINFO_CODE);
		NodeCodeRegistry.register(ReceiveInfo.class, NodeCode.NC_RECEIVEINFO_CODE);
		NodeCodeRegistry.register(WSDLRef.class, NodeCode.NC_WSDL_CODE);
		NodeCodeRegistry.register(WSDLImport.class, NodeCode.NC_PROCESS_WSDL_IMPORT);
		NodeCodeRegistry.register(SchemaImport.class, NodeCode.NC_PROCESS_SCHEMA_IMPORT);
		NodeCodeRegistry.register(InvokeInfo.class, NodeCode.NC_INVOKEINFO_CODE);
		NodeCodeRegistry.register(ImportInfo.class, NodeCode.NC_PROCESS_IMPORT_INFO);
		NodeCodeRegistry.register(Service.class, NodeCode.NC_SERVICE_CODE);
	}
}
