/*
 * Holds If_label, ElseIf_label and Default_label. The static block has NLS load the properties
 * bundle and copy each key into the static field of the same name.
 */
package com.bea.alsb.stages.transform.ui.internal;

import org.eclipse.osgi.util.NLS;

public class IfThenMessages extends NLS {

  /**
   * This string must name the properties file's location, and it is not tied to the class name.
   */
  private static final String BUNDLE_NAME = "com.bea.alsb.stages.transform.ui.internal.IfThenMessages"; //$NON-NLS-1$
  static {
    // Initialize messages before accessing
    NLS.initializeMessages(BUNDLE_NAME, IfThenMessages.class);
  }

  public static String If_label;
  public static String ElseIf_label;
  public static String Default_label;

}
