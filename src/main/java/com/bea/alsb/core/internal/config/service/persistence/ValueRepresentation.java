/*
 * Base contract for turning a resource's stored bytes into an in-memory value and back, given an
 * Identity that supplies the resource's ref, container and file. Subclasses share the XML helpers
 * here: getXmlString strips a byte order mark before parsing, and getXmlBytes encodes text in the
 * encoding its XML declaration names, defaulting to UTF-8.
 */
package com.bea.alsb.core.internal.config.service.persistence;

import com.bea.alsb.core.containers.IContainer;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceOptions;
import com.bea.wli.sb.util.IOUtils;

import java.io.IOException;
import java.io.StringReader;

import org.apache.xmlbeans.impl.common.SniffedXmlReader;
import org.eclipse.core.resources.IFile;

/**
 * Knows how to parse byte data and serialize objects for a resource.
 */
public abstract class ValueRepresentation
{
    public static interface Identity
    {
        public Ref getRef();
        
        // Resource Location Dependent information
        public IContainer getContainer();
        
        public IFile getFile();
    }

    public abstract Object parse(Identity identity, byte[] data) throws Exception;

    public abstract byte[] serialize(Identity identity, Object value) throws Exception;

    public abstract boolean isLocationDependent();
    
    public abstract boolean hasLocationDependencies(Object object); 
    
    protected String getXmlString(byte[] data) throws IOException
    {
        return IOUtils.xmlStripBOM(data);
    }
    
    protected byte[] getXmlBytes(String str) throws IOException
    {
        SniffedXmlReader sxr = new SniffedXmlReader(new StringReader(str));
        // For example, text starting with an XML declaration naming ISO-8859-1 is encoded as
        // ISO-8859-1.
        String enc = sxr.getXmlEncoding();

        if (enc == null)
            enc = "UTF-8";

        return str.getBytes(enc);
    }
    
    /**
     * Shared by the XML-based subclasses when calling the entry helpers; the static block
     * configures it once, at class load, before any subclass can use it.
     */
    public static final ResourceOptions VR_OPTIONS = new ResourceOptions();
    
    static
    {
        VR_OPTIONS.setSkipResolution();
        VR_OPTIONS.setSkipValidation();
        VR_OPTIONS.setSafeUrlRewritting();
    }
}
