/*
 * Base for turning a resource file's bytes into the value stored in the configuration; Identity
 * lets a parser see the resource ref and the source file.
 */
package com.bea.alsb.tools.configjar.synchronize.persistence;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceOptions;
import com.bea.wli.sb.util.IOUtils;

import java.io.File;
import java.io.IOException;

public abstract class ValueRepresentation {

    public static interface Identity {

        public Ref getRef();

        public File getFile();

    }

    /**
     * Configured once in the static block and shared by every subclass that hands it to an entry
     * helper.
     */
    public static final ResourceOptions VR_OPTIONS = new ResourceOptions();
    
    static {
        VR_OPTIONS.setSkipResolution();
        VR_OPTIONS.setSkipValidation();
        VR_OPTIONS.setSafeUrlRewritting();
    }
    
    public abstract Object parse(Identity id, byte[] data) throws Exception;

    protected String getXmlString(byte[] data) throws IOException {
        // strip BOM
        return IOUtils.xmlStripBOM(data);
    }

}
