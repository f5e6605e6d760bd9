/*
 * Defines the localized text keys for the provider console pages. Each constant passes its string
 * id to the Text base class, and the getMessage override gives every instance the one shared
 * Message bound to the providers localizer bundle.
 */
package com.bea.alsb.console.providers;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

public class ProviderText extends Text {
    /**
     * Declared above the constants, so static initialization, which runs in textual order, assigns
     * it before any ProviderText below is built; placed after them, it would still be null for any
     * code that reads it while those constructors run.
     */
    private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.ProvidersTextLocalizer");

    /**
     * The constructor is public, so code outside this class can create further keys that resolve
     * against the same bundle; the id goes to Text unchanged.
     */
    public ProviderText(String id) {
        super(id);
    }

    /**
     * Returns the same instance for every key, whatever its id, so all ProviderText lookups go
     * through one bundle.
     */
    @Override
    protected Message getMessage() {
        return MESSAGE;
    }

    /**
     * Each id string is spelled exactly like its field name, so a constant and its bundle key can
     * be matched by name alone.
     */
    public static final ProviderText PROVIDER_LABEL = new ProviderText("PROVIDER_LABEL");
    public static final ProviderText PROVIDERS_SUMMARY_TITLE = new ProviderText("PROVIDERS_SUMMARY_TITLE");
    public static final ProviderText PROVIDERS_SUMMARY_DESC = new ProviderText("PROVIDERS_SUMMARY_DESC");
    public static final ProviderText NO_PROVIDERS_CONFIGURED = new ProviderText("NO_PROVIDERS_CONFIGURED");
    public static final ProviderText PROVIDER_NAME = new ProviderText("PROVIDER_NAME");
    public static final ProviderText PROVIDER_DESC = new ProviderText("PROVIDER_DESC");
    public static final ProviderText PROVIDER_TYPE = new ProviderText("PROVIDER_TYPE");
    public static final ProviderText PROVIDER_USER = new ProviderText("PROVIDER_USER");
    /**
     * Keys for the page that creates a provider.
     */
    public static final ProviderText NEW_PROVIDER_TITLE = new ProviderText("NEW_PROVIDER_TITLE");
    public static final ProviderText NEW_PROVIDER_DESC = new ProviderText("NEW_PROVIDER_DESC");
    public static final ProviderText NEW_PROVIDER_NAME_INFO = new ProviderText("NEW_PROVIDER_NAME_INFO");
    /**
     * Keys for the read-only provider page; the two title keys are kept separate.
     */
    public static final ProviderText VIEW_PROVIDER_TITLE = new ProviderText("VIEW_PROVIDER_TITLE");
    public static final ProviderText VIEW_PROVIDER_TITLE1 = new ProviderText("VIEW_PROVIDER_TITLE1");
    public static final ProviderText VIEW_PROVIDER_DESC = new ProviderText("VIEW_PROVIDER_DESC");
    public static final ProviderText PROVIDER_NAME_INFO = new ProviderText("PROVIDER_NAME_INFO");
    public static final ProviderText PROVIDER_DESC_INFO = new ProviderText("PROVIDER_DESC_INFO");
    public static final ProviderText PROVIDER_USER_INFO = new ProviderText("PROVIDER_USER_INFO");
    /**
     * Link labels and page text for editing or deleting an existing provider.
     */
    public static final ProviderText EDIT_PROVIDER = new ProviderText("EDIT_PROVIDER");
    public static final ProviderText DELETE_PROVIDER = new ProviderText("DELETE_PROVIDER");
    public static final ProviderText EDIT_PROVIDER_TITLE = new ProviderText("EDIT_PROVIDER_TITLE");
    public static final ProviderText EDIT_PROVIDER_DESC = new ProviderText("EDIT_PROVIDER_DESC");
    public static final ProviderText PROVIDERS_GROUP = new ProviderText("PROVIDERS_GROUP");
    /**
     * Titles and descriptions for the provider chooser page.
     */
    public static final ProviderText BROWSER_TITLE = new ProviderText("BROWSER_TITLE");
    public static final ProviderText PROVIDER_BROWSER_TITLE = new ProviderText("PROVIDER_BROWSER_TITLE");
    public static final ProviderText PROVIDER_BROWSER_DESC = new ProviderText("PROVIDER_BROWSER_DESC");
    /**
     * Validation errors and success notices shown after a create or update.
     */
    public static final ProviderText ERROR_INVALID_NAME = new ProviderText("ERROR_INVALID_NAME");
    public static final ProviderText ERROR_PROVIDER_EXISTS = new ProviderText("ERROR_PROVIDER_EXISTS");
    public static final ProviderText PROVIDER_ADD_SUCCESS = new ProviderText("PROVIDER_ADD_SUCCESS");
    public static final ProviderText PROVIDER_UPDATE_SUCCESS = new ProviderText("PROVIDER_UPDATE_SUCCESS");
    /**
     * Keys for alias selection and the certificate view.
     */
    public static final ProviderText NO_ALIAS_SELECTED  = new ProviderText("NO_ALIAS_SELECTED");
     public static final ProviderText  TEXT_SUMMARY_TITLE = new ProviderText("TEXT_SUMMARY_TITLE");
    public static final ProviderText  TITLE_CERTIFICATE = new ProviderText("TITLE_CERTIFICATE");
    public static final ProviderText  DESC_CERTIFICATE = new ProviderText("DESC_CERTIFICATE");
     /**
      * Short labels for each key purpose, followed by a matching description key for each.
      */
     public static final ProviderText PURPOSE_ENCRYPTION = new ProviderText("PURPOSE_ENCRYPTION");
    public static final ProviderText PURPOSE_DIGITAL_SIGNATURE = new ProviderText("PURPOSE_DIGITAL_SIGNATURE");
    public static final ProviderText PURPOSE_SSL_AUTHENTICATION = new ProviderText("PURPOSE_SSL_AUTHENTICATION");
    public static final ProviderText PURPOSE_X509_TOKEN = new ProviderText("PURPOSE_X509_TOKEN");
    public static final ProviderText PURPOSE_ENCRYPTION_DESC = new ProviderText("PURPOSE_ENCRYPTION_DESC");
     public static final ProviderText PURPOSE_DIGITAL_SIGNATURE_DESC = new ProviderText("PURPOSE_DIGITAL_SIGNATURE_DESC");
    public static final ProviderText PURPOSE_SSL_AUTHENTICATION_DESC = new ProviderText("PURPOSE_SSL_AUTHENTICATION_DESC");
    public static final ProviderText PURPOSE_X509_TOKEN_DESC = new ProviderText("PURPOSE_X509_TOKEN_DESC");
     /**
      * Text for the key alias configuration section and its table column headers.
      */
     public static final ProviderText KEYPAIR_ALIAS_SELECTION_DESC = new ProviderText("KEYPAIR_ALIAS_SELECTION_DESC");
    public static final ProviderText KEY_ALIAS_CONFIGURATION = new ProviderText("KEY_ALIAS_CONFIGURATION");
      public static final ProviderText COL_HEADER_KEY_ALIAS = new ProviderText("COL_HEADER_KEY_ALIAS");
    public static final ProviderText COL_HEADER_DISTINGUISHED_NAME = new ProviderText("COL_HEADER_DISTINGUISHED_NAME");
     /**
      * Titles and description for the keypair alias chooser page.
      */
     public static final ProviderText KEYPAIR_ALIAS_BROWSER_TITLE = new ProviderText("KEYPAIR_ALIAS_BROWSER_TITLE");
    public static final ProviderText KEYPAIR_ALIAS_BROWSER_TITLE1 = new ProviderText("KEYPAIR_ALIAS_BROWSER_TITLE1");
    public static final ProviderText KEYPAIR_ALIAS_BROWSER_DESC = new ProviderText("KEYPAIR_ALIAS_BROWSER_DESC");
    public static final ProviderText ENTER_PASSWORD_FOR_SELECTION_LABEL = new ProviderText("ENTER_PASSWORD_FOR_SELECTION_LABEL");
    public static final ProviderText ENTER_PASSWORD_FOR_SELECTION_TOOLTIP = new ProviderText("ENTER_PASSWORD_FOR_SELECTION_TOOLTIP");
    /**
     * Text for the proxy service provider configuration page and the delete action on the
     * providers list.
     */
    public static final ProviderText PROXY_SERVICE_PROVIDER_CONFIGURATION_TITLE = new ProviderText("PROXY_SERVICE_PROVIDER_CONFIGURATION_TITLE");
    public static final ProviderText PROXY_SERVICE_PROVIDER_CONFIGURATION_DESC = new ProviderText("PROXY_SERVICE_PROVIDER_CONFIGURATION_DESC");
     public static final ProviderText SERVICE_PROVIDERS_DELETE = new ProviderText("SERVICE_PROVIDERS_DELETE");

}
