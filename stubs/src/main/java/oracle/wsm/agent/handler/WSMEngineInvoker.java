// Stand-in for the web-service policy manager's agent engine (oracle.wsm.agent.handler), its advertisement
// side: set up with a service's policy references (resolved in the policy manager's repository of policy
// files), it advertises the policies in the WSDL of the service's port. Standard advertisement inlines
// each policy (its WS-Policy document, with a wsu:Id made of its name) in the WSDL's definitions and
// refers to it from the port's binding with a wsp:PolicyReference to "#id"; the policy manager's own
// form refers to the policies by name (orawsp:PolicyReference URI="name") without inlining them. No
// identity (certificate) is advertised: the stand-in has no keystore of its own.
// Its enforcement side checks a request against the policies a service's references name: of the
// policies' assertions it enforces the username token (sec:wss-username-token): the request's
// wsse:Security header must hold a wsse:UsernameToken whose user and password are those of a user of
// the server's realm (the default authenticator); the subject of that user is handed back in the
// message context's properties. Other assertions are not enforced by the stand-in.
package oracle.wsm.agent.handler;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import oracle.wsm.common.sdk.WSMAdvertisementContext;
import oracle.wsm.common.sdk.WSMException;
import oracle.wsm.common.sdk.WSMInitializationContext;
import oracle.security.jps.internal.core.principals.JpsGenericUserImpl;
import oracle.wsm.policy.model.IAssertion;
import oracle.wsm.policy.model.ICompositeAssertion;
import oracle.wsm.security.policy.scenario.WssUsernameTokenScenario;
import weblogic.security.providers.authentication.DefaultAuthenticatorImpl;
import oracle.wsm.policy.constants.PolicyConstants;
import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.IPolicyReference;
import oracle.wsm.policy.util.PolicySerializerDeSerializerFactory;
import oracle.wsm.policymanager.PolicyManagerException;
import oracle.wsm.policymanager.PolicyRepository;

public class WSMEngineInvoker {
    private WSMInitializationContext init;
    private final List<IPolicy> policies = new ArrayList<IPolicy>();

    /** Resolves the policy references of the context; a policy that does not exist is an error. */
    public void initAdvertisementEngine(WSMInitializationContext context) throws PolicyManagerException {
        List<IPolicy> resolved = new ArrayList<IPolicy>();
        for (IPolicyReference ref : context.getPolicyReferences()) {
            IPolicy p = PolicyRepository.getInstance().getPolicy(ref.getURI());
            if (p == null) {
                throw new PolicyManagerException("The policy " + ref.getURI() + " does not exist");
            }
            resolved.add(p);
        }
        init = context;
        policies.clear();
        policies.addAll(resolved);
    }

    public void advertiseStandardWSPolicies(WSMAdvertisementContext context) throws PolicyManagerException {
        Definition def = context.getWsdlDefinition();
        Binding binding = binding(def);
        int version = "1.5".equals(context.getProperty("wsp")) ? 2 : 1;
        for (IPolicy p : policies) {
            Element policy = policyElement(p, version);
            String id = p.getPolicyName().replaceAll("[^A-Za-z0-9_.-]", "_");
            policy.setAttributeNS(PolicyConstants.WSU_NS, "wsu:Id", id);
            UnknownExtensibilityElement inline = new UnknownExtensibilityElement();
            inline.setElement(policy);
            inline.setElementType(new QName(policy.getNamespaceURI(), policy.getLocalName()));
            def.addExtensibilityElement(inline);
            Element ref = policy.getOwnerDocument().createElementNS(policy.getNamespaceURI(), "wsp:PolicyReference");
            ref.setAttribute("URI", "#" + id);
            binding.addExtensibilityElement(unknown(ref));
        }
    }

    public void advertiseOracleWSPolicies(WSMAdvertisementContext context) throws PolicyManagerException {
        Binding binding = binding(context.getWsdlDefinition());
        for (IPolicy p : policies) {
            try {
                Document d = builder();
                Element ref = d.createElementNS(PolicyConstants.ORAWSP_NS, "orawsp:PolicyReference");
                ref.setAttribute("URI", p.getPolicyName());
                binding.addExtensibilityElement(unknown(ref));
            } catch (Exception e) {
                throw new PolicyManagerException("The policy " + p.getPolicyName() + " cannot be advertised: " + e.getMessage(), e);
            }
        }
    }

    private static UnknownExtensibilityElement unknown(Element e) {
        UnknownExtensibilityElement u = new UnknownExtensibilityElement();
        u.setElement(e);
        u.setElementType(new QName(e.getNamespaceURI(), e.getLocalName()));
        return u;
    }

    /** The binding of the port the engine was set up for (the resource pattern's port of its WSDL service). */
    private Binding binding(Definition def) throws PolicyManagerException {
        if (init == null) {
            throw new PolicyManagerException("The advertisement engine is not set up");
        }
        Service service = def.getService(init.getServiceQName());
        String portName = init.getResourcePattern() == null ? null : init.getResourcePattern().getTerms().get("port");
        Port port = service == null || portName == null ? null : service.getPort(portName);
        if (port == null || port.getBinding() == null) {
            throw new PolicyManagerException("The WSDL has no port " + portName + " of the service " + init.getServiceQName());
        }
        return port.getBinding();
    }

    private static Element policyElement(IPolicy p, int version) throws PolicyManagerException {
        try {
            StringWriter w = new StringWriter();
            PolicySerializerDeSerializerFactory.getPolicyWriter(version).writePolicy(p, w);
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return f.newDocumentBuilder().parse(new InputSource(new StringReader(w.toString()))).getDocumentElement();
        } catch (Exception e) {
            throw new PolicyManagerException("The policy " + p.getPolicyName() + " cannot be written: " + e.getMessage(), e);
        }
    }

    private static Document builder() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().newDocument();
    }

    private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    private static final QName ENFORCED = new QName("urn:oracle:wsm:policy", "Enforced");

    /**
     * Enforces the referenced policies on a request. The subject of the authenticated user goes
     * into the properties under "oracle.integration.platform.common.subject"; the wsse:Security
     * header, once read, is added to the list of processed headers the properties may hold under
     * "oracle.integration.platform.request.processed.headers".
     *
     * @throws WSMException when a policy does not exist or the request does not meet one
     */
    @SuppressWarnings("unchecked")
    public void processRequest(List<IPolicyReference> refs, Map<String, Object> props, SOAPMessage message)
        throws WSMException {
        for (IPolicyReference ref : refs) {
            IPolicy p;
            try {
                p = PolicyRepository.getInstance().getPolicy(ref.getURI());
            } catch (PolicyManagerException e) {
                throw new WSMException(e.getMessage(), e);
            }
            if (p == null) {
                throw new WSMException("The policy " + ref.getURI() + " does not exist");
            }
            if (!requiresUsernameToken(p.getAssertions())) {
                continue;
            }
            String[] token = usernameToken(message);
            if (token == null) {
                throw new WSMException("The policy " + p.getPolicyName() + " requires a wsse:UsernameToken in a wsse:Security header");
            }
            if (!DefaultAuthenticatorImpl.getInstance().authenticate(token[0], token[1])) {
                throw new WSMException("The username token of " + token[0] + " could not be authenticated");
            }
            Subject subject = new Subject();
            subject.getPrincipals().add(new JpsGenericUserImpl(token[0]));
            props.put("oracle.integration.platform.common.subject", subject);
            Object processed = props.get("oracle.integration.platform.request.processed.headers");
            if (processed instanceof List) {
                ((List<QName>) processed).add(new QName(WSSE, "Security"));
            }
        }
    }

    private static boolean requiresUsernameToken(List<IAssertion> assertions) {
        if (assertions == null) {
            return false;
        }
        for (IAssertion a : assertions) {
            if (WssUsernameTokenScenario.qname.equals(a.getQName()) && !"false".equalsIgnoreCase(a.getAttribute(ENFORCED))) {
                return true;
            }
            if (a instanceof ICompositeAssertion && requiresUsernameToken(((ICompositeAssertion) a).getAssertions())) {
                return true;
            }
        }
        return false;
    }

    /** The user and password of the message's username token; null when it has none. */
    private static String[] usernameToken(SOAPMessage message) throws WSMException {
        SOAPHeader header;
        try {
            header = message == null ? null : message.getSOAPHeader();
        } catch (SOAPException e) {
            throw new WSMException("The request is no SOAP message: " + e.getMessage(), e);
        }
        if (header == null) {
            return null;
        }
        org.w3c.dom.NodeList tokens = header.getElementsByTagNameNS(WSSE, "UsernameToken");
        if (tokens.getLength() == 0) {
            return null;
        }
        Element token = (Element) tokens.item(0);
        return new String[] { text(token, "Username"), text(token, "Password") };
    }

    private static String text(Element parent, String name) {
        org.w3c.dom.NodeList l = parent.getElementsByTagNameNS(WSSE, name);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }
}
