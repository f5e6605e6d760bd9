/*
 * Defines the localized text keys for the security console pages as constants of one Text
 * subclass. All instances share a single message bundle. Each constant wraps a key string, and
 * getMessage gives the base class the bundle in which to look that key up. Callers such as the
 * policy actions call get on a constant with the request and any arguments. For example,
 * POLICY_ADD_SUCCESS is called with an HTML-encoded policy name to build a status message.
 */
package com.bea.alsb.console.security;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * Each instance pairs one key with the bundle returned by getMessage. Because the constructor is
 * public, keys beyond the constants below can also be created.
 */
public class SecurityText extends Text {
    /**
     * Created once when the class loads and shared by every instance, so every key used here must
     * exist in this one localizer bundle.
     */
    private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.SecurityTextLocalizer");

    /**
     * The id is the lookup key. It usually matches the name of the field that holds the instance,
     * but not always, as the TEXT_ fields further down show.
     */
    public SecurityText(String id) {
        super(id);
    }

    /**
     * Returns the shared static bundle rather than building one per instance or per call.
     */
    @Override
    protected Message getMessage() {
        return MESSAGE;
    }

    // security policy object
    public static final SecurityText VIEW_WS_POLICY_NAME = new SecurityText("VIEW_WS_POLICY_NAME");
    public static final SecurityText VIEW_POLICIES_TITLE = new SecurityText("VIEW_POLICIES_TITLE");
    public static final SecurityText VIEW_POLICIES_DESC = new SecurityText("VIEW_POLICIES_DESC");
    public static final SecurityText VIEW_WS_POLICY_DETAILS = new SecurityText("VIEW_WS_POLICY_DETAILS");
    public static final SecurityText VIEW_POLICY_TITLE = new SecurityText("VIEW_POLICY_TITLE");
    public static final SecurityText VIEW_POLICY_TITLE1 = new SecurityText("VIEW_POLICY_TITLE1");
    public static final SecurityText VIEW_POLICY_DESC = new SecurityText("VIEW_POLICY_DESC");
    public static final SecurityText CREATE_POLICY_TITLE = new SecurityText("CREATE_POLICY_TITLE");
    public static final SecurityText CREATE_POLICY_DESC = new SecurityText("CREATE_POLICY_DESC");
    public static final SecurityText EDIT_POLICY_TITLE = new SecurityText("EDIT_POLICY_TITLE");
    public static final SecurityText EDIT_POLICY_TITLE1 = new SecurityText("EDIT_POLICY_TITLE1");
    public static final SecurityText EDIT_POLICY_DESC = new SecurityText("EDIT_POLICY_DESC");
    public static final SecurityText VIEW_ALL_SECURITY_ATZ_POLICIES_TITLE = new SecurityText("VIEW_ALL_SECURITY_ATZ_POLICIES_TITLE");
    public static final SecurityText VIEW_ALL_SECURITY_ATZ_POLICIES_DESC = new SecurityText("VIEW_ALL_SECURITY_ATZ_POLICIES_DESC");
    public static final SecurityText BROWSER_TITLE = new SecurityText("BROWSER_TITLE");
    public static final SecurityText POLICY_BROWSER_TITLE = new SecurityText("POLICY_BROWSER_TITLE");
    public static final SecurityText POLICY_BROWSER_DESC = new SecurityText("POLICY_BROWSER_DESC");
    public static final SecurityText VIEW_SECURITY_ATZ_POLICIES_TITLE = new SecurityText("VIEW_SECURITY_ATZ_POLICIES_TITLE");
    public static final SecurityText VIEW_SECURITY_ATZ_POLICIES_DESC = new SecurityText("VIEW_SECURITY_ATZ_POLICIES_DESC");
    public static final SecurityText PROXY_SVC_RESOURCE_NAME = new SecurityText("PROXY_SVC_RESOURCE_NAME");

	//security config help info
	public static final SecurityText WS_POLICY_LABEL = new SecurityText("WS_POLICY_LABEL");
	public static final SecurityText OWSM_POLICY_LABEL = new SecurityText("OWSM_POLICY_LABEL");
	public static final SecurityText OWSM_POLICY_BROWSER_TITLE = new SecurityText("OWSM_POLICY_BROWSER_TITLE");	
    public static final SecurityText OWSM_POLICY_BROWSER_DESC = new SecurityText("OWSM_POLICY_BROWSER_DESC");	
    public static final SecurityText VIEW_OWSM_POLICIES_TITLE = new SecurityText("VIEW_OWSM_POLICIES_TITLE");	

    //policy table column headers
    public static final SecurityText URI = new SecurityText("URI");
    public static final SecurityText POLICY_ID = new SecurityText("POLICY_ID");
    public static final SecurityText POLICY_ID_INFO = new SecurityText("POLICY_ID_INFO");
    public static final SecurityText POLICY = new SecurityText("POLICY");
    public static final SecurityText POLICY_INFO = new SecurityText("POLICY_INFO");

    //policy messages
    public static final SecurityText POLICY_UPDATE_SUCCESS = new SecurityText("POLICY_UPDATE_SUCCESS");
    public static final SecurityText POLICY_ADD_SUCCESS = new SecurityText("POLICY_ADD_SUCCESS");
    public static final SecurityText INFO_POLICY_ID = new SecurityText("INFO_POLICY_ID");
    public static final SecurityText NO_MATCHING_SECURITY_POLICIES = new SecurityText("NO_MATCHING_SECURITY_POLICIES");

    // Service Security summary words
    public static final SecurityText SOAP_BODY_SECURITY = new SecurityText("SOAP_BODY_SECURITY");
    public static final SecurityText SECURITY_TOKENS = new SecurityText("SECURITY_TOKENS");
    public static final SecurityText ENCRYPTION_REQUIRED = new SecurityText("ENCRYPTION_REQUIRED");
    public static final SecurityText DIGITAL_SIGNATURE_REQUIRED = new SecurityText("DIGITAL_SIGNATURE_REQUIRED");
    public static final SecurityText REQUIRED_SECURITY_TOKEN_TYPE = new SecurityText("REQUIRED_SECURITY_TOKEN_TYPE");
    public static final SecurityText NO_SECURITY_TOKENS_REQUIRED = new SecurityText("NO_SECURITY_TOKENS_REQUIRED");
  
    public static final SecurityText SECURITY_POLICIES_GROUP = new SecurityText("SECURITY_POLICIES_GROUP");
    public static final SecurityText SERVICE_ATZ_POLICIES = new SecurityText("SERVICE_ATZ_POLICIES");

    // policy form error message strings
    public static final SecurityText FORM_ERR_MISSING_POLICY_ID = new SecurityText("FORM_ERR_MISSING_POLICY_ID");
    public static final SecurityText FORM_ERR_POLICY_EXISTS = new SecurityText("FORM_ERR_POLICY_EXISTS");
    public static final SecurityText FORM_ERR_EMPTY_POLICY_ID = new SecurityText("FORM_ERR_EMPTY_POLICY_ID");
    public static final SecurityText FORM_ERR_EMPTY_POLICY = new SecurityText("FORM_ERR_EMPTY_POLICY");
    public static final SecurityText FORM_ERR_PARSE_INVALID_POLICY = new SecurityText("FORM_ERR_PARSE_INVALID_POLICY");
    public static final SecurityText FORM_ERR_INVALID_POLICY = new SecurityText("FORM_ERR_INVALID_POLICY");

    //other text fields
    public static final SecurityText TEXT_POLICY_DELETE = new SecurityText("POLICY_DELETE");

    /**
     * From here on, field names carry a TEXT_ prefix that their keys omit, as TEXT_POLICY_DELETE
     * just above does, so look up the key without the prefix in the bundle.
     */
    public static final SecurityText TEXT_SERVICE_POLICY_INTRO = new SecurityText("SERVICE_POLICY_INTRO");
	/**
	 * The DEFAULT variant shares the TRANSPORT_POLICY_INTRO stem but is a separate key, so both
	 * must be defined in the bundle.
	 */
	public static final SecurityText TEXT_TRANSPORT_POLICY_INTRO_DEFAULT = new SecurityText("TRANSPORT_POLICY_INTRO_DEFAULT");
    public static final SecurityText TEXT_TRANSPORT_POLICY_INTRO = new SecurityText("TRANSPORT_POLICY_INTRO");
    public static final SecurityText TEXT_EDIT_TRANSPORT_POLICY = new SecurityText("EDIT_TRANSPORT_POLICY");
    public static final SecurityText TEXT_EDIT_MESSAGE_POLICY = new SecurityText("EDIT_MESSAGE_POLICY");
}
