/*
 * Opens the XQuery/XSLT data-expression editor by parsing "cfgExprXml" into a DataExprType,
 * falling back to an empty one when the XML is absent, empty or unparseable. The view mode from
 * XqueryUtils.getExprType chooses which parts of the expression are copied into the
 * XQueryEditorInfo. In "DYN_XQ" mode these are the dynamic resource expression and its parameters.
 * Otherwise they are the selected XQuery resource, or else the selected XSLT and its input
 * document. Existence checks for a selected resource append to one shared message buffer, which
 * becomes a single error status before namespace validation status is set.
 */
package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XQueryEditorInfo;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditXQueryExpressionAction extends Action
{
  public ActionForward execute(ActionMapping mapping,
                               ActionForm actionform,
                               HttpServletRequest request,
                               HttpServletResponse response)
    throws Exception
  {
    HttpSession session = request.getSession();

    String xml = (String) session.getAttribute("cfgExprXml");
    DataExprType expr = null;

    if (xml != null && xml.length() != 0) {
      try {
        expr = DataExprType.Factory.parse(xml);
      }
      catch (Exception e) {
        expr = DataExprType.Factory.newInstance();
      }
    }
    else {
      expr = DataExprType.Factory.newInstance();
    }

    session.setAttribute("cfgExpr", expr);
    session.setAttribute("cfgCond", null);

    XQueryEditorInfo info = new XQueryEditorInfo();
    info.setExpr(expr);
    info.setViewMode(XqueryUtils.getExprType(expr));

    // Collects status messages for the page; it gets at most one entry here, and
    // setNamespaceValidationStatus receives it afterwards.
    ArrayList<StatusMessage> statusMsgList = new ArrayList<StatusMessage>();




    StringBuffer validationMessage = new StringBuffer();
    // The mode string decides the branch: "DYN_XQ" reads the dynamic transform, and every other
    // mode goes through the static XQuery/XSLT lookups.
    if (info.getViewMode().equals("DYN_XQ")) {
      DynamicXqueryTransformType dynTransType = expr.getDynamicXqueryTransform();
      info.setDynXqueryText(dynTransType.getResourceExpr());


      DynamicXqueryTransformType.Param[] paramArray = dynTransType.getParamArray();
      // Each parameter goes into the editor's variable map keyed by its name, with its path as the
      // value.
      for(DynamicXqueryTransformType.Param param : paramArray){
          info.getDynXqueryVarMap().put(param.getName(),param.getPath());
      }
    }
    else {
        // Selected Xquery
        String selected = XqueryUtils.getXqueryResourceFromExpression(expr); 

        // An XQuery resource takes precedence; the XSLT lookups below run only when no XQuery
        // resource is found in the expression.
        if (selected != null) {
          info.setXquerySelected(selected);
  
          // Missing resources are reported by appending to validationMessage, not by throwing, so
          // the editor still opens with the selection filled in.
          XqueryUtils.checkXqueryExists(request, selected, validationMessage);
        }
        else {
          // Selected Xslt
          String xslt_selected = XqueryUtils.getXsltResourceFromExpression(expr); 

          if (xslt_selected != null) {
            info.setXsltSelected(xslt_selected);
  
            XqueryUtils.checkXsltExists(request, xslt_selected, validationMessage);
          }
  
          // Xslt Text Selected
          String xsltDoc = XqueryUtils.getXsltInputDocFromExpression(expr); 
          if (xsltDoc != null){
              info.setXsltInputDocument(xsltDoc);
          }
        } 
    }

    // All appended check messages are combined into one Error status; an empty buffer adds
    // nothing.
    if (validationMessage.length()>0){
      StatusMessage msg = new StatusMessage(StatusMessage.StatusCode.Error, validationMessage.toString());
      statusMsgList.add(msg);
    }

    session.setAttribute("xquery_editor_info", info);

    NavInfo nav_info = new NavInfo();
    session.setAttribute("nav_info", nav_info);

    XqueryUtils.setNamespaceValidationStatus(request, statusMsgList);

    return mapping.findForward("success");
  }
}
