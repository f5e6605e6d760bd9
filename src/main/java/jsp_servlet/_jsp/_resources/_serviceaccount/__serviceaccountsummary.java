/*
 * Renders the review page of the service-account wizard as a POST form to the submit-edit action,
 * built from the ServiceAccountObject that the session holds under "service_account_object".
 * Control passes through PageStart, TaskPageHeader, the form body written with row and button,
 * then PageEnd; each tag handler is given the page context, started, ended and released in turn.
 * The account's type decides which extra rows appear: a static account shows its user name, a
 * credential map shows remote users and local-to-remote pairs, and the pass-through branch shows
 * none. Errors other than SkipPageException go to the error page, and the page context is released
 * on every exit.
 */
package jsp_servlet._jsp._resources._serviceaccount;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.JspIds;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.resources.serviceaccount.Actions;
import com.bea.alsb.console.resources.serviceaccount.Constants;
import com.bea.alsb.console.resources.serviceaccount.CredMapEntry;
import com.bea.alsb.console.resources.serviceaccount.RemoteUserEntry;
import com.bea.alsb.console.resources.serviceaccount.ServiceAccountObject;
import com.bea.wli.sb.management.configuration.ServiceAccountType;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.JspBase;

/**
 * The last step of the service-account wizard (/jsp/resources/serviceaccount/ServiceAccountSummary.jsp,
 * page id Resources_CreateServiceAccount), in its plainest form: what the wizard holds in the session's
 * service account object (name, description, type and the type's users), not yet saved, and the buttons
 * that post to SubmitEditServiceAccountAction: "next" saves, "previous" goes back to the type's page,
 * "cancel" drops the wizard.
 */
public final class __serviceaccountsummary extends JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The arguments name the error page, require a session, and set an 8192-byte output buffer
        // with auto-flush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                "/jsp/main/ErrorPage.jsp", true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        try {
            // The account is read once here so that isNew() can pick the create or edit wording
            // for the browser title, the header title and the header description.
            ServiceAccountObject svcAcct = (ServiceAccountObject) request.getSession().getAttribute("service_account_object");

            PageStart start = new PageStart();
            start.setPageContext(pageContext);
            start.setParent(null);
            start.setJspId(JspIds.RESOURCE_SVC_ACCT_CREATE);
            start.setBrowserTitle(svcAcct.isNew() ? Constants.CREATE_SVCACCOUNT_SUMMARY : Constants.EDIT_SVCACCOUNT_SUMMARY);
            start.doStartTag();
            // When PageStart reports SKIP_PAGE, the method returns at once, so no header, form or
            // PageEnd is written; the finally block still releases the page context.
            if (start.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            start.release();

            TaskPageHeader header = new TaskPageHeader();
            header.setPageContext(pageContext);
            header.setParent(null);
            header.setTitle(svcAcct.isNew() ? Constants.CREATE_SVCACCOUNT_SUMMARY : Constants.EDIT_SVCACCOUNT_SUMMARY);
            header.setDescription(svcAcct.isNew() ? Constants.CREATE_SVCACCOUNT_SUMMARY1 : Constants.EDIT_SVCACCOUNT_SUMMARY1);
            header.doStartTag();
            header.doEndTag();
            header.release();

            String type;
            // The type label is chosen by identity against the enum constants, and any value that
            // is neither STATIC nor CREDENTIAL_MAP falls through to the pass-through label.
            if (svcAcct.getType() == ServiceAccountType.STATIC) {
                type = Constants.TYPE_STATIC.get(request);
            } else if (svcAcct.getType() == ServiceAccountType.CREDENTIAL_MAP) {
                type = Constants.TYPE_CREDENTIAL_MAP.get(request);
            } else {
                type = Constants.TYPE_PASS_THROUGH.get(request);
            }
            out.print("\n<form name=\"theform\" method=\"post\" action=\"");
            // The action URL is HTML-encoded because it is written inside a quoted attribute.
            out.print(Utils.encodeHTML(ActionUrl.getURL(pageContext, Actions.ACTION_SUBMIT_EDIT_SVCACCOUNT)));
            out.print("\">\n<div class=\"forminfo\">" + Utils.encodeHTML(Constants.REVIEW_SERVICE_ACCOUNT_DESC.get(request))
                    + "</div>\n<table class=\"formtable\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n");
            // The displayed name joins the parent location and the name with a slash; for example,
            // "proj/folder" and "acct" give "proj/folder/acct".
            row(out, Text.NAME.get(request), svcAcct.getParentLocation() + "/" + svcAcct.getName());
            row(out, Text.DESCRIPTION.get(request), svcAcct.getDescription());
            row(out, com.bea.alsb.console.resources.Constants.TEXT_TYPE.get(request), type);
            if (svcAcct.getType() == ServiceAccountType.STATIC) {
                row(out, Constants.SVCACCOUNT_STATIC_USERNAME.get(request), svcAcct.getStaticUserName());
            } else if (svcAcct.getType() == ServiceAccountType.CREDENTIAL_MAP) {
                // A null list and an empty list both produce no rows, so the table can end after
                // the type row.
                if (svcAcct.getRemoteUserList() != null) {
                    for (RemoteUserEntry e : svcAcct.getRemoteUserList()) {
                        row(out, Constants.SVCACCOUNT_REMOTE_USER_NAME.get(request), e.getRemoteUser());
                    }
                }
                if (svcAcct.getCredMap() != null) {
                    for (CredMapEntry e : svcAcct.getCredMap()) {
                        // Each mapping entry becomes one row showing the local user, an arrow and
                        // the remote user, for example "u1 -> r1".
                        row(out, Constants.SVCACCOUNT_LOCAL_USER_NAME.get(request), e.getLocalUser() + " -> " + e.getRemoteUser());
                    }
                }
            }
            out.print("</table>\n<div class=\"formbuttons\">");
            // The browser posts only the name of the clicked submit button, and that name is how
            // the action tells the three choices apart.
            button(out, "previous", Text.PREV_PREFIX.get(request) + Text.PREV.get(request));
            button(out, "next", Text.SAVE.get(request));
            button(out, "cancel", Text.CANCEL.get(request));
            out.print("</div>\n</form>\n");

            PageEnd end = new PageEnd();
            end.setPageContext(pageContext);
            end.setParent(null);
            end.doStartTag();
            end.doEndTag();
            end.release();
        } catch (Throwable t) {
            // A SkipPageException ends the page quietly, while any other throwable is passed to
            // handlePageException, which uses the error page given above.
            if (!(t instanceof SkipPageException)) {
                pageContext.handlePageException(t);
            }
        } finally {
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
    }

    /**
     * Both the label and the value are HTML-encoded, and a null value becomes an empty cell rather
     * than being printed.
     */
    private static void row(JspWriter out, String label, String value) throws IOException {
        out.print("<tr><td class=\"formlabel\" width=\"20%\">" + Utils.encodeHTML(label) + "</td><td class=\"formrow_1\">"
                + Utils.encodeHTML(value == null ? "" : value) + "</td></tr>\n");
    }

    private static void button(JspWriter out, String name, String label) throws IOException {
        // Only the label is encoded; the name is written as given, and every call on this page
        // passes a fixed literal.
        out.print("<input type=\"submit\" class=\"buttonActive\" name=\"" + name + "\" value=\"" + Utils.encodeHTML(label) + "\">&nbsp;");
    }
}
