/*
 * Tree node for a primary expression followed by predicates. The expression is added as the first
 * child and then each predicate in order, which is the order findLeaf depends on.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.wli.ide.compiler.core.ILangToken;

import java.util.List;

public class XPAstFilterExpr extends XPAstBaseNode {
	protected XPAstBaseNode _expr;
	protected List<XPAstPredicateExpr> _predicates;

	public XPAstFilterExpr(ILangToken first, ILangToken last, XPAstBaseNode expr, List<XPAstPredicateExpr> predicates) {
		
		super(3, first, last);
		
		_expr = expr;
		_predicates = predicates;
		
		addChild(expr);
		// predicates must not be null; an empty list leaves the expression as the only child.
		for (XPAstPredicateExpr predExpr : predicates) {
			addChild(predExpr);
		}
	}
	
	public XPAstBaseNode getExpr() {
		
		return _expr;
	}
	
	public List<XPAstPredicateExpr> getPredicates() {
		
		return _predicates;
	}
}
