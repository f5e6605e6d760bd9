package com.bea.alsb.platform.offline;

import com.bea.alsb.platform.InstanceConfiguration;

/**
 * Offline mode configuration. Only config management is enabled; the other
 * options return false.
 *
 */
public class OfflineInstanceConfigurationImpl implements InstanceConfiguration {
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
        return false;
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
