/*
 * Mirrors a routing table XML element as a tree node. Its children are one case node for each
 * CaseType, in order, followed by an optional otherwise node for the default case. The constructor
 * either retypes an existing stage action and builds children from its cases and default case, or
 * creates a new table holding an empty expression. insert and removeChild keep the element's case
 * list aligned with the children by index. setElement rebinds each child to its matching case and
 * then calls copy().
 */
package com.bea.alsb.stages.routing.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.routing.ui.types.RoutingTableType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.routing.config.CaseType;
import com.bea.wli.sb.stages.routing.config.DefaultCaseType;
import com.bea.wli.sb.stages.routing.config.RoutingTableDocument;

import org.apache.xmlbeans.XmlObject;

/**
 * SourceNode class for RoutingTable
 */
public class RoutingTableSourceNode extends StageActionSourceNode implements
		IStageActionParent {

	/**
	 * Underlying element
	 */
	private RoutingTableDocument.RoutingTable element;

	private RoutingTableSourceNode() {
		super(null);
	}

	public RoutingTableSourceNode(ISourceManager manager) {
		this(manager, null, null);
	}

	/**
	 * Constructor
	 * @param manager source manager
	 * @param parent parent node
	 * @param stageAction used to create the <code>RoutingTable</code>
	 */
	public RoutingTableSourceNode(ISourceManager manager,
			ISourceNode parent, BaseActionType stageAction) {
		super(manager, parent);

		if (stageAction != null) {
			// changeType gives the stage action the RoutingTable schema type, so its cases and
			// default case can be read.
			this.element = (RoutingTableDocument.RoutingTable) stageAction.changeType(RoutingTableDocument.RoutingTable.type);
			for (CaseType caseType : this.element.getCaseArray()) {
				addChild(caseType);
			}
			// The default case child is added after every case child, so it ends up last, which
			// setElement relies on through lastElement.
			if (this.element.isSetDefaultCase())
				addChild(this.element.getDefaultCase());
		} else {
			this.element = RoutingTableDocument.RoutingTable.Factory.newInstance();
			this.element.addNewExpression();
		}

		// Runs after either branch, so the id comes from whichever element was set.
		setActionId(this.element);
	}

	public void addChild(final CaseType caseType) {
		RoutingTableCaseSourceNode nodeImpl = new RoutingTableCaseSourceNode(this.manager, this,
				caseType);
		this.children.add(nodeImpl);
		// Each new child validates itself at once, so its diagnostics are current from the start.
		nodeImpl.updateDiagnostics(nodeImpl.validate());
	}

	public void addChild(final DefaultCaseType otherwiseCaseType) {
		RoutingTableOtherwiseSourceNode nodeImpl = new RoutingTableOtherwiseSourceNode(this.manager, this,
				otherwiseCaseType);
		this.children.add(nodeImpl);
		nodeImpl.updateDiagnostics(nodeImpl.validate());
	}
	
	public POType getPOType() {
		return new RoutingTableType();
	}

	@Override
	public void insert(final ISourceNode prevSibling, final ISourceNode child) {
		// If prevSibling is not a child, indexOf gives -1 and the child goes to index 0.
		final int indexOf = this.children.indexOf(prevSibling) + 1;
		this.children.insertElementAt(child, indexOf);

		final StageActionSourceNode stageActionSourceNode = (StageActionSourceNode) child;
		// XML is only created here when there is no pending copy. A case child gets a new case at
		// the same index, and an otherwise child gets a new default case.
		if (this.element != null  && this.copy == null) {
			if (child instanceof RoutingTableCaseSourceNode)
				((RoutingTableCaseSourceNode) child).createElement(this.element
						.insertNewCase(indexOf));
			else if (child instanceof RoutingTableOtherwiseSourceNode)
				((RoutingTableOtherwiseSourceNode) child)
						.createElement(this.element.addNewDefaultCase());
		}
		// Diagnostics are refreshed for every inserted child, even when no XML was created for it.
		stageActionSourceNode.updateDiagnostics(stageActionSourceNode.validate());
	}

	public void removeChild(final ISourceNode child) {
		// The index is read before the child is removed from the list, because that position is
		// used to remove the matching case.
		final int indexOf = this.children.indexOf(child);
		if (child instanceof RoutingTableCaseSourceNode)
			this.element.removeCase(indexOf);
		else if (child instanceof RoutingTableOtherwiseSourceNode)
			this.element.unsetDefaultCase();
		this.children.remove(child);
		updateDiagnostics(validate());
	}

	@Override
	public RoutingTableDocument.RoutingTable getElement() {
		return this.element;
	}

	@Override
	public void setElement(final XmlObject element) {
		this.element = (RoutingTableDocument.RoutingTable) element;
		int i = 0;
		// Cases are bound to children 0 to n-1 by position. If a default case is set, it is bound
		// to the last child.
		for (CaseType caseType : this.element.getCaseArray()) {
			((RoutingTableCaseSourceNode) this.children.get(i)).setElement(caseType);
			i++;
		}
		if (this.element.isSetDefaultCase())
			((RoutingTableOtherwiseSourceNode) this.children.lastElement()).setElement(this.element.getDefaultCase());
		// copy() runs only after all children have been rebound to the new element.
		copy();
	}
	
  @Override
  protected ActionSeqType getActions() {
    // Returns null, so the table node supplies no ActionSeqType of its own.
    return null;
  }

}
