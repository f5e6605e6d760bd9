/*
 * Editor-side node that wraps one BranchType entry of a conditional router's branch table,
 * together with the enclosing BranchNodeType, and keeps its diagnostics current. setElement binds
 * the XML, applies any pending copy, fills in a missing name, flow, operator and value, and then
 * validates; updateName and copy also revalidate. validate checks the name and the value through
 * RouterValidator and walks the sibling branch nodes of the parent ConditionalFlowSourceNode.
 * During that walk it removes duplicate-label errors raised for the previous name and flags
 * siblings that now share the current name. prevName carries the last validated name from one
 * validate call to the next, so the cleanup only works if validate runs after each rename.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.ConditionalFlowBranchNodeType;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.RouterText;
import com.bea.wli.sb.pipeline.RouterValidator;
import com.bea.wli.sb.pipeline.config.BranchNodeType;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.stages.config.OperatorType;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.xmlbeans.XmlObject;

/**
 * Represents the "Branch" node for a conditional-flow message flow.
 */
public class ConditionalFlowBranchSourceNode extends MessageFlowBranchSourceNode {

	/**
	 * The branch XML this node edits; null when built through the manager-only constructor, until
	 * setElement binds it.
	 */
	private BranchType element;
	/**
	 * The enclosing branch node XML, passed to validateBranchValue together with the branch.
	 */
	private BranchNodeType bntElement;
	/**
	 * Name as of the last binding or validation; validate matches stale duplicate-label messages
	 * on siblings by this name, then overwrites it with the current name.
	 */
	private String prevName = null;
	
	private ConditionalFlowBranchSourceNode() {
		super(null);		
	}
	
	public ConditionalFlowBranchSourceNode(ISourceManager manager) {
		this(manager, null, null, null, null);
	}
	
	public ConditionalFlowBranchSourceNode(ISourceManager manager, ISourceNode parent, BranchType element, BranchNodeType bntElement, RouterType routerElement) {
		super(manager, parent, element, routerElement);
		this.element = element;
		this.bntElement = bntElement;

		if (element != null) {
			prevName = element.getName();
		}
	}
	
	public POType getPOType() {
		return new ConditionalFlowBranchNodeType();
	}

	public BranchType getElement() {
		return element;
	}

	public void setElement(BranchType element, BranchNodeType bntElement, RouterType routerElement) {
		this.element = element;
		this.bntElement = bntElement;
		this.routerElement = routerElement;

		// copy runs before the defaults so that copied values win and defaults only fill what is
		// still unset; copy also validates, so validation runs twice here, before and after the
		// defaults.
		copy();

		// Every unnamed branch gets "branch1" with no check against siblings; any clash is left
		// for validate to report.
		if (!element.isSetName()) {
			element.setName("branch1");
		}

		prevName = element.getName();

		if (!element.isSetFlow()) {
			addNewFlow();
		}
		
		// Operator and value are given defaults so the element never leaves setElement with either
		// one null.
		if(element.getOperator() == null) {
			element.setOperator(OperatorType.EQUALS);
		}
		
		if(element.getValue() == null) {
			element.setValue("");
		}
		
		updateDiagnostics(validate());
	}

	public void updateName(String name) {
		getElement().setName(name);
		// Location is refreshed before revalidating; the validation also updates duplicate-label
		// markers on sibling branches.
		updateLocation();
		updateDiagnostics(validate());
	}
	
	protected void addNewFlow() {
		element.addNewFlow();
	}

	/**
	 * A non-null source is read as a BranchType, and a ClassCastException follows for any other
	 * type; null falls back to the bound element.
	 */
	protected PipelineFlowType getFlow(XmlObject source) {
		if (source != null) {
			return ((BranchType) source).getFlow();
		}
		else {
			return element.getFlow();
		}
	}

	/**
	 * When a copy is pending, its operator, value and flow overwrite the element; its name is
	 * taken only if set, so an unnamed copy keeps the current name.
	 */
	protected void copy() {
		if (copy != null) {
			BranchType copyBranchElement = (BranchType) copy;
			element.setOperator(copyBranchElement.getOperator());
			element.setValue(copyBranchElement.getValue());
			if(copyBranchElement.isSetName()) {
				element.setName(copyBranchElement.getName());
			}
			element.setFlow(copyBranchElement.getFlow());
		}
		super.copy();
		updateDiagnostics(validate());
	}
	
	protected boolean isSetFlow(XmlObject source) {
		if (source != null) {
			return ((BranchType) source).isSetFlow();
		}
		else {
			return element.isSetFlow();
		}
	}

	/**
	 * Branches carry no error handler, so these overrides return null, "" or false, and the
	 * setters do nothing.
	 */
	protected PipelineType addNewErrorHandler() {
		return null;
	}

	protected String getErrorHandler(XmlObject source) {
		return "";
	}

	protected boolean isSetErrorHandler(XmlObject source) {
		return false;
	}

	protected void removeErrorHandler() {
	}

	protected void setErrorHandler(String ref) {
	}

	public Diagnostics validate() {
		Diagnostics diagnostics;
		
		// The manager's model must be a ServiceObject: its service ref labels the diagnostics and
		// its core entry configures the validator.
		ServiceObject serviceObject = (ServiceObject) manager.getModel(); 
		diagnostics = new Diagnostics(serviceObject.getServiceRef());

		String name = element.getName();
		RouterValidator validator = new RouterValidator(serviceObject.getServiceDefinition().getCoreEntry());
		validator.validateBranchName(name, diagnostics, null, null, null);
		
		// The duplicate scan runs only for non-empty names.
		if(name != null && name.length() > 0) {
			boolean foundDuplicate = false;
			String errorDiagnostic = RouterText.VALIDATE_DUPLICATE_BRANCH_LABEL.get(Locale.getDefault(), new Object[] { name });
			// Built up front but added to this node's result only if some sibling has the same
			// name.
			Diagnostic currentNamesDiagnostic = Diagnostic.mkCannotCommit(0, null, errorDiagnostic, null);
			
			// The parent must be a ConditionalFlowSourceNode; any other parent type throws
			// ClassCastException here.
			ConditionalFlowSourceNode cfsn = (ConditionalFlowSourceNode)getParent();
			// Message text for the previous name; existing diagnostics are matched against it by
			// description.
			String errorDiagnostic2 = RouterText.VALIDATE_DUPLICATE_BRANCH_LABEL.get(Locale.getDefault(), new Object[] { prevName });
			
			for(ISourceNode childSourceNode : cfsn.getChildren()) {
				if(!(childSourceNode instanceof ConditionalFlowBranchSourceNode)) {
					continue;
				} 
				ConditionalFlowBranchSourceNode branchSourceNode = (ConditionalFlowBranchSourceNode)childSourceNode;											
				// Iterates over a copy so that entries can be removed from the live diagnostics
				// list while walking it.
				ArrayList<IDiagnostics.IDiagnostic> iDiagnosticsCopy = new ArrayList<IDiagnostics.IDiagnostic>();
				iDiagnosticsCopy.addAll(childSourceNode.getDiagnostics().getDiagnostics());
				
				for(IDiagnostics.IDiagnostic iDiagnostics : iDiagnosticsCopy) {
					// Clean up duplicate-name diagnostics raised for the previous name
					if(iDiagnostics.getDescription().equals(errorDiagnostic2)) {
						// Cleanup runs before the self-skip below, so this node also loses its
						// stale marker for the old name.
						childSourceNode.getDiagnostics().getDiagnostics().remove(iDiagnostics);
					}
				}
				
				// Skipping self keeps a branch from counting as a duplicate of itself.
				if(childSourceNode == this) {
					continue;
				}
				
				// Example: renaming branch2 to "branch1" while a sibling is named branch1 removes
				// the "branch2" markers from every branch, gives the sibling the "branch1" error,
				// and adds currentNamesDiagnostic to this node's result.
				if(branchSourceNode.getElement() != null && branchSourceNode.getElement().getName() != null
						&& branchSourceNode.getElement().getName().equals(name)) {
					foundDuplicate = true;
					branchSourceNode.addErrorDiagnostic(errorDiagnostic);
				}
				
				// Apply diagnostics for any branch which is not being modified
				branchSourceNode.updateDiagnostics();
			}
			
			if(foundDuplicate) {
				diagnostics.add(currentNamesDiagnostic);
			}
		}
		
		// The value is checked whatever the outcome of the name checks.
		validator.validateBranchValue(element, bntElement, diagnostics, null, null);
		
		// Recording the name here lets the next validate clear the markers raised for it.
		prevName = name;
		
		return diagnostics;
	}
}
