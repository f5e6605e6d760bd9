/*
 * Holds the UDDI console's text keys as shared constants, each a UDDIText wrapping one string
 * identifier. Each instance passes its identifier to the Text superclass and answers getMessage
 * with the one Message built from the UDDI localizer bundle name, so every key declared here is
 * tied to that single bundle. MESSAGE is initialized first, and then the constants are created in
 * declaration order when the class loads. Callers read the constants. They can also build further
 * keys through the public constructor, and those keys share the same Message.
 */
package com.bea.alsb.console.uddi;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * The only behaviour this subclass adds to Text is choosing the Message source. The identifier
 * handling and any lookup or formatting come from Text.
 */
public class UDDIText extends Text {

    /**
     * This field must stay above every constant. Java runs static initializers in textual order.
     * If it moved below them, MESSAGE would still be null while the constants are constructed, and
     * any getMessage call made during that construction would return null.
     */
    private static final Message MESSAGE =
        new Message("com.bea.alsb.console.messages.UDDITextLocalizer");

    /**
     * Hands the identifier to Text unchanged. Nothing here rejects a null, empty or repeated
     * identifier. Two constants built with the same string would still be two separate objects.
     */
    public UDDIText(String id) {
        super(id);
    }

    /**
     * Returns the class-wide static Message and consults no per-instance state. A UDDIText made
     * outside this class therefore answers with the same bundle as the constants below.
     */
    protected Message getMessage() {
        return MESSAGE;
    }

    ///////////////////// STATIC TEXT DEFINITIONS /////////////////////

    ///////////////////////////////
    // Texts common for both UDDI View General (configuration) page and Import and Publish pages

    public static final UDDIText UDDI_CONFIGURATION_TITLE = new UDDIText("UDDI_CONFIGURATION_TITLE");
    /**
     * Most screen titles in this class come in pairs. The second key of a pair uses the title's
     * identifier plus a _HELP suffix, so adding a new title usually means declaring both strings.
     */
    public static final UDDIText UDDI_CONFIGURATION_TITLE_HELP = new UDDIText("UDDI_CONFIGURATION_TITLE_HELP");

    public static final UDDIText UDDI_DEFAULT_CONFIGURATION_TITLE = new UDDIText("UDDI_DEFAULT_CONFIGURATION_TITLE");
    /**
     * Identifier strings are independent of field names, and only the string in quotes is handed
     * to Text. Renaming a field leaves its key unchanged, but editing the quoted string changes
     * it.
     */
    public static final UDDIText UDDI_DEFAULT_CONFIGURATION_TITLE_HELP = new UDDIText("UDDI_DEFAULT_CONFIGURATION_TITLE_HELP");

    public static final UDDIText UDDI_REGISTRIES_TITLE = new UDDIText("UDDI_REGISTRIES_TITLE");
    public static final UDDIText UDDI_REGISTRIES_TITLE_HELP = new UDDIText("UDDI_REGISTRIES_TITLE_HELP");

    public static final UDDIText UDDI_SELECT_DEFAULT_REGISTRY_TITLE = new UDDIText("UDDI_SELECT_DEFAULT_REGISTRY_TITLE");
    /**
     * Follows the same title-plus-help pairing as the default configuration pair above.
     */
    public static final UDDIText UDDI_SELECT_DEFAULT_REGISTRY_TITLE_HELP = new UDDIText("UDDI_SELECT_DEFAULT_REGISTRY_TITLE_HELP");
    public static final UDDIText SELECT_DEFAULT = new UDDIText("SELECT_DEFAULT");
    /**
     * Pairs with SELECT_DEFAULT through a _TOOLTIP suffix rather than the _HELP suffix used for
     * the titles.
     */
    public static final UDDIText SELECT_DEFAULT_TOOLTIP = new UDDIText("SELECT_DEFAULT_TOOLTIP");

    public static final UDDIText MAKE_DEFAULT = new UDDIText("MAKE_DEFAULT");

    /**
     * Stands on its own, with no help companion declared.
     */
    public static final UDDIText VIEW_UDDI_CONFIGURATION = new UDDIText("VIEW_UDDI_CONFIGURATION");

    /**
     * Short generic identifiers such as NAME, PATH and TYPE belong to this class's bundle. Code
     * that passes them through UDDIText goes to the UDDI localizer, not to some other Text
     * subclass's Message.
     */
    public static final UDDIText NAME = new UDDIText("NAME");
    public static final UDDIText PATH = new UDDIText("PATH");
    public static final UDDIText REGISTRY_URL = new UDDIText("REGISTRY_URL");
    public static final UDDIText PUBLISH_URL = new UDDIText("PUBLISH_URL");
    public static final UDDIText URL_TYPE = new UDDIText("URL_TYPE");
    /**
     * The two URL type values sit next to URL_TYPE. They are separate keys, each with its own
     * identifier string.
     */
    public static final UDDIText URL_TYPE_INQUIRY = new UDDIText("URL_TYPE_INQUIRY");
    public static final UDDIText URL_TYPE_PUBLISH = new UDDIText("URL_TYPE_PUBLISH");
    public static final UDDIText SECURITY_URL = new UDDIText("SECURITY_URL");
    public static final UDDIText SUBSCRIPTION_URL = new UDDIText("SUBSCRIPTION_URL");
    /**
     * Help keys repeat the name of a field-label key with a _HELP suffix. For example,
     * REGISTRY_URL has REGISTRY_URL_HELP, and PASSWORD has PASSWORD_HELP.
     */
    public static final UDDIText REGISTRY_URL_HELP = new UDDIText("REGISTRY_URL_HELP");
    public static final UDDIText PUBLISH_URL_HELP = new UDDIText("PUBLISH_URL_HELP");
    public static final UDDIText SECURITY_URL_HELP = new UDDIText("SECURITY_URL_HELP");
    public static final UDDIText SUBSCRIPTION_URL_HELP = new UDDIText("SUBSCRIPTION_URL_HELP");
    public static final UDDIText REGISTRY_NAME_HELP = new UDDIText("REGISTRY_NAME_HELP");
    public static final UDDIText USER_NAME_HELP = new UDDIText("USER_NAME_HELP");
    public static final UDDIText PASSWORD_HELP = new UDDIText("PASSWORD_HELP");
    public static final UDDIText CONFIRM_PASSWORD_HELP = new UDDIText("CONFIRM_PASSWORD_HELP");
    public static final UDDIText NEW_PASSWORD_HELP = new UDDIText("NEW_PASSWORD_HELP");
    public static final UDDIText PUBLISH_TMODELS_HELP = new UDDIText("PUBLISH_TMODELS_HELP");
    public static final UDDIText AUTO_SYNCHRONIZATION_HELP = new UDDIText("AUTO_SYNCHRONIZATION_HELP");
    public static final UDDIText DESCRIPTION_HELP = new UDDIText("DESCRIPTION_HELP");
    /**
     * Field-label keys for the credential inputs. Each one matches a help key above and a
     * required-field error below by name.
     */
    public static final UDDIText SERVICE_ACCOUNT = new UDDIText("SERVICE_ACCOUNT");
    public static final UDDIText USER_NAME = new UDDIText("USER_NAME");
    public static final UDDIText PASSWORD = new UDDIText("PASSWORD");
    public static final UDDIText NEW_PASSWORD = new UDDIText("NEW_PASSWORD");
    public static final UDDIText CONFIRM_PASSWORD = new UDDIText("CONFIRM_PASSWORD");

    /**
     * Registry list actions. ADD_REGISTRY also has ADD_REGISTRY_HELP, but CLEAR_SELECTION and
     * NONE_SELECTED have no help key.
     */
    public static final UDDIText ADD_REGISTRY = new UDDIText("ADD_REGISTRY");
    public static final UDDIText CLEAR_SELECTION = new UDDIText("CLEAR_SELECTION");
    public static final UDDIText NONE_SELECTED = new UDDIText("NONE_SELECTED");
    public static final UDDIText ADD_REGISTRY_HELP = new UDDIText("ADD_REGISTRY_HELP");

    public static final UDDIText EDIT_REGISTRY = new UDDIText("EDIT_REGISTRY");
    /**
     * The keys from here to SELECT_DEFAULT_BUSINESS_ENTITY have no help companions. Only
     * EDIT_REGISTRY gets one, declared after them.
     */
    public static final UDDIText DEFAULT_REGISTRY_NAME = new UDDIText("DEFAULT_REGISTRY_NAME");
    public static final UDDIText DEFAULT_BUSINESS_ENTITY_NAME = new UDDIText("DEFAULT_BUSINESS_ENTITY_NAME");
    public static final UDDIText DEFAULT = new UDDIText("DEFAULT");
    public static final UDDIText SAVE_AS_DEFAULT = new UDDIText("SAVE_AS_DEFAULT");
    public static final UDDIText SELECT_DEFAULT_BUSINESS_ENTITY = new UDDIText("SELECT_DEFAULT_BUSINESS_ENTITY");
    public static final UDDIText EDIT_REGISTRY_HELP = new UDDIText("EDIT_REGISTRY_HELP");

    /**
     * Declared as its own key, separate from the ADD_REGISTRY and EDIT_REGISTRY identifiers.
     */
    public static final UDDIText ADD_OR_EDIT_REGISTRY = new UDDIText("ADD_OR_EDIT_REGISTRY");

    // Input Validation messages
    public static final UDDIText ERROR_REGISTRY_NAME_EXISTS = new UDDIText("ERROR_REGISTRY_NAME_EXISTS");
    /**
     * Required-field errors follow one naming rule: ERROR_ plus the field name plus _REQUIRED.
     * This holds for registry name, the four URL kinds, user name, password and service account.
     */
    public static final UDDIText ERROR_REGISTRY_NAME_REQUIRED = new UDDIText("ERROR_REGISTRY_NAME_REQUIRED");
    public static final UDDIText ERROR_REGISTRY_URL_REQUIRED = new UDDIText("ERROR_REGISTRY_URL_REQUIRED");
    public static final UDDIText ERROR_PUBLISH_URL_REQUIRED = new UDDIText("ERROR_PUBLISH_URL_REQUIRED");
    public static final UDDIText ERROR_SECURITY_URL_REQUIRED = new UDDIText("ERROR_SECURITY_URL_REQUIRED");
    public static final UDDIText ERROR_SUBSCRIPTION_URL_REQUIRED = new UDDIText("ERROR_SUBSCRIPTION_URL_REQUIRED");
    public static final UDDIText ERROR_USER_NAME_REQUIRED = new UDDIText("ERROR_USER_NAME_REQUIRED");
    public static final UDDIText ERROR_PASSWORD_REQUIRED = new UDDIText("ERROR_PASSWORD_REQUIRED");
    /**
     * Stands apart from the _REQUIRED pattern and is the one validation key here that covers a
     * pair of fields.
     */
    public static final UDDIText ERROR_PASSWORDS_DO_NOT_MATCH = new UDDIText("ERROR_PASSWORDS_DO_NOT_MATCH");
    public static final UDDIText ERROR_SERVICE_ACCOUNT_REQUIRED = new UDDIText("ERROR_SERVICE_ACCOUNT_REQUIRED");

    /**
     * Field-label keys whose help companions are declared earlier as PUBLISH_TMODELS_HELP and
     * AUTO_SYNCHRONIZATION_HELP.
     */
    public static final UDDIText PUBLISH_TMODELS = new UDDIText("PUBLISH_TMODELS");
    public static final UDDIText AUTO_SYNCHRONIZATION = new UDDIText("AUTO_SYNCHRONIZATION");

    /**
     * INVALID_ and WRONG_ each come in four variants, one for each URL kind: inquiry, publish,
     * security and subscription. The FORMAT_ keys further down follow the same four-way split.
     */
    public static final UDDIText INVALID_INQUIRY_URL = new UDDIText("INVALID_INQUIRY_URL");
    public static final UDDIText INVALID_PUBLISH_URL = new UDDIText("INVALID_PUBLISH_URL");
    public static final UDDIText INVALID_SECURITY_URL = new UDDIText("INVALID_SECURITY_URL");
    public static final UDDIText INVALID_SUBSCRIPTION_URL = new UDDIText("INVALID_SUBSCRIPTION_URL");
    public static final UDDIText WRONG_INQUIRY_URL = new UDDIText("WRONG_INQUIRY_URL");
    public static final UDDIText WRONG_PUBLISH_URL = new UDDIText("WRONG_PUBLISH_URL");
    public static final UDDIText WRONG_SECURITY_URL = new UDDIText("WRONG_SECURITY_URL");
    public static final UDDIText WRONG_SUBSCRIPTION_URL = new UDDIText("WRONG_SUBSCRIPTION_URL");
    /**
     * Placed with the URL keys, but it is the only INVALID_ key here that names a service account.
     */
    public static final UDDIText INVALID_SERVICE_ACCOUNT = new UDDIText("INVALID_SERVICE_ACCOUNT");

    /**
     * Each of these two keys names one kind of selection, a registry or a business entity.
     */
    public static final UDDIText INVALID_REGISTRY = new UDDIText("INVALID_REGISTRY");
    public static final UDDIText INVALID_BUSINESS_ENTITY = new UDDIText("INVALID_BUSINESS_ENTITY");


    ///////////////////////////////
    // UDDI Import Text

    public static final UDDIText UDDI_IMPORT_TITLE = new UDDIText("UDDI_IMPORT_TITLE");
    /**
     * Import screen titles follow the same title-plus-help pairing, with one pair for the whole
     * flow and one pair for each numbered step.
     */
    public static final UDDIText UDDI_IMPORT_TITLE_HELP = new UDDIText("UDDI_IMPORT_TITLE_HELP");

    // Import Step One
    public static final UDDIText UDDI_IMPORT_STEP_ONE_TITLE = new UDDIText("UDDI_IMPORT_STEP_ONE_TITLE");
    public static final UDDIText UDDI_IMPORT_STEP_ONE_TITLE_HELP = new UDDIText("UDDI_IMPORT_STEP_ONE_TITLE_HELP");
    /**
     * Declared in the import section, though the configuration pages use the similar
     * REGISTRY_NAME_HELP key declared earlier.
     */
    public static final UDDIText REGISTRY_NAME = new UDDIText("REGISTRY_NAME");

    // Import Step Two
    public static final UDDIText UDDI_IMPORT_STEP_TWO_TITLE = new UDDIText("UDDI_IMPORT_STEP_TWO_TITLE");
    public static final UDDIText UDDI_IMPORT_STEP_TWO_TITLE_HELP = new UDDIText("UDDI_IMPORT_STEP_TWO_TITLE_HELP");
    /**
     * Step two keys: the step's title pair and then plain labels. Of the labels, only SERVICE_NAME
     * has a help key.
     */
    public static final UDDIText ENTITY_NAME = new UDDIText("ENTITY_NAME");
    public static final UDDIText BUSINESS_ENTITY = new UDDIText("BUSINESS_ENTITY");
    public static final UDDIText SERVICE_NAME = new UDDIText("SERVICE_NAME");
    public static final UDDIText SERVICE_NAME_HELP = new UDDIText("SERVICE_NAME_HELP");
    public static final UDDIText BUSINESS_SERVICES = new UDDIText("BUSINESS_SERVICES");
    public static final UDDIText PROXY_SERVICES = new UDDIText("PROXY_SERVICES");

    // Import Step Two - Search Results
    public static final UDDIText UDDI_IMPORT_STEP_TWO_TITLE_SEARCH = new UDDIText("UDDI_IMPORT_STEP_TWO_TITLE_SEARCH");
    /**
     * A second title pair for step two, kept under its own identifiers and separate from
     * UDDI_IMPORT_STEP_TWO_TITLE.
     */
    public static final UDDIText UDDI_IMPORT_STEP_TWO_TITLE_SEARCH_HELP = new UDDIText("UDDI_IMPORT_STEP_TWO_TITLE_SEARCH_HELP");

    public static final UDDIText UDDI_IMPORT_STEP_TWO_A_TITLE = new UDDIText("UDDI_IMPORT_STEP_TWO_A_TITLE");
    public static final UDDIText UDDI_IMPORT_STEP_TWO_A_TITLE_HELP = new UDDIText("UDDI_IMPORT_STEP_TWO_A_TITLE_HELP");
    /**
     * An _INFO key sits next to its step's title pair. UDDI_IMPORT_SUMMARY_PAGE_INFO and
     * UDDI_PUBLISH_SUMMARY_PAGE_INFO below use the same suffix.
     */
    public static final UDDIText UDDI_IMPORT_STEP_TWO_A_INFO = new UDDIText("UDDI_IMPORT_STEP_TWO_A_INFO");

    // Import Step Three
    public static final UDDIText UDDI_IMPORT_STEP_THREE_TITLE = new UDDIText("UDDI_IMPORT_STEP_THREE_TITLE");
    public static final UDDIText UDDI_IMPORT_STEP_THREE_TITLE_HELP = new UDDIText("UDDI_IMPORT_STEP_THREE_TITLE_HELP");
    /**
     * Project and folder labels for the import destination step.
     */
    public static final UDDIText LABEL_SELECT_PROJECT_FOLDER = new UDDIText("LABEL_SELECT_PROJECT_FOLDER");
    public static final UDDIText PROJECT = new UDDIText("PROJECT");
    public static final UDDIText SUB_FOLDER = new UDDIText("SUB_FOLDER");

    // Import Step Four
    public static final UDDIText UDDI_IMPORT_STEP_FOUR_TITLE = new UDDIText("UDDI_IMPORT_STEP_FOUR_TITLE");
    public static final UDDIText UDDI_IMPORT_STEP_FOUR_TITLE_HELP = new UDDIText("UDDI_IMPORT_STEP_FOUR_TITLE_HELP");
    /**
     * TYPE is a short generic identifier declared under step four, and like NAME and PATH it is
     * tied to this class's bundle.
     */
    public static final UDDIText TYPE = new UDDIText("TYPE");

    // Import Summary Page
    public static final UDDIText UDDI_IMPORT_SUMMARY_PAGE_INFO = new UDDIText("UDDI_IMPORT_SUMMARY_PAGE_INFO");
    /**
     * Summary keys: an info key and a title pair, followed by the labels shown for each imported
     * service.
     */
    public static final UDDIText UDDI_IMPORT_SUMMARY_PAGE_TITLE = new UDDIText("UDDI_IMPORT_SUMMARY_PAGE_TITLE");
    public static final UDDIText UDDI_IMPORT_SUMMARY_PAGE_TITLE_HELP = new UDDIText("UDDI_IMPORT_SUMMARY_PAGE_TITLE_HELP");
    public static final UDDIText LABEL_IMPORT_LOCATION = new UDDIText("LABEL_IMPORT_LOCATION");
    public static final UDDIText ACCESS_POINT = new UDDIText("ACCESS_POINT");
    /**
     * Publish and inquiry registry names use separate keys, in line with the separate PUBLISH and
     * INQUIRY keys declared in the publish section.
     */
    public static final UDDIText PUBLISH_REGISTRY_NAME = new UDDIText("PUBLISH_REGISTRY_NAME");
    public static final UDDIText INQUIRY_REGISTRY_NAME = new UDDIText("INQUIRY_REGISTRY_NAME");

    ///////////////////////////////
    // UDDI Publish Text

    public static final UDDIText UDDI_PUBLISH_TITLE = new UDDIText("UDDI_PUBLISH_TITLE");
    /**
     * Publish screen titles use the same pairing as the import flow: one pair for the whole flow
     * and one pair for each step.
     */
    public static final UDDIText UDDI_PUBLISH_TITLE_HELP = new UDDIText("UDDI_PUBLISH_TITLE_HELP");

    // Publish Step One
    public static final UDDIText UDDI_PUBLISH_STEP_ONE_TITLE = new UDDIText("UDDI_PUBLISH_STEP_ONE_TITLE");
    public static final UDDIText UDDI_PUBLISH_STEP_ONE_TITLE_HELP = new UDDIText("UDDI_PUBLISH_STEP_ONE_TITLE_HELP");

    // Publish Step Two
    public static final UDDIText UDDI_PUBLISH_STEP_TWO_TITLE = new UDDIText("UDDI_PUBLISH_STEP_TWO_TITLE");
    public static final UDDIText UDDI_PUBLISH_STEP_TWO_TITLE_HELP = new UDDIText("UDDI_PUBLISH_STEP_TWO_TITLE_HELP");
    /**
     * Step two labels. The two LABEL_ keys that mention publishing have distinct identifiers, so
     * each resolves on its own.
     */
    public static final UDDIText REFERENCES = new UDDIText("REFERENCES");
    public static final UDDIText LABEL_SERVICES_PUBLISHED_TO = new UDDIText("LABEL_SERVICES_PUBLISHED_TO");
    public static final UDDIText LABEL_PUBLISH_SERVICES_TO = new UDDIText("LABEL_PUBLISH_SERVICES_TO");
    public static final UDDIText LABEL_SELECT_BUSINESS_ENTITY = new UDDIText("LABEL_SELECT_BUSINESS_ENTITY");
    public static final UDDIText PUBLISH = new UDDIText("PUBLISH");
    public static final UDDIText INQUIRY = new UDDIText("INQUIRY");

    // Publish Summary Page
    public static final UDDIText UDDI_PUBLISH_SUMMARY_PAGE_INFO = new UDDIText("UDDI_PUBLISH_SUMMARY_PAGE_INFO");

    ///////////////////////////////
    // Common error messages

    public static final UDDIText ERROR_SELECT_ITEM = new UDDIText("ERROR_SELECT_ITEM");
    /**
     * Error keys shared by the import and publish flows, plus two control labels, BROWSE_DOTS and
     * ALL, declared alongside them.
     */
    public static final UDDIText ERROR_DO_NOT_SELECT_SAME_NAME_ITEMS = new UDDIText("ERROR_DO_NOT_SELECT_SAME_NAME_ITEMS");
    public static final UDDIText ERROR_SELECT_PROJECT_OR_FOLDER = new UDDIText("ERROR_SELECT_PROJECT_OR_FOLDER");
    public static final UDDIText ERROR_SELECT_VALID_PROJECT_OR_FOLDER = new UDDIText("ERROR_SELECT_VALID_PROJECT_OR_FOLDER");
    public static final UDDIText BROWSE_DOTS = new UDDIText("BROWSE_DOTS");
    public static final UDDIText ALL = new UDDIText("ALL");


    ///////////////////////////////
    // Status and error messages

    public static final UDDIText STATUS = new UDDIText("STATUS");
    /**
     * Generic status keys first, then the runtime errors, split into a common one and an import
     * one.
     */
    public static final UDDIText ERROR_MESSAGE = new UDDIText("ERROR_MESSAGE");
    public static final UDDIText STATUS_MESSAGE = new UDDIText("STATUS_MESSAGE");
    public static final UDDIText IMPORT_MESSAGE = new UDDIText("IMPORT_MESSAGE");

    public static final UDDIText ERROR_RUNTIME_COMMON = new UDDIText("ERROR_RUNTIME_COMMON");
    public static final UDDIText ERROR_RUNTIME_IMPORT = new UDDIText("ERROR_RUNTIME_IMPORT");

    /**
     * Two keys for subscription creation outcomes after import: one with the first part succeeding
     * and one with both failing.
     */
    public static final UDDIText IMPORT_SUCCESS_SUBSCRIPTION_CREATE_FAILED = new UDDIText("IMPORT_SUCCESS_SUBSCRIPTION_CREATE_FAILED");
    public static final UDDIText IMPORT_SUBSCRIPTION_CREATE_BOTH_FAILED = new UDDIText("IMPORT_SUBSCRIPTION_CREATE_BOTH_FAILED");

    public static final UDDIText ERROR_SELECT_INQUIRY_REGISTRY = new UDDIText("ERROR_SELECT_INQUIRY_REGISTRY");
    public static final UDDIText ERROR_SELECT_PUBLISH_REGISTRY = new UDDIText("ERROR_SELECT_PUBLISH_REGISTRY");
    public static final UDDIText ERROR_SELECT_BUSINESS_ENTITY = new UDDIText("ERROR_SELECT_BUSINESS_ENTITY");
    /**
     * Publish outcomes are split into full and partial failure, each under its own key.
     */
    public static final UDDIText ERROR_PUBLISH_STATUS_FAILED = new UDDIText("ERROR_PUBLISH_STATUS_FAILED");
    public static final UDDIText ERROR_PUBLISH_STATUS_PARTIALLY_FAILED = new UDDIText("ERROR_PUBLISH_STATUS_PARTIALLY_FAILED");

    public static final UDDIText STATUS_IMPORT_FIRST_PAGE_SKIPPED = new UDDIText("STATUS_IMPORT_FIRST_PAGE_SKIPPED");
    /**
     * The identifier passed here is WARNING_EXPORT_IN_SESSION, not the field name. The bundle
     * entry must use that string, while callers use the field name.
     */
    public static final UDDIText WARNING_PUBLISH_IN_SESSION = new UDDIText("WARNING_EXPORT_IN_SESSION");

    /**
     * One empty-registry message per flow, so import and publish can show different wording.
     */
    public static final UDDIText MESSAGE_IMPORT_NO_REGISTRIES = new UDDIText("MESSAGE_IMPORT_NO_REGISTRIES");
    public static final UDDIText MESSAGE_PUBLISH_NO_REGISTRIES = new UDDIText("MESSAGE_PUBLISH_NO_REGISTRIES");

    ///////////////////////////////
    // Dynamic wait page messages

    // Wait Page Groups
    public static final UDDIText UDDI_CONFIG_GROUP = new UDDIText("UDDI_CONFIG_GROUP");
    /**
     * Wait-page group keys, one for each area: configuration, import, publish and auto
     * synchronization.
     */
    public static final UDDIText UDDI_IMPORT_GROUP = new UDDIText("UDDI_IMPORT_GROUP");
    public static final UDDIText UDDI_PUBLISH_GROUP = new UDDIText("UDDI_PUBLISH_GROUP");
    public static final UDDIText UDDI_AUTO_SYNC_GROUP = new UDDIText("UDDI_AUTO_SYNC_GROUP");

    // Wait Page Messages
    public static final UDDIText WAIT_MESSAGE_IMPORT = new UDDIText("WAIT_MESSAGE_IMPORT");
    /**
     * Wait messages for import and publish, plus two tModel-loading variants that differ only in
     * whether a registry is being created or updated.
     */
    public static final UDDIText WAIT_MESSAGE_PUBLISH = new UDDIText("WAIT_MESSAGE_PUBLISH");
    public static final UDDIText WAIT_MESSAGE_LOAD_TMODELS_CREATE_REGISTRY = new UDDIText("WAIT_MESSAGE_LOAD_TMODELS_CREATE_REGISTRY");
    public static final UDDIText WAIT_MESSAGE_LOAD_TMODELS_UPDATE_REGISTRY = new UDDIText("WAIT_MESSAGE_LOAD_TMODELS_UPDATE_REGISTRY");


    ///////////////////////////////
    // Local URL validation messages

    public static final UDDIText FORMAT_INQUIRY_URL = new UDDIText("FORMAT_INQUIRY_URL");
    /**
     * These local format keys use the same four-way URL split as the INVALID_ and WRONG_ keys
     * above.
     */
    public static final UDDIText FORMAT_PUBLISH_URL = new UDDIText("FORMAT_PUBLISH_URL");
    public static final UDDIText FORMAT_SECURITY_URL = new UDDIText("FORMAT_SECURITY_URL");
    public static final UDDIText FORMAT_SUBSCRIPTION_URL = new UDDIText("FORMAT_SUBSCRIPTION_URL");

    ///////////////////////////////
    // Texts for UDDI Auto Synchronization for Import

    public static final UDDIText AUTO_IMPORT_STATUS_TITLE = new UDDIText("AUTO_IMPORT_STATUS_TITLE");
    /**
     * The auto-import status page has a title pair, then column labels and two button labels.
     */
    public static final UDDIText AUTO_IMPORT_STATUS_TITLE_HELP = new UDDIText("AUTO_IMPORT_STATUS_TITLE_HELP");
    public static final UDDIText CHANGES = new UDDIText("CHANGES");
    public static final UDDIText TIMESTAMP = new UDDIText("TIMESTAMP");
    public static final UDDIText SYNCHRONIZE_BUTTON = new UDDIText("SYNCHRONIZE_BUTTON");
    public static final UDDIText DETACH_BUTTON = new UDDIText("DETACH_BUTTON");


    ///////////////////////////////
    // Texts for UDDI Auto Publish

    public static final UDDIText AUTO_PUBLISH_STATUS_TITLE = new UDDIText("AUTO_PUBLISH_STATUS_TITLE");
    /**
     * The auto-publish status page follows the same title-plus-help pairing as the auto-import
     * page.
     */
    public static final UDDIText AUTO_PUBLISH_STATUS_TITLE_HELP = new UDDIText("AUTO_PUBLISH_STATUS_TITLE_HELP");

    public static final UDDIText AUTO_PUBLISH_SERVICES_WITH_ERRORS = new UDDIText("AUTO_PUBLISH_SERVICES_WITH_ERRORS");
    /**
     * Two separate keys, one naming services with errors and one naming all services.
     */
    public static final UDDIText AUTO_PUBLISH_ALL_SERVICES = new UDDIText("AUTO_PUBLISH_ALL_SERVICES");

    public static final UDDIText PUBLISH_STATUS = new UDDIText("PUBLISH_STATUS");
    public static final UDDIText LAST_SYNCH = new UDDIText("LAST_SYNCH");
    /**
     * Column labels for the publish status table.
     */
    public static final UDDIText NEXT_RETRY = new UDDIText("NEXT_RETRY");

    public static final UDDIText PUBLISH_BUTTON = new UDDIText("PUBLISH_BUTTON");

    public static final UDDIText SUCCESSFUL = new UDDIText("SUCCESSFUL");
    /**
     * The two outcome keys are separate entries, so each can be worded independently.
     */
    public static final UDDIText FAILED = new UDDIText("FAILED");


    ///////////////////////////////
    // Texts for ProjectExplorer (UDDI resource labels)

    public static final UDDIText PROJECT_EXPLORER_AUTO_IMPORT_STATUS_MESSAGE = new UDDIText("PROJECT_EXPLORER_AUTO_IMPORT_STATUS_MESSAGE");
    /**
     * One project explorer status key for auto import and one for auto publish.
     */
    public static final UDDIText PROJECT_EXPLORER_AUTO_PUBLISH_STATUS_MESSAGE = new UDDIText("PROJECT_EXPLORER_AUTO_PUBLISH_STATUS_MESSAGE");

    public static final UDDIText URLS_TEST_SUCCESSFUL = new UDDIText("URLS_TEST_SUCCESSFUL");
    /**
     * Keys for the registry URL test result and for registry view navigation.
     */
    public static final UDDIText BACK_TO_UDDI_REGISTRIES = new UDDIText("BACK_TO_UDDI_REGISTRIES");
    public static final UDDIText UDDI_VIEW_REGISTRY = new UDDIText("UDDI_VIEW_REGISTRY");
    /**
     * UDDI_VIEW_REGISTRY1 has its own identifier string, distinct from UDDI_VIEW_REGISTRY, so the
     * two are resolved independently.
     */
    public static final UDDIText UDDI_VIEW_REGISTRY1 = new UDDIText("UDDI_VIEW_REGISTRY1");
    public static final UDDIText VIEW_REGISTRY_DETAILS = new UDDIText("VIEW_REGISTRY_DETAILS");
    public static final UDDIText UDDI_REGISTRY_CONFIGURATION_TITLE = new UDDIText("UDDI_REGISTRY_CONFIGURATION_TITLE");
    /**
     * A title key and a _DESC key, a suffix used nowhere else in this class.
     */
    public static final UDDIText UDDI_REGISTRY_CONFIGURATION_DESC = new UDDIText("UDDI_REGISTRY_CONFIGURATION_DESC");

    ///////////////////////////////
    // Texts for UDDI Navigation Bar Items

    public static final UDDIText UDDI_REGISTRIES_ADD_SUCCESS = new UDDIText("UDDI_REGISTRIES_ADD_SUCCESS");
    /**
     * Success keys for each registry change: add, edit and delete.
     */
    public static final UDDIText UDDI_REGISTRIES_EDIT_SUCCESS = new UDDIText("UDDI_REGISTRIES_EDIT_SUCCESS");
    public static final UDDIText UDDI_REGISTRIES_DELETE_SUCCESS = new UDDIText("UDDI_REGISTRIES_DELETE_SUCCESS");
    /**
     * The navigation titles below keep their identifiers exactly as written. Any bundle entry or
     * caller has to use the same spelling, for example SELECT_RIGISTERY.
     */
    public static final UDDIText UDDI_IMPORT_REVIEW_BUS_SERVICE_TITLE = new UDDIText("UDDI_IMPORT_REVIEW_BUS_SERVICE_TITLE");
    public static final UDDIText UDDI_IMPORT_SELECT_RIGISTERY_TITLE = new UDDIText("UDDI_IMPORT_SELECT_RIGISTERY_TITLE");
    public static final UDDIText UDDI_IMPORT_SEARCH_BUS_SERVICE_TITLE = new UDDIText("UDDI_IMPORT_SEARCH_BUS_SERVICE_TITLE");
    public static final UDDIText UDDI_IMPORT_SELECT_IMPORT_LOCATION_TITLE = new UDDIText("UDDI_IMPORT_SELECT_IMPORT_LOCATION_TITLE");
    public static final UDDIText UDDI_IMPORT_REVIEW_IMPORT_SERVICES_TITLE = new UDDIText("UDDI_IMPORT_REVIEW_IMPORT_SERVICES_TITLE");
    public static final UDDIText UDDI_IMPORT_SERVICE_SUMMARY_TITLE = new UDDIText("UDDI_IMPORT_SERVICE_SUMMARY_TITLE");
    public static final UDDIText UDDI_IMPORT_SELECT_INDIVIDUAL_SERVICE_TITLE = new UDDIText("UDDI_IMPORT_SELECT_INDIVIDUAL_SERVICE_TITLE");
    public static final UDDIText UDDI_IMPORT_SELECT_BUS_SERVICE_TITLE = new UDDIText("UDDI_IMPORT_SELECT_BUS_SERVICE_TITLE");
    /**
     * The publish navigation titles cover registry selection and proxy service selection.
     */
    public static final UDDIText UDDI_PUBLISH_SELECT_RIGISTERY_TITLE = new UDDIText("UDDI_PUBLISH_SELECT_RIGISTERY_TITLE");
    public static final UDDIText UDDI_PUBLISH_SELECT_PROXY_SVC_TITLE = new UDDIText("UDDI_PUBLISH_SELECT_PROXY_SVC_TITLE");
    public static final UDDIText UDDI_AUTO_IMPORT_SERVICE_TITLE = new UDDIText("UDDI_AUTO_IMPORT_SERVICE_TITLE");
	/**
	 * Last of the navigation titles, pairing with the auto-import title above. Any new key goes
	 * before the closing brace and, like the rest, runs after MESSAGE during class initialization.
	 */
	public static final UDDIText UDDI_AUTO_PUBLISH_SERVICE_TITLE = new UDDIText("UDDI_AUTO_PUBLISH_SERVICE_TITLE");
}
