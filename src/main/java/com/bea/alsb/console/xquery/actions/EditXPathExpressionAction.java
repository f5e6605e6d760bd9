/*
 * Opens the XPath editor by rebuilding its working state in the HTTP session from the stored XML
 * in "cfgExprXml". An absent, empty or unparseable value yields a new empty expression, so the
 * editor always gets an object. The expression is published as "cfgExpr" and "cfgCond" is cleared.
 * A fresh XPathEditorInfo and NavInfo then replace any left from an earlier editing pass, before
 * forwarding to "success".
 */
package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XPathEditorInfo;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.wli.sb.stages.config.XpathExprType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditXPathExpressionAction extends Action
{
  public ActionForward execute(ActionMapping mapping,
                               ActionForm actionform,
                               HttpServletRequest request,
                               HttpServletResponse response)
    throws Exception
  {
    HttpSession session = request.getSession();

    String xml = (String) session.getAttribute("cfgExprXml");
    XpathExprType expr = null;

    // A parse failure is swallowed and treated like an empty value, so malformed stored XML opens
    // a blank editor instead of raising an error.
    if (xml != null && xml.length() != 0) {
      try {
        expr = XpathExprType.Factory.parse(xml);
      }
      catch (Exception e) {
        expr = XpathExprType.Factory.newInstance();
      }
    }
    else {
      expr = XpathExprType.Factory.newInstance();
    }

    session.setAttribute("cfgExpr", expr);
    // Only one of "cfgExpr" and "cfgCond" is left set, which marks this as an expression edit
    // rather than a condition edit.
    session.setAttribute("cfgCond", null);

    XPathEditorInfo info = new XPathEditorInfo();
    info.setExpr(expr);
    info.setXpathText(expr.getXpathText());

    session.setAttribute("xpath_editor_info", info);

    NavInfo nav_info = new NavInfo();
    // A new NavInfo drops any expanded-module, variable or tab selection kept from a previous
    // editor visit.
    session.setAttribute("nav_info", nav_info);

    XqueryUtils.setNamespaceValidationStatus(request);

    return mapping.findForward("success");
  }
}
