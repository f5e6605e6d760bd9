package com.bea.alsb.flow.deployment;

import com.bea.wli.config.ConfigService;

/**
 * Register ResourceLifecycleListeners so as to handle additions/removes/updated
 * of business flow resources.
 *
 */
public class ResourceDeployer {

	/**
	 * Register <code>ResourceLifecycleListener</code>s that deploy/undeploy flows on load
	 * and on configuration changes. 
	 * 
	 * @param configService
	 */
	public static void init(ConfigService configService){
		// LoadListener deploys the flows present at load, and DeploymentListener handles later
		// changes to flows and the resources they depend on.
		configService.registerResourceLifecycleListener(new LoadListener());
		configService.registerResourceLifecycleListener(new DeploymentListener(configService));
	}
}
