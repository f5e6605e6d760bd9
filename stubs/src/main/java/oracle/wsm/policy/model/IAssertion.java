// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model): an assertion
// of a policy: its element name and attributes.
package oracle.wsm.policy.model;

import javax.xml.namespace.QName;

public interface IAssertion {
    QName getQName();

    /** The value of the assertion's attribute; null when it has none. */
    String getAttribute(QName name);
}
