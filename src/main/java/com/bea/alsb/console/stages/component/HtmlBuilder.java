/*
 * Renders the console HTML for an action sequence by finding the HtmlAction registered under each
 * child config element's QName and letting it write into a shared StringBuffer. doTag wraps the
 * sequence in a table, restores per-action display state from the session variables, renders every
 * child through addChild, and saves that state back to the session. addChild gives ids to actions
 * that lack one, inserts request error messages for the matching action, caches one extended HTML
 * block per action type, and collects rendering exceptions instead of stopping. The expression,
 * condition and XPath editors share one template that doBuild fills. setSessionVariables must be
 * called before doTag or showActionComment, because both read that map.
 */
package com.bea.alsb.console.stages.component;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.stages.ActionState;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.stages.StageText;
import com.bea.alsb.console.xquery.FormatHelper;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.BrokerManagerFactory;
import com.bea.wli.sb.stages.StageMetadata;
import com.bea.wli.sb.stages.component.HtmlAction;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class HtmlBuilder implements com.bea.wli.sb.stages.component.HtmlBuilder {

  public HtmlBuilder() {}

  /**
   * Null entries are skipped, and a later action with the same QName replaces an earlier one. The
   * prefix is passed on to the expression editors, the extended HTML and the action comments.
   */
  public HtmlBuilder(HtmlAction[] actions, String prefix) {
    for (int i = 0; i < actions.length; i++) {
      if (actions[i] != null) {
        _actionMap.put(actions[i].getQName(), actions[i]);
      }
    }
    _prefix = prefix;
  }

  public void setAllowedStageMetadata(List<StageMetadata> stageMetadata) {
    _allowedStageMetadata = stageMetadata;
  }

  public List<StageMetadata> getAllowedStageMetadata() {
    return _allowedStageMetadata;
  }

  public void setNodeType(int nodeType) {
    _nodeType = nodeType;
  }

  public int getNodeType() {
    return _nodeType;
  }

  public HashMap getSessionVariables() {
    return _sessionVariables;
  }

  public void setSessionVariables(HashMap sessionVariables) {
    _sessionVariables = sessionVariables;
  }

  public void doTag(
    HttpServletRequest request,
    StringBuffer body,
    ActionSeqType seq,
    String seqId)
  {
    // A null sequence renders as an empty table.
    XmlObject[] children = (seq == null) ? EMPTY_CHILD_ARRAY : seq.selectPath("./*");
    body.append(SEQUENCE_START);

    //initialize if not yet
    if (_actionStateMap.isEmpty() && _sessionVariables.get("actionsStates") != null){
      // The session map is adopted only while this builder has no states of its own, so later
      // calls keep the states already collected.
      _actionStateMap = (HashMap)_sessionVariables.get("actionsStates");
    }

    for (int i = 0; i < children.length; i++) {
      // e.g. sequence id "S1" and index 0 give "S1A0"; the child count is passed so each action
      // knows the sequence length.
      String actionId = seqId + "A" + i;
      addChild(request, body, actionId, children[i], children.length);
    }
    body.append(SEQUENCE_END);

    //save the state if not empty
    if (!_actionStateMap.isEmpty()){
      // Saving under "actionsStates" lets a later render restore which comments are shown; nothing
      // is stored while the map is empty.
      request.getSession().setAttribute("actionsStates", _actionStateMap);
    }
  }

  /**
   * Renders a single action of a sequence, including its error messages.
   *
   * @param request
   * @param body
   * @param actionId
   * @param config
   * @param count
   */
  private void addChild(
    HttpServletRequest request,
    StringBuffer body,
    String actionId,
    XmlObject config,
    int count)
  {
    HtmlAction action = getAction(config);
    String html = HTML_PROPS.getProperty(
      "stage-actions.properties",
      HTML_CHILD_START);
    body.append(html);

    try
    {
      // A config that is not a BaseActionType fails here and is reported through the catch below
      // like any other rendering error.
      BaseActionType baseAction = (BaseActionType)config;
      String uid;
      if (baseAction.isSetId())
      {
        uid = baseAction.getId();
      }
      else
      {
        // The new uid is written back into the config so that the state and error maps below can
        // key this action by it.
        uid = StageHelper.generateActionUid();
        baseAction.setId(uid);
      }

      // init actions states
      if (!_actionStateMap.containsKey(uid)){
        //true = show comment, false = don't show
        ActionState actionState = new ActionState(uid,action.getType(),
          StageHelper.showAllActionComments(request));
        // An existing state is kept, so a comment setting from an earlier render survives later
        // renders.
        _actionStateMap.put(uid, actionState);
      }

      //handle the current action error
      if (request.getParameter("errorActionId") != null) {
        String errActionId = request.getParameter("errorActionId");
        Object attrStatusMsg = request.getAttribute("actionErrorMsg");
        if (errActionId.equals(uid) && attrStatusMsg != null) {
          // The error attribute may hold one StatusMessage or an array of them; both cases become
          // an array.
          StatusMessage[] msgs ;
          if (attrStatusMsg instanceof StatusMessage) {
            msgs = new StatusMessage[] { (StatusMessage) attrStatusMsg }; 
          } else {
            msgs = (StatusMessage[]) attrStatusMsg;
          }
          // Only the first error that this builder renders is preceded by the firstErrorPositionId
          // anchor.
          if (_isFirstError) {
            _isFirstError = false;
            body.append(HTML_PARAM_ACTION_FIRST_ERROR_POSITION);
          }
          String errorMessages = StageHelper.getErrorMessages(request, msgs);
          body.append(errorMessages);
        }
      }
      // handle errors for child action
      else {
        // The diagnostics map is read from the "actionDiags" request attribute once and reused for
        // every later child. It is consulted only when the request has no errorActionId parameter.
        if (_actionDiagsMap.isEmpty() && request.getAttribute("actionDiags") != null) {
          _actionDiagsMap = (HashMap)request.getAttribute("actionDiags");
        }
        if (!_actionDiagsMap.isEmpty() && _actionDiagsMap.get(uid) != null) {
          if (_isFirstError) {
            _isFirstError = false;
            body.append(HTML_PARAM_ACTION_FIRST_ERROR_POSITION);
          }
          String errorMessages = StageHelper.getErrorMessages(request, _actionDiagsMap.get(uid));
          body.append(errorMessages);
        }
      }

      // The action writes its own markup and receives this builder so it can use the shared
      // rendering helpers.
      action.doTag(this, request, body, config, actionId, count);
    } catch (Exception e) {
      // Collect all exceptions during creating html comp
      StageMetadata mt = BrokerManagerFactory.getStageManager().getStageMetadata(action.getQName());
      String errMsg = StageHelper.getExceptionMessage(request, e);
      // Rendering continues after a failure, so the closing child markup is still appended and the
      // table stays in step.
      errMsgDetailsList.add(mt.getHtmlAction().getFormattedType(request) + ": " + errMsg);
    }

    html = HTML_PROPS.getProperty("stage-actions.properties", HTML_CHILD_END);
    body.append(html);

    // Extended HTML is requested once per action type, not once per instance. A null result is not
    // cached, so the next action of that type is asked again.
    if (!_extendedHtmlMap.containsKey(action.getQName())) {
      String extendedHtml = action.getExtendedHtml(_prefix);
      if (extendedHtml != null) {
        _extendedHtmlMap.put(action.getQName(), extendedHtml);
      }
    }
  }

  public void doIconMenuTag(
    HttpServletRequest request,
    StringBuffer body,
    XmlObject xml,
    String menuId,
    String toggleIcon,
    String menuIcon,
    String menuList,
    String commentIcon)
  {
    HtmlAction action = getAction(xml);
    // The action type's formatted name becomes the menu title.
    String title = action.getFormattedType(request);
    doSubIconMenuTag(request, body, title, menuId, toggleIcon, menuIcon, menuList,commentIcon);
  }

  public void doSubIconMenuTag(
    HttpServletRequest request,
    StringBuffer body,
    String title,
    String popupMenuId,
    String toggleIcon,
    String actionIcon,
    String menuList,
    String commentIcon)
  {
    String icon =
      HtmlProperties.getInstance().getProperty(
        "stage-actions.properties",
        "com.bea.wli.sb.stages.actions.iconwithmenu");
    // Each placeholder of the iconwithmenu template is replaced in turn with the matching
    // argument.
    icon = HtmlProperties.insertValue(icon, "TOGGLE_IMG_SRC", toggleIcon);
    icon = HtmlProperties.insertValue(icon, "ACTION_IMG_SRC", actionIcon);
    icon = HtmlProperties.insertValue(icon, "ACTION_TITLE", title);
    icon = HtmlProperties.insertValue(icon, "POPUP_ID", popupMenuId);
    icon = HtmlProperties.insertValue(icon, "MENU_LIST", menuList);
    icon = HtmlProperties.insertValue(icon, "COMMENT_ICON", commentIcon);

    body.append(icon);
  }

  public void doAddActionTag(
    HttpServletRequest request,
    StringBuffer body,
    XmlObject xml,
    String actionId)
  {
    getAction(xml);
    HtmlProperties htmlProps = HtmlProperties.getInstance();
    String html =
      htmlProps.getProperty("stage-actions.properties", "com.bea.wli.sb.internal.stages.actions.empty");
    html =
      HtmlProperties.insertValue(
        html,
        "ADD_ACTION_TEXT",
        StageText.ADD_ACTION.get(request));
    html = HtmlProperties.insertValue(html, "ACTION_ID", actionId);
    html =
      HtmlProperties.insertValue(
        html,
        "TITLE",
        StageText.ACTION_OPTION_TITLE.get(request));

    // Both the start menu and the add-action submenu are built from the list given to
    // setAllowedStageMetadata, so that list decides which action types are offered.
    html =
    HtmlProperties.insertValue(
         html,
         "START_MENU_LIST",
         StageHelper.buildStartIconMenu(request, actionId, getAllowedStageMetadata()));

    html =
      HtmlProperties.insertValue(
        html,
        "MENU_LIST",
        StageHelper.buildAddActionSubMenu(request,
            actionId,
            "",
            1,
            getAllowedStageMetadata()));
    body.append(html);
  }

  public String getPrefix() {
    return _prefix;
  }

  /**
   * Builds the editor for an XQuery expression
   */
  public void buildExpression(
    HttpServletRequest request,
    StringBuffer body,
    DataExprType exprType,
    String actionId,
    String subId,
    String eventId,
    boolean require)
  {
    // A null expression gives an empty editor value. When the formatter returns no status, the
    // localized placeholder text is shown and the field is marked empty.
    String expr = (exprType == null ? "" : exprType.xmlText());
    boolean isNull = false;
    String status = FormatHelper.getFormattedXQueryExpr(request, exprType);
    String detailView = FormatHelper.getXQueryExprView(request, exprType);
    if (status == null){
      status = StageText.EXPRESSION_TEXT.get(request);
      isNull = true;
    }
    // The command name goes into the CMD placeholder and tells the editor which kind of expression
    // it edits.
    String cmd = "editxqexpr";
    doBuild(request, body, actionId, subId, cmd, eventId, expr, status, detailView, isNull, require);
  }

  /**
   * Builds the editor for an XQuery condition
   */
  public void buildCondition(
    HttpServletRequest request,
    StringBuffer body,
    ConditionExprType condType,
    String actionId,
    String subId,
    String eventId,
    boolean require)
  {
    // Same flow as buildExpression, but the condition formatters do not take the request.
    String cond = (condType == null ? "" : condType.xmlText());
    boolean isNull = false;
    String status = FormatHelper.getFormattedXQueryCondition(condType);
    String detailView = FormatHelper.getXQueryCondition(condType);

    if (status == null) {
      status = StageText.CONDITION_TEXT.get(request);
      isNull = true;
    }
    String cmd = "editcondexpr";
    doBuild(request, body, actionId, subId, cmd, eventId, cond, status, detailView, isNull, require);
  }

  /**
   * Used for build xpath
   *
   * @param request
   * @param body
   * @param xpathType
   * @param actionId
   * @param subId
   * @param eventId
   * @param require
   */
  public void buildXpath(
    HttpServletRequest request,
    StringBuffer body,
    XpathExprType xpathType,
    String actionId,
    String subId,
    String eventId,
    boolean require)
  {
    // Same flow again, using the XPath formatters and the "editxpathexpr" command.
    String cond = (xpathType == null ? "" : xpathType.xmlText());
    boolean isNull = false;
    String status = FormatHelper.getFormattedXpathExpr(xpathType);
    String detailView = FormatHelper.getXpathExpr(xpathType);

    if (status == null) {
      status = StageText.XPATH_TEXT.get(request);
      isNull = true;
    }
    String cmd = "editxpathexpr";
    doBuild(request, body, actionId, subId, cmd, eventId, cond, status, detailView, isNull, require);
  }

  private void doBuild(
    HttpServletRequest request,
    StringBuffer body,
    String actionId,
    String subId,
    String cmd,
    String eventId,
    String expr,
    String status,
    String detailView,
    boolean isNull,
    boolean require)
  {
    String html = HTML_PROPS.getProperty("stage-actions.properties", HTML_EXPR);
    // The detail block is included only when the detail text has non-blank content; e.g. "  "
    // clears the placeholder and adds no info block.
    if (detailView != null && detailView.trim().length() != 0) {
      String s = HTML_PROPS.getProperty("stage-actions.properties", HTML_EXPR_INFO);
      s = HtmlProperties.insertValue(s, ATTR_DETAIL_VIEW, detailView);
      s = HtmlProperties.insertValue(s, ATTR_EXPRESSION_TOOLTIPS, StageText.EXPRESSION_INFO_TOOLTIPS.get(request));
      html = HtmlProperties.insertValue(html, ATTR_DETAIL_VIEW, s);
    } else {
      html = HtmlProperties.insertValue(html, ATTR_DETAIL_VIEW, "");
    }
    html = HtmlProperties.insertValue(html, ATTR_ACTION_ID, actionId);
    html = HtmlProperties.insertValue(html, ATTR_ACTION_SUBID, subId);
    html = HtmlProperties.insertValue(html, ATTR_CMD, cmd);
    html = HtmlProperties.insertValue(html, ATTR_EVENT_ID, eventId);
    html = HtmlProperties.insertValue(html, ATTR_PREFIX, _prefix);
    html = HtmlProperties.insertValue(html, ATTR_EXPRESSION_TOOLTIPS, StageText.EXPRESSION_TOOLTIPS.get(request));

    // an empty expression shows its placeholder text in angle brackets
    if (isNull) {
      html = HtmlProperties.insertValue(html, ATTR_LESS_THAN, "<");
      html = HtmlProperties.insertValue(html, ATTR_LARGER_THAN, ">");
    } else {
      html = HtmlProperties.insertValue(html, ATTR_LESS_THAN, "");
      html = HtmlProperties.insertValue(html, ATTR_LARGER_THAN, "");
    }

    // Required fields get a red asterisk next to them.
    if (require) {
      html = HtmlProperties.insertValue(html, ATTR_FIELD_INDICATOR,
        "<span class=\"red\"  style=\"VERTICAL-ALIGN:17%\">*</span>");
    } else {
      html = HtmlProperties.insertValue(html, ATTR_FIELD_INDICATOR, "");
    }
    html = HtmlProperties.insertValue(html, ATTR_VIEW, status);
    // Only the raw configured expression is HTML-encoded before insertion. The status and detail
    // view are inserted as the formatters returned them.
    expr = HtmlProperties.encodeHTML(expr);
    html = HtmlProperties.insertValue(html, ATTR_CFG_VALUE, expr);
    body.append(html);
  }

  private HtmlAction getAction(XmlObject xmlObj)
  {
    // Reads the element's QName through a cursor and resolves it in the action map; unregistered
    // names yield null.
    XmlCursor  cursor = xmlObj.newCursor();
    try
    {
      QName      qname  = cursor.getName();
      cursor.dispose();
      return getAction(qname);
    }
    finally
    {
      cursor.dispose();
    }
  }

  private HtmlAction getAction(QName qname)
  {
    return (HtmlAction)_actionMap.get(qname);
  }

  public void doExtendedHtmlTag(StringBuffer body)
  {
    if (!_extendedHtmlMap.isEmpty())
    {
      // Each cached block is appended once, in HashMap iteration order, so the order of the blocks
      // on the page is not fixed.
      Collection allHtml = _extendedHtmlMap.values();
      Iterator i = allHtml.iterator();
      while (i.hasNext())
      {
        body.append((String)i.next());
      }
    }
  }

  /** @return Returns list of all catched exception during creating html */
  public List getErrorMessageList() {
    return errMsgDetailsList;
  }

  /**
   * Actions keyed by the QName of the config element they render.
   */
  private HashMap _actionMap = new HashMap();
  private int _nodeType;
  private List<StageMetadata> _allowedStageMetadata;

  /**
   * Display state per action uid, loaded from and saved to the session "actionsStates" entry by
   * doTag and filled in by addChild.
   */
  private Map<String, ActionState> _actionStateMap = new HashMap<String, ActionState>();

  // extended html of each action type, keyed by action QName
  private HashMap _extendedHtmlMap = new HashMap();
  /**
   * Session values supplied by the caller; "actionsStates" and "actionCommentState" are read from
   * it.
   */
  private HashMap _sessionVariables;
  private List<String>   errMsgDetailsList = new ArrayList<String>();

  /**
   * Diagnostics per action uid and severity, copied from the "actionDiags" request attribute the
   * first time it is needed.
   */
  private Map<String, Map<Diagnostic.UserSeverity, Diagnostics>> _actionDiagsMap = new HashMap<String, Map<Diagnostic.UserSeverity, Diagnostics>>();
  /**
   * Cleared once the first error anchor is written, and stays false for the rest of this builder's
   * life.
   */
  private boolean _isFirstError = true;
  
  private XmlObject[]    EMPTY_CHILD_ARRAY = new XmlObject[0];
  private HtmlProperties HTML_PROPS         = HtmlProperties.getInstance();
  private String _prefix;
  private static final  String HTML_PARAM_ACTION_FIRST_ERROR_POSITION =
  "<table><tr><td><a id=\"firstErrorPositionId\"></a></td></tr/</table>";

  private static final String SEQUENCE_START =
    "<table>\n";
  private static final String SEQUENCE_END =
    "</table>\n";

  /* Expression Properties*/
  private static final String HTML_EXPR = "com.bea.wli.sb.internal.stages.actions.expr";
  private static final String HTML_EXPR_INFO = "com.bea.wli.sb.internal.stages.actions.expr.info";
  private static final String HTML_CHILD_START =
    "com.bea.wli.sb.internal.stages.actions.seq.child.start";
  private static final String HTML_CHILD_END =
    "com.bea.wli.sb.internal.stages.actions.seq.child.end";

  private static final String ATTR_CMD = "CMD";
  public static final String CMD_BUILD_CONDITION = "buildcond";
  private static final String ATTR_ACTION_ID = "ACTION_ID";
  private static final String ATTR_ACTION_SUBID = "ACTION_SUBID";
  private static final String ATTR_EVENT_ID = "EVENT_ID";
  private static final String ATTR_EXPRESSION_TOOLTIPS = "EXPRESSION_TOOLTIPS";
  private static final String ATTR_LESS_THAN = "LESS_THAN";
  private static final String ATTR_LARGER_THAN = "LARGER_THAN";

  private static final String ATTR_VIEW = "VIEW";
  private static final String ATTR_PREFIX = "PREFIX";
  private static final String ATTR_CFG_VALUE = "CFG_VALUE";
  private static final String ATTR_DETAIL_VIEW = "DETAIL_VIEW";
  private static final String ATTR_FIELD_INDICATOR = "FIELD_INDICATOR";

  public String getHtmlIconView(HttpServletRequest request, XmlObject xml, BaseActionType action, String html, String actionId, String icon1, String icon2, String menu) {
    // The icon menu is rendered into its own buffer and then put into the caller's template under
    // ACTION_ICON.
    StringBuffer buffer = new StringBuffer();
    boolean showActionComment = showActionComment(request, action.getId());
    String commentIcon = StageHelper.getActionCommentIcon(request, actionId, showActionComment, action.isSetComment());
    doIconMenuTag(request,buffer, xml, actionId, icon1, icon2, menu, commentIcon);
    html = HtmlProperties.insertValue(html, "ACTION_ICON", buffer.toString());

    String comment = "";
    // The comment editor is built only when comments are shown for this action's uid; an unset
    // comment is edited as empty text, and a hidden one leaves COMMENT empty.
    if (showActionComment) {
      comment = (action.isSetComment() ? action.getComment() : "");
      comment =
      StageHelper.createActionComment(request, getPrefix(), actionId, comment);
    }
    html = HtmlProperties.insertValue(html, "COMMENT", comment);
    return html;
  }

  public boolean showActionComment(HttpServletRequest request, String uid){
    // A stored ActionState decides first. Without one, comments are shown unless the session's
    // actionCommentState is exactly "false", so a missing value means they are shown.
    if (!_actionStateMap.isEmpty() && _actionStateMap.containsKey(uid)) {
      ActionState actionState = _actionStateMap.get(uid);
      return actionState.getActionCommentState();
    } else {
      return !("false".equals(_sessionVariables.get("actionCommentState")));
    }
  }
}
