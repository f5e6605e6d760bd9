// Stand-in for the web-service policy manager's agent SDK (oracle.wsm.common.sdk): the transport a
// message came over, as the agent sees it (its kind and its headers).
package oracle.wsm.common.sdk;

public interface ITransportContext {
    enum TYPE { http, jms, sb }

    TYPE getType();

    String getHeader(String headerName);
}
