/*
 * Builds a WS-Policy entry document from the file text, falling back to an entry holding only the
 * raw policy when the helper cannot parse it; no references are resolved.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.resources.wspolicy.WsPolicyEntryHelper;

public class WsPolicyValueRepresentation extends ValueRepresentation {

    @Override
    public Object parse(Identity id, byte[] data) throws Exception {
        WsPolicyEntryDocument entryDoc;
        String policy = getXmlString(data);
        try {
            // Unlike the schema and JCA parsers, this helper is given no ref or options.
            entryDoc = WsPolicyEntryHelper.createEntry("", policy);
        }
        catch (Exception e) {
            // parse failure: create entry 'manually'
            entryDoc = WsPolicyEntryDocument.Factory.newInstance();
            entryDoc.addNewWsPolicyEntry().setPolicy(policy);
        }
        // Nothing to resolve
        return entryDoc;
    }

}
