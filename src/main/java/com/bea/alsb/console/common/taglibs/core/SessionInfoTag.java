/*
 * Renders a summary of the current user's configuration session as a JSP tag. The summary shows
 * the session name, its creation date, how many conflicts and changes it has and how many sessions
 * are active. doStartTag gathers each value through the JMX helpers and the HTTP session, fills a
 * template from sbcore.properties with localized text, and writes the result. The conflict icon
 * depends on whether the ACTIVATE button held in the HTTP session is enabled.
 */
package com.bea.alsb.console.common.taglibs.core;

import com.bea.alsb.console.changemgmt.ChangeMgmtUIHelper;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.config.session.SessionInfo;

import java.util.EnumMap;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * Information about the current user's configuration session: name, creation
 * date, conflicts, changes and active sessions.
 */
public class SessionInfoTag extends OamBaseTag {
    public static final long     serialVersionUID = 1L;

    protected static final String ATTR_SESSION = "SESSION";
    protected static final String ATTR_CREATED = "CREATED";
    protected static final String ATTR_CONFLICTS_IMG = "CONFLICTS_IMG";
    protected static final String ATTR_CONFLICTS = "CONFLICTS";
    protected static final String ATTR_CHANGES = "CHANGES";
    protected static final String ATTR_ACTIVE_SESSIONS = "ACTIVE_SESSIONS";
    protected static final String ATTR_CONFLICT_IMAGE_ICON = "CONFLICT_IMAGE_ICON";
    
    protected static final String HTML = "com.bea.wli.sb.core.session.info";
    protected static final String HTML_CONFLICT_IMG = "com.bea.wli.sb.core.session.info.conflict.img";

    public int doStartTag() throws JspException {
        try {
            String createdDate = "";
            int numConflicts = 0;
            int numChanges = 0;
            int numSessions = 0;
            HttpSession session = getRequest().getSession();

            // These lookups run outside the per-value catches, so a failure here stops the whole
            // tag with a JspTagException.
            String currentSession = JMXHelper.getSessionForCurrentUser();
            ConfigMBean config = JMXHelper.getConfigMBean(currentSession, getRequest());
            SessionMBean sessionMBean = getSessionedProxy();
            SessionInfo sessionInfo = config.getSessionInfo();

            // Each of these runs under its own catch, so a failure leaves only that value at its
            // default. For example, a missing "numconflicts" attribute leaves only the conflicts
            // at 0.
            try {
                createdDate = Utils.formatShort(getLocale(), (sessionInfo.getDateCreated()));
            } catch (Exception ex) {
                Utils.debug(ex);
            }
            try {
                // The conflict count comes from the HTTP session as a String attribute, not from
                // JMX.
                numConflicts = Integer.parseInt((String) session.getAttribute("numconflicts"));
            } catch (Exception ex) {
                Utils.debug(ex);
            }
            try {
                // Counts the execution history of the config MBean that is looked up by the
                // request alone, not the one for currentSession.
                numChanges = JMXHelper.getConfigMBean(getRequest()).getExecutionHistory(-1).size();
            } catch (Exception ex) {
                Utils.debug(ex);
            }
            try {
                numSessions = sessionMBean.getSessionInfos().size();
            } catch (Exception ex) {

            }
            String html = loadHtmlProperties("sbcore.properties", HTML);

            html = insertValue(html, ATTR_SESSION, Text.TEXT_SESSION_NAME.get(getRequest(), currentSession));
            html = insertValue(html, ATTR_CREATED, Text.TEXT_CREATED_DATE.get(getRequest(), createdDate));

            String conflictImg = "";
            // The session must hold buttonStates with an ACTIVATE entry; otherwise the lookup
            // throws and the tag fails.
            EnumMap<ChangeMgmtUIHelper.Button.Label, ChangeMgmtUIHelper.Button>buttonMap=(EnumMap<ChangeMgmtUIHelper.Button.Label, ChangeMgmtUIHelper.Button>)session.getAttribute("buttonStates");
            String iconConflict=null;
            // An enabled Activate button selects the plain error icon, and a disabled one selects
            // the critical icon.
            if(buttonMap.get(ChangeMgmtUIHelper.Button.Label.ACTIVATE).isEnable()){
            	iconConflict="/images/sb/icon_error_small.gif";
            }else{
            	iconConflict="/images/sb/icon_error_small_critical.gif"; 
            }
            // The icon fragment is written only when there are conflicts; with none, the
            // placeholder gets an empty string.
            if (numConflicts != 0) {
                conflictImg = loadHtmlProperties("sbcore.properties", HTML_CONFLICT_IMG);
                conflictImg = insertValue(conflictImg, "CONTEXT", getContextPath());
                conflictImg = insertValue(conflictImg, ATTR_CONFLICT_IMAGE_ICON, iconConflict);                
            }
            html = insertValue(html, ATTR_CONFLICTS_IMG, conflictImg);            
            // Zero counts use the fixed "no" text and other counts use the counting message; for
            // example, 3 conflicts uses TEXT_NO_OF_CONFLICTS with 3.
            html = insertValue(html, ATTR_CONFLICTS, numConflicts == 0 ? Text.TEXT_NO_CONFLICTS.get(getRequest()) : Text.TEXT_NO_OF_CONFLICTS.get(getRequest(), numConflicts));
            html = insertValue(html, ATTR_CHANGES, numChanges == 0 ? Text.TEXT_NO_CHANGES.get(getRequest()) : Text.TEXT_NO_OF_CHANGES.get(getRequest(), numChanges));
            html = insertValue(html, ATTR_ACTIVE_SESSIONS, numSessions == 0 ? Text.TEXT_NO_ACTIVE_SESSIONS.get(getRequest()) : Text.TEXT_NO_OF_ACTIVE_SESSIONS.get(getRequest(), numSessions));

            JspWriter writer = pageContext.getOut();

            writer.print(html);

            // EVAL_BODY_INCLUDE lets any tag body render after the summary.
            return EVAL_BODY_INCLUDE;
        } catch (Exception ex) {
            Utils.debug(ex);
            throw new JspTagException(ex.getMessage());
        }
    }

    /**
     * Session MBean for the current request; its list of session infos gives the active-session
     * count.
     */
    private SessionMBean getSessionedProxy() {
        return(JMXHelper.getSessionMBean(getRequest())); 
    }   
}
