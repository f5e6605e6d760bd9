// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): the version of
// a policy.
package oracle.wsm.policy.model;

public interface IVersionInfo {
    double getVersion();
}
