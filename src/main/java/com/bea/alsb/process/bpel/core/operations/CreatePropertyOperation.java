/*
 * Adds a property element with a name and a qualified type to a WSDL definitions document,
 * creating the root if needed. It imports the type's namespace unless that namespace is empty, is
 * the target namespace or is already imported, then reformats the definitions.
 */
package com.bea.alsb.process.bpel.core.operations;

import com.bea.alsb.process.bpel.core.source.IXmlElementAdapter;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CreatePropertyOperation extends AbstractWSDLOperation {

	/**
	 * Must be non-null, because its namespace is read for the import check.
	 */
	private final QName propertyType;
	private final String propertyName;

	public CreatePropertyOperation(IFile file, String propertyName, QName propertyType) {
		super("Create Property", file);
		this.propertyName = propertyName;
		this.propertyType = propertyType;
	}

	protected void performOperation(IDOMModel xmlModel) {
		IXmlElementAdapter defs = getOrCreateDocumentElement(xmlModel, XMLNamespaces.WSDL_NS, "definitions");

		IXmlElementAdapter propElem = defs.createChildElement(new QName(XMLNamespaces.VARPROP_NS, "property"));
		propElem.setAttribute("name", propertyName);
		propElem.setAttributeQName("type", propertyType);

		ensureNamespaceImport(defs, propertyType.getNamespaceURI());

		format(defs.getAdaptedElement());
	}

}
