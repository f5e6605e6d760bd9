/*
 * Holds the common prefix from which help context ids are built.
 */
package com.bea.alsb.process.bpel.ui.util.help;

public class IHelpContextIds {
    public static String PREFIX = "com.bea.wli.ide.process.doc."; //$NON-NLS-1$
}
