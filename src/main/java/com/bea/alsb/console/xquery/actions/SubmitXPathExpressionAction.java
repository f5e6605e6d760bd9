package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XPathEditorInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.wli.sb.management.configuration.StageConfigurationMBean;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.test.config.BuilderType;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles every form post from the XPath editor page, first passing the scroll position back as a
 * request attribute and then dispatching on which button parameter is present. Cancel and Logout
 * return null because the response has already been written. Validate, Test and Clear carry the
 * variable-tree expansion state back to the page. The editor works on session state created by
 * EditXPathExpressionAction: "xpath_editor_info", "nav_info", "cfgExpr" and "cfgExprXml". An
 * optional "cfgTypes" type context supplies the stage context for validation and is submitted and
 * removed on Save. A successful Test leaves a request builder in "ref_builder".
 */
public class SubmitXPathExpressionAction extends CommonSubmitAction
{
  public ActionForward execute(ActionMapping mapping,
                               ActionForm actionform,
                               HttpServletRequest request,
                               HttpServletResponse response)
    throws Exception
  {
    HttpSession session = request.getSession();

    request.setAttribute("MCVWindowScrollPos", request.getParameter("MCVWindowScrollPos"));

    // Buttons are checked in this order and the first present one wins; a post carrying both
    // "Validate" and "Save" runs validation only.
    if (request.getParameter("Cancel") != null) {
      PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 4);
      String xbusReturnUrl = (String)session.getAttribute("xbusReturnUrl");
      Utils.safeRedirect(request, response, xbusReturnUrl);
      // Returning null tells Struts not to forward, since safeRedirect has already produced the
      // response.
      return null;
    }
    else if (request.getParameter("Validate") != null) {
      String treeNodesToExpand = request.getParameter("variable_tree_nodes_to_expand");
      if(treeNodesToExpand!=null){
        request.setAttribute("variable_tree_nodes_to_expand", treeNodesToExpand);
      }
      // The typed text is cached in the editor info before validating, so the redisplayed page
      // keeps the user's edits even when validation reports errors.
      updateCache(request);
      return validate(request, session, mapping);
    }
    else if (request.getParameter("Test") != null) {
      String treeNodesToExpand = request.getParameter("variable_tree_nodes_to_expand");
      if(treeNodesToExpand!=null){
        request.setAttribute("variable_tree_nodes_to_expand", treeNodesToExpand);
      }
      updateCache(request);
      return test(request, session, mapping);
    }
    else if ((request.getParameter("Save") != null) || 
             (request.getParameter("actionSubmitAll") != null)) {
      // Save does not refresh the cached text because submit builds the expression straight from
      // the request and forwards to "submit" instead of redisplaying.
      PipelinesUIHelper.setMessageFlowEditedFlag(session, 5, true);
      return submit(request, session, mapping);
    }
    else if (request.getParameter("Clear") != null) {
      String treeNodesToExpand = request.getParameter("variable_tree_nodes_to_expand");
      if(treeNodesToExpand!=null){
        request.setAttribute("variable_tree_nodes_to_expand", treeNodesToExpand);
      }
      PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 4);
      // Clear discards all unsaved edits by rebuilding the editor from the stored XML in
      // "cfgExprXml".
      return clear(request, mapping);
    }
    else if ("expandCurrentMCVNode".equals(request.getParameter("expandCurrentMCVNode"))) {
      XqueryUtils.expandCurrentTreeNode(request);
      updateCache(request);
      return mapping.findForward("success");
    }
    else if (request.getParameter("Logout") != null) {
      Utils.logOut(request, response);

      return null;
    }
    else {
      String expandedmodule = request.getParameter("expandedmodule");
      String varname = request.getParameter("varname");
      String mcvTabType = request.getParameter("mcvTabType");

      // Relies on "nav_info" and "xpath_editor_info" already being in the session from the edit
      // action, since neither is null-checked here.
      NavInfo nav_info = (NavInfo)session.getAttribute("nav_info");
      nav_info.setExpandedModule(expandedmodule);
      nav_info.setMsgCtxVariable(varname);
      nav_info.setLastMcvTab(mcvTabType);

      XPathEditorInfo info = (XPathEditorInfo)session.getAttribute("xpath_editor_info");
      String xpathText = request.getParameter("xpathText");
      info.setXpathText(xpathText);

      // Any page-level actions are handled after the navigation state and the text have been
      // stored, so they act on the latest page values.
      processPageActions(request, info);

      return mapping.findForward("success");
    }
  }

  private ActionForward submit(HttpServletRequest request,
                               HttpSession session,
                               ActionMapping mapping)
  {
    // The saved expression comes only from the "xpathText" parameter, not from the cached editor
    // info.
    XpathExprType expr = getExprType(request);
    session.setAttribute("cfgExpr", expr);

    Object ctx_ref = session.getAttribute("cfgTypes");
    XqueryTypeContext tctx;
    // A pending type context is committed with submit() and then removed from the session, so the
    // next editor visit starts without it.
    if (ctx_ref != null && (ctx_ref instanceof XqueryTypeContext)) {
      tctx = (XqueryTypeContext)ctx_ref;
      tctx.submit();
    }

    session.removeAttribute("cfgTypes");

    // The builder submit URL is adjusted before the "submit" forward leaves the editor.
    XqueryUtils.modifyBuilderSubmitUrl(request);

    return mapping.findForward("submit");
  }

  /**
   * Validates the posted XPath, passing a null stage context to the configuration MBean when no
   * type context is in the session. Namespace validation runs in every path. On success a
   * namespace problem replaces the success message. When the MBean throws, a namespace problem is
   * added as a second error, for example exception text plus namespace error gives two messages.
   */
  private ActionForward validate(HttpServletRequest request,
                                 HttpSession session,
                                 ActionMapping mapping)
  {
    XqueryTypeContext tctx = null;
    StageContextType context = null;
    Object ctx_ref = session.getAttribute("cfgTypes");

    if (ctx_ref != null && (ctx_ref instanceof XqueryTypeContext)) {
      tctx = (XqueryTypeContext)ctx_ref;
      context = tctx.getContext();
    }

    XpathExprType xpathExpr = getExprType(request);
    session.setAttribute("cfgExpr", xpathExpr);

    StatusMessage message =
      null;
    ArrayList<StatusMessage> messageList = new ArrayList<StatusMessage>();

    // Empty text skips the server-side validation call; the user sees either the namespace error
    // or a "no expressions" warning.
    if (Utils.nullify(xpathExpr.getXpathText()) == null) {
      StringBuffer validationMessage = new StringBuffer();

      if (!XqueryUtils.validateNamespaces(request, tctx, validationMessage)) {
        message = new StatusMessage(StatusMessage.StatusCode.Error, validationMessage.toString());
      }
      else {
        message =
            new StatusMessage(StatusMessage.StatusCode.Warning, XQueryText.NO_EXPRESSIONS_AVAILABLE.get(request));
      }

      messageList.add(message);
      request.setAttribute("statusmessages",
                           messageList.toArray(new StatusMessage[messageList.size()]));

      return mapping.findForward("success");
    }
    request.removeAttribute("vrslt");

    try {
      String session_id = JMXHelper.getSessionForCurrentUser();
      StageConfigurationMBean stage_config = JMXHelper.getStageConfigurationMBean(session_id, request);
      // Any exception from the MBean, including a rejected expression, is caught below and shown
      // as an error status carrying the exception message.
      stage_config.validate(context, xpathExpr);
      
      StringBuffer validationMessage = new StringBuffer();
      if (!XqueryUtils.validateNamespaces(request, tctx, validationMessage)) {
        message = new StatusMessage(StatusMessage.StatusCode.Error, validationMessage.toString());
      }
      else {
        message =
            new StatusMessage(StatusMessage.StatusCode.Success, Text.VALIDATION_SUCCESSFUL.get(request.getLocale()));
      }

      messageList.add(message);
      request.setAttribute("statusmessages",
                           messageList.toArray(new StatusMessage[messageList.size()]));
    }
    catch (Exception e) {
      message = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
      messageList.add(message);
      
      StringBuffer validationMessage = new StringBuffer();
      if (!XqueryUtils.validateNamespaces(request, tctx, validationMessage)) {
        message = new StatusMessage(StatusMessage.StatusCode.Error, validationMessage.toString());
        messageList.add(message);
      }
     
      request
          .setAttribute("statusmessages", messageList.toArray(new StatusMessage[messageList.size()]));
    }
    return mapping.findForward("success");
  }

  /**
   * Validates the posted XPath and, only if validation succeeds, prepares a test request builder
   * and flags the editor info for testing. Empty text gives a warning, and a validation failure
   * gives a single error without namespace checks. In both cases no builder is created.
   */
  private ActionForward test(HttpServletRequest request,
                             HttpSession session,
                             ActionMapping mapping)
  {
    XqueryTypeContext tctx = null;
    StageContextType context = null;
    Object ctx_ref = session.getAttribute("cfgTypes");

    if (ctx_ref != null && (ctx_ref instanceof XqueryTypeContext)) {
      tctx = (XqueryTypeContext)ctx_ref;
      context = tctx.getContext();
    }

    // Unlike validate, a missing stage context is replaced with an empty one, so the copy made for
    // the builder never starts from null.
    if (context == null) {
      context = StageContextType.Factory.newInstance();
    }

    XpathExprType xpathExpr = getExprType(request);
    session.setAttribute("cfgExpr", xpathExpr);

    StatusMessage message =
      null;
    ArrayList<StatusMessage> messageList = new ArrayList<StatusMessage>();

    if (Utils.nullify(xpathExpr.getXpathText()) == null) {
      message =
          new StatusMessage(StatusMessage.StatusCode.Warning, XQueryText.NO_EXPRESSIONS_AVAILABLE.get(request));
      messageList.add(message);
      request.setAttribute("statusmessages",
                           messageList.toArray(new StatusMessage[messageList.size()]));

      return mapping.findForward("success");
    }

    request.removeAttribute("vrslt");

    try {
      String session_id = JMXHelper.getSessionForCurrentUser();
      StageConfigurationMBean stage_config = JMXHelper.getStageConfigurationMBean(session_id, request);
      stage_config.validate(context, xpathExpr);
    }
    catch (Exception e) {
      message = new StatusMessage(StatusMessage.StatusCode.Error, e.getMessage());
      messageList.add(message);
      request
          .setAttribute("statusmessages", messageList.toArray(new StatusMessage[messageList.size()]));

      return mapping.findForward("success");
    }

    BuilderType request_builder = BuilderType.Factory.newInstance();

    // Both values are copied into the builder, detaching it from the session's expression and type
    // context objects.
    request_builder.setContext((StageContextType)context.copy());
    request_builder.setXpathExpr((XpathExprType)xpathExpr.copy());

    session.setAttribute("ref_builder", request_builder);

    XPathEditorInfo info = (XPathEditorInfo)session.getAttribute("xpath_editor_info");
    // Setting the test flag tells the redisplayed editor that "ref_builder" is ready.
    info.setTest(true);

    return mapping.findForward("success");
  }

  /**
   * Builds a new expression holding only the posted text; a missing parameter becomes "", which
   * the callers' empty-text check then treats as no expression.
   */
  private XpathExprType getExprType(HttpServletRequest request) {
    XpathExprType xpathExpr = XpathExprType.Factory.newInstance();
    
    String xpathText = request.getParameter("xpathText");
    if(xpathText==null){
      xpathText = "";
    }
    xpathExpr.setXpathText(xpathText);
    
    return xpathExpr;
  }

  /**
   * Unlike getExprType, a missing parameter is stored as null here rather than "".
   */
  private void updateCache(HttpServletRequest request) {
    XPathEditorInfo info = (XPathEditorInfo)request.getSession().getAttribute("xpath_editor_info");
    String xpathText = request.getParameter("xpathText");
    info.setXpathText(xpathText);
  }

  /**
   * Restores the editor to the stored expression just as EditXPathExpressionAction does, but it
   * keeps the existing NavInfo and does not reset the namespace validation status.
   */
  private ActionForward clear(HttpServletRequest request, ActionMapping mapping) {
    String xml = (String) request.getSession().getAttribute("cfgExprXml");
    XpathExprType expr = null;
    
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
    
    request.getSession().setAttribute("cfgExpr", expr);
    request.getSession().setAttribute("cfgCond", null);
    
    XPathEditorInfo info = new XPathEditorInfo();
    info.setExpr(expr);
    info.setXpathText(expr.getXpathText());
    request.getSession().setAttribute("xpath_editor_info", info);
       
    return mapping.findForward("success");
  }

}
