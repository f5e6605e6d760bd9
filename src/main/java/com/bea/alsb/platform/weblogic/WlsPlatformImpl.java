/*
 * Assembles the WebLogic platform: the constructor creates each service and configuration object
 * once, and the getters hand out those same instances. The security getters are the exception and
 * return a new WLSSecurityService on each call. If any constructor throws, for example the
 * instance configuration when the kernel application has no targets, the platform itself cannot be
 * built.
 */
package com.bea.alsb.platform.weblogic;

import com.bea.alsb.platform.DomainConfiguration;
import com.bea.alsb.platform.InstanceConfiguration;
import com.bea.alsb.platform.JNDIService;
import com.bea.alsb.platform.MBeanService;
import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.ServerConfiguration;
import com.bea.alsb.platform.TransactionService;
import com.bea.alsb.platform.TransportService;
import com.bea.alsb.platform.WorkManagerService;
import com.bea.wli.sb.security.WLSSecurityService;
import com.bea.wli.sb.security.platform.SecurityService;
import com.bea.wli.sb.security.platform.SecurityServiceInitializer;
import com.bea.wli.sb.security.spi.SecurityServiceProvider;

/**
 * Platform implementation for WebLogic Server.
 */
public class WlsPlatformImpl implements Platform, SecurityServiceProvider {  
  
  private final WlsTransactionServiceImpl _tx;
  private final WlsInstanceConfigurationImpl _instanceConfiguration;
  private final WlsServerConfigurationImpl _serverConfiguration;
  private final WlsDomainConfigurationImpl _domainConfiguration;
  private final WlsMBeanServiceImpl _mbeanService;
  private final WlsWorkManagerServiceImpl _work;
  private final WlsJNDIService _jndiService;
  private final WlsTransportService _transportService;

  /**
   * The configuration objects read WebLogic runtime state in their constructors, so they reflect
   * deployment as it stood when this platform was created.
   */
  public WlsPlatformImpl() {
    this._tx = new WlsTransactionServiceImpl();
    this._instanceConfiguration = new WlsInstanceConfigurationImpl();
    this._serverConfiguration = new WlsServerConfigurationImpl();
    this._domainConfiguration = new WlsDomainConfigurationImpl();
    this._work = new WlsWorkManagerServiceImpl();
    this._mbeanService = new WlsMBeanServiceImpl();
    this._jndiService = new WlsJNDIService();
    this._transportService = new WlsTransportService();
  }

  @Override
  public boolean isServerMode() {
    // This platform always reports server mode.
    return true;
  }

  public TransactionService getTransactionService() {
    return _tx;
  }

  public MBeanService getMBeanService() throws UnsupportedOperationException {
    return _mbeanService;
  }

  public InstanceConfiguration getInstanceConfiguration() {
    return _instanceConfiguration;
  }

  public ServerConfiguration getServerConfiguration() throws UnsupportedOperationException {
    return _serverConfiguration;
  }

  public DomainConfiguration getDomainConfiguration() {
    return _domainConfiguration;
  }

  public WorkManagerService getWorkManagerService() {
    return _work;
  }

  public JNDIService getJNDIService() throws UnsupportedOperationException {
    return _jndiService;
  }
  
  public SecurityService getSecurityService() {
    // No instance is cached, so each call builds a separate security service.
    return new WLSSecurityService();
  }

  public SecurityServiceInitializer getSecurityServiceInitializer() {
    return new WLSSecurityService();
  }

  public String getOSBInstallDirectory() {
    // This returns null when the ALSB_HOME environment variable is unset.
    return System.getenv("ALSB_HOME");
  }

  public TransportService getTransportService() {
    return _transportService;
  }
}
