/*
 * Keeps the state of an XPath editor, namely the expression object and its text, and sets the
 * inherited property inspector flag open on construction.
 */
package com.bea.alsb.console.xquery;

import com.bea.wli.sb.stages.config.XpathExprType;

public class XPathEditorInfo extends EditorInfo {
	private XpathExprType expr;
	private String xpathText;
	
	public XPathEditorInfo() {
		propertyInspectorOpen = true;

		xpathText = "";
	}
	
	public XpathExprType getExpr() {
		return expr;
	}
	
	public void setExpr(XpathExprType expr) {
		this.expr = expr;
	}
	
	public String getXpathText() {
		return xpathText;
	}
	
	public void setXpathText(String xpathText) {
		this.xpathText = xpathText;
	}
	
}
