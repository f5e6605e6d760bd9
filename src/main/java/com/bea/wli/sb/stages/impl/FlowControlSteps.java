package com.bea.wli.sb.stages.impl;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;

/**
 * The actions that steer the flow: skip the rest of the stage, reply to the client (with success
 * or with a failure), resume after an error.
 */
public final class FlowControlSteps
{
    private FlowControlSteps()
    {
    }

    /** Skip: the rest of the stage's actions do not run. */
    public static RuntimeStep skip()
    {
        return new RuntimeStep() {
            public boolean processMessage(MessageContext context, PipelineContext pc)
            {
                pc.setSkip();
                return true;
            }

            public void dispose()
            {
            }
        };
    }

    /**
     * Reply: the flow ends and the message goes back to the client; with success an error being
     * handled is cleared first.
     */
    public static RuntimeStep reply(final boolean isError)
    {
        return new RuntimeStep() {
            public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
            {
                if (!isError)
                {
                    pc.clearFault(context);
                }
                pc.setReplyOnly(isError);
                return false;
            }

            public void dispose()
            {
            }
        };
    }

    /** Resume: the error being handled is cleared and the flow goes on after the failed component. */
    public static RuntimeStep resume()
    {
        return new RuntimeStep() {
            public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
            {
                pc.clearFault(context);
                return true;
            }

            public void dispose()
            {
            }
        };
    }
}
