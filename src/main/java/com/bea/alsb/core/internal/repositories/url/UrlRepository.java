/*
 * Builds, from one URL given by a repository context, a bulk repository rooted at the workspace
 * location's Ref, and exposes what it finds as a fixed set of resource infos. The constructor
 * creates the bulk repository inside the container's config session, then turns its metadata into
 * UrlResourceInfo entries. doImport enters the same session again to import the chosen refs and
 * maps the returned diagnostics by Ref. It then writes each resource that has no error diagnostic
 * to the workspace and reports the others as import or update errors. dispose nulls the config
 * context, bulk repository and resource set.
 */
package com.bea.alsb.core.internal.repositories.url;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.internal.config.service.persistence.IdentityImpl;
import com.bea.alsb.core.internal.repositories.Messages;
import com.bea.alsb.core.internal.repositories.ResourceError;
import com.bea.alsb.core.internal.repositories.WorkspaceStatus;
import com.bea.alsb.core.internal.resources.ResourceUtils;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.core.repositories.url.IUrlRepository;
import com.bea.alsb.core.repositories.url.IUrlResourceInfo;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.bulk.BaseBulkRepository;
import com.bea.wli.sb.resources.bulk.IBulkRepository;
import com.bea.wli.sb.resources.bulk.Repository;
import com.bea.wli.sb.resources.bulk.UrlBulkRepository;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class UrlRepository implements IUrlRepository {

    private IContainer _container;
    private IUrlRepositoryContext _context;
    /**
     * Config context for the container; its session is entered around each call into the bulk
     * repository, both here and in doImport, and its context is also handed to the file update
     * step.
     */
    private ConfigContext _cfgCtx;

    private IBulkRepository _repository;
    /**
     * Filled once by the constructor and then wrapped unmodifiable; doImport asserts that any
     * subset passed to it comes from this set.
     */
    private Set<IUrlResourceInfo> _resources;

    public UrlRepository(IContainer container, IUrlRepositoryContext context) 
    throws CoreException, RepositoryException {
        assert(container != null);
        assert(context != null);
        // The location must not be a file, because its Ref becomes the parent Ref under which the
        // URL's resource is created.
        assert(context.getLocation() != null && context.getLocation().getType() != IResource.FILE);
        assert(context.getURI() != null);
        assert(context.getName() != null);
        assert(context.getType() != null);
        
        _container = container;
        _context = context;
        
        ConfigContextManager cfgCtxMgr = ConfigContextManager.getManager();
        _cfgCtx = cfgCtxMgr.getConfigContext(container);
        
        // Every enterSession here is paired with leaveSession in the finally block, so the session
        // is left even when the Ref lookup or the bulk repository constructor throws.
        CallContext.enterSession(_cfgCtx.getSession());
        
        try {
            Ref ref = AlsbCore.getResourceMetadataService().getRef(context.getLocation());
            
            // Single-element arrays describe one URI together with its type and its name.
            _repository = new WorksapceUrlBulkRepository(
                    _cfgCtx.getConfigService(), ref, 
                    new URI[] { context.getURI() }, new String[] { context.getType() }, new String[] { context.getName() });
        }
        catch (Exception e) {
            // Any failure, checked or not, reaches the caller as a RepositoryException; the
            // finally block has already left the session.
            throw new RepositoryException(e);
        }
        finally {
            CallContext.leaveSession();
        }
        
        Repository metadata = _repository.getMetadata();
        
        _resources = new HashSet<IUrlResourceInfo>();
        // _refs and _names are read as parallel arrays, where index i pairs a Ref with its name,
        // which becomes the info's URI. Null refs are skipped, so metadata with three refs where
        // the second is null yields at most two infos.
        for (int i = 0; i < metadata._refs.length; i++) {
            if (metadata._refs[i] != null) {
                try {
                    UrlResourceInfo resourceInfo = UrlResourceInfo.create(_container, metadata._refs[i], metadata._names[i]);
                    _resources.add(resourceInfo); 
                }
                catch (Exception e) {
                  // An entry whose workspace file cannot be resolved is dropped without notice, so
                  // the set can be smaller than the metadata.
                  continue;
                }
            }    
        }
        
        // Callers of getResources get a read-only view and cannot change what doImport treats as
        // the full set.
        _resources = Collections.unmodifiableSet(_resources);
    } 
    
    public IContainer getContainer() {return _container; }
    
    public IUrlRepositoryContext getContext() {return _context; }
    
    public Set<IUrlResourceInfo> getResources() { return _resources; } 
    
    public WorkspaceStatus<IUrlResourceInfo> doImport(Set<IUrlResourceInfo> resources, IRepository.IImportContext context, IProgressMonitor monitor) throws RepositoryException {
        // A null set means import everything; otherwise the set must be a subset of _resources.
        assert(resources == null || _resources.containsAll(resources));
        
        try {
            // The 100 work units are split 25 for preparing refs, 50 for the import and 25 for
            // validating and writing files.
            ProgressMonitorUtil.beginTask(monitor, Messages.UrlReposStart_Status, 100); 

            // prepare the list of resources to import
            if (monitor != null) monitor.subTask(Messages.UrlReposPreparingResources_Status);
            
            if (resources == null) {
                resources = _resources;
            }
            List<Ref> refs = new ArrayList<Ref>();
            for (IUrlResourceInfo resource : resources) {
                refs.add(resource.getRef());
            }
            
            ProgressMonitorUtil.worked(monitor, 25);
            
            // import, get diagnostics
            if (monitor != null) monitor.subTask(Messages.UrlReposImportingResources_Status);

            CallContext.enterSession(_cfgCtx.getSession());
            
            Map<Ref, Diagnostics> diagnostics = new HashMap<Ref, Diagnostics>();
            
            try {
                // Diagnostics are keyed by their own Ref so that the loop below can find them
                // through resource.getRef(); if two entries share a Ref, the later one wins.
                for (Diagnostics diag : _repository.importRepository(refs.toArray(new Ref[refs.size()]))) {
                    diagnostics.put(diag.getRef(), diag);
                }
            }
            catch (Throwable t) {
                // Any Throwable from the import becomes a failed status instead of an exception.
                // The inner finally still leaves the session, and the outer finally still ends the
                // monitor.
                return new WorkspaceStatus<IUrlResourceInfo>(t);
            }
            finally {
                CallContext.leaveSession();            
            }
                        
            ProgressMonitorUtil.worked(monitor, 50);
            
            // check diagnostics and update workspace
            if (monitor != null) monitor.subTask(Messages.UrlReposValidatingResources_Status);
            
            Set<IUrlResourceInfo> importedResources = new HashSet<IUrlResourceInfo>();    
            
            List<IStatus.IResourceError<IUrlResourceInfo>> importErrors = new ArrayList<IStatus.IResourceError<IUrlResourceInfo>>();
            List<IStatus.IResourceError<IUrlResourceInfo>> updateErrors = new ArrayList<IStatus.IResourceError<IUrlResourceInfo>>();
            
            
            for (IUrlResourceInfo resource : resources) {
                
                // A resource with no diagnostics entry counts as imported without error and goes
                // straight to the file update.
                if (diagnostics.containsKey(resource.getRef())) {
                    Diagnostics diag = diagnostics.get(resource.getRef());
                    
                    Diagnostic       firstError = diag.getFirstError();
                    
                    // Only the first error of a resource is reported, and that resource is not
                    // written to the workspace.
                    if (firstError != null) {
                        importErrors.add(new ResourceError<IUrlResourceInfo>(resource, firstError.getMessage(), firstError.getException()));
                        
                        continue;
                    }
                }                

                try {
                    // IdentityImpl carries the container, Ref and workspace file that
                    // ResourceUtils.updateFile needs to write the resource's data into the
                    // workspace.
                    IdentityImpl resourceResolver = new IdentityImpl();

                    resourceResolver._container = _container;
                    resourceResolver._ref = resource.getRef();
                    resourceResolver._resource = resource.getResource();
                    
                    ResourceUtils.updateFile(resourceResolver, _cfgCtx);
                }
                catch (Exception e) {
                    // Update failures are kept apart from import errors, and the loop goes on with
                    // the next resource.
                    updateErrors.add(new ResourceError<IUrlResourceInfo>(resource, e.getMessage(), e));
                    
                    continue;
                }
                
                importedResources.add(resource);
            }        

            ProgressMonitorUtil.worked(monitor, 25);
            
            // return status
            WorkspaceStatus<IUrlResourceInfo> status = new WorkspaceStatus<IUrlResourceInfo>();
            
            // Any error of either kind marks the status PARTIAL. For example, with five resources
            // and one import error, the status is PARTIAL and lists four resources; with no errors
            // the code is left as the status constructor sets it.
            if (importErrors.size() + updateErrors.size() > 0) {
                status.setCode(IStatus.Code.PARTIAL);
            }
            
            status.setResources(importedResources);
            status.setImportErrors(importErrors);
            status.setUpdateErrors(updateErrors);
            
            return status;
        }
        finally {
            // Runs on every exit, including the early return after a failed import.
            ProgressMonitorUtil.done(monitor);
        }
    }
    
    public void dispose() {
        _cfgCtx = null;
        _repository = null;
        _resources = null;
    }
    
    /**
     * UrlBulkRepository subclass whose metadata refs have their name stripped of an extension that
     * matches their own resource type.
     */
    private static class WorksapceUrlBulkRepository extends UrlBulkRepository {
        public WorksapceUrlBulkRepository(ConfigService configService, Ref parentRef,
                URI[] decodedURI, String[] types, String[] filenames) {
            super(configService, parentRef, decodedURI, types, filenames, true);
        }

        /**
         * Each non-null ref is rewritten before the list is handed to the superclass's
         * updateMetadata.
         */
        protected void updateMetadata(List<BaseBulkRepository.ItemInfo> items)
        {
            for (BaseBulkRepository.ItemInfo item : items) {
                if (item._ref != null) {
                    item._ref = adjustRef(item._ref);
                }
            }
            
            super.updateMetadata(items);
        }
        
        // drops the file extension from the local name if it belongs to the ref's resource type
        private Ref adjustRef(Ref ref) {
            String filename = ref.getLocalName();

            // Uses the last dot. For example, if the catalog maps extension wsdl to the ref's
            // type, "Orders.wsdl" becomes "Orders" and "a.b.wsdl" becomes "a.b". A name with no
            // dot, or whose extension maps to another type or to none, is returned unchanged.
            int dotPos = filename.lastIndexOf('.');
            if (dotPos != -1) {
                String ext = filename.substring(dotPos + 1);
                IResourceType rt = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(ext);
                if (rt != null && rt.getId().equals(ref.getTypeId())) {
                    String adjustedName = filename.substring(0, dotPos);
                    // The new Ref keeps the type id and parent Ref; only the local name changes.
                    ref = Ref.makeRef(ref.getTypeId(), ref.getParentRef(), adjustedName);
                }
            }            
            
            return ref;
        }
    }
}
