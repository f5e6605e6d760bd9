/*
 * Holds the Header_parameter and Header_variable strings, which NLS fills from the named bundle
 * when the class loads.
 */
package com.bea.alsb.stages.transform.ui.internal;

import org.eclipse.osgi.util.NLS;

public class ServiceCalloutMessages extends NLS {

  private static final String BUNDLE_NAME = "com.bea.alsb.stages.transform.ui.internal.ServiceCalloutMessages"; //$NON-NLS-1$
  static {
    // Initialize messages before accessing
    NLS.initializeMessages(BUNDLE_NAME, ServiceCalloutMessages.class);
  }

  /**
   * Each field name must match a key in the properties file.
   */
  public static String Header_parameter;
  public static String Header_variable;
}
