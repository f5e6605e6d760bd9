package com.bea.alsb.core.internal.repositories.jar;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.repositories.ResourceInfo;
import com.bea.alsb.core.internal.resources.ResourceUtils;
import com.bea.alsb.core.repositories.Operation;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.UploadedResourceInfo;

import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IFile;

/**
 * Import resource that also records whether it holds sensitive data and which refs it points to.
 */
public class ConfigResourceInfo extends ResourceInfo implements IConfigResourceInfo
{
	private boolean  _hasSensitiveData;
	private Set<Ref> _children;
	
	/**
	 * Creates new instance.
	 * 
	 * @param resource
	 *            resource
	 * @param ref
	 *            reference
	 * @param operation
	 *            operation performed on the resource
	 * @param resourceInfo
	 *            uploaded resource info, may be null
	 */
	private ConfigResourceInfo( IFile resource, Ref ref, Operation operation, UploadedResourceInfo resourceInfo )
	{
		super( resource, ref, operation );

		// Without uploaded info there is no sensitive data and there are no children, so
		// dependency walks stop here.
		_hasSensitiveData = resourceInfo == null ? false : resourceInfo.isEncrypted();
		_children         = resourceInfo == null ? Collections.<Ref>emptySet() : resourceInfo.getExternalRefs();
	}

	/**
	 * Any failure to resolve the file is wrapped as a RepositoryException.
	 */
	public static ConfigResourceInfo create( IContainer container, Ref ref, Operation operation, UploadedResourceInfo resourceInfo ) throws RepositoryException
	{
		try
		{
			IFile resource = ResourceUtils.getFile( ref, container );
			return new ConfigResourceInfo( resource, ref, operation, resourceInfo );
		}
		catch( Exception e )
		{
			throw new RepositoryException( e );
		}
	}
	
	/**
	 * For resources resolved only in the container, with no uploaded info.
	 */
	public static ConfigResourceInfo create( IFile resource, Ref ref, Operation operation )
	{
		return new ConfigResourceInfo( resource, ref, operation, null );
	}
	
	/**
	 * If set then one of the properties and/or binding reference contains sensitive data.
	 * 
	 * @return true if resource has sensitive data
	 */
	public boolean hasSensitiveData()
	{
		return _hasSensitiveData;
	}

	public Set< Ref > getChildren()
	{
		// Returns the set as stored. When no uploaded info was given it is empty and unmodifiable.
		return _children;
	}
}
