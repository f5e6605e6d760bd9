// Stand-in for the web-service policy manager's policy model (oracle.wsm.policy.model.impl): a
// policy read from its XML document, a wsp:Policy whose attributes of the policy manager's
// namespace give its name (orawsp:name, else wsu:Id), display name, description, category,
// attachTo, status and version; wsp:All and wsp:ExactlyOne are composite assertions, a child
// wsp:Policy of an assertion nests assertions, and an assertion's orawsp:bindings hold its
// configurations (orawsp:Config, orawsp:PropertySet, orawsp:Property with orawsp:Value and
// orawsp:DefaultValue).
package oracle.wsm.policy.model.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import oracle.wsm.policy.constants.PolicyConstants;
import oracle.wsm.policy.model.IAndCompositeAssertion;
import oracle.wsm.policy.model.IAssertion;
import oracle.wsm.policy.model.IAssertionBindings;
import oracle.wsm.policy.model.IConfig;
import oracle.wsm.policy.model.INestedAssertion;
import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.IProperty;
import oracle.wsm.policy.model.ISimpleOracleAssertion;
import oracle.wsm.policy.model.IVersionInfo;
import oracle.wsm.policy.model.IXorCompositeAssertion;

/**
 * Builds a policy tree from the DOM in the constructor, which rejects a root that is not
 * wsp:Policy or that has neither orawsp:name nor wsu:Id, and treats empty attributes as absent;
 * status is disabled only for "disabled" in any case, and version defaults to 1.0. children()
 * turns each child element except orawsp:bindings into an assertion, testing in order for All,
 * ExactlyOne (an And subtype), any wsp:Policy child (Nested), the HTTP security scenario QName,
 * and otherwise Simple. In Simple the last bindings child wins, isEnforced is true unless Enforced
 * parses false, and contentType defaults to optional. Only subjectCount changes after
 * construction.
 */
public class XmlPolicy implements IPolicy {
    private static final String O = PolicyConstants.ORAWSP_NS;
    private static final String WSP = PolicyConstants.WSP_NS;

    private final String text;
    private final String name;
    private final String id;
    private final String displayName;
    private final String description;
    private final String category;
    private final String attachTo;
    private final STATUS status;
    private final double version;
    private final List<IAssertion> assertions;
    private volatile int subjectCount;

    /** The policy of the document element; text is the document as written. */
    public XmlPolicy(Element policy, String text) {
        if (!WSP.equals(policy.getNamespaceURI()) || !"Policy".equals(policy.getLocalName())) {
            throw new IllegalArgumentException("Not a wsp:Policy: {" + policy.getNamespaceURI() + "}" + policy.getLocalName());
        }
        this.text = text;
        String wsuId = attr(policy, PolicyConstants.WSU_NS, "Id");
        String n = attr(policy, O, "name");
        this.name = n != null ? n : wsuId;
        if (name == null) {
            throw new IllegalArgumentException("The policy has no name");
        }
        this.id = wsuId != null ? wsuId : name;
        this.displayName = attr(policy, O, "displayName");
        this.description = attr(policy, O, "description");
        this.category = attr(policy, O, "category");
        this.attachTo = attr(policy, O, "attachTo");
        this.status = "disabled".equalsIgnoreCase(attr(policy, O, "status")) ? STATUS.disabled : STATUS.enabled;
        String v = attr(policy, O, "version");
        this.version = v == null ? 1.0 : Double.parseDouble(v);
        this.assertions = Collections.unmodifiableList(children(policy));
    }

    static String attr(Element e, String ns, String local) {
        String v = e.getAttributeNS(ns, local);
        return v == null || v.length() == 0 ? null : v;
    }

    private static List<Element> elements(Element e) {
        List<Element> l = new ArrayList<Element>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) {
                l.add((Element) c);
            }
        }
        return l;
    }

    private static List<IAssertion> children(Element parent) {
        List<IAssertion> l = new ArrayList<IAssertion>();
        for (Element c : elements(parent)) {
            if (O.equals(c.getNamespaceURI()) && "bindings".equals(c.getLocalName())) {
                continue;
            }
            l.add(assertion(c));
        }
        return l;
    }

    private static IAssertion assertion(Element e) {
        if (WSP.equals(e.getNamespaceURI()) && "All".equals(e.getLocalName())) {
            return new And(e);
        }
        if (WSP.equals(e.getNamespaceURI()) && "ExactlyOne".equals(e.getLocalName())) {
            return new Xor(e);
        }
        for (Element c : elements(e)) {
            if (WSP.equals(c.getNamespaceURI()) && "Policy".equals(c.getLocalName())) {
                return new Nested(e, c);
            }
        }
        if (oracle.wsm.security.policy.scenario.HttpSecurityScenario.qname.getNamespaceURI().equals(e.getNamespaceURI())
            && oracle.wsm.security.policy.scenario.HttpSecurityScenario.qname.getLocalPart().equals(e.getLocalName())) {
            return new oracle.wsm.security.policy.scenario.HttpSecurityScenario(new Simple(e), e);
        }
        return new Simple(e);
    }

    private abstract static class Assertion implements IAssertion {
        private final QName qname;
        private final Map<QName, String> attributes = new LinkedHashMap<QName, String>();

        Assertion(Element e) {
            qname = new QName(e.getNamespaceURI(), e.getLocalName(), e.getPrefix() == null ? "" : e.getPrefix());
            NamedNodeMap m = e.getAttributes();
            for (int i = 0; i < m.getLength(); i++) {
                Attr a = (Attr) m.item(i);
                if (!"http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI())) {
                    attributes.put(new QName(a.getNamespaceURI() == null ? "" : a.getNamespaceURI(),
                        a.getLocalName() != null ? a.getLocalName() : a.getName()), a.getValue());
                }
            }
        }

        public QName getQName() {
            return qname;
        }

        public String getAttribute(QName name) {
            return attributes.get(new QName(name.getNamespaceURI(), name.getLocalPart()));
        }

        public String toString() {
            return qname.toString();
        }
    }

    private static class And extends Assertion implements IAndCompositeAssertion {
        private final List<IAssertion> children;

        And(Element e) {
            super(e);
            children = Collections.unmodifiableList(children(e));
        }

        public List<IAssertion> getAssertions() {
            return children;
        }
    }

    private static final class Xor extends And implements IXorCompositeAssertion {
        Xor(Element e) {
            super(e);
        }
    }

    private static final class Nested extends Assertion implements INestedAssertion {
        private final List<IAssertion> children;

        Nested(Element e, Element policy) {
            super(e);
            children = Collections.unmodifiableList(children(policy));
        }

        public List<IAssertion> getAssertions() {
            return children;
        }
    }

    private static final class Simple extends Assertion implements ISimpleOracleAssertion {
        private final IAssertionBindings bindings;

        Simple(Element e) {
            super(e);
            Element b = null;
            for (Element c : elements(e)) {
                if (O.equals(c.getNamespaceURI()) && "bindings".equals(c.getLocalName())) {
                    b = c;
                }
            }
            if (b == null) {
                bindings = null;
            } else {
                final List<IConfig> configs = new ArrayList<IConfig>();
                for (Element c : elements(b)) {
                    if (O.equals(c.getNamespaceURI()) && "Config".equals(c.getLocalName())) {
                        configs.add(new Config(c));
                    }
                }
                bindings = new IAssertionBindings() {
                    public List<IConfig> getConfigs() {
                        return Collections.unmodifiableList(configs);
                    }
                };
            }
        }

        public boolean isEnforced() {
            String v = getAttribute(enforcedAttrQName);
            return v == null || Boolean.parseBoolean(v.trim());
        }

        public IAssertionBindings getBindings() {
            return bindings;
        }
    }

    private static final class Config implements IConfig {
        private final String name;
        private final List<IProperty> properties = new ArrayList<IProperty>();

        Config(Element e) {
            name = attr(e, O, "name");
            for (Element set : elements(e)) {
                if (O.equals(set.getNamespaceURI()) && "PropertySet".equals(set.getLocalName())) {
                    for (Element p : elements(set)) {
                        if (O.equals(p.getNamespaceURI()) && "Property".equals(p.getLocalName())) {
                            properties.add(new Property(p));
                        }
                    }
                }
            }
        }

        public String getName() {
            return name;
        }

        public List<IProperty> getProperties() {
            return Collections.unmodifiableList(properties);
        }
    }

    private static final class Property implements IProperty {
        private final String name;
        private final String value;
        private final String defaultValue;
        private final String description;
        private final String type;
        private final CONTENT_TYPE_ENUM contentType;
        private final Map<QName, String> attributes = new LinkedHashMap<QName, String>();

        Property(Element e) {
            name = attr(e, O, "name");
            type = attr(e, O, "type");
            String ct = attr(e, O, "contentType");
            contentType = ct == null ? CONTENT_TYPE_ENUM.optional : CONTENT_TYPE_ENUM.valueOf(ct);
            String v = null;
            String d = null;
            String desc = null;
            for (Element c : elements(e)) {
                if (O.equals(c.getNamespaceURI()) && "Value".equals(c.getLocalName())) {
                    v = c.getTextContent();
                } else if (O.equals(c.getNamespaceURI()) && "DefaultValue".equals(c.getLocalName())) {
                    d = c.getTextContent();
                } else if (O.equals(c.getNamespaceURI()) && "Description".equals(c.getLocalName())) {
                    desc = c.getTextContent();
                }
            }
            // a property with no value of its own has its default
            value = v != null ? v : d;
            defaultValue = d;
            description = desc;
            NamedNodeMap m = e.getAttributes();
            for (int i = 0; i < m.getLength(); i++) {
                Attr a = (Attr) m.item(i);
                if (!"http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI())) {
                    attributes.put(new QName(a.getNamespaceURI() == null ? "" : a.getNamespaceURI(),
                        a.getLocalName() != null ? a.getLocalName() : a.getName()), a.getValue());
                }
            }
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public String getDescription() {
            return description;
        }

        public String getType() {
            return type;
        }

        public CONTENT_TYPE_ENUM getContentType() {
            return contentType;
        }

        public Map<QName, String> getAttributes() {
            return Collections.unmodifiableMap(attributes);
        }
    }

    /** The document as written. */
    public String getText() {
        return text;
    }

    public String getPolicyName() {
        return name;
    }

    public String getPolicyId() {
        return id;
    }

    public String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    public String getDisplayName(Locale locale) {
        return getDisplayName();
    }

    public String getDescription(Locale locale) {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getAttachTo() {
        return attachTo;
    }

    public List<String> getValidAttachToValues() {
        return attachTo == null ? Collections.<String>emptyList() : Arrays.asList(attachTo.split("\\s+"));
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    /** Sets how many subjects the policy is attached to. */
    public void setSubjectCount(int count) {
        subjectCount = count;
    }

    public IVersionInfo getVersionInfo() {
        return new IVersionInfo() {
            public double getVersion() {
                return version;
            }
        };
    }

    public STATUS getStatus() {
        return status;
    }

    public boolean isEnabled() {
        return status == STATUS.enabled;
    }

    public List<IAssertion> getAssertions() {
        return assertions;
    }

    public String toString() {
        return name;
    }
}
