/*
 * Tree node for one bracketed predicate; its token span is passed in, and the inner expression is
 * its only child.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.wli.ide.compiler.core.ILangToken;

public class XPAstPredicateExpr extends XPAstBaseNode {

	protected XPAstBaseNode _expr;
	
	public XPAstPredicateExpr(ILangToken first, ILangToken last, XPAstBaseNode expr) {
		
		super(8, first, last);
		
		_expr = expr;

		addChild(expr);
	}

	public XPAstBaseNode getExpr() {
		
		return _expr;
	}

}
