/*
 * Leaf node for a string literal spanning one token. It shares type code 4 with XPAstNumberExpr,
 * so getNodeType alone cannot tell the two apart.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.wli.ide.compiler.core.ILangToken;

public class XPAstLiteralExpr extends XPAstBaseNode {

	protected String _value;
	
	public XPAstLiteralExpr(ILangToken token, String value) {
		
		super(4, token, token);
		
		_value = value;
	}
	
	@Override
	public boolean isLeaf() {
		
		return true;
	}

	public String getliteral() {
		
		return _value;
	}
}
