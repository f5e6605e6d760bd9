// Stand-in for the application server's scheduled timer (weblogic.timers).
package weblogic.timers;

public interface Timer {
    /** Stops the timer; returns false when it had already expired or was cancelled. */
    boolean cancel();
}
