// Stand-in for the web-service policy manager's API (oracle.wsm.policymanager): the services of the
// policy manager over its repository of policy files ({@link PolicyRepository}); local and remote
// modes reach the same repository. Attachments are checked for: policies that do not exist, that
// are disabled, that do not attach to the subject's type, and several policies whose assertions
// have the same category (e.g. two kinds of authentication). A client policy is compatible with a
// service policy the WSDL advertises when it attaches to clients and has the same category and the
// same assertions.
package oracle.wsm.policymanager;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.security.auth.Subject;
import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import oracle.wsm.policy.constants.PolicyConstants;
import oracle.wsm.policy.model.IAssertion;
import oracle.wsm.policy.model.ICompositeAssertion;
import oracle.wsm.policy.model.INestedAssertion;
import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.IPolicyReference;
import oracle.wsm.policy.model.IPolicySubject;
import oracle.wsm.policy.model.ISimpleAssertion;
import oracle.wsm.policy.validation.IValidationError;

public final class PolicyManagerFactory {
    /** Whether the policy manager runs in this process or is reached remotely. */
    public enum PM_MODE_ENUM { local, remote }

    private PolicyManagerFactory() {
    }

    /**
     * The mode, properties and subject are ignored in this stub: each call returns a new service
     * over the one shared repository of policy files, whereas the real factory uses them to choose
     * and set up its connection to a local or remote policy manager.
     */
    public static IQueryService createQueryService(PM_MODE_ENUM mode, Map<String, Object> properties, Subject subject) {
        return new QueryService();
    }

    public static IPolicyService createPolicyService(PM_MODE_ENUM mode, Map<String, Object> properties, Subject subject) {
        return new PolicyService();
    }

    private static final class Error implements IValidationError {
        private final String code;
        private final String message;

        Error(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getErrorCode() {
            return code;
        }

        public String getErrorMessage() {
            return message;
        }

        public String toString() {
            return code + ": " + message;
        }
    }

    private static boolean attachesTo(IPolicy p, String type) {
        List<String> valid = p.getValidAttachToValues();
        return type == null || valid.isEmpty() || valid.contains(type) || valid.contains("generic") || valid.contains("any");
    }

    /** The simple assertions of the assertions, at any depth. */
    private static void leaves(List<IAssertion> assertions, List<IAssertion> into) {
        if (assertions == null) {
            return;
        }
        for (IAssertion a : assertions) {
            if (a instanceof ICompositeAssertion) {
                leaves(((ICompositeAssertion) a).getAssertions(), into);
            } else if (a instanceof INestedAssertion) {
                into.add(a);
                leaves(((INestedAssertion) a).getAssertions(), into);
            } else {
                into.add(a);
            }
        }
    }

    private static Set<String> assertionNames(IPolicy p) {
        List<IAssertion> l = new ArrayList<IAssertion>();
        leaves(p.getAssertions(), l);
        Set<String> names = new TreeSet<String>();
        for (IAssertion a : l) {
            names.add(a.getQName().getNamespaceURI() + " " + a.getQName().getLocalPart());
        }
        return names;
    }

    private static final class QueryService implements IQueryService {
        private final PolicyRepository repository = PolicyRepository.getInstance();

        public List<IPolicy> getPolicies(String version) throws PolicyManagerException {
            return repository.getPolicies();
        }

        public List<IPolicy> getPoliciesByCategory(String version, String category) throws PolicyManagerException {
            List<IPolicy> l = new ArrayList<IPolicy>();
            for (IPolicy p : repository.getPolicies()) {
                if (category == null || category.equalsIgnoreCase(p.getCategory())) {
                    l.add(p);
                }
            }
            return l;
        }

        public List<IPolicy> getPoliciesByCategoryAndAttachTo(String version, String category, List<String> attachTo)
            throws PolicyManagerException {
            List<IPolicy> l = new ArrayList<IPolicy>();
            for (IPolicy p : getPoliciesByCategory(version, category)) {
                for (String a : attachTo) {
                    if (p.getValidAttachToValues().contains(a)) {
                        l.add(p);
                        break;
                    }
                }
            }
            return l;
        }

        public List<IPolicy> getPoliciesByAttachTo(String version, List<String> attachTo) throws PolicyManagerException {
            return getPoliciesByCategoryAndAttachTo(version, null, attachTo);
        }

        public IPolicy getPolicy(String name) throws PolicyManagerException {
            return repository.getPolicy(name);
        }

        public Map<IPolicySubject, List<IValidationError>> validatePolicySubjects(
            Map<IPolicySubject, List<IPolicyReference>> subjects) throws PolicyManagerException {
            Map<IPolicySubject, List<IValidationError>> result = new LinkedHashMap<IPolicySubject, List<IValidationError>>();
            for (Map.Entry<IPolicySubject, List<IPolicyReference>> e : subjects.entrySet()) {
                List<IValidationError> errors = new ArrayList<IValidationError>();
                Map<String, String> categories = new LinkedHashMap<String, String>();
                for (IPolicyReference ref : e.getValue()) {
                    IPolicy p = repository.getPolicy(ref.getURI());
                    if (p == null) {
                        errors.add(new Error("POLICY-NOT-FOUND", "The policy " + ref.getURI() + " does not exist"));
                        continue;
                    }
                    if (!p.isEnabled()) {
                        errors.add(new Error("POLICY-DISABLED", "The policy " + ref.getURI() + " is disabled"));
                    }
                    if (!attachesTo(p, e.getKey().getSubjectType())) {
                        errors.add(new Error("POLICY-ATTACH-MISMATCH", "The policy " + ref.getURI() + " attaches to "
                            + p.getAttachTo() + ", not to " + e.getKey().getSubjectType()));
                    }
                    List<IAssertion> l = new ArrayList<IAssertion>();
                    leaves(p.getAssertions(), l);
                    Set<String> mine = new HashSet<String>();
                    for (IAssertion a : l) {
                        String c = a.getAttribute(ISimpleAssertion.categoryAttrQName);
                        if (c != null && mine.add(c)) {
                            String other = categories.put(c, p.getPolicyName());
                            if (other != null) {
                                errors.add(new Error("POLICY-DUPLICATE-CATEGORY", "The policies " + other + " and "
                                    + p.getPolicyName() + " both have assertions of the category " + c));
                            }
                        }
                    }
                }
                result.put(e.getKey(), errors);
            }
            return result;
        }
    }

    private static final class PolicyService implements IPolicyService {
        public Map<String, List<IPolicy>> getCompatibleClientPolicies(Definition wsdl, QName service, String port)
            throws PolicyManagerException {
            try {
                StringWriter sw = new StringWriter();
                WSDLFactory.newInstance().newWSDLWriter().writeWSDL(wsdl, sw);
                return getCompatibleClientPolicies(sw.toString(), service, port);
            } catch (PolicyManagerException e) {
                throw e;
            } catch (Exception e) {
                throw new PolicyManagerException("The WSDL cannot be read: " + e.getMessage(), e);
            }
        }

        public Map<String, List<IPolicy>> getCompatibleClientPolicies(String wsdl, QName service, String port)
            throws PolicyManagerException {
            Set<String> advertised = new TreeSet<String>();
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document d = f.newDocumentBuilder().parse(new InputSource(new StringReader(wsdl)));
                NodeList refs = d.getElementsByTagNameNS(PolicyConstants.WSP_NS, "PolicyReference");
                for (int i = 0; i < refs.getLength(); i++) {
                    String uri = ((Element) refs.item(i)).getAttribute("URI");
                    if (uri.startsWith("#")) {
                        uri = uri.substring(1);
                    }
                    if (uri.length() > 0) {
                        advertised.add(uri);
                    }
                }
                NodeList inline = d.getElementsByTagNameNS(PolicyConstants.WSP_NS, "Policy");
                for (int i = 0; i < inline.getLength(); i++) {
                    Element p = (Element) inline.item(i);
                    String name = p.getAttributeNS(PolicyConstants.ORAWSP_NS, "name");
                    if (name.length() == 0) {
                        name = p.getAttributeNS(PolicyConstants.WSU_NS, "Id");
                    }
                    if (name.length() > 0) {
                        advertised.add(name);
                    }
                }
            } catch (Exception e) {
                throw new PolicyManagerException("The WSDL cannot be read: " + e.getMessage(), e);
            }
            PolicyRepository repository = PolicyRepository.getInstance();
            Map<String, List<IPolicy>> result = new LinkedHashMap<String, List<IPolicy>>();
            for (String name : advertised) {
                IPolicy server = repository.getPolicy(name);
                if (server == null) {
                    continue;
                }
                List<IPolicy> clients = new ArrayList<IPolicy>();
                Set<String> assertions = assertionNames(server);
                for (IPolicy p : repository.getPolicies()) {
                    if (p != server && p.getValidAttachToValues().contains("binding.client")
                        && String.valueOf(server.getCategory()).equals(String.valueOf(p.getCategory()))
                        && assertions.equals(assertionNames(p))) {
                        clients.add(p);
                    }
                }
                result.put(server.getPolicyName(), clients);
            }
            return result;
        }
    }
}
