/*
 * Wraps decoded XML text, unparsed, in a new XmlEntryDocument; the identity is ignored and no
 * dependencies are resolved.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.wli.sb.resources.config.XmlEntryDocument;

public class XmlValueRepresentation extends ValueRepresentation {
	
	@Override
	public Object parse(Identity id, byte[] data) throws Exception {
		final String xml = getXmlString(data);

		final XmlEntryDocument entryDoc = XmlEntryDocument.Factory.newInstance();
		final XmlEntryDocument.XmlEntry entry = entryDoc.addNewXmlEntry();
		entry.setXmlContent(xml);

		return entryDoc;
	}
}
