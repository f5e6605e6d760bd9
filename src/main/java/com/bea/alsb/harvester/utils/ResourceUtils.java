/*
 * Holds static lookup tables for Service Bus resource type ids, thin accessors onto the
 * configuration MBean, and relativize, which builds a relative file path from one resource to
 * another. Other code reads the type sets to classify resources, and relativize appends the suffix
 * from EXTENSIONS. Every accessor goes through ALSBConfigService on each call rather than caching
 * the MBean.
 */
package com.bea.alsb.harvester.utils;

import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.management.ResourceMBean;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ResourceUtils {

  /**
   * Keys are exact, case-sensitive type ids such as "Xquery", and each value is the file suffix
   * relativize appends to the destination name.
   */
  public static Map<String, String> EXTENSIONS = new HashMap<String, String>();
  /**
   * Type ids are grouped by role: RESOURCE_IDS holds document resources, INTERFACE_IDS holds types
   * that define service interfaces, and SERVICE_IDS holds service types. A type can belong to more
   * than one set; for example, WSDL, XMLSchema and MFL are in both RESOURCE_IDS and INTERFACE_IDS.
   */
  public static Set<String> RESOURCE_IDS;
  public static Set<String> INTERFACE_IDS;
  public static Set<String> SERVICE_IDS;


   static {
    EXTENSIONS.put("ProxyService", ".proxy");
    EXTENSIONS.put("BusinessService", ".biz");
    EXTENSIONS.put("FLOW", ".flow");
    EXTENSIONS.put("Policy", ".policy");
    EXTENSIONS.put("JCA", ".jca");
    EXTENSIONS.put("XML", ".xml");
    EXTENSIONS.put("WSDL", ".wsdl");
    EXTENSIONS.put("XMLSchema", ".xsd");
    EXTENSIONS.put("MFL", ".mfl");
    EXTENSIONS.put("Xquery", ".xquery");
    EXTENSIONS.put("XSLT", ".xsl");

    RESOURCE_IDS = new HashSet<String>();
    RESOURCE_IDS.add("WSDL");
    RESOURCE_IDS.add("XMLSchema");
    RESOURCE_IDS.add("MFL");
    RESOURCE_IDS.add("XSLT");
    RESOURCE_IDS.add("Xquery");

    // Types that define service interfaces
    INTERFACE_IDS = new HashSet<String>();
    INTERFACE_IDS.add("Policy");
    INTERFACE_IDS.add("JCA");
    INTERFACE_IDS.add("WSDL");
    INTERFACE_IDS.add("XMLSchema");
    INTERFACE_IDS.add("MFL");

    SERVICE_IDS = new HashSet<String>();
    SERVICE_IDS.add("ProxyService");
    SERVICE_IDS.add("BusinessService");
    SERVICE_IDS.add("FLOW");
  }

  public static ConfigMBean getConfigMBean() {
    return ALSBConfigService.get().getConfigService()
      .getConfigContext().getConfigMBean();
  }

  public static Set<Ref> getProjects() {
    return getConfigMBean().getProjects();
  }

  public static Set<Ref> getProjectResources(Ref project)
      throws NotFoundException {
    return getConfigMBean().getResources(project);
  }

  public static Set<Ref> getDependencies(Ref ref)
      throws NotFoundException {
    return getConfigMBean().getDependencies(ref);
  }

  /**
   * The MBean is looked up within the current CallContext session, and any failure is rethrown
   * unchecked as IllegalStateException with the original exception as its cause.
   */
  public static ServiceConfigurationMBean getServiceConfigMBean() {
    try {
      return (ServiceConfigurationMBean)ResourceMBean.getResourceMBean(
          "ServiceConfiguration", ServiceConfigurationMBean.TYPE,
          CallContext.getCurrentSession());
    }
    catch(Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  /**
   * Get a relative path from the first ref to the second.
   *
   * @param source
   * @param dest
   * @throws URISyntaxException
   * @return the relative path
   */
  public static String relativize(Ref source, Ref dest) throws URISyntaxException {
    // The parent folder arrays are compared from the start, so count ends as the length of their
    // common leading prefix.
    String[] srcFolders = source.getParentRef().getNames();
    String[] destFolders = dest.getParentRef().getNames();
    int count = 0;
    for (String folder : srcFolders) {
        if (count < destFolders.length && folder.equals(destFolders[count])) {
            count++;
        }
        else {
            break;
        }
    }
    StringBuilder sb = new StringBuilder();
    // The path climbs one level for each source folder beyond the common prefix, then descends
    // into dest's remaining folders. For example, source under a/b and a WSDL dest X under a/c
    // give count 1 and "../c/X.wsdl".
    for (int j = 0; j < srcFolders.length - count; j++) {
      sb.append("../");
    }
    for (int j = count; j < destFolders.length; j++) {
      sb.append(destFolders[j]).append("/");
    }
    sb.append(dest.getLocalName());
    sb.append(EXTENSIONS.get(dest.getTypeId()));
    // Passing the path through the URI constructor quotes illegal characters, so a space in a
    // folder or name becomes %20.
    URI uri = new URI(null, null, sb.toString(), null);
    return uri.toString();
  }
}
