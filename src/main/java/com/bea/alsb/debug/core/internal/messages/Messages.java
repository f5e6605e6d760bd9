/*
 * Holds localized message strings: the static initializer binds each public static String field to
 * the bundle entry with the same name in the bundle named by BUNDLE_NAME.
 */
package com.bea.alsb.debug.core.internal.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Helper class to assist in NLS externalization for Messages.
 */
public final class Messages extends NLS
{
  private static final String BUNDLE_NAME = "com.bea.alsb.debug.core.internal.messages.messages"; //$NON-NLS-1$

  public static String AlsbDebugTargetName;
  public static String AlsbThreadNamePrefix;
  
  public static String AlsbLaunchConfigurationDelegate_HostError;
  public static String AlsbLaunchConfigurationDelegate_PortError;
  public static String AlsbLaunchConfigurationDelegate_InvalidServerError;
  public static String AlsbLaunchConfigurationDelegate_ServerNotFoundError;
  public static String AlsbLaunchConfigurationDelegate_DebuggerAlreadyConnected;
  
  public static String AlsbDebugTarget_ConnectionError;

  
  static
  {
     // This runs when the class loads, so the fields are filled in before any caller can read
     // them.
     initializeMessages(BUNDLE_NAME, Messages.class);
  }
}
