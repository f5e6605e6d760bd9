/*
 * XPath form of the editor entry. The base entry runs first, and then the exit action's URL for
 * page "Edit_XPath_Expression" and portlet "EditXPathExpressionPortlet" is built. Submit and
 * cancel variants of that URL are stored as "xbusSubmitUrl" and "xbusReturnUrl", and the browser
 * is redirected to the editor page.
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

public class ExpressionEditorXPathEntryAction extends ExpressionEditorEntryAction {

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {

    // This must come first, because the base entry clears "xbusSubmitUrl" and "xbusReturnUrl", so
    // storing them earlier would wipe them out.
    super.execute(mapping, form, request, response);

    HttpSession session = request.getSession();
    
    String xq_page = "Edit_XPath_Expression";
    String editor = "EditXPathExpressionPortlet";

    String exitURL = ActionUrl.getXQPageURL(request, xq_page, editor, Constants.CMD_EXPR_EDITOR_EXIT.getActionPathWithPrefix(),
        new String[0], new String[0]);
    String xbusSubmitUrl = Utils.addParameterWithRewriteName(editor, exitURL, "command", "submit");
    // The two URLs differ only in "command". The exit action treats every value except "submit" as
    // cancel.
    String xbusCancelUrl = Utils.addParameterWithRewriteName(editor, exitURL, "command", "cancel");
    session.setAttribute("xbusSubmitUrl", xbusSubmitUrl);
    session.setAttribute("xbusReturnUrl", xbusCancelUrl);

    String url = ActionUrl.getXQPageURL(request, xq_page, editor, null, null);
    Utils.safeRedirect(request, response, url);

    // The redirect has already written the response, so no forward is returned.
    return null;
  }
}
