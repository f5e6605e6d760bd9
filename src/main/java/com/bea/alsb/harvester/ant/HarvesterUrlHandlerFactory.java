/*
 * Registers JVM-wide URL handlers for the servicebus, jcaupgrade and policy protocols, so URLs
 * with those schemes can be opened during harvesting.
 */
package com.bea.alsb.harvester.ant;

import com.bea.wli.sb.resources.url.servicebus.Handler;

import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.HashMap;
import java.util.Map;

public class HarvesterUrlHandlerFactory implements URLStreamHandlerFactory {
  private static HarvesterUrlHandlerFactory INSTANCE;
  private Map<String, URLStreamHandler> _handlers = new HashMap<String, URLStreamHandler>();

  private HarvesterUrlHandlerFactory() {
     _handlers.put("servicebus", new Handler());
     _handlers.put("jcaupgrade", new com.bea.wli.sb.resources.jca.upgrade.url.jcaupgrade.Handler());
     _handlers.put("policy", new com.bea.alsb.harvester.plugin.protocols.policy.Handler());
  }

  /**
   * URL.setURLStreamHandlerFactory may be set only once per JVM, so the synchronized null check
   * keeps repeated task runs from calling it again.
   */
  public synchronized static void install() {
    if (INSTANCE == null) {
      INSTANCE = new HarvesterUrlHandlerFactory();
      URL.setURLStreamHandlerFactory(INSTANCE);
    }
  }

  /**
   * Returning null for other protocols lets the JDK use its default handlers.
   */
  public URLStreamHandler createURLStreamHandler(String protocol) {
    return _handlers.get(protocol);
  }
}
