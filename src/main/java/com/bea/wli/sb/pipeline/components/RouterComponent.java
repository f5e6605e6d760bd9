package com.bea.wli.sb.pipeline.components;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The whole message flow of a proxy: its nodes on the request path (into the branches chosen),
 * up to the route node, then the response pipelines of the nodes passed, in reverse order.
 */
public class RouterComponent extends RuntimeComponent
{
    private final List<RuntimeComponent> _flow;

    public RouterComponent(String name, String errorHandler, List<RuntimeComponent> flow)
    {
        super(ComponentType.ROUTER, name, errorHandler);
        _flow = flow;
    }

    public boolean processMessage(MessageContext context, InternalPipelineContext pc) throws PipelineException
    {
        Deque<RuntimeComponent> passed = new ArrayDeque<RuntimeComponent>();
        if (!request(_flow, context, pc, passed))
        {
            return false;
        }
        pc.setPipelineState(PipelineContext.PipelineState.RESPONSE);
        while (!passed.isEmpty())
        {
            RuntimeComponent node = passed.pop();
            if (node instanceof PipelineNode && !pc.execute(node, context))
            {
                return false;
            }
        }
        return true;
    }

    /** The request path of a flow; false when the flow ended (a reply). */
    @SuppressWarnings("unchecked")
    private boolean request(List<RuntimeComponent> flow, MessageContext context, InternalPipelineContext pc,
                            Deque<RuntimeComponent> passed) throws PipelineException
    {
        for (RuntimeComponent node : flow)
        {
            if (!pc.execute(node, context))
            {
                return false;
            }
            if (node instanceof BranchNode)
            {
                List<RuntimeComponent> chosen = (List<RuntimeComponent>) pc.removeProperty(BranchNode.CHOSEN_FLOW);
                if (chosen != null && !request(chosen, context, pc, passed))
                {
                    return false;
                }
            }
            else
            {
                passed.push(node);
            }
            if (node instanceof RouteNode)
            {
                break;
            }
        }
        return true;
    }
}
