package com.bea.alsb.platform.offline;

import com.bea.alsb.platform.InstanceConfiguration;

/**
 * Offline mode configuration. Only config management is enabled; the other
 * options return false, but the runtime when the system property
 * {@link #RUNTIME_PROPERTY} is "true".
 *
 */
public class OfflineInstanceConfigurationImpl implements InstanceConfiguration {
    /**
     * Set to "true" to have the standalone kernel run the services that only a runtime runs (the
     * split-join container and its transport).
     */
    public static final String RUNTIME_PROPERTY = "com.bea.alsb.platform.offline.runtime";

    /**
     * Fixed name, not taken from any server instance.
     */
    public String getInstanceName() {
        return "none";
    }

    /**
     * Config management is the only capability reported as enabled here.
     */
    public boolean isConfigManagementEnabled() {
        return true;
    }

    public boolean isRuntimeEnabled() {
        return Boolean.getBoolean(RUNTIME_PROPERTY);
    }

    public boolean isAggregationEnabled() {
        return false;
    }

    public boolean isTimerAuthorityEnabled() {
        return false;
    }

    public boolean isDebuggerServiceDeployed() {
        return false;
    }
}
