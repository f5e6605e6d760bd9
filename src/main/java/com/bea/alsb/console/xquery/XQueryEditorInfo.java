/*
 * Keeps the state of an XQuery or XSLT editor: view mode, the expression, the selected resources,
 * query text and per-mode variable maps, on top of the inherited editor fields. The constructor
 * opens the property inspector and sets most strings to empty, but leaves several fields null.
 */
package com.bea.alsb.console.xquery;

import com.bea.wli.sb.stages.config.DataExprType;

import java.util.HashMap;

public class XQueryEditorInfo extends EditorInfo {
	/**
	 * Starts as Text; the setter accepts any string and checks nothing.
	 */
	private String viewMode = "Text";
	
	private DataExprType expr;
	private String xquerySelected;
	private String xsltSelected;
	private String xqueryText;
	/**
	 * The maps are raw HashMaps with no key or value types, so callers must cast what they read
	 * out.
	 */
	private HashMap xqueryVarMap;
	private HashMap xsltVarMap;
	private String xsltInputDocument;

	/**
	 * dynXqueryText and xqueryTemplateSelected are not set in the constructor and stay null until
	 * a setter runs.
	 */
	private String dynXqueryText;

	private HashMap dynXqueryVarMap;
	private String xqueryTemplateSelected;
	private String customVariableName;
	
	public XQueryEditorInfo() {
		propertyInspectorOpen = true;
		
		xquerySelected = "";
		xsltSelected = "";
		// xqueryVarMap, xsltVarMap and xqueryText start null, so readers must test for null;
		// dynXqueryVarMap below instead starts as an empty map.
		xqueryVarMap = null;
		xsltVarMap = null;
		xqueryText = null;
		xsltInputDocument = "";
		
		dynXqueryVarMap = new HashMap();
		
		customVariableName = "";
	}
	
	public String getViewMode() {
		return viewMode;
	}

	public void setViewMode(String viewMode) {
		this.viewMode = viewMode;
	}
	
	public DataExprType getExpr() {
		return expr;
	}

	public void setExpr(DataExprType expr) {
		this.expr = expr;
	}

	public String getXquerySelected() {
		return xquerySelected;
	}
	
	public void setXquerySelected(String xquerySelected) {
		this.xquerySelected = xquerySelected;
	}
	
	public String getXsltSelected() {
		return xsltSelected;
	}
	
	public void setXsltSelected(String xsltSelected) {
		this.xsltSelected = xsltSelected;
	}
	
	public String getXqueryText() {
		return xqueryText;
	}

	public void setXqueryText(String xqueryText) {
		this.xqueryText = xqueryText;
	}
	
	public HashMap getXqueryVarMap() {
		return xqueryVarMap;
	}

	/**
	 * Stores the given map itself, so changes made through either reference show in both.
	 */
	public void setXqueryVarMap(HashMap xqueryVarMap) {
		this.xqueryVarMap = xqueryVarMap;
	}

	public HashMap getXsltVarMap() {
		return xsltVarMap;
	}

	public void setXsltVarMap(HashMap xsltVarMap) {
		this.xsltVarMap = xsltVarMap;
	}

	public String getXsltInputDocument() {
		return xsltInputDocument;
	}

	public void setXsltInputDocument(String xsltInputDocument) {
		this.xsltInputDocument = xsltInputDocument;
	}

	public String getDynXqueryText() {
		return dynXqueryText;
	}

	public void setDynXqueryText(String dynXqueryText) {
		this.dynXqueryText = dynXqueryText;
	}

	public HashMap getDynXqueryVarMap() {
		return dynXqueryVarMap;
	}

	public void setDynXqueryVarMap(HashMap dynXqueryVarMap) {
		this.dynXqueryVarMap = dynXqueryVarMap;
	}

	public String getXqueryTemplateSelected() {
		return xqueryTemplateSelected;
	}

	public void setXqueryTemplateSelected(String xqueryTemplateSelected) {
		this.xqueryTemplateSelected = xqueryTemplateSelected;
	}

	public String getCustomVariableName() {
		return customVariableName;
	}

	public void setCustomVariableName(String customVariableName) {
		this.customVariableName = customVariableName;
	}
	
}
