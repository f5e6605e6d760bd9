// Stand-in for the application server's Tuxedo connector (weblogic.wtc.jatmi): the handle of an
// asynchronous call, which tpcancel takes.
package weblogic.wtc.jatmi;

public interface CallDescriptor {
}
