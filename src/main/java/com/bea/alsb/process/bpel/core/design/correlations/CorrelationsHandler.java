/*
 * Watches the correlations of one communication activity and notifies registered listeners when
 * they change. The activity's communication listener reports correlations added, removed or
 * changed. Each report reruns getCorrelations, which detaches the per-correlation listener from
 * the correlations it tracked, attaches it to the current ones, and then notifies every listener.
 * A property change on any tracked correlation is passed straight on to the listeners.
 * Per-correlation tracking starts only after the first call to getCorrelations, whether a caller
 * makes it or a communication event triggers it.
 */
package com.bea.alsb.process.bpel.core.design.correlations;

import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.events.ICommunicationListener;
import com.bea.alsb.process.bpel.core.internal.design.activities.pick.OnMessage;
import com.bea.alsb.process.bpel.core.internal.design.correlations.Correlations;
import com.bea.alsb.process.bpel.core.internal.design.handler.eventhandler.OnEvent;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Provides a convenience class to monitor a communication activity for changes in associated correlations 
 */
public class CorrelationsHandler {

    public interface Listener {
        void correlationsChanged();
    }

    private ICommunication mActivity = null;
    private List<Listener> mListeners = null;
    /**
     * Correlations that currently carry mCorrelationListener, kept so that cleanup can detach
     * exactly those correlations.
     */
    private List<ICorrelation> mCorrelationsListenedTo = null;

    private ICommunicationListener mCommunicationListener;
    private IProcessModelObjectListener mCorrelationListener;

    /**
     * Every list and listener is created here, so no method ever finds these fields null. The
     * communication listener is registered on an activity that reports correlation changes.
     */
    public CorrelationsHandler(ICommunication activity) {
        mActivity = activity;
        mListeners = new ArrayList<Listener>();
        mCorrelationsListenedTo = new ArrayList<ICorrelation>();
        mCommunicationListener = new MyCommunicationListener();
        mCorrelationListener = new MyCorrelationListener();
        // Only OnMessage and OnEvent activities receive the communication listener; for any other
        // ICommunication, a change is reported only when a tracked correlation fires a property
        // change.
        if (activity instanceof OnMessage)
            ((OnMessage) activity).addCommunicationListener(mCommunicationListener);
        else if (activity instanceof OnEvent)
            ((OnEvent) activity).addCommunicationListener(mCommunicationListener);
    }
    
    public synchronized void cleanup() {
        // Detaching before the clear leaves no correlation holding the listener after the list has
        // forgotten it.
        for (ICorrelation corr : mCorrelationsListenedTo)
            corr.removeProcessModelObjectListener(mCorrelationListener);
        mCorrelationsListenedTo.clear();
    }

    public synchronized List<? extends ICorrelation> getCorrelations() {
        // Without this clear, a second call would add each correlation to mCorrelationsListenedTo
        // again and call addProcessModelObjectListener on it twice.
        cleanup();
        Correlations container = mActivity.getFirstChild(Correlations.class);
        // When the activity has no Correlations child, the method returns null rather than an
        // empty list, and nothing stays tracked.
        List<? extends ICorrelation> correlations = container != null ? container.getCorrelations() : null;
        if (correlations != null) {
            for (ICorrelation corr : correlations) {
                corr.addProcessModelObjectListener(mCorrelationListener);
                mCorrelationsListenedTo.add(corr);
            }
            return correlations;
        }
        return null;
    }

    /**
     * These two are not synchronized; notifications iterate over a copy, so a listener may add or
     * remove listeners from inside correlationsChanged.
     */
    public void addListener(Listener listener)    { mListeners.add(listener); }
    public void removeListener(Listener listener) { mListeners.remove(listener); }

    /**
     * All three callbacks do the same work: they re-sync the tracked correlations and then notify
     * the listeners.
     */
    private class MyCommunicationListener implements ICommunicationListener {
        public void correlationAdded(ICorrelation correlation) {
            // This runs before notifying, so that a newly added correlation already carries
            // mCorrelationListener and a removed one no longer does.
            getCorrelations();
            for (Listener listener : new ArrayList<Listener>(mListeners))
                listener.correlationsChanged();
        }

        public void correlationRemoved(ICorrelation correlation) {
            getCorrelations();
            for (Listener listener : new ArrayList<Listener>(mListeners))
                listener.correlationsChanged();
        }

        @Override
        public void correlationsChanged() {
            getCorrelations();
            for (Listener listener : new ArrayList<Listener>(mListeners))
                listener.correlationsChanged();
        }
    }

    private class MyCorrelationListener implements IProcessModelObjectListener {
        /**
         * This forwards the change without re-syncing the tracked list.
         */
        public void propertyChanged(ProcessObjectPropertyChangeEvent event) {
            for (Listener listener : new ArrayList<Listener>(mListeners))
                listener.correlationsChanged();
        }

        // not used
        public void childInserted(IProcessModelObject parent, IProcessModelObject child, IProcessModelObject insertBefore) { }
        public void childRemoved(IProcessModelObject parent, IProcessModelObject child) { }
        public void childReplaced(IProcessModelObject parent, IProcessModelObject oldObject, IProcessModelObject newObject) { }
    }
}
