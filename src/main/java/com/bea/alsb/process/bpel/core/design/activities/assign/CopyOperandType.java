/*
 * Kinds of operand that IOperand.getType reports for a copy's from or to part.
 */
package com.bea.alsb.process.bpel.core.design.activities.assign;

public enum CopyOperandType {

	VARIABLE_PROPERTY,
	
	PARTNER_LINK,
	
	EXPRESSION,
	
	LITERAL,
	
	VARIABLE,
	
	XMLFRAGMENT
}
