/*
 * Maps each process to its correlation keys and each key to the instance ID that holds it.
 * Register claims a key for an instance unless another instance already holds it, find returns the
 * holder, and remove frees every key one instance holds. Every method synchronizes on the service,
 * because the maps inside are plain HashMaps.
 */
package com.bea.bpel.services.correlation;

import com.bea.bpel.ProcessReference;
import com.bea.bpel.correlation.CorrelationService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Correlation keys held in memory, lost when the process (the JVM) ends.
 */
public class InMemoryCorrelationService implements CorrelationService {
    private final Map<ProcessReference, Map<String, String>> keys = new HashMap<ProcessReference, Map<String, String>>();

    public synchronized boolean register(ProcessReference process, String key, String processInstanceID) {
        Map<String, String> processKeys = keys.get(process);
        if (processKeys == null) {
            processKeys = new HashMap<String, String>();
            keys.put(process, processKeys);
        }
        String holder = processKeys.get(key);
        // The holder registering the same key again still succeeds. With key k held by a,
        // registering k for b returns false, and registering it for a returns true.
        if (holder != null && !holder.equals(processInstanceID)) {
            return false;
        }
        processKeys.put(key, processInstanceID);
        return true;
    }

    public synchronized String find(ProcessReference process, String key) {
        Map<String, String> processKeys = keys.get(process);
        return processKeys == null ? null : processKeys.get(key);
    }

    public synchronized void remove(ProcessReference process, String processInstanceID) {
        Map<String, String> processKeys = keys.get(process);
        if (processKeys == null) {
            return;
        }
        for (Iterator<String> it = processKeys.values().iterator(); it.hasNext();) {
            if (it.next().equals(processInstanceID)) {
                // Removing through the iterator lets entries go while the values are being
                // traversed.
                it.remove();
            }
        }
        if (processKeys.isEmpty()) {
            // A process with no keys left is dropped, so the outer map does not keep empty
            // entries.
            keys.remove(process);
        }
    }
}
