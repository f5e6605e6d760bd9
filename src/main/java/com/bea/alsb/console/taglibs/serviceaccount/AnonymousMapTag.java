/*
 * Renders the anonymous-request mapping section of a service account page in one of two modes.
 * Both modes read the ServiceAccountObject stored in the session under "service_account_object"
 * and pick templates from serviceaccount.properties. Edit mode builds a checkbox for enabling
 * anonymous access plus a select of the account's remote users. View mode shows either the mapped
 * remote user name or a no-data message. Any exception, including a missing session object, is
 * logged and the section is left out of the page.
 */
package com.bea.alsb.console.taglibs.serviceaccount;

import com.bea.alsb.console.common.support.OamBaseTag;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.RemoteUserEntry;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;

import java.util.ArrayList;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * <code>AnonymousMapTag</code> render the anonymous mapping section for the
 * config view page of a service account (svcAcct), in view or edit mode.
 */
public class AnonymousMapTag extends OamBaseTag {
    public final static String HTML_ANONYMOUS_MAP_VIEW_MODE =
        "com.bea.wli.sb.internal.serviceaccount.view.anonymousmap";

    public final static String HTML_ANONYMOUS_MAP_VIEW_MODE_NODATA =
        "com.bea.wli.sb.internal.serviceaccount.view.anonymousmap.nodata";

    public static final String HTML_ANONYMOUS_MAP_EDIT_MODE =
        "com.bea.wli.sb.internal.serviceaccount.edit.anonymousmap";

    public static final String ATTR_ANONYMOUS_MAPPING_TOOLTIP = "ANONYMOUS_MAPPING_TOOLTIP"; //$NON-NLS-1$

    public static final String ATTR_ANONYMOUS_MAPPING = "ANONYMOUS_MAPPING"; //$NON-NLS-1$

    public static final String ATTR_PARAM_ANON_REMOTE_USER = "PARAM_ANON_REMOTE_USER"; //$NON-NLS-1$

    public static final String ATTR_ANON_REMOTE_USER_NAME = "ANON_REMOTE_USER_NAME"; //$NON-NLS-1$

    public static final String ATTR_CLEAR_ANONYMOUS_TOOLTIP = "CLEAR_ANONYMOUS_TOOLTIP"; //$NON-NLS-1$

    public static final String ATTR_ACTION_URL = "ACTION_URL"; //$NON-NLS-1$

    public static final String ATTR_TRASH_GIF_SRC = "TRASH_GIF_SRC"; //$NON-NLS-1$

    public static final String ATTR_COL_HEADER_OPTIONS = "COL_HEADER_OPTIONS"; //$NON-NLS-1$

    public static final String ATTR_COL_HEADER_REMOTE_USER_NAME = "COL_HEADER_REMOTE_USER_NAME"; //$NON-NLS-1$

    public static final String ATTR_COL_HEADER_PASSWORD = "COL_HEADER_PASSWORD"; //$NON-NLS-1$

    public static final String ATTR_COL_HEADER_CONFIRM_PASSWORD = "COL_HEADER_CONFIRM_PASSWORD"; //$NON-NLS-1$

    public static final String ATTR_ANON_MAPPING_NODATA = "ANON_MAPPING_NODATA"; //$NON-NLS-1$

    public static final String ATTR_REMOTE_USER_OPTIONS = "REMOTE_USER_OPTIONS";

    public static final String ATTR_SELECT_REMOTE_USER = "SELECT_REMOTE_USER";

    public static final String ATTR_PARAM_ENABLE_ANONYMOUS_ACCESS = "PARAM_ENABLE_ANONYMOUS_ACCESS";

    public static final String ATTR_ANONYMOUS_ACCESS_ENABLED = "ANONYMOUS_ACCESS_ENABLED";

    public static final String ATTR_ONCLICK_HANDLER = "ONCLICK_HANDLER";

    public static final String ATTR_ANON_REMOTE_USER_DISABLED = "ANON_REMOTE_USER_DISABLED";

    /**
     * Defaults to false, so the read-only view is rendered unless the page sets the attribute.
     */
    private boolean editMode = false;

    /**
     * Name of the remote user mapped to anonymous requests; it marks the selected option in edit
     * mode and is the text shown in view mode.
     */
    private String remoteUserName;

    public AnonymousMapTag() {
        super();
    }

    public void setEditMode(boolean mode) {
        this.editMode = mode;
    }

    public void setRemoteUserName(String remoteUserName) {
        this.remoteUserName = remoteUserName;
    }

    public int doStartTag() throws JspException {
        try {
            JspWriter writer = pageContext.getOut();
            HttpSession session = getRequest().getSession();
            // There is no null check: if the session lacks the attribute, the call below throws
            // and the catch block swallows the exception, so nothing is written.
            ServiceAccountObject svcAcct =
                (ServiceAccountObject) session
                    .getAttribute("service_account_object");
            String strDisabled = "";
            // When anonymous access is off, the disabled marker goes into the remote user slot of
            // the edit template.
            if (!svcAcct.isAnonAccessEnabled()) {
                strDisabled = " disabled ";
            }

            ArrayList<RemoteUserEntry> remoteUserList = svcAcct.getRemoteUserList();
            // Goes into the ONCLICK_HANDLER slot in edit mode only; the script function it calls
            // is defined outside this class.
            String onclickHandler = "javascript:toggleAnonymousAccess(this)";

            String html = null;
            if (editMode) {
                html = loadHtmlProperties("serviceaccount.properties", HTML_ANONYMOUS_MAP_EDIT_MODE);
                html = insertValue(html, ATTR_ANONYMOUS_MAPPING_TOOLTIP,
                    Constants.MAP_ANONYMOUS_REQUESTS_TOOLTIP.get(getRequest()));
                html = insertValue(html, ATTR_ANONYMOUS_MAPPING,
                    Constants.MAP_ANONYMOUS_REQUESTS.get(getRequest()));
                html = insertValue(html, ATTR_COL_HEADER_REMOTE_USER_NAME,
                    Constants.COL_HEADER_REMOTE_USER_NAME.get(getRequest()));
                html = insertValue(html, ATTR_PARAM_ENABLE_ANONYMOUS_ACCESS,
                    Utils.rewriteName(pageContext, "anonAccessEnabled"));
                // The checkbox starts checked exactly when the account already allows anonymous
                // access.
                html = insertValue(html, ATTR_ANONYMOUS_ACCESS_ENABLED,
                    svcAcct.isAnonAccessEnabled() ? "CHECKED" : "");
                html = insertValue(html, ATTR_PARAM_ANON_REMOTE_USER,
                    Utils.rewriteName(pageContext, "remoteUserNameForAnonymousAccess"));
                html = insertValue(html, ATTR_ANON_REMOTE_USER_DISABLED, strDisabled);
                html = insertValue(html, ATTR_SELECT_REMOTE_USER,
                    Constants.SVCACCOUNT_SELECT_REMOTE_USER.get(getRequest()));

                html = insertValue(html, ATTR_ONCLICK_HANDLER, onclickHandler);

                // the option of the remote user mapped to anonymous access is marked selected
                String selected = "";

                //construct the remote user name options
                StringBuffer options = new StringBuffer();
                // An option is marked SELECTED when its remote user equals remoteUserName. With a
                // null remoteUserName no option matches, and duplicate names in the list would
                // each be marked.
                for (RemoteUserEntry entry : remoteUserList) {
                    if (entry.getRemoteUser().equals(remoteUserName)) {
                        //the current remoteuser is already mapped to anonymous requests
                        //mark the selected to be true
                        selected = " SELECTED ";
                    } else {
                        selected = "";
                    }
                    StringBuffer opt = new StringBuffer();
                    // The remote user name is HTML-encoded in both the value attribute and the
                    // visible text, because it is account data placed inside markup.
                    opt.append("<option ").append(selected).append("value='").append(
                        Utils.encodeHTML(entry.getRemoteUser())).append("'>").append(
                        Utils.encodeHTML(entry.getRemoteUser())).append(
                        "</option>");
                    options.append(opt.toString());
                }

                html = insertValue(html, ATTR_REMOTE_USER_OPTIONS, options.toString());
            } else {

                // View mode chooses between two templates by the account's anonymous access flag.
                // The fill step below follows the same flag: the enabled template gets the user
                // name, and the other gets a no-data message.
                if (svcAcct.isAnonAccessEnabled()) {
                    html =
                        loadHtmlProperties("serviceaccount.properties",
                            HTML_ANONYMOUS_MAP_VIEW_MODE);
                } else {
                    html =
                        loadHtmlProperties("serviceaccount.properties",
                            HTML_ANONYMOUS_MAP_VIEW_MODE_NODATA);
                }
                html =
                    insertValue(html, ATTR_ANONYMOUS_MAPPING_TOOLTIP,
                        Constants.ANONYMOUS_MAPPING_TOOLTIP.get(getRequest()));
                html =
                    insertValue(html, ATTR_ANONYMOUS_MAPPING, Constants.ANONYMOUS_MAPPING.get(getRequest()));
                html =
                    insertValue(html, ATTR_COL_HEADER_REMOTE_USER_NAME,
                        Constants.COL_HEADER_REMOTE_USER_NAME.get(getRequest()));
                if (svcAcct.isAnonAccessEnabled()) {
                    // encodeHTML keeps markup in the name from reaching the page as HTML.
                    html = insertValue(html, ATTR_ANON_REMOTE_USER_NAME, Utils.encodeHTML(remoteUserName));
                } else {
                    html =
                        insertValue(html, ATTR_ANON_MAPPING_NODATA,
                            Constants.NO_ANONYMOUS_MAPPING.get(getRequest()));
                }
            }

            writer.println(html);
        } catch (Exception e) {
            Utils.debug(e);
        }
        // EVAL_BODY_INCLUDE is returned even after an exception, so the tag body still renders.
        return EVAL_BODY_INCLUDE;
    }

    /* (non-Javadoc)
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {
        return EVAL_PAGE;
    }

}
