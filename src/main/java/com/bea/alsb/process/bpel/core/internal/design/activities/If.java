package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.IIf;
import com.bea.alsb.process.bpel.core.design.activities.ISequence;
import com.bea.alsb.process.bpel.core.design.activities.bpelif.IElse;
import com.bea.alsb.process.bpel.core.design.activities.bpelif.IElseIf;
import com.bea.alsb.process.bpel.core.design.common.IConditionalNode;
import com.bea.alsb.process.bpel.core.design.common.IDocumentationNode;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.internal.design.activities.bpelif.Else;
import com.bea.alsb.process.bpel.core.internal.design.activities.bpelif.ElseIf;
import com.bea.alsb.process.bpel.core.internal.design.common.CollapsableActivityParentActivity;
import com.bea.alsb.process.bpel.core.internal.design.common.Condition;
import com.bea.alsb.process.bpel.core.internal.design.common.IConditional;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * If activity whose own condition lives in a Condition child; mCondition is kept in step with that
 * child by fireChildInserted and fireChildRemoved.
 */
public class If extends CollapsableActivityParentActivity implements IIf, IConditional {

	/**
	 * A reference to the condition attached to this node.
	 */
	Condition mCondition;

	/**
	 * Specify the source node / process model explicitly for the node
	 * 
	 * @param d
	 * @param placeholder
	 */
	public If(IProcessModel d, ISourceNode placeholder) {
		super(d, placeholder);
	}

	/**
	 * Add the default If & entities to the process.
	 */
	public void initializeDefault() {

		// The field is not assigned here; fireChildInserted picks up the Condition and links it
		// back to this If.
		addProcessModelObject(new Condition(processModel, null));

		// The default then-branch is a Sequence holding a single empty activity, so a new If
		// starts with one Sequence, one Condition and one Else.
		Sequence seqActivity = new Sequence(processModel, null);
		seqActivity.initializeDefault();
		seqActivity.addEmpty();
		setEntity(seqActivity);
		addElse();
	}

	public IElseIf addElseIf() {

		ElseIf elseIf = new ElseIf(processModel, null);
		elseIf.initializeDefault();

		// With no ElseIf yet, the schema decides the position so the new branch lands ahead of the
		// Else; otherwise it goes right after the last ElseIf, keeping branch order.
		IElseIf firstElseIf = getFirstChild(IElseIf.class);
		if (firstElseIf == null) {
			// need to insert in correct place so Else in right place
			insertElseifToCorrectPlace(elseIf);
		} else {
			// find last
			List elseIfList = getChildren(IElseIf.class);
			if (elseIfList != null && elseIfList.size() > 0) {
				IElseIf lastElseIf = (IElseIf) elseIfList
						.get(elseIfList.size() - 1);
				insertProcessModelObject(lastElseIf, elseIf);
			}
		}
		return elseIf;

	}

	public IElseIf insertActivity(IConditionalNode target, IActivity entity) {

		ElseIf elseIf = new ElseIf(processModel, null);
		elseIf.initializeDefault();

		// Relies on ElseIf.initializeDefault having created a Sequence child; without one,
		// addEntity fails with a NullPointerException.
		ISequence sequence = elseIf
				.getFirstChild(ISequence.class);
		sequence.addEntity(entity);
		// Targeting the If itself means there is no branch to follow, so the schema position is
		// used.
		if (target instanceof IIf) {
			// need to insert in correct place so Else in right place
			insertElseifToCorrectPlace(elseIf);
		} else {
			insertProcessModelObject(target, elseIf);
		}
		return elseIf;
	}

	/**
	 * A null target or this If both mean "no branch to follow"; any other target gets the ElseIf
	 * placed relative to it.
	 */
	public void insertElseIf(IConditionalNode target, IElseIf elseIf) {

		// if target is null (or this) then insert into correct place
		if (target == null || target == this) {
			// need to insert in correct place so Else in right place
			insertElseifToCorrectPlace(elseIf);

		} else {
			insertProcessModelObject(target, elseIf);
		}
	}

	public IElse getElse() {
		return getFirstChild(IElse.class);
	}

	
	/**
	 * At most one Else is allowed, so a second call returns null and leaves the children
	 * unchanged.
	 */
	public IElse addElse() {
		// if already exists return null

		IElse firstElse = getFirstChild(IElse.class);
		if (firstElse != null) {
			return null;

		}

		Else elseObj = new Else(processModel, null);
		elseObj.initializeDefault();
		addProcessModelObject(elseObj);
		return elseObj;
	}

	/**
	 * Expressions refer to variables with a "$" prefix, so renaming "order" to "invoice" rewrites
	 * "$order" to "$invoice". A null result leaves the expression as it was. Each ElseIf then
	 * rewrites its own condition.
	 */
	public void changeVariableName(IVariable var, String oldName, String newName) {
		String oldString = getExpressionString();
		if (oldString != null) {
			// now modify it
			String newString = LanguageUtils.changeVariableName(oldString, "$"
					+ oldName, "$" + newName);
			if (newString != null) {
				setExpressionString(newString);
			}
		}
		Collection elseIfList = getChildren(ElseIf.class);
		if (elseIfList != null) {
			for (Iterator it = elseIfList.iterator(); it.hasNext();) {
				ElseIf nextElseIf = (ElseIf) it.next();
				nextElseIf.changeVariableName(var, oldName, newName);
			}
		}

	}

	/**
	 * 
	 * @return the expression language the expression string is in
	 */
	public ExpressionLanguage getExpressionLanguage() {
		return ExpressionLanguage.fromURIString(getExpressionLanguageURI());

	}

	/**
	 * @param expression
	 *            the expression language of the condition
	 */
	public void setExpressionLanguage(ExpressionLanguage expression) {

		// The language is converted first, so a null argument throws before any Condition is
		// created.
		String expressionStr = expression.toURIString();
		if (mCondition == null){
			// The field is set before the insert; fireChildInserted then sees the same object and
			// sets its back-link to this If.
			mCondition = new Condition(processModel, null);
			insertProcessModelObject(null, mCondition);
			
		}
		mCondition.setExpressionLanguageURI(expressionStr);

	}

	/**
	 * record the expression to display the condition, the correct expression
	 * type is implied
	 * 
	 * @param expression
	 *            - can be null
	 */
	public void setExpressionString(String expression) {
		// Even a null expression creates the Condition, so afterwards getHasCondition is true.
		if (mCondition == null){
			mCondition = new Condition(processModel, null);
			insertProcessModelObject(null, mCondition);
		}
		mCondition.setExpressionString(expression);

	}

	/**
	 * @return the string to display as condition
	 */
	public String getExpressionString() {
		if (mCondition != null){
			return mCondition.getExpressionString();
		}
		return null;

	}

	public String getExpressionLanguageURI() {
		if (mCondition != null){
			return mCondition.getExpressionLanguageURI();
		}
		return null;
	}

	/**
	 * Only the tracked field counts, not a scan of the children.
	 */
	public boolean getHasCondition() {
		if (mCondition != null){
			return true;
		}
		return false;
	}

	/**
	 * Overrides base method. Does housework like updating conditional with
	 * condition
	 */
	protected void fireChildInserted(IProcessModelObject parent,
			IProcessModelObject child) {
		// The last inserted Condition becomes mCondition. setConditional lets that Condition
		// report changes back through expressionChanged and expressionLanguageChanged.
		super.fireChildInserted(parent, child);
		if (child instanceof Condition) {
			mCondition = (Condition) child;
			mCondition.setConditional(this);
			firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
		}
	}

	/**
	 * Overrides base method. Does housework like updating conditional with
	 * condition
	 */
	protected void fireChildRemoved(IProcessModelObject child) {
		super.fireChildRemoved(child);
		// Identity compare, so removing a Condition other than the tracked one leaves mCondition
		// set.
		if (child == mCondition) {
			mCondition = null;
			firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
		}
	}

	/*
	 * Event fired by the conditional when the expression language changes
	 */
	public void expressionLanguageChanged() {
		firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);

	}

	/*
	 * Event fired by the conditional when the expression string changes
	 */
	public void expressionChanged() {
		firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION);

	}

	public String getIndicatorBranchLabel() {
		return getStringProperty(PropertyCode.PC_INDICATOR_BRANCH_NAME);
	}

	public void setIndicatorBranchLabel(String name) {
		setPropertyFromDesignModel(PropertyCode.PC_INDICATOR_BRANCH_NAME, name);
	}

	/**
	 * Branch documentation and the description are both documentation children, told apart only by
	 * isBranchDoc.
	 */
	public String getBranchDocument() {
		for (Iterator it = getChildren(IDocumentationNode.class).iterator(); it
				.hasNext();) {
			IDocumentationNode doc = (IDocumentationNode) it.next();

			if (doc != null && doc.isBranchDoc()) {
				return doc.getDocument();
			}
		}
		return null;
	}

	public void setBranchDocument(String document) {
		// scan to see if doc node exists
		IDocumentationNode docNode = null;
		for (Iterator it = getChildren(IDocumentationNode.class).iterator(); it
				.hasNext();) {

			IDocumentationNode doc = (IDocumentationNode) it.next();
			if (doc != null && doc.isBranchDoc()) {
				docNode = doc;
			}
		}
		// The branch flag is set before insertion, so the new node is never mistaken for the
		// description.
		if (docNode == null) {
			docNode = (IDocumentationNode) ((ProcessModel) processModel)
					.createProcessModelObject(NodeCode.NC_DOCUMENT_CODE, false);
			docNode.setIsBranchDoc(true);
			insertProcessModelObject(null, docNode);
		}

		// set it
		if (docNode != null) {
			docNode.setDocument(document);
		}
	}

	/**
	 * Gets the description associated with activity
	 * 
	 * @return the description string
	 */
	public String getDescription() {

		// first non-branch documentation node
		for (Iterator it = getChildren(IDocumentationNode.class).iterator(); it
				.hasNext();) {
			IDocumentationNode doc = (IDocumentationNode) it.next();
			if (doc != null && !doc.isBranchDoc()) {
				return doc.getDocument();
			}

		}
		return null;
	}

	/**
	 * Sets the description associated with activity
	 * 
	 * @param document
	 *            the description string
	 */
	public void setDescription(String document) {
		// scan for a non-branch documentation node

		IDocumentationNode docNode = null;
		for (Iterator it = getChildren(IDocumentationNode.class).iterator(); it
				.hasNext();) {

			IDocumentationNode doc = (IDocumentationNode) it.next();
			if (doc != null && !doc.isBranchDoc()) {
				docNode = doc;
			}
		}
		// Created without the branch flag, so getDescription finds it and getBranchDocument
		// ignores it.
		if (docNode == null) {
			docNode = (IDocumentationNode) ((ProcessModel) processModel)
					.createProcessModelObject(NodeCode.NC_DOCUMENT_CODE, false);
			insertProcessModelObject(null, docNode);
		}

		// set it
		if (docNode != null) {
			docNode.setDocument(document);
		}

	}

	/**
	 * The schema gives the sibling that matches the ElseIf slot for this node type, which keeps
	 * ElseIf children in schema order ahead of the Else.
	 */
	private void insertElseifToCorrectPlace(IElseIf elseIf) {
		NodeCode type = getNodeCode();

		// find correct place to insert
		insertProcessModelObject(ProcessModelSchema
				.getSuggestedSibling(type, children, NodeCode.NC_ELSEIF_CODE),
				elseIf);

	}

}
