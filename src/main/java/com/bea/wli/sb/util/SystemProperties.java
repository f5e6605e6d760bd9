/*
 * Reads JVM system properties into static settings and exposes them through static getters. Most
 * values are parsed once in the static block, each in its own try, so a bad value falls back to
 * its default without affecting the others. Some getters instead read their property on every
 * call, so later changes to those properties take effect. The entity byte limits and their error
 * text are fixed at class load, and SourceUtils uses them when it builds XmlOptions.
 */
package com.bea.wli.sb.util;

public class SystemProperties
{
    public static final String CONFIG_PARALLELISM = "oracle.osb.config.parallelism";
    
    private static final String ATTACHMENT_THRESHOLD_IN_KB_KEY = "soa.attachment.threshold.kb";
    
    private static final String CONFIG_MEMORY_RESILIENCY_ENABLED="oracle.sb.tracking.resiliency.MemoryMetricEnabled";

    public static final int DEFAULT_CONFIG_PARALLELISM = 4;
    
    private static String SOA_REF_CONFIG = "soa.refconfig.enabled";
    private static String PAYLOAD_SIZE_THRESHOLD = "0";
    
    private static boolean IS_RESILIENT;
    private static boolean JDEV_RESILIENCY_CHECK;
    private static boolean IS_MEMORY_RESILIENCY_ENABLED=true;

    private static int QUIESCING_INTERVAL;

    private static Long DOM_SIZE_THRESHOLD = 0L;

    private static String ATTACHMENT_THRESHOLD_IN_KB = "0";
    
    /**
     * These two names serve both as the system property keys read below and as the keys
     * SourceUtils puts into XmlOptions.
     */
    private  static String LOAD_ENTITY_BYTES_LIMIT = "LOAD_ENTITY_BYTES_LIMIT";
    
    private  static String TOTAL_LOAD_ENTITY_BYTES_LIMIT = "TOTAL_LOAD_ENTITY_BYTES_LIMIT";
    
    /**
     * Integer.getInteger yields 10240 when the property is absent or is not an integer.
     */
    private  static int TOTAL_ENTITY_BYTES_LIMIT = Integer.getInteger(TOTAL_LOAD_ENTITY_BYTES_LIMIT, 10 * 1024);
    
    private static int ENTITY_BYTES_LIMIT = Integer.getInteger(LOAD_ENTITY_BYTES_LIMIT, 10 * 1024);
    
    /**
     * Built once from the values at load time, so the text reports the limits actually in force.
     */
    private static String ERROR_MESSAGE_FOR_TOTAL_ENTITY_BYTES_LIMIT  = "TOTAL_LOAD_ENTITY_BYTES_LIMIT("+TOTAL_ENTITY_BYTES_LIMIT + ") is lesser than 0 or equal or lesser than LOAD_ENTITY_BYTES_LIMIT("+ENTITY_BYTES_LIMIT+")";
    
    private static boolean entityResolverDisabled;
    static {
      
      // True only when the property text is "true", ignoring case; an absent property gives false,
      // which keeps the resolver on.
      entityResolverDisabled = Boolean.getBoolean("SYSTEM_ENTITY_EXTERNAL_REFERENCE_ALLOWED");
      
      try {
          // The raw text is stored only when it parses as a non-negative long. "-5" leaves the
          // default "0", and "abc" falls into the catch, which also gives "0".
          if (Long.parseLong(System.getProperty("soa.payload.threshold.kb", "0")) >= 0) {
              PAYLOAD_SIZE_THRESHOLD = System.getProperty("soa.payload.threshold.kb", "0");
          }
      } catch (Exception e) {
          PAYLOAD_SIZE_THRESHOLD = "0";
      }
      
      try {
          IS_RESILIENT = Boolean.parseBoolean(System.getProperty(SOA_REF_CONFIG, "false"));
      } catch (Exception e) {
          IS_RESILIENT = false;
      }
      
      try {
         if (Long.parseLong(System.getProperty(ATTACHMENT_THRESHOLD_IN_KB_KEY, "0")) >= 0) {
             ATTACHMENT_THRESHOLD_IN_KB = System.getProperty(ATTACHMENT_THRESHOLD_IN_KB_KEY, "0");
         }
       } catch (Exception e) {
          ATTACHMENT_THRESHOLD_IN_KB = "0";
       }
      
      try {
          JDEV_RESILIENCY_CHECK = Boolean.parseBoolean(System.getProperty("soa.jdev.refconfig.check", "false"));
      } catch (Exception e) {
          JDEV_RESILIENCY_CHECK = false;
      }

      try {
          // Any unparsable value falls back to 600000.
          QUIESCING_INTERVAL = Integer.parseInt(System.getProperty("oracle.sb.tracking.resiliency.resiliencytimer.interval", "600000"));
      } catch (Exception e) {
          QUIESCING_INTERVAL = 600000;
      }

      try {
          // Converted from kilobytes, so 64 becomes 65536; a negative value keeps 0.
          if(Long.parseLong(System.getProperty("soa.dom.threshold.kb", "0")) >= 0) {
              long domSizeThresholdKb = Long.parseLong(System.getProperty("soa.dom.threshold.kb", "0").trim());
              DOM_SIZE_THRESHOLD = domSizeThresholdKb*1024;
          }
      } catch (Exception e) {
          DOM_SIZE_THRESHOLD = 0L;
      }
      
      try{
        IS_MEMORY_RESILIENCY_ENABLED=Boolean.parseBoolean(System.getProperty(CONFIG_MEMORY_RESILIENCY_ENABLED, "true"));
      }catch(Exception ex){
        IS_MEMORY_RESILIENCY_ENABLED=true;
      }
    }
    
    public static String getAttachmentThresholdInKb() {
        return ATTACHMENT_THRESHOLD_IN_KB.trim();
    }
    
    public static String getPayloadSizeThreshold() {
        return PAYLOAD_SIZE_THRESHOLD.trim();
    }

    /**
     * With the JDEV check on, the ref config property is read again on every call; otherwise the
     * value parsed at load time is returned.
     */
    public static boolean isResilient() {
        
        if (JDEV_RESILIENCY_CHECK)
        {
            return jdevResiliencyCheck();
        }
        return IS_RESILIENT;
    }
    
    public static boolean jdevResiliencyCheck() {

        boolean isJdevResiliencyCheck = false;

        try {
            isJdevResiliencyCheck = Boolean.parseBoolean(System.getProperty(SOA_REF_CONFIG, "false"));
        } catch (Exception e) {
            isJdevResiliencyCheck = false;
        }

        return isJdevResiliencyCheck;
    }

    public static int getQuiescingInterval() {
        return QUIESCING_INTERVAL;
    }

    public static long getDomSizeThreshold() {
        return DOM_SIZE_THRESHOLD;
    }

    public static boolean isMemoryResiliencyPropEnabled() {
        return IS_MEMORY_RESILIENCY_ENABLED;
    }

    /**
     * Read on every call. A missing property makes parseInt(null) throw, so 4 is returned, as it
     * is for non-numeric text.
     */
    public static int getConfigParallelism() {
      try {
        return Integer.parseInt(System.getProperty(CONFIG_PARALLELISM));
      } catch (Exception e) {
        return DEFAULT_CONFIG_PARALLELISM;
      }
    }
    
    public static final String CONFIG_HISTORY_LIMIT = "oracle.osb.config.history.limit";
    public static final int DEFAULT_CONFIG_HISTORY_LIMIT = -1;

    /**
     * Follows the same pattern: a missing or non-numeric value gives -1.
     */
    public static int getConfigHistoryLimit() {
      try
      {
        return Integer.parseInt(System.getProperty(CONFIG_HISTORY_LIMIT));
      } catch (Exception e) {
        return DEFAULT_CONFIG_HISTORY_LIMIT;
      }
    }
    
    public static final String DMS_ENABLED = "oracle.osb.dms";
    public static final String DEFAULT_DMS_ENABLED = "on";
    
    /**
     * Enabled only for "on" in any case; any other text, such as "off" or "yes", disables it.
     */
    public static boolean getDmsEnabled()
    {
      try
      {
        String dms = System.getProperty(DMS_ENABLED, DEFAULT_DMS_ENABLED);
        return dms.equalsIgnoreCase("on");
      }
      catch (Exception e)
      {
        return true;
      }
    }
    
    /**
     * True only for "true" in any case.
     */
    public static boolean isMT()
    {
      try
      {
        String flag = System.getProperty("osb.mt.hack", "false");
        return flag.equalsIgnoreCase("true");
      }
      catch (Exception e)
      {
        return false;
      }
      
    }
    
    public static final String MQ_JMS_MESSAGE_PERSISTENCE_OVERRIDE = "oracle.osb.mq.persistence.override";
    public static final String DEFAULT_MQ_JMS_MESSAGE_PERSISTENCE_OVERRIDE_ENABLED = "on";
    
    public static boolean getMQMessagePersistenceOverride()
    {
      try
      {
        String dms = System.getProperty(MQ_JMS_MESSAGE_PERSISTENCE_OVERRIDE, DEFAULT_MQ_JMS_MESSAGE_PERSISTENCE_OVERRIDE_ENABLED);
        return dms.equalsIgnoreCase("on");
      }
      catch (Exception e)
      {
        return true;
      }
    }
    
    public static final String MQ_CONNECTION_XA_CHECK_CACHE = "oracle.osb.mq.connection.xa.check.cache";
    public static final String DEFAULT_MQ_CONNECTION_XA_CHECK_CACHE = "off";

    /**
     * Uses the inverse test: every value except "off" turns the check on, so "yes" or "on" gives
     * true.
     */
    public static boolean checkMQConnectionXACache() {
      try {
        String cache = System.getProperty(MQ_CONNECTION_XA_CHECK_CACHE, DEFAULT_MQ_CONNECTION_XA_CHECK_CACHE);
        return !cache.equalsIgnoreCase("off");
      } catch (Exception e) {
        return false;
      }
    }

    public static final String IS_NILLABLE_SUPPORTED_JSON = "oracle.osb.json.nillable.support";
    public static final String DEFAULT_IS_NILLABLE_SUPPORTED_JSON = "false";

    /**
     * Likewise, any value other than "false", in any case, enables it.
     */
    public static boolean checkNillableSupportedJson() {
      try {
        String isNillable = System.getProperty(IS_NILLABLE_SUPPORTED_JSON, DEFAULT_IS_NILLABLE_SUPPORTED_JSON);
        return !isNillable.equalsIgnoreCase("false");
      } catch (Exception e) {
        return false;
      }
    }

  public static int getTotalLoadEntityBytesLimit() {
    return TOTAL_ENTITY_BYTES_LIMIT;
  }

  public static boolean isEntityResolverDisabled() {
    return entityResolverDisabled;
  }

  public static int getLoadEntityBytesLimit() {
    return ENTITY_BYTES_LIMIT;
  }

  public static String getPropertyNameTotalLoadEntityBytesLimit() {
    return TOTAL_LOAD_ENTITY_BYTES_LIMIT;
  }

  public static String getPropertyNameLoadEntityBytesLimit() {
    return LOAD_ENTITY_BYTES_LIMIT;
  }
  
  public static String getErrorMessageForTotalEntityBytesLimit() {
    return ERROR_MESSAGE_FOR_TOTAL_ENTITY_BYTES_LIMIT;
  }

}
