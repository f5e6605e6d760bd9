/*
 * Converts raw XQuery file bytes into an XqueryEntryDocument and back again. parse strips any
 * byte-order mark and builds the entry through XqueryEntryHelper. If the helper throws, parse
 * falls back to an entry that holds only the text. Any recorded dependencies are then resolved
 * against a temp URI built from the resource's ref. serialize has the helper write the query with
 * dependency URIs rewritten relative to the file, then encodes the text in the encoding sniffed
 * from the query itself.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.core.internal.config.service.uri.AbstractUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRewriter;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.resources.xquery.XqueryEntryHelper;
import com.bea.wli.sb.util.IOUtils;

import java.io.IOException;
import java.io.StringReader;

import weblogic.xml.query.xdbc.util.SniffedXQueryReader;

public class XQueryValueRepresentation extends ValueRepresentation {
    /**
     * Maps dependency URIs back to refs, but only for the WSDL, XMLSchema and MFL type ids; any
     * other type resolves to null.
     */
    private AbstractUriRefResolver _resolver = new DefaultUriRefResolver(
            "WSDL", "XMLSchema", "MFL");

    @Override
    public Object parse(Identity identity, byte[] content) throws Exception {
        String xQuery = getXqueryString(content);
        XqueryEntryDocument doc;
        try {
            doc = XqueryEntryHelper.createEntry("", xQuery, VR_OPTIONS);
        } catch (Exception e) {
            doc = XqueryEntryDocument.Factory.newInstance();
            doc.addNewXqueryEntry().setXquery(xQuery);
        }
        XqueryEntryDocument.XqueryEntry entry = doc.getXqueryEntry();
        // Resolution runs only when at least one dependency is recorded. The base URI comes from
        // getUri: a ref whose full name is "proj/q" gives temp:/root/proj/q.
        if (entry.sizeOfDependencyArray() > 0) {
            XqueryEntryHelper.resolveDependencies(_resolver.getUri(identity
                    .getRef()), entry.getDependencyArray(), _resolver);
        }
        return doc;
    }
    
    private String getXqueryString(final byte[] content) throws IOException {
        return IOUtils.xqStripBOM(content);
    }


    @Override
    public byte[] serialize(Identity identity, Object value) throws Exception {
        XqueryEntryDocument doc = (XqueryEntryDocument) value;
        String xQuery = XqueryEntryHelper.getXquery(doc,
                new DefaultUriRewriter(identity), VR_OPTIONS);
        return getXqueryBytes(xQuery);
    }
    
    private byte[] getXqueryBytes(String x) throws IOException {
     // get the encoding to be used
        SniffedXQueryReader sniff = new SniffedXQueryReader(new StringReader(x));
        String encoding = sniff.getEncoding();
        // When the query text declares no encoding, UTF-8 is used so getBytes always receives a
        // charset name.
        if (encoding == null) {
            encoding = "UTF-8";
        }
        return x.getBytes(encoding);
    }

    @Override
    public boolean isLocationDependent() {
        return true;
    }
    
    @Override
	public boolean hasLocationDependencies(Object parsed) {
		XqueryEntryDocument doc = (XqueryEntryDocument) parsed;
		if (doc.getXqueryEntry().sizeOfDependencyArray() > 0) {
			return true;
		}
		return false;
	}
}
