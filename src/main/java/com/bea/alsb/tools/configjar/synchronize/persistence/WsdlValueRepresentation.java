/*
 * Turns raw WSDL bytes into a WsdlEntryDocument: the text comes from the inherited getXmlString
 * and goes through WsdlEntryHelper.createEntry, and if that throws, it is stored unparsed in a
 * fresh entry. When the entry carries dependencies, they are resolved against this resource's temp
 * URI by a resolver limited to WSDL, XMLSchema and Policy types.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;
import com.bea.alsb.tools.configjar.synchronize.uri.AbstractUriRefResolver;
import com.bea.alsb.tools.configjar.synchronize.uri.DefaultUriRefResolver;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;

import java.net.URI;

public class WsdlValueRepresentation extends ValueRepresentation {
	private AbstractUriRefResolver _resolver;

	public WsdlValueRepresentation(final ResourceTypeCatalog catalog) {
		// A dependency resolves only if its file extension maps to one of these three type ids;
		// any other resolves to null.
		_resolver = new DefaultUriRefResolver(catalog, "WSDL",
				"XMLSchema", "Policy");
	}
	
	@Override
	public Object parse(Identity id, byte[] data) throws Exception {
		final String wsdl = getXmlString(data);

		// try to import wsdl using XAL format
		WsdlEntryDocument entryDoc;
		try {
			// Any exception from createEntry leads to the fallback, so a failure here never fails
			// parse.
			entryDoc = WsdlEntryHelper.createEntry(id.getRef(), "", wsdl, null, VR_OPTIONS);
		} catch (Exception e) {
			// import wsdl as xml 
			entryDoc = WsdlEntryDocument.Factory.newInstance();
			entryDoc.addNewWsdlEntry().setWsdl(wsdl);
		}
		
		final WsdlEntryDocument.WsdlEntry entry = entryDoc.getWsdlEntry();
		if (entry.isSetDependencies()) {
			final URI uri = this._resolver.getUri(id.getRef());
			WsdlEntryHelper.resolveDependencies(uri, entry.getDependencies(), _resolver);
		}

		return entryDoc;
	}
}
