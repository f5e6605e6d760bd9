package com.bea.alsb.console.session;

import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.session.SessionConflicts;

import javax.servlet.http.HttpServletRequest;

/**
 * Encapsulates session management.
 */
public class SessionHelper {

    /**
     * Helper that determines if a particular session exists in the system
     * @param sessionName the name of the session
     * @return true if exists, false otherwise
     */
    public static boolean sessionExists(String sessionName) {
        // Unlike most helpers here this takes no request; the check goes through JMXHelper
        // directly.
        return JMXHelper.sessionExists(sessionName);
    }

    /**
     * Helper method, creates a new session with the given name.
     * @param sessionName the name of the session
     * @throws Exception thrown when the session fails to be created
     */
    public static void createSession(HttpServletRequest req, String sessionName) throws Exception {
        // The session MBean is looked up from the request on every call, and any failure
        // propagates as the thrown Exception.
        JMXHelper.getSessionMBean(req).createSession(sessionName);
    }

    /**
     * Helper method, activates a changeset based on a given name.
     * @param sessionName the name of the session related
     * @throws Exception encountered an error trying to activate changeset, conflicts might exist
     */
    public static void commitSession(HttpServletRequest req, String sessionName, SessionConflicts expectedConflicts)
        throws Exception {
        // expectedConflicts is passed straight through to the MBean commit, and any failure from
        // it propagates to the caller.
        JMXHelper.getSessionMBean(req).commitSession(sessionName, expectedConflicts);
    }

    /**
     * Discards a session and all its changes.
     * @param req http request
     * @param sessionName session name
     * @throws Exception
     */
    public static void discardSession(HttpServletRequest req, String sessionName) throws Exception {
    	JMXHelper.getSessionMBean(req).discardSession(sessionName);
    }

    /**
     * Helper that sets the changelist for a user
     * @param user
     * @param sessionName
     */
    public static void switchSession(String user, String sessionName) throws Exception {
        // Binds the named session to the given user, not to the current one. No request is needed.
        JMXHelper.setSessionForUser(user, sessionName);
    }

    /**
     * Helper that gets the session of the current user.
     * @return String changelist
     */
    public static String getCurrentSession() {
        // Reads the session for the current user without a request.
        return JMXHelper.getSessionForCurrentUser();
    }

    /**
     * Calls into the conflict manager to see if any conflicts exist
     * @param req req
     * @return true if they exist, false otherwise
     * @throws Exception thrown on failure
     */
    public static boolean conflictsExist(HttpServletRequest req, String sessionName) throws Exception {
    	// This fetches the whole conflict set just to read hasConflicts. Callers that also need
    	// the details should call getConflicts once instead.
    	final SessionConflicts conflicts = getConflicts(req, sessionName);
        return conflicts.hasConflicts();
    }

    /**
     * Returns the conflicts for the given session
     * @param req request
     * @return conflicts
     * @throws Exception
     */
    public static SessionConflicts getConflicts(HttpServletRequest req, String sessionName) throws Exception {
    	// The config MBean is looked up for the given session name. null is passed to getConflicts
    	// unchanged, and the result is returned as is.
    	return JMXHelper.getConfigMBean(sessionName, req).getConflicts(null);
    }

    /**
     * Calls into the config MBean to make sure the core is synchronized with the session
     */
    public static void synchronizeWithCore(HttpServletRequest request ,String sessionName, Ref resourceRef) {
        try {
            // An exception here never reaches the caller, so callers cannot tell whether the
            // resource was synchronized.
            JMXHelper.getConfigMBean(sessionName, request).synchronizeResource(resourceRef);
        } catch (Exception ex) {
            /* Synchronizing is best-effort; failures are only logged. */
            Utils.debug(ex);
        }
    }

    /**
     * Set description for session
     * @param request
     * @param session
     * @throws Exception
     */
    public static void setDescription(HttpServletRequest request, String session, String description)
        throws Exception {
        JMXHelper.getSessionMBean(request).setDescription(session, description);
    }

    /**
     * Get description for session
     * @param request
     * @param session
     */
    public static String getDescription(HttpServletRequest request, String session) {
        // Declares no checked exception, unlike setDescription.
        return JMXHelper.getSessionMBean(request).getDescription(session);
    }
}
