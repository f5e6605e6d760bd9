/*
 * Wraps an exported configuration jar as a repository of importable resources and drives their
 * import into a container. init uploads the jar bytes through the config MBean inside a
 * CallContext session, reads back the uploaded jar info and builds a map from each importable Ref
 * to a ConfigResourceInfo. The query methods and doImport read that map and jar info, so init must
 * run first, and dispose ends their use. doImport builds an ImportPlan from the chosen resources
 * and the import context, runs it on the same MBean, and sorts the imported, deleted and failed
 * refs into a Status.
 */
package com.bea.alsb.core.internal.repositories.jar;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.repositories.Messages;
import com.bea.alsb.core.internal.repositories.ResourceError;
import com.bea.alsb.core.internal.repositories.Status;
import com.bea.alsb.core.internal.resources.ResourceUtils;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.core.repositories.jar.IConfigRepository;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.importexport.ImportOperation;
import com.bea.wli.config.importexport.ImportOperation.Operation;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.importexport.ImportResult;
import com.bea.wli.config.importexport.UploadedJarInfo;
import com.bea.wli.config.importexport.UploadedResourceInfo;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;
import com.bea.wli.sb.util.ImportExportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractConfigRepository< RC extends IConfigRepository.IConfigRepositoryContext, IC extends IRepository.IImportContext, S extends IStatus< IConfigResourceInfo > > implements IConfigRepository< RC, IC, S >
{
	protected IContainer                         _container;
	protected RC                                 _context;
	protected ConfigMBean                        _cfgMBean;
	protected UploadedJarInfo                    _jarInfo;
	/**
	 * init fills this map only with non-skipped refs whose type the resource catalog recognizes.
	 * Lookups for any other ref return null, which doImport, getAllRefs and getAllResources
	 * handle.
	 */
	protected Map< Ref, IConfigResourceInfo > _resources;

	/**
	 * Creates new instance.
	 * 
	 * @param container
	 *            target container
	 * @param context
	 *            context where import process will be performed
	 */
	public AbstractConfigRepository( IContainer container, RC context )
	{
		assert container != null;
		assert context != null;

		_container = container;
		_context = context;
	}

	protected void init( ConfigMBean configMBean ) throws CoreException, RepositoryException
	{
		assert configMBean != null;

		_cfgMBean = configMBean;

		// The session is entered before any MBean call and left in the finally block, so it is
		// released whether the upload succeeds or throws.
		CallContext.enterSession( _cfgMBean.getSession() );

		try
		{
			byte[] jar = _context.getJarContent();

			// The upload must come first, because the jar info and default plan read next come
			// from this upload.
			_cfgMBean.uploadJarFile( jar );

			_jarInfo = _cfgMBean.getUploadedJarInfo();
			_resources = createResources( _jarInfo );
		}
		catch( Exception e )
		{
			// Every exception from these steps is rewrapped, so callers of init see only
			// RepositoryException from them.
			throw new RepositoryException( e );
		}
		finally
		{
			CallContext.leaveSession();
		}
	}

	protected Map< Ref, IConfigResourceInfo > createResources( UploadedJarInfo jarInfo ) throws Exception
	{
		Map operations = jarInfo.getDefaultImportPlan().getOperations();
		Map resources = jarInfo.getResourceInfos();
		Map< Ref, IConfigResourceInfo > resourcesMap = new HashMap< Ref, IConfigResourceInfo >();

		// Walks the default plan rather than the resource infos, so a ref is listed only if the
		// plan has an operation for it.
		for( Iterator< ImportOperation > it = operations.values().iterator(); it.hasNext(); )
		{
			ImportOperation operation = it.next();
			Ref ref = operation.getRef();

			if( operation.getOperation() == Operation.Skip )
			{
				continue;
			}

			if( !AlsbCore.getResourceTypeCatalog().isResource( ref.getTypeId() ) )
			{
				continue;
			}

			com.bea.alsb.core.repositories.Operation op = getOperation( operation );

			// If the jar holds no info for this ref, the lookup yields null and the created info
			// reports no sensitive data and no children.
			UploadedResourceInfo resourceInfo = ( UploadedResourceInfo ) resources.get( ref );
			resourcesMap.put( ref, ConfigResourceInfo.create( _container, ref, op, resourceInfo ) );
		}

		return resourcesMap;
	}

	protected com.bea.alsb.core.repositories.Operation getOperation( ImportOperation importOperation )
	{
		// Maps Create, Update and Delete one to one. Any other value, such as Skip, gives null;
		// createResources filters Skip out before calling here.
		Operation operation = importOperation.getOperation();

		if( operation == Operation.Create )
		{
			return com.bea.alsb.core.repositories.Operation.Create;
		}
		else if( operation == Operation.Update )
		{
			return com.bea.alsb.core.repositories.Operation.Update;
		}
		else if( operation == Operation.Delete )
		{
			return com.bea.alsb.core.repositories.Operation.Delete;
		}

		// we should never get here
		return null;
	}

	public IContainer getContainer()
	{
		return _container;
	}

	public RC getContext()
	{
		return _context;
	}

	/**
	 * @see com.bea.alsb.core.repositories.jar.IConfigRepository#isProjectLevel()
	 */
	public boolean isProjectLevel()
	{
		// Reads the jar info set by init, so this and the other jar-info methods need init to have
		// run.
		return _jarInfo.isProjectLevelExport();
	}

	/**
	 * @see com.bea.alsb.core.repositories.jar.IConfigRepository#supportIncludeDepedencies()
	 */
	public boolean supportIncludeDepedencies()
	{
		return _jarInfo.supportsIncludeDependencies();
	}

	public Set< IConfigResourceInfo > getResources()
	{
		return new HashSet< IConfigResourceInfo >( _resources.values() );
	}

	public boolean isPassPhraseRequired( Set< IConfigResourceInfo > resources, boolean includeDependencies )
	{
		// The selection must come from this repository's own infos. Their refs are collected and
		// the check goes to the jar info, with includeDependencies passed through unchanged.
		assert _resources.values().containsAll( resources );

		Set< Ref > refs = new HashSet< Ref >();

		for( IConfigResourceInfo resource : resources )
		{
			refs.add( resource.getRef() );
		}

		return _jarInfo.isEncrypted( refs, includeDependencies );
	}

	public Set< IConfigResourceInfo > getAllResources( Set< IConfigResourceInfo > resources )
	{
		Set< Ref > refs = new HashSet< Ref >();

		for( IConfigResourceInfo resource : resources )
		{
			refs.add( resource.getRef() );
		}

		// Every ref returned by getAllRefs was found in the map, so the lookup below never adds
		// null.
		Set< Ref > resultRefs = this.getAllRefs( refs );
		Set< IConfigResourceInfo > resultResources = new HashSet< IConfigResourceInfo >();

		for( Ref ref : resultRefs )
		{
			resultResources.add( _resources.get( ref ) );
		}

		return resultResources;
	}

	@SuppressWarnings( "unchecked" )
	public void doImport( Set< IConfigResourceInfo > resources, IRepository.IImportContext context, Status< IConfigResourceInfo > status, IProgressMonitor progress ) throws CoreException, RepositoryException
	{
		// A null set means import everything the repository knows, as createPlan treats it.
		assert resources == null || _resources.values().containsAll( resources );

		try
		{
			// Progress is split into 25 units for planning, 25 for the server import and 50 for
			// sorting the results, making up the 100 units begun here.
			ProgressMonitorUtil.beginTask( progress, 100 );

			if( progress != null )
			{
				progress.subTask( Messages.AbstractConfigReposPlan_Status );
			}

			// create plan
			ImportPlan plan = createPlan( resources, context );

			ProgressMonitorUtil.worked( progress, 25 );

			if( progress != null )
			{
				progress.subTask( Messages.AbstractConfigReposUpload_Status );
			}

			ImportResult result = null;

			try
			{
				result = _cfgMBean.importUploaded( plan );
			}
			catch( Throwable e )
			{
				// An import exception fails the whole status and returns early, so resources and
				// import errors stay unset. The finally block still completes the monitor.
				status.setCode( IStatus.Code.FAILED );
				status.setFailure( e );
				return;
			}

			ProgressMonitorUtil.worked( progress, 25 );

			if( progress != null )
			{
				progress.subTask( Messages.AbstractConfigReposUpdate_Status );
			}

			// analyze the results and register the resources
			Set< IConfigResourceInfo > impResources = new HashSet< IConfigResourceInfo >();
			List< IStatus.IResourceError< IConfigResourceInfo >> impErrors = new ArrayList< IStatus.IResourceError< IConfigResourceInfo >>();

			// get imported resources
			for( Iterator< Ref > it = result.getImported().iterator(); it.hasNext(); )
			{
				Ref importRef = it.next();
				// Imported refs that are not in the jar map are resolved to files in the container
				// as Create infos. Refs that cannot be resolved are dropped.
				IConfigResourceInfo resource = _resources.get( importRef );

				if( resource != null )
				{
					impResources.add( resource );
				}
				else
				{
					// not part of the repository, resolve it in the container
					resource = createResource( importRef );

					if( resource != null )
					{
						impResources.add( resource );
					}
				}
			}

			// get deleted resources
			for( Iterator< Ref > it = result.getDeleted().iterator(); it.hasNext(); )
			{
				Ref importRef = it.next();
				// Deleted refs are reported only if the repository knows them; no container lookup
				// is tried for them.
				IConfigResourceInfo resource = _resources.get( importRef );

				if( resource != null )
				{
					impResources.add( resource );
				}
			}

			// get failed
			for( Iterator< Map.Entry< Ref, Diagnostics >> it = result.getFailed().entrySet().iterator(); it.hasNext(); )
			{
				Map.Entry< Ref, Diagnostics > entry = it.next();
				IConfigResourceInfo resource = _resources.get( entry.getKey() );

				if( resource == null )
				{
					resource = createResource( entry.getKey() );
				}

				if( resource != null )
				{
					// Only the first error is kept for each failed ref. A failed entry whose
					// diagnostics hold no error is counted as imported instead.
					Diagnostic diag = entry.getValue().getFirstError();

					if( diag != null )
					{
						impErrors.add( new ResourceError< IConfigResourceInfo >( resource, diag.getMessage(), diag.getException() ) );
					}
					else
					{
						impResources.add( resource );
					}
				}
			}

			status.setResources( impResources );

			ProgressMonitorUtil.worked( progress, 50 );

			// Errors can only lower the code to PARTIAL. With no errors, the code passed in stays
			// as it was, which is OK for a new Status.
			if( impErrors.size() > 0 )
			{
				status.setCode( IStatus.Code.PARTIAL );
				status.setImportErrors( impErrors );
			}
		}
		finally
		{
			ProgressMonitorUtil.done( progress );
		}
	}

	/**
	 * Creates plan for partial import with resources. Resources not in the set
	 * will be skipped.
	 * 
	 * @param resources
	 *            resources to be imported. If set is null, all resources will be
	 *            imported
	 * @param context
	 *            import context
	 * @return deployment plan
	 */
	protected ImportPlan createPlan( Set< IConfigResourceInfo > resources, IRepository.IImportContext context ) throws RepositoryException
	{
		ImportPlan defaultPlan = null;

		try
		{
			defaultPlan = _jarInfo.getDefaultImportPlan();
		}
		catch( Exception e )
		{
			// fall back to an empty plan
			defaultPlan = new ImportPlan( Collections.emptyMap(), null );
		}

		if( resources == null )
		{
			resources = new HashSet< IConfigResourceInfo >( _resources.values() );
		}

		// The plan starts empty, so refs outside the selection are absent from it. Each selected
		// ref gets the operation the default plan holds for it.
		ImportPlan plan = new ImportPlan( Collections.emptyMap(), null );

		for( IConfigResourceInfo resource : resources )
		{
			// use the default operation for each resource
			plan.addOperation( defaultPlan.getImportOperation( resource.getRef() ) );
		}

		plan.setPassphrase( context.getPassPhrase() );
		plan.setIncludeDependencies( context.isIncludeDependencies() );
		// Only the environment, security and credential categories map to flags here; the other
		// two arguments are always true.
		plan.setEnvValuesToBePreserved( getEnvValues( context.getPreservedEnvValues() ) );

		return plan;
	}

	private Set< String > getEnvValues( Set< ResourceEnvValueMetadata.Category > categories )
	{
		return ImportExportUtils.getEnvValuesToPreserve( categories.contains( ResourceEnvValueMetadata.Category.environment ), true,
		    categories.contains( ResourceEnvValueMetadata.Category.security ), categories.contains( ResourceEnvValueMetadata.Category.credential ), true );
	}

	protected Set< Ref > getAllRefs( Set< Ref > refs )
	{
		Set< Ref > allRefs = new HashSet< Ref >();
		// Worklist traversal: a ref is expanded only the first time it is added, so cycles end.
		// Example with A having child B and B having child A, starting from [A]: A is added and B
		// pushed, then B is added and A pushed, then A is already present so nothing is pushed,
		// giving {A, B}.
		List< Ref > unprocessedRefs = new ArrayList< Ref >( refs );

		while( !unprocessedRefs.isEmpty() )
		{
			Ref ref = unprocessedRefs.remove( unprocessedRefs.size() - 1 );
			IConfigResourceInfo resource = _resources.get( ref );

			// Refs unknown to the repository, including children outside the jar map, are skipped
			// and never expanded.
			if( resource == null )
			{
				continue;
			}

			if( allRefs.add( ref ) )
			{
				unprocessedRefs.addAll( resource.getChildren() );
			}
		}

		return allRefs;
	}

	public void dispose()
	{
		// Only the container, jar info and map are cleared; the context and MBean references
		// remain. Methods that read the cleared fields cannot be used afterwards.
		_container = null;
		_jarInfo = null;
		_resources = null;
	}

	private IConfigResourceInfo createResource( Ref ref )
	{
		try
		{
			// Builds a Create info with no uploaded data, so it reports no sensitive data and no
			// children. Any lookup failure yields null, and the caller drops the ref.
			IFile resource = ResourceUtils.getFile( ref, _container );
			return ConfigResourceInfo.create( resource, ref, com.bea.alsb.core.repositories.Operation.Create );
		}
		catch( Exception e )
		{
			// not resolvable in this container
		}

		return null;
	}
}
