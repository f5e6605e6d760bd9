/*
 * Publishes to a service chosen per message rather than fixed in the configuration. The
 * constructor compiles the service expression and builds the outbound actions. processMessage
 * evaluates the expression and lets DynamicRouteRuntimeStep.target read the service reference and
 * optional operation from the resulting XML. It then passes both to PublishRuntimeStep.publish,
 * which works on a copy of the message. The step returns true, so the flow goes on after the
 * publish.
 */
package com.bea.wli.sb.stages.publish.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.publish.config.DynamicRouteDocument;
import com.bea.wli.sb.stages.routing.runtime.DynamicRouteRuntimeStep;

import java.util.List;

/**
 * Dynamic publish: the expression gives the service to publish to, in the form of a dynamic
 * route ({@code <ctx:route><ctx:service isProxy="false">project/name</ctx:service>...}).
 */
public class DynamicPublishRuntimeStep implements RuntimeStep
{
    private final ExpressionExecutor _service;
    private final List<RuntimeStep> _outbound;

    public DynamicPublishRuntimeStep(RuntimeBuilder builder, DynamicRouteDocument.DynamicRoute config) throws StageException
    {
        _service = builder.getExecutor(config.getService());
        _outbound = builder.buildSteps(config.getOutboundTransform());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        // A one-element array serves as an out parameter: target writes the operation, or null,
        // into operation[0].
        String[] operation = new String[1];
        Ref ref = DynamicRouteRuntimeStep.target(RuntimeBuilder.evaluate(_service, context), operation);
        PublishRuntimeStep.publish(ref, operation[0], _outbound, context, pc);
        return true;
    }

    /**
     * Releases the service expression and the outbound actions.
     */
    public void dispose()
    {
        _service.dispose();
        RuntimeBuilder.dispose(_outbound);
    }
}
