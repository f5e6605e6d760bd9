// Stand-in for the web-service policy manager's constants (oracle.wsm.policy.constants): the
// namespaces of policies and the categories of policies.
package oracle.wsm.policy.constants;

import javax.xml.namespace.QName;

public final class PolicyConstants {
    /** WS-Policy 1.2 (2004/09), the namespace of the policies' wsp:Policy, wsp:All, wsp:ExactlyOne. */
    public static final String WSP_NS = "http://schemas.xmlsoap.org/ws/2004/09/policy";
    /** The namespace of the policy manager's attributes and configuration elements in its policies. */
    public static final String ORAWSP_NS = "urn:oracle:wsm:policy";
    /** WS-Security utility, the namespace of wsu:Id. */
    public static final String WSU_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";

    /** The categories of policies. */
    public enum CATEGORIES_ENUM { security, wsrm, addressing, mtom, management, wsp }

    public static final class QNames {
        /** The assertion of the policy manager's message logging policy. */
        public static final QName ORALGP_LoggingPolicyQName = new QName("http://schemas.oracle.com/ws/2006/01/loggingpolicy", "Logging", "oralgp");
        public static final QName WSP_PolicyQName = new QName(WSP_NS, "Policy", "wsp");
        public static final QName WSP_PolicyReferenceQName = new QName(WSP_NS, "PolicyReference", "wsp");
        public static final QName WSP_AllQName = new QName(WSP_NS, "All", "wsp");
        public static final QName WSP_ExactlyOneQName = new QName(WSP_NS, "ExactlyOne", "wsp");

        private QNames() {
        }
    }

    private PolicyConstants() {
    }
}
