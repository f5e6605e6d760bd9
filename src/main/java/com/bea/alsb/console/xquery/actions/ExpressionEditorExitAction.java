/*
 * Ends an expression-editor session. The "submit" command writes the editor's context type and the
 * "cfgExpr" request parameter back into the ExpressionComponent that the session GUID names. Any
 * other command, including a missing one, sets the cancel flag instead. Both paths then clear the
 * editor's session attributes, and ExpressionEditorEntryAction also calls clearSessionVariables
 * before it starts.
 */
package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.sb.tooling.console.editor.ExpressionComponent;
import oracle.sb.tooling.console.editor.ExpressionEditorContext;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExpressionEditorExitAction extends Action {

  /**
   * The flag's value equals its key. clearSessionVariables does not remove it, so it stays in the
   * session after a cancel.
   */
  public static final String EXPRESSION_EDITOR_CANCEL = "EXPRESSION_EDITOR_CANCEL";

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {
    HttpSession session = request.getSession();

    String cmd = request.getParameter("command");
    // Writing the comparison this way sends a null command to the cancel branch instead of
    // throwing.
    if ("submit".equals(cmd)) {
      submit(request);
    } else {
      session.setAttribute(EXPRESSION_EDITOR_CANCEL, EXPRESSION_EDITOR_CANCEL);
    }

    // This has to run after submit, because submit reads the GUID-related context from these
    // attributes.
    clearSessionVariables(session);

    return mapping.findForward("success");
  }

  private void submit(HttpServletRequest request) {

    HttpSession session = request.getSession();
    ExpressionEditorContext xqInstance = ExpressionEditorContext.getInstance();

    // The GUID comes from the session, where the entry action stored it, not from this request.
    String uid = (String) session.getAttribute("paramExpressionEditorGuid");
    ExpressionComponent exprComponent = xqInstance.getExprComponent(uid);

    XqueryTypeContext context = (XqueryTypeContext) session.getAttribute("console.xquery.types.context");
    // The component keeps its previous context type when the session has no context, or the
    // context is empty.
    if (context != null && context.getContext() != null) {
      exprComponent.setContextType(context.getContext());
    }

    String xmlText = request.getParameter("cfgExpr");

    exprComponent.setExprValueXmlText(xmlText);
  }

  /**
   * Removes only the keys listed here. Other keys, such as "paramExpressionEditorGuid", "cfgExpr",
   * "nav_info" and the cancel flag, stay in the session.
   */
  public static void clearSessionVariables(HttpSession session) {
    if (session.getAttribute("cfgTypes") != null) {
      session.removeAttribute("cfgTypes");
    }
    if (session.getAttribute("console.xquery.types.context") != null) {
      session.removeAttribute("console.xquery.types.context");
    }
    if (session.getAttribute("cfgExprXml") != null) {
      session.removeAttribute("cfgExprXml");
    }

    if (session.getAttribute("SVC_REF_USES_XQ_10") != null) {
      session.removeAttribute("SVC_REF_USES_XQ_10");
    }
    if (session.getAttribute("xbusSubmitUrl") != null) {
      session.removeAttribute("xbusSubmitUrl");
    }
    if (session.getAttribute("xbusReturnUrl") != null) {
      session.removeAttribute("xbusReturnUrl");
    }

    if (session.getAttribute("nodename_for_builder") != null) {
      session.removeAttribute("nodename_for_builder");
    }  

    if (session.getAttribute("EXPR_EDITOR_UI_HIDE_LIST") != null) {
      session.removeAttribute("EXPR_EDITOR_UI_HIDE_LIST");
    }
    
    if (session.getAttribute("exprHideViews") != null) {
      session.removeAttribute("exprHideViews");
    }
    
  }
}
