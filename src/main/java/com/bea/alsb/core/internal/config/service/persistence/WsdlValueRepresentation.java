/*
 * Converts WSDL bytes to a WsdlEntryDocument and back. parse creates the entry with the shared
 * options that skip resolution and validation; if creation throws, a plain entry keeps the raw
 * text. Dependencies found on the entry are then resolved to refs with the WSDL's own URI as base.
 * serialize asks the helper for WSDL text with references rewritten for the identity and encodes
 * it per its XML declaration.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.core.internal.config.service.uri.AbstractUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRewriter;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;

/**
 * Value representation for Wsdl
 */
public class WsdlValueRepresentation extends ValueRepresentation
{
    /**
     * Built for the WSDL, XMLSchema and Policy types; one instance serves every parse of this
     * representation.
     */
    private AbstractUriRefResolver _resolver = new DefaultUriRefResolver(new String[] { "WSDL", "XMLSchema", "Policy" });
    
    @Override
    public Object parse(Identity identity, byte[] data) throws Exception
    {
        WsdlEntryDocument wsdlEntryDocument;
        
        String xmlStr = getXmlString(data);

        try
        {
            wsdlEntryDocument = WsdlEntryHelper.createEntry(identity.getRef(), "", xmlStr, null, VR_OPTIONS);
        }
        catch (Exception e)
        {
            // A plain entry has no dependencies set, so it skips resolution below and
            // hasLocationDependencies reports false for it.
            wsdlEntryDocument = WsdlEntryDocument.Factory.newInstance();
            wsdlEntryDocument.addNewWsdlEntry().setWsdl(xmlStr);
        }

        WsdlEntryDocument.WsdlEntry wsdlEntry = wsdlEntryDocument.getWsdlEntry();
        
        if (wsdlEntry.isSetDependencies())
            WsdlEntryHelper.resolveDependencies(_resolver.getUri(identity.getRef()), wsdlEntry.getDependencies(), _resolver);
        
        return wsdlEntryDocument;
    }

    @Override
    public byte[] serialize(Identity identity, Object value) throws Exception
    {
        return getXmlBytes(WsdlEntryHelper.getWsdl((WsdlEntryDocument) value, new DefaultUriRewriter(identity), VR_OPTIONS));
    }

    @Override
    public boolean isLocationDependent()
    {
        return true;
    }

    @Override
    public boolean hasLocationDependencies(Object object)
    {
        return ((WsdlEntryDocument) object).getWsdlEntry().isSetDependencies();
    }
}
