/*
 * Converts WS-Policy XML bytes to a WsPolicyEntryDocument and back. parse builds the entry with
 * the helper and, if that throws, keeps the raw text in a plain entry; serialize writes the stored
 * policy text as is, without any rewriting, in the encoding its XML declaration names.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.resources.wspolicy.WsPolicyEntryHelper;

/**
 * Value representation for WSPolicy
 */
public class WsPolicyValueRepresentation extends ValueRepresentation
{
    @Override
    public Object parse(Identity identity, byte[] data) throws Exception
    {
        String xmlStr = getXmlString(data);
        WsPolicyEntryDocument wsPolicyEntryDoc;
        try
        {
            // Unlike the schema and WSDL cases the helper gets no ref or options, and no
            // dependencies are tracked for policies.
            wsPolicyEntryDoc = WsPolicyEntryHelper.createEntry("", xmlStr);
        }
        catch (Exception e)
        {
            wsPolicyEntryDoc = WsPolicyEntryDocument.Factory.newInstance();
            wsPolicyEntryDoc.addNewWsPolicyEntry().setPolicy(xmlStr);
        }
        
        return wsPolicyEntryDoc;
    }

    @Override
    public byte[] serialize(Identity identity, Object value) throws Exception
    {
        return getXmlBytes(((WsPolicyEntryDocument) value).getWsPolicyEntry().getPolicy());
    }

    @Override
    public boolean isLocationDependent()
    {
        return false;
    }

    @Override
    public boolean hasLocationDependencies(Object object)
    {
        return false;
    }
}
