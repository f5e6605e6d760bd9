package com.bea.wli.sb.pipeline.debug;

import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.TracingStep;
import com.bea.wli.sb.pipeline.config.RouterType;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The tracing of a message flow while a debugger is attached: the locations the flow reaches are
 * reported to the debugger's log, then to the tracing the flow had otherwise (if any).
 */
public class DebuggerTracingStep implements TracingStep
{
    private static final Logger LOG = Logger.getLogger("oracle.osb.debugger");

    private final TracingStep _next;
    private final RouterType _router;

    public DebuggerTracingStep(TracingStep next, RouterType router)
    {
        _next = next;
        _router = router;
    }

    private static void location(String what, InternalPipelineContext pc)
    {
        if (LOG.isLoggable(Level.FINE))
        {
            LOG.fine(what + " " + pc.getPipelineRef() + "/" + pc.getNodeName() + "/" + pc.getPipelineName() + "/" + pc.getStageName());
        }
    }

    public void traceEnter(MessageContext context, InternalPipelineContext pc)
    {
        location("enter", pc);
        if (_next != null)
        {
            _next.traceEnter(context, pc);
        }
    }

    public void traceExit(boolean successful, MessageContext context, InternalPipelineContext pc)
    {
        location("exit", pc);
        if (_next != null)
        {
            _next.traceExit(successful, context, pc);
        }
    }

    public void enterDispatch(MessageContext context, InternalPipelineContext pc, boolean discardResponse)
    {
        location("dispatch", pc);
        if (_next != null)
        {
            _next.enterDispatch(context, pc, discardResponse);
        }
    }

    public void exitDispatch(MessageContext context, InternalPipelineContext pc)
    {
        location("response", pc);
        if (_next != null)
        {
            _next.exitDispatch(context, pc);
        }
    }

    public void enterAsyncDispatch(MessageContext context, InternalPipelineContext pc)
    {
        location("dispatch", pc);
        if (_next != null)
        {
            _next.enterAsyncDispatch(context, pc);
        }
    }
}
