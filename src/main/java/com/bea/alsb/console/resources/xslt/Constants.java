/*
 * Request parameter names, message keys and property type names shared by the XSLT page flow
 * actions. Each ResourceText wraps a lookup key, so renaming a key here without changing the
 * matching text resource breaks that message.
 */
package com.bea.alsb.console.resources.xslt;

import com.bea.alsb.console.resources.ResourceText;

/**
 * Constants used by XSLT page flow actions.
 */
public interface Constants extends com.bea.alsb.console.resources.Constants {
	/**
	 * A prefix ending in an underscore rather than a complete parameter name.
	 */
	String PARAM_XSLT_VAR_PREFIX = "xsltvar_";

	String PARAM_XSLT_DEP = "xsltdep";

	ResourceText XSLT_GROUP = new ResourceText("XSLT_GROUP");

	ResourceText TEXT_SUMMARY_TITLE = new ResourceText("XSLT_SUMMARY_TITLE");

	ResourceText TEXT_SUMMARY_DESC = new ResourceText("XSLT_SUMMARY_DESC");

	ResourceText TEXT_SUMMARY_NAMES_HEADER = new ResourceText(
			"XSLT_SUMMARY_NAMES_HEADER");

	/**
	 * The three resource states valid, invalid and unresolved, each matched by a status message
	 * key further down.
	 */
	ResourceText XSLT_STATE_VALID = new ResourceText("XSLT_STATE_VALID");

	ResourceText XSLT_STATE_INVALID = new ResourceText("XSLT_STATE_INVALID");

	ResourceText XSLT_STATE_UNRESOLVED = new ResourceText(
			"XSLT_STATE_UNRESOLVED");

	ResourceText TEXT_VIEW_EDIT_REFS = new ResourceText("XSLT_VIEW_EDIT_REFS");

	ResourceText TEXT_VIEW_DEPENDENCIES = new ResourceText(
			"XSLT_VIEW_DEPENDENCIES");

	ResourceText TEXT_EDIT_XSLT_REFS_TITLE = new ResourceText(
			"XSLT_EDIT_XSLT_REFS_TITLE");

	/**
	 * The TITLE1 keys sit beside a plain TITLE key for the same page, so each page has two title
	 * texts.
	 */
	ResourceText TEXT_EDIT_XSLT_REFS_TITLE1 = new ResourceText(
			"XSLT_EDIT_XSLT_REFS_TITLE1");

	ResourceText TEXT_EDIT_XSLT_REFS_DESC = new ResourceText(
			"XSLT_EDIT_XSLT_REFS_DESC");

	ResourceText TEXT_VIEW_XSLT_TITLE = new ResourceText("XSLT_VIEW_XSLT_TITLE");

	ResourceText TEXT_VIEW_XSLT_TITLE1 = new ResourceText(
			"XSLT_VIEW_XSLT_TITLE1");

	ResourceText TEXT_VIEW_XSLT_DESC = new ResourceText("XSLT_VIEW_XSLT_DESC");

	ResourceText TEXT_VIEW_NO_VARS = new ResourceText("XSLT_VIEW_NO_VARS");

	ResourceText TEXT_XSLT_LABEL = new ResourceText("XSLT_LABEL");

	ResourceText TEXT_XSLT_INFO = new ResourceText("XSLT_INFO");

	ResourceText TEXT_XSLT_VAR_LABEL = new ResourceText("XSLT_VAR_LABEL");

	ResourceText TEXT_XSLT_VAR_INFO = new ResourceText("XSLT_VAR_INFO");

	ResourceText TEXT_NEW_XSLT_TITLE = new ResourceText("XSLT_NEW_XSLT_TITLE");

	ResourceText TEXT_EDIT_XSLT_TITLE = new ResourceText(
			"XSLT_EDIT_XSLT_TITLE");

	ResourceText TEXT_EDIT_XSLT_TITLE1 = new ResourceText(
			"XSLT_EDIT_XSLT_TITLE1");

	ResourceText TEXT_EDIT_STEP1_DESC = new ResourceText("XSLT_EDIT_STEP1_DESC");

	ResourceText TEXT_EDIT_STEP2_DESC = new ResourceText("XSLT_EDIT_STEP2_DESC");

	ResourceText TEXT_XSLT_BROWSER_TITLE = new ResourceText(
			"XSLT_BROWSER_TITLE");

	ResourceText TEXT_XSLT_BROWSER_DESC = new ResourceText("XSLT_BROWSER_DESC");

	/**
	 * Add and update success messages each come with a separate _DEP key.
	 */
	ResourceText XSLT_ADD_SUCCESS = new ResourceText("XSLT_ADD_SUCCESS");

	ResourceText XSLT_ADD_SUCCESS_DEP = new ResourceText("XSLT_ADD_SUCCESS_DEP");

	ResourceText XSLT_UPDATE_SUCCESS = new ResourceText("XSLT_UPDATE_SUCCESS");

	ResourceText XSLT_UPDATE_SUCCESS_DEP = new ResourceText(
			"XSLT_UPDATE_SUCCESS_DEP");

	ResourceText TEXT_REFS_LOCATION_HEADER = new ResourceText(
			"XSLT_REFS_LOCATION_HEADER");

	ResourceText TEXT_REFS_NAME_HEADER = new ResourceText(
			"XSLT_REFS_NAME_HEADER");

	ResourceText TEXT_XSLT_REF_STATUS_OK = new ResourceText(
			"TEXT_XSLT_REF_STATUS_OK");

	ResourceText TEXT_XSLT_STATUS_MSG_VALID = new ResourceText(
			"XSLT_STATUS_MSG_VALID");

	/**
	 * The invalid status message has two keys, NULL and NOTNULL, so the caller picks one of them.
	 */
	ResourceText TEXT_XSLT_STATUS_MSG_INVALID_NULL = new ResourceText(
			"XSLT_STATUS_MSG_INVALID_NULL");

	ResourceText TEXT_XSLT_STATUS_MSG_INVALID_NOTNULL = new ResourceText(
			"XSLT_STATUS_MSG_INVALID_NOTNULL");

	ResourceText TEXT_XSLT_STATUS_MSG_UNRESOLVED = new ResourceText(
			"XSLT_STATUS_MSG_UNRESOLVED");

	ResourceText TEXT_XSLTS_DELETE = new ResourceText("XSLTS_DELETE");

	/**
	 * Property type names differ in case, "XML" versus lower-case "string", and are kept exactly
	 * as written.
	 */
	String PROP_TYPE_XML = "XML";

	String PROP_TYPE_STRING = "string";

	/**
	 * Name under which the XSLT browser form is passed.
	 */
	String PARAM_XSLTS_BROWSER_FORM = "XsltsBrowserForm";

}
