package com.bea.bpel.state;

/**
 * Keeps the state of running instances by their ID, so that later requests find them.
 */
public interface StateService {
    void save(String processInstanceID, Object state);

    /** The saved state, or null. */
    Object load(String processInstanceID);

    void remove(String processInstanceID);
}
