// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): what policies
// are attached to: a named subject of a type ("binding.server", "binding.client"...).
package oracle.wsm.policy.model;

public interface IPolicySubject {
    String getName();

    String getSubjectType();

    void setSubjectType(String type);
}
