/*
 * Builds an in-memory model of one parsed WSDL document and resolves the names its parts refer to.
 * The constructor reads messages, port types, bindings and three kinds of BPEL extension elements
 * into collections kept in document order. resolveReferences must then be called so that each
 * component turns its QNames into objects. A message, port type, binding or property QName in the
 * document's own target namespace is answered from these maps first, and otherwise passed to the
 * type system. Element and type names always go to the type system.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.eclipse.core.resources.IFile;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.TBinding;
import org.xmlsoap.schemas.wsdl.TDefinitions;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * One WSDL document: its messages, port types and bindings, and the partner link types,
 * properties and property aliases declared in it as extension elements. Names in its own target
 * namespace are found in the document; others through the project's type system.
 */
public class WSDLDefinitions extends WSDLObject implements IWSDLDefinitions {

    /**
     * Extension elements are picked out of the definitions' children by exactly these qualified
     * names. Elements in any other namespace are not read.
     */
    static final QName PARTNER_LINK_TYPE = new QName("http://docs.oasis-open.org/wsbpel/2.0/plnktype", "partnerLinkType");
    static final QName PROPERTY = new QName("http://docs.oasis-open.org/wsbpel/2.0/varprop", "property");
    static final QName PROPERTY_ALIAS = new QName("http://docs.oasis-open.org/wsbpel/2.0/varprop", "propertyAlias");

    private final IFile file;
    private final String targetNamespace;
    /**
     * Each map is keyed by local name in document order. When a later component has the same name,
     * it replaces the value of the earlier entry.
     */
    private final Map<String, WSDLMessage> messages = new LinkedHashMap<String, WSDLMessage>();
    private final Map<String, WSDLPortType> portTypes = new LinkedHashMap<String, WSDLPortType>();
    private final Map<String, WSDLBinding> bindings = new LinkedHashMap<String, WSDLBinding>();
    private final Map<String, PartnerLinkType> partnerLinkTypes = new LinkedHashMap<String, PartnerLinkType>();
    private final Map<String, BPELProperty> properties = new LinkedHashMap<String, BPELProperty>();
    /**
     * Aliases have no name of their own, so they are kept in a list and none is dropped.
     */
    private final List<BPELPropertyAlias> propertyAliases = new ArrayList<BPELPropertyAlias>();
    /**
     * True only while resolveReferences is running on this object.
     */
    private boolean resolving;

    public WSDLDefinitions(IFile file, WSDLTypeSystem system, TDefinitions definitions) {
        super(system);
        this.file = file;
        // A missing target namespace becomes the empty string. The namespace checks below can then
        // call equals without a null test, and they match QNames that have no namespace.
        targetNamespace = definitions.getTargetNamespace() == null ? "" : definitions.getTargetNamespace();
        for (TMessage message : definitions.getMessageArray()) {
            messages.put(message.getName(), new WSDLMessage(system, this, message));
        }
        for (TPortType portType : definitions.getPortTypeArray()) {
            portTypes.put(portType.getName(), new WSDLPortType(system, this, portType));
        }
        for (TBinding binding : definitions.getBindingArray()) {
            bindings.put(binding.getName(), new WSDLBinding(system, this, binding));
        }
        for (XmlObject o : definitions.selectChildren(PARTNER_LINK_TYPE)) {
            // Extension children come back as wildcard content, so each is converted to its schema
            // type. One that cannot be converted yields null and is skipped.
            TPartnerLinkType plt = asType(o, TPartnerLinkType.type, TPartnerLinkType.class);
            // Partner link types and properties without a name are dropped, since they are stored
            // by name.
            if (plt != null && plt.getName() != null) {
                partnerLinkTypes.put(plt.getName(), new PartnerLinkType(system, this, plt));
            }
        }
        for (XmlObject o : definitions.selectChildren(PROPERTY)) {
            PropertyDocument.Property p = asType(o, PropertyDocument.Property.type, PropertyDocument.Property.class);
            if (p != null && p.getName() != null) {
                properties.put(p.getName(), new BPELProperty(system, this, p));
            }
        }
        for (XmlObject o : definitions.selectChildren(PROPERTY_ALIAS)) {
            PropertyAliasDocument.PropertyAlias a = asType(o, PropertyAliasDocument.PropertyAlias.type,
                    PropertyAliasDocument.PropertyAlias.class);
            // An alias is kept even when none of its attributes is set; its references just stay
            // null.
            if (a != null) {
                propertyAliases.add(new BPELPropertyAlias(system, a));
            }
        }
    }

    public String getTargetNamespace() {
        return targetNamespace;
    }

    public IFile getFile() {
        return file;
    }

    public Collection<? extends IWSDLMessage> getMessages() {
        // These are read-only views over the live maps, not copies.
        return Collections.unmodifiableCollection(messages.values());
    }

    public WSDLMessage getMessage(String name) {
        return messages.get(name);
    }

    public Collection<? extends IWSDLPortType> getPortTypes() {
        return Collections.unmodifiableCollection(portTypes.values());
    }

    public WSDLPortType getPortType(String name) {
        return portTypes.get(name);
    }

    public Collection<? extends IPartnerLinkType> getPartnerLinkTypes() {
        return Collections.unmodifiableCollection(partnerLinkTypes.values());
    }

    public IPartnerLinkType getPartnerLinkType(String name) {
        return partnerLinkTypes.get(name);
    }

    public Collection<? extends IBPELProperty> getProperties() {
        return Collections.unmodifiableCollection(properties.values());
    }

    public IBPELProperty getProperty(String name) {
        return properties.get(name);
    }

    public Collection<? extends IBPELPropertyAlias> getPropertyAliases() {
        return Collections.unmodifiableList(propertyAliases);
    }

    public Collection<? extends IWSDLBinding> getBindings() {
        return Collections.unmodifiableCollection(bindings.values());
    }

    public WSDLBinding getBinding(String name) {
        return bindings.get(name);
    }

    /**
     * Re-entry guard: resolving a member may lead back here, and the nested call then returns at
     * once.
     */
    public void resolveReferences(WSDLDefinitions definitions) {
        if (resolving) {
            return;
        }
        // The flag is cleared in finally, so an exception from one member still leaves this object
        // able to resolve again.
        resolving = true;
        try {
            // Members are resolved kind by kind, in the order they were read. Each member looks
            // names up through the definitions passed in, which need not be this object.
            for (WSDLMessage message : messages.values()) {
                message.resolveReferences(definitions);
            }
            for (WSDLPortType portType : portTypes.values()) {
                portType.resolveReferences(definitions);
            }
            for (WSDLBinding binding : bindings.values()) {
                binding.resolveReferences(definitions);
            }
            for (PartnerLinkType partnerLinkType : partnerLinkTypes.values()) {
                partnerLinkType.resolveReferences(definitions);
            }
            for (BPELProperty property : properties.values()) {
                property.resolveReferences(definitions);
            }
            for (BPELPropertyAlias alias : propertyAliases) {
                alias.resolveReferences(definitions);
            }
        } finally {
            resolving = false;
        }
    }

    public IXSDElement resolveElement(QName qname) {
        // Element and type names are not looked up in this document; the type system is asked
        // directly.
        return getTypeSystem().findElement(qname);
    }

    public IXSDType resolveType(QName qname) {
        return getTypeSystem().findType(qname);
    }

    public IWSDLMessage resolveMessage(QName qname) {
        return findMessage(qname);
    }

    public IBPELProperty resolveProperty(QName qname) {
        // qname must not be null. Example: with target namespace urn:a, the name {urn:a}p is
        // answered from properties. A name such as {urn:b}p, or {urn:a}q when no q is declared
        // here, goes to the type system.
        if (targetNamespace.equals(qname.getNamespaceURI())) {
            IBPELProperty property = getProperty(qname.getLocalPart());
            if (property != null) {
                return property;
            }
        }
        // Unlike the message, port type and binding lookups, this one does not pass the file to
        // the type system.
        return getTypeSystem().findProperty(qname);
    }

    public IWSDLMessage findMessage(QName qname) {
        if (targetNamespace.equals(qname.getNamespaceURI())) {
            IWSDLMessage message = getMessage(qname.getLocalPart());
            if (message != null) {
                return message;
            }
        }
        // The file goes along with the name into the type system's search.
        return getTypeSystem().findMessage(qname, file);
    }

    public IWSDLPortType findPortType(QName qname) {
        if (targetNamespace.equals(qname.getNamespaceURI())) {
            IWSDLPortType portType = getPortType(qname.getLocalPart());
            if (portType != null) {
                return portType;
            }
        }
        return getTypeSystem().findPortType(qname, file);
    }

    public IWSDLBinding findWSDLBinding(QName qname) {
        if (targetNamespace.equals(qname.getNamespaceURI())) {
            IWSDLBinding binding = getBinding(qname.getLocalPart());
            if (binding != null) {
                return binding;
            }
        }
        return getTypeSystem().findWSDLBinding(qname, file);
    }

    /**
     * Views an extension element of the definitions (matched by a wildcard, so typed as anyType)
     * as its schema type. changeType is tried first; when the type cannot be changed in place
     * (the element was loaded by a type loader that does not know the type), the element is
     * re-read with the loader of the type's own classes.
     */
    private static <T extends XmlObject> T asType(XmlObject o, SchemaType type, Class<T> cls) {
        // The object is already of the wanted class, so no conversion is needed.
        if (cls.isInstance(o)) {
            return cls.cast(o);
        }
        XmlObject changed = o.changeType(type);
        // The result is checked with isInstance, because changeType may return an object that is
        // not of the wanted class.
        if (cls.isInstance(changed)) {
            return cls.cast(changed);
        }
        try {
            org.w3c.dom.Node node = o.getDomNode();
            // the prefixes in scope of the element, so that QName values (portType="tns:...") still resolve
            Map<String, String> namespaces = new java.util.HashMap<String, String>();
            org.apache.xmlbeans.XmlCursor cursor = o.newCursor();
            try {
                cursor.getAllNamespaces(namespaces);
            } finally {
                cursor.dispose();
            }
            // Re-parses the element's DOM node with the type loader of cls's class loader, adding
            // the saved prefixes as namespaces.
            XmlObject document = XmlBeans.typeLoaderForClassLoader(cls.getClassLoader())
                    .parse(node, null, new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(namespaces));
            // The parse yields a document. Its child with the element's own qualified name is the
            // converted element.
            XmlObject[] elements = document.selectChildren(new QName(node.getNamespaceURI(), node.getLocalName()));
            // Anything other than exactly one child of the wanted class gives null.
            return elements.length == 1 && cls.isInstance(elements[0]) ? cls.cast(elements[0]) : null;
        } catch (XmlException e) {
            // A parse failure gives null, and the caller then skips the element.
            return null;
        }
    }
}
