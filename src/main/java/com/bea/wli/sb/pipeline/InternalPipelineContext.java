package com.bea.wli.sb.pipeline;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.pipeline.components.RuntimeComponent;
import com.bea.wli.sb.services.dispatcher.Dispatcher;

import java.util.Map;

/**
 * The pipeline context as the router runtime drives it: the components it enters and leaves,
 * their execution with error handling, and the state of the flow.
 */
public interface InternalPipelineContext extends PipelineContext
{
    /**
     * Runs a component (entered for the time of the call); an error goes to the component's error
     * handler.
     * @return whether processing goes on
     */
    boolean execute(RuntimeComponent component, MessageContext context) throws PipelineException;

    /**
     * Runs the error handler of the current component for the error.
     * @return true when the handler resumed the flow (cleared the fault)
     * @throws PipelineException when the error is not handled
     */
    boolean handleError(MessageContext context, Throwable t) throws PipelineException;

    void enterComponent(RuntimeComponent component, MessageContext context);

    void exitComponent(MessageContext context);

    void setPipelineState(PipelineState state);

    /** Whether the flow ended without an error and without a reply with failure. */
    boolean isSuccessful();

    RouterRuntime getRouterRuntime();

    /** The dispatchers of the services the flow calls, resolved as they are first called. */
    Map<Ref, Dispatcher> getExternalDispatchers();

    /** Releases what the flow kept (sources, buffered data). */
    void dispose();
}
