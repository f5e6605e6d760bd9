/*
 * Tree node joining a filter expression and a following location path, as in "$v/a". Either part
 * may be null but not both, because the span is taken from whichever part exists.
 */
package com.bea.alsb.bpel.xpath10.ui.compiler.ast;

public class XPAstPathExpr extends XPAstBaseNode {

	protected XPAstBaseNode _filterExpr;
	protected XPAstLocationPathExpr _locationPath;
	
	public XPAstPathExpr(XPAstBaseNode filterExpr, XPAstLocationPathExpr locationPath) {
		
		// With both parts present, the span runs from the filter's first token to the location
		// path's last token.
		super(2, filterExpr != null ? filterExpr.getFirstToken() : locationPath.getFirstToken(), 
				locationPath != null ? locationPath.getLastToken() : filterExpr.getLastToken());
		
		_filterExpr = filterExpr;
		_locationPath = locationPath;
		
		if (filterExpr != null) {
			addChild(filterExpr);
		}
		
		if (locationPath != null) {
			addChild(locationPath);
		}
	}
	
	public XPAstBaseNode getFilterExpr() {
		
		return _filterExpr;
	}
	
	public XPAstLocationPathExpr getLocationPath() {
		
		return _locationPath;
	}
}
