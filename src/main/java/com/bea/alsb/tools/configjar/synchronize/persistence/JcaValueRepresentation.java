/*
 * Builds a JCA entry document from file bytes. If the helper cannot parse the text, it falls back
 * to an entry holding only the raw text. Relative dependencies are then resolved against the
 * resource's own URI.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.alsb.tools.configjar.synchronize.ResourceTypeCatalog;
import com.bea.alsb.tools.configjar.synchronize.uri.AbstractUriRefResolver;
import com.bea.alsb.tools.configjar.synchronize.uri.DefaultUriRefResolver;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.jca.JcaEntryHelper;

import java.net.URI;

public class JcaValueRepresentation extends ValueRepresentation {

    private AbstractUriRefResolver _resolver;
    
    public JcaValueRepresentation(ResourceTypeCatalog catalog) {
        _resolver = new DefaultUriRefResolver(catalog, "WSDL", "XML", "XSLT");
    }
    
    @Override
    public Object parse(Identity id, byte[] data) throws Exception {
        JcaEntryDocument entryDoc;
        String jca = getXmlString(data);
        try {
            // VR_OPTIONS skips resolution and validation here; references are resolved below,
            // relative to where the file sits.
            entryDoc = JcaEntryHelper.createEntry(id.getRef(), "", jca, null, VR_OPTIONS);
        }
        catch (Exception e) {
            // parse failure: create entry 'manually'
            entryDoc = JcaEntryDocument.Factory.newInstance();
            entryDoc.addNewJcaEntry().setJca(jca);
        }
        JcaEntryDocument.JcaEntry entry = entryDoc.getJcaEntry();
        // Resolve possible relative references
        if (entry.getJcaDependency() != null) {
            URI uri = _resolver.getUri(id.getRef());
            // Relative locations in the dependency are resolved against this resource's URI, using
            // the resolver built for the WSDL, XML and XSLT type ids.
            JcaEntryHelper.resolveDependency(uri, entry.getJcaDependency(), _resolver);
        }
        return entryDoc;
    }

}
