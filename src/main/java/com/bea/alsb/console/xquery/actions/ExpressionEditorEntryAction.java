/*
 * Starts an expression-editor session. It finds the ExpressionComponent named by the
 * "paramExpressionEditorGuid" request parameter in the ExpressionEditorContext singleton and
 * switches the JMX session to that component's session name. It then builds a type context for the
 * service kind and copies the component's data into session attributes that the editor pages and
 * ExpressionEditorExitAction read later. It returns null so that the XPath and XQuery subclasses
 * can add their exit URLs and redirect.
 */
package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.xquery.types.context.BizServiceTypeContext;
import com.bea.alsb.console.xquery.types.context.ProxyServiceTypeContext;
import com.bea.alsb.console.xquery.types.context.RouterTypeContext;
import com.bea.alsb.console.xquery.types.context.StageTypeContext;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.wli.config.Ref;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.sb.tooling.console.editor.ExpressionComponent;
import oracle.sb.tooling.console.editor.ExpressionComponentBizSvc;
import oracle.sb.tooling.console.editor.ExpressionComponentPipelineSvc;
import oracle.sb.tooling.console.editor.ExpressionComponentProxySvc;
import oracle.sb.tooling.console.editor.ExpressionEditorContext;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ExpressionEditorEntryAction extends Action {

  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
      throws Exception {

    HttpSession session = request.getSession();
    PipelinesUIHelper.clearMessageFlowSessionData(request);
    // Clearing first keeps values from an earlier editor session, such as old exit URLs, from
    // surviving into this one.
    ExpressionEditorExitAction.clearSessionVariables(session);

    ExpressionEditorContext xqInstance = ExpressionEditorContext.getInstance();
    String uid = request.getParameter("paramExpressionEditorGuid");

    ExpressionComponent exprComponent = xqInstance.getExprComponent(uid);

    JMXHelper.setSessionForCurrentUser(exprComponent.getSessionName());

    Ref serviceRef = exprComponent.getRef();

    // The stage context chosen by service kind is wrapped once and stored under two session keys
    // below.
    XqueryTypeContext exprCtx = new XqueryTypeContext(getStageTypeContext(exprComponent, request));

    session.setAttribute("cfgTypes", exprCtx);
    // ExpressionEditorExitAction reads this key on submit to copy the context type back into the
    // component.
    session.setAttribute("console.xquery.types.context", exprCtx);
    // EditJavaScriptTextAction parses this text into the expression it edits.
    session.setAttribute("cfgExprXml", exprComponent.getExprValueXmlText());

    session.setAttribute("SVC_REF_USES_XQ_10", exprComponent.isUses10());

    // The GUID is kept in the session because the exit request does not carry it as a parameter,
    // and submit needs it to find the same component.
    session.setAttribute("paramExpressionEditorGuid", uid);

    session.setAttribute("nodename_for_builder", serviceRef.getFullName());

    session.setAttribute("EXPR_EDITOR_UI_HIDE_LIST", exprComponent.getExprEditorUIHideList());

    // A null forward tells Struts that the response has been handled elsewhere, here by the
    // subclass redirect.
    return null;
  }

  /**
   * Picks the context class from the Ref's type id: "BusinessService" gives a business-service
   * context, "ProxyService" gives a proxy context, and any other id gives a router context. The
   * casts require the component subclass to match the type id, and a mismatch throws
   * ClassCastException. For example, a Ref with type id "ProxyService" must come with an
   * ExpressionComponentProxySvc, whose invoker context is passed along in addition to the fields
   * the business branch uses.
   */
  private StageTypeContext getStageTypeContext(ExpressionComponent exprComponent, HttpServletRequest request) {
    Ref serviceRef = exprComponent.getRef();
    StageTypeContext stageTypeContext;
    if("BusinessService".equals(serviceRef.getTypeId())) {
      ExpressionComponentBizSvc bizComponent = (ExpressionComponentBizSvc) exprComponent;
      BizServiceTypeContext bizContext = new BizServiceTypeContext(serviceRef, 
          exprComponent.isUses10(), bizComponent.isRequest(), bizComponent.getProviderId(),
          bizComponent.getBinding());

      stageTypeContext = new StageTypeContext(bizContext, exprComponent.getContextType());
      
    } else if("ProxyService".equals(serviceRef.getTypeId())) {
      ExpressionComponentProxySvc proxyComponent = (ExpressionComponentProxySvc) exprComponent;
      ProxyServiceTypeContext proxyContext = new ProxyServiceTypeContext(serviceRef, 
          exprComponent.isUses10(), proxyComponent.isRequest(), proxyComponent.getProviderId(), 
          proxyComponent.getBinding(), proxyComponent.getInvokerContext());
      
      stageTypeContext = new StageTypeContext(proxyContext, exprComponent.getContextType());
    } else {
      
      RouterTypeContext routerTypeContext;
      // A pipeline component is passed whole, while any other component only passes its uses10
      // flag.
      if(exprComponent instanceof ExpressionComponentPipelineSvc) {
        routerTypeContext = new RouterTypeContext(serviceRef, 
            (ExpressionComponentPipelineSvc) exprComponent, request);
      } else {
        routerTypeContext = new RouterTypeContext(serviceRef, 
            exprComponent.isUses10(), request);
      }
      
      stageTypeContext = new StageTypeContext(routerTypeContext,
          exprComponent.getContextType());
    }
    
    return stageTypeContext;
  }
}
