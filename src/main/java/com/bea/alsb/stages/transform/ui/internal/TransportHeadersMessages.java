/*
 * Holds the labels for the transport headers action. Static initialisation has NLS fill each
 * public field from the bundle whose key equals the field's name.
 */
package com.bea.alsb.stages.transform.ui.internal;

import org.eclipse.osgi.util.NLS;

public class TransportHeadersMessages extends NLS {

  private static final String BUNDLE_NAME = "com.bea.alsb.stages.transform.ui.internal.TransportHeadersMessages"; //$NON-NLS-1$
  static {
    // Initialize messages before accessing
    NLS.initializeMessages(BUNDLE_NAME, TransportHeadersMessages.class);
  }

  /**
   * Renaming any of these fields also requires renaming its key in the properties file.
   */
  public static String Direction_label;
  public static String Headers_label;
  public static String PassAllHeaders_label;
  public static String Defined_label;
  public static String Expression_label;

}
