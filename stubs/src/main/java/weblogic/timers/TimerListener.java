// Stand-in for the application server's timer callback (weblogic.timers).
package weblogic.timers;

public interface TimerListener {
    void timerExpired(Timer timer);
}
