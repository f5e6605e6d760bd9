package com.bea.alsb.console.common.taglibs.jchart.util;

/**
    encapsulates supported MIME types.
 */
public class MimeType {

    protected String mimeType;

    /**
        constructor.
        @param mimeType
     */
    public MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
        get MIME type.
        @return String MIME type
     */
    public String getMimeType() {
        return this.mimeType;
    }

    /**
     * MimeType does not override equals, so instances compare by identity; use these shared
     * constants rather than new instances.
     */
    public static final MimeType MIME_PNG = new MimeType("PNG");
    public static final MimeType MIME_SVG = new MimeType("SVG");    
    public static final MimeType MIME_JPEG = new MimeType("JPEG"); 
}
