/*
 * Source node for the default branch of an operational flow, wrapping a DefaultBranchType that has
 * only a flow. It follows the operation-branch node without the name, operator or value handling.
 * setElement binds the element, applies any saved copy and makes sure a flow exists. The
 * error-handler hooks do nothing, and validate returns null.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.OperationalFlowDefaultNodeType;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouterType;

import org.apache.xmlbeans.XmlObject;

public class OperationalFlowDefaultSourceNode extends MessageFlowBranchSourceNode {

	private DefaultBranchType element;

    private OperationalFlowDefaultSourceNode() {
        super(null);
    }

    /**
     * Builds an unbound node with no parent, element or router.
     */
    public OperationalFlowDefaultSourceNode(ISourceManager manager) {
        this(manager, null, null,null);
    }

	public OperationalFlowDefaultSourceNode(ISourceManager manager,ISourceNode parent, DefaultBranchType element, RouterType routerElement) {
		super(manager,parent,element,routerElement);
		this.element = element;
	}

	@Override
	public POType getPOType() {
		return new OperationalFlowDefaultNodeType();
	}

	@Override
	public DefaultBranchType getElement() {
		return element;
	}

	/**
	 * copy() runs first so that a flow from the saved copy is kept. A new flow is added only when
	 * neither the element nor the copy supplied one.
	 */
	public void setElement(DefaultBranchType element, RouterType routerElement){
		this.element=element;
		this.routerElement=routerElement;
		copy();
		if (!element.isSetFlow()) addNewFlow();
	}

	protected void addNewFlow() {
		element.addNewFlow();
	}
	
	/**
	 * When a node is given, the flow is read from that default branch; null means this node's own
	 * element.
	 */
	@Override
	protected PipelineFlowType getFlow(XmlObject node) {
		if (node != null)
			return ((DefaultBranchType) node).getFlow();
		return element.getFlow();
	}

	/**
	 * Only the flow is carried over from the saved copy before the superclass finishes the copy.
	 */
	@Override
	protected void copy() {
		if (copy!=null) {
			DefaultBranchType branchType=(DefaultBranchType) copy;
			element.setFlow(branchType.getFlow());
		}
		super.copy();
	}
	
	
    protected boolean isSetFlow(XmlObject branchType) {
        if (branchType != null)
            return ((DefaultBranchType) branchType).isSetFlow();
        return element.isSetFlow();
    }

    protected PipelineType addNewErrorHandler() {
        return null;
    }

    protected boolean isSetErrorHandler(XmlObject node) {
        return false;
    }

    protected void removeErrorHandler() {
    }

    protected void setErrorHandler(String name) {
    }

    protected String getErrorHandler(XmlObject node) {
        return "";
    }
    
	public Diagnostics validate() {
		return null;
	}
}
