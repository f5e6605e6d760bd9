// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): the callback of an
// asynchronous call.
package weblogic.wtc.jatmi;

public interface TpacallAsyncReply {
    void success(ApplicationToMonitorInterface atmi, CallDescriptor cd, Reply reply);

    void failure(ApplicationToMonitorInterface atmi, CallDescriptor cd, TPException e);
}
