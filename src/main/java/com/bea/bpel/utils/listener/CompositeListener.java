/*
 * Fans each process step event out to a fixed list of listeners, one after another on the caller's
 * thread.
 */
package com.bea.bpel.utils.listener;

import com.bea.bpel.listener.ProcessStepListener;
import com.bea.bpel.listener.event.ProcessStepEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each event to several listeners, in list order.
 */
public class CompositeListener implements ProcessStepListener {
    private final List<ProcessStepListener> listeners;

    public CompositeListener(List<ProcessStepListener> listeners) {
        // Copied, so later changes to the caller's list do not reach this listener.
        this.listeners = new ArrayList<ProcessStepListener>(listeners);
    }

    public void onEvent(ProcessStepEvent event) {
        for (ProcessStepListener listener : listeners) {
            // An exception from one listener ends the loop, and the later listeners miss that
            // event.
            listener.onEvent(event);
        }
    }
}
