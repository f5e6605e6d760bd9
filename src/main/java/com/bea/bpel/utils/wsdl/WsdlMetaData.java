/*
 * Indexes WSDL definitions once, in the constructor, for lookups by qualified name. Messages, port
 * types and properties are keyed by the definition's target namespace plus their name attribute,
 * so a later definition replaces an earlier entry with the same key. Property aliases have no key
 * and are all kept in input order. Property and alias elements are read from the varprop namespace
 * as direct children of each definitions element, and are re-typed when needed.
 */
package com.bea.bpel.utils.wsdl;

import com.bea.bpel.BPELConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyDocument;
import org.xmlsoap.schemas.wsdl.TDefinitions;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * The messages, port types, variable properties and property aliases of a set of WSDL definitions, by qualified
 * name. Where two definitions declare the same name, the later one wins.
 */
public class WsdlMetaData {
    private static final QName NAME_PROPERTY = new QName(BPELConstants.NS_VARPROP, "property");
    private static final QName NAME_PROPERTY_ALIAS = new QName(BPELConstants.NS_VARPROP, "propertyAlias");

    /**
     * Hash maps, so the getAll views list entries in no fixed order.
     */
    private final Map<QName, TMessage> messages = new HashMap<QName, TMessage>();
    private final Map<QName, TPortType> portTypes = new HashMap<QName, TPortType>();
    private final Map<QName, PropertyDocument.Property> properties = new HashMap<QName, PropertyDocument.Property>();
    private final List<PropertyAliasDocument.PropertyAlias> propertyAliases = new ArrayList<PropertyAliasDocument.PropertyAlias>();

    public WsdlMetaData(List<TDefinitions> definitions) {
        for (TDefinitions definition : definitions) {
            // A definition without a target namespace keys its members under the empty namespace
            // URI, so lookups must use a QName with no namespace.
            String namespace = definition.getTargetNamespace() == null ? "" : definition.getTargetNamespace();
            for (TMessage message : definition.getMessageArray()) {
                messages.put(new QName(namespace, message.getName()), message);
            }
            for (TPortType portType : definition.getPortTypeArray()) {
                portTypes.put(new QName(namespace, portType.getName()), portType);
            }
            for (XmlObject child : definition.selectChildren(NAME_PROPERTY)) {
                PropertyDocument.Property property =
                    (PropertyDocument.Property) typed(child, PropertyDocument.Property.type);
                properties.put(new QName(namespace, property.getName()), property);
            }
            for (XmlObject child : definition.selectChildren(NAME_PROPERTY_ALIAS)) {
                // Aliases are kept even when they repeat, because nothing keys them.
                propertyAliases.add((PropertyAliasDocument.PropertyAlias) typed(child, PropertyAliasDocument.PropertyAlias.type));
            }
        }
    }

    /**
     * Null when no definition declared that name.
     */
    public TMessage getMessage(QName name) {
        return messages.get(name);
    }

    public Map<QName, TMessage> getAllMessages() {
        return Collections.unmodifiableMap(messages);
    }

    public TPortType getPortType(QName name) {
        return portTypes.get(name);
    }

    public Map<QName, TPortType> getAllPortTypes() {
        return Collections.unmodifiableMap(portTypes);
    }

    public PropertyDocument.Property getProperty(QName name) {
        return properties.get(name);
    }

    public Map<QName, PropertyDocument.Property> getAllProperties() {
        return Collections.unmodifiableMap(properties);
    }

    public Collection<PropertyAliasDocument.PropertyAlias> getAllPropertyAliases() {
        return Collections.unmodifiableList(propertyAliases);
    }

    private static XmlObject typed(XmlObject object, org.apache.xmlbeans.SchemaType type) {
        // An object already of the wanted type is returned as it is; otherwise changeType re-types
        // it, which the casts in the constructor depend on.
        return type.isAssignableFrom(object.schemaType()) ? object : object.changeType(type);
    }
}
