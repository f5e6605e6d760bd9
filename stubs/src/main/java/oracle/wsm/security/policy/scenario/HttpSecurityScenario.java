// Stand-in for the web-service policy manager's security scenarios (oracle.wsm.security.policy.scenario):
// the assertion of the scenario, by its element name in policies. An http-security assertion of a policy
// file is read as this scenario, its settings (the authentication header, whether TLS is required) from
// the assertion's child elements.
package oracle.wsm.security.policy.scenario;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

import oracle.wsm.policy.model.IAssertionBindings;
import oracle.wsm.policy.model.ISimpleOracleAssertion;
import oracle.wsm.security.policy.schema.HttpSecurityJaxbElem;

public class HttpSecurityScenario implements ISimpleOracleAssertion {
    public static final QName qname = new QName(oracle.wsm.security.policy.scenario.util.ScenarioUtils.SECURITY_NS, "http-security", "sec");

    private final ISimpleOracleAssertion assertion;
    private final HttpSecurityJaxbElem settings;

    /** The scenario of the assertion read from the element. */
    public HttpSecurityScenario(ISimpleOracleAssertion assertion, Element element) {
        this.assertion = assertion;
        this.settings = new HttpSecurityJaxbElem(element);
    }

    public HttpSecurityJaxbElem getAssertionObject() {
        return settings;
    }

    public QName getQName() {
        return assertion.getQName();
    }

    public String getAttribute(QName name) {
        return assertion.getAttribute(name);
    }

    public boolean isEnforced() {
        return assertion.isEnforced();
    }

    public IAssertionBindings getBindings() {
        return assertion.getBindings();
    }

    public String toString() {
        return assertion.toString();
    }
}
