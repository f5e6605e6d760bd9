/*
 * Writes the trace of a message flow as INFO records on the "oracle.osb.tracing" logger. Every
 * record starts with the message id in brackets. Then comes the event (enter, exit, dispatch or
 * response) and the position that where() builds from the pipeline context.
 */
package com.bea.wli.sb.pipeline;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.config.RouterType;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The tracing of a proxy whose tracing is enabled: each step of the flow is logged, with the
 * message as it stands at the step.
 */
public class LoggingTracingStep implements TracingStep
{
    /**
     * Shared by all instances. Records go through java.util.logging at INFO, so they appear only
     * when this logger admits INFO.
     */
    private static final Logger LOG = Logger.getLogger("oracle.osb.tracing");

    private final RouterType _router;

    public LoggingTracingStep(RouterType router)
    {
        _router = router;
    }

    private static String where(InternalPipelineContext pc)
    {
        // The position reads as the pipeline ref, then node, pipeline, stage and state, e.g.
        // "<ref> node=N1 pipeline=P1 stage=S1 state=<state>".
        return pc.getPipelineRef() + " node=" + pc.getNodeName() + " pipeline=" + pc.getPipelineName() + " stage="
            + pc.getStageName() + " state=" + pc.getPipelineState();
    }

    public void traceEnter(MessageContext context, InternalPipelineContext pc)
    {
        LOG.log(Level.INFO, "[" + context.getMessageId() + "] enter " + where(pc));
    }

    public void traceExit(boolean successful, MessageContext context, InternalPipelineContext pc)
    {
        // A failed step adds " with error". Any fault in the context is appended as its XML text,
        // whether or not the step failed.
        LOG.log(Level.INFO, "[" + context.getMessageId() + "] exit " + where(pc) + (successful ? "" : " with error")
            + (context.getFault() != null ? " fault=" + context.getFault().xmlText() : ""));
    }

    public void enterDispatch(MessageContext context, InternalPipelineContext pc, boolean discardResponse)
    {
        // With no outbound set, the target prints as "null" instead of throwing.
        LOG.log(Level.INFO, "[" + context.getMessageId() + "] dispatch to "
            + (context.getOutbound() == null ? null : context.getOutbound().getServiceRef()) + " from " + where(pc)
            + (discardResponse ? " (response discarded)" : ""));
    }

    public void exitDispatch(MessageContext context, InternalPipelineContext pc)
    {
        LOG.log(Level.INFO, "[" + context.getMessageId() + "] response of "
            + (context.getOutbound() == null ? null : context.getOutbound().getServiceRef()) + " at " + where(pc));
    }

    public void enterAsyncDispatch(MessageContext context, InternalPipelineContext pc)
    {
        // Logged as a dispatch whose response is kept, so the record never carries the "(response
        // discarded)" marker.
        enterDispatch(context, pc, false);
    }
}
