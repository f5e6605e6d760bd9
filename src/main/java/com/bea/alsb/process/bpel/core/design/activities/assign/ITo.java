package com.bea.alsb.process.bpel.core.design.activities.assign;

import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;

/**
 * Represents the 'to' part of an assign operation.
 */
public interface ITo extends IOperand {
	/**
	 * Sets the query language of the 'to' operand.
	 */
	public void setQueryLanguage(ExpressionLanguage lang);

	/**
	 * Redeclares the IOperand getter with the same signature, next to its setter.
	 */
	public ExpressionLanguage getQueryLanguage();
}
