package com.bea.wli.sb.pipeline.components;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;

import java.util.List;

/**
 * A branch node: the flow of the first branch whose condition holds (else the default branch's)
 * is the one the message goes on with.
 */
public class BranchNode extends RuntimeComponent
{
    /** The property the chosen flow is left in for the router. */
    public static final String CHOSEN_FLOW = BranchNode.class.getName() + ".chosen";

    /** The condition of a branch. */
    public interface Condition
    {
        boolean matches(MessageContext context, InternalPipelineContext pc) throws PipelineException;
    }

    /** One branch: its condition and its flow. */
    public static class Branch
    {
        private final String _name;
        private final Condition _condition;
        private final List<RuntimeComponent> _flow;

        public Branch(String name, Condition condition, List<RuntimeComponent> flow)
        {
            _name = name;
            _condition = condition;
            _flow = flow;
        }

        public String getName()
        {
            return _name;
        }
    }

    private final List<Branch> _branches;
    private final List<RuntimeComponent> _default;

    public BranchNode(String name, List<Branch> branches, List<RuntimeComponent> defaultFlow)
    {
        super(ComponentType.NODE, name, null);
        _branches = branches;
        _default = defaultFlow;
    }

    public boolean processMessage(MessageContext context, InternalPipelineContext pc) throws PipelineException
    {
        List<RuntimeComponent> chosen = _default;
        for (Branch b : _branches)
        {
            if (b._condition.matches(context, pc))
            {
                chosen = b._flow;
                break;
            }
        }
        pc.setProperty(CHOSEN_FLOW, chosen);
        return true;
    }
}
