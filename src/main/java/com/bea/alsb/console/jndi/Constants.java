/*
 * Holds the request parameter names and action values shared by the JNDI provider pages.
 */
package com.bea.alsb.console.jndi;

/**
 * Constants related to JndiProvider functionality.
 *
 */
public class Constants {
    public static final String PARAM_NAME = "name";
    public static final String PARAM_DESC = "desc";
    public static final String PARAM_PROVIDER_URL = "provider_url";
    public static final String PARAM_USER = "user";
    public static final String PARAM_PASSWORD = "password";
    /**
     * The confirmation field is submitted as "password2" and is compared with the value under
     * PARAM_PASSWORD.
     */
    public static final String PARAM_CONFIRM_PASSWORD = "password2";
    public static final String PARAM_PASSWORD_CHANGED = "passwordChanged";
    public static final String PARAM_CACHE_ENABLED = "cacheEnabled";
    /**
     * These are action values compared against a request value, not parameter names themselves.
     */
    public static final String PARAM_ACTION_ADD = "add";
    public static final String PARAM_ACTION_EDIT = "edit";
    public static final String PARAM_ACTION_DELETE = "delete";
    public static final String PARAM_ACTION_VIEW = "view";
    public static final String PARAM_ACTION_TEST = "test";
    public static final String PARAM_ACTION_SAVE = "save";
    public static final String PARAM_ACTION_CANCEL = "cancel";
    public static final String PARAM_ACTION_RESET = "reset";

    /**
     * These keys carry the selected provider, the provider object and a request timeout between
     * pages.
     */
    public static final String PARAM_JNDI_PROVIDER_NAME = "jndi_provider_name";
    public static final String PARAM_PROVIDER_OBJECT = "provider_object";
    public static final String PARAM_REQUEST_TIMEOUT = "request_timeout";
}
