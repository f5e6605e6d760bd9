/*
 * Adds a propertyAlias element to a WSDL definitions document. The alias maps a property to a
 * message part, an XML schema element or a type, and carries a query child giving the query
 * language and text. Imports are ensured for both the property and the type namespaces, and the
 * definitions element is reformatted afterwards.
 */
package com.bea.alsb.process.bpel.core.operations;

import com.bea.alsb.process.bpel.core.source.IXmlElementAdapter;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CreatePropertyAliasOperation extends AbstractWSDLOperation {

	/**
	 * Each constant carries the attribute name under which the typed reference is written:
	 * messageType, element or type.
	 */
	public static enum AliasType {
		messageType("messageType"), xsdElement("element"), xsdType("type");

		final String xmlAttrName;

		AliasType(String xmlAttrName) {
			this.xmlAttrName = xmlAttrName;
		}
	}

	private final AliasType aliasType;
	private final QName propertyName;
	private final QName typeName;
	private final String partName;
	private final String queryLanguage;
	private final String queryText;

	public CreatePropertyAliasOperation(IFile file, AliasType aliasType, QName propertyName, QName typeName, String partName, String queryLanguage,
			String queryText) {
		super("Crate Property Alias", file);
		this.aliasType = aliasType;
		this.propertyName = propertyName;
		this.typeName = typeName;
		this.partName = partName;
		this.queryLanguage = queryLanguage;
		this.queryText = queryText;
	}

	protected void performOperation(IDOMModel xmlModel) {
		IXmlElementAdapter defs = getOrCreateDocumentElement(xmlModel, XMLNamespaces.WSDL_NS, "definitions");

		IXmlElementAdapter aliasElem = defs.createChildElement(new QName(XMLNamespaces.VARPROP_NS, "propertyAlias"));
		aliasElem.setAttributeQName("propertyName", propertyName);

		// For xsdElement this writes element="..." rather than the constant's own name.
		aliasElem.setAttributeQName(aliasType.xmlAttrName, typeName);

		ensureNamespaceImport(defs, propertyName.getNamespaceURI());
		ensureNamespaceImport(defs, typeName.getNamespaceURI());

		// Only message-type aliases name a part; partName is ignored for the other kinds.
		if (aliasType == AliasType.messageType)
			aliasElem.setAttribute("part", partName);

		IXmlElementAdapter queryElem = aliasElem.createChildElement(new QName(XMLNamespaces.VARPROP_NS, "query"));
		queryElem.setAttribute("queryLanguage", queryLanguage);
		queryElem.setText(queryText);

		format(defs.getAdaptedElement());
	}

}
