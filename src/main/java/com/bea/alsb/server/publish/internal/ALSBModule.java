/*
 * Base view of one module path in a publish pass. It keeps the path and its delta kind and tells
 * which kind of change the path represents, with name, id and project taken from the path's last
 * element.
 */
package com.bea.alsb.server.publish.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.internal.DeletedModule;
import org.eclipse.wst.server.core.model.IModuleResourceDelta;

public abstract class ALSBModule
{
	protected final IModule[] _modulePath;
	protected final int _moduleDeltaKind;
	protected final boolean _isDeleted;
	
	protected ALSBModule( IModule[] modulePath, int moduleDeltaKind )
	{
		assert modulePath != null;
		assert modulePath[0] != null;
		
		_modulePath = modulePath;
		_moduleDeltaKind = moduleDeltaKind;
		
		// A path whose last element is a DeletedModule counts as deleted, whatever its delta kind.
		_isDeleted = _modulePath[_modulePath.length - 1] instanceof DeletedModule;		
	}

	public boolean isAddedModule()
	{
		if( _moduleDeltaKind == IModuleResourceDelta.ADDED )
			return true;
		
		return false;
	}
	
	public boolean isRemovedModule()
	{
		// Deleted paths are excluded here, but isAddedModule, isChangedModule and
		// isUnchangedModule do not check _isDeleted.
		if( _isDeleted == false && _moduleDeltaKind == IModuleResourceDelta.REMOVED )
			return true;
		
		return false;
	}
	
	public boolean isDeletedModule()
	{
		return _isDeleted;
	}
	
	public boolean isChangedModule()
	{
		if( _moduleDeltaKind == IModuleResourceDelta.CHANGED )
			return true;
		
		return false;
	}
	
	public boolean isUnchangedModule()
	{
		if( _moduleDeltaKind == IModuleResourceDelta.NO_CHANGE )
			return true;
		
		return false;
	}
	
	public IModule[] getModulePath()
	{
		return _modulePath;
	}
	
	public IProject getProject()
	{
		return _modulePath[ _modulePath.length - 1 ].getProject();
	}
	
	public String getModuleId()
	{
		return _modulePath[ _modulePath.length - 1 ].getId();
	}
	
	public String getModuleName()
	{
		return _modulePath[ _modulePath.length - 1 ].getName();
	}

}
