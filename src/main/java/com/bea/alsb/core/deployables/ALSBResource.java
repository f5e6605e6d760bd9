package com.bea.alsb.core.deployables;

import com.bea.alsb.core.containers.IContainer;
import com.bea.wli.config.Ref;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;

/**
 * ALSB Resource that is part of an ALSB Module.
 * This resource either maps directly to a part of a Service Bus
 * configuration or to a document within the resource.
 * 
 */
public class ALSBResource implements IModuleArtifact{
	//ALSB project
	private final IModule   _module;
	//resource that wraps contents that can be launched
	private final IContainer _launchTarget;
	//ref representing contents that can be launched
	private final Ref _launchRef;
	//xpath into content that can be launched
	private final String _xPathStr;
	
	/**
	 * Module-only artifact: launch target, launch ref and xpath are all null, so callers must
	 * check them before launching.
	 */
	public ALSBResource( IModule module){
		this(module, null, null, null);
	}
	
	/**
	 * No argument is validated; any of the launch fields may be null.
	 */
	public ALSBResource( IModule module, IContainer launchTarget,
			             Ref launchRef, String xPathStr){
		_module = module;
		_launchTarget = launchTarget;
		_launchRef = launchRef;
		_xPathStr = xPathStr;
	}

	@Override
	public IModule getModule() {
		return _module;
	}

	public IContainer getLaunchTarget() {
		return _launchTarget;
	}

	public Ref getLaunchRef() {
		return _launchRef;
	}

	public String getXPathStr() {
		return _xPathStr;
	}

}
