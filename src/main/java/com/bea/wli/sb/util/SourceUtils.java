/*
 * Supplies a shared table from file extensions to resource type names, and builds XmlOptions that
 * carry entity byte limits taken from SystemProperties. The extension table is filled once at
 * class load, starting from the ZipUtils table, and is handed out only as fresh copies. Both
 * option builders check the total limit against the per-entity limit before writing anything. Only
 * the overload that takes existing XmlOptions also installs an entity resolver, and it skips that
 * step when SystemProperties reports the resolver disabled.
 */
package com.bea.wli.sb.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import org.apache.xmlbeans.XmlOptions;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Provides helpful static utilities for dealing with source files.
 */
public class SourceUtils extends ZipUtils
{
 
  public static final String DEFAULT_PROXY_EXTENSION = "proxy";
  public static final String DEFAULT_BUSINESS_EXTENSION = "bix";
  public static final String DEFAULT_FLOW_EXTENSION = "flow";
  public static final String DEFAULT_PIPELINE_EXTENSION = "pipeline";
  public static final String DEFAULT_TEMPLATE_EXTENSION = "ptx";
  public static final String DEFAULT_SERVICE_ACCOUNT_EXTENSION = "sa";
  public static final String DEFAULT_SERVICE_KEY_PROVIDER_EXTENSION = "skp";
  public static final String DEFAULT_ALERT_DESTINATION_EXTENSION = "alert";
  public static final String DEFAULT_THROTTLING_GROUP_EXTENSION = "tgd";
  public static final String DEFAULT_JNDI_PROVIDER_EXTENSION = "jndi";
  public static final String DEFAULT_SMTP_SERVER_EXTENSION = "smtp";
  public static final String DEFAULT_UDDI_REGISTRY_EXTENSION = "uddi";
  public static final String DEFAULT_PROXY_SERVER_EXTENSION = "ps";
  public static final String DEFAULT_MQ_CONNECTION_EXTENSION = "mqc";

  public static final String DEFAULT_WSPOLICY_EXTENSION = "policy";

  /**
   * Frozen once the static block ends; keys are extensions without a leading dot and values are
   * resource type names.
   */
  private static final Map<String,String> DEFAULT_MAP;

  static {
    // Starts from the ZipUtils table, so a put below whose key is already present replaces that
    // entry.
    Map<String,String> tmpMap = ZipUtils.getDefaultExtensionMap();
    tmpMap.put(DEFAULT_WSPOLICY_EXTENSION , "Policy");
    tmpMap.put(DEFAULT_PROXY_EXTENSION, "ProxyService");
    tmpMap.put(DEFAULT_BUSINESS_EXTENSION, "BusinessService");
    tmpMap.put(DEFAULT_FLOW_EXTENSION, "FLOW");
    tmpMap.put(DEFAULT_PIPELINE_EXTENSION, "Pipeline");
    tmpMap.put(DEFAULT_TEMPLATE_EXTENSION, "PipelineTemplate");
    tmpMap.put(DEFAULT_SERVICE_ACCOUNT_EXTENSION, "ServiceAccount");
    tmpMap.put(DEFAULT_SERVICE_KEY_PROVIDER_EXTENSION, "ServiceProvider");
    tmpMap.put(DEFAULT_ALERT_DESTINATION_EXTENSION, "AlertDestination");
    tmpMap.put(DEFAULT_THROTTLING_GROUP_EXTENSION, "ThrottlingGroup");
    tmpMap.put(DEFAULT_JNDI_PROVIDER_EXTENSION, "ForeignJNDIProvider");
    tmpMap.put(DEFAULT_SMTP_SERVER_EXTENSION, "SMTPServer");
    tmpMap.put(DEFAULT_UDDI_REGISTRY_EXTENSION, "UDDIRegistry");
    tmpMap.put(DEFAULT_PROXY_SERVER_EXTENSION, "ProxyServer");    
    tmpMap.put(DEFAULT_MQ_CONNECTION_EXTENSION, "MQConnection");     
    DEFAULT_MAP = Collections.unmodifiableMap(tmpMap);
  }

  /**
   * Hides ZipUtils.getDefaultExtensionMap and returns a mutable HashMap copy, so a caller that
   * adds or removes entries never changes DEFAULT_MAP or the copies held by other callers.
   */
  public static Map<String,String> getDefaultExtensionMap() {
    return new HashMap<String,String>(DEFAULT_MAP);
  }
  
  /**
   * Builds new options holding both limits but no entity resolver, unlike the overload below.
   */
  public static XmlOptions getXmlOptionsObjectWithEntitySize() {

    // Throws when the total limit is negative or smaller than the per-entity limit. With both at
    // the default 10240 the check passes, while a total of 4096 against a per-entity limit of
    // 10240 throws before any option is set.
    if (SystemProperties.getTotalLoadEntityBytesLimit() < 0 ||
        (SystemProperties.getTotalLoadEntityBytesLimit() >= 0 && SystemProperties.getTotalLoadEntityBytesLimit() < SystemProperties.getLoadEntityBytesLimit()))
      throw new IllegalStateException(SystemProperties.getErrorMessageForTotalEntityBytesLimit());
    
    XmlOptions xmlOptions = new XmlOptions();
    xmlOptions.put(SystemProperties.getPropertyNameLoadEntityBytesLimit(), SystemProperties.getLoadEntityBytesLimit());
    xmlOptions.put(SystemProperties.getPropertyNameTotalLoadEntityBytesLimit(), SystemProperties.getTotalLoadEntityBytesLimit());
    return xmlOptions;
  }
  
  /**
   * Adds the limits to the given options in place and returns the same object; a null argument
   * returns null without checking the limits at all.
   */
  public static XmlOptions getXmlOptionsObjectWithEntitySize(XmlOptions options) {

    if (options == null)
      return null;
    
    if (SystemProperties.getTotalLoadEntityBytesLimit() < 0 ||
        (SystemProperties.getTotalLoadEntityBytesLimit() >= 0 && SystemProperties.getTotalLoadEntityBytesLimit() < SystemProperties.getLoadEntityBytesLimit()))
      throw new IllegalStateException(SystemProperties.getErrorMessageForTotalEntityBytesLimit());
    
    options.put(SystemProperties.getPropertyNameLoadEntityBytesLimit(), SystemProperties.getLoadEntityBytesLimit());
    options.put(SystemProperties.getPropertyNameTotalLoadEntityBytesLimit(), SystemProperties.getTotalLoadEntityBytesLimit());
    
    // With the resolver installed, any external entity reference in a parsed document stops the
    // parse.
    if (!SystemProperties.isEntityResolverDisabled())
      setXmlOptionsWithEntityResolver(options);

    return options;
    
  }
  
  /**
   * Replaces any resolver already set on the options. Every resolve call throws a RuntimeException
   * wrapping an XMLStreamException, so no external entity is ever fetched.
   */
  private static XmlOptions setXmlOptionsWithEntityResolver(XmlOptions options) {
    if (options != null) {
      options.setEntityResolver(new EntityResolver() {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
          throw new RuntimeException(new XMLStreamException(
              "Security violation : Please verify your payload"));          
        }      
      });
    }
    return  options;
  }

}
