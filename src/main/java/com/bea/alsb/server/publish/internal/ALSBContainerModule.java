/*
 * Gathers one publish pass's view of a container module and its project modules, and answers what
 * must be imported to or removed from the server. The caller builds it with the container path,
 * then passes each child project to addALSBProjectModule or addDeletedProjectModule, which sort
 * them into five buckets. The query methods combine those buckets with the server's resource
 * deltas and the ConfigMBean to produce lists of projects and files. Changed and removed files are
 * computed once and cached. updateModulePublishState clears the publish state of the container and
 * every sorted project.
 */
package com.bea.alsb.server.publish.internal;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceMetadataService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.core.resources.IResourceTypeCatalog;
import com.bea.alsb.server.publish.PublishPlugin;
import com.bea.wli.config.mbeans.ConfigMBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.model.IModuleFile;
import org.eclipse.wst.server.core.model.IModuleFolder;
import org.eclipse.wst.server.core.model.IModuleResource;
import org.eclipse.wst.server.core.model.IModuleResourceDelta;

public final class ALSBContainerModule extends ALSBModule
{

		/**
		 * addALSBProjectModule puts each project into one of these by its delta kind.
		 * _deletedProjects holds only those given through addDeletedProjectModule.
		 */
		private final Collection<ALSBProjectModule> _addedProjects;
		private final Collection<ALSBProjectModule> _changedProjects;
		private final Collection<ALSBProjectModule> _deletedProjects;
		private final Collection<ALSBProjectModule> _removedProjects;
		private final Collection<ALSBProjectModule> _unchangedProjects;
		
		/**
		 * Filled lazily by computeChangedResources: files to import, and files or folders to
		 * remove.
		 */
		private final Collection<IResource> _changedResources;
		private final Collection<IResource> _removedResources;
		
		/**
		 * Set at the start of the first computation, so the two resource sets are built at most
		 * once per instance.
		 */
		private boolean _resourcesChecked;

		private final IResourceMetadataService _metadataService;
        private final IResourceTypeCatalog _catalog;
        
	protected ALSBContainerModule( IModule[] modulePath, int moduleDeltaKind )
	{
		super( modulePath, moduleDeltaKind );
		
		// A container path has one element, the container module itself; these checks run only
		// when assertions are enabled.
		assert modulePath.length == 1;
		assert "bea.alsb.container.module".equals(modulePath[0].getModuleType().getId());
		
		_addedProjects = new HashSet<ALSBProjectModule>();
		_changedProjects = new HashSet<ALSBProjectModule>();
		_deletedProjects = new HashSet<ALSBProjectModule>();
		_removedProjects = new HashSet<ALSBProjectModule>();
		_unchangedProjects = new HashSet<ALSBProjectModule>();
		
		_changedResources = new HashSet<IResource>();
		_removedResources = new HashSet<IResource>();
		
		_metadataService = AlsbCore.getResourceMetadataService();
		_catalog = AlsbCore.getResourceTypeCatalog();

		_resourcesChecked = false;
	}

	/**
	 * Starts with every added project, then adds changed or unchanged projects whose reference is
	 * missing from config. A project absent from the server is thus imported again even with no
	 * local edits. Removed and deleted projects never appear here.
	 */
	public Collection<IResource> getAddedProjects( ConfigMBean config )
	{
		Collection<IResource> added = new ArrayList<IResource>();

		for( ALSBProjectModule project : _addedProjects )
			added.add( project.getProject() );
		
		for( ALSBProjectModule project : _changedProjects )
		{
			if( !existsOnServer( config, project.getProject() ) )
				added.add( project.getProject() );
		}
		
		for( ALSBProjectModule project : _unchangedProjects )
		{
			if( !existsOnServer( config, project.getProject() ) )
				added.add( project.getProject() );
		}

		return added;
	}

	public Collection<IResource> getRemovedProjects()
	{
		Collection<IResource> removed = new ArrayList<IResource>();

		for( ALSBProjectModule project : _removedProjects )
			removed.add( project.getProject() );

		return removed;
	}

	/**
	 * Deleted projects are reported by module name; validateChangedResource matches them the same
	 * way.
	 */
	public Collection<String> getDeletedProjectNames()
	{
		Collection<String> deleted = new ArrayList<String>();

		for( ALSBProjectModule project : _deletedProjects )
			deleted.add( project.getModuleName() );

		return deleted;
	}

	/**
	 * The server and config from the first call to this method or to getRemovedResources fill the
	 * cache, and arguments on later calls are ignored.
	 */
	public Collection<IResource> getChangedResources( Server server, ConfigMBean config )
	{
		if( _resourcesChecked == false )
			computeChangedResources( server, config );

		return _changedResources;
	}

	public Collection<IResource> getRemovedResources( Server server, ConfigMBean config )
	{
		if( _resourcesChecked == false )
			computeChangedResources( server, config );

		return _removedResources;
	}
	
	/**
	 * True only when the container itself changed and one of its top-level file deltas is the
	 * check file, added or changed. Nested deltas are not searched.
	 */
	public boolean containerPropertiesChanged( Server server )
	{
		if( isChangedModule() == false )
			return false;
		
		for( IModuleResourceDelta delta : server.getPublishedResourceDelta( _modulePath ) )
		{
			if( delta.getModuleResource() instanceof IModuleFile )
			{
				IModuleFile file = (IModuleFile) delta.getModuleResource();
				int kind = delta.getKind();
				
				if( "com.bea.alsb.core.publish.check".equals( file.getName() ) &&
					( kind == IModuleResourceDelta.CHANGED || kind == IModuleResourceDelta.ADDED ) )
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Resets the container and all five project buckets to PUBLISH_STATE_NONE, removed and deleted
	 * projects included.
	 */
	public void updateModulePublishState( Server server )
	{
		server.setModulePublishState( getModulePath(), IServer.PUBLISH_STATE_NONE );

		for( ALSBProjectModule project : _addedProjects )
			server.setModulePublishState( project.getModulePath(), IServer.PUBLISH_STATE_NONE );
		
		for( ALSBProjectModule project : _removedProjects )
			server.setModulePublishState( project.getModulePath(), IServer.PUBLISH_STATE_NONE );
		
		for( ALSBProjectModule project : _deletedProjects )
			server.setModulePublishState( project.getModulePath(), IServer.PUBLISH_STATE_NONE );
		
		for( ALSBProjectModule project : _changedProjects )
			server.setModulePublishState( project.getModulePath(), IServer.PUBLISH_STATE_NONE );
		
		for( ALSBProjectModule project : _unchangedProjects )
			server.setModulePublishState( project.getModulePath(), IServer.PUBLISH_STATE_NONE );
	}

	protected void addDeletedProjectModule( IModule[] modules, int deltaKind )
	{
		_deletedProjects.add( new ALSBProjectModule( modules, deltaKind ) );
	}
	
	/**
	 * Expects a two-element path: this container, then a project module. The checks run in the
	 * order added, changed, removed, unchanged. A deleted path with REMOVED kind fails
	 * isRemovedModule and would reach the final assert, so such paths belong in
	 * addDeletedProjectModule.
	 */
	protected void addALSBProjectModule( IModule[] modules, int deltaKind )
	{
		assert modules.length == 2;
		assert getModuleId().equals( modules[0].getId() );
		assert "bea.alsb.project.module".equals( modules[1].getModuleType().getId() );
		
    	ALSBProjectModule projectModule = new ALSBProjectModule( modules, deltaKind );

    	if( projectModule.isAddedModule() )
    		_addedProjects.add( projectModule );
    	else if( projectModule.isChangedModule() )
    		_changedProjects.add( projectModule );
    	else if( projectModule.isRemovedModule() )
    		_removedProjects.add( projectModule );
    	else if( projectModule.isUnchangedModule() )
    		_unchangedProjects.add( projectModule );
    	else
    	{
			// We should never get here.
    		assert( false );
    	}
	}
	
	/**
	 * Counts entries across all five buckets, deleted projects included.
	 */
	protected int getProjectCount()
	{
		return _addedProjects.size() + _deletedProjects.size() + _changedProjects.size()
				+ _removedProjects.size() + _unchangedProjects.size();
	}

	/**
	 * First gathers local edits: the container's own delta if it changed, then each changed
	 * project's delta. Then it rescans the full resource trees of the container (if changed or
	 * unchanged) and of the changed and unchanged projects, adding any file the config lacks. This
	 * rescan adds only to the changed set.
	 */
	private void computeChangedResources( Server server, ConfigMBean config )
	{
		_resourcesChecked = true;

		if( isChangedModule() )
			addChangedResources(
				server.getPublishedResourceDelta( _modulePath ),
				_changedResources,
				_removedResources );
		
		for( ALSBProjectModule project : _changedProjects )
			addChangedResources(
				server.getPublishedResourceDelta( project.getModulePath() ),
				_changedResources,
				_removedResources );

		if( isChangedModule() || isUnchangedModule() )
			addResourcesRemovedFromServer(
				server.getResources( _modulePath ),
				_changedResources,
				config );

		for( ALSBProjectModule project : _changedProjects )
			addResourcesRemovedFromServer(
				server.getResources( project.getModulePath() ),
				_changedResources,
				config );

		for( ALSBProjectModule project : _unchangedProjects )
			addResourcesRemovedFromServer(
				server.getResources( project.getModulePath() ),
				_changedResources,
				config );
	}

	private void addChangedResources( IModuleResourceDelta[] deltas, Collection<IResource> changed, Collection<IResource> removed )
	{
		// Walks the delta tree depth first. Valid added or changed files go to changed; valid
		// removed files and folders go to removed.
		for( IModuleResourceDelta delta : deltas )
		{			
			IResource resource;
			
			// first get the resource
			if( delta.getModuleResource() instanceof IModuleFile )
			{
				IModuleFile file = (IModuleFile) delta.getModuleResource();
				resource = file.getAdapter( IFile.class );
				
				// This continue also skips the children of this delta.
				if( resource == null )
				{
					// Don't know what type of resource we have so skip it
					continue;
				}

				int kind = delta.getKind();
				
				// Only files whose extension maps to a catalog resource type count; files of any
				// other extension are ignored whatever their delta kind.
				if( validResourceName( resource.getFullPath() ) )
				{
					if( kind == IModuleResourceDelta.CHANGED || kind == IModuleResourceDelta.ADDED )
					{
						if( validateChangedResource( resource ) )
							changed.add( resource );
					}
					else if( kind == IModuleResourceDelta.REMOVED )
					{
						if( validateChangedResource( resource ) )
							removed.add( resource );
					}
				}
			}
			else if( delta.getModuleResource() instanceof IModuleFolder )
			{
				IModuleFolder folder = (IModuleFolder) delta.getModuleResource();
				resource = folder.getAdapter( IFolder.class );
				
				if( resource == null )
				{
					// Don't know what type of resource we have so skip it
					continue;
				}

				// An added or changed folder adds nothing itself; its files arrive through the
				// child deltas walked below.
				if( delta.getKind() == IModuleResourceDelta.REMOVED && validateChangedResource( resource ) )
					removed.add( resource );
			}

			// Runs for files, folders and deltas of neither kind, so children are walked in every
			// case except the skips above.
			IModuleResourceDelta[] affectedChildren = delta.getAffectedChildren();
			if( affectedChildren != null )
				addChangedResources( affectedChildren, changed, removed );
		}
	}

	private void addResourcesRemovedFromServer(
		IModuleResource[] orig,
		Collection<IResource> changed,
		ConfigMBean config )
	{
		// Unlike addChangedResources, this ignores delta kinds and checks every file in the tree,
		// catching files that exist locally but not in config.
		for( IModuleResource resource : orig )
		{
			if( resource instanceof IModuleFile )
			{
				IModuleFile file = (IModuleFile) resource;
				IFile actualFile = file.getAdapter( IFile.class );
				
				if( actualFile != null 
						&& validResourceName( actualFile.getFullPath() )
						&& validateChangedResource( actualFile )
						&& !existsOnServer( config, actualFile ) )
				{
					changed.add( actualFile );
				}
			}
			else if( resource instanceof IModuleFolder )
			{
				IModuleResource[] children = ( (IModuleFolder) resource ).members();
				if( children.length > 0 )
					addResourcesRemovedFromServer( children, changed, config );
			}
		}
	}

	private boolean existsOnServer( ConfigMBean config, IResource resource )
	{
		try
		{
			// Any failure to build or look up the reference is logged and counted as absent, so
			// the file or project is sent again.
			return config.exists( _metadataService.getRef( resource ) );
		}
		catch( Exception e )
		{
			PublishPlugin.logError( "Could not get ref type", e );
	    }
		
		return false;
	}

	private boolean validResourceName( IPath name )
	{
		String ext = name.getFileExtension();
        // Only the extension matters here, not the folder or the file's base name.
        if( _catalog.getResourceTypeByExt( ext ) != null )
        	return true;

        return false;
	}

	/**
	 * Validates to make sure that the resource doesn't belong to a new, removed or deleted project. 
	 * @return true if the resource doesn't belong to a new, removed or deleted project and is a valid system resource
	 */
	private boolean validateChangedResource( IResource resource )
	{
		// Added and removed projects are handled as whole projects, so their files are left out.
		// They match by project path; deleted projects match by project name against module name.
		IPath resourcePath = resource.getProject().getFullPath();
		
		for( ALSBProjectModule project : _addedProjects )
		{
			if( project.getProject().getFullPath().equals( resourcePath ) )
				return false;
		}

		for( ALSBProjectModule project : _removedProjects )
		{
			if( project.getProject().getFullPath().equals( resourcePath ) )
				return false;
		}
		
		String projectName = resource.getProject().getName();
		for( ALSBProjectModule project : _deletedProjects )
		{
			if( projectName.equals( project.getModuleName() ) )
				return false;
		}

		return isValidSystemResource( resource );
	}
	
    /**
     * Files in other projects pass. Files in the container's own project pass only if their
     * catalog type is marked system, so non-system or unknown types there are skipped.
     */
    private boolean isValidSystemResource( IResource resource )
    {
        if( getProject().equals( resource.getProject() ) == false )
            return true;
        
        IResourceType resourceType = _catalog.getResourceTypeByExt( resource.getFileExtension() );
        if( resourceType != null && resourceType.isSystem() )
            return true;
        
        return false;
    }
	
}
