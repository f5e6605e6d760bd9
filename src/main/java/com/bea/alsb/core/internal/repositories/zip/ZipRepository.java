/*
 * Builds, from zip bytes given by a repository context, a bulk repository rooted at the workspace
 * location's Ref, and exposes the entries it recognizes as a fixed set of resource infos.
 * Recognition relies on an extension-to-type-id map built from the bulk resource registry and the
 * resource type catalog. The constructor creates the bulk repository inside the container's config
 * session, then turns its metadata into ZipResourceInfo entries. doImport enters the same session
 * again to import the chosen refs and writes each resource that has no error diagnostic to the
 * workspace, reporting the others as import or update errors.
 */
package com.bea.alsb.core.internal.repositories.zip;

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
import com.bea.alsb.core.repositories.zip.IZipRepository;
import com.bea.alsb.core.repositories.zip.IZipResourceInfo;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.wli.config.CallContext;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.bulk.BaseBulkRepository;
import com.bea.wli.sb.resources.bulk.BulkResource;
import com.bea.wli.sb.resources.bulk.BulkResourceRegistry;
import com.bea.wli.sb.resources.bulk.IBulkRepository;
import com.bea.wli.sb.resources.bulk.Repository;
import com.bea.wli.sb.resources.bulk.ZipBulkRepository;

import java.util.ArrayList;
import java.util.Collection;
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

public class ZipRepository implements IZipRepository {

    private IContainer _container;
    private IZipRepositoryContext _context;
    /**
     * Config context for the container; its session is entered around each call into the bulk
     * repository, and its context is also handed to the file update step.
     */
    private ConfigContext _cfgCtx;

    private IBulkRepository _repository;
    /**
     * Filled once by the constructor and then wrapped unmodifiable; doImport asserts that any
     * subset passed to it comes from this set.
     */
    private Set<IZipResourceInfo> _resources;
    
    public ZipRepository(IContainer container, IZipRepositoryContext context) 
    throws CoreException, RepositoryException {
        assert(container != null);
        assert(context != null);
        // The location must not be a file, because its Ref becomes the parent Ref of every entry
        // imported from the zip.
        assert(context.getLocation() != null && context.getLocation().getType() != IResource.FILE);
        assert(context.getZipContent() != null);
        
        _container = container;
        _context = context;
        
        ConfigContextManager cfgCtxMgr = ConfigContextManager.getManager();
        _cfgCtx = cfgCtxMgr.getConfigContext(container);
        
        // Paired with leaveSession in the finally block, so the session is left even when the Ref
        // lookup or the zip parsing throws.
        CallContext.enterSession(_cfgCtx.getSession());
        
        try {
            Ref ref = AlsbCore.getResourceMetadataService().getRef(context.getLocation());
            
            _repository = new WorksapceZipBulkRepository(
                    _cfgCtx.getConfigService(), ref, context.getZipContent());
        }
        catch (Exception e) {
            // Any failure, checked or not, reaches the caller as a RepositoryException.
            throw new RepositoryException(e);
        }
        finally {
            CallContext.leaveSession();
        }
        
        Repository metadata = _repository.getMetadata();
        
        _resources = new HashSet<IZipResourceInfo>();
        // _refs and _names are read as parallel arrays, where index i pairs a Ref with the zip
        // entry's file name. Null refs are skipped, and so are entries whose workspace file cannot
        // be resolved.
        for (int i = 0; i < metadata._refs.length; i++) {
            if (metadata._refs[i] != null) {
                try {
                    ZipResourceInfo resourceInfo = ZipResourceInfo.create(_container, metadata._refs[i], metadata._names[i]);
                    _resources.add(resourceInfo); 
                }
                catch (Exception e) {
                  continue;
                }
            }    
        }
        
        // Callers of getResources get a read-only view of what doImport treats as the full set.
        _resources = Collections.unmodifiableSet(_resources);
    } 
    
    public IContainer getContainer() {return _container; }
    
    public IZipRepositoryContext getContext() {return _context; }
    
    public Set<IZipResourceInfo> getResources() { return _resources; } 
    
    public WorkspaceStatus<IZipResourceInfo> doImport(Set<IZipResourceInfo> resources, IRepository.IImportContext context, IProgressMonitor monitor) throws RepositoryException {
        // A null set means import everything; otherwise the set must be a subset of _resources.
        assert(resources == null || _resources.containsAll(resources));
        
        try {
            // The 100 work units are split 25 for preparing refs, 50 for the import and 25 for
            // validating and writing files.
            ProgressMonitorUtil.beginTask(monitor, Messages.ZipReposStart_Status, 100); 

            // prepare the list of resources to import
            if (monitor != null) monitor.subTask(Messages.ZipReposPreparingResources_Status);
            
            if (resources == null) {
                resources = _resources;
            }
            List<Ref> refs = new ArrayList<Ref>();
            for (IZipResourceInfo resource : resources) {
                refs.add(resource.getRef());
            }
            
            ProgressMonitorUtil.worked(monitor, 25);
            
            // import, get diagnostics
            if (monitor != null) monitor.subTask(Messages.ZipReposImportingResources_Status);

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
                // Any Throwable from the import becomes a failed status instead of an exception;
                // both finally blocks still run.
                return new WorkspaceStatus<IZipResourceInfo>(t);
            }
            finally {
                CallContext.leaveSession();            
            }
                        
            ProgressMonitorUtil.worked(monitor, 50);
            
            // check diagnostics and update workspace
            if (monitor != null) monitor.subTask(Messages.ZipReposValidatingResources_Status);
            
            Set<IZipResourceInfo> importedResources = new HashSet<IZipResourceInfo>();    
            
            List<IStatus.IResourceError<IZipResourceInfo>> importErrors = new ArrayList<IStatus.IResourceError<IZipResourceInfo>>();
            List<IStatus.IResourceError<IZipResourceInfo>> updateErrors = new ArrayList<IStatus.IResourceError<IZipResourceInfo>>();
            
            
            for (IZipResourceInfo resource : resources) {
                
                // A resource with no diagnostics entry counts as imported without error and goes
                // straight to the file update.
                if (diagnostics.containsKey(resource.getRef())) {
                    Diagnostics diag = diagnostics.get(resource.getRef());
                    
                    Diagnostic       firstError = diag.getFirstError();
                    
                    // Only the first error of a resource is reported, and that resource is not
                    // written to the workspace.
                    if (firstError != null) {
                        importErrors.add(new ResourceError<IZipResourceInfo>(resource, firstError.getMessage(), firstError.getException()));
                        
                        continue;
                    }
                }                

                try {
                    // IdentityImpl carries the container, Ref and workspace file that
                    // ResourceUtils.updateFile needs to write the resource into the workspace.
                    IdentityImpl resourceResolver = new IdentityImpl();

                    resourceResolver._container = _container;
                    resourceResolver._ref = resource.getRef();
                    resourceResolver._resource = resource.getResource();
                    
                    ResourceUtils.updateFile(resourceResolver, _cfgCtx);
                }
                catch (Exception e) {
                    // Update failures are kept apart from import errors, and the loop goes on with
                    // the next resource.
                    updateErrors.add(new ResourceError<IZipResourceInfo>(resource, e.getMessage(), e));
                    
                    continue;
                }
                
                importedResources.add(resource);
            }        

            ProgressMonitorUtil.worked(monitor, 25);
            
            // return status
            WorkspaceStatus<IZipResourceInfo> status = new WorkspaceStatus<IZipResourceInfo>();
            
            // One or more errors make the status PARTIAL, while the resources written without
            // error are still listed; with no errors the code is left as the status constructor
            // sets it.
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
    
    // maps every known file extension of the bulk resource types to its type id
    private static Map<String, String> getExtensionMap() {
        Map<String, String> map = new HashMap<String, String>();

        // The raw double cast adapts the registry's collection to BulkResource elements. If two
        // types share an extension, the type visited later overwrites the earlier mapping.
        for (BulkResource bulkResource : (Collection<BulkResource>) (Collection) BulkResourceRegistry.getBulkResources()) {
            IResourceType resourceType = AlsbCore.getResourceTypeCatalog().getResourceType(bulkResource.getTypeId());
            // The default extension is put first and the extra extensions after it, so an
            // extension that is also in the list maps to the same id again.
            map.put(resourceType.getDefaultExtension(), resourceType.getId());            
            for (String ext : resourceType.getExtensions()) {
                map.put(ext, resourceType.getId());
            }
        }
        
        return map;
    }
    
    /**
     * ZipBulkRepository subclass whose metadata refs have their name stripped of an extension that
     * matches their own resource type.
     */
    private static class WorksapceZipBulkRepository extends ZipBulkRepository {
        public WorksapceZipBulkRepository(ConfigService configService, Ref parentRef, byte[] zipContent) throws Exception {
            // A fresh extension map is built for each repository, so it reflects the registry and
            // catalog at construction time.
            super(configService, parentRef, zipContent, ZipRepository.getExtensionMap(), true);
        }

        protected void updateMetadata(List<BaseBulkRepository.ItemInfo> items)
        {
            for (BaseBulkRepository.ItemInfo item : items) {
                if (item._ref != null) {
                    // Each non-null ref is rewritten before the list is handed to the superclass's
                    // updateMetadata.
                    item._ref = adjustRef(item._ref);
                }
            }
            
            super.updateMetadata(items);
        }
        
        // drops the file extension from the local name if it belongs to the ref's resource type
        private Ref adjustRef(Ref ref) {
            String filename = ref.getLocalName();

            // Uses the last dot. For example, if the catalog maps extension xsd to the ref's type,
            // "types.xsd" becomes "types". A name with no dot, or whose extension maps to another
            // type or to none, stays unchanged.
            int dotPos = filename.lastIndexOf('.');
            if (dotPos != -1) {
                String ext = filename.substring(dotPos + 1);
                IResourceType rt = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(ext);
                if (rt != null && rt.getId().equals(ref.getTypeId())) {
                    String adjustedName = filename.substring(0, dotPos);
                    ref = Ref.makeRef(ref.getTypeId(), ref.getParentRef(), adjustedName);
                }
            }            
            
            return ref;
        }
    }
}
