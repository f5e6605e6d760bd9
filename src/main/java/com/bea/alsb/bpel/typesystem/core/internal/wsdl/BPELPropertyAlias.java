/*
 * Holds one property alias from a WSDL document in two stages. The constructor keeps the query
 * text and the QNames of the property, message type, element and type. resolveReferences later
 * turns each non-null QName into the object it names through the given definitions. Before
 * resolution, and for any attribute that is absent or not found, the matching getter returns null.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.wli.ide.typesystem.core.XBeansUtil;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;

/**
 * A vprop:propertyAlias of a WSDL document: the property it maps and the message, element or type
 * it maps it from, found when references are resolved.
 */
public class BPELPropertyAlias extends WSDLObject implements IBPELPropertyAlias {

    private final QName propertyName;
    private final QName messageName;
    private final QName elementName;
    private final QName typeName;
    private final String query;
    private IBPELProperty property;
    private IWSDLMessage message;
    private IXSDElement element;
    private IXSDType type;

    public BPELPropertyAlias(WSDLTypeSystem system, PropertyAliasDocument.PropertyAlias alias) {
        super(system);
        propertyName = XBeansUtil.safeGetQName(alias, "propertyName");
        messageName = XBeansUtil.safeGetQName(alias, "messageType");
        elementName = XBeansUtil.safeGetQName(alias, "element");
        typeName = XBeansUtil.safeGetQName(alias, "type");
        // The query is stored as its text content only, and an absent query stays null.
        query = alias.getQuery() != null ? text(alias.getQuery()) : null;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Reads the element's text content through a cursor. The cursor is disposed in finally, so it
     * is released even when reading throws.
     */
    private static String text(XmlObject object) {
        XmlCursor cursor = object.newCursor();
        try {
            return cursor.getTextValue();
        } finally {
            cursor.dispose();
        }
    }

    public IBPELProperty getProperty() {
        return property;
    }

    public IWSDLMessage getMessage() {
        return message;
    }

    public IXSDElement getElement() {
        return element;
    }

    public IXSDType getType() {
        return type;
    }

    public void resolveReferences(WSDLDefinitions definitions) {
        if (propertyName != null) {
            // The property is looked up in the definitions' own target namespace first, then
            // through the type system.
            property = definitions.resolveProperty(propertyName);
        }
        // Each reference is resolved on its own. If an alias names a message, an element and a
        // type together, all three are filled.
        if (messageName != null) {
            message = definitions.resolveMessage(messageName);
        }
        if (elementName != null) {
            element = definitions.resolveElement(elementName);
        }
        if (typeName != null) {
            type = definitions.resolveType(typeName);
        }
    }
}
