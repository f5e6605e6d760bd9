/*
 * Converts XSLT file bytes to an XsltEntryDocument and back, in the same way as the XQuery
 * handling. Dependencies here resolve only to XSLT-type refs. parse builds the entry through
 * XsltEntryHelper, passing the file's ref, and falls back to an entry holding just the stylesheet
 * text if the helper throws. serialize has the helper emit the stylesheet with dependency URIs
 * rewritten relative to the file's folder.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.core.internal.config.service.uri.AbstractUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRewriter;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.resources.xslt.XsltEntryHelper;

public class XsltValueRepresentation extends ValueRepresentation {
    private AbstractUriRefResolver _resolver = new DefaultUriRefResolver("XSLT");
    
    @Override
    public Object parse(Identity identity, byte[] content) throws Exception {
        String xsltStr = getXmlString(content);
        XsltEntryDocument doc;
        try {
            doc = XsltEntryHelper.createEntry(identity.getRef(), "", xsltStr, null, VR_OPTIONS);
        } catch (Exception e) {
            doc = XsltEntryDocument.Factory.newInstance();
            doc.addNewXsltEntry().setXslt(xsltStr);
        }
        XsltEntryDocument.XsltEntry entry = doc.getXsltEntry();
        // Resolution runs only when the entry has a dependencies element. The base URI is
        // temp:/root/ followed by the ref's full name.
        if (entry.isSetDependencies()) {
            XsltEntryHelper.resolveDependencies(_resolver.getUri(identity.getRef()),
                entry.getDependencies(), _resolver);
        }
        return doc;
    }

    @Override
    public byte[] serialize(Identity identity, Object value) throws Exception {
        XsltEntryDocument doc = (XsltEntryDocument) value;
        String xsltStr = XsltEntryHelper.getXslt(doc, new DefaultUriRewriter(
                identity), VR_OPTIONS);
        return getXmlBytes(xsltStr);
    }

    @Override
    public boolean isLocationDependent() {
        return true;
    }

	@Override
	public boolean hasLocationDependencies(Object value) {
		XsltEntryDocument doc = (XsltEntryDocument) value;
		return doc.getXsltEntry().isSetDependencies();
	}

}
