/*
 * Builds the engine from the host's context. It takes over the host's services, creates the
 * deployer and the inbound dispatcher with a reference back to itself, and then registers itself
 * with the timer and scheduler services as their callback target. Work handed to schedule is
 * wrapped in ScheduledWork and run by fireEvent when the scheduler calls back; a timer's data is a
 * TimerWork that fireTimerEvent fires directly. The deployed processes live in a map that apply
 * replaces as a whole, so getProcess sees either the old set or the new one, never a mix.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.Container;
import com.bea.bpel.ContainerFactory;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.correlation.CorrelationService;
import com.bea.bpel.deployment.Deployer;
import com.bea.bpel.messaging.InboundDispatcher;
import com.bea.bpel.messaging.OutboundDispatcherService;
import com.bea.bpel.messaging.ServiceReferenceService;
import com.bea.bpel.scheduler.SchedulerService;
import com.bea.bpel.state.StateService;
import com.bea.bpel.timer.TimerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine over its host's services: the deployed processes, the deployer that changes them and the inbound
 * dispatcher that runs them. Instances and parallel branches run as scheduler work; waits and request timeouts
 * are timers.
 */
public class ContainerImpl implements Container, SchedulerService.SchedulerServiceContext,
    TimerService.TimerServiceContext {

    /** Work handed to the scheduler service. */
    static final class ScheduledWork implements SchedulerService.SchedulerData {
        private static final long serialVersionUID = 1L;

        /**
         * Transient, so the Runnable is not serialized; data that has been through serialization
         * comes back with a null runnable, and fireEvent then does nothing.
         */
        private final transient Runnable work;

        ScheduledWork(Runnable work) {
            this.work = work;
        }
    }

    /** What a timer of the container does when it fires. */
    interface TimerWork extends TimerService.TimerData {
        void fire();
    }

    private final ServiceReferenceService serviceReferenceService;
    private final OutboundDispatcherService outboundDispatcherService;
    private final TimerService timerService;
    private final SchedulerService schedulerService;
    private final StateService stateService;
    private final CorrelationService correlationService;
    private final List<CompilerExtensionFactory> extensionFactories;
    private final DeployerImpl deployer;
    private final InboundDispatcherImpl inboundDispatcher;
    /**
     * Volatile and never changed in place: apply publishes a new unmodifiable map, so lookups need
     * no lock.
     */
    private volatile Map<ProcessReference, DeployedProcess> processes = Collections.emptyMap();

    public ContainerImpl(ContainerFactory.ContainerContext context) {
        serviceReferenceService = context.getServiceReferenceService();
        outboundDispatcherService = context.getOutboundDispatcherService();
        timerService = context.getTimerService();
        schedulerService = context.getSchedulerService();
        stateService = context.getStateService();
        correlationService = context.getCorrelationService();
        // A null factory list becomes an empty list; otherwise the list is copied, so later
        // changes to the host's list do not reach the container.
        extensionFactories = context.getExtensionFactories() == null
            ? Collections.<CompilerExtensionFactory>emptyList()
            : new ArrayList<CompilerExtensionFactory>(context.getExtensionFactories());
        deployer = new DeployerImpl(this);
        inboundDispatcher = new InboundDispatcherImpl(this);
        // Registration comes after the deployer and dispatcher are built, so any callback from
        // these services finds them in place.
        timerService.init(this);
        schedulerService.init(this);
    }

    public Deployer getDeployer() {
        return deployer;
    }

    public InboundDispatcher getInboundDispatcher() {
        return inboundDispatcher;
    }

    public void fireEvent(SchedulerService.SchedulerData schedulerData) {
        // The scheduler hands back the data given to it, and schedule only ever passes a
        // ScheduledWork, which makes this cast hold for work scheduled here.
        Runnable work = ((ScheduledWork) schedulerData).work;
        if (work != null) {
            work.run();
        }
    }

    /**
     * The timer ID is not used; the data must be a TimerWork.
     */
    public void fireTimerEvent(String timerID, TimerService.TimerData timerData) {
        ((TimerWork) timerData).fire();
    }

    void schedule(String policy, Runnable work) {
        schedulerService.schedule(policy, new ScheduledWork(work));
    }

    DeployedProcess getProcess(ProcessReference reference) {
        return processes.get(reference);
    }

    /** Applies a session's changes: a null process undeploys its reference. */
    synchronized void apply(Map<ProcessReference, DeployedProcess> changes) {
        // Copy-on-write: the current map is copied, the changes are applied to the copy, and then
        // the copy is published. Being synchronized keeps two concurrent applies from losing each
        // other's changes. Example: with A and B deployed, the changes {B: null, C: p} leave A and
        // C.
        Map<ProcessReference, DeployedProcess> updated = new HashMap<ProcessReference, DeployedProcess>(processes);
        for (Map.Entry<ProcessReference, DeployedProcess> change : changes.entrySet()) {
            if (change.getValue() == null) {
                updated.remove(change.getKey());
            } else {
                updated.put(change.getKey(), change.getValue());
            }
        }
        processes = Collections.unmodifiableMap(updated);
    }

    ServiceReferenceService getServiceReferenceService() {
        return serviceReferenceService;
    }

    OutboundDispatcherService getOutboundDispatcherService() {
        return outboundDispatcherService;
    }

    TimerService getTimerService() {
        return timerService;
    }

    StateService getStateService() {
        return stateService;
    }

    CorrelationService getCorrelationService() {
        return correlationService;
    }

    List<CompilerExtensionFactory> getExtensionFactories() {
        return extensionFactories;
    }
}
