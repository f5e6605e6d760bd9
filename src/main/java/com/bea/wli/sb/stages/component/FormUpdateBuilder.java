package com.bea.wli.sb.stages.component;

import com.bea.wli.sb.stages.config.ActionSeqType;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Takes what the edit page of an action sequence posted into its actions.
 */
public interface FormUpdateBuilder
{
    void update(HttpServletRequest request, ActionSeqType seq, String seqId);

    List getErrorMessageList();
}
