package com.bea.wli.sb.management.configuration.operations;

import com.bea.wli.domain.config.OperationalSettings;

/**
 * The domain's global operational settings (whether monitoring, alerting, reporting, logging and
 * result caching are on for all services), of one session, or outside every session of the core
 * configuration, where a change takes effect at once.
 */
public interface OperationsConfigMBean
{
    String TYPE = OperationsConfigMBean.class.getName();

    OperationalSettings getOperationalSettings() throws Exception;

    void updateOperationalSettings(OperationalSettings settings) throws Exception;

    boolean isDomainMonitoringEnabled() throws Exception;
}
