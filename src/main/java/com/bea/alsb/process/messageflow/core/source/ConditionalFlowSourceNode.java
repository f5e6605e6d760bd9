/*
 * Editor node for a conditional-flow router (a BranchNodeType), whose children are branch nodes
 * and a default node built from its branch table. addBranch and addDefault wrap existing XML.
 * insert places a child node and, for a branch node outside a copy, also creates matching XML in
 * the branch table with a fresh unique name. setElement binds the XML, adds a context if one is
 * missing and, when there is no branch table, creates one and gives a new branch and a new default
 * branch to the first two children. The node also serves as an expression context through a helper
 * that is created lazily and disposed in releaseResources.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.ConditionalFlowType;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.RouterValidator;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchTableType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.DefaultBranchType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.stages.config.StageContextType;

import java.util.HashSet;
import java.util.Set;

/**
 * Represents a "ConditionalFlow" (router) node.
 */
public class ConditionalFlowSourceNode extends FlowSourceNode implements IExpressionContextSourceNode {

	/**
	 * Created on the first getContext call and disposed in releaseResources.
	 */
	private ExpressionContextSourceNodeUtil contextUtil;

	private ConditionalFlowSourceNode() {
		super(null);		
	}
	
	public ConditionalFlowSourceNode(ISourceManager manager) {
		this(manager, null, null, null);
	}
	
	public ConditionalFlowSourceNode(ISourceManager manager, ISourceNode parent, BranchNodeType element, RouterType routeElement) {
		super(manager, parent, element, routeElement);
	}

	public void addBranch(BranchType element) {
		ConditionalFlowBranchSourceNode cfbsn = new ConditionalFlowBranchSourceNode(manager, this, element, this.element, routeElement);
		children.add(cfbsn);
		// Validating right away also refreshes duplicate-label markers on branch siblings already
		// added.
		cfbsn.updateDiagnostics(cfbsn.validate());
	}
	
	public void addDefault(DefaultBranchType element) {
		ConditionalFlowDefaultSourceNode cfdsn = new ConditionalFlowDefaultSourceNode(manager, this, element, routeElement);
		// No validation follows here, since the default node's validate returns null.
		children.add(cfdsn);
	}
	
	public void insert(ISourceNode before, ISourceNode node) {
		// If before is not a child, indexOf gives -1, so the node goes to position 0; the same
		// index is passed to insertNewBranch, so child order and branch-array order move together.
		int index = children.indexOf(before) + 1;
		children.add(index, node);
		// XML is created only when the router is bound, no copy is pending and the node is a
		// branch; other nodes are only added to children.
		if (element != null && copy == null && node instanceof ConditionalFlowBranchSourceNode) {
			ConditionalFlowBranchSourceNode branchSourceNode = (ConditionalFlowBranchSourceNode)node;

			BranchType newBranch = element.getBranchTable().insertNewBranch(index);
			
			// The suffix is the smallest unused one: with branches named branch1 and branch3,
			// suffix 1 is taken and 2 is free, giving "branch2".
			String prefix = "branch";
			Set<String> branchNumbers = new HashSet<String>();
			for (BranchType branch : element.getBranchTable().getBranchArray()) {
				branchNumbers.add(branch.getName());
			}

			int suffix = 1;
			while (branchNumbers.contains(prefix+suffix)) {
				suffix++;
			}
			
			newBranch.setName(prefix+suffix);
			// setElement on the branch applies any copy, fills its defaults and validates it
			// against its siblings.
			branchSourceNode.setElement(newBranch, this.element, routeElement);	
		}
	}

	public POType getPOType() {
		return new ConditionalFlowType();
	}

	public void setElement(BranchNodeType element, RouterType routeElement) {
		this.element = element;
		this.routeElement = routeElement;
		
		copy();
		
		// prevName is an inherited field, refreshed after copy may have changed the name.
		prevName = element.getName();
		
		if (!element.isSetContext()) {
			element.addNewContext();
		}

		BranchTableType branchTableElement = element.getBranchTable();
		boolean newBranch = branchTableElement == null;
		// With no branch table, the first two children must be a branch node and a default node in
		// that order, or these casts fail.
		if (newBranch) {
			branchTableElement = element.addNewBranchTable();
			((ConditionalFlowBranchSourceNode) children.get(0)).setElement(branchTableElement.addNewBranch(), element, routeElement);
			((ConditionalFlowDefaultSourceNode) children.get(1)).setElement(branchTableElement.addNewDefaultBranch(), routeElement);
		}
	}
	
	public Diagnostics validate() {
		// Adds the branch-table checks to the base diagnostics; element must be bound, since its
		// branch table is read directly.
		Diagnostics diagnostics = super.validate();
		
		BranchTableType branchTableElement = element.getBranchTable();
		ServiceObject serviceObject = (ServiceObject) manager.getModel(); 
		RouterValidator validator = new RouterValidator(serviceObject.getServiceDefinition().getCoreEntry());
		validator.validateCondBranchTable(branchTableElement, diagnostics, null, null, element);
		
		return diagnostics;
	}

	public IExpressionContext getContext() {
		if (contextUtil == null) {
			contextUtil = new ExpressionContextSourceNodeUtil(this);
		}
		return contextUtil.getContext();
	}

	public StageContextType getStageContextType() {
		return element.getContext();
	}

	/**
	 * Conditional-flow nodes report neither fault nor outbound support.
	 */
	public boolean isFaultSupported() {
		return false;
	}

	public boolean isOutboundSupported() {
		return false;
	}

	protected void releaseResources() {
		super.releaseResources();
		if (contextUtil != null) {
			// The helper is disposed only if getContext ever created it.
			contextUtil.dispose();
		}
	}
}
