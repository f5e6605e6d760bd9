package com.bea.wli.sb.stages.component;

import com.bea.wli.sb.stages.StageMetadata;
import com.bea.wli.sb.stages.config.ActionSeqType;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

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
}
