/*
 * Tree node for a unary operator. Its span runs from the operator token given as first to the
 * operand's last token, and the operand is its only child.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.wli.ide.compiler.core.ILangToken;

public class XPAstUnaryExpr extends XPAstBaseNode {

	protected XPAstBaseNode _expr;
	
	public XPAstUnaryExpr(ILangToken first, XPAstBaseNode expr) {
		
		super(1, first, expr.getLastToken());
		
		_expr = expr;
		
		addChild(expr);
	}
	
	public XPAstBaseNode getExpr() {
		
		return _expr;
	}

}
