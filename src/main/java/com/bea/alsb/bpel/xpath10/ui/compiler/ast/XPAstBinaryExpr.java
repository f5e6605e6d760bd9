/*
 * Tree node for a two-operand XPath operator. Its span runs from the left operand's first token to
 * the right operand's last, and the operator text is turned into one of the VALUE_OPERATOR_ codes.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import java.util.HashMap;
import java.util.Map;

public class XPAstBinaryExpr extends XPAstBaseNode {

	public static final int VALUE_OPERATOR_OR = 0;
	public static final int VALUE_OPERATOR_AND = 1;
	public static final int VALUE_OPERATOR_EQ = 2;
	public static final int VALUE_OPERATOR_NEQ = 3;
	public static final int VALUE_OPERATOR_GT = 4;
	public static final int VALUE_OPERATOR_GTE = 5;
	public static final int VALUE_OPERATOR_LT = 6;
	public static final int VALUE_OPERATOR_LTE = 7;
	public static final int VALUE_OPERATOR_PLUS = 8;
	public static final int VALUE_OPERATOR_MINUS = 9;
	public static final int VALUE_OPERATOR_MULT = 10;
	public static final int VALUE_OPERATOR_DIV = 11;
	public static final int VALUE_OPERATOR_MOD = 12;
	public static final int VALUE_OPERATOR_UNION = 13;

	protected XPAstBaseNode _leftExpr;
	protected XPAstBaseNode _rightExpr;
	
	protected int _operator;
	
	/**
	 * Maps the operator text as written in XPath ("div", "mod", "|", "!=" and so on) to its code;
	 * for example, "div" gives 11. The map is static and shared by every instance.
	 */
	protected static Map<String, Integer> CODES = new HashMap<String, Integer>();
	static {
		CODES.put("or", VALUE_OPERATOR_OR);
		CODES.put("and", VALUE_OPERATOR_AND);
		CODES.put("=", VALUE_OPERATOR_EQ);
		CODES.put("!=", VALUE_OPERATOR_NEQ);
		CODES.put(">", VALUE_OPERATOR_GT);
		CODES.put(">=", VALUE_OPERATOR_GTE);
		CODES.put("<", VALUE_OPERATOR_LT);
		CODES.put("<=", VALUE_OPERATOR_LTE);
		CODES.put("+", VALUE_OPERATOR_PLUS);
		CODES.put("-", VALUE_OPERATOR_MINUS);
		CODES.put("*", VALUE_OPERATOR_MULT);
		CODES.put("div", VALUE_OPERATOR_DIV);
		CODES.put("mod", VALUE_OPERATOR_MOD);
		CODES.put("|", VALUE_OPERATOR_UNION);
	}
	
	public XPAstBinaryExpr(XPAstBaseNode leftExpr, XPAstBaseNode rightExpr, String operator) {
		
		super(0, leftExpr.getFirstToken(), rightExpr.getLastToken());
		
		_leftExpr = leftExpr;
		_rightExpr = rightExpr;
		
		// An operator string missing from CODES makes get return null, and unboxing that to int
		// throws NullPointerException.
		_operator = CODES.get(operator);
		
		// Left is added before right so that findLeaf sees the children in source order.
		addChild(leftExpr);
		addChild(rightExpr);
	}
	
	public int getOperator() {
		
		return _operator;
	}
	
	public XPAstBaseNode getLeftExpr() {
		
		return _leftExpr;
	}

	public XPAstBaseNode getRightExpr() {
		
		return _rightExpr;
	}
	
	
}
