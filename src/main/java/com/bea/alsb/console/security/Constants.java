/*
 * Holds the string keys that security console code shares: request parameter names, form attribute
 * names, forward names, tab ids and table sort headers. It extends the resources Constants, so
 * every key from that interface is also visible through this one.
 */
package com.bea.alsb.console.security;

public interface Constants extends com.bea.alsb.console.resources.Constants {

    // request parameters
    public static final String PARAM_ACTION_ADD = "add";
    public static final String PARAM_ACTION_EDIT = "edit";
    public static final String PARAM_ACTION_DELETE = "delete";
    public static final String PARAM_ACTION_VIEW = "view";
    public static final String PARAM_ACTION_CANCEL = "cancel";
    public static final String PARAM_ACTION_NEXT = "next";
    public static final String PARAM_ACTION_BACK = "back";
    public static final String PARAM_ACTION_EXPORT = "export";

    public static final String PARAM_SECURITY_POLICY = "securitypolicy";
    public static final String PARAM_SECURITY_POLICY_DEP = "securitypolicydep";
    /**
     * Unlike the other parameter names, these two end in an underscore.
     */
    public static final String PARAM_SECURITY_POLICY_IMPORT = "securitypolicyimport_";
    public static final String PARAM_SECURITY_POLICY_INCLUDE = "securitypolicyinclude_";
    public static final String PARAM_POLICIES_BROWSER_FORM = "PoliciesBrowserForm";
    public static final String PARAM_OWSM_POLICIES_BROWSER_FORM  = "OwsmPoliciesBrowserForm";

    /**
     * Parameter names are matched as exact, case-sensitive strings. This one is all lower case,
     * while the next one is camel case.
     */
    public static final String PARAM_SECURITY_POLICY_ID = "policyid";
    public static final String PARAM_SECURITY_POLICY_TYPE = "policyType";

    public static final String PARAM_BROWSER_TAB_TYPE = "tab_type";

    // form attributes
    public static final String ATTR_SECURITY_POLICY_INFO = "securitypolicyinfo";
    public static final String ATTR_SCHEMA_FILTER = "schemafilter";
    public static final String ATTR_SECURITY_POLICY_MULTIPART = "multipart_request";

    // forwards

    public static final String FORWARD_NEXT = "next";
    public static final String FORWARD_NEXT_NEXT = "nextnext";
    public static final String FORWARD_CANCEL = "cancel";
    public static final String FORWARD_ERROR = "error";
    public static final String FORWARD_EDIT = "edit";
    public static final String FORWARD_VIEW = "view";
    /**
     * The delete forward is deleted, not delete. Failure and error are also different forwards,
     * failed and error.
     */
    public static final String FORWARD_DELETE = "deleted";
    public static final String FORWARD_ADD = "add";
    public static final String FORWARD_FAILURE = "failed";


    // security configuration tabs
	public static final String SEC_CONF_SUMMARY = "securityConfSummary";
	public static final String SEC_CONF_ACC_CONTROL = "securityConfAccessControls";

	// Security Policy table sort columns
    public static final Object[] HEADERING = {SecurityText.URI, SecurityText.VIEW_WS_POLICY_NAME};
}
