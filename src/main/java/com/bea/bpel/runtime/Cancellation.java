package com.bea.bpel.runtime;

/**
 * Tells the activities of a branch to stop; a branch also stops when any enclosing branch is told to.
 */
final class Cancellation {
    private final Cancellation parent;
    private volatile String reason;

    Cancellation(Cancellation parent) {
        this.parent = parent;
    }

    void cancel(String reason) {
        if (this.reason == null) {
            this.reason = reason;
        }
    }

    String getReason() {
        for (Cancellation c = this; c != null; c = c.parent) {
            if (c.reason != null) {
                return c.reason;
            }
        }
        return null;
    }
}
