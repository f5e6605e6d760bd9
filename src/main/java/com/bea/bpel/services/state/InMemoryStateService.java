/*
 * Keeps instance state in a concurrent map keyed by instance ID. Saving replaces any earlier state
 * for that ID, loading an unknown ID gives null, and ConcurrentHashMap takes no null keys or
 * values, so a null ID or state makes put throw NullPointerException.
 */
package com.bea.bpel.services.state;

import com.bea.bpel.state.StateService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Instance state held in memory, lost when the JVM ends.
 */
public class InMemoryStateService implements StateService {
    private final Map<String, Object> states = new ConcurrentHashMap<String, Object>();

    public void save(String processInstanceID, Object state) {
        states.put(processInstanceID, state);
    }

    public Object load(String processInstanceID) {
        return states.get(processInstanceID);
    }

    public void remove(String processInstanceID) {
        states.remove(processInstanceID);
    }
}
