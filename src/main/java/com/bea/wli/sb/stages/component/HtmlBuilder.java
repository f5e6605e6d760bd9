package com.bea.wli.sb.stages.component;

import com.bea.wli.sb.stages.StageMetadata;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.xmlbeans.XmlObject;

/**
 * Builds the edit page of an action sequence from the forms of its actions.
 */
public interface HtmlBuilder
{
    void doTag(HttpServletRequest request, StringBuffer body, ActionSeqType seq, String seqId);

    /** Writes the page parts the actions written need once per page. */
    void doExtendedHtmlTag(StringBuffer body);

    List getErrorMessageList();

    void setAllowedStageMetadata(List<StageMetadata> stageMetadata);

    List<StageMetadata> getAllowedStageMetadata();

    void setNodeType(int nodeType);

    void setSessionVariables(HashMap sessionVariables);

    /** The prefix of the page's field names. */
    String getPrefix();

    /** The action's icon with its menu, and its comment, written into the html's places for them. */
    String getHtmlIconView(HttpServletRequest request, XmlObject xml, BaseActionType action, String html, String actionId,
                           String icon1, String icon2, String menu);

    /** The "add action" entry of an (empty) action sequence. */
    void doAddActionTag(HttpServletRequest request, StringBuffer body, XmlObject xml, String actionId);

    /** The field of an XQuery expression, with its link to the expression editor. */
    void buildExpression(HttpServletRequest request, StringBuffer body, DataExprType exprType, String actionId,
                         String subId, String eventId, boolean require);

    void buildCondition(HttpServletRequest request, StringBuffer body, ConditionExprType condType, String actionId,
                        String subId, String eventId, boolean require);

    void buildXpath(HttpServletRequest request, StringBuffer body, XpathExprType xpathType, String actionId,
                    String subId, String eventId, boolean require);
}
