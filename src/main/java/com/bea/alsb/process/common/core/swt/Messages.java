/*
 * Holds localized strings for image export: file extensions, filter names, the extension wildcard,
 * and the error dialog title and message. NLS.initializeMessages fills each public static field
 * from the bundle named by BUNDLE_NAME when the class first loads, matching keys to field names.
 * ImageUtils fills the file-name strings, as NLS.bind patterns, with the wildcard and an
 * extension.
 */
package com.bea.alsb.process.common.core.swt;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.bea.alsb.process.common.core.swt.Messages"; //$NON-NLS-1$

    public static String Bitmap_file_extension;

    public static String Gif_file_extension;

    public static String Icon_file_extension;

    public static String Jpeg_file_extension;
    
    public static String Png_file_extension;

    public static String Tiff_file_extension;

    public static String Bitmap_file_name;

    public static String Gif_file_name;

    public static String Icon_file_name;

    public static String Jpeg_file_name;
    
    public static String Png_file_name;

    public static String Tiff_file_name;
    
    public static String Image_extension_wildcard;
    
    public static String SaveAs_ImageDialog_title;

    public static String SaveAs_ImageDialog_message;
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
