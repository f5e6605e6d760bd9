/*
 * Turns raw XQuery bytes into an XqueryEntryDocument: the text is decoded through
 * IOUtils.xqStripBOM and parsed with XqueryEntryHelper.createEntry, and if that throws, it is kept
 * as raw text in a new entry. Any dependencies found are then resolved against the resource's temp
 * URI by a resolver that accepts WSDL, XMLSchema and MFL types.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;
import com.bea.alsb.tools.configjar.synchronize.uri.AbstractUriRefResolver;
import com.bea.alsb.tools.configjar.synchronize.uri.DefaultUriRefResolver;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.resources.xquery.XqueryEntryHelper;
import com.bea.wli.sb.util.IOUtils;

import java.io.IOException;
import java.net.URI;

public class XQueryValueRepresentation extends ValueRepresentation {
	private AbstractUriRefResolver _resolver;

	public XQueryValueRepresentation(final ResourceTypeCatalog catalog) {
		// MFL takes the place of the Policy type used for WSDL, so an XQuery dependency on a
		// Policy resource resolves to null.
		_resolver = new DefaultUriRefResolver(catalog, "WSDL",
				"XMLSchema", "MFL");
	}
	
	@Override
	public Object parse(Identity id, byte[] data) throws Exception {
		final String xquery = getXqueryString(data);
		
		// try to import xquery using XAL format
		XqueryEntryDocument entryDoc;
		try {
			// No ref is passed here, unlike the WSDL and XSLT entries, so the identity is used
			// only for dependency resolution below.
			entryDoc = XqueryEntryHelper.createEntry("", xquery, VR_OPTIONS);
		} catch (Exception e) {
			//import xquery as it is (as raw text)
			entryDoc = XqueryEntryDocument.Factory.newInstance();
			entryDoc.addNewXqueryEntry().setXquery(xquery);
		}
		
		final XqueryEntryDocument.XqueryEntry entry = entryDoc.getXqueryEntry();
		// Dependencies are a repeated element, so a count of zero, not an isSet check, skips
		// resolution, including after the raw-text fallback.
		if (entry.sizeOfDependencyArray() > 0) {
			final URI uri = this._resolver.getUri(id.getRef());
			XqueryEntryHelper.resolveDependencies(uri, entry.getDependencyArray(), _resolver);
		}
		
		return entryDoc;
	}

	private String getXqueryString(byte[] data) throws IOException {
		return IOUtils.xqStripBOM(data);
	}
}
