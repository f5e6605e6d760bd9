/*
 * Wraps XML file content, unchanged, in an XmlEntryDocument and writes it back out as bytes. No
 * dependency resolution or URI rewriting is done, so the type reports no location dependence.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.wli.sb.resources.config.XmlEntryDocument;

public class XmlValueRepresentation extends ValueRepresentation {
    public Object parse(Identity identity, byte[] content) throws Exception {
        XmlEntryDocument doc = XmlEntryDocument.Factory.newInstance();
        String xmlStr = getXmlString(content);
        // The decoded text is stored as it is, and serialize hands the same string back to
        // getXmlBytes.
        doc.addNewXmlEntry().setXmlContent(xmlStr);
        return doc;
    }

    public byte[] serialize(Identity identity, Object value) throws Exception {
        XmlEntryDocument doc = (XmlEntryDocument) value;
        String xml = doc.getXmlEntry().getXmlContent();
        return getXmlBytes(xml);
    }

    @Override
    public boolean hasLocationDependencies(Object value) {
    	return false;
    }
    
    @Override
    public boolean isLocationDependent() {
        return false;
    }
}
