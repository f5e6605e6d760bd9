package com.bea.alsb.platform;

import com.bea.alsb.platform.topology.Server;

import java.util.Set;

/**
 * Interface responsible for domain information.
 */
public interface DomainConfiguration {

    /**
     * @return domain name
     */
    String getDomainName();

    /**
     * @return cluster name (if configured)
     */
    String getClusterName();
    
    /**
     * Gets the Server for an input name.
     */
    Server getServer(String serverName);

    /**
     * @return names of all configured servers
     */
    Set<String> getRuntimeServerNames();

    /**
     * @return Target representing runtime target
     */
    Server getThisServer();

    /**
     * @return Target representing administration server target
     */
    Server getAdminServer();
    
    /**
     * @return Target representing aggregation server target
     */
    Server getAggregationServer();
    
    /**
     * @return Target representing timer authority server target
     */
    Server getTimerAuthorityServer();

    /**
     * @return Target representing reporting purger 
     */
    Server getReportingPurgerServer();
    
    /**
     * @return the absolute path to the domain root directory
     */
    String getRootDirectory();
    
    /**
     * @return true if Exalogic optimizations are enabled, and false otherwise
     */
    boolean isExaLogicOptimizationsEnabled();    

    /**
     * @return true if the cluster's SLA alerts are evaluated by one server (the aggregation
     * server) rather than by each server
     */
    boolean isASMRequiredInCluster();
}
