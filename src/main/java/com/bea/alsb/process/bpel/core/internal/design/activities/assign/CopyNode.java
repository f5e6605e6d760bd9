/*
 * Models one copy operation of an assign. Its from and to operands are child objects found by
 * type, while keep-source-element and display name are stored as properties and the description as
 * a documentation child. initializeDefault creates default operands through the ProcessModel
 * factory. setFrom and setTo replace any existing operand rather than adding a second one.
 * changeVariableName forwards a rename to the operands when they are FromNode or ToNode instances.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.IFrom;
import com.bea.alsb.process.bpel.core.design.activities.assign.ITo;
import com.bea.alsb.process.bpel.core.design.common.IDocumentationNode;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class CopyNode extends BPELDefaultProcessModelObject implements ICopy {

	public CopyNode(IProcessModel processModel, ISourceNode sourceNode) {
		super(processModel, sourceNode);
	}

	public void initializeDefault() {
		// The cast requires processModel to be a ProcessModel.
		IFrom from = (IFrom) ((ProcessModel)processModel).createProcessModelObject(NodeCode.NC_COPY_FROM_CODE, true);		
		setFrom(from);		
		ITo to = (ITo) ((ProcessModel)processModel).createProcessModelObject(NodeCode.NC_COPY_TO_CODE, true);		
		setTo(to);		
	}
	
	public boolean keepSourceElement() {
		String value = this.getStringProperty(PropertyCode.PC_KEEPSRC_ELEMENT_ON_COPY_CODE);
		// Only the exact string "yes" counts as true. Any other value, or no property at all,
		// gives false.
		return value != null ? value.equals("yes") : false;
	}

	public void setKeepSourceElement(boolean value) {
		if (value) {
			setPropertyFromDesignModel(PropertyCode.PC_KEEPSRC_ELEMENT_ON_COPY_CODE, "yes");
		} else {
			// False removes the property instead of writing another value, so absence and false
			// read back the same.
			removePropertyFromDesignModel(PropertyCode.PC_KEEPSRC_ELEMENT_ON_COPY_CODE);
		}
	}

	public IFrom getFrom() {
		return getFirstChild(IFrom.class);
	}

	public ITo getTo() {
		return getFirstChild(ITo.class);
	}

	public void setFrom(IFrom from) {
		IFrom old = getFrom();
		if (old != null) {
			removeProcessModelObject(old);
		}
		
		// Runs only when assertions are enabled. It rejects an operand that is a source-node
		// listener.
		assert !(from instanceof ISourceNode.Listener) : "Error expecting IExternalReceptor";
		addProcessModelObject(from);		
	}

	public void setTo(ITo to) {
		ITo old = getTo();
		if (old != null) {
			removeProcessModelObject(old);
		}
		
		assert !(to instanceof ISourceNode.Listener) : "Error expecting IExternalReceptor";
		addProcessModelObject(to);		
	}
	
	public String getDisplayName() {
		return getStringProperty(PropertyCode.PC_DISPLAY_NAME);
	}
	
	public void setDisplayName(String value) {
		setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, value);
	}
		
	public void changeVariableName(IVariable var, String oldName, String newName) {
		IFrom from = getFrom();
		// An IFrom that is not a FromNode is left unrenamed; the same holds for the to side.
		if (from instanceof FromNode) {
			((FromNode)from).changeVariableName(var, oldName, newName);
		}
		
		ITo to = getTo();
		if (to instanceof ToNode) {
			((ToNode)to).changeVariableName(var, oldName, newName);
		}
	}
	
	public String getDescription() {		
		IDocumentationNode documentNode = getFirstChild(IDocumentationNode.class);
		// Returns null when there is no documentation child.
		return documentNode != null ? documentNode.getDocument() : null;
	}
	
	public void setDescription(String description) {
		IDocumentationNode documentNode = getFirstChild(IDocumentationNode.class);
		if (documentNode == null) {
		 	// The documentation child is created lazily on the first set and inserted with a null
		 	// anchor.
		 	documentNode = (IDocumentationNode) ((ProcessModel)processModel).createProcessModelObject(
	    			NodeCode.NC_DOCUMENT_CODE, false);
		 	insertProcessModelObject(null, documentNode);
		}
		
		// Guards against the factory returning null, in which case the description is dropped.
		if (documentNode != null) {
			documentNode.setDocument(description);
		}		
	}	
}
