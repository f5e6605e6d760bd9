/*
 * Builds the address of the service bus runtime for one scheme, in plain or SSL mode, from
 * WebLogic configuration. getRuntimeAddress starts from the cluster address of the kernel
 * application's cluster. If there is none, or if SSL is used with a comma list, it falls back to
 * getMultipleServersAddress, which joins host:port for every runtime server that has an enabled
 * port in this mode. getPort and getHostName read server entries from the domain under the kernel
 * identity, and the scheme and SSL flag held by the instance choose the URL prefix and which
 * listen port is used.
 */
package com.bea.alsb.platform.weblogic;

import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.alsb.platform.Protocol;

import java.security.AccessController;
import java.util.Set;

import weblogic.management.configuration.ClusterMBean;
import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.SSLMBean;
import weblogic.management.configuration.ServerMBean;
import weblogic.management.provider.ManagementService;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public class WlsBaseProtocol implements Protocol {

  /**
   * The kernel identity is obtained once per class and is used to reach RuntimeAccess for the
   * domain lookups.
   */
  private static final AuthenticatedSubject KID =
      (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

  private String scheme;
  private boolean isSSL;

  public WlsBaseProtocol(String scheme, boolean isSSL) {
    this.scheme = scheme;
    this.isSSL = isSSL;
  }

  @Override
  public void setScheme(String scheme) {
    this.scheme = scheme;
  }

  @Override
  public void setSSL(boolean isSSL) {
    this.isSSL = isSSL;
  }

  @Override
  public String getScheme() {
    return this.scheme;
  }

  @Override
  public String getRuntimeAddress() {

    String addr = getClusterAddress();

    if(null == addr || 0 == addr.length()) {
      return getMultipleServersAddress();
    }
    // A comma in the cluster address means several hosts. In plain mode the list is used verbatim
    // with no port appended (-1), while SSL mode rebuilds the list from each server's SSL port.
    if (-1 != addr.indexOf(',')) {
      // Is multiple servers
      if (isSSL) {
        return getMultipleServersAddress();
      }
      return getSingleServerAddress(addr, -1);
    }

    String[] hp = addr.split(":");

    Platform wls = PlatformFactory.get();
    Set<String> servers = wls.getDomainConfiguration().getRuntimeServerNames();
    int port = -1;
    for (String sName : servers) {
      if (-1 != (port = getPort(sName))) {
        break;
      }
    }

    // No runtime server has an enabled port for this mode, so no address is returned.
    if (-1 == port) {
      return null;
    }

    return getSingleServerAddress(hp[0], port);
  }

  @Override
  public boolean isSSL() {
    return this.isSSL;
  }

  public int getPort(String serverName) {
    Platform wls = PlatformFactory.get();
    DomainMBean dm = ManagementService.getRuntimeAccess(KID).getDomain();
    // A null name means the local server; -1 means the listen port for this mode is disabled or
    // SSL is unconfigured.
    if (null == serverName) {
      serverName = wls.getDomainConfiguration().getThisServer().getName();
    }
    ServerMBean server = dm.lookupServer(serverName);

    if (!isSSL) {
      return server.isListenPortEnabled() ? server.getListenPort() : -1;
    } else {
      SSLMBean ssl = server.getSSL();
      return (null != ssl && ssl.isListenPortEnabled()) ? ssl.getListenPort() : -1;
    }
  }

  public String getHostName(String serverName) {
    DomainMBean dm = ManagementService.getRuntimeAccess(KID).getDomain();
    ServerMBean server = dm.lookupServer(serverName);
    if(null == server) {
      return null;
    }

    String hostname = server.getListenAddress();
    // A blank listen address is replaced by the local machine's canonical host name.
    if(null == hostname || hostname.trim().length() == 0) {
      hostname = WebLogicAppUtils.resolveHostName("localhost");  
    }
    return hostname;
  }

  protected String getSingleServerAddress(String host, int port) {

    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(getScheme());
    stringBuilder.append("://");
    stringBuilder.append(host);
    if (0 < port) {
      stringBuilder.append(":");
      stringBuilder.append(port);
    }

    return stringBuilder.toString();
  }

  protected String getMultipleServersAddress() {
    Platform wls = PlatformFactory.get();
    StringBuilder s = new StringBuilder();
    s.append(getScheme()).append("://");
    boolean start = true;

    // Build the address from the configured runtime servers
    for (String svr : wls.getDomainConfiguration().getRuntimeServerNames()) {
      if (null == svr || 0 == svr.length())
        continue;
      int port = getPort(svr);
      if (-1 == port)
        continue;
      if (!start)
        s.append(',');
      start = false;
      s.append(getHostName(svr)).append(":").append(port);
    }

    // No port found
    if (start)
      return null;

    return s.toString();
  }

  private String getClusterAddress() {
    ClusterMBean cmb;
    DomainMBean dm = ManagementService.getRuntimeAccess(KID).getDomain();
    cmb = WebLogicAppUtils.getAppCluster(dm, WebLogicAppUtils.SB_KERNEL_APP_NAME);

    // A blank cluster address counts as absent, which sends getRuntimeAddress to the per-server
    // form.
    if (null == cmb || cmb.getClusterAddress() == null || cmb.getClusterAddress().trim().length() == 0) {
      return null;
    }

    return cmb.getClusterAddress();
  }
}
