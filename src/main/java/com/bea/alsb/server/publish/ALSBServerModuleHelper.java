/*
 * Decides how ALSB container modules relate to other modules on a server. getRootModules finds the
 * container modules whose child list holds a given module. canSupportModule lets a server carry at
 * most one container module, and only if the server is an ALSB server. Modules of any other type
 * are accepted as they are.
 */
package com.bea.alsb.server.publish;

import com.bea.alsb.server.core.ServerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IServerModuleHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ModuleDelegate;
import org.eclipse.wst.server.core.util.ProjectModule;

@SuppressWarnings( "restriction" )
public class ALSBServerModuleHelper implements IServerModuleHelper
{

	public IModule[] getRootModules( final IModule module )
	{
		IModule[] containers = ServerUtil.getModules( "bea.alsb.container.module" );
		List<IModule> list = new ArrayList<IModule>();
		
		for( int i = 0; i < containers.length; i++ )
		{
			ProjectModule pm = (ProjectModule) containers[i].loadAdapter( ModuleDelegate.class, new NullProgressMonitor() ); 
			IModule[] children = pm.getChildModules();
			for( IModule mod : children )
			{
				// Identity comparison: only the same IModule instance matches, not a different
				// object with an equal id.
				if( mod == module )
				{
					list.add( containers[i] );
				}
			}
		}
		
		// No matching container gives null, not an empty array.
		if( list.size() > 0 )
			return list.toArray( new IModule[ list.size() ] );
		
		return null;
	}

	public IStatus canSupportModule( IServer server, File deployJar, IModule module )
	{
		if( !isAlsbContainerModule( module ) )
			return Status.OK_STATUS;
		
		if( !ServerService.getInstance().isAlsbServer( server ) )
		{
			return CorePlugin.createErrorStatus( Messages.ModuleHelperInvalidDomain );
		}

		if( canDeployToServer( server, module.getId() ) )
			return Status.OK_STATUS;
		
		return CorePlugin.createErrorStatus( Messages.ModuleHelperInvalidModule );
	}

	private boolean canDeployToServer( IServer server, String id )
	{
		IModule[] modules = server.getModules();
		if( modules == null )
			return true;
		
		// The first container module found decides. For example, a server holding container 'A'
		// accepts 'A' again but rejects 'B', while a server with no container module accepts any.
		for( IModule mod : modules )
		{
			if( isAlsbContainerModule( mod ) )
				return id.equals( mod.getId() );
		}
		
		return true;
	}
	
	private boolean isAlsbContainerModule( IModule module )
	{
		return "bea.alsb.container.module".equals( module.getModuleType().getId() );
	}
	
}
