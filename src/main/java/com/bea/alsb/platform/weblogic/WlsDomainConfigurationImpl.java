/*
 * Takes a snapshot of the domain topology at construction: the domain name, local and admin server
 * names, the servers hosting the singleton marker and the reporting purger applications, the
 * runtime server set and the kernel cluster name. All target-derived values come from
 * WebLogicAppUtils. The getters return these stored values; getServer and
 * isExaLogicOptimizationsEnabled instead read the live domain on each call. The server getters
 * turn a stored name into a local or remote Server, depending on whether the name is the current
 * server.
 */
package com.bea.alsb.platform.weblogic;

import com.bea.alsb.platform.DomainConfiguration;
import com.bea.alsb.platform.topology.Server;
import com.bea.alsb.platform.weblogic.topology.WlsLocalServerImpl;
import com.bea.alsb.platform.weblogic.topology.WlsRemoteServerImpl;

import java.security.AccessController;
import java.util.Collections;
import java.util.Set;

import weblogic.management.configuration.ClusterMBean;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.configuration.TargetMBean;
import weblogic.management.provider.ManagementService;
import weblogic.management.provider.RuntimeAccess;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public class WlsDomainConfigurationImpl implements DomainConfiguration {

  private static final AuthenticatedSubject kernelId =
    (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());


  private final String domainName;
  private final String clusterName;

  /**
   * Field initialisers run before the constructor body, so raccess is ready when the constructor
   * uses it.
   */
  private final RuntimeAccess raccess = ManagementService.getRuntimeAccess(kernelId);

  private final String adminServerName;
  private final String aggregationServerName;
  private final String reportingPurgerServerName;
  private final String timerAuthorityServerName;

  private final String thisServerName;
  private final Set<String> runtimeServerNames;
  private final String rootDirectory;

  public WlsDomainConfigurationImpl() {
    domainName = raccess.getDomainName();
    thisServerName = raccess.getServer().getName();
    adminServerName = raccess.getAdminServerName();

    TargetMBean[] targets =
      WebLogicAppUtils.getAppTargets(raccess.getDomain(), WebLogicAppUtils.DOMAIN_SINGLETON_MARKER_APP_NAME);
    // The name is kept only when the first target is a single server; a cluster target or no
    // target leaves it null.
    aggregationServerName =
      targets == null || targets.length == 0 || ! (targets[0] instanceof ServerMBean) ? null : targets[0].getName();

    targets = WebLogicAppUtils.getAppTargets(raccess.getDomain(), WebLogicAppUtils.REPORTING_MESSAGE_PURGER_APP_NAME);
    reportingPurgerServerName =
      targets == null || targets.length == 0 || ! (targets[0] instanceof ServerMBean) ? null : targets[0].getName();

    // The timer authority is always the admin server.
    timerAuthorityServerName = adminServerName;

    Set<String> kernelServers = WebLogicAppUtils.getTargetsAsServerNames(raccess.getDomain(), WebLogicAppUtils.SB_KERNEL_APP_NAME);
    // With several kernel servers the admin server is dropped, so {Admin, MS1, MS2} becomes {MS1,
    // MS2}; a single server stays, so {Admin} remains {Admin}.
    if( kernelServers.size() > 1) {
      kernelServers.remove(adminServerName);
    }
    runtimeServerNames = Collections.unmodifiableSet(kernelServers);

    // clusterName is null both when the kernel application is not on a cluster and when the lookup
    // failed.
    boolean isClustered = WebLogicAppUtils.isDeployedToCluster(raccess, WebLogicAppUtils.SB_KERNEL_APP_NAME);
    if (isClustered) {
      ClusterMBean cm = WebLogicAppUtils.getAppCluster(raccess, WebLogicAppUtils.SB_KERNEL_APP_NAME);
      clusterName = cm.getName();
    }
    else {
      clusterName = null;
    }

    rootDirectory = raccess.getDomain().getRootDirectory();
  }

  public String getDomainName() {
    return domainName;
  }

  public String getClusterName() {
    return clusterName;
  }

  public Server getServer(String serverName) {
    DomainMBean domain = raccess.getDomain();
    ServerMBean serverMBean = domain.lookupServer(serverName);
    // A name that matches no server raises IllegalArgumentException instead of returning null.
    if( serverMBean == null ) {
      throw new IllegalArgumentException( "Server '"+serverName+"' not found" );
    }

    // The current server gets the local implementation and every other server gets a remote one
    // built from its MBean.
    return raccess.getServerName().equals(serverName) ?
        new WlsLocalServerImpl( serverName ) : new WlsRemoteServerImpl(serverMBean);
  }

  public Set<String> getRuntimeServerNames() {
    return runtimeServerNames;
  }

  public Server getThisServer() {
    return getServer(thisServerName);
  }

  public Server getAdminServer() {
    return getServer(adminServerName);
  }

  public  Server getAggregationServer() {
    return getServer(aggregationServerName);
  }

  public Server getTimerAuthorityServer() {
    return getServer(timerAuthorityServerName);
  }

  public Server getReportingPurgerServer() {
    return getServer(reportingPurgerServerName);
  }


  public String getRootDirectory() {
    return rootDirectory;
  }

  public boolean isExaLogicOptimizationsEnabled(){
    DomainMBean domain = raccess.getDomain();
     return domain.isExalogicOptimizationsEnabled();
  }

  /**
   * SLA alerts are evaluated cluster-wide only when the kernel is deployed to a cluster.
   */
  public boolean isASMRequiredInCluster() {
    // This depends on clusterName, which is set only when a cluster target of the kernel
    // application was found at construction.
    return clusterName != null;
  }

}
