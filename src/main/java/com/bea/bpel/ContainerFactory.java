package com.bea.bpel;

import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.runtime.ContainerImpl;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.state.StateService;
import com.bea.bpel.timer.TimerService;

import java.util.List;

/**
 * Builds containers over the services their host supplies.
 */
public class ContainerFactory {
    private static final ContainerFactory INSTANCE = new ContainerFactory();

    protected ContainerFactory() {
    }

    public static ContainerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The container takes every service from the context once, here, and initializes the timer and scheduler
     * services with its own callbacks.
     */
    public Container newContainer(ContainerContext context) {
        return new ContainerImpl(context);
    }

    /**
     * The services a container runs on.
     */
    public interface ContainerContext {
        ServiceReferenceService getServiceReferenceService();

        OutboundDispatcherService getOutboundDispatcherService();

        TimerService getTimerService();

        SchedulerService getSchedulerService();

        StateService getStateService();

        CorrelationService getCorrelationService();

        /** Compilers of extension assign operations, one per extension namespace. */
        List<CompilerExtensionFactory> getExtensionFactories();
    }
}
