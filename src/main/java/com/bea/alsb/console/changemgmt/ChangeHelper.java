/*
 * Wraps configuration-MBean calls for the change center: listing execution history, activating the
 * current user's session, pre-checking that activation for conflicts, purging history in a date
 * range, and deciding whether a task may be undone. Activation and pre-validation share the HTTP
 * session attribute "conflicts_seen". preValidateActivation compares the current conflicts against
 * it, and activateSession passes it to the commit and clears it after a commit that did not throw.
 * Both report problems by appending StatusMessage entries to the caller's list instead of
 * throwing.
 */
package com.bea.alsb.console.changemgmt;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.StatusMessage.StatusCode;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.session.SessionHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.DiffEntry;
import com.bea.wli.config.Ref;
import com.bea.wli.config.TaskDescription;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.session.SessionConflictException;
import com.bea.wli.config.session.SessionConflicts;
import com.bea.wli.config.task.ExecRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Makes calls to <code>com.bea.wli.config.mbeans.ConfigMBean</code> helper mbean class
 * interface
 *
 */
public class ChangeHelper {
    // roles that may undo any task
    private static final String [] ADMIN_ROLES = { "IntegrationAdmin", "ALSBSystem" };

    /**
     * Result codes returned by checkUndo.
     */
    public static final int CAN_UNDO = 0;
    public static final int CANNOT_UNDO_NOT_DIFFERENT_USER = 1;
    public static final int CANNOT_UNDO_SUBSEQUENT_CHANGE = 2;

    /**
     * Created lazily by getInstance; every other ChangeHelper method is static and does not read
     * it.
     */
    private static ChangeHelper instance;

    /**
     * Wraps an <code>ExecRecord</code> with bean-style getters for the UI.
     */
    public static class ConsoleExecRecord {
        /**
         * Public and mutable; each getter reads through it on every call, so reassigning it
         * changes what later getter calls return.
         */
        public ExecRecord rec;

        public ConsoleExecRecord(ExecRecord rec) {
            this.rec = rec;
        }

        public String getTaskId() {
            return rec.getId();
        }

        public TaskDescription getDesc() {
            return rec.getDescription();
        }

        public String getUserDesc() {
            return rec.getDescription().getUserDescription();
        }

        public Date getExecTime() {
            return rec.getExecTime();
        }

        public String getUser() {
            return rec.getUser();
        }

        public ExecRecord.Status getStatus() {
            return rec.getStatus();
        }

        public String getUndoUser() {
            return rec.getUndoUser();
        }
    }

    private ChangeHelper() throws Exception {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ChangeHelper getInstance() throws Exception {
        if (instance == null)
            instance = new ChangeHelper();
        return instance;
    }

    /**
     * Asks the MBean for the given session for up to maxCount records and wraps each in list
     * order; an empty history yields an empty array.
     */
    public static ConsoleExecRecord [] getTaskInfo(HttpServletRequest req, String session, int maxCount) throws Exception {
        List<ExecRecord> records = JMXHelper.getConfigMBean(session, req).getExecutionHistory(maxCount);
        ConsoleExecRecord [] result = new ConsoleExecRecord[records.size()];
        int count = 0;
        for (ExecRecord rec : records) {
            result[count++] = new ConsoleExecRecord(rec);
        }
        return result;
    }
    
    public static boolean activateSession(HttpServletRequest request,
    		String username, ArrayList<StatusMessage> statusMsgs) {
    	// Declared outside the try so that the catch blocks can name the session; it stays null if
    	// getSessionForCurrentUser throws.
    	String sessionName = null;
    	try {
			sessionName = JMXHelper.getSessionForCurrentUser();
			if (sessionName == null) {
				// Both early failures, like the success path, call switchSession with a null
				// session before returning false; the catch paths do not.
				SessionHelper.switchSession(username, null);
				statusMsgs.add(new StatusMessage(StatusCode.Error, ChangeMgmtText.ACTIVATE_ERROR_NO_USER_SESSION.get(request, username)));
				return false;
			}
			if (!SessionHelper.sessionExists(sessionName)) {
				SessionHelper.switchSession(username, null);
				statusMsgs.add(new StatusMessage(StatusCode.Error, ChangeMgmtText.ACTIVATE_ERROR_SESSION_NOT_EXIST.get(request, sessionName)));
				return false;
			}
			// When no seen conflicts are stored, a new SessionConflicts built from the session
			// name is passed to the commit instead.
			SessionConflicts conflictsUserHasSeen = (SessionConflicts)request.getSession().getAttribute("conflicts_seen");
			if (conflictsUserHasSeen == null) {
				conflictsUserHasSeen = new SessionConflicts(sessionName);
			}
			// A SessionConflictException from the commit reaches the first catch, where
			// conflictsHaveChanged chooses between the new-conflicts message and the
			// critical-conflicts message.
			SessionHelper.commitSession(request, sessionName, conflictsUserHasSeen);
			SessionHelper.switchSession(username, null); // return to work
			// The attribute is cleared only after a commit that did not throw, so a failed
			// activation keeps the recorded conflicts for the next attempt.
			request.getSession().setAttribute("conflicts_seen", null);
			return true;
		} catch (SessionConflictException conflictEx) {
			if (conflictEx.conflictsHaveChanged()) {
				statusMsgs.add(new StatusMessage(StatusCode.Error, ChangeMgmtText.NEW_CONFLICTS.get(request, sessionName)));
			} else {
				statusMsgs.add(new StatusMessage(StatusCode.Error, ChangeMgmtText.ACTIVATE_ERROR_CRITICAL_CONFLICTS.get(request, sessionName)));
			}
		} catch (Exception ex) {
			// When Utils.nullify yields null for the message, a generic activation-failed text is
			// shown and the exception goes to Utils.debug; otherwise the raw message is shown.
			if (Utils.nullify(ex.getMessage()) == null) {
				String msg = ChangeMgmtText.MSG_SESSION_ACTIVATION_FAILED.get(request);
				statusMsgs.add(new StatusMessage(StatusCode.Error, msg));
				Utils.debug(ex);
			} else {
				statusMsgs.add(new StatusMessage(StatusCode.Error, ex.getMessage()));
			}
		}
		return false;
    }
    
    /**
     * Runs the same session checks as activateSession without committing or switching sessions.
     * Critical conflicts add one error. Otherwise an error is added when SessionConflicts.diff of
     * the current conflicts against conflicts_seen counts any conflict. Any exception becomes an
     * error carrying its message.
     */
    public static void preValidateActivation(HttpServletRequest request,
    		String username, ArrayList<StatusMessage> statusMsgs) {
    	try {
			String sessionName = JMXHelper.getSessionForCurrentUser();
			if (sessionName == null) {
				statusMsgs.add(new StatusMessage(StatusCode.Error, ChangeMgmtText.ACTIVATE_ERROR_NO_USER_SESSION.get(request, username)));
				return;
			}
			if (!SessionHelper.sessionExists(sessionName)) {
				statusMsgs.add(new StatusMessage(StatusCode.Error, ChangeMgmtText.ACTIVATE_ERROR_SESSION_NOT_EXIST.get(request, sessionName)));
				return;
			}
			SessionConflicts conflicts = SessionHelper.getConflicts(request, sessionName);
			if (conflicts.hasCriticalConflicts()) {
				statusMsgs.add(new StatusMessage(StatusCode.Error, ChangeMgmtText.ACTIVATE_ERROR_CRITICAL_CONFLICTS.get(request, sessionName)));
			} else {
				SessionConflicts conflictsUserHasSeen = (SessionConflicts)request.getSession().getAttribute("conflicts_seen");
				if (conflictsUserHasSeen == null) {
					conflictsUserHasSeen = new SessionConflicts(sessionName);
				}
				final SessionConflicts diff = SessionConflicts.diff(conflicts, conflictsUserHasSeen);
				if (diff.getNumConflicts() > 0) {
					statusMsgs.add(new StatusMessage(StatusCode.Error, ChangeMgmtText.NEW_CONFLICTS.get(request, sessionName)));
				}
			}
		} catch (Exception ex) {
			statusMsgs.add(new StatusMessage(StatusCode.Error, ex.getMessage()));
		}
    }

    /**
     * Purges only when both dates are given and the end is not before the start, so equal dates
     * still reach the MBean. Otherwise it returns 0 without calling the MBean. The MBean is
     * fetched with a null session, and false is passed as the third argument.
     */
    public static int purgeExecutionHistory(HttpServletRequest req,
            Date date1, Date date2) throws Exception {
        int nCount = 0;
        if (date1 != null && date2 != null && (!(date2.before(date1)))) {
            nCount = JMXHelper.getConfigMBean(null, req)
                    .purgeExecutionHistory(date1, date2, false);
        }
        return nCount;
    }

    /**
     * Checks run in a fixed order. An admin role returns CAN_UNDO at once. Otherwise the task's
     * user is compared with user, then later changes to the same resources are checked, then later
     * purges.
     */
    public static int checkUndo(String taskId, String user,
            String session, HttpServletRequest request) throws Exception {
        // administrators may undo any task
        for (String adminRole : ADMIN_ROLES) {
            if (request.isUserInRole(adminRole))
                return CAN_UNDO;
        }

        ConfigMBean mbean = JMXHelper.getConfigMBean(session, request);
        List<ExecRecord> recs = mbean.getExecRecords(Collections
                .singletonList(taskId));
        // Only the first record returned for the id is examined.
        ExecRecord rec = recs.get(0);

        // check if current user is the same as the user being reverted
        if (!user.equals(rec.getUser())) {
            return CANNOT_UNDO_NOT_DIFFERENT_USER;
        }

        // Only refs reporting isResourceRef are collected; null refs are skipped, and the set
        // drops duplicates across diffs.
        Set<Ref> refsAffected = new HashSet<Ref>();
        for (DiffEntry diff : rec.getDiffs()) {
            Ref ref = diff.getRef();
            if (ref != null && ref.isResourceRef())
                refsAffected.add(ref);
        }

        // Later records are counted only if their status is Completed or Deferred.
        Set<ExecRecord.Status> status = new HashSet<ExecRecord.Status> ();
        status.add(ExecRecord.Status.Completed);
        status.add(ExecRecord.Status.Deferred);

        // undo not allowed if another user has since changed an affected resource
        Collection<ExecRecord> recsSince = mbean.getExecRecords(rec.getExecTime(), null, null, null, status, refsAffected);
        // A single later record by a different user blocks undo; records by the same user do not.
        for (ExecRecord recSince : recsSince) {
            if (!recSince.getUser().equals(user)) {
                return CANNOT_UNDO_SUBSEQUENT_CHANGE;
            }
        }

        // undo not allowed if a later purge reached this task's execution time
        Set<TaskDescription.Type> taskTypes = Collections.singleton(TaskDescription.Type.PURGE_EXEC_HISTORY);
        Collection<ExecRecord> purgeRecords = mbean.getExecRecords(rec.getExecTime(), null, taskTypes, null, null, null);
        for (ExecRecord purgeRecord : purgeRecords) {
            Object [] args = purgeRecord.getDescription().getArgs();
            // The purge's second argument is read as a Date and compared in milliseconds. If the
            // task ran at 1000 ms, a purge ending at 1000 or later returns
            // CANNOT_UNDO_SUBSEQUENT_CHANGE, while an end of 999 lets the loop continue.
            long purgeEnd = ((Date)args[1]).getTime();
            if (purgeEnd >= rec.getExecTime().getTime()) {
                return CANNOT_UNDO_SUBSEQUENT_CHANGE;
            }
        }
        return CAN_UNDO;
    }
}
