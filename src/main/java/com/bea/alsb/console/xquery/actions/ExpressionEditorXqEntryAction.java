/*
 * XQuery form of the editor entry, the same flow as the XPath one but targeting page
 * "Edit_XQuery_Expression" and portlet "EditXQueryExpressionPortlet". After the base entry fills
 * the session, this stores the submit and cancel exit URLs and redirects to the editor page.
 */
package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.xquery.Constants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExpressionEditorXqEntryAction extends ExpressionEditorEntryAction {

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {

    HttpSession session = request.getSession();

    // The exit URLs are set after this call, because the base entry removes any earlier
    // "xbusSubmitUrl" and "xbusReturnUrl".
    super.execute(mapping, form, request, response);

    String xq_page = "Edit_XQuery_Expression";
    String editor = "EditXQueryExpressionPortlet";

    String exitURL = ActionUrl.getXQPageURL(request, xq_page, editor, Constants.CMD_EXPR_EDITOR_EXIT.getActionPathWithPrefix(),
        new String[0], new String[0]);
    // The submit URL makes the exit action write the edited "cfgExpr" back, while the cancel URL
    // only sets the cancel flag.
    String xbusSubmitUrl = Utils.addParameterWithRewriteName(editor, exitURL, "command", "submit");
    String xbusCancelUrl = Utils.addParameterWithRewriteName(editor, exitURL, "command", "cancel");
    session.setAttribute("xbusSubmitUrl", xbusSubmitUrl);
    session.setAttribute("xbusReturnUrl", xbusCancelUrl);

    String url = ActionUrl.getXQPageURL(request, xq_page, editor, null, null);
    Utils.safeRedirect(request, response, url);

    // Null because the redirect above has already handled the response.
    return null;
  }
}
