package com.bea.wli.sb.context;

import com.bea.wli.sb.pipeline.PipelineException;

/**
 * The values of the variables an expression reads: those of a message flow's context, of a
 * split-join's actions, or of a message to cache.
 */
public interface VariableValuesContext
{
    /**
     * The value of the variable.
     * @throws PipelineException when the value cannot be had
     */
    Object getVariableValue(String name) throws PipelineException;
}
