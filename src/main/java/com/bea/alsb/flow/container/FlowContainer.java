/*
 * Builds and holds a single process-execution container, wiring in timer and scheduler services,
 * in-memory state and correlation services, an outbound dispatcher with two handlers, and compiler
 * extensions taken from the extension registry. start() must run before getInstance(), which
 * otherwise throws, and a second call to start() also throws. The constructor gives one
 * service-reference instance to both the container and the deployer. It then exposes the
 * container's inbound dispatcher, wrapped for debugging only if the debugger service reports
 * itself enabled at construction time.
 */
package com.bea.alsb.flow.container;

import com.bea.alsb.flow.debug.FlowDebuggerDispatcher;
import com.bea.alsb.flow.debug.FlowDebuggerEngine;
import com.bea.alsb.flow.extensions.FlowExtensionRegistry;
import com.bea.alsb.flow.messaging.dispatcher.FlowDispatcherHandler;
import com.bea.alsb.flow.messaging.dispatcher.ServiceBusDispatcherHandler;
import com.bea.alsb.flow.messaging.serviceref.ServiceReferenceServiceImpl;
import com.bea.alsb.flow.scheduler.SchedulerServiceImpl;
import com.bea.alsb.flow.timer.TimerServiceImpl;
import com.bea.bpel.Container;
import com.bea.bpel.ContainerFactory;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.services.ProcessDeployer;
import com.bea.bpel.services.ProcessDeployerImpl;
import com.bea.bpel.services.correlation.InMemoryCorrelationService;
import com.bea.bpel.services.messaging.OutboundDispatcherServiceHandler;
import com.bea.bpel.services.messaging.OutboundDispatcherServiceImpl;
import com.bea.bpel.services.messaging.ServiceRefDeployer;
import com.bea.bpel.services.state.InMemoryStateService;
import com.bea.bpel.state.StateService;
import com.bea.bpel.timer.TimerService;
import com.bea.wli.sb.debugger.ALSBDebuggerService;

import java.util.ArrayList;
import java.util.List;

public class FlowContainer {
    /**
     * Set only by start() and never cleared afterwards.
     */
    private static FlowContainer INSTANCE = null;

    private final ProcessDeployer deployer;
    private final InboundDispatcher dispatcher;
    private final FlowDebuggerEngine debuggerEngine;

    /**
     * Synchronized so two concurrent callers cannot both see a null instance and build two
     * containers. If construction throws, INSTANCE stays null, so start() can be called again.
     */
    public synchronized static void start() throws Exception {
        if (INSTANCE != null) {
            throw new IllegalStateException("The Split-Join Container has already been started.");
        }
        INSTANCE = new FlowContainer();
    }

    public static FlowContainer getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("The Split-Join Container has not been initialized yet.");
        }
        return INSTANCE;
    }

    private FlowContainer() throws Exception {
        final ServiceReferenceService serviceReferenceService = new ServiceReferenceServiceImpl();
        final Container container = createContainer(serviceReferenceService);
        // The cast requires the service-reference implementation created above to also implement
        // ServiceRefDeployer, otherwise construction fails with a ClassCastException. The
        // container receives this same instance.
        deployer = new ProcessDeployerImpl(container.getDeployer(), (ServiceRefDeployer)serviceReferenceService);
        // Must be assigned before decorateInboundDispatcher runs, because that method reads this
        // field; if the order were swapped, the debugging wrapper would get a null engine.
        debuggerEngine = new FlowDebuggerEngine();
        dispatcher = decorateInboundDispatcher(container.getInboundDispatcher());
    }

    private Container createContainer(final ServiceReferenceService serviceReferenceService) throws Exception {
        final OutboundDispatcherService outboundDispatcherService = createOutboundDispatcherService();
        final TimerService timerService = new TimerServiceImpl();
        final StateService stateService = new InMemoryStateService();
        final CorrelationService correlationService = new InMemoryCorrelationService();
        final SchedulerService schedulerService = new SchedulerServiceImpl();

        // Holds one compiler factory per registered extension provider, in the order the registry
        // returns them; an empty registry gives an empty list.
        List<CompilerExtensionFactory> factories = new ArrayList<>();
        for(FlowExtensionRegistry.IExtensionProvider provider : FlowExtensionRegistry.get().getExtensionProviders()) {
            factories.add(provider.getCompiler());
        }

        // The context only hands back the services built above, so repeated calls return the same
        // instances.
        final ContainerFactory.ContainerContext ctx = new ContainerFactory.ContainerContext() {
            public ServiceReferenceService getServiceReferenceService() { return serviceReferenceService; }

            public OutboundDispatcherService getOutboundDispatcherService() { return outboundDispatcherService; }

            public TimerService getTimerService() { return timerService; }

            public SchedulerService getSchedulerService() { return schedulerService; }

            public StateService getStateService() { return stateService; }

            public CorrelationService getCorrelationService() { return correlationService; }

            public List<CompilerExtensionFactory> getExtensionFactories() { return factories; }
        };
        return ContainerFactory.getInstance().newContainer(ctx);
    }

    private OutboundDispatcherServiceImpl createOutboundDispatcherService() throws Exception {
        final OutboundDispatcherServiceHandler flowHandler = new FlowDispatcherHandler();
        final OutboundDispatcherServiceHandler serviceBusHandler = new ServiceBusDispatcherHandler();
        // The handlers are passed in a fixed order: the flow handler first, then the service bus
        // handler.
        return new OutboundDispatcherServiceImpl(new OutboundDispatcherServiceHandler[]{
            flowHandler,
            serviceBusHandler,
        });
    }

    private InboundDispatcher decorateInboundDispatcher(InboundDispatcher dispatcher) {
        // The debugger check happens only here, so enabling the debugger service later does not
        // wrap a dispatcher that has already been built.
        return ALSBDebuggerService.isEnabled() ? new FlowDebuggerDispatcher(dispatcher, debuggerEngine) : dispatcher;
    }

    public InboundDispatcher getDispatcher() { return dispatcher; }

    public ProcessDeployer getDeployer() { return deployer; }

    public FlowDebuggerEngine getDebuggerEngine() { return debuggerEngine; }
}
