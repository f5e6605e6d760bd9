package com.bea.wli.sb.stages.config;

import com.bea.wli.sb.services.BindingTypeInfo;

/**
 * What the validation of a message flow needs to know of the flow's owner: whether it is a
 * pipeline template, which XQuery dialect its inline expressions use and the binding of the
 * service (which decides whether operational or REST branching is possible).
 */
public interface PipelineConfig
{
    /** True for the flow of a pipeline template (placeholders and ids are allowed and needed). */
    boolean isTemplate();

    /** True when the inline expressions are of the XQuery 2004 draft dialect, false for XQuery 1.0. */
    boolean useXQ2004ForSnippets();

    /** The binding of the service the flow belongs to, or null when it is not known. */
    BindingTypeInfo getBindingTypeInfo();
}
