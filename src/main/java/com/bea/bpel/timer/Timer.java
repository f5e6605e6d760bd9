package com.bea.bpel.timer;

/**
 * A timer set through the timer service.
 */
public interface Timer {
    String getID();

    boolean isRepeating();

    /** Stops the timer; false when it had already fired its last time or was cancelled. */
    boolean cancel();
}
