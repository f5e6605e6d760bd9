/*
 * Exports configuration from a container into jar bytes, either whole projects or chosen
 * resources, through the config MBean of the container's ConfigContext, which the constructor
 * obtains once. Each export first checks that every input belongs to the container, then checks
 * sync and conflict markers, and only then builds the Ref list and calls the MBean. A sync error
 * always blocks export. Conflict errors and invalid dependency diagnostics block it only while
 * conflicts are not allowed, so setAllowConflicts must be called before an export to affect it.
 */
package com.bea.alsb.core.internal.repositories.jar;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.internal.config.synchronize.markers.MarkerUtils;
import com.bea.alsb.core.internal.repositories.Messages;
import com.bea.alsb.core.internal.resources.ResourceUtils;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.core.repositories.jar.ConflictException;
import com.bea.alsb.core.repositories.jar.IConfigFactory;
import com.bea.alsb.core.repositories.jar.SynchronizerException;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ConfigFactory implements IConfigFactory
{
	private IContainer                  _container;
	/**
	 * False until setAllowConflicts is called, so conflict checks are on by default.
	 */
	private boolean                     _conflictsAllowed;
	private ConfigContext               _cfgCtx;

	/**
	 * Creates new instance.
	 * 
	 * @param container
	 *            ALSB container
	 * @throws CoreException
	 * @throws RepositoryException
	 */
	public ConfigFactory( IContainer container ) throws CoreException, RepositoryException
	{
		assert container != null;

		_container = container;
		_cfgCtx = ConfigContextManager.getManager().getConfigContext( container );
	}

	public IContainer getContainer()
	{
		return _container;
	}

	/**
	 * @see com.bea.alsb.core.repositories.jar.IConfigFactory#setAllowConflicts(boolean)
	 */
	public void setAllowConflicts( boolean allow )
	{
		_conflictsAllowed = allow;
	}

	public byte[] createAllProjects() throws CoreException, RepositoryException
	{
		// Security settings are included by default.
		return this.createAllProjects( true);
	}
	
	/**
	 * @see com.bea.alsb.core.repositories.jar.IConfigFactory#createAllProjects(boolean)
	 */
	public byte[] createAllProjects( boolean includeSecuritySettings ) throws CoreException, RepositoryException
	{
		Collection< IProject > projects = _container.getProjects( false );
		return createForProjects( projects, includeSecuritySettings );
	}

	/**
	 * @see com.bea.alsb.core.repositories.jar.IConfigFactory#createForProjects(java.util.Collection,
	 *      boolean)
	 */
	public byte[] createForProjects( Collection< IProject > projects, boolean includeSecuritySettings ) throws CoreException, RepositoryException
	{
		// Membership is checked for all projects before any markers, so a foreign project fails
		// with the container message before any marker error can surface.
		assertProjects( projects );
		// Project checks skip dependencies. With security settings, the container's system
		// resources are checked as well.
		assertProjectMarkers( projects, includeSecuritySettings );

		List< Ref > refs = new ArrayList< Ref >();

		for( Iterator< IProject > it = projects.iterator(); it.hasNext(); )
		{
			refs.add( ResourceUtils.getRef( it.next() ) );
		}

		if( includeSecuritySettings )
		{
			refs.add( Refs.SYSTEM_PROJECT_REF );
		}

		byte[] result = null;

		try
		{
			result = _cfgCtx.getConfigMBean().exportProjects( refs, null );
		}
		catch( Throwable e )
		{
			// Any Throwable from the export, errors included, is rewrapped with the create-error
			// message.
			String message = Messages.ConfigFactory_create_error;
			throw new RepositoryException( message, e );
		}

		return result;
	}

	public byte[] createForResources( Collection< IResource > resources, boolean dependencies ) throws CoreException, RepositoryException
	{
		assertResources( resources );
		// The same dependencies flag drives both the dependency check and the export, so when
		// dependencies are exported their diagnostics have already been checked.
		assertResourceMarkers( resources, dependencies );

		List< Ref > refs = new ArrayList< Ref >();

		for( Iterator< IResource > it = resources.iterator(); it.hasNext(); )
		{
			refs.add( ResourceUtils.getRef( it.next() ) );
		}

		byte[] result = null;

		try
		{
			result = _cfgCtx.getConfigMBean().export( refs, dependencies, null, null );
		}
		catch( Throwable e )
		{
			String message = Messages.ConfigFactory_create_error;
			throw new RepositoryException( message, e );
		}

		return result;
	}

	private void assertProjects( Collection< IProject > projects ) throws RepositoryException
	{
		// assert projects are part of container
		for( Iterator< IProject > it = projects.iterator(); it.hasNext(); )
		{
			IProject project = it.next();

			if( !_container.hasProject( project ) )
			{
				String message = Messages.format( Messages.ConfigFactory_project_not_in_container, project.getName(), _container.getName() );
				throw new RepositoryException( message );
			}
		}
	}

	private void assertProjectMarkers( Collection< IProject > projects, boolean includeSecuritySettings ) throws CoreException, RepositoryException
	{
		// assert we don't have any projects with sync conflict marker
		for( Iterator< IProject > it = projects.iterator(); it.hasNext(); )
		{
			assertResourceMarkers( it.next(), false );
		}

		// assert we don't have any sync conflict marker on security
		if( includeSecuritySettings )
		{
			for( Iterator< IFile > it = ResourceUtils.listSystemResources( _container ).iterator(); it.hasNext(); )
			{
				assertResourceMarkers( it.next(), false );
			}
		}
	}

	private void assertResources( Collection< IResource > resources ) throws RepositoryException
	{
		for( Iterator< IResource > it = resources.iterator(); it.hasNext(); )
		{
			IResource resource = it.next();
			IProject project = resource.getProject();

			// A resource is accepted if its project is one of the container's projects or the
			// container project itself. The first resource that is neither stops the check with an
			// exception naming it.
			if( _container.hasProject( project ) || _container.getContainerProject().equals( project ) )
			{
				continue;
			}

			String message = Messages.format( Messages.ConfigFactory_resource_not_in_container, resource.getName(), _container.getName() );
			throw new RepositoryException( message );
		}
	}

	private void assertResourceMarkers( Collection< IResource > resources, boolean checkDependencies ) throws CoreException, RepositoryException
	{
		for( Iterator< IResource > it = resources.iterator(); it.hasNext(); )
		{
			assertResourceMarkers( it.next(), checkDependencies );
		}
	}

	private void assertResourceMarkers( IResource resource, boolean checkDependencies ) throws CoreException, RepositoryException
	{
		// assert the resources are not marked
		if( MarkerUtils.getSyncSeverity( resource ) == IMarker.SEVERITY_ERROR )
		{
			throw new SynchronizerException();
		}

		if( _conflictsAllowed )
		{
			// do nothing
		}
		else
		{
			// Only SEVERITY_ERROR counts; conflict markers of lower severity pass.
			if( MarkerUtils.getConflictSeverity( resource ) == IMarker.SEVERITY_ERROR )
			{
				throw new ConflictException();
			}

			/**
			 * Check dependencies too, since they are exported along with the
			 * resource.
			 */
			if( checkDependencies )
				assertDependencies( resource );
		}
	}

	private void assertDependencies( IResource rootResource ) throws RepositoryException
	{
		Ref resourceRef = ResourceUtils.getRef( rootResource );

		// Each ref the reference map gives as a child of the resource is checked. Any diagnostics
		// other than Valid count as a conflict, while a child with no diagnostics passes.
		for( Iterator< Ref > it = _cfgCtx.getReferenceMap().getChildren( resourceRef ).iterator(); it.hasNext(); )
		{
			Ref childRef = it.next();
			
			try
			{
				Diagnostics diagnostics = _cfgCtx.getDiagnostics( childRef );

				if( diagnostics != null && diagnostics.getSeverity() != Diagnostic.Severity.Valid )
				{
					throw new ConflictException();
				}
			}
			catch( NotFoundException e )
			{
				// A child that the config context cannot find is reported as a repository failure
				// rather than a conflict.
				throw new RepositoryException( e );
			}
		}
	}
}
