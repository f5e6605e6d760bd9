/*
 * Models the source side of a copy. On top of the shared operand logic, it can hold a literal as a
 * LiteralNode child, plus an endpoint reference and an expression language stored as properties.
 * Setting literal text or an XML fragment clears every other operand kind before attaching a fresh
 * LiteralNode, so getType in the base class sees only one kind at a time. The literal queries all
 * read the first LiteralNode child. The base class calls isLiteral and isXMLFragment to choose the
 * operand type.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.activities.assign.IFrom;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.internal.design.common.LiteralNode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class FromNode extends Operand implements IFrom {
	public FromNode(IProcessModel processModel, ISourceNode localSourceNode) {
		super(processModel, localSourceNode);
	}

	/**
	 * Every other operand kind is cleared first, including the variable name itself. The new
	 * LiteralNode is added only after that.
	 */
	public void setLiteral(String literal) {
		removeLiteral();
		removeVariableProperties(true);
		removeVariablePropertyProperties(true);
		removePartnerLinkProperties();
		removeExpressionProperties();
		LiteralNode literalNode = new LiteralNode(processModel, null);
		addProcessModelObject(literalNode);
		literalNode.setLiteralString(literal);
	}

	/**
	 * Uses the same clearing sequence as setLiteral; only the content call on the new node
	 * differs. Afterwards getXMLFragmentString is non-null, so getType reports XMLFRAGMENT rather
	 * than LITERAL.
	 */
	public void addStringAsXMLFragment(String xmlFragment) {
		removeLiteral();
		removeVariableProperties(true);
		removeVariablePropertyProperties(true);
		removePartnerLinkProperties();
		removeExpressionProperties();
		LiteralNode literalNode = new LiteralNode(processModel, null);
		addProcessModelObject(literalNode);
		literalNode.addStringAsXMLFragment(xmlFragment);
	}

	public String getLiteral() {
		LiteralNode literalNode = getFirstChild(LiteralNode.class);
		if (literalNode != null) {
			return literalNode.getLiteralString();
		} else {
			return null;
		}
	}

	public String getXMLFragmentString() {
		LiteralNode literalNode = getFirstChild(LiteralNode.class);
		if (literalNode != null) {
			return literalNode.getXMLFragmentString();
		} else {
			return null;
		}
	}

	/**
	 * A LiteralNode whose fragment string is null counts as a plain literal, not a fragment.
	 * getType checks this before isLiteral, so a fragment is never reported as LITERAL.
	 */
	protected boolean isXMLFragment() {
		LiteralNode literalNode = getFirstChild(LiteralNode.class);
		if (literalNode != null) {
			if (literalNode.getXMLFragmentString() != null) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	protected boolean isLiteral() {
		if (getFirstChild(LiteralNode.class) != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Overrides the empty base version, so the base-class setters that switch kinds drop the
	 * literal only on the source side.
	 */
	protected void removeLiteral() {
		LiteralNode literalNode = getFirstChild(LiteralNode.class);
		if (literalNode != null) {
			removeProcessModelObject(literalNode);
		}
	}

	/**
	 * A non-null endpoint reference alone makes getType report PARTNER_LINK, even with no partner
	 * link name.
	 */
	public String getEndpointReference() {
		return getStringProperty(PropertyCode.PC_ENDPOINT_REFERENCE);
	}

	public void setEndpointReference(String endpointReference) {
		setPropertyFromDesignModel(PropertyCode.PC_ENDPOINT_REFERENCE, endpointReference);
	}

	public void setExpressionLanguage(ExpressionLanguage expressionLanguage) {
		setPropertyFromDesignModel(PropertyCode.PC_EXPRESSION_LANGUAGE_CODE, expressionLanguage.toURIString());
	}
}
