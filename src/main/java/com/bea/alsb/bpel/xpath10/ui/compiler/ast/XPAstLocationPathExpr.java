/*
 * Tree node for a location path: an absolute flag plus its steps, each added as a child in order,
 * so steps must not be null.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

import com.bea.wli.ide.compiler.core.ILangToken;

import java.util.List;

public class XPAstLocationPathExpr extends XPAstBaseNode {

	protected boolean _absolute;
	protected List<XPAstStepExpr> _steps;
	
	public XPAstLocationPathExpr(ILangToken first, ILangToken last, boolean absolute, List<XPAstStepExpr> steps) {
		
		super(9, first, last);
		
		_absolute = absolute;
		_steps = steps;
		
		for(XPAstStepExpr step : steps) {
			addChild(step);
		}
	}

	public boolean isAbsolute() {
		
		return _absolute;
	}

	public List<XPAstStepExpr> getSteps() {
		
		return _steps;
	}
	
	
}
