/*
 * Holds the localized strings for the XPath expression dialog. The static initializer has NLS fill
 * each public static String field from the Messages bundle, matching each field name to a key of
 * the same name.
 */
package com.bea.alsb.process.bpel.ui.languages.xpath10;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.bea.alsb.process.bpel.ui.languages.xpath10.Messages"; //$NON-NLS-1$

    public static String XPath10ExpressionDialog_0;

	public static String XPath10ExpressionDialog_1;

	public static String XPath10ExpressionDialog_2;

	public static String XPath10ExpressionDialog_3;

	public static String XPath10ExpressionDialog_4;

	public static String XPath10ExpressionDialog_5;

	public static String XPath10ExpressionDialog_6;

	public static String XPath10ExpressionDialog_7;

	public static String XPath10ExpressionDialog_8;

	public static String XPath10ExpressionDialog_9;
    
	static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * No instances are created, because the strings are read through the static fields.
     */
    private Messages() {
    }
}
