/*
 * Renders an action sequence as an HTML summary into a StringBuffer, filling snippets read by key
 * from stage-actions.properties. generate walks the sequence's child elements, gives each the id
 * seqId + "A" + index, wraps it in child start and end snippets and hands it to the SummaryAction
 * registered for its element QName. That handler receives this builder and its public helpers
 * render icons, expressions, conditions, XPaths and comment views. Display state is kept per
 * action uid, seeded from the session variables and written back to the HTTP session after
 * generate. Session variables must be set before generate or showActionComment read them.
 */
package com.bea.alsb.console.stages.component;

import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.stages.ActionState;
import com.bea.alsb.console.stages.StageHelper;
import com.bea.alsb.console.stages.StageText;
import com.bea.alsb.console.xquery.FormatHelper;
import com.bea.wli.sb.stages.component.SummaryAction;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

public class SummaryBuilder implements com.bea.wli.sb.stages.component.SummaryBuilder {

    /**
     * Registered SummaryAction handlers keyed by element QName.
     */
    private HashMap _actionMap = new HashMap();
    private XmlObject[] EMPTY_CHILD_ARRAY = new XmlObject[0];
    /**
     * Shared HtmlProperties instance from which the snippets are read by property key.
     */
    private HtmlProperties HTML_PROPS = HtmlProperties.getInstance();
    private HashMap _sessionVariables;

    /**
     * Display state per action uid; generate may swap it for the map stored under "actionsStates"
     * in the session variables, after which both refer to the same map.
     */
    private Map<String, ActionState> _actionStateMap = new HashMap<String, ActionState>();

    private static final String SEQUENCE_START =
        "<table>\n";

    private static final String SEQUENCE_END =
        "</table>\n";

    // html property keys for the expression view and the sequence children
    private static final String HTML_EXPR =
            "com.bea.wli.sb.stages.actions.expr.view";
    private static final String HTML_CHILD_START =
            "com.bea.wli.sb.internal.stages.actions.seq.child.start";
    private static final String HTML_CHILD_END =
            "com.bea.wli.sb.internal.stages.actions.seq.child.end";

    private static final String ATTR_ACTION_ID = "ACTION_ID";
    private static final String ATTR_ACTION_SUBID = "ACTION_SUBID";
    private static final String ATTR_EXPRESSION_TOOLTIPS = "EXPRESSION_TOOLTIPS";
    private static final String ATTR_VIEW = "VIEW";
    private static final String ATTR_DETAIL_VIEW = "DETAIL_VIEW";

    public SummaryBuilder () {}

    public SummaryBuilder (SummaryAction[] actions, String prefix) {
        for (int i = 0; i < actions.length; i++) {
            if (actions[i] != null) {
                _actionMap.put(actions[i].getQName(), actions[i]);
            }
        }
    }

    public HashMap getSessionVariables() {
    	return _sessionVariables;
    }

    public void setSessionVariables(HashMap sessionVariables) {
    	_sessionVariables = sessionVariables;
    }


    /**
     * A null seq still produces an empty table.
     */
    public void generate(HttpServletRequest request, StringBuffer body, ActionSeqType seq, String seqId) {
    	XmlObject[] children = (seq == null)
    		? EMPTY_CHILD_ARRAY : seq.selectPath("./*");

    	body.append(SEQUENCE_START);

       	// map of Action uid to action state for disply purpose
    	if (_actionStateMap.isEmpty() && _sessionVariables.get("actionsStates") != null) {
    		// The stored map is adopted only while this builder holds no states of its own, and
    		// the stored value must be a HashMap for this cast.
    		_actionStateMap = (HashMap)_sessionVariables.get("actionsStates");
    	}

    	for (int i = 0; i < children.length; i++) {
    		// Indexes count every child, including ones later skipped for lacking a handler, so
    		// ids keep each action's position; seqId "S1" gives "S1A0", "S1A1" and so on.
    		String actionId = seqId + "A" + i;
    		addChild(request, body, actionId, children[i], children.length);
    	}

    	body.append(SEQUENCE_END);

    	if (!_actionStateMap.isEmpty()) {
    		// The map is written back to the HTTP session only when at least one state exists.
    		request.getSession().setAttribute("actionsStates", _actionStateMap);
    	}
    }

    private void addChild(HttpServletRequest request, StringBuffer body, String actionId, XmlObject config, int count) {

        SummaryAction action = getAction(config);
        // An element with no registered handler emits nothing, not even the child wrapper.
        if (action == null) {
        	return;
        }
        String html = HTML_PROPS.getProperty("stage-actions.properties", HTML_CHILD_START);
    	body.append(html);

        	String uid;
        	BaseActionType baseAction = (BaseActionType)config;
        	if (baseAction.isSetId()) {
        		uid = ((BaseActionType)config).getId();
        	} else {
        		// action uid is generated for those actions new in the config by the user
        		// and is empty/not exist in the seq
        		uid = StageHelper.generateActionUid();
        		baseAction.setId(uid);
        	}

        	// save action state for inner display purpose
        	if (!_actionStateMap.containsKey(uid)) {
        		// A state is created only for a uid not yet present, so states loaded from the
        		// session keep their comment setting; new ones take their initial flag from
        		// StageHelper.showAllActionComments.
        		ActionState actionState = new ActionState(uid,
        				action.getFormattedType(request), StageHelper.showAllActionComments(request));
        		_actionStateMap.put(uid, actionState);
        	}

        // The handler receives this builder along with the action's config and id to render the
        // action body.
        action.generate(this, request, body, config, actionId);

        html = HTML_PROPS.getProperty("stage-actions.properties", HTML_CHILD_END);
        body.append(html);
    }

    public void generateNoActionTag(HttpServletRequest request, StringBuffer body, String text) {
    	String html = HtmlProperties.getInstance().getProperty("stage-actions.properties",
                "com.bea.wli.sb.stages.actions.empty.view");
    	// Fills the empty.view snippet's NO_ACTION_TEXT slot with the given text.
    	html = HtmlProperties.insertValue(html, "NO_ACTION_TEXT", text);
    	body.append(html);
    }

    public void generateIconTag(HttpServletRequest request, StringBuffer body, XmlObject xml, String actionId, String toggleIcon, String icon) {
    	// Same as the longer form, with an empty comment icon.
    	generateIconTag(request, body, xml, actionId, toggleIcon, icon, "");
    }

    public void generateIconTag(HttpServletRequest request, StringBuffer body, XmlObject xml, String actionId, String toggleIcon, String icon, String commentIcon) {
        // xml must have a registered handler; its formatted type becomes the icon title.
        SummaryAction action = getAction(xml);
        String title = action.getFormattedType(request);
        generateSubIconTag(request, body, title, actionId, toggleIcon, icon, commentIcon);
    }

    public void generateSubIconTag(HttpServletRequest request, StringBuffer body, String title, String actionId, String toggleIcon, String icon, String actionCommentIcon) {
    	String html = HtmlProperties.getInstance().getProperty("stage-actions.properties",
                "com.bea.wli.sb.stages.actions.icon");
        // Fills the four slots of the icon snippet in turn; the result is appended with no further
        // wrapping.
        html = HtmlProperties.insertValue(html, "TOGGLE_IMG_SRC", toggleIcon);
        html = HtmlProperties.insertValue(html, "ACTION_IMG_SRC", icon);
        html = HtmlProperties.insertValue(html, "ACTION_TITLE", title);
        html = HtmlProperties.insertValue(html, "COMMENT_ICON", actionCommentIcon);
        body.append(html);
    }

    public String getPrefix() {
    	return null;
    }

    public void generateExpression(HttpServletRequest request, StringBuffer body, DataExprType exprType,
            String actionId, String subId) {

    	String exprView = FormatHelper.getXQueryExprView(request, exprType);
        String status = FormatHelper.getXQueryExpr(request, exprType);
        // The short view comes from formatting exprView; when that yields null, the localized
        // undefined-expression text is shown instead.
        status = FormatHelper.getFormattedText(exprView);
        if (status == null)
        	status = StageText.UNDEFINED_TEXT.get(request, StageText.EXPRESSION_TEXT);
        genExpr(request, body, actionId, subId, exprView, status);
    }

    public void generateCondition(HttpServletRequest request, StringBuffer body, ConditionExprType condType,
            String actionId, String subId) {

        String condView = FormatHelper.getXQueryCondition(condType);
        // Conditions follow the same pattern, falling back to the localized undefined-condition
        // text.
        String status = FormatHelper.getFormattedText(condView);
        if (status == null)
        	status = StageText.UNDEFINED_TEXT.get(request, StageText.CONDITION_TEXT);
        genExpr(request, body, actionId, subId, condView, status);
    }

    public void generateXpath(HttpServletRequest request, StringBuffer body, XpathExprType xpathType,
            String actionId, String subId) {

    	String xpathView = FormatHelper.getXpathExpr(xpathType);
        String status = FormatHelper.getFormattedText(xpathView);
        if (status == null)
        	status = StageText.UNDEFINED_TEXT.get(request, StageText.XPATH_TEXT);
        genExpr(request, body, actionId, subId, xpathView, status);
    }

    private void genExpr(HttpServletRequest request, StringBuffer body, String actionId, String subId,
    		String detailView, String shortView) {
        // Every expression kind shares this snippet: shortView fills VIEW and detailView fills
        // DETAIL_VIEW, next to the ids and the localized tooltips.
        String html = HTML_PROPS.getProperty("stage-actions.properties", HTML_EXPR);
    	html = HtmlProperties.insertValue(html, ATTR_ACTION_ID, actionId);
    	html = HtmlProperties.insertValue(html, ATTR_ACTION_SUBID, subId);
    	html = HtmlProperties.insertValue(html, ATTR_EXPRESSION_TOOLTIPS,
                StageText.EXPRESSION_TOOLTIPS.get(request));
    	html = HtmlProperties.insertValue(html, ATTR_VIEW, shortView);
    	html = HtmlProperties.insertValue(html, ATTR_DETAIL_VIEW, detailView);
    	body.append(html);
    }

    private SummaryAction getAction(XmlObject xmlObj) {
    	// Reads the element's QName through a cursor disposed before the lookup; unregistered
    	// names give null.
    	XmlCursor cursor = xmlObj.newCursor();
    	QName qname = cursor.getName();
    	cursor.dispose();
    	return getAction(qname);
    }

    private SummaryAction getAction(QName qname) {
    	return (SummaryAction) _actionMap.get(qname);
    }

    public String getSummaryIconView(HttpServletRequest request, XmlObject xml, BaseActionType action,
    		String html, String actionId, String icon1, String icon2) {

    	// The icon is rendered into its own buffer so it can be inserted into the caller's html at
    	// ACTION_ICON rather than appended to a page body.
    	StringBuffer buffer = new StringBuffer();

    	boolean showActionComment = showActionComment(request, action.getId());

    	// The comment icon depends both on whether the comment is shown and on whether the action
    	// has one.
    	String commentIcon = StageHelper.getActionCommentViewIcon(request, actionId,
    			showActionComment, action.isSetComment());
    	generateIconTag(request, buffer, xml, actionId, icon1, icon2, commentIcon);
        html = HtmlProperties.insertValue(html, "ACTION_ICON",
            buffer.toString());

        String comment = "";
        // The COMMENT slot is always filled, with an empty string when comments are hidden; a
        // shown action without a comment gets a comment view built from empty text.
        if (showActionComment) {
        	comment = (action.isSetComment())? action.getComment() : "";
        	comment = StageHelper.createActionCommentView(request, actionId, comment);
        }
        html = HtmlProperties.insertValue(html, "COMMENT", comment);
        return html;
    }

    public boolean showActionComment(HttpServletRequest request, String uid) {

    	// A recorded state for this uid decides; otherwise the session-wide "actionCommentState"
    	// value does, and anything but the exact string "false" means show. A stored "false" hides
    	// comments, while a missing value shows them.
    	if (!_actionStateMap.isEmpty() && _actionStateMap.containsKey(uid)) {
    		ActionState actionState = _actionStateMap.get(uid);
    		return actionState.getActionCommentState();

    	} else {
    		return !"false".equals(
        			_sessionVariables.get("actionCommentState"));
    	}
    }
}
