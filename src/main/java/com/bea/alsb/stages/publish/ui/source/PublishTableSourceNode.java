/*
 * Keeps a tree of source nodes in step with a publish routing table: one child per case, then at
 * most one otherwise child for the default case. The constructor builds the children from an
 * existing table, or starts a new table with one expression and no cases. insert and removeChild
 * change the child list and the table together, and setElement rebinds every child to a
 * replacement table. A child's position also serves as its case index, so every case child must
 * stay ahead of the otherwise child.
 */
package com.bea.alsb.stages.publish.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.model.IStageActionParent;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishTableType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.publish.config.CaseType;
import com.bea.wli.sb.stages.publish.config.DefaultCaseType;
import com.bea.wli.sb.stages.publish.config.RoutingTableDocument.RoutingTable;

import org.apache.xmlbeans.XmlObject;

public class PublishTableSourceNode extends StageActionSourceNode implements IStageActionParent {

	private RoutingTable element;

	@SuppressWarnings("unused")
	private PublishTableSourceNode() {
		super(null);
	}

	public PublishTableSourceNode(ISourceManager manager) {
		this(manager, null, null);
	}

	public PublishTableSourceNode(ISourceManager manager, ISourceNode parent, BaseActionType element) {
		super(manager, parent);
		if (element != null) {
			// changeType retypes the generic action as a routing table so that its cases and
			// default case can be read.
			this.element = (RoutingTable) element.changeType(RoutingTable.type);
			for(CaseType caseType : this.element.getCaseArray()) {
				addChild(caseType);
			}
			if (this.element.isSetDefaultCase()) {
				addChild(this.element.getDefaultCase());
			}
		} else {
			// With no element given, a fresh table with one expression and no cases is made, so no
			// children are added.
			this.element = RoutingTable.Factory.newInstance();
			this.element.addNewExpression();
		}
		
		setActionId(this.element);
	}
	
	public void addChild(CaseType caseType) {
		PublishTableCaseSourceNode node = new PublishTableCaseSourceNode(manager, this, caseType); 
		children.add(node);
		// Each new child is validated at once so that its diagnostics are current from the start.
		node.updateDiagnostics(node.validate());
	}

	public void addChild(DefaultCaseType defaultCaseType) {
		PublishTableOtherwiseSourceNode node = new PublishTableOtherwiseSourceNode(manager, this, defaultCaseType); 
		children.add(node);
		node.updateDiagnostics(node.validate());
	}

	public POType getPOType() {
		return new PublishTableType();
	}

	public void insert(ISourceNode refNode, ISourceNode newNode) {
		// The new node goes right after refNode. If refNode is absent, indexOf gives -1 and the
		// node lands at position 0. For example, with refNode at position 1, a new case goes to
		// child position 2 and case index 2.
		int i = children.indexOf(refNode) + 1;
		children.insertElementAt(newNode, i);
		StageActionSourceNode node = (StageActionSourceNode) newNode; 
		// The table gets a new case or default case only while copy is null. Otherwise only the
		// child list grows.
		if (element != null && copy == null) 
			if (newNode instanceof PublishTableCaseSourceNode) {
				((PublishTableCaseSourceNode) newNode).createElement(element.insertNewCase(i));
			} else if (newNode instanceof PublishTableOtherwiseSourceNode) {
				((PublishTableOtherwiseSourceNode) newNode).createElement(element.addNewDefaultCase());
			}
		node.updateDiagnostics(node.validate());
	}

	public void removeChild(ISourceNode child) {
		// The child's position is used as the case index, which holds only while the cases come
		// before the otherwise child.
		int i = children.indexOf(child);
		if (child instanceof PublishTableCaseSourceNode) {
			element.removeCase(i);
		} else if (child instanceof PublishTableOtherwiseSourceNode) {
			element.unsetDefaultCase();
		}
		children.remove(child);
		updateDiagnostics(this.validate());
	}

	protected ActionSeqType getActions() {
		// publish table has no nested sub actions
		return null;
	}

	public RoutingTable getElement() {
		return element;
	}

	public void setElement(XmlObject element) {
		this.element = (RoutingTable) element;
		copy();
		int i = 0;
		// Cases are rebound to the children in order, so the new table needs one case for each
		// case child or the lookup or cast fails.
		for (CaseType caseType : this.element.getCaseArray()) {
			PublishTableCaseSourceNode node = (PublishTableCaseSourceNode) children.get(i++);
			node.setElement(caseType);
		}
		if (this.element.isSetDefaultCase()) {
			// The default case belongs to the last child, the same order the constructor builds.
			PublishTableOtherwiseSourceNode node = (PublishTableOtherwiseSourceNode) children.lastElement();
			node.setElement(this.element.getDefaultCase());
		}
	}

}
