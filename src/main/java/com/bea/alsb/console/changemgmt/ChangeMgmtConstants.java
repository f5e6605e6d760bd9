/*
 * Holds string constants shared across change management: status literals, keys for session
 * details, names for conflict and message data, operation keys, purge-date keys and form attribute
 * names. Keeping them here lets code compare against one spelling of each literal.
 */
package com.bea.alsb.console.changemgmt;

public class ChangeMgmtConstants {
	public static final String TRUE = "true";
	public static final String FALSE = "false";
	public static final String SUCCESS = "success";
	public static final String ERROR = "error";
	
    public static final String SESSION_NAME    = "sessionName";
    public static final String SESSION_CREATOR_USER = "creatorUser";
    public static final String SESSION_DATE_CREATED = "dateCreated";
    public static final String SESSION_DATE_LAST_MODIFIED = "dateLastUpdated";
    public static final String SESSION_NUM_RESOURCES = "numResourcesModified";    
    /**
     * PARAM_CONFLICTS_SEEN has the same value as the attribute name ChangeHelper reads and writes
     * as a literal, so changing one without the other splits the stored conflicts.
     */
    public static final String PARAM_CONFLICTS_EXIST = "conflicts_exists";
    public static final String PARAM_CONFLICTS_SEEN = "conflicts_seen";
    public static final String PARAM_UNRESOLVED_REF = "unresolvedReferences";
    public static final String PARAM_CONCURRENT_UPDATES  = "concurrentUpdates";
    public static final String PARAM_CYCLIC_REFS  = "cyclicReferences";
    public static final String PARAM_CONFLICT_MESSAGES  = "conflictMessages";
    public static final String PARAM_INFO_MESSAGES = "infoMessages";
    public static final String PARAM_ALL_MESSAGES = "allMessages";
    public static final String PARAM_MSG_IX = "msgIndex";
    public static final String PARAM_RESOURCE_NAME = "resourcename";
    public static final String PARAM_RESOURCE_TYPE = "resourcetype";
    public static final String PARAM_REFERENCES = "references";
    public static final String PARAM_SESSION_CHANGE = "sessionChange";
    public static final String PARAM_CORE_CHANGE = "coreChange";
    public static final String PARAM_LAST_MODIFIED_BY = "lastModifiedBy";
    public static final String RETURN_TO_VIEW_CONFLICTS = "viewconflicts";    
    public static final String PARAM_CREATE    = "create";
    public static final String PARAM_EDIT      = "edit";
    public static final String PARAM_ACTIVATE  = "activate";
    public static final String PARAM_DISCARD   = "discard";
    public static final String PARAM_EXIT      = "exit";
    public static final String PARAM_ACTIVATE_DONE  = "activatedone";
    /**
     * Its value is activatecancel, which does not follow its constant name, so any code that
     * matches the raw string must use that value.
     */
    public static final String PARAM_ACTIVATE_REFRESH = "activatecancel";
    public static final String PARAM_PURGE_RECORDS = "purgerecords";
    /**
     * The purge range keys pair with ATTR_PURGE_FORM below.
     */
    public static final String PARAM_PURGE_DATE_START = "startDate";
    public static final String PARAM_PURGE_DATE_END = "endDate";
    public static final String PARAM_SHOW_ALERT = "show_alert";
    public static final String PARAM_IGNORE_CONFLICTS = "ignore_conflicts";
    public static final String PARAM_CLOSE_CHILD_WINDOW = "closeChildWindow";
    public static final String PARAM_DESC = "sessionDesc";

    public static final String ATTR_ACTIVATE_FORM = "activateform";
    public static final String ATTR_PURGE_FORM    = "PurgeForm";
}
