/*
 * Base for operations that edit WSDL definitions, adding a shared helper that makes sure a
 * namespace is imported.
 */
package com.bea.alsb.process.bpel.core.operations;

import com.bea.alsb.process.bpel.core.source.IXmlElementAdapter;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

abstract public class AbstractWSDLOperation extends AbstractXMLOperation {

    public AbstractWSDLOperation(String label, IFile file) {
        super(label, file);
    }

    /**
     * Adds a WSDL import for the namespace unless the namespace is empty, equals the definitions'
     * target namespace or is already imported. The new import is created with index 0 and an empty
     * location.
     */
    protected final void ensureNamespaceImport(IXmlElementAdapter defs, String namespace) {
        if ("".equals(namespace))
            return;

        if (namespace.equals(defs.getAttribute("targetNamespace")))
            return;

        final QName qnameImport = new QName(XMLNamespaces.WSDL_NS, "import");

        for (IXmlElementAdapter importElement : defs.getChildElements(qnameImport))
            if (namespace.equals(importElement.getAttribute("namespace")))
                return;

        IXmlElementAdapter importElement = defs.createChildElement(0, qnameImport);
        importElement.setAttribute("namespace", namespace);
        importElement.setAttribute("location", "");
    }

}
