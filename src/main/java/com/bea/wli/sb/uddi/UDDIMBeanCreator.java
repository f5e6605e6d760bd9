package com.bea.wli.sb.uddi;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.spi.SessionListener;
import com.bea.wli.sb.uddi.management.configuration.UDDIAutoPublishConfiguration;

/**
 * Creates the management beans of the UDDI registries over the config service, and publishes the
 * proxy services marked for automatic publishing when a session is committed.
 */
public class UDDIMBeanCreator
{
    private final ConfigService _configService;

    public UDDIMBeanCreator(ConfigService configService)
    {
        _configService = configService;
        configService.registerSessionListener(new SessionListener()
        {
            public void sessionCreated(String session)
            {
            }

            public void sessionCommitted(String session)
            {
                UDDIAutoPublishConfiguration.publishAutoPublishServices(_configService);
            }

            public void sessionDiscarded(String session)
            {
            }
        });
    }

    public ConfigService getConfigService()
    {
        return _configService;
    }
}
