/*
 * Turns raw XSLT bytes into an XsltEntryDocument: the text comes from getXmlString and is parsed
 * with XsltEntryHelper.createEntry, and if that throws, it is stored as plain text in a fresh
 * entry. Dependencies, when set, are resolved against the resource's temp URI by a resolver that
 * only maps references to XSLT resources.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;
import com.bea.alsb.tools.configjar.synchronize.uri.AbstractUriRefResolver;
import com.bea.alsb.tools.configjar.synchronize.uri.DefaultUriRefResolver;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.resources.xslt.XsltEntryHelper;

import java.net.URI;

public class XsltValueRepresentation extends ValueRepresentation {
	private AbstractUriRefResolver _resolver;

	public XsltValueRepresentation(final ResourceTypeCatalog catalog) {
		// Any imported resource whose extension maps to a type other than XSLT resolves to null.
		_resolver = new DefaultUriRefResolver(catalog, "XSLT");
	}
	
	@Override
	public Object parse(Identity id, byte[] data) throws Exception {
		final String xslt = getXmlString(data);

		// try to import xslt using XAL format
		XsltEntryDocument entryDoc;
		try {
			entryDoc = XsltEntryHelper.createEntry(id.getRef(), "", xslt, null, VR_OPTIONS);
		} catch (Exception e) {
			// import xslt as xml 
			entryDoc = XsltEntryDocument.Factory.newInstance();
			entryDoc.addNewXsltEntry().setXslt(xslt);
		}
		
		final XsltEntryDocument.XsltEntry entry = entryDoc.getXsltEntry();
		if (entry.isSetDependencies()) {
			final URI uri = this._resolver.getUri(id.getRef());
			XsltEntryHelper.resolveDependencies(uri, entry.getDependencies(), _resolver);
		}

		return entryDoc;
	}
}
