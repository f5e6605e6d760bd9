/*
 * Shared base for both sides of a copy. An operand is one of several mutually exclusive kinds
 * (partner link, variable property, XML fragment, literal, variable or expression), and getType
 * infers the current kind from which properties and children are present. Each kind setter
 * compares the current kind with its own and, when they differ, strips the other kinds' data
 * before writing, which keeps getType's answer unambiguous. The query lives in a QueryNode child
 * whose reference is cached and kept in step through the child insert and remove callbacks.
 * Expression text is the operand's own source-node text, and every change to it is reported to
 * registered text listeners.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.activities.assign.CopyOperandType;
import com.bea.alsb.process.bpel.core.design.activities.assign.IFrom;
import com.bea.alsb.process.bpel.core.design.activities.assign.IOperand;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.common.QueryNode;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.IPropertyCode;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

public abstract class Operand extends BPELDefaultProcessModelObject implements IOperand {
	private static Set<IPropertyCode> propCodes = new HashSet<IPropertyCode>();

	public Operand(IProcessModel processModel, ISourceNode localSourceNode) {
		super(processModel, localSourceNode);
	}

	/**
	 * Precedence settles the kind when several markers exist: partner link or endpoint reference
	 * first, then variable plus property, then XML fragment, then literal, then variable alone,
	 * with EXPRESSION as the fallback. For example, a variable name with no property and no
	 * literal child gives VARIABLE; add a property and it becomes VARIABLE_PROPERTY.
	 */
	public CopyOperandType getType() {
		String partnerLinkName = getPartnerLinkName();
		String endpointReference = null;
		// Only source operands carry an endpoint reference, so the lookup is limited to IFrom
		// instances.
		if (this instanceof IFrom) {
			if (((IFrom) this).getEndpointReference() != null) {
				endpointReference = ((IFrom) this).getEndpointReference();
			}
		}
		if (partnerLinkName == null && endpointReference == null) {
			String variable = getVariableName();
			String prop = getVariablePropertyName();
			if (variable != null && prop != null) {
				return CopyOperandType.VARIABLE_PROPERTY;
			} else if (isXMLFragment()) {
				return CopyOperandType.XMLFRAGMENT;
			} else if (isLiteral()) {
				return CopyOperandType.LITERAL;
			} else if (variable != null) {
				return CopyOperandType.VARIABLE;
			} else {
				return CopyOperandType.EXPRESSION;
			}
		} else {
			return CopyOperandType.PARTNER_LINK;
		}
	}

	public String getVariableName() {
		return getStringProperty(PropertyCode.PC_VARIABLE);
	}

	/**
	 * Scans the variables in scope linearly and returns the first whose name matches exactly.
	 * Returns null when no name is set or nothing matches.
	 */
	public IVariable getVariable() {
		String variableName = getVariableName();
		if (variableName != null) {
			for (Object element : getVariablesInScope(true)) {
				IVariable variable = (IVariable) element;
				if (variable.getName().equals(variableName)) {
					return variable;
				}
			}
		}
		return null;
	}

	/**
	 * When switching into VARIABLE, this clears the partner link, expression, literal and
	 * property, but keeps part and query. When the operand is already VARIABLE, only the name is
	 * rewritten.
	 */
	public void setVariableName(String variableName) {
		if (getType() != CopyOperandType.VARIABLE) {
			removePartnerLinkProperties();
			removeExpressionProperties();
			removeLiteral();
			removeVariablePropertyProperties(false);
		}
		setPropertyFromDesignModel(PropertyCode.PC_VARIABLE, variableName);
	}

	public String getVariablePropertyName() {
		return getStringProperty(PropertyCode.PC_PROPERTY);
	}

	/**
	 * Entering VARIABLE_PROPERTY removes part and query but keeps the variable name, because that
	 * kind needs both a variable and a property.
	 */
	public void setVariablePropertyName(String variablePropertyName) {
		if (getType() != CopyOperandType.VARIABLE_PROPERTY) {
			removePartnerLinkProperties();
			removeLiteral();
			removeExpressionProperties();
			removeVariableProperties(false);
		}
		setPropertyFromDesignModel(PropertyCode.PC_PROPERTY, variablePropertyName);
	}

	public String getPartnerLinkName() {
		return getStringProperty(PropertyCode.PC_PARTNER_LINK);
	}

	/**
	 * Same exact-name linear lookup as getVariable, over the partner links in scope.
	 */
	public IPartnerLink getPartnerLink() {
		String partnerLinkName = getPartnerLinkName();
		if (partnerLinkName != null) {
			for (Object element : getPartnerLinksInScope(true)) {
				IPartnerLink partnerLink = (IPartnerLink) element;
				if (partnerLink.getName().equals(partnerLinkName)) {
					return partnerLink;
				}
			}
		}
		return null;
	}

	/**
	 * Unlike the variable setters, this also clears the variable name, because getType ignores the
	 * variable once a partner link is set.
	 */
	public void setPartnerLinkName(String partnerLinkName) {
		if (getType() != CopyOperandType.PARTNER_LINK) {
			removeExpressionProperties();
			removeLiteral();
			removeVariableProperties(true);
			removeVariablePropertyProperties(true);
		}
		setPropertyFromDesignModel(PropertyCode.PC_PARTNER_LINK, partnerLinkName);
	}

	/**
	 * Switching into EXPRESSION removes the literal and all variable, property and partner link
	 * data. The text is then written into this operand's own source node, not a child, and
	 * listeners are notified.
	 */
	public void setExpressionString(String expressionString) {
		if (getType() != CopyOperandType.EXPRESSION) {
			removeLiteral();
			removeVariableProperties(true);
			removeVariablePropertyProperties(true);
			removePartnerLinkProperties();
		}
		SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(), localSourceNode, expressionString);
		fireTextChanged();
	}

	/**
	 * While a literal child exists, the node text is not read as an expression and null is
	 * returned. ToNode never reports a literal, so it always reads the text.
	 */
	public String getExpressionString() {
		if (!isLiteral()) {
			return SourceNodeUtils.getTextContent(localSourceNode);
		} else {
			return null;
		}
	}

	protected abstract boolean isXMLFragment();

	protected abstract boolean isLiteral();

	private List<TextListener> mTextListeners = new ArrayList<TextListener>();

	public void addTextListener(TextListener textListener) {
		mTextListeners.add(textListener);
	}

	public void removeTextListener(TextListener textListener) {
		mTextListeners.remove(textListener);
	}

	/**
	 * Iterates over a copy, so a listener can add or remove listeners during its callback without
	 * disturbing the loop.
	 */
	protected void fireTextChanged() {
		List<TextListener> texts = new ArrayList<TextListener>(mTextListeners);
		for (IOperand.TextListener text : texts) {
			text.textChanged();
		}
	}

	public QName getVariableProperty() {
		return getQNameProperty(PropertyCode.PC_PROPERTY);
	}

	/**
	 * QName form of setVariablePropertyName; it writes the same PC_PROPERTY code under the same
	 * clearing rule.
	 */
	public void setVariableProperty(QName variableProperty) {
		if (getType() != CopyOperandType.VARIABLE_PROPERTY) {
			removePartnerLinkProperties();
			removeExpressionProperties();
			removeLiteral();
			removeVariableProperties(false);
		}
		setPropertyFromDesignModel(PropertyCode.PC_PROPERTY, variableProperty);
	}

	public String getPartName() {
		return getStringProperty(PropertyCode.PC_PART);
	}

	public void setPartName(String partName) {
		setPropertyFromDesignModel(PropertyCode.PC_PART, partName);
	}

	/**
	 * Cached QueryNode child, kept in step by fireChildInserted and fireChildRemoved.
	 */
	private QueryNode queryNode;

	public String getQueryString() {
		if (queryNode != null) {
			return queryNode.getQueryString();
		} else {
			return null;
		}
	}

	public void setQueryString(String queryString) {
		// Null removes the child found by type, not through the cache, and then resets the cache.
		// A non-null string reuses the cached node or creates and attaches one before setting the
		// text.
		if (queryString == null) {
			QueryNode queryNode = getFirstChild(QueryNode.class);
			if (queryNode != null) {
				removeProcessModelObject(queryNode);
			}
			this.queryNode = null;
		} else {
			if (this.queryNode == null) {
				queryNode = new QueryNode(processModel, null);
				addProcessModelObject(queryNode);
			}
			queryNode.setQueryString(queryString);
		}
	}

	public ExpressionLanguage getQueryLanguage() {
		return ExpressionLanguage.fromURIString(getQueryLanguageURI());
	}

	/**
	 * Keeps the language on the QueryNode, creating one if needed, so setting only a language
	 * still adds an empty query child. ToNode overrides this pair to use a property instead.
	 */
	public void setQueryLanguage(ExpressionLanguage queryLanguage) {
		String uri = queryLanguage.toURIString();
		if (queryNode == null) {
			queryNode = new QueryNode(processModel, null);
			addProcessModelObject(queryNode);
		}
		queryNode.setQueryLanguageURI(uri);
	}

	public String getQueryLanguageURI() {
		if (queryNode != null) {
			return queryNode.getQueryLanguageURI();
		} else {
			return null;
		}
	}

	public ExpressionLanguage getExpressionLanguage() {
		return ExpressionLanguage.fromURIString(getStringProperty(PropertyCode.PC_EXPRESSION_LANGUAGE_CODE));
	}

	/**
	 * Renames in two places. The variable property changes only on an exact match of the old name.
	 * The expression text is passed to LanguageUtils with the "$"-prefixed names, e.g. "$a" and
	 * "$b" for renaming a to b. A null result leaves the text and the listeners untouched.
	 */
	public void changeVariableName(IVariable var, String oldVarName, String newVarName) {
		String variableName = getVariableName();
		if (variableName != null && variableName.equals(oldVarName)) {
			setPropertyFromDesignModel(PropertyCode.PC_VARIABLE, newVarName);
		}
		String expressionString = getExpressionString();
		if (expressionString != null) {
			String newExpression = LanguageUtils.changeVariableName(expressionString, (new StringBuilder("$")).append(
					oldVarName).toString(), (new StringBuilder("$")).append(newVarName).toString());
			if (newExpression != null) {
				SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(), localSourceNode, newExpression);
				fireTextChanged();
			}
		}
	}

	/**
	 * Captures any QueryNode child that gets inserted, so the cache also tracks children added
	 * outside setQueryString.
	 */
	protected void fireChildInserted(IProcessModelObject processModelObject, IProcessModelObject child) {
		super.fireChildInserted(processModelObject, child);
		if (child instanceof QueryNode) {
			queryNode = (QueryNode) child;
		}
	}

	protected void fireChildRemoved(IProcessModelObject child) {
		super.fireChildRemoved(child);
		if (child == queryNode) {
			queryNode = null;
		}
	}

	/**
	 * Removes every code in propCodes except the given one. Removing PC_VARIABLE also drops the
	 * query child.
	 */
	protected void removeOtherProperties(IPropertyCode propertyCode) {
		for (IPropertyCode otherPc : propCodes) {
			if (propertyCode == otherPc) {
				continue;
			}
			if (otherPc == PropertyCode.PC_VARIABLE) {
				QueryNode queryNode = getFirstChild(QueryNode.class);
				if (queryNode != null)
					removeProcessModelObject(queryNode);
			}
			removePropertyFromDesignModel(otherPc);
		}
	}

	/**
	 * No-op here; FromNode overrides it to remove its LiteralNode.
	 */
	protected void removeLiteral() {
	}

	/**
	 * Both markers must go, because getType treats either one as PARTNER_LINK.
	 */
	protected void removePartnerLinkProperties() {
		removePropertyFromDesignModel(PropertyCode.PC_ENDPOINT_REFERENCE);
		removePropertyFromDesignModel(PropertyCode.PC_PARTNER_LINK);
	}

	/**
	 * Passing false keeps the variable name but clears part and query; setQueryString(null) also
	 * resets the cached queryNode.
	 */
	protected void removeVariableProperties(boolean removeThis) {
		if (removeThis) {
			removePropertyFromDesignModel(PropertyCode.PC_VARIABLE);
		}
		removePropertyFromDesignModel(PropertyCode.PC_PART);
		setQueryString(null);
	}

	/**
	 * Passing false keeps the variable name and clears only the property.
	 */
	protected void removeVariablePropertyProperties(boolean removeThis) {
		if (removeThis) {
			removePropertyFromDesignModel(PropertyCode.PC_VARIABLE);
		}
		removePropertyFromDesignModel(PropertyCode.PC_PROPERTY);
	}

	/**
	 * Drops the language code, sets the node text to the empty string and notifies text listeners
	 * of the change.
	 */
	protected void removeExpressionProperties() {
		removePropertyFromDesignModel(PropertyCode.PC_EXPRESSION_LANGUAGE_CODE);
		SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(), localSourceNode, "");
		fireTextChanged();
	}

}
