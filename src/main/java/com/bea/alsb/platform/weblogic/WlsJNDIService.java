/*
 * Binds, rebinds and unbinds JNDI names on WebLogic through the service bus SecurityModule, which
 * is created lazily under the kernel identity and then reused. Bind and rebind build a fresh
 * initial context on each call with intermediate contexts enabled, so a name such as a/b/c can be
 * bound before a/b exists.
 */
package com.bea.alsb.platform.weblogic;

import com.bea.alsb.platform.JNDIService;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.sb.security.SecurityModule;
import com.bea.wli.sb.security.platform.SecurityServiceFactory;

import java.security.AccessController;

import javax.naming.NamingException;

import weblogic.jndi.Environment;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public class WlsJNDIService implements JNDIService {

  private static final AuthenticatedSubject kernelId =
      (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

  private SecurityModule sm = null;

  /**
   * The method is synchronized so that concurrent first callers create the module only once; later
   * calls return the cached one.
   */
  private synchronized SecurityModule sm() {
    if (sm == null)
      sm = SecurityServiceFactory.getSecurityService(PlatformFactory.get()).getSecurityService(kernelId);
    return sm;
  }

  @Override
  public void bind(String jndiName, Object obj) throws NamingException {
    Environment jndiEnv = new Environment();
    jndiEnv.setCreateIntermediateContexts(true);
    sm().jndiBind(jndiName, obj, jndiEnv.getInitialContext());
  }

  @Override
  public void rebind(String jndiName, Object obj) throws NamingException {
    Environment jndiEnv = new Environment();
    jndiEnv.setCreateIntermediateContexts(true);
    sm().jndiRebind(jndiName, obj, jndiEnv.getInitialContext());
  }

  @Override
  public void unbind(String jndiName) throws NamingException {
    sm().jndiUnbind(jndiName);
  }

  @Override
  public String getNativeProcotol() {
    return "t3";
  }

  @Override
  public String getDefaultInitialContextFactory() {
    return "weblogic.jndi.WLInitialContextFactory";
  }
}
