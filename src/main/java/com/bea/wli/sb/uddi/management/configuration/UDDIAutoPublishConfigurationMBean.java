package com.bea.wli.sb.uddi.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.uddi.AutoPublishStatus;

import java.util.List;

/**
 * The proxy services published to the default UDDI registry automatically, for the core
 * configuration or one session.
 */
public interface UDDIAutoPublishConfigurationMBean
{
    String TYPE = UDDIAutoPublishConfigurationMBean.class.getName();

    /** The publishing status of every proxy service published automatically. */
    List<AutoPublishStatus> getAllServices() throws Exception;

    /** The publishing status of the proxy services whose last automatic publishing failed. */
    List<AutoPublishStatus> getAllErroneousServices() throws Exception;

    /** Whether the proxy service changed since it was last published. */
    boolean isProxyOutOfSyncWithRegistry(Ref proxy);
}
