/*
 * Tree node for a function call, holding the optional prefix, the name and the argument nodes,
 * which become its children in order.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.wli.ide.compiler.core.ILangToken;

import java.util.Collections;
import java.util.List;

public class XPAstFunctionCallExpr extends XPAstBaseNode {
	
	protected String _prefix;
	protected String _name;
	protected List<XPAstBaseNode> _parameters;
	
	public XPAstFunctionCallExpr(ILangToken first, ILangToken last, String prefix, String name, List<XPAstBaseNode> parameters) {
		
		super(6, first, last);
		
		_name = name;
		// An empty prefix is stored as null, so getPrefix returns either null or a non-empty
		// string.
		_prefix = prefix != null && prefix.length() > 0 ? prefix : null;
		_parameters = parameters != null ? parameters : Collections.<XPAstBaseNode> emptyList();
		
		for(XPAstBaseNode expr: _parameters) {
			addChild(expr);
		}
	}
	
	@Override
	public boolean isLeaf() {
		
		// A call with no arguments, such as "true()", is itself a leaf. With arguments, an offset
		// on the function name before the first argument makes findLeaf return null.
		return _parameters.isEmpty();
	}

	public String getName() {
		
		return _name;
	}
	
	public String getPrefix() {
		
		return _prefix;
	}
	
	public List<XPAstBaseNode> getParameters() {
		
		return _parameters;
	}
}
