/*
 * Leaf node for a numeric literal spanning one token and holding the parsed Number. Its type code,
 * 4, is the same as XPAstLiteralExpr's.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.wli.ide.compiler.core.ILangToken;

public class XPAstNumberExpr extends XPAstBaseNode {

	protected Number _number;
	
	public XPAstNumberExpr(ILangToken token, Number number) {
		
		super(4, token, token);
		
		_number = number;
	}

	@Override
	public boolean isLeaf() {
		
		return true;
	}
	
	public Number getNumber() {
		
		return _number;
	}
}
