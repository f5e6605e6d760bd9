/*
 * Renders the activation form from the ActivatePopupForm in the request, or from a fresh empty one
 * if none is there. It writes the page-start tag and a task header, then a form. The form shows
 * the session name and user as fixed text with hidden copies and has an editable description. It
 * ends with an activate button and a cancel link. Every dynamic value is HTML-encoded before
 * printing. The page-end tag closes the output, and any error goes to the error page.
 */
package jsp_servlet._jsp._changemgmt;

import com.bea.alsb.console.changemgmt.Actions;
import com.bea.alsb.console.changemgmt.ChangeMgmtText;
import com.bea.alsb.console.changemgmt.forms.ActivatePopupForm;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.JspIds;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;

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
 * The page that activates the user's change session (/jsp/changemgmt/ActivateSession.jsp, page id
 * ChangeCenter_Activate_Session), in its plainest form: the session and its user, the description
 * the activation records, and the buttons to activate or go back to the changes. The form
 * (ActivatePopupForm, filled by SessionActivateEntryAction) posts to SessionActivateAction.
 */
public final class __activatesession extends JspBase {

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Unlike pages with no error page, a failure here is forwarded to /jsp/main/ErrorPage.jsp.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,
                "/jsp/main/ErrorPage.jsp", true, 8192, true);
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        JspWriter out = pageContext.getOut();
        try {
            Object bean = request.getAttribute("ActivatePopupForm");
            // A missing attribute, or one of another type, gives a new form. Its values are then
            // handled by the null checks below.
            ActivatePopupForm form = bean instanceof ActivatePopupForm ? (ActivatePopupForm) bean : new ActivatePopupForm();

            PageStart start = new PageStart();
            start.setPageContext(pageContext);
            start.setParent(null);
            start.setJspId(JspIds.CHANGE_CENTER_ACTIVATE_SESSION);
            start.setBrowserTitle(ChangeMgmtText.ACTIVATE_SESSION);
            start.doStartTag();
            // On SKIP_PAGE neither the header nor the form is written, and the finally block still
            // releases the page context.
            if (start.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            start.release();

            TaskPageHeader header = new TaskPageHeader();
            header.setPageContext(pageContext);
            header.setParent(null);
            header.setTitle(ChangeMgmtText.ACTIVATE_SESSION);
            header.setDescription(ChangeMgmtText.ACTIVATE_SESSION_DESC);
            header.doStartTag();
            header.doEndTag();
            header.release();

            // Null values become "" so the hidden fields and the textarea post back blank values.
            String sessionName = form.getSessionName() == null ? "" : form.getSessionName();
            String user = form.getUser() == null ? "" : form.getUser();
            String description = form.getSessionDesc() == null ? "" : form.getSessionDesc();
            out.print("\n<form name=\"ActivatePopupForm\" method=\"post\" action=\"");
            // The action URL goes inside a quoted attribute, so it is encoded like every other
            // value.
            out.print(Utils.encodeHTML(ActionUrl.getURL(pageContext, Actions.SESSION_ACTIVATE)));
            out.print("\">\n<table class=\"formtable\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" width=\"100%\">\n");
            // The session name is shown through a message with the name as its argument. The
            // hidden field repeats it so it is posted with the form.
            out.print("<tr><td class=\"formrow_1\" colspan=\"2\">" + Utils.encodeHTML(Text.TEXT_SESSION_NAME.get(request, sessionName))
                    + "<input type=\"hidden\" name=\"sessionName\" value=\"" + Utils.encodeHTML(sessionName) + "\"></td></tr>\n");
            // The user cannot be edited here. It is shown as text and sent back only through the
            // hidden field.
            out.print("<tr><td class=\"formlabel\" width=\"20%\">" + Utils.encodeHTML(Text.CONSOLE_USERNAME.get(request))
                    + "</td><td class=\"formrow_1\">" + Utils.encodeHTML(user)
                    + "<input type=\"hidden\" name=\"user\" value=\"" + Utils.encodeHTML(user) + "\"></td></tr>\n");
            // The label's for attribute matches the textarea id. The description is encoded, so
            // its text cannot close the textarea or add markup.
            out.print("<tr><td class=\"formlabel\" valign=\"top\"><label for=\"sessionDesc\">"
                    + Utils.encodeHTML(Text.DESCRIPTION.get(request)) + "</label></td><td class=\"formrow_1\">"
                    + "<textarea class=\"textarea\" id=\"sessionDesc\" name=\"sessionDesc\" rows=\"4\" cols=\"60\">"
                    + Utils.encodeHTML(description) + "</textarea>"
                    + "<div class=\"forminfo\">" + Utils.encodeHTML(ChangeMgmtText.SESSION_DESC_INFO.get(request)) + "</div></td></tr>\n");
            // Cancel is a plain link to the changes view, not a submit, so a description typed
            // here is not sent.
            out.print("</table>\n<div class=\"formbuttons\"><input type=\"submit\" class=\"buttonActive\" name=\"activate\" value=\""
                    + Utils.encodeHTML(ChangeMgmtText.BUTTON_LABEL_ACTIVATE.get(request)) + "\" title=\""
                    + Utils.encodeHTML(ChangeMgmtText.TOOLTIP_ACTIVATE.get(request)) + "\">&nbsp;"
                    + "<a class=\"buttonActive\" href=\"" + Utils.encodeHTML(ActionUrl.getURL(pageContext, Actions.VIEW_CHANGES))
                    + "\" title=\"" + Utils.encodeHTML(ChangeMgmtText.TOOLTIP_CANCEL_ACTIVATE.get(request)) + "\">"
                    + Utils.encodeHTML(Text.CANCEL.get(request)) + "</a></div>\n</form>\n");

            PageEnd end = new PageEnd();
            end.setPageContext(pageContext);
            end.setParent(null);
            end.doStartTag();
            end.doEndTag();
            end.release();
        } catch (Throwable t) {
            // SkipPageException ends the page quietly. Every other throwable goes to the error
            // page set above.
            if (!(t instanceof SkipPageException)) {
                pageContext.handlePageException(t);
            }
        } finally {
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
    }
}
