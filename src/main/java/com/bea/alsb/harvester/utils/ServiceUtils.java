/*
 * Looks up service-level data for a Service Bus resource ref. The UDDI service key comes from the
 * UDDI configuration MBean of the current session. Endpoint URIs come from a remote
 * ServiceConfigurationMBean proxy built by MBeanUtils. Failures become
 * MetadataIntrospectionException with a message naming the ref and its type, except non-UDDI
 * failures in the key lookup, which become IllegalStateException.
 */
package com.bea.alsb.harvester.utils;

import com.bea.alsb.harvester.HarvesterText;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.uddi.UDDIConfigurationException;
import com.bea.wli.sb.uddi.management.configuration.UDDIConfigurationMBean;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;

import java.net.URI;

public class ServiceUtils {

  public static URI getServiceKey(Ref ref)
      throws MetadataIntrospectionException {
    try {
      UDDIConfigurationMBean uddiMBean = 
          (UDDIConfigurationMBean)ResourceMBean.getResourceMBean(
              "UDDIConfiguration", 
              UDDIConfigurationMBean.TYPE,
              CallContext.getCurrentSession());
      return uddiMBean.getServiceKey(ref);
    }
    catch(UDDIConfigurationException e) {
      String msg = HarvesterText.ERROR_UDDI_SVC_KEY.toString(
          new Object[] { ref.getFullName(), ref.getTypeId() });
      throw new MetadataIntrospectionException(msg, e);
    }
    catch(Exception e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  public static String getProxyURI(Ref ref)
      throws MetadataIntrospectionException {
    String[] uris = getServiceURIs(ref);
    // Only the first URI of the returned array is used.
    return uris[0];
  }

  public static String[] getBizURIs(Ref ref)
      throws MetadataIntrospectionException {
    return getServiceURIs(ref);
  }

  private static String[] getServiceURIs(Ref ref)
      throws MetadataIntrospectionException {
     try {
      // The call goes through the remote JMX proxy, so each lookup connects to the server named by
      // the query that IntrospectorUtils.getRemoteQuery returns. Any failure, including a bad URL
      // or bad credentials, is reported with ERROR_TRANSPORT_URIS.
      ServiceConfigurationMBean mbean = 
          MBeanUtils.getMBean(ServiceConfigurationMBean.class,
              IntrospectorUtils.getRemoteQuery());
      return mbean.getServiceURIs(ref);
    }
    catch(Exception e) {
      String msg = HarvesterText.ERROR_TRANSPORT_URIS.toString(
          new Object[] { ref.getFullName(), ref.getTypeId() });
      throw new MetadataIntrospectionException(msg, e);
    }
  }
}
