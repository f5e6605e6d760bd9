// Stand-in for the web-service policy manager's agent SDK (oracle.wsm.common.sdk): the base of an HTTP
// transport context.
package oracle.wsm.common.sdk;

public abstract class HttpTransportContext implements ITransportContext {
}
