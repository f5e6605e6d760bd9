/*
 * Tree node for one location step, holding a kind, an axis, an optional prefix and name for name
 * tests, and the predicates, which become its children in order. Which constructor is used decides
 * whether the prefix and name are set.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.wli.ide.compiler.core.ILangToken;

import java.util.List;

public class XPAstStepExpr extends XPAstBaseNode {

	// kinds
	public static final int KIND_COMMENT = 0;
	public static final int KIND_NAME = 1;
	public static final int KIND_NODE = 2;
	public static final int KIND_PI = 3;
	public static final int KIND_TEXT = 4;
	
	// axes
	public static final int AXIS_CHILD = 1;
	public static final int AXIS_DESCENDANT = 2;
	public static final int AXIS_PARENT = 3;
	public static final int AXIS_ANCESTOR = 4;
	public static final int AXIS_FOLLOWING_SIBLING= 5;
	public static final int AXIS_PRECEDING_SIBLING = 6;
	public static final int AXIS_FOLLOWING = 7;
	public static final int AXIS_PRECEDING = 8;
	public static final int AXIS_ATTRIBUTE = 9;
	public static final int AXIS_NAMESPACE = 10;
	public static final int AXIS_SELF = 11;
	public static final int AXIS_DESCENDANT_OR_SELF = 12;
	public static final int AXIS_ANCESTOR_OR_SELF = 13;

	/**
	 * Holds one of the KIND_ codes, which start at 0, while _axis holds an AXIS_ code, which start
	 * at 1.
	 */
	protected int _kind;
	protected int _axis;
	/**
	 * Must not be null, because the constructor loops over it.
	 */
	protected List<XPAstPredicateExpr> _predicates;
	
	// for NAME kind
	protected String _prefix;
	protected String _name;
	
	public XPAstStepExpr(ILangToken first, ILangToken last, int kind, int axis, List<XPAstPredicateExpr> predicates) {
		
		super(10, first, last);
		
		_kind = kind;
		_axis = axis;
		_predicates = predicates;

		for (XPAstPredicateExpr expr : predicates) {
			addChild(expr);
		}
	}
	
	/**
	 * Sets only the name and leaves the prefix null.
	 */
	public XPAstStepExpr(ILangToken first, ILangToken last, int kind, int axis, List<XPAstPredicateExpr> predicates, String name) {
		
		this(first, last, kind, axis, predicates);
		
		_name = name;
	}

	/**
	 * The prefix and name are assigned after the delegated constructor has already added the
	 * predicate children. They take no part in the child list or in findLeaf.
	 */
	public XPAstStepExpr(ILangToken first, ILangToken last, int kind, int axis, List<XPAstPredicateExpr> predicates, String prefix, String name) {
		
		this(first, last, kind, axis, predicates);
		
		_prefix = prefix;
		_name = name;
	}

	public int getKind() {
		
		return _kind;
	}

	public int getAxis() {
		
		return _axis;
	}
	
	public List<XPAstPredicateExpr> getPredicates() {
		
		return _predicates;
	}

	public String getPrefix() {
		
		return _prefix;
	}
	
	public String getName() {
		
		return _name;
	}
}
