/*
 * Source node for one operation branch of an operational flow, wrapping a BranchType that has an
 * operator, a value, a name and a flow. setElement binds a new element, applies any saved copy to
 * it, fills in missing defaults and revalidates. validate checks the branch name and compares it
 * with the sibling branch nodes under the parent OperationalFlowSourceNode. It flags duplicate
 * names and clears stale duplicate messages raised under the previous name. A synchronizer
 * listener is registered while an element is bound and removed on release.
 */
package com.bea.alsb.process.messageflow.core.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.types.OperationalFlowBranchNodeType;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.RouterText;
import com.bea.wli.sb.pipeline.RouterValidator;
import com.bea.wli.sb.pipeline.config.BranchType;
import com.bea.wli.sb.pipeline.config.PipelineFlowType;
import com.bea.wli.sb.pipeline.config.PipelineType;
import com.bea.wli.sb.pipeline.config.RouterType;
import com.bea.wli.sb.stages.config.OperatorType;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.xmlbeans.XmlObject;

public class OperationalFlowBranchSourceNode extends MessageFlowBranchSourceNode {

	private BranchType element;
	/**
	 * Name of the branch at the last setElement or validate; validate uses it to find and remove
	 * duplicate-name messages raised under the old name.
	 */
	private String prevName=null;

	/**
	 * Anonymous listener whose getRefName returns null; the rest of its behaviour comes from
	 * SourceNode.SynchronizerListener.
	 */
	private SourceNode.SynchronizerListener synchronizerListener=new SourceNode.SynchronizerListener() {
		protected String getRefName() {
			return null;
		}
	};
	
    private OperationalFlowBranchSourceNode() {
        super(null);
    }

    /**
     * Builds an unbound node with no parent, element or router. Because element is null, no
     * synchronizer listener is registered and prevName stays null.
     */
    public OperationalFlowBranchSourceNode(ISourceManager manager) {
        this(manager, null, null,null);
    }

	public OperationalFlowBranchSourceNode(ISourceManager manager,ISourceNode parent, BranchType element, RouterType routerElement) {
		super(manager,parent,element,routerElement);
		this.element = element;
	    if (element!=null) {
	    	AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
	    	prevName=this.element.getName();
	    }
	}

	@Override
    protected void releaseResources() {
    	super.releaseResources();	
    	AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
    }
	
	@Override
	public POType getPOType() {
		return new OperationalFlowBranchNodeType();
	}

	@Override
	public BranchType getElement() {
		return element;
	}

	/**
	 * The listener is removed before it is added, so repeated calls leave it registered only once.
	 * copy() runs before the defaults, so values from a saved copy win. The defaults then fill
	 * only what is still missing: a flow, the EQUALS operator, an empty value, and, when a manager
	 * exists, the service's first operation as name. For example, with no name set and operations
	 * {"getQuote","submitOrder"}, the name becomes "getQuote".
	 */
	public void setElement(BranchType element, RouterType routerElement){
		this.element=element;
		this.routerElement=routerElement;
    	AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
    	AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
		copy();
	    this.prevName=this.element.getName();
		if (!element.isSetFlow()) addNewFlow();
		if (element.getOperator() == null) element.setOperator(OperatorType.EQUALS);
		if (element.getValue() == null) element.setValue("");
		if (!element.isSetName() && manager != null) element.setName(((ServiceObject) manager.getModel()).getOperations()[0]);
		updateDiagnostics(validate());
	}

	protected void addNewFlow() {
		element.addNewFlow();
	}
	
	/**
	 * When a node is given, the flow is read from that branch; null means this node's own element.
	 */
	@Override
	protected PipelineFlowType getFlow(XmlObject node) {
		if (node != null)
			return ((BranchType) node).getFlow();
		return element.getFlow();
	}
	
	/**
	 * Carries operator, value and flow from the saved copy into the current element, and the name
	 * only when the copy has one. The superclass then finishes the copy.
	 */
	@Override
	protected void copy() {
		if (copy!=null) {
			BranchType branchType=(BranchType) copy;
			element.setOperator(branchType.getOperator());
			element.setValue(branchType.getValue());
			if (branchType.isSetName())
				element.setName(branchType.getName());
			element.setFlow(branchType.getFlow());
		}
		super.copy();
	}

    protected boolean isSetFlow(XmlObject node) {
        if (node != null)
            return ((BranchType) node).isSetFlow();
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

	/**
	 * Builds diagnostics against the service reference and runs the router validator's name check.
	 * Then, for a non-null name, it checks for duplicates among sibling branches. It always ends
	 * with the no-WSDL check and records the name for the next run.
	 */
	public Diagnostics validate() {
		RouterValidator routerValidator=null;
		Diagnostics diag=null;
		ServiceObject serviceObject=(ServiceObject) manager.getModel();
		diag=new Diagnostics(serviceObject.getServiceRef());		
		String branchName= element == null ? null : element.getName();				
		routerValidator = new RouterValidator(serviceObject.getServiceDefinition().getCoreEntry());
		
		routerValidator.validateBranchName(branchName,diag,null,null,null);
		
		
		// validate duplicate branch
		if (branchName != null) {
			boolean error = false;
			
			// dupDesc is the duplicate text for the current name, and prevDesc the same text for
			// the previous name; messages are matched by exact description.
			String dupDesc = RouterText.VALIDATE_DUPLICATE_BRANCH_LABEL.get(Locale.getDefault(), new Object[] { branchName } );
			Diagnostic dupCannotCommitBranch = Diagnostic.mkCannotCommit(0, null, dupDesc, null);
			OperationalFlowSourceNode source=(OperationalFlowSourceNode) getParent();
			String prevDesc = RouterText.VALIDATE_DUPLICATE_BRANCH_LABEL.get(Locale.getDefault(), new Object[] { prevName } );

			// For every sibling branch, including this one, duplicate messages for the old name
			// are removed first. Then each other sibling whose name equals a non-empty branchName
			// gets a duplicate error, and this node is flagged. Example: renaming "a" to "b" while
			// a sibling is named "b" clears the "a" messages, adds the "b" error to that sibling,
			// and puts a cannot-commit entry in this node's result.
			for (ISourceNode node : source.getChildren()){
				if (!(node instanceof OperationalFlowBranchSourceNode)) continue;
				OperationalFlowBranchSourceNode splitterSourceNode=(OperationalFlowBranchSourceNode) node;
				// Iterates over a snapshot, so removing from the live diagnostics list does not
				// disturb the loop.
				ArrayList<IDiagnostics.IDiagnostic> list = new ArrayList<IDiagnostics.IDiagnostic>();
				list.addAll(node.getDiagnostics().getDiagnostics());
				for (IDiagnostics.IDiagnostic diagIter : list){
					if (diagIter.getDescription().equals(prevDesc))
						node.getDiagnostics().getDiagnostics().remove(diagIter);
				}
				// The self check comes after the cleanup, so this node's own stale messages are
				// cleared too but it is never reported as its own duplicate.
				if (node == this) continue;
				if (branchName.length() > 0 && splitterSourceNode.getElement() !=null && splitterSourceNode.getElement().getName() != null &&
					splitterSourceNode.getElement().getName().equals(branchName)) {
					error=true;
					splitterSourceNode.addErrorDiagnostic(dupDesc);
				}
				splitterSourceNode.updateDiagnostics();
			}
			// Only this node's returned diagnostics get the cannot-commit entry; siblings receive
			// plain error messages.
			if (error) diag.add(dupCannotCommitBranch);
		}
		routerValidator.validateOperBranchNoWSDL(null,diag,null);
		// Remembered so the next validation can clear the messages raised for this name.
		prevName=branchName;
		return diag;
	}


}
