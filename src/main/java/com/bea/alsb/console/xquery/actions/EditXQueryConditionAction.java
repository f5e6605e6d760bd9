/*
 * Opens the condition editor by parsing the stored XML in "cfgCondXml" into a ConditionExprType,
 * using a new empty one when the XML is absent, empty or unparseable. It makes sure an XQuery
 * condition child exists, so the editor has something to bind to even for a blank condition. The
 * condition is published as "cfgCond" and "cfgExpr" is cleared. A ConditionEditorInfo, whose view
 * mode comes from XqueryUtils.getCondType, is stored together with a fresh NavInfo, and the action
 * forwards to "success".
 */
package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.xquery.ConditionEditorInfo;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.wli.sb.stages.config.ConditionExprType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditXQueryConditionAction extends Action
{
  public ActionForward execute(ActionMapping mapping,
                               ActionForm actionform,
                               HttpServletRequest request,
                               HttpServletResponse response)
    throws Exception
  {
    HttpSession session = request.getSession();

    String xml = (String) session.getAttribute("cfgCondXml");
    ConditionExprType expr = null;

    if (xml != null && xml.length() != 0) {
      try {
        expr = ConditionExprType.Factory.parse(xml);
      }
      catch (Exception e) {
        expr = ConditionExprType.Factory.newInstance();
      }
    }
    else {
      expr = ConditionExprType.Factory.newInstance();
    }

    // A freshly created or fallback instance has no XQuery condition child, so one is added here;
    // already parsed conditions keep their existing child.
    if(!expr.isSetXqueryConditionExpr()){
        expr.addNewXqueryConditionExpr();
    }

    session.setAttribute("cfgCond", expr);
    // Clearing "cfgExpr" leaves the condition as the only active edit target in the session.
    session.setAttribute("cfgExpr", null);

    ConditionEditorInfo info = new ConditionEditorInfo();
    info.setExpr(expr);
    info.setViewMode(XqueryUtils.getCondType(expr));

    session.setAttribute("cond_editor_info", info);

    NavInfo nav_info = new NavInfo();
    session.setAttribute("nav_info", nav_info);

    XqueryUtils.setNamespaceValidationStatus(request);

    return mapping.findForward("success");
  }
}
