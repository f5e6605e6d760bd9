/*
 * Wraps the JMX configuration MBeans that list, query, read, create, save and delete proxy server
 * resources for the console. Each public method looks up the current user's session through
 * JMXHelper, fetches either the proxy server configuration MBean or the generic config MBean for
 * that session and request, and forwards one call to it. Apart from the lazily built singleton
 * there is no shared state, so the static methods can be called in any order. The caller changes a
 * handle from getProxyServerHandle or createProxyServerHandle and then passes it back to
 * saveProxyServer.
 */
package com.bea.alsb.console.proxyserver;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.AlreadyExistsException;
import com.bea.wli.config.component.CreateException;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.management.configuration.ProxyServerConfigurationMBean;
import com.bea.wli.sb.management.query.ProxyServerQuery;
import com.bea.wli.sb.resources.proxyserver.ProxyServerConfig;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class ProxyServerHelper {

  /**
   * Built on the first call to instance(); the class has no other fields, so the instance carries
   * no state.
   */
  private static ProxyServerHelper instance;

  /**
   * Synchronized so that two threads making the first call at the same moment cannot each
   * construct an instance.
   */
  public synchronized static ProxyServerHelper instance() {
    if (instance == null) {
      instance = new ProxyServerHelper();
    }

    return instance;
  }

  private ProxyServerHelper() {
  }

  /**
   * Convenience method to convert a proxy server fullname into a proxy server Ref
   * @param fullname the full name of the proxy server
   * @return Ref
   */
  public static Ref fullnameToProxyServerRef(String fullname) {
    // The type is fixed to ProxyServer, so the Ref can only name a proxy server resource, whatever
    // name parts Ref.getNames yields.
    return Ref.makeRef("ProxyServer", Ref.getNames(fullname));
  }

  public static List<Ref> getProxyServers(HttpServletRequest request) {
    ProxyServerConfigurationMBean mbean = getProxyServerMBean(request);
    // Copying into a new ArrayList gives callers a List they can sort or change without touching
    // the collection the MBean returned.
    Collection<Ref> refs = mbean.getProxyServers();
    return new ArrayList<Ref>(refs);
  }

  /**
   * A null filter, or a null or empty name and path, leaves the query unrestricted, so every proxy
   * server matches. A non-empty name sets the local name and a non-empty path sets the path, and
   * both can apply together.
   */
  public static List<Ref> getProxyServers(HttpServletRequest request, Filter filter) throws Exception {
    ProxyServerQuery query = new ProxyServerQuery();
    if (filter != null) {
      if (filter.getName() != null && filter.getName().length() != 0) {
        query.setLocalName(filter.getName());
      }   
      if (filter.getPath() != null && filter.getPath().length() != 0) {
        query.setPath(filter.getPath());
      }
    }
    // Hands off to the query overload, which runs the query on the config MBean rather than the
    // proxy server MBean.
    return (getProxyServers(request, query));
  }
  
  public static List<Ref> getProxyServers(HttpServletRequest request, ProxyServerQuery query) throws Exception {
    ConfigMBean configMBean = getConfigMBean(request);
    return (configMBean.getRefs(query));
  }

  /**
   * Only the filter's name is applied here; its path is ignored, unlike in the filter overload of
   * getProxyServers. attrsToReturn is passed through unchanged to pick which metadata attributes
   * come back. The suppression covers taking the MBean's result as a List of ResourceMetadata.
   */
  @SuppressWarnings("unchecked")
  public static List<ResourceMetadata> getProxyServersMetadata(HttpServletRequest request,
    Filter filter, Collection<String> attrsToReturn) throws NotFoundException {

    ProxyServerQuery query = new ProxyServerQuery();
    // Only restrict the query by local name when the filter has a non-empty name.
    if (filter != null && filter.getName() != null && filter.getName().length() != 0) {
      query.setLocalName(filter.getName());
    }
    query.setAttrsToReturn(attrsToReturn);

    // Fetches the session and config MBean inline, the same two steps that getConfigMBean
    // performs.
    String sessionId = JMXHelper.getSessionForCurrentUser();
    ConfigMBean mbean = JMXHelper.getConfigMBean(sessionId, request);
    return mbean.getMetadata(query);
  }

  public static ProxyServerConfig getProxyServerHandle(Ref ref,
                                       HttpServletRequest request)
    throws NotFoundException {
    ProxyServerConfigurationMBean mbean = getProxyServerMBean(request);
    // A ref with no matching resource surfaces as the NotFoundException the caller must handle.
    return mbean.getProxyServer(ref);
  }

  public static ProxyServerConfig createProxyServerHandle(String proxyServerName,
                                                HttpServletRequest request)
    throws AlreadyExistsException {
    ProxyServerConfigurationMBean mbean = getProxyServerMBean(request);

    // The null second argument goes straight to makeNewProxyServerHandle. A name that is already
    // taken surfaces as AlreadyExistsException.
    return mbean.makeNewProxyServerHandle(proxyServerName, null);
  }

  /*
   * Save a ProxyServerConfig: create or update one.
   */
  public static void saveProxyServer(HttpServletRequest request, ProxyServerConfig handle)
                                        throws NotFoundException,
                                               UpdateException,
                                               CreateException {

    ProxyServerConfigurationMBean mbean = getProxyServerMBean(request);
    // Failures propagate unchanged as NotFoundException, UpdateException or CreateException, and
    // the caller reports them.
    mbean.saveProxyServer(handle);
  }

  public static void deleteProxyServer(HttpServletRequest request, String fullName)
                       throws NotFoundException, DeleteException {
    // The full name becomes a Ref first, and deletion then runs through the generic config MBean,
    // not the proxy server MBean.
    Ref ref = fullnameToProxyServerRef(fullName);

    final String session = JMXHelper.getSessionForCurrentUser();
    JMXHelper.getConfigMBean(session, request).deleteResource(ref);
  }


  ///////////////////////////////////////////////
  // Private helper methods
  ///////////////////////////////////////////////


  private static ProxyServerConfigurationMBean getProxyServerMBean(
    HttpServletRequest request) {
    // The session is looked up afresh on every call instead of caching the MBean, so each request
    // works against the user's current session.
    String session = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getProxyServerConfigurationMBean(session, request);
  }

  private static ConfigMBean getConfigMBean(HttpServletRequest request){
    String sessionId = JMXHelper.getSessionForCurrentUser();
    return JMXHelper.getConfigMBean(sessionId, request);
  }

  public static boolean proxyServerExists(HttpServletRequest request, String proxyServerName) {
    String session = JMXHelper.getSessionForCurrentUser();
    // Builds the Ref from the name with Refs.makeProxyServerRef rather than
    // fullnameToProxyServerRef.
    Ref ProxyServerRef = Refs.makeProxyServerRef(proxyServerName);
    ConfigMBean configMBean = JMXHelper.getConfigMBean(session, request);
    return configMBean.exists(ProxyServerRef);
  }

}
