// Stand-in for the web-service policy manager's agent SDK (oracle.wsm.common.sdk): the side an agent
// works on.
package oracle.wsm.common.sdk;

public interface IMessageContext {
    enum AgentTypeEnum { service, client }
}
