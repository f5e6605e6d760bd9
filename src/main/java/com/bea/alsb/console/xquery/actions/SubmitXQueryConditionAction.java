/*
 * Handles every post from the XQuery condition editor page: it first copies the posted fields into
 * the session's ConditionEditorInfo and NavInfo, then acts on whichever button parameter is
 * present, or else on page_action to edit the condition-builder tree. The tree is an
 * XqueryConditionExprType whose children are unary, comparison or boolean expressions, and boolean
 * expressions nest further. SelectFinder turns the flat index the page posts into a parent and
 * child position, and the add, edit, update, remove and move steps all work on that position.
 * Validate and Test check the condition through StageConfigurationMBean, and Save stores it in the
 * session as cfgCond.
 */
package com.bea.alsb.console.xquery.actions;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.pipelines.PipelinesUIHelper;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.console.xquery.ConditionEditorInfo;
import com.bea.alsb.console.xquery.NavInfo;
import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.console.xquery.XqueryUtils;
import com.bea.alsb.console.xquery.types.context.XqueryTypeContext;
import com.bea.wli.sb.management.configuration.StageConfigurationMBean;
import com.bea.wli.sb.stages.config.CondBoolExprType;
import com.bea.wli.sb.stages.config.CondCompExprType;
import com.bea.wli.sb.stages.config.CondUnaryExprType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XqueryConditionExprType;
import com.bea.wli.sb.test.config.BuilderType;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.namespace.QName;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.xmlbeans.XmlObject;

/**
 * Handler of user actions in XQuery conditions editor.
 * 
 */
public class SubmitXQueryConditionAction extends CommonSubmitAction {

  /**
    struts action handler method
  */
  public ActionForward execute(
    ActionMapping mapping, ActionForm form,
    HttpServletRequest request, HttpServletResponse response) throws Exception {

    HttpSession session = request.getSession();

    // Copies the posted scroll position into a request attribute so that the page rendered next
    // can read it.
    request.setAttribute("MCVWindowScrollPos", request.getParameter("MCVWindowScrollPos"));

    // The session must already hold cond_editor_info and nav_info, because updateConditionInfo
    // reads both before any branch runs; every branch below therefore sees the freshly posted form
    // values.
    ConditionEditorInfo info = (ConditionEditorInfo) session.getAttribute("cond_editor_info");
    updateConditionInfo(request, info);

    // Returns null because the redirect has already written the response, so no forward may
    // follow.
    if (request.getParameter("Cancel") != null) {
      PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 4);
      String cancelUrl = (String)session.getAttribute("xbusReturnUrl");
      Utils.safeRedirect(request, response, cancelUrl);
      return null;
    }
    // The list of expanded variable-tree nodes is echoed back so the re-rendered tree keeps its
    // state; updateCache keeps text typed in Text view before the condition is checked.
    if (request.getParameter("Validate") != null) {
      String nodesToExpand = request.getParameter("variable_tree_nodes_to_expand");
      if (nodesToExpand != null) {
        request.setAttribute("variable_tree_nodes_to_expand", nodesToExpand);
      }
      updateCache(request);
      return validate(request, session, mapping);
    }
    if (request.getParameter("Test") != null) {
      String nodesToExpand = request.getParameter("variable_tree_nodes_to_expand");
      if (nodesToExpand != null) {
        request.setAttribute("variable_tree_nodes_to_expand", nodesToExpand);
      }
      updateCache(request);
      return test(request, session, mapping);
    }
    // Save and actionSubmitAll take the same path; unlike the edit actions below, they set flag 5
    // rather than flag 4.
    if (request.getParameter("Save") != null
          || request.getParameter("actionSubmitAll") != null) {
      PipelinesUIHelper.setMessageFlowEditedFlag(session, 5, true);
      return submit(request, session, mapping);
    }
    if (request.getParameter("Clear") != null) {
      String nodesToExpand = request.getParameter("variable_tree_nodes_to_expand");
      if (nodesToExpand != null) {
        request.setAttribute("variable_tree_nodes_to_expand", nodesToExpand);
      }
      PipelinesUIHelper.unsetMessageFlowEditedFlag(session, 4);
      return clear(request, mapping);
    }
    else if ("expandCurrentMCVNode".equals(request.getParameter("expandCurrentMCVNode"))) {
      XqueryUtils.expandCurrentTreeNode(request);
      updateCache(request);
      return mapping.findForward("success");
    }
    if (request.getParameter("Logout") != null) {
      Utils.logOut(request, response);
      return null;
    }

    // Reached only when no button parameter matched, so page_action must then be present. Add and
    // Update reset the form afterwards, Remove and Move keep it, EditExpr fills it from the
    // selection, and any other value goes to processPageActions.
    ConditionExprType exprType = info.getExpr();

    String pageAction = request.getParameter("page_action");
    if (pageAction.equals("AddExpr"))
    {
      PipelinesUIHelper.setMessageFlowEditedFlag(session, 4, true);
      addExpr(request, info);
      clearForm(info);
    }
    else if (pageAction.equals("UpdateExpr"))
    {
      PipelinesUIHelper.setMessageFlowEditedFlag(session, 4, true);
      updateExpr(request, info);
      clearForm(info);
    }
    else if (pageAction.equals("ClearExpr")) {
      clearForm(info);
    }
    else if (pageAction.equals("RemoveExpr"))
    {
      PipelinesUIHelper.setMessageFlowEditedFlag(session, 4, true);
      removeExpr(request, exprType.getXqueryConditionExpr());
    }
    else if (pageAction.equals("MoveExprUp"))
    {
      PipelinesUIHelper.setMessageFlowEditedFlag(session, 4, true);
      moveExpr(request, exprType.getXqueryConditionExpr(), true);
    }
    else if (pageAction.equals("MoveExprDown"))
    {
      PipelinesUIHelper.setMessageFlowEditedFlag(session, 4, true);
      moveExpr(request, exprType.getXqueryConditionExpr(), false);
    }
    else if (pageAction.equals("EditExpr")) {
      editExpr(request, info);
    }
    else
    {
      processPageActions(request, info);
    }
    return mapping.findForward("success");
  }


  /**
   * Builds the condition for the current view mode and stores it as cfgCond, then submits and
   * drops the cfgTypes context, which must therefore be present.
   */
  private ActionForward submit(HttpServletRequest request,
    HttpSession session, ActionMapping mapping) {

    ConditionExprType condType = getConditionType(request);
    session.setAttribute("cfgCond", condType);

    XqueryTypeContext typeCtx = (XqueryTypeContext)session.getAttribute("cfgTypes");

    typeCtx.submit();
    session.removeAttribute("cfgTypes");
    
    XqueryUtils.modifyBuilderSubmitUrl(request);
    return mapping.findForward("submit");
  }
  
  /**
   * Only Text view needs caching, because in builder view the tree already lives in the editor
   * info and is changed in place.
   */
  private void updateCache(HttpServletRequest request) {
    ConditionEditorInfo conditionEditorInfo = (ConditionEditorInfo) request.getSession().getAttribute("cond_editor_info");
    if (conditionEditorInfo.getViewMode().equals("Text")) {
      String xqueryText = request.getParameter("xqueryText");
      conditionEditorInfo.setXqueryText(xqueryText);
    }
  }
  
  /**
   * Puts status messages in the request and always forwards to success. When no expression exists,
   * the server is not called and a namespace error outranks the no-expressions warning. Otherwise
   * a failed mbean.validate gives an error carrying the exception message, plus a second error
   * when the namespaces also fail, so up to two messages can appear.
   */
  private ActionForward validate(HttpServletRequest request,HttpSession session, ActionMapping mapping) {

    XqueryTypeContext typeCtx = (XqueryTypeContext)session.getAttribute("cfgTypes");
    StageContextType context = typeCtx.getContext();
    ConditionExprType condType = getConditionType(request);
    StatusMessage status = null;
    ArrayList<StatusMessage> msgList = new ArrayList<StatusMessage>();
    if (!expressionsExist(condType, request)) {
      StringBuffer msgBuffer = new StringBuffer();
      if (!XqueryUtils.validateNamespaces(request, typeCtx, msgBuffer)) {
        status = new StatusMessage(StatusMessage.StatusCode.Error, msgBuffer.toString());
      }
      else {
        status = new StatusMessage(StatusMessage.StatusCode.Warning, XQueryText.NO_EXPRESSIONS_AVAILABLE.get(request));
      }
      msgList.add(status);
      request.setAttribute("statusmessages", msgList.toArray(new StatusMessage[msgList.size()]));
      return mapping.findForward("success");
    }
    
    request.removeAttribute("vrslt");

    try {
      String sessionId = JMXHelper.getSessionForCurrentUser();
      StageConfigurationMBean mbean = JMXHelper.getStageConfigurationMBean(sessionId,request);
      mbean.validate(context, condType);
      StringBuffer msgBuffer = new StringBuffer();
      if (!XqueryUtils.validateNamespaces(request, typeCtx, msgBuffer)) {
        status = new StatusMessage(StatusMessage.StatusCode.Error,msgBuffer.toString());
      }
      else {
        status = new StatusMessage(StatusMessage.StatusCode.Success,Text.VALIDATION_SUCCESSFUL.get(request.getLocale()));
      }
      msgList.add(status);
      request.setAttribute("statusmessages", msgList.toArray(new StatusMessage[msgList.size()]));
    }
    catch (Exception e) {
      status = new StatusMessage(StatusMessage.StatusCode.Error,e.getMessage());
      msgList.add(status);
      StringBuffer msgBuffer = new StringBuffer();
      if (!XqueryUtils.validateNamespaces(request, typeCtx, msgBuffer)) {
        status = new StatusMessage(StatusMessage.StatusCode.Error, msgBuffer.toString());
        msgList.add(status);
      }
      request.setAttribute("statusmessages", msgList.toArray(new StatusMessage[msgList.size()]));
    }

    return mapping.findForward("success");
  }

  /**
   * Differs from validate by skipping the namespace check. Only after mbean.validate succeeds does
   * it store copies of the context and condition in a new BuilderType under ref_builder and mark
   * the editor for testing. Because these are copies, later edits to the tree do not change the
   * stored builder.
   */
  private ActionForward test(HttpServletRequest request,HttpSession session, ActionMapping mapping) {

    XqueryTypeContext typeCtx = (XqueryTypeContext)session.getAttribute("cfgTypes");
    StageContextType context = typeCtx.getContext();
    ConditionExprType condType = getConditionType(request);
    StatusMessage status = null;
    ArrayList<StatusMessage> msgList = new ArrayList<StatusMessage>();
    if (!expressionsExist(condType, request)) {
      status = new StatusMessage(StatusMessage.StatusCode.Warning, XQueryText.NO_EXPRESSIONS_AVAILABLE.get(request));
      msgList.add(status);
      request.setAttribute("statusmessages", msgList.toArray(new StatusMessage[msgList.size()]));
      return mapping.findForward("success");
    }
    
    request.removeAttribute("vrslt");

    try {
      String sessionId = JMXHelper.getSessionForCurrentUser();
      StageConfigurationMBean mbean = JMXHelper.getStageConfigurationMBean(sessionId,request);
      mbean.validate(context, condType);
    }
    catch (Exception e) {
      status = new StatusMessage(StatusMessage.StatusCode.Error,e.getMessage());
      msgList.add(status);
      request.setAttribute("statusmessages", msgList.toArray(new StatusMessage[msgList.size()]));
      return mapping.findForward("success");
    }

    BuilderType builder = BuilderType.Factory.newInstance();
    builder.setContext((StageContextType)context.copy());
    builder.setCondExpr((ConditionExprType)condType.copy());
    session.setAttribute("ref_builder", builder);
     
    ConditionEditorInfo editorInfo = (ConditionEditorInfo) session.getAttribute("cond_editor_info");
    editorInfo.setTest(true);

    return mapping.findForward("success");
  }

  /**
   * Text view yields a new ConditionExprType that holds only the trimmed-nonblank text. Builder
   * view returns the editor's own expression object, not a copy, and changes it in place: an empty
   * tree element is unset in the session too. updateConditionInfo adds a new tree element on the
   * next request made from builder view.
   */
  private ConditionExprType getConditionType(HttpServletRequest request) {
    ConditionEditorInfo conditionEditorInfo = (ConditionEditorInfo) request.getSession().getAttribute("cond_editor_info");
    ConditionExprType condType = null;
    String viewmode = conditionEditorInfo.getViewMode();
    if ("Text".equals(viewmode)) {
      condType = ConditionExprType.Factory.newInstance();
      String text = request.getParameter("xqueryText");
      if ((text != null) && (text.trim().length() != 0))
        condType.setXqueryText(text);
      else if (condType.isSetXqueryText()){
        condType.unsetXqueryText();
      }
      //only one condition can be saved
      if (condType.isSetXqueryConditionExpr()) {
        condType.unsetXqueryConditionExpr();
      }
    }
    else {
      condType = conditionEditorInfo.getExpr();
      XqueryConditionExprType exprType = condType.getXqueryConditionExpr();
      if (XBeanUtils.getChildCount(exprType) == 0) {
        condType.unsetXqueryConditionExpr();
      }
      else 
        condType.setXqueryConditionExpr(exprType);
      if (condType.isSetXqueryText()){
        condType.unsetXqueryText();
      }
    }
    return condType;
  }

  /**
   * With nothing selected, the index -1 becomes 0, so the new expression joins the first node in
   * pre-order. For example, tree [A] with op "and" becomes [and(A, N)]; adding M with node 0
   * selected and "and" gives and(A, N, M), while "or" gives or(and(A, N), M). An empty tree, or an
   * index past the last node, appends at top level.
   */
  public void addExpr(HttpServletRequest request, ConditionEditorInfo info) {
    ConditionExprType condType = info.getExpr();
    XqueryConditionExprType exprType = condType.getXqueryConditionExpr();
    
    String builderType = info.getExprBuilderType();
    XmlObject newexpr = createCondExpr(request, builderType);
    if (newexpr == null) {
      return;
    }
    int index = getSelectIndex(request);
    if (index == -1) {
      index = 0;
    }
    String op = request.getParameter("condBoolOp");
    SelectFinder finder = new SelectFinder();
    // When the selection is a boolean node, condBoolOp must be present, because its value is
    // compared by calling equals on it.
    if (!finder.find(exprType, index)) {
      XBeanUtils.addChild(exprType, getQName(newexpr), newexpr);
    } else {
      int code = getCode(finder._expr);
      if ((code == CODE_UNARY_EXPR) || (code == CODE_COMP_EXPR)) {
        newexpr = createBoolExpr(finder._expr, newexpr, op);
        XBeanUtils.replaceChild(finder._parent, getQName(CODE_BOOL_EXPR), newexpr, finder._idx);
      } else if (code == CODE_BOOL_EXPR) {
        CondBoolExprType _boolexpr = (CondBoolExprType)finder._expr;
        if (op.equals(_boolexpr.getOperator())) {
          XBeanUtils.addChild(_boolexpr, getQName(newexpr), newexpr);
        } else {
          newexpr = createBoolExpr(_boolexpr, newexpr, op);
          XBeanUtils.replaceChild(finder._parent, getQName(CODE_BOOL_EXPR), newexpr, finder._idx);
        }
      }
    }
  }

  /**
   * The operator comes straight from the request, and the existing expression is added first so it
   * keeps its place ahead of the new one.
   */
  private CondBoolExprType createBoolExpr(XmlObject expr1, XmlObject expr2,
    String op)
  {
    CondBoolExprType boolExpr = CondBoolExprType.Factory.newInstance();
    boolExpr.setOperator(op);
    XBeanUtils.addChild(boolExpr, getQName(expr1), expr1);
    XBeanUtils.addChild(boolExpr, getQName(expr2), expr2);

    return boolExpr;
  }

  /**
   * Stores the index in the editor info because updateExpr reads it from there, not from the
   * request. Selecting a boolean node records the index but leaves the form fields unchanged.
   */
  private void editExpr(HttpServletRequest request, ConditionEditorInfo info) {
    XqueryConditionExprType exprType = info.getExpr().getXqueryConditionExpr();
    int index = getSelectIndex(request);

    if (index == -1) return;

    SelectFinder finder = new SelectFinder();
    if (!finder.find(exprType, index)) return;

    info.setSelectedIndex(index);

    XmlObject obj = finder._expr;
    if ((obj instanceof CondUnaryExprType))
    {
      info.setUnaryValue(((CondUnaryExprType)obj).getPath());
      info.setUnaryNot(((CondUnaryExprType)obj).getNegative());
      info.setExprBuilderType("unary_expr");
    } else if ((obj instanceof CondCompExprType))
    {
      info.setOperand(((CondCompExprType)obj).getLeftPath());
      info.setValue(((CondCompExprType)obj).getRightPath());
      info.setCompOperator(((CondCompExprType)obj).getOperator());
      info.setExprBuilderType("comp_expr");
    }
  }

  /**
   * A top-level child is removed directly. Inside a boolean node with more than two operands only
   * that operand goes. With exactly two, the survivor is the other operand (idx 0 keeps 1, idx 1
   * keeps 0), and it is passed to replaceChild together with the boolean node under its own
   * element name.
   */
  private void removeExpr(HttpServletRequest request, XqueryConditionExprType exprType) {
    int index = getSelectIndex(request);
    if (index == -1) return;

    SelectFinder finder = new SelectFinder();
    if (!finder.find(exprType, index)) return;

    if (finder._parent == exprType) {
      XBeanUtils.removeChild(exprType, finder._idx);
    } else {
      CondBoolExprType boolExpr = (CondBoolExprType)finder._parent;
      XmlObject[] children = XBeanUtils.getChildren(boolExpr);
      if (children.length > 2) {
        XBeanUtils.removeChild(boolExpr, finder._idx);
      }
      else {
        XmlObject expr = children[(1 - finder._idx)];
        XBeanUtils.replaceChild(boolExpr, getQName(expr), expr);
      }
    }
  }

  /**
   * Uses the index saved by editExpr, which clearForm resets to -1, so an update without a prior
   * edit does nothing. Boolean nodes are never replaced, so their operands stay as they are.
   */
  private void updateExpr(HttpServletRequest request, ConditionEditorInfo info) {
    XqueryConditionExprType exprType = info.getExpr().getXqueryConditionExpr();
    String builderType = info.getExprBuilderType();
    XmlObject newexpr = createCondExpr(request, builderType);
    if (newexpr == null) {
      return;
    }
    int index = info.getSelectedIndex();
    if (index == -1) return;

    SelectFinder finder = new SelectFinder();
    if (!finder.find(exprType, index)) return;

    int code = getCode(finder._expr);
    if (code == CODE_BOOL_EXPR) return;

    // The element name is taken from the new expression, not from the one being replaced.
    QName qname = getQName(newexpr);
    XBeanUtils.replaceChild(finder._parent, qname, newexpr, finder._idx);
  }

  /**
   * Moves the node found at the posted index within the tree, in the direction given by up; a
   * missing or unmatched index leaves the tree unchanged.
   */
  private void moveExpr(HttpServletRequest request, XqueryConditionExprType exprType,
    boolean up) {
    int index = getSelectIndex(request);
    if (index == -1) return;

    SelectFinder finder = new SelectFinder();
    if (!finder.find(exprType, index)) return;

    XBeanUtils.moveChild(finder._expr, up);
  }

  /**
   * Leaves the builder type and the comparison and boolean operators as they were, so the next
   * expression starts with the same operators.
   */
  private void clearForm(ConditionEditorInfo info)
  {
    info.setOperand(null);
    info.setValue(null);

    info.setUnaryNot(false);
    info.setUnaryValue(null);

    info.setSelectedIndex(-1);
  }

  /**
   * Restores the condition from the cfgCondXml snapshot; a missing snapshot or one that fails to
   * parse falls back to an empty condition. A tree element is added whenever absent so builder
   * view always has a root.
   */
  private ActionForward clear(HttpServletRequest request, ActionMapping mapping) {
    HttpSession session = request.getSession();

    String condXml = (String)session.getAttribute("cfgCondXml");
    ConditionExprType condType = null;
    if ((condXml != null) && (condXml.length() != 0)) {
      try {
        condType = ConditionExprType.Factory.parse(condXml);
      } catch (Exception e) {
        condType = ConditionExprType.Factory.newInstance();
      }
    } else {
      condType = ConditionExprType.Factory.newInstance();
    }

    if (!condType.isSetXqueryConditionExpr()) {
      condType.addNewXqueryConditionExpr();
    }
    session.setAttribute("cfgCond", condType);
    session.setAttribute("cfgExpr", null);

    ConditionEditorInfo tempInfo = (ConditionEditorInfo)session.getAttribute("cond_editor_info");
    String lastViewMode = tempInfo.getViewMode();
    // A new editor info replaces the old one, so the selection, builder type and cached text
    // return to their defaults; only the view mode is carried over.
    ConditionEditorInfo info = new ConditionEditorInfo();
    info.setExpr(condType);
    /* Keep the last view mode after clearing the condition configuration */
    info.setViewMode(lastViewMode);
    session.setAttribute("cond_editor_info", info);

    return mapping.findForward("success");
  }

  /**
   * A missing or non-numeric parameter gives -1, since parseInt throws on both null and text such
   * as "abc". A negative number such as "-3" passes through unchanged; SelectFinder never matches
   * it, so addExpr then appends at top level and the other callers do nothing.
   */
  private static int getSelectIndex(HttpServletRequest request) {
    String p = request.getParameter("condSelectedExpr");
    try {
      return Integer.parseInt(p); 
    }    
    catch (Exception e) {
      //ignore
    }
    return -1;
  }

  /**
   * Numbers nodes in pre-order: each child takes the counter before its boolean subtree is
   * searched. For [and(A, B), C] the numbers are and=0, A=1, B=2, C=3. find(root, 2) returns
   * parent and, child B and position 1. The counter is never reset, so each instance serves one
   * search only.
   */
  private static class SelectFinder
  {
    /**
     * Running pre-order number, carried across recursive calls.
     */
    private int _curIdx;
    /**
     * Position of the match among its parent's children, as used by replaceChild and removeChild.
     */
    private int _idx;
    private XmlObject _parent;
    private XmlObject _expr;

    private SelectFinder() {
      this._curIdx = 0;
    }

    private boolean find(XmlObject parent, int idx) {
      XmlObject[] objs = XBeanUtils.getChildren(parent);
      for (int i = 0; i < objs.length; i++) {
        if (this._curIdx == idx) {
          this._parent = parent;
          this._expr = objs[i];
          this._idx = i;
          return true;
        }
        this._curIdx += 1;
        if ((getCode(objs[i]) == CODE_BOOL_EXPR) && 
          (find(objs[i], idx))) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * These codes both choose behaviour in the tree edits and pick element names through getQName;
   * any other type maps to -1.
   */
  private static final int CODE_UNARY_EXPR = 0;
  private static final int CODE_COMP_EXPR = 1;
  private static final int CODE_BOOL_EXPR = 2;

  /**
   * Returns null when a required path is blank or the builder type is unknown, and every caller
   * treats null as no change. The path parameters for the chosen type must be present, because
   * trim is called on them. Negation is set only for the checkbox value "on".
   */
  private static XmlObject createCondExpr(HttpServletRequest request, String builderType) {
    String param = builderType;
    
    //simple path expression
    if ("unary_expr".equals(param)) {
      String not = request.getParameter("condUnaryNot");
      String path = request.getParameter("condUnaryPath");
      if (path.trim().length() == 0) {
        return null;
      }
      CondUnaryExprType expr = CondUnaryExprType.Factory.newInstance();
      expr.setPath(path);
      if ("on".equals(not)) {
        expr.setNegative(true);
      }
      return expr;
    //comparison expression
    } else if ("comp_expr".equals(param)) {
      String op = request.getParameter("condCompOp");
      String lpath = request.getParameter("condCompLeftPath");
      if (lpath.trim().length() == 0) {
        return null;
      }
      String rpath = request.getParameter("condCompRightPath");
      if (rpath.trim().length() == 0) {
        return null;
      }
      CondCompExprType expr = CondCompExprType.Factory.newInstance();
      expr.setLeftPath(lpath);
      expr.setRightPath(rpath);
      expr.setOperator(op);
      return expr;
    }
    
    return null;
  }

  /**
   * Element names used when inserting expressions into the tree; getQName gives null for any type
   * outside the three codes.
   */
  private static final String NS = "http://www.bea.com/wli/sb/stages/config";
  private static final QName QNAME_UNARY_ELT = new QName(NS, "unaryExpr");
  private static final QName QNAME_COMP_ELT = new QName(NS, "compExpr");
  private static final QName QNAME_BOOL_ELT = new QName(NS, "boolExpr");

  private static QName getQName(XmlObject obj) {
    int code = getCode(obj);
    return getQName(code);
  }
  
  private static int getCode(XmlObject obj) {
    if ((obj instanceof CondUnaryExprType)) {
      return CODE_UNARY_EXPR;
    } else if ((obj instanceof CondCompExprType)) {
      return CODE_COMP_EXPR;
    } else if ((obj instanceof CondBoolExprType)) {
      return CODE_BOOL_EXPR;
    }
    return -1;
  }

  private static QName getQName(int code) {
    switch (code) {
    case CODE_UNARY_EXPR: 
      return QNAME_UNARY_ELT;
    case CODE_COMP_EXPR: 
      return QNAME_COMP_ELT;
    case CODE_BOOL_EXPR: 
      return QNAME_BOOL_ELT;
    }
    return null;
  }

  /**
   * In Text view it is false when the text is unset or when Utils.nullify turns it into null; in
   * CondBuilder view it is false when the tree element is unset, which getConditionType does to an
   * empty tree. Any other view mode counts as having expressions.
   */
  public static boolean expressionsExist(ConditionExprType exprType, HttpServletRequest request) {
    ConditionEditorInfo info = (ConditionEditorInfo)request.getSession().getAttribute("cond_editor_info");
    boolean expressionExists = true;
    String viewMode = info.getViewMode();
    if (viewMode.equals("Text")) {
      if (!exprType.isSetXqueryText() || 
          (exprType.isSetXqueryText() && Utils.nullify(exprType.getXqueryText()) == null)) {
        expressionExists = false;
      }
    }
    else if (viewMode.equals("CondBuilder")) {
      if (!exprType.isSetXqueryConditionExpr()) {
        expressionExists = false;
      }
    }
    return expressionExists;
  }

  /**
   * Updates information in condition info in accordance with request's data.
   * 
   * @param request HttpServletRequest instance
   * @param info ConditionEditorInfo instance to be updated
   */
  public static void updateConditionInfo(HttpServletRequest request, ConditionEditorInfo info) {
    HttpSession session = request.getSession();

    /*
     * Update NAV info
     */
    String expandedModule = request.getParameter("expandedmodule");
    String variableName = request.getParameter("varname");
    String mcvTabType = request.getParameter("mcvTabType");
    NavInfo navInfo = (NavInfo) session.getAttribute("nav_info");
    // Overwrites the navigation state on every request, storing null when a parameter is absent.
    navInfo.setExpandedModule(expandedModule);
    navInfo.setMsgCtxVariable(variableName);
    navInfo.setLastMcvTab(mcvTabType);

    /*
     * Update view mode
     */
    String viewMode = request.getParameter("workspaceView");
    // The branch below uses the mode in effect before this request, since the posted fields match
    // the page as it was rendered, while the new mode is stored in info at once.
    String previousViewMode = info.getViewMode();
    if (viewMode != null) {
      info.setViewMode(viewMode);
    }

    ConditionExprType exprType = info.getExpr();
    //if previous view mode is the condition builder
    if (previousViewMode.equals("CondBuilder")) {
      // Adds a tree element again if getConditionType unset it, so builder edits always have a
      // parent.
      if (exprType.getXqueryConditionExpr() == null) {
        exprType.addNewXqueryConditionExpr();
      }
      //update comparison expression
      String previousBuilderType = info.getExprBuilderType();
      if (previousBuilderType.equals("comp_expr")) {
        info.setOperand(request.getParameter("condCompLeftPath"));
        info.setCompOperator(request.getParameter("condCompOp"));
        info.setValue(request.getParameter("condCompRightPath"));
        info.setBoolOperator(request.getParameter("condBoolOp"));
      //update simple path expression
      } else if (previousBuilderType.equals("unary_expr")) {
        String unaryNot = request.getParameter("condUnaryNot");
        // Accepts "on" from a checkbox or any value Boolean.parseBoolean reads as true, such as
        // "TRUE"; an absent parameter means false.
        info.setUnaryNot(unaryNot != null? ("on".equals(unaryNot) || Boolean.parseBoolean(unaryNot)) : false);
        info.setUnaryValue(request.getParameter("condUnaryPath"));
        info.setBoolOperator(request.getParameter("condBoolOp"));
      }
      //update current new builder's type name
      String exprBuilderType = request.getParameter("cond_expr_builder_type_id");
      if (exprBuilderType != null) {
        info.setExprBuilderType(exprBuilderType);
      }
    //update textXQuery
    } else {
      String xqueryText = request.getParameter("xqueryText");
      info.setXqueryText(xqueryText);
    }
  }
}
