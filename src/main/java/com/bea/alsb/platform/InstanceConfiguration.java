package com.bea.alsb.platform;

/**
 * Interface responsible for configuration of subsystems in ALSB instance.
 */
public interface InstanceConfiguration {
    /**
     * Gets ALSB instance name.
     * @return ALSB instance name
     */
    String getInstanceName();

    /**
     * Gets ALSB instance configuration.
     * @return <code>true</code> if config management is enabled, <code>false</code> otherwise
     */
    boolean isConfigManagementEnabled();

    /**
     * Gets ALSB Runtime instance configuration.
     * @return <code>true</code> if runtime is enabled, <code>false</code> otherwise
     */
    boolean isRuntimeEnabled();

    /**
     * Determines whether aggregation is enabled in this instance
     */
    boolean isAggregationEnabled();

    /**
     * Determines whether the ALSB Timer Authority role is enabled in this instance
     */
    boolean isTimerAuthorityEnabled();

    /**
     * Gets whether Debugger service is deployed in ALSB instance.
     * @return <code>true</code> if Debugger is deployed, <code>false</code> otherwise
     */
    boolean isDebuggerServiceDeployed();
    
}
