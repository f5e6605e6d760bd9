/*
 * Decides once, at construction, which service bus roles the current server plays, based on where
 * the kernel application is targeted. A server that is not a kernel target gets every role off. A
 * single kernel target gets every role on, with the debugger on only outside production mode. With
 * several targets the admin server takes configuration and timer authority, the other servers take
 * runtime, and aggregation follows the singleton marker application. The getters only return these
 * flags.
 */
package com.bea.alsb.platform.weblogic;

import com.bea.alsb.platform.InstanceConfiguration;

import java.security.AccessController;
import java.util.Set;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.provider.ManagementService;
import weblogic.management.provider.RuntimeAccess;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public class WlsInstanceConfigurationImpl implements InstanceConfiguration {
  private static final AuthenticatedSubject kernelId =
      (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

  private final String serverName;

  private final boolean isConfigManagementEnabled;
  private final boolean isRuntimeEnabled;
  private final boolean isAggregationEnabled;
  private final boolean isTimerAuthorityEnabled;

  private final boolean isDebuggerServiceEnabled;

  public WlsInstanceConfigurationImpl() {

    RuntimeAccess raccess = ManagementService.getRuntimeAccess(kernelId);
    DomainMBean domain = raccess.getDomain();

    this.serverName = raccess.getServerName();

    Set<String> kernelAppServers = WebLogicAppUtils.getTargetsAsServerNames(raccess.getDomain(), WebLogicAppUtils.SB_KERNEL_APP_NAME);
    // A missing kernel application also lands here, because getAppTargets returns an empty array
    // for it.
    if (kernelAppServers.isEmpty()) {
      throw new IllegalStateException(WebLogicAppUtils.SB_KERNEL_APP_NAME + " has no targetings.");
    }
    
    if (!kernelAppServers.contains(serverName)) {
      // debugger-service and aggregation-service are not deployed.
      this.isConfigManagementEnabled = false;
      this.isRuntimeEnabled = false;
      this.isTimerAuthorityEnabled = false;
      this.isAggregationEnabled = false;
      this.isDebuggerServiceEnabled = false;
    }
    // configuration-runtime is attached to the target server of sb-kernel-app:
    else if (kernelAppServers.size() == 1) {
      // in non-cluster mode, there is one server acting as runtime and configuration at the same time.
      this.isConfigManagementEnabled = true;
      this.isRuntimeEnabled = true;
      this.isTimerAuthorityEnabled = true;
      this.isAggregationEnabled = true;
      this.isDebuggerServiceEnabled = !domain.isProductionModeEnabled();
    }
    // in cluster mode, there is an Admin-server (configuration), and remaining servers act as runtime.
    else {
      // In this branch exactly one of configuration management and runtime is true; with {Admin,
      // MS1}, Admin gets configuration and timer authority and MS1 gets runtime.
      this.isConfigManagementEnabled = raccess.isAdminServer();
      this.isRuntimeEnabled = !this.isConfigManagementEnabled;
      this.isTimerAuthorityEnabled = raccess.isAdminServer();

      Set<String> singletonServers = WebLogicAppUtils.getTargetsAsServerNames(raccess.getDomain(), WebLogicAppUtils.DOMAIN_SINGLETON_MARKER_APP_NAME);
      // Aggregation runs only on servers the singleton marker application targets, directly or
      // through a cluster.
      this.isAggregationEnabled = singletonServers.contains(serverName);

      final boolean isClustered =
          WebLogicAppUtils.isDeployedToCluster(raccess, WebLogicAppUtils.SB_KERNEL_APP_NAME);
      // When the kernel is on a cluster the debugger is always off. A failed cluster lookup reads
      // as not clustered and falls to the else branch.
      if (isClustered) {
        this.isDebuggerServiceEnabled = false;
      }
      else {
        this.isDebuggerServiceEnabled = this.isRuntimeEnabled && !domain.isProductionModeEnabled();
      }
    }
  }

  public String getInstanceName() {
    return serverName;
  }

  public boolean isConfigManagementEnabled() {
    return isConfigManagementEnabled;
  }

  public boolean isRuntimeEnabled() {
    return isRuntimeEnabled;
  }

  public boolean isAggregationEnabled() {
    return isAggregationEnabled;
  }

  public boolean isTimerAuthorityEnabled() {
    return isTimerAuthorityEnabled;
  }

  public boolean isDebuggerServiceDeployed() {
    return isDebuggerServiceEnabled;
  }
}
