/*
 * Adds a partner link type with one or two roles to a WSDL definitions document, creating the
 * document root if the file is empty. Each role names a port type, and that port type's namespace
 * is imported if needed. The whole definitions element is reformatted at the end.
 */
package com.bea.alsb.process.bpel.core.operations;

import com.bea.alsb.process.bpel.core.source.IXmlElementAdapter;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CreatePartnerLinkTypeOperation extends AbstractWSDLOperation {

    /**
     * The role 1 name and port type are required, since the port type's namespace is read
     * unconditionally.
     */
    private final String partnerLinkTypeName;
    private final String role1Name;
    private final QName role1PortType;
    private final String role2Name;
    private final QName role2PortType;

    public CreatePartnerLinkTypeOperation(IFile file, String partnerLinkTypeName, String role1Name,
            QName role1PortType, String role2Name, QName role2PortType) {
        super("Create Partner Link Type", file);
        this.partnerLinkTypeName = partnerLinkTypeName;
        this.role1Name = role1Name;
        this.role1PortType = role1PortType;
        this.role2Name = role2Name;
        this.role2PortType = role2PortType;
    }

    protected void performOperation(IDOMModel xmlModel) {
        IXmlElementAdapter defs = getOrCreateDocumentElement(xmlModel, XMLNamespaces.WSDL_NS, "definitions");

        IXmlElementAdapter pltElem = defs.createChildElement(new QName(XMLNamespaces.PLT_NS, "partnerLinkType"));
        pltElem.setAttribute("name", partnerLinkTypeName);

        IXmlElementAdapter role1Elem = pltElem.createChildElement(new QName(XMLNamespaces.PLT_NS, "role"));
        role1Elem.setAttribute("name", role1Name);
        role1Elem.setAttributeQName("portType", role1PortType);
        ensureNamespaceImport(defs, role1PortType.getNamespaceURI());

        // A null second role name gives a single-role link type, and role2PortType is then not
        // read.
        if (role2Name != null) {
            IXmlElementAdapter role2Elem = pltElem.createChildElement(new QName(XMLNamespaces.PLT_NS, "role"));
            role2Elem.setAttribute("name", role2Name);
            role2Elem.setAttributeQName("portType", role2PortType);
            ensureNamespaceImport(defs, role2PortType.getNamespaceURI());
        }

        // Formatting the whole definitions element also lays out any import elements added above.
        format(defs.getAdaptedElement());
    }

}
