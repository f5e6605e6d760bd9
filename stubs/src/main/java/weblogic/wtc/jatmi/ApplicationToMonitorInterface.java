// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): the connection a
// call was made on, as the reply callbacks see it.
package weblogic.wtc.jatmi;

public interface ApplicationToMonitorInterface {
    /** Cancels an outstanding asynchronous call: its reply is not delivered. */
    void tpcancel(CallDescriptor cd, int flags) throws TPException;
}
