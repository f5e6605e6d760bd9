package com.bea.wli.sb.stages.component;

import com.bea.wli.sb.stages.config.ActionSeqType;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Builds the read-only summary of an action sequence from the summaries of its actions.
 */
public interface SummaryBuilder
{
    void generate(HttpServletRequest request, StringBuffer body, ActionSeqType seq, String seqId);

    void setSessionVariables(HashMap sessionVariables);
}
