package com.bea.bpel;

import com.bea.bpel.deployment.Deployer;
import com.bea.bpel.messaging.InboundDispatcher;

/**
 * A running engine: processes are deployed through its deployer and started and answered through its inbound
 * dispatcher.
 */
public interface Container {
    Deployer getDeployer();

    InboundDispatcher getInboundDispatcher();
}
