/*
 * Holds the command identifiers and request parameter names that the provider pages share. Each
 * CommandId pairs a group, an action path and an authorization constant, and some also carry a
 * true flag. The names are the keys that requests, forms and the session agree on:
 * KeypairAliasUIHelper names its radio buttons after PARAM_ALIAS and links to VIEW_CERTIFICATE
 * with PARAM_ALIAS and PARAM_FROM_BROWSER. ProviderHelper keeps the open ServiceProvider handle in
 * the session under PARAM_SERVICE_PROVIDER_HANDLE between loading a form and saving it, so
 * renaming a key means changing every place that reads or writes it.
 */
package com.bea.alsb.console.providers;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;
import com.bea.wli.sb.management.configuration.ProxyServiceProvider;

/**
 * Actions and request parameter names used by the providers pages.
 */
public interface ProviderActions {

    /** View all (ServiceProviders) */
    CommandId  VIEW_ALL_PROVIDERS =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/ViewAllProviders",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);

    /** View all (ServiceProviders), paging or sorting */
    CommandId  VIEW_ALL_PROVIDERS_PG_OR_SORT =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/ViewAllProvidersPgOrSort",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);

    /** Create a new provider */
    CommandId  CREATE_NEW_PROVIDER =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/CreateNewProvider", true,
                          AuthorizationConstants.CREATE_SVC_PROVIDER);

    /** View an existing provider */
    CommandId  VIEW_PROVIDER =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/ViewProvider",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);

    /** Edit an existing provider */
    CommandId  EDIT_PROVIDER =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/EditProvider", true,
                          AuthorizationConstants.EDIT_SVC_PROVIDER);

    /** Delete an existing provider */
    CommandId  DELETE_PROVIDER =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/DeleteProvider", true,
                          AuthorizationConstants.DELETE_SVC_PROVIDER);

    /** Submit the provider edits */
    CommandId  SUBMIT_EDIT_PROVIDER =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/SubmitEditProvider",
                          AuthorizationConstants.EDIT_SVC_PROVIDER);

    /** Browse the providers */
    CommandId  BROWSE_PROVIDERS =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/ProviderBrowser",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);

    /** Browse the providers as a task */
    CommandId  BROWSE_PROVIDERS_TASK =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/ProviderBrowserTask",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);

    /** Browse the providers paging or sorting */
    CommandId  BROWSE_PROVIDERS_PG_SORT =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/ProviderBrowserPgSort",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);

    /** Browse the keypair aliases */
    CommandId  BROWSE_KEYPAIR_ALIASES =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/BrowseKeypairAliases",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);

    /** Sort the keypair aliases */
    CommandId  SORT_KEYPAIR_ALIASES =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/SortKeypairAliases",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);

    /** View certificate */
    CommandId  VIEW_CERTIFICATE =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/ViewCertificate",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);

    /** Submit keypair alias selection */
    CommandId  SUBMIT_KEYPAIR_ALIAS_SELECTION =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/SubmitKeypairAliasSelection",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);

    /** Remove a keypair alias selection */
    CommandId  REMOVE_KEYPAIR_ALIAS =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/RemoveKeypairAlias",
                          AuthorizationConstants.EDIT_SVC_PROVIDER);

    /** Return to keypair alias browser */
    CommandId  RETURN_TO_KEYPAIR_ALIAS_BROWSER =
            new CommandId(Group.PROVIDERS_MAIN,
                          "/ReturnToKeypairAliasBrowser",
                          AuthorizationConstants.VIEW_SVC_PROVIDER);


    /********************* ProviderFormBean associated params *******************/

    String PARAM_PROVIDER_NAME = "providername";
    String PARAM_PROVIDER_DESC = "providerdesc";
    String PARAM_LOCATION = "location";
    /**
     * ProviderHelper.loadProviderForm fills this field with the full name it was given, and fills
     * the location from the full name of that Ref's parent.
     */
    String PARAM_PROVIDER_FULL_NAME = "providerFullName";
    /**
     * loadProviderForm sets this to false when it loads an existing provider, so the same form can
     * serve both creating and editing.
     */
    String PARAM_IS_NEW = "isNew";
    String PARAM_PROVIDER_PARENT_LOCATION = "providerParentLocation";
    String PARAM_PROVIDER_FROM_SUMMARY = "providerFromSummary";
    String PARAM_PROVIDER_FORM = "providerform";
    String PARAM_PROVIDER_FORM_LIST = "providerformlist";

    /** ServiceProvider handle */
    String PARAM_SERVICE_PROVIDER_HANDLE = "providerhandle";

    /**
     * Any change to a parameter value here must also be made wherever the page reads it, because
     * nothing links the two except the matching string.
     */
    String PARAM_OPEN_CHOOSER = "open_chooser";

    /****************** ProvidersBrowserFormBean associated params **************/

    String PARAM_PROVIDERS_BROWSER_FORM = "ProvidersBrowserForm";

    /******************* KeypairAliasBrowserFormBean associated params **********/

    String PARAM_KEYPAIR_ALIAS_BROWSER_FORM = "KeypairAliasBrowserForm";
    /**
     * Key purpose values are read with ProxyServiceProvider.CredentialPurpose.valueOf, so they
     * must match a constant's name exactly; otherwise valueOf throws and the error is only
     * reported in the status message.
     */
    String PARAM_KEY_PURPOSE = "key_purpose";
    String PARAM_ALIAS_KEY_PURPOSE = "alias_for_key_purpose";
    String PARAM_KEY_PURPOSE_FOR_CHOOSER = "key_purpose_for_chooser";
    /**
     * Serves as the radio input name, after rewriteName, and as the certificate link parameter; in
     * both places the value is the raw alias, which is escaped only when it is written into HTML.
     */
    String PARAM_ALIAS = "alias";
    /**
     * setKeyPairCredential receives the password as a char array and passes it to setKeyPair
     * together with the purpose and the alias.
     */
    String PARAM_PASSWORD = "password";   
    /**
     * getKeypairAliasList fills this from the subject X500Principal of each alias's certificate.
     * It casts each certificate to X509Certificate, so a certificate of another type fails the
     * whole list.
     */
    String PARAM_DISTINGUISHED_NAME = "distinguishedName";
    String PARAM_ENCRYPTION_KEY = "encryption_key";
    String PARAM_DIGITAL_SIGNATURE_KEY = "digital_signature_key";
    String PARAM_SSL_AUTH_KEY = "ssl_auth_key";
    String PARAM_X509_KEY = "x509_key";
    /**
     * Each of these four names carries the alias chosen for one credential purpose, so a page can
     * keep the four choices apart.
     */
    String PARAM_ALIAS_FOR_ENCRYPTION = "aliasForEncryption";
    String PARAM_ALIAS_FOR_DIGITAL_SIGNATURE = "aliasForDigitalSignature";
    String PARAM_ALIAS_FOR_SSL_AUTH = "aliasForSSLAuth";
    String PARAM_ALIAS_FOR_X509_TOKEN = "aliasForX509Token";
    String FORM_VALIDATED = "form_validated";
    /**
     * The alias name link always sends the string "true" here, produced by String.valueOf(true).
     */
    String PARAM_FROM_BROWSER = "from_browser";
    String PARAM_CERTIFICATE_INFO = "certificate_info";

    /** Encryption key purpose */
    String KEY_PURPOSE_ENCRYPTION =
            ProxyServiceProvider.CredentialPurpose.Encryption.toString();
    
	/** 
	 * DigitalSignature key purpose
	 */
	String KEY_PURPOSE_DIGITAL_SIGNATURE =
		ProxyServiceProvider.CredentialPurpose.DigitalSignature.toString();
    
	/** 
	 * SSL key purpose
	 */
	String KEY_PURPOSE_SSL =
		ProxyServiceProvider.CredentialPurpose.SSL.toString();
	
	
	/** 
	 * Wss X509 Token key purpose
	 */
	String KEY_PURPOSE_WSS_X509_TOKEN =
		ProxyServiceProvider.CredentialPurpose.WssX509Token.toString();
	

    /**
     * These values name the button or operation that a submitted form asks for.
     */
    String SUBMIT = "submit";
    String CANCEL = "cancel";
    String EDIT = "edit";
    String OK = "ok";
    String BROWSE = "browse";
}
