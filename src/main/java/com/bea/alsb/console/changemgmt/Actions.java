/*
 * Declares the change-management console commands as shared constants. Each pairs the
 * TRACK_CHANGE_MAIN group with an action path and an authorization constant. Some also pass a
 * boolean that the inline comments mark as needing a concurrent lock; the rest use the
 * three-argument constructor without it.
 */
package com.bea.alsb.console.changemgmt;

import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.support.Group;

public class Actions {

    public static final CommandId VIEW_CHANGE_CENTER = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/ViewChangeCenter",
            AuthorizationConstants.VIEW_CONSOLE);
    public static final CommandId VIEW_TASK_DETAILS_ACTION = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/ViewTaskDetails",
            AuthorizationConstants.VIEW_SESSION);
    public static final CommandId VIEW_HISTORY = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/ViewHistory",
            AuthorizationConstants.VIEW_SESSION);
    public static final CommandId VIEW_CHANGES = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/ViewChanges",
            AuthorizationConstants.VIEW_SESSION);
    // Admin session management
    public static final CommandId VIEW_ALL_SESSIONS = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/ViewAllSessions",
            AuthorizationConstants.ADMIN_SESSIONS);
    /**
     * Switching sessions requests the concurrent lock and needs ADMIN_SESSIONS, the same
     * permission as listing all sessions.
     */
    public static final CommandId SWITCH_SESSION = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/SwitchSession",
            true /* need concurrent lock */,
            AuthorizationConstants.ADMIN_SESSIONS);
    /**
     * Undo and redo share the UNDO_SESSION_TASK permission and differ only in their paths.
     */
    public static final CommandId UNDO_TASK = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/UndoTask",
            AuthorizationConstants.UNDO_SESSION_TASK);
    public static final CommandId REDO_TASK = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/RedoTask",
            AuthorizationConstants.UNDO_SESSION_TASK);
    // process change
    public static final CommandId PROCESS_CHANGES = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/ProcessChanges",
            AuthorizationConstants.BEGIN_SESSION);

    // Resource-level operations
    public static final CommandId VIEW_CONFLICTS = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/ViewConflicts",
            AuthorizationConstants.VIEW_SESSION);
    /**
     * Synchronizing requests the concurrent lock but needs only VIEW_SESSION, while activation
     * needs COMMIT_SESSION.
     */
    public static final CommandId SYNCHRONIZE_WITH_CORE = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/SynchronizeWithCore",
            true /* need concurrent lock */,
            AuthorizationConstants.VIEW_SESSION);

    // Session-level operations
    public static final CommandId SESSION_ACTIVATE = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/SessionActivate",
            true /* needs concurrent lock */, AuthorizationConstants.COMMIT_SESSION);
    /**
     * SESSION_ACTIVATE_ENTRY has the same lock flag and permission as SESSION_ACTIVATE; only its
     * path differs.
     */
    public static final CommandId SESSION_ACTIVATE_ENTRY = new CommandId(
    		Group.TRACK_CHANGE_MAIN, "/SessionActivateEntry",
    		true /* needs concurrent lock */, AuthorizationConstants.COMMIT_SESSION);
    /**
     * This constant's path is the purge form view, while SUBMIT_PURGE_TASKS maps to the purge
     * itself; both need COMMIT_SESSION.
     */
    public static final CommandId PURGE_TASKS = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/ViewPurgeForm",
            AuthorizationConstants.COMMIT_SESSION);
    public static final CommandId SUBMIT_PURGE_TASKS = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/PurgeTasks",
            AuthorizationConstants.COMMIT_SESSION);

    /**
     * The false lock flag is passed explicitly here and for sorting, unlike the constants that
     * omit it.
     */
    public static final CommandId VIEW_CHANGE_HISTORY = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/ViewChangeHistory",
            false, AuthorizationConstants.VIEW_SESSION);

    public static final CommandId SORT_CHANGE_HISTORY = new CommandId(
            Group.TRACK_CHANGE_MAIN, "/SortChangeHistory",
            false, AuthorizationConstants.VIEW_SESSION);

    /**
     * The body is empty, but calling a static method initializes the class, so every constant
     * above is constructed before the call returns.
     */
    public static void initCommands() { }
}
