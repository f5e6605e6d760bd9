/*
 * Models the target side of a copy, which never holds a literal or XML fragment, so both checks
 * return false and getType never yields those kinds. Its query language is stored as a
 * PC_QUERY_LANGUAGE property on the node itself, rather than on a QueryNode child as in the base
 * class.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.activities.assign.ITo;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class ToNode extends Operand implements ITo {
	public ToNode(IProcessModel processModel, ISourceNode localSourceNode) {
		super(processModel, localSourceNode);
	}

	public void setQueryLanguage(ExpressionLanguage queryLanguage) {
		setPropertyFromDesignModel(PropertyCode.PC_QUERY_LANGUAGE, queryLanguage.toURIString());
	}

	public ExpressionLanguage getQueryLanguage() {
		return ExpressionLanguage.fromURIString(getStringProperty(PropertyCode.PC_QUERY_LANGUAGE));
	}

	public boolean isLiteral() {
		return false;
	}

	public boolean isXMLFragment() {
		return false;
	}
}
