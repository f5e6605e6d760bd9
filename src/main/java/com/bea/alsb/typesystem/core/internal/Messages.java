/*
 * Holds localized display strings; the static block fills each public static String field from the
 * Messages bundle, matching keys to field names.
 */
package com.bea.alsb.typesystem.core.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
    private static final String BUNDLE_NAME = "com.bea.alsb.typesystem.core.internal.Messages"; //$NON-NLS-1$

    public static String ServiceAllOperationsNodeName;

    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }
}
