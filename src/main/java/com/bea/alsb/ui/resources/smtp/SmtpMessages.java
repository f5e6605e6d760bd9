/*
 * Declares the localized SMTP wizard and editor strings, which NLS fills from BUNDLE_NAME when the
 * class loads.
 */
package com.bea.alsb.ui.resources.smtp;

import org.eclipse.osgi.util.NLS;

public class SmtpMessages extends NLS {
  private static final String BUNDLE_NAME = "com.bea.alsb.ui.resources.smtp.SmtpMessages"; //$NON-NLS-1$

  public static String NewSmtpWizard_title;

  public static String SmtpEditorPage_tabTitle;

  static {
    // initialize resource bundle
    NLS.initializeMessages(BUNDLE_NAME, SmtpMessages.class);
  }
}
