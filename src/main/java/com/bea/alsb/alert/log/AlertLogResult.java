package com.bea.alsb.alert.log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class wraps the result of query against the alert store.
 * It contains the return value and meta information.
 * @param <T> type of the return value
 */
public final class AlertLogResult<T> implements Serializable{
    /**
     * Both server collections start empty and are never null; the result itself may be null.
     */
    public AlertLogResult(T result) {
        this.result = result;
        this.unavailableServers = new HashSet<String>();
        this.failedServers = new HashMap<String, Throwable>();
    }

    public AlertLogResult() {
        this(null);
    }
    
    public T getResult() {
        return result;
    }

    public Set<String> getUnavailableServers() {
        return unavailableServers;
    }

    public Map<String, Throwable> getFailedServers() {
        return failedServers;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Adding the same server twice has no effect.
     */
    public void addToUnavailableServers(final String server) {
        this.unavailableServers.add(server);
    }

    /**
     * A second failure for the same server replaces the earlier throwable.
     */
    public void addToFailedServers(final String server, final Throwable throwable) {
        this.failedServers.put(server, throwable);
    }

    private T result;
    private final Set<String> unavailableServers;
    private final Map<String, Throwable> failedServers;
}
