/*
 * Holds the JavaCalloutDialog texts, which NLS fills from a properties bundle by matching keys to
 * field names.
 */
package com.bea.alsb.stages.transform.ui.internal;

import org.eclipse.osgi.util.NLS;

public class JavaCalloutMessages extends NLS {

  /**
   * The name comes from the class itself, so renaming or moving the class changes where the bundle
   * is looked up.
   */
  private static final String BUNDLE_NAME = JavaCalloutMessages.class.getName(); //$NON-NLS-1$
  static {
    // Initialize messages before accessing
    NLS.initializeMessages(BUNDLE_NAME, JavaCalloutMessages.class);
  }

  public static String JavaCalloutDialog_title;
  public static String JavaCalloutDialog_multipleSelectionError;
  public static String JavaCalloutDialog_classSelectionError;

}
