/*
 * Defines a fixed set of DeploymentText constants for the console's deployment screens, each built
 * from a string id, plus one shared Message that every instance returns. Every constant in the
 * class passes its own field name, spelled exactly, as the id handed to the Text constructor. Java
 * runs the static initializers top to bottom when the class is first loaded, so MESSAGE is
 * assigned before the first constant is built. Callers reference the constants directly. The
 * public constructor also lets other code create instances with ids not listed here, and those
 * instances share the same Message.
 */
package com.bea.alsb.console.deployment;

import com.bea.alsb.common.i18n.Message;
import com.bea.alsb.console.common.messages.Text;

/**
 * Adds no instance fields of its own. The only per-object data is whatever Text keeps from the id
 * passed to super, and the only behaviour added here is the choice of Message.
 */
public class DeploymentText extends Text {

    /**
     * The id is passed to Text unchanged. Nothing in this constructor checks it for null,
     * emptiness or duplication, so two instances built with the same string are still two separate
     * objects as far as this class is concerned.
     */
    public DeploymentText(String id) {
        super(id);
    }

    /**
     * Returns the one static MESSAGE instead of building a Message on each call. As a result,
     * every DeploymentText reads from a single Message created from one localizer name, whether it
     * is a constant below or an instance made elsewhere through the public constructor.
     */
    protected Message getMessage(){
        return MESSAGE;
    }

    private static final Message MESSAGE = new Message("com.bea.alsb.console.messages.DeploymentTextLocalizer");

    /**
     * Only the string argument reaches Text; the field name is just the Java handle. Renaming a
     * field therefore keeps its id, while editing the quoted string changes the id, so the two can
     * drift apart silently.
     */
    public static final DeploymentText GROUP = new DeploymentText("GROUP");
    public static final DeploymentText EXPORT_GROUP = new DeploymentText("EXPORT_GROUP");
    public static final DeploymentText IMPORT_GROUP = new DeploymentText("IMPORT_GROUP");
    public static final DeploymentText TRACK_CHANGES_GROUP = new DeploymentText("TRACK_CHANGES_GROUP");
    public static final DeploymentText CUSTOMIZATION_GROUP = new DeploymentText("CUSTOMIZATION_GROUP");

    /**
     * Export views use a title constant and a description constant. Nothing ties one to the other
     * except the shared prefix in their ids, so adding or renaming a view means changing both by
     * hand.
     */
    public static final DeploymentText VIEW_EXPORT_REPS_TITLE = new DeploymentText("VIEW_EXPORT_REPS_TITLE");
    public static final DeploymentText VIEW_EXPORT_REPS_DESCRIPTION = new DeploymentText("VIEW_EXPORT_REPS_DESCRIPTION");
    public static final DeploymentText TASK_EXPORT_CONFIG_DATA = new DeploymentText("TASK_EXPORT_CONFIG_DATA");
    public static final DeploymentText TASK_UPGRADE_EXPORT_JAR = new DeploymentText("TASK_UPGRADE_EXPORT_JAR");

    /**
     * The import counterparts follow the same title/description/task pattern as the export block
     * above. They are independent constants with their own ids.
     */
    public static final DeploymentText VIEW_IMPORT_REPS_TITLE = new DeploymentText("VIEW_IMPORT_REPS_TITLE");
    public static final DeploymentText VIEW_IMPORT_REPS_DESCRIPTION = new DeploymentText("VIEW_IMPORT_REPS_DESCRIPTION");
    public static final DeploymentText TASK_IMPORT_CONFIG_DATA = new DeploymentText("TASK_IMPORT_CONFIG_DATA");

    /**
     * History texts: one title, one description and one task id, each a separate instance created
     * once at class load.
     */
    public static final DeploymentText VIEW_DEPLOYMENT_HISTORY_TITLE = new DeploymentText("VIEW_DEPLOYMENT_HISTORY_TITLE");
    public static final DeploymentText VIEW_DEPLOYMENT_HISTORY_DESCRIPTION = new DeploymentText("VIEW_DEPLOYMENT_HISTORY_DESCRIPTION");
    public static final DeploymentText TASK_DEPLOYMENT_HISTORY = new DeploymentText("TASK_DEPLOYMENT_HISTORY");

    public static final DeploymentText VIEW_CONFIG_CHANGES_TITLE = new DeploymentText("VIEW_CONFIG_CHANGES_TITLE");
    /**
     * This class holds two description variants, one carrying a NOT_IN_SESSION suffix. It does not
     * choose between them; the caller decides which one applies, and both are plain constants.
     */
    public static final DeploymentText VIEW_CONFIG_CHANGES_DESC_NOT_IN_SESSION = new DeploymentText("VIEW_CONFIG_CHANGES_DESC_NOT_IN_SESSION");
    public static final DeploymentText VIEW_CONFIG_CHANGES_DESC = new DeploymentText("VIEW_CONFIG_CHANGES_DESC");
    public static final DeploymentText TASK_VIEW_CHANGES = new DeploymentText("TASK_VIEW_CHANGES");

    /**
     * Review and result screens each take a title/description pair; these are plain instances with
     * no shared state beyond MESSAGE.
     */
    public static final DeploymentText REVIEW_DEPLOYMENT_TITLE = new DeploymentText("REVIEW_DEPLOYMENT_TITLE");
    public static final DeploymentText REVIEW_DEPLOYMENT_DESC = new DeploymentText("REVIEW_DEPLOYMENT_DESC");

    public static final DeploymentText VIEW_DEPLOYMENT_RESULT_TITLE = new DeploymentText("VIEW_DEPLOYMENT_RESULT_TITLE");
    public static final DeploymentText VIEW_DEPLOYMENT_RESULT_DESC = new DeploymentText("VIEW_DEPLOYMENT_RESULT_DESC");

    /**
     * Banner texts for creating an export repository. Each id carries the BANNER prefix, so it
     * differs from the VIEW_EXPORT_REPS ids even though the two sets look alike.
     */
    public static final DeploymentText CREATE_EXPORT_REP_BANNER_TITLE = new DeploymentText("CREATE_EXPORT_REP_BANNER_TITLE");
    public static final DeploymentText CREATE_EXPORT_REP_BANNER_DESC = new DeploymentText("CREATE_EXPORT_REP_BANNER_DESC");

    /**
     * Import passphrase prompt texts, including a tooltip id. Only the display ids live here; no
     * passphrase value is stored or checked in this class.
     */
    public static final DeploymentText ENTER_IMPORT_PASSPHRASE_TITLE = new DeploymentText("ENTER_IMPORT_PASSPHRASE_TITLE");
    public static final DeploymentText ENTER_IMPORT_PASSPHRASE_DESC = new DeploymentText("ENTER_IMPORT_PASSPHRASE_DESC");
    public static final DeploymentText ENTER_IMPORT_PASSPHRASE_TOOLTIP = new DeploymentText("ENTER_IMPORT_PASSPHRASE_TOOLTIP");

    /**
     * The export passphrase screen uses more ids than the import one: a title, a description,
     * labels for the protection choice and for the passphrase fields, and tooltips. These are all
     * separate constants and are not grouped in any structure.
     */
    public static final DeploymentText ENTER_EXPORT_PASSPHRASE_TITLE = new DeploymentText("ENTER_EXPORT_PASSPHRASE_TITLE");
    public static final DeploymentText ENTER_EXPORT_PASSPHRASE_DESC = new DeploymentText("ENTER_EXPORT_PASSPHRASE_DESC");
    public static final DeploymentText PROTECT_DATA = new DeploymentText("PROTECT_DATA");
    public static final DeploymentText EXPORT_WITH_PROTECTION = new DeploymentText("EXPORT_WITH_PROTECTION");
    public static final DeploymentText EXPORT_WITH_PROTECTION_TOOLTIP = new DeploymentText("EXPORT_WITH_PROTECTION_TOOLTIP");
    public static final DeploymentText PASSPHRASE = new DeploymentText("PASSPHRASE");
    public static final DeploymentText ENTER_EXPORT_PASSPHRASE_TOOLTIP = new DeploymentText("ENTER_EXPORT_PASSPHRASE_TOOLTIP");
    public static final DeploymentText CONFIRM_PASSPHRASE = new DeploymentText("CONFIRM_PASSPHRASE");
    public static final DeploymentText CONFIRM_EXPORT_PASSPHRASE_TOOLTIP = new DeploymentText("CONFIRM_EXPORT_PASSPHRASE_TOOLTIP");

    /**
     * Title and description for the banner listing exported items.
     */
    public static final DeploymentText VIEW_EXPORTED_ITEMS_BANNER_TITLE = new DeploymentText("VIEW_EXPORTED_ITEMS_BANNER_TITLE");
    public static final DeploymentText VIEW_EXPORTED_ITEMS_BANNER_DESC = new DeploymentText("VIEW_EXPORTED_ITEMS_BANNER_DESC");

    public static final DeploymentText VIEW_ENV_VALUES_BANNER_TITLE = new DeploymentText("VIEW_ENV_VALUES_BANNER_TITLE");
    public static final DeploymentText VIEW_ENV_VALUES_BANNER_DESC = new DeploymentText("VIEW_ENV_VALUES_BANNER_DESC");
    /**
     * The ids with 1 in them are separate from the VIEW_ENV_VALUES pair above; each spelling is
     * its own id string, so the two pairs are never interchangeable through this class.
     */
    public static final DeploymentText VIEW_ENV_VALUES1_BANNER_TITLE = new DeploymentText("VIEW_ENV_VALUES1_BANNER_TITLE");
    public static final DeploymentText VIEW_ENV_VALUES1_BANNER_DESC = new DeploymentText("VIEW_ENV_VALUES1_BANNER_DESC");

    public static final DeploymentText ASSIGN_VARIABLE_VALUES_BANNER_TITLE = new DeploymentText("ASSIGN_VARIABLE_VALUES_BANNER_TITLE");
    public static final DeploymentText ASSIGN_VARIABLE_VALUES_BANNER_DESC = new DeploymentText("ASSIGN_VARIABLE_VALUES_BANNER_DESC");

    /**
     * Two standalone title ids, one for the upgrade screen and one for the references banner.
     * Neither has a description partner in this class.
     */
    public static final DeploymentText UPGRADE_EXPORT_JAR_TITLE = new DeploymentText("UPGRADE_EXPORT_JAR_TITLE");
    public static final DeploymentText VIEW_REFERENCES_BANNER_TITLE = new DeploymentText("VIEW_REFERENCES_BANNER_TITLE");

    /**
     * A mixed block of COL_ and LABEL_ ids begins here. The prefix is only part of the id string;
     * this class does not treat columns and labels any differently.
     */
    public static final DeploymentText TEXT_UNKNOWN = new DeploymentText("TEXT_UNKNOWN");
    public static final DeploymentText COL_REPOSITORY_NAME = new DeploymentText("COL_REPOSITORY_NAME");
    public static final DeploymentText COL_CREATION_TIME = new DeploymentText("COL_CREATION_TIME");
    public static final DeploymentText COL_LAST_UPDATED = new DeploymentText("COL_LAST_UPDATED");
    public static final DeploymentText COL_NUM_ITEMS = new DeploymentText("COL_NUM_ITEMS");
    public static final DeploymentText LABEL_REP_EXISTS = new DeploymentText("LABEL_REP_EXISTS");
    public static final DeploymentText LABEL_INVALID_FILE = new DeploymentText("LABEL_INVALID_FILE");
    public static final DeploymentText LABEL_EMPTY_FILE = new DeploymentText("LABEL_EMPTY_FILE");
    public static final DeploymentText LABEL_GET_JAR_FILE = new DeploymentText("LABEL_GET_JAR_FILE");
    /**
     * The three LABEL_ORIGIN ids (deleted, modified, unknown) are separate constants; nothing here
     * maps a state to one of them.
     */
    public static final DeploymentText LABEL_ORIGIN_DELETED = new DeploymentText("LABEL_ORIGIN_DELETED");
    public static final DeploymentText LABEL_ORIGIN_MODIFIED = new DeploymentText("LABEL_ORIGIN_MODIFIED");
    public static final DeploymentText LABEL_ORIGIN_UNKNOWN = new DeploymentText("LABEL_ORIGIN_UNKNOWN");
    public static final DeploymentText LABEL_DEPLOY = new DeploymentText("LABEL_DEPLOY");
    public static final DeploymentText LABEL_READY = new DeploymentText("LABEL_READY");
    public static final DeploymentText LABEL_UNRESOLVED_REFS = new DeploymentText("LABEL_UNRESOLVED_REFS");
    public static final DeploymentText LABEL_CYCLE_EXISTS = new DeploymentText("LABEL_CYCLE_EXISTS");
    public static final DeploymentText LABEL_EXPORTED_JAR_FILE = new DeploymentText("LABEL_EXPORTED_JAR_FILE");
    public static final DeploymentText LABEL_IMPORT_JAR_FILE = new DeploymentText("LABEL_IMPORT_JAR_FILE");
    public static final DeploymentText LABEL_BROWSE = new DeploymentText("LABEL_BROWSE");
    public static final DeploymentText LABEL_CLOSE = new DeploymentText("LABEL_CLOSE");
    public static final DeploymentText LABEL_DEFINE = new DeploymentText("LABEL_DEFINE");
    public static final DeploymentText LABEL_MODIFY = new DeploymentText("LABEL_MODIFY");
    public static final DeploymentText LABEL_CREATE_REPOSITORY = new DeploymentText("LABEL_CREATE_REPOSITORY");
    public static final DeploymentText LABEL_NOT_DEPLOYABLE = new DeploymentText("LABEL_NOT_DEPLOYABLE");
    public static final DeploymentText LABEL_SUMMARY = new DeploymentText("LABEL_SUMMARY");
    public static final DeploymentText LABEL_CREATE = new DeploymentText("LABEL_CREATE");
    public static final DeploymentText LABEL_UPDATE = new DeploymentText("LABEL_UPDATE");
    public static final DeploymentText LABEL_DELETE = new DeploymentText("LABEL_DELETE");
    /**
     * Labels for deployment outcomes and states. These are fixed texts; the status values they
     * describe are not held here.
     */
    public static final DeploymentText LABEL_NOT_READY_FOR_DEPLOYMENT_MSG = new DeploymentText("LABEL_NOT_READY_FOR_DEPLOYMENT_MSG");
    public static final DeploymentText LABEL_DEPLOY_KEEP_REP = new DeploymentText("LABEL_DEPLOY_KEEP_REP");
    public static final DeploymentText LABEL_DEPLOY_DELETE_REP = new DeploymentText("LABEL_DEPLOY_DELETE_REP");
    public static final DeploymentText LABEL_INVALID_MAPPING = new DeploymentText("LABEL_INVALID_MAPPING");
    public static final DeploymentText LABEL_SUCCESS = new DeploymentText("LABEL_SUCCESS");
    public static final DeploymentText LABEL_FAILED = new DeploymentText("LABEL_FAILED");
    public static final DeploymentText LABEL_INPROGRESS = new DeploymentText("LABEL_INPROGRESS");
    public static final DeploymentText LABEL_NOT_STARTED = new DeploymentText("LABEL_NOT_STARTED");
    public static final DeploymentText LABEL_VALIDATED = new DeploymentText("LABEL_VALIDATED");
    public static final DeploymentText LABEL_VALIDATION_FAILED = new DeploymentText("LABEL_VALIDATION_FAILED");
    public static final DeploymentText LABEL_DEPLOYMENT_RESULT = new DeploymentText("LABEL_DEPLOYMENT_RESULT");
    public static final DeploymentText LABEL_EXPORTED_ITEMS = new DeploymentText("LABEL_EXPORTED_ITEMS");
    public static final DeploymentText LABEL_NONEXPORTED_ITEMS = new DeploymentText("LABEL_NONEXPORTED_ITEMS");
    public static final DeploymentText LABEL_INCLUDED_ITEMS = new DeploymentText("LABEL_INCLUDED_ITEMS");
    public static final DeploymentText LABEL_MISSING_ITEMS = new DeploymentText("LABEL_MISSING_ITEMS");
    public static final DeploymentText LABEL_VARIABLES = new DeploymentText("LABEL_VARIABLES");
    public static final DeploymentText LABEL_UPGRADE = new DeploymentText("LABEL_UPGRADE");
    public static final DeploymentText LABEL_ITEMS_DIFFER = new DeploymentText("LABEL_ITEMS_DIFFER");
    public static final DeploymentText LABEL_ITEMS_SAME = new DeploymentText("LABEL_ITEMS_SAME");
    public static final DeploymentText LABEL_NOT_EXISTS = new DeploymentText("LABEL_NOT_EXISTS");
    public static final DeploymentText LABEL_INCLUDE_DEPENDENCIES = new DeploymentText("LABEL_INCLUDE_DEPENDENCIES");
    /**
     * Each LABEL_PRESERVE option has a matching TOOLTIP_PRESERVE constant further down, but they
     * are linked only by naming, and the declaration order of the two lists differs.
     */
    public static final DeploymentText LABEL_PRESERVE_ENV_VARS = new DeploymentText("LABEL_PRESERVE_ENV_VARS");
    public static final DeploymentText LABEL_PRESERVE_OPERATIONAL_VALUES = new DeploymentText("LABEL_PRESERVE_OPERATIONAL_VALUES");
    public static final DeploymentText LABEL_PRESERVE_SECURITY_AND_POLICY_CONFIG = new DeploymentText("LABEL_PRESERVE_SECURITY_AND_POLICY_CONFIG");
    public static final DeploymentText LABEL_PRESERVE_ACCESS_CONTROL_POLICIES = new DeploymentText("LABEL_PRESERVE_ACCESS_CONTROL_POLICIES");
    public static final DeploymentText LABEL_PRESERVE_CREDENTIALS = new DeploymentText("LABEL_PRESERVE_CREDENTIALS");
    public static final DeploymentText TOOLTIP_INCLUDE_DEPENDENCIES = new DeploymentText("TOOLTIP_INCLUDE_DEPENDENCIES");
    public static final DeploymentText TOOLTIP_PRESERVE_ENV_VARS = new DeploymentText("TOOLTIP_PRESERVE_ENV_VARS");
    public static final DeploymentText TOOLTIP_PRESERVE_OPERATIONAL_VALUES = new DeploymentText("TOOLTIP_PRESERVE_OPERATIONAL_VALUES");
    public static final DeploymentText TOOLTIP_PRESERVE_SECURITY_AND_POLICY_CONFIG = new DeploymentText("TOOLTIP_PRESERVE_SECURITY_AND_POLICY_CONFIG");
    public static final DeploymentText TOOLTIP_PRESERVE_CREDENTIALS = new DeploymentText("TOOLTIP_PRESERVE_CREDENTIALS");
    public static final DeploymentText TOOLTIP_PRESERVE_ACCESS_CONTROL_POLICIES = new DeploymentText("TOOLTIP_PRESERVE_ACCESS_CONTROL_POLICIES");
    public static final DeploymentText TOOLTIP_RESOURCE_ENCRYPTED = new DeploymentText("TOOLTIP_RESOURCE_ENCRYPTED");
    public static final DeploymentText LABEL_EXPORT_RESOURCES = new DeploymentText("LABEL_EXPORT_RESOURCES");
    public static final DeploymentText LABEL_EXPORT_PROJECTS = new DeploymentText("LABEL_EXPORT_PROJECTS");
    public static final DeploymentText TOOLTIP_EXPORT_RESOURCES = new DeploymentText("TOOLTIP_EXPORT_RESOURCES");
    public static final DeploymentText TOOLTIP_EXPORT_PROJECTS = new DeploymentText("TOOLTIP_EXPORT_PROJECTS");
    /**
     * Advanced-setting labels and tooltips are declared in interleaved pairs, unlike the separate
     * LABEL and TOOLTIP lists above.
     */
    public static final DeploymentText LABEL_ADVANCEDSETTING_OPERATIONAL = new DeploymentText("LABEL_ADVANCEDSETTING_OPERATIONAL");
    public static final DeploymentText TOOLTIP_ADVANCEDSETTING_OPERATIONAL = new DeploymentText("TOOLTIP_ADVANCEDSETTING_OPERATIONAL");
    public static final DeploymentText LABEL_ADVANCEDSETTING_SECURITY = new DeploymentText("LABEL_ADVANCEDSETTING_SECURITY");
    public static final DeploymentText TOOLTIP_ADVANCEDSETTING_SECURITY = new DeploymentText("TOOLTIP_ADVANCEDSETTING_SECURITY");

    /**
     * Separate ids for the open and the close state of the toggle title. A caller switching state
     * must pick between the two constants itself.
     */
    public static final DeploymentText IMPORT_EXPORT_TOGGLE_CLOSE_TITLE = new DeploymentText("IMPORT_EXPORT_TOGGLE_CLOSE_TITLE");
    public static final DeploymentText IMPORT_EXPORT_TOGGLE_OPEN_TITLE = new DeploymentText("IMPORT_EXPORT_TOGGLE_OPEN_TITLE");
    public static final DeploymentText IMPORT_EXPORT_ADVANCEDSETTINGS_TITLE = new DeploymentText("IMPORT_EXPORT_ADVANCEDSETTINGS_TITLE");
    public static final DeploymentText IMPORT_EXPORT_ADVANCEDSETTINGS_TOOLTIP = new DeploymentText("IMPORT_EXPORT_ADVANCEDSETTINGS_TOOLTIP");

    /**
     * A second block of column-header ids. COL_NUM_ITEMS and COL_NUM_ITEMS_EXCLUDED are distinct
     * from COL_NUM_TOTAL_ITEMS and COL_NUM_EXCLUDED; each spelling is its own id.
     */
    public static final DeploymentText COL_TYPE = new DeploymentText("COL_TYPE");
    public static final DeploymentText COL_LAST_MODIFIED = new DeploymentText("COL_LAST_MODIFIED");
    public static final DeploymentText COL_OPERATIONS = new DeploymentText("COL_OPERATIONS");
    public static final DeploymentText COL_REFERENCES = new DeploymentText("COL_REFERENCES");
    public static final DeploymentText COL_NAME_ID = new DeploymentText("COL_NAME_ID");
    public static final DeploymentText COL_SOURCE_CHANGED = new DeploymentText("COL_SOURCE_CHANGED");
    public static final DeploymentText COL_EXPORT_TIME = new DeploymentText("COL_EXPORT_TIME");
    public static final DeploymentText COL_NON_EXP_DEPENDENCIES = new DeploymentText("COL_NON_EXP_DEPENDENCIES");
    public static final DeploymentText COL_DEPENDENTS = new DeploymentText("COL_DEPENDENTS");
    public static final DeploymentText COL_NUM_TOTAL_ITEMS = new DeploymentText("COL_NUM_TOTAL_ITEMS");
    public static final DeploymentText COL_NUM_EXCLUDED = new DeploymentText("COL_NUM_EXCLUDED");
    public static final DeploymentText COL_IMPORT_STATUS = new DeploymentText("COL_IMPORT_STATUS");
    public static final DeploymentText COL_TARGET_STATUS = new DeploymentText("COL_TARGET_STATUS");
    public static final DeploymentText COL_UNRESOLVED_REFS = new DeploymentText("COL_UNRESOLVED_REFS");
    public static final DeploymentText COL_REFERENCED_BY = new DeploymentText("COL_REFERENCED_BY");
    public static final DeploymentText COL_MAPPING = new DeploymentText("COL_MAPPING");
    /**
     * Counts come in pairs of different ids, such as COL_NUM_CREATE and COL_NUM_CREATED. Picking
     * the wrong member of a pair still resolves to a valid constant, so such a mix-up is not
     * caught by the compiler.
     */
    public static final DeploymentText COL_NUM_CREATE = new DeploymentText("COL_NUM_CREATE");
    public static final DeploymentText COL_NUM_CREATED = new DeploymentText("COL_NUM_CREATED");
    public static final DeploymentText COL_NUM_DELETE = new DeploymentText("COL_NUM_DELETE");
    public static final DeploymentText COL_NUM_DELETED = new DeploymentText("COL_NUM_DELETED");
    public static final DeploymentText COL_NUM_UPDATE = new DeploymentText("COL_NUM_UPDATE");
    public static final DeploymentText COL_NUM_UPDATED = new DeploymentText("COL_NUM_UPDATED");
    public static final DeploymentText COL_NUM_ITEMS_EXCLUDED = new DeploymentText("COL_NUM_ITEMS_EXCLUDED");
    public static final DeploymentText COL_NUM_UNRESOLVED = new DeploymentText("COL_NUM_UNRESOLVED");
    public static final DeploymentText COL_DEPLOYMENT_ACTION = new DeploymentText("COL_DEPLOYMENT_ACTION");
    public static final DeploymentText COL_CURRENT_MAPPING = new DeploymentText("COL_CURRENT_MAPPING");
    public static final DeploymentText COL_AVAILABLE_MAPPINGS = new DeploymentText("COL_AVAILABLE_MAPPINGS");
    public static final DeploymentText COL_DEPLOYMENT_ORDER = new DeploymentText("COL_DEPLOYMENT_ORDER");
    public static final DeploymentText COL_DEPLOYMENT_STATUS = new DeploymentText("COL_DEPLOYMENT_STATUS");
    public static final DeploymentText COL_STATUS = new DeploymentText("COL_STATUS");
    public static final DeploymentText COL_MESSAGE = new DeploymentText("COL_MESSAGE");
    public static final DeploymentText COL_DEPLOYMENT_STARTED = new DeploymentText("COL_DEPLOYMENT_STARTED");
    public static final DeploymentText COL_DEPLOYMENT_FINISHED = new DeploymentText("COL_DEPLOYMENT_FINISHED");
    public static final DeploymentText COL_DEPLOYMENT_TIME = new DeploymentText("COL_DEPLOYMENT_TIME");
    public static final DeploymentText COL_NUM_ENV_VALUES = new DeploymentText("COL_NUM_ENV_VALUES");
    public static final DeploymentText COL_VARIABLE_NAME = new DeploymentText("COL_VARIABLE_NAME");
    public static final DeploymentText COL_VARIABLE_VALUE = new DeploymentText("COL_VARIABLE_VALUE");
    public static final DeploymentText COL_NAME = new DeploymentText("COL_NAME");
    public static final DeploymentText COL_PATH = new DeploymentText("COL_PATH");
    public static final DeploymentText COL_ORIGINAL_VALUE = new DeploymentText("COL_ORIGINAL_VALUE");
    public static final DeploymentText COL_DESCRIPTION = new DeploymentText("COL_DESCRIPTION");
    public static final DeploymentText COL_NEW_VALUE = new DeploymentText("COL_NEW_VALUE");
    public static final DeploymentText COL_PROJECT = new DeploymentText("COL_PROJECT");
    public static final DeploymentText COL_ITEMS = new DeploymentText("COL_ITEMS");

    /**
     * Button caption ids. Some come in pairs, one for the selection alone and one that also covers
     * children, and each member is a separate constant.
     */
    public static final DeploymentText BUTTON_EXPORT_MARKED_ONLY = new DeploymentText("BUTTON_EXPORT_MARKED_ONLY");
    public static final DeploymentText BUTTON_EXPORT_WITH_CHILDREN = new DeploymentText("BUTTON_EXPORT_WITH_CHILDREN");
    public static final DeploymentText BUTTON_REMOVE_SELECTED = new DeploymentText("BUTTON_REMOVE_SELECTED");
    public static final DeploymentText BUTTON_REMOVE_WITH_CHILDREN = new DeploymentText("BUTTON_REMOVE_WITH_CHILDREN");
    public static final DeploymentText BUTTON_SYNC = new DeploymentText("BUTTON_SYNC");
    public static final DeploymentText BUTTON_REEXPORT_SELECTED = new DeploymentText("BUTTON_REEXPORT_SELECTED");
    public static final DeploymentText BUTTON_REEXPORT_WITH_CHILDREN = new DeploymentText("BUTTON_REEXPORT_WITH_CHILDREN");
    public static final DeploymentText BUTTON_EXCLUDE_SELECTED = new DeploymentText("BUTTON_EXCLUDE_SELECTED");
    public static final DeploymentText BUTTON_BACK = new DeploymentText("BUTTON_BACK");
    public static final DeploymentText BUTTON_DONE = new DeploymentText("BUTTON_DONE");
    public static final DeploymentText BUTTON_SAVE = new DeploymentText("BUTTON_SAVE");
    public static final DeploymentText BUTTON_IMPORT = new DeploymentText("BUTTON_IMPORT");
    public static final DeploymentText BUTTON_GETJAR = new DeploymentText("BUTTON_GETJAR");
    public static final DeploymentText BUTTON_FINISH_IMPORT = new DeploymentText("BUTTON_FINISH_IMPORT");
    public static final DeploymentText BUTTON_FINISH_EXPORT = new DeploymentText("BUTTON_FINISH_EXPORT");
    /**
     * Info-text ids placed after the buttons. They share no state with the buttons apart from
     * MESSAGE.
     */
    public static final DeploymentText INFO_REP_NAME = new DeploymentText("INFO_REP_NAME");
    public static final DeploymentText INFO_IMPORT_JAR = new DeploymentText("INFO_IMPORT_JAR");
    public static final DeploymentText INFO_VALUE_DEFINED_BY_VAR = new DeploymentText("INFO_VALUE_DEFINED_BY_VAR");

    public static final DeploymentText CREATE_IMPORT_REPOSITORY_DESCRIPTION = new DeploymentText("CREATE_IMPORT_REPOSITORY_DESCRIPTION");

    /**
     * Import status ids, ranging from full success through partial failure to an exception case.
     * No ordering or severity is encoded here; they are independent constants.
     */
    public static final DeploymentText IMPORT_STATUS = new DeploymentText("IMPORT_STATUS");
    public static final DeploymentText IMPORT_STATUS_SUCCESS = new DeploymentText("IMPORT_STATUS_SUCCESS");
    public static final DeploymentText IMPORT_STATUS_PARTIALLY_FAILED = new DeploymentText("IMPORT_STATUS_PARTIALLY_FAILED");
    public static final DeploymentText IMPORT_STATUS_PARTIALLY_FAILED_AND_WITH_ERROR = new DeploymentText("IMPORT_STATUS_PARTIALLY_FAILED_AND_WITH_ERROR");
    public static final DeploymentText IMPORT_STATUS_WITH_ERROR = new DeploymentText("IMPORT_STATUS_WITH_ERROR");
    public static final DeploymentText IMPORT_STATUS_FAILED = new DeploymentText("IMPORT_STATUS_FAILED");
    public static final DeploymentText IMPORT_STATUS_EXCEPTION = new DeploymentText("IMPORT_STATUS_EXCEPTION");
    public static final DeploymentText IMPORT_STATUS_INFORMATIONAL = new DeploymentText("IMPORT_STATUS_INFORMATIONAL");
    public static final DeploymentText IMPORT_INVALID_PASSPHRASE = new DeploymentText("IMPORT_INVALID_PASSPHRASE");

    /**
     * Import wizard steps each take a title/description pair: one for choosing the jar, one for
     * projects and one for resources.
     */
    public static final DeploymentText IMPORT_SELECT_JAR_TITLE = new DeploymentText("IMPORT_SELECT_JAR_TITLE");
    public static final DeploymentText IMPORT_SELECT_JAR_DESC = new DeploymentText("IMPORT_SELECT_JAR_DESC");
    public static final DeploymentText IMPORT_SELECT_PROJECTS_TITLE = new DeploymentText("IMPORT_SELECT_PROJECTS_TITLE");
    public static final DeploymentText IMPORT_SELECT_PROJECTS_DESC = new DeploymentText("IMPORT_SELECT_PROJECTS_DESC");
    public static final DeploymentText IMPORT_SELECT_RESOURCES_TITLE = new DeploymentText("IMPORT_SELECT_RESOURCES_TITLE");
    public static final DeploymentText IMPORT_SELECT_RESOURCES_DESC = new DeploymentText("IMPORT_SELECT_RESOURCES_DESC");

    /**
     * Titles for the resource and project jar imports and for the import summary, followed by the
     * resource summary label.
     */
    public static final DeploymentText IMPORT_RESOURCE_JAR_TITLE = new DeploymentText("IMPORT_RESOURCE_JAR_TITLE");
    public static final DeploymentText IMPORT_PROJECT_JAR_TITLE = new DeploymentText("IMPORT_PROJECT_JAR_TITLE");
    public static final DeploymentText IMPORT_SUMMARY_TITLE = new DeploymentText("IMPORT_SUMMARY_TITLE");
    public static final DeploymentText LABEL_RESOURCE_SUMMARY = new DeploymentText("LABEL_RESOURCE_SUMMARY");
    /**
     * Two export exception ids, declared next to the import texts rather than in the export block.
     */
    public static final DeploymentText EXPORT_NOT_FOUND_EXCEPTION = new DeploymentText("EXPORT_NOT_FOUND_EXCEPTION");
    public static final DeploymentText EXPORT_STATUS_EXCEPTION = new DeploymentText("EXPORT_STATUS_EXCEPTION");

    public static final DeploymentText WARNING_SELECT_NO_DATA = new DeploymentText("WARNING_SELECT_NO_DATA");
    public static final DeploymentText WARNING_EXPORT_IN_SESSION = new DeploymentText("WARNING_EXPORT_IN_SESSION");
    public static final DeploymentText WAIT_MESSAGE = new DeploymentText("WAIT_MESSAGE");
    /**
     * VIEW_REFS_TITLE and VIEW_REFS_TITLE1 are two distinct ids; neither stands in for the other.
     */
    public static final DeploymentText VIEW_REFS_TITLE = new DeploymentText("VIEW_REFS_TITLE");
    public static final DeploymentText VIEW_REFS_TITLE1 = new DeploymentText("VIEW_REFS_TITLE1");
    public static final DeploymentText DELETED_MESSAGE = new DeploymentText("DELETED_MESSAGE");

    /**
     * Error ids: an import failure, no data, and two passphrase checks (empty and mismatch). This
     * class only supplies the texts; the checks themselves happen elsewhere.
     */
    public static final DeploymentText IMPORT_FAILED = new DeploymentText("IMPORT_FAILED");
    public static final DeploymentText ERROR_NO_DATA = new DeploymentText("ERROR_NO_DATA");
    public static final DeploymentText ERROR_PASSPHRASE_EMPTY = new DeploymentText("ERROR_PASSPHRASE_EMPTY");
    public static final DeploymentText ERROR_PASSPHRASE_MISMATCH = new DeploymentText("ERROR_PASSPHRASE_MISMATCH");

    /**
     * The four operation ids (create, update, delete, skip) are plain constants, not an enum, so a
     * switch over them cannot be checked for completeness.
     */
    public static final DeploymentText OPERATION_CREATE = new DeploymentText("OPERATION_CREATE");
    public static final DeploymentText OPERATION_UPDATE = new DeploymentText("OPERATION_UPDATE");
    public static final DeploymentText OPERATION_DELETE = new DeploymentText("OPERATION_DELETE");
    public static final DeploymentText OPERATION_SKIP = new DeploymentText("OPERATION_SKIP");

    /**
     * The last ids cover deletion, the two back-navigation targets and the shared import/export
     * resource summary.
     */
    public static final DeploymentText DELETION = new DeploymentText("DELETION");
    public static final DeploymentText BACK_TO_IMPORT = new DeploymentText("BACK_TO_IMPORT");
    public static final DeploymentText BACK_TO_EXPORT = new DeploymentText("BACK_TO_EXPORT");
    public static final DeploymentText IMPORT_EXPORT_RESOURCE_SUMMARY = new DeploymentText("IMPORT_EXPORT_RESOURCE_SUMMARY");
}
