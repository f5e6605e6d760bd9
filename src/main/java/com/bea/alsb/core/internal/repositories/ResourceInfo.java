package com.bea.alsb.core.internal.repositories;

import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.core.repositories.Operation;
import com.bea.wli.config.Ref;

import org.eclipse.core.resources.IFile;

/**
 * Pairs a workspace file with its configuration reference and the operation applied to it. The
 * fields are protected and not final, so subclasses may reassign them.
 */
public abstract class ResourceInfo implements IResourceInfo
{
	protected IFile     _resource;
	protected Ref       _ref;
	protected Operation _operation;

	/**
	 * Creates new instance.
	 * 
	 * @param resource
	 *            resource
	 * @param ref
	 *            reference
	 * @param operation
	 *            operation performed on the resource
	 */
	protected ResourceInfo( IFile resource, Ref ref, Operation operation )
	{
		_resource = resource;
		_ref = ref;
		_operation = operation;
	}

	public IFile getResource()
	{
		return _resource;
	}

	public Ref getRef()
	{
		return _ref;
	}

	public Operation getOperation()
	{
		return _operation;
	}
}
