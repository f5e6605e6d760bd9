/*
 * Wraps the file's text, with any byte order mark removed, in a new MFL entry document without
 * parsing or validating it.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.wli.sb.resources.config.MflEntryDocument;

public class MflValueRepresentation extends ValueRepresentation {

    @Override
    public Object parse(Identity id, byte[] data) throws Exception {
        String mfl = getXmlString(data);
        MflEntryDocument entryDoc = MflEntryDocument.Factory.newInstance();
        MflEntryDocument.MflEntry entry = entryDoc.addNewMflEntry();
        entry.setMfl(mfl);
        return entryDoc;
    }

}
