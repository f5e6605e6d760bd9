/*
 * Reports whether the current server is the admin server, captured once at construction, and
 * whether it is running, read live on each call.
 */
package com.bea.alsb.platform.weblogic;

import com.bea.alsb.platform.ServerConfiguration;

import java.security.AccessController;

import weblogic.management.provider.ManagementService;
import weblogic.management.provider.RuntimeAccess;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public class WlsServerConfigurationImpl implements ServerConfiguration {

  private static final AuthenticatedSubject kernelId =
    (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

  private final boolean isAdmin;


  public WlsServerConfigurationImpl() {
    RuntimeAccess raccess = ManagementService.getRuntimeAccess(kernelId);
    isAdmin = raccess.isAdminServer();
  }

  public boolean isAdmin() {
    return isAdmin;
  }

  public boolean isRunning() {
    RuntimeAccess raccess = ManagementService.getRuntimeAccess(kernelId);
    // Only the exact state "RUNNING" counts; any other state string, or null, gives false.
    return "RUNNING".equals(raccess.getServerRuntime().getState());
  }
}
