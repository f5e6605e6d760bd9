/*
 * Opens JMX connections to WebLogic MBean servers and keeps them in a shared map so that calls
 * from the same identity reuse one connector. The cached entry points first build a key from
 * protocol, JNDI name, host, port and user, then either return the cached connector or connect
 * through JMXConnectorFactory. Each new connector gets a listener, filtered to close
 * notifications, whose handback is the key, so a closed connection removes its own entry. When two
 * threads connect at once, putIfAbsent keeps the first connector and the later one is detached and
 * closed. initServerSideConnection passes no key, so its connector is never cached.
 */
package com.bea.alsb.platform.weblogic.util;

import java.io.IOException;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;
import javax.security.auth.Subject;

import weblogic.security.Security;
import weblogic.security.SubjectUtils;

/**
 * Caches JMX connections to the WebLogic MBean servers, keyed by protocol, JNDI name,
 * host, port and user. A cached connection is dropped from the cache once it is closed.
 */
public final class JMXConnectorCache {

  public static final String DOMAINRUNTIMESERVICEMBEAN_MBEANSERVER_JNDI_NAME =
    "weblogic.management.mbeanservers.domainruntime";

  public static final String RUNTIMESERVICEMBEAN_MBEANSERVER_JNDI_NAME =
    "weblogic.management.mbeanservers.runtime";

  public static final String COLOCATED_PROTOCOL = "wlx";
  
  private static final String JNDI_ROOT = "/jndi/";

  private static final String EVENT_CLOSE = "jmx.remote.connection.closed";

  /**
   * Connector Cache. Entries are removed when their connection is closed.
   */
  private static final ConcurrentHashMap <String, JMXConnector> jmxCache = new ConcurrentHashMap<String, JMXConnector>( 10 );


  /**
   * Returns JMXConnector to the remoteURL
   */
  private static JMXConnector initConnection(String URI, String protocol,
          String hostname, int portNumber, String username, String password)
          throws IOException {

    // When no user name is given, makeKey takes it from the current security subject. For example,
    // initConnection("weblogic.management.mbeanservers.runtime") yields
    // "wlx-weblogic.management.mbeanservers.runtime-null-0-" followed by that user name.
    String key = makeKey(protocol, URI, hostname, portNumber, username);
    JMXConnector connection = jmxCache.get(key);
    // On a miss, getConnection may still return another thread's connector if that thread cached
    // one for the same key first.
    if (connection == null) {
      connection = getConnection(protocol, URI, hostname, portNumber, username, password, key);
    }
    return connection;
  }
  
  public static JMXConnector initConnection(String URI, String protocol,
          String hostname, int portNumber)
          throws IOException {
    return initConnection(URI, protocol, hostname,
            portNumber, null, null);
  }

  public static JMXConnector initServerSideConnection(String URI)
          throws IOException {
    // With a null key the connector is not stored, and its close notification is ignored by the
    // listener, so every call opens a new connection that the caller must close.
    return getConnection(COLOCATED_PROTOCOL, URI, null, 0, null, null, null);
  }

  /**
   * Returns JMXConnector to the remoteURL - colocated environment
   */
  public static JMXConnector initConnection(String URI)
          throws IOException {
    return initConnection(URI, COLOCATED_PROTOCOL, null, 0, null, null);
  }
    
  private static JMXConnector getConnection(String protocol,
          String URI, String hostName, int portNumber, String userName, String password, String key)
          throws IOException {
    JMXConnector connection = null;
    JMXServiceURL serviceURL = null;

    // The colocated protocol needs no host or port. The JNDI name becomes the URL path, so
    // "weblogic.management.mbeanservers.runtime" gives the path
    // "/jndi/weblogic.management.mbeanservers.runtime".
    if (protocol.equals(COLOCATED_PROTOCOL)) {
      serviceURL = new JMXServiceURL(protocol, null, 0, JNDI_ROOT + URI);
    } else {
      serviceURL = new JMXServiceURL(protocol, hostName, portNumber, JNDI_ROOT + URI);
    }

    Hashtable<String, String> h = new Hashtable<String, String>();
    h.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES,
            "weblogic.management.remote");

    // Credentials are added only when both are set; every caller shown here passes null for both.
    if (userName != null && password != null) {
      h.put(Context.SECURITY_PRINCIPAL, userName);
      h.put(Context.SECURITY_CREDENTIALS, password);
    }

    connection = JMXConnectorFactory.connect(serviceURL, h);
    
    CacheLifeCycle listener = new CacheLifeCycle();
    // The listener is attached before the connector is cached, so a close that happens right after
    // insertion still evicts the entry.
    connection.addConnectionNotificationListener(listener, CacheLifeCycleEventFilter.ALLOW_CLOSE, key);
    
    if (key != null) {
      // putIfAbsent makes the check and the insert one atomic step across threads.
      JMXConnector existing = jmxCache.putIfAbsent(key, connection);
      if (existing != null) {
        // another thread cached a connection for this key first; drop this one without
        // letting its close notification evict the cached entry
        try {
          connection.removeConnectionNotificationListener(listener, CacheLifeCycleEventFilter.ALLOW_CLOSE, key);
        } catch (Exception ex) {
          // ignored
        }
        try {
          connection.close();
        } catch (IOException ex) {
          // ignored
        }
        return existing;
      }
    }
    
    return connection;
  }

  /**
   * Cache - Life Cycle Notification Handler
   */
  private static class CacheLifeCycle implements NotificationListener {

    public void handleNotification(Notification notification, Object handback) {
      String key = (String)handback;
      // uncached connections are registered without a key
      if (key == null) {
        return;
      }
      // The listener is removed from whichever connector is now cached under the key before the
      // entry is dropped.
      JMXConnector connector = jmxCache.get(key);
      
      if (connector != null) {
        try {
          connector.removeConnectionNotificationListener(this,CacheLifeCycleEventFilter.ALLOW_CLOSE, key);
        } catch (Exception ex) {
          // ignored
        }
      }
      jmxCache.remove(key);
    }
  }

  /**
   * Cache - LifeCycle Notification Filter
   */
  private static class CacheLifeCycleEventFilter implements NotificationFilter {

    /**
     * The filter has no state, so one shared instance serves both registration and removal, which
     * must pass the same filter object.
     */
    private static CacheLifeCycleEventFilter ALLOW_CLOSE = new CacheLifeCycleEventFilter();

    public boolean isNotificationEnabled(Notification notification) {
      // This is the connection-closed notification type, compared here without regard to case.
      return (notification.getType().equalsIgnoreCase(EVENT_CLOSE));
    }
  }

  private static String makeKey(String protocol, String URL, String hostName, int port, String username) {
    // Because the user comes from the current subject, the same JNDI name used under different
    // identities gets separate connectors.
    if (username == null) {

      Subject subject = Security.getCurrentSubject();
      username = SubjectUtils.getUsername(subject);
    }

    StringBuilder key = new StringBuilder();
    key.append(protocol);
    key.append("-");
    key.append(URL);
    key.append("-");
    // A null host is appended as the text "null", as happens in colocated keys.
    key.append(hostName);
    key.append("-");
    key.append(port);
    key.append("-");
    key.append(username);

    return key.toString();
  }

}
