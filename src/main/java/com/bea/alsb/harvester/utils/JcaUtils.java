/*
 * Reads JCA details for a service. getJcaRef finds the JCA resource among the service's
 * dependencies, and getJcaProperties turns the endpoint's provider-specific XML into a map from
 * each operation name to its spec properties. getTextValue requires each looked-up element to
 * appear at most once.
 */
package com.bea.alsb.harvester.utils;

import com.bea.alsb.harvester.HarvesterText;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.services.ServiceDefinition;
import com.bea.wli.sb.util.XBeanUtils;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;

public class JcaUtils
{
  /**
   * Returns the first dependency whose type id is "JCA". A service that cannot be found falls
   * through to the same not-found error as a service with no JCA dependency.
   */
  public static Ref getJcaRef(Ref svcRef)
      throws MetadataIntrospectionException
  {
    try
    {
      final Set<Ref> refs = ResourceUtils.getDependencies(svcRef);

      for (Ref ref : refs)
      {
        if ( "JCA".equals(ref.getTypeId()) )
          return ref;
      }

    }
    catch (NotFoundException ignore)
    {
    }
    throw new MetadataIntrospectionException(
          HarvesterText.ERROR_JCA_NOT_FOUND.toString(svcRef.getFullName(), svcRef.getTypeId()));
  }

  public static Map<String, Map<String, String>> getJcaProperties(ServiceDefinition svcDef)
      throws MetadataIntrospectionException
  {
    final XmlObject epObj = svcDef.getEndpointConfig().getProviderSpecific();

    // When the element is absent, the default "true" applies, so an empty map is returned unless
    // the element exists with some other value.
    final String useJCA = getTextValue(epObj, "./*:always-use-wsdl", "true");

    if ("true".equals(useJCA))
      return Collections.emptyMap();

    final Map<String, Map<String, String>> result = new HashMap<String, Map<String, String>>();
    // Operations are read from both the inbound and the outbound property blocks; if the same
    // operation name appears in both, the properties read later replace the earlier ones.
    final XmlObject[] opsObj = epObj.selectPath("(./*:inbound-properties | ./*:outbound-properties)/*:operation-properties");
    for (XmlObject opObj : opsObj)
    {
      final String operation = getTextValue(opObj, "./*:operation-name", null);

      // A missing operation name, property name or property value each stops the method with the
      // invalid-config error.
      if (operation == null)
        throw new MetadataIntrospectionException(HarvesterText.ERROR_JCA_INVALID_CONFIG.toString());

      final Map<String, String> properties = new HashMap<String, String>();
      for (XmlObject propObj : opObj.selectPath("./*:spec-properties/*:property"))
      {
        final String name = getTextValue(propObj, "./*:name", null);

        if (name == null)
          throw new MetadataIntrospectionException(HarvesterText.ERROR_JCA_INVALID_CONFIG.toString());

        final String value = getTextValue(propObj, "./*:value", null);

        if (value == null)
          throw new MetadataIntrospectionException(HarvesterText.ERROR_JCA_INVALID_CONFIG.toString());

        properties.put(name, value);
      }
      result.put(operation, properties);
    }

    return result;
  }



  private static String getTextValue(final XmlObject xmlObj, final String xpath, final String defaultValue)
      throws MetadataIntrospectionException
  {
    final XmlObject[] result = xmlObj.selectPath(xpath);

    // More than one match is an invalid configuration.
    switch (result.length)
    {
     // Zero matches give the default and one match gives its text; two or more matches throw, so
     // for example two name elements under one property are rejected.
     case 0: return defaultValue;
     case 1: return XBeanUtils.getTextValue(result[0]);
    }

    throw new MetadataIntrospectionException(
          HarvesterText.ERROR_JCA_INVALID_CONFIG.toString());
  }
}
