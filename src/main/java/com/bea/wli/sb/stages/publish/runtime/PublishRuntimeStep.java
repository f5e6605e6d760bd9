/*
 * Sends a one-way copy of the message to a fixed service. The constructor rejects a missing
 * service, normalises the operation, records the service with the builder and builds the outbound
 * actions. processMessage chooses the operation and calls the static publish method, which
 * DynamicPublishRuntimeStep shares. publish copies the context, sets the target service on the
 * copy and runs the outbound actions on that copy. It then dispatches the copy with a callback
 * that ignores responses and logs faults at WARNING.
 */
package com.bea.wli.sb.stages.publish.runtime;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.MessageContextImpl;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.services.dispatcher.DispatchOptions;
import com.bea.wli.sb.services.dispatcher.callback.CallbackContext;
import com.bea.wli.sb.services.dispatcher.callback.DispatchCallback;
import com.bea.wli.sb.services.dispatcher.callback.ResponseMetaDataFactory;
import com.bea.wli.sb.services.dispatcher.message.FaultMessage;
import com.bea.wli.sb.services.dispatcher.message.ResponseMessage;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.publish.config.RouteDocument;
import com.bea.wli.sb.util.XmlRefHelper;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Publish: a copy of the message goes to a service (one way); the actions of the outbound request
 * change only the copy, the service's response (or fault) is dropped, and the flow goes on at
 * once with its message unchanged.
 */
public class PublishRuntimeStep implements RuntimeStep
{
    private static final Logger LOG = Logger.getLogger(PublishRuntimeStep.class.getName());

    private final Ref _service;
    private final String _operation;
    private final boolean _passThrough;
    private final List<RuntimeStep> _outbound;

    public PublishRuntimeStep(RuntimeBuilder builder, Ref service, String operation, boolean passThrough,
                              ActionSeqType outboundTransform) throws StageException
    {
        if (service == null)
        {
            throw new StageException("The publish names no service");
        }
        _service = service;
        // A blank or whitespace-only operation becomes null, and other values are trimmed: "  op "
        // becomes "op".
        _operation = operation == null || operation.trim().length() == 0 ? null : operation.trim();
        _passThrough = passThrough;
        builder.addDependent(service);
        _outbound = builder.buildSteps(outboundTransform);
    }

    public PublishRuntimeStep(RuntimeBuilder builder, RouteDocument.Route config) throws StageException
    {
        // Pass-through is on only when the operation element is present, its attribute is set, and
        // the attribute is true. Without an operation element, the operation is null and
        // pass-through is off.
        this(builder, config.getService() == null ? null : XmlRefHelper.toRef(config.getService()),
            config.getOperation() == null ? null : config.getOperation().getStringValue(),
            config.getOperation() != null && config.getOperation().isSetPassThrough() && config.getOperation().getPassThrough(),
            config.getOutboundTransform());
    }

    public boolean processMessage(MessageContext context, PipelineContext pc) throws PipelineException
    {
        // With pass-through the message's current operation from the context is used and the
        // configured _operation is ignored.
        publish(_service, _passThrough ? context.getOperation() : _operation, _outbound, context, pc);
        return true;
    }

    /** Sends a copy of the message to the service, after the outbound actions ran on the copy. */
    static void publish(final Ref service, String operation, List<RuntimeStep> outbound, MessageContext context,
                        PipelineContext pc) throws PipelineException
    {
        // Requires the context to be a MessageContextImpl. Working on a copy keeps the outbound
        // actions from altering the message that the rest of the flow sees.
        MessageContextImpl copy = ((MessageContextImpl) context).copy();
        pc.setOutboundService(copy, service, operation);
        // If the outbound actions return false, the publish ends here and nothing is dispatched.
        if (!RuntimeBuilder.runSteps(outbound, copy, pc))
        {
            return;
        }
        pc.dispatch(copy, new DispatchCallback() {
            public void handleResponse(CallbackContext<ResponseMessage> cb)
            {
                // a publish drops the response
            }

            // A fault is logged with the service name and, when present, its error code and
            // message. The flow that published is not affected.
            public void handleFault(CallbackContext<FaultMessage> cb)
            {
                FaultMessage f = cb.getResponse();
                LOG.log(Level.WARNING, "The publish to " + service.getFullName() + " failed: "
                    + (f == null ? "" : f.getErrorCode() + " " + f.getErrorMessage()));
            }

            public ResponseMetaDataFactory getResponseMetaDataFactory()
            {
                return null;
            }
        }, new DispatchOptions());
    }

    /**
     * Releases the outbound actions.
     */
    public void dispose()
    {
        RuntimeBuilder.dispose(_outbound);
    }
}
