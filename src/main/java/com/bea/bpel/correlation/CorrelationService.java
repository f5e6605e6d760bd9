package com.bea.bpel.correlation;

import com.bea.bpel.ProcessReference;

/**
 * Finds the instance a message belongs to by the values of a correlation set. A key is the name of the
 * correlation set together with the values of its properties, as the engine writes it.
 */
public interface CorrelationService {
    /** The instance takes the key; a key already held by another instance of the process is refused. */
    boolean register(ProcessReference process, String key, String processInstanceID);

    /** The instance holding the key, or null. */
    String find(ProcessReference process, String key);

    /** Releases every key the instance holds. */
    void remove(ProcessReference process, String processInstanceID);
}
