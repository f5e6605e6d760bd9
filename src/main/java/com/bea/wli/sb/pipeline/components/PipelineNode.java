package com.bea.wli.sb.pipeline.components;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;

/**
 * A pipeline pair node: its request pipeline runs on the way in, its response pipeline on the way
 * back.
 */
public class PipelineNode extends RuntimeComponent
{
    private final Pipeline _request;
    private final Pipeline _response;

    public PipelineNode(String name, Pipeline request, Pipeline response)
    {
        super(ComponentType.NODE, name, null);
        _request = request;
        _response = response;
    }

    public boolean processMessage(MessageContext context, InternalPipelineContext pc) throws PipelineException
    {
        Pipeline p = pc.getPipelineState() == PipelineContext.PipelineState.RESPONSE ? _response : _request;
        return p == null || pc.execute(p, context);
    }
}
