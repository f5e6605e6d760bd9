/*
 * Collects string constants and localized text keys for the XQuery resource pages. Each
 * ResourceText wraps a message key that callers resolve per locale, as XqUIHelper does with
 * TEXT_VIEW_NO_VARS. Because this interface extends the shared resources Constants, names declared
 * there, such as TEXT_NAME_SPACE, are also reachable through it.
 */
package com.bea.alsb.console.resources.xquery;

import com.bea.alsb.console.resources.ResourceText;

public interface Constants extends com.bea.alsb.console.resources.Constants {

	/**
	 * Interface fields are implicitly public, static and final, so each constant here is created
	 * once, when the interface is initialized, and shared by all users.
	 */
	public static final String PARAM_XQUERY_VAR_PREFIX = "xqueryvar_";
		
	// group labels
    public static final ResourceText XQUERY_GROUP = new ResourceText("XQUERY_GROUP");
    
    // XQuery texts
    public static final ResourceText TEXT_SUMMARY_TITLE = new ResourceText("XQUERY_SUMMARY_TITLE");
    public static final ResourceText TEXT_SUMMARY_DESC = new ResourceText("XQUERY_SUMMARY_DESC");
    public static final ResourceText TEXT_XQUERY_BROWSER_TITLE = new ResourceText("XQUERY_BROWSER_TITLE");
    public static final ResourceText TEXT_XQUERY_BROWSER_DESC = new ResourceText("XQUERY_BROWSER_DESC");
    public static final ResourceText TEXT_XQUERY_LIB_BROWSER_TITLE = new ResourceText("XQUERY_LIB_BROWSER_TITLE");
    public static final ResourceText TEXT_XQUERY_LIB_BROWSER_DESC = new ResourceText("XQUERY_LIB_BROWSER_DESC");

	public static final ResourceText TEXT_SUMMARY_NAMES_HEADER = new ResourceText("XQUERY_SUMMARY_NAMES_HEADER");

	public static final ResourceText TEXT_VIEW_XQ_TITLE = new ResourceText("XQUERY_VIEW_XQUERY_TITLE");
    public static final ResourceText TEXT_VIEW_XQ_TITLE1 = new ResourceText("XQUERY_VIEW_XQUERY_TITLE1");
    public static final ResourceText TEXT_VIEW_XQ_DESC = new ResourceText("XQUERY_VIEW_XQUERY_DESC");
	/**
	 * XqUIHelper shows this message, in the request's locale, when a query has no variables or
	 * they cannot be read.
	 */
	public static final ResourceText TEXT_VIEW_NO_VARS = new ResourceText("XQUERY_VIEW_NO_VARS");

    public static final ResourceText TEXT_XQUERY_LABEL = new ResourceText("XQUERY_LABEL");
	public static final ResourceText TEXT_XQUERY_INFO = new ResourceText("XQUERY_INFO");
	public static final ResourceText TEXT_XQUERY_VAR_LABEL = new ResourceText("XQUERY_VAR_LABEL");
	public static final ResourceText TEXT_XQUERY_VAR_INFO = new ResourceText("XQUERY_VAR_INFO");

    public static final ResourceText TEXT_NEW_XQUERY_TITLE = new ResourceText("XQUERY_NEW_XQUERY_TITLE");

	/**
	 * The edit title has two variants and two step descriptions, matching the two edit commands
	 * declared in Actions.
	 */
	public static final ResourceText TEXT_EDIT_XQUERY_TITLE = new ResourceText("XQUERY_EDIT_XQUERY_TITLE");
	public static final ResourceText TEXT_EDIT_XQUERY_TITLE1 = new ResourceText("XQUERY_EDIT_XQUERY_TITLE1");
	public static final ResourceText TEXT_EDIT_STEP1_DESC = new ResourceText("XQUERY_EDIT_STEP1_DESC");
    public static final ResourceText TEXT_EDIT_STEP2_DESC = new ResourceText("XQUERY_EDIT_STEP2_DESC");

	public static final ResourceText XQ_ADD_SUCCESS = new ResourceText("XQ_ADD_SUCCESS");
	public static final ResourceText XQ_UPDATE_SUCCESS = new ResourceText("XQ_UPDATE_SUCCESS");
	
	public static final ResourceText XQUERIES_DELETE = new ResourceText("XQUERIES_DELETE");
	 
	// Constants	
	public static final String PROP_TYPE_XML = "XML";
	public static final String PROP_TYPE_STRING = "string";
	public static final String PARAM_XQUERIES_BROWSER_FORM = "XqueriesBrowserForm";
	
}
