/*
 * Carries one routing action. The constructors check and normalize the configured target, register
 * it as a dependent and build the outbound and response action lists. processMessage picks the
 * operation and hands over to the static route, which RoutingTableRuntimeStep also reaches through
 * the RouteRuntimeStep objects it builds. route sets the outbound service, runs the outbound
 * actions, dispatches with a RouterCallback and blocks for the reply. It then turns an ERROR
 * pipeline state into a PipelineException carrying the fault's reason and code, and otherwise runs
 * the response actions.
 */
package com.bea.wli.sb.stages.routing.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.FaultType;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.InternalPipelineContext;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RouterCallback;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.util.XmlRefHelper;

import java.util.List;

/**
 * Route: the message goes to a proxy or business service (and operation), after the actions of
 * the outbound request; the service's response becomes the message, and the response actions
 * run on it. A fault of the service fails the route node, so that its error handlers run.
 */
public class RouteRuntimeStep implements RuntimeStep
{
    private final Ref _service;
    private final String _operation;
    private final boolean _passThrough;
    private final List<RuntimeStep> _outbound;
    private final List<RuntimeStep> _response;

    public RouteRuntimeStep(RuntimeBuilder builder, Ref service, String operation, boolean passThrough,
                            ActionSeqType outboundTransform, ActionSeqType responseTransform) throws StageException
    {
        if (service == null)
        {
            throw new StageException("The route names no service");
        }
        _service = service;
        // A blank or all-whitespace operation becomes null; " getQuote " becomes "getQuote".
        _operation = operation == null || operation.trim().length() == 0 ? null : operation.trim();
        _passThrough = passThrough;
        builder.addDependent(service);
        _outbound = builder.buildSteps(outboundTransform);
        _response = builder.buildSteps(responseTransform);
    }

    public RouteRuntimeStep(RuntimeBuilder builder, com.bea.wli.sb.stages.routing.config.RouteDocument.Route config)
        throws StageException
    {
        // Pass-through is true only when the operation element exists and its passThrough
        // attribute is set and true. A missing service element gives null, which the other
        // constructor rejects with a StageException.
        this(builder, config.getService() == null ? null : XmlRefHelper.toRef(config.getService()),
            config.getOperation() == null ? null : config.getOperation().getStringValue(),
            config.getOperation() != null && config.getOperation().isSetPassThrough() && config.getOperation().getPassThrough(),
            config.getOutboundTransform(), config.getResponseTransform());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        // With pass-through, the operation of the incoming message is used and the configured one
        // is ignored.
        return route(_service, _passThrough ? context.getOperation() : _operation, _outbound, _response, context, pc);
    }

    /** Routes the message to the service; false when the flow ends. */
    static boolean route(Ref service, String operation, List<RuntimeStep> outbound, List<RuntimeStep> response,
                         MessageContext context, PipelineContext pc) throws PipelineException
    {
        InternalPipelineContext ipc = (InternalPipelineContext) pc;
        // The outbound target is set on the pipeline context before the outbound actions run.
        pc.setOutboundService(context, service, operation);
        // If the outbound actions end the flow, nothing is dispatched and false goes up to the
        // caller.
        if (!RuntimeBuilder.runSteps(outbound, context, pc))
        {
            return false;
        }
        RouterCallback callback = new RouterCallback(ipc, context, ipc.getRouterRuntime().getOutboundBindingLayer(service));
        // When dispatch returns false there is no reply to wait for, so the route reports true and
        // the response actions do not run.
        if (!pc.dispatch(context, callback, new DispatchOptions()))
        {
            return true;
        }
        callback.waitForResponse();
        // An ERROR state after the reply fails the route with the fault's reason and error code.
        // Without a fault, the message names the service and the code is null.
        if (pc.getPipelineState() == PipelineContext.PipelineState.ERROR)
        {
            FaultType fault = context.getFault();
            throw new PipelineException(fault == null ? "The route to " + service.getFullName() + " failed" : fault.getReason(),
                fault == null ? null : fault.getErrorCode(), null, null);
        }
        // The route's result is the result of the response actions.
        return RuntimeBuilder.runSteps(response, context, pc);
    }

    public void dispose()
    {
        RuntimeBuilder.dispose(_outbound);
        RuntimeBuilder.dispose(_response);
    }
}
