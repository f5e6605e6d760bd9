/*
 * Pairs a server with the launch target, launch reference and XPath string taken from a resource,
 * and exposes each through a getter. The resource's getters run only once, in the constructor, and
 * the fields are final.
 */
package com.bea.alsb.debug.core.launch;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.deployables.ALSBResource;
import com.bea.wli.config.Ref;

import org.eclipse.wst.server.core.IServer;

public class ALSBLaunchable 
{

	private final IServer _server;
	private final IContainer _launchTarget;
	private final Ref _launchRef;
	private final String _xPathStr;
	
    /**
     * A null ref throws NullPointerException here, because its getters are called directly.
     */
    public ALSBLaunchable(IServer server, ALSBResource ref) {
    	_server = server;
    	_launchTarget = ref.getLaunchTarget();
    	_launchRef = ref.getLaunchRef();
    	_xPathStr = ref.getXPathStr();    	
    }

	public IServer getServer() {
		return _server;
	}

	public IContainer getLaunchTarget() {
		return _launchTarget;
	}

	public Ref getLaunchRef() {
		return _launchRef;
	}

	public String getXPath() {
		return _xPathStr;
	}    
    
}
