/*
 * Tells the WebLogic tooling which facet runtime components an install offers. If the install
 * location holds the ALSB runtime, it builds a container component and a project component, each
 * from the newest version of its registered component type and with no properties.
 */
package com.bea.alsb.server.publish;

import com.bea.alsb.server.core.ServerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.eclipse.tools.weblogic.RuntimeComponentProvider;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentType;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class ALSBRuntimeProvider extends RuntimeComponentProvider
{

	@Override
	public List<IRuntimeComponent> getRuntimeComponents( WebLogicServerInstall install )
	{
		// An install without the runtime yields null, not an empty list.
		if( !ServerUtils.hasALSBRuntime( install.getLocation() ) )
			return null;
		
		List<IRuntimeComponent> list = new ArrayList<IRuntimeComponent>();
		
		IRuntimeComponentType containerType = RuntimeManager.getRuntimeComponentType( "alsb.container.component" );

		// A CoreException drops only this one component, so the returned list can hold zero, one
		// or two entries.
		try
		{
			list.add( RuntimeManager.createRuntimeComponent( containerType.getLatestVersion(), new HashMap<String, String>() )  );
		}
		catch( CoreException e )
		{
		}
		
		IRuntimeComponentType projectType = RuntimeManager.getRuntimeComponentType( "alsb.project.component" );
		
	    try
	    {
	        list.add( RuntimeManager.createRuntimeComponent( projectType.getLatestVersion(), new HashMap<String, String>() ) );
	    }
	    catch( CoreException e ) {}
		
		return list;
	}
	
}
