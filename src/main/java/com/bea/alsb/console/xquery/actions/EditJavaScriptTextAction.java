/*
 * Reads the expression XML that the entry action left in the session under "cfgExprXml" and turns
 * it into a DataExprType, using an empty one when the text is missing or will not parse. It then
 * publishes that expression for the JavaScript editor under "cfgExpr" and inside an
 * XQueryEditorInfo stored as "javascript_editor_info", sets a NavInfo whose builder is
 * "javascript", and forwards to "success".
 */
package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XQueryEditorInfo;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.JavaScriptTextType;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditJavaScriptTextAction extends Action
{
  public ActionForward execute(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception
  {
    HttpSession session = request.getSession();
    
    // parse string expression
    String exprXml = (String) session.getAttribute("cfgExprXml");
    DataExprType e = null;
    
    // Null and the empty string both get a fresh empty instance, so the later steps always have a
    // non-null expression to store.
    if (exprXml == null || exprXml.length() == 0) {
      e = DataExprType.Factory.newInstance();
    } 
    else {
      try {
        // The XML is parsed as a whole DataExprType. Unparseable text gives an empty expression,
        // not an error.
        e = DataExprType.Factory.parse(exprXml);
      } 
      catch (Exception pe) {
        e = DataExprType.Factory.newInstance();
      }
    }

    session.setAttribute("cfgExpr", e);
    // Under the Servlet API, setting an attribute to null has the same effect as removing it, so
    // any condition left from earlier editing is dropped.
    session.setAttribute("cfgCond", null);

    XQueryEditorInfo editorInfo = new XQueryEditorInfo();
    editorInfo.setExpr(e);
    XqueryUtils.setEditorInfoInSession("javascript_editor_info", editorInfo, session);

    NavInfo navInfo = new NavInfo();
    // The builder name marks which editor the navigation state belongs to.
    navInfo.setBuilder("javascript");
    session.setAttribute("nav_info", navInfo);

    XqueryUtils.setNamespaceValidationStatus(request);
    return mapping.findForward("success");
  }
}
