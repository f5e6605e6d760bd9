/*
 * Holds the localized dialog texts; when the class loads, NLS fills each public static field from
 * the properties bundle named below, matching keys to field names.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

    private static final String BUNDLE_NAME = "com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.dialogs.Messages"; //$NON-NLS-1$

    public static String FlowXPathExpressionDialog_0;
    public static String FlowXPathExpressionDialog_1;
    public static String FlowXQueryExpressionDialog_0;
    public static String FlowXQueryExpressionDialog_1;

    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}
