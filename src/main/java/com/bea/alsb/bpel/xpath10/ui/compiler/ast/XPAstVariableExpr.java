/*
 * Leaf node for a variable reference holding an optional prefix and a name. An empty prefix is
 * stored as null, and its type code, 6, is the same as XPAstFunctionCallExpr's.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.wli.ide.compiler.core.ILangToken;

public class XPAstVariableExpr extends XPAstBaseNode {

	protected String _prefix;
	protected String _name;

	public XPAstVariableExpr(ILangToken first, ILangToken last, String prefix, String name) {
		
		super(6, first, last);
		
		_name = name;
		
		_prefix = prefix != null && prefix.length() > 0 ? prefix : null;;
	}

	@Override
	public boolean isLeaf() {
		
		return true;
	}
	
	public String getName() {
		
		return _name;
	}

	public String getPrefix() {

		return _prefix;
	}
}
