/*
 * Converts JCA XML bytes to a JcaEntryDocument and back. parse builds the entry with the shared
 * options that skip resolution and validation, falls back to a bare entry holding the raw text if
 * that throws, and then resolves any recorded dependency to refs with the resource's own URI as
 * base. serialize writes the JCA text back through a rewriter for the identity, encoded as its XML
 * declaration says.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.core.internal.config.service.uri.AbstractUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRefResolver;
import com.bea.alsb.core.internal.config.service.uri.DefaultUriRewriter;
import com.bea.wli.sb.resources.config.JcaEntryDocument;
import com.bea.wli.sb.resources.jca.JcaEntryHelper;

/**
 * Value representation for JCA
 */
public class JcaValueRepresentation extends ValueRepresentation
{
    /**
     * Built for the WSDL, XML and XSLT types; one instance serves every parse of this
     * representation.
     */
    private AbstractUriRefResolver _resolver = new DefaultUriRefResolver(new String[] { "WSDL", "XML", "XSLT" });
    
	@Override
	public Object parse(Identity identity, byte[] data) throws Exception 
	{
	    JcaEntryDocument jcaEntryDoc;
	    
	    String xmlStr = getXmlString(data);
	    
	    try
	    {
	        jcaEntryDoc = JcaEntryHelper.createEntry(identity.getRef(), "", xmlStr, null, VR_OPTIONS);
	    }
	    catch (Exception e)
	    {
	        // The fallback entry has no dependency set, so the resolution step below is skipped
	        // for it.
	        jcaEntryDoc = JcaEntryDocument.Factory.newInstance();
	        jcaEntryDoc.addNewJcaEntry().setJca(xmlStr);
	    }
	    
	    JcaEntryDocument.JcaEntry jcaEntry = jcaEntryDoc.getJcaEntry();
	    
	    if (jcaEntry.getJcaDependency() != null)
	        JcaEntryHelper.resolveDependency(_resolver.getUri(identity.getRef()), jcaEntry.getJcaDependency(), _resolver);
	    
	    return jcaEntryDoc;
	}

	@Override
	public byte[] serialize(Identity identity, Object value) throws Exception 
	{
	    return getXmlBytes(JcaEntryHelper.getJca((JcaEntryDocument) value, new DefaultUriRewriter(identity), VR_OPTIONS));
	}

	@Override
	public boolean isLocationDependent() 
	{
	    return true;
	}

	@Override
	public boolean hasLocationDependencies(Object object) 
	{
	    return ((JcaEntryDocument) object).getJcaEntry().isSetJcaDependency();
	}

}
