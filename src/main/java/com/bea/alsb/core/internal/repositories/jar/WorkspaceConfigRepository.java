/*
 * Imports configuration JAR resources into the Eclipse workspace of one container, writing each
 * imported resource to a file and deleting those marked for removal. For a project-level JAR the
 * constructor also finds workspace files in the JAR's projects that the JAR lacks and keeps them
 * in _wsResources as Delete entries, which getResources reports and isPassPhraseRequired leaves
 * out. doImport splits the caller's selection into JAR resources and these extra deletes, checks
 * that the affected projects belong to the container, runs the inherited import, then updates or
 * deletes workspace files per resource and finally removes the extra files. Per-file errors do not
 * stop the loops; they make the status PARTIAL.
 */
package com.bea.alsb.core.internal.repositories.jar;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.internal.config.service.persistence.IdentityImpl;
import com.bea.alsb.core.internal.config.synchronize.SynchronizerService;
import com.bea.alsb.core.internal.repositories.Messages;
import com.bea.alsb.core.internal.repositories.ResourceError;
import com.bea.alsb.core.internal.repositories.WorkspaceStatus;
import com.bea.alsb.core.internal.resources.ResourceUtils;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.core.repositories.Operation;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.alsb.core.repositories.jar.IWorkspaceConfigRepository;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class WorkspaceConfigRepository
    extends AbstractConfigRepository<IWorkspaceConfigRepository.IWorkspaceRepositoryContext, IRepository.IImportContext, IWorkspaceStatus<IConfigResourceInfo>>
    implements IWorkspaceConfigRepository
{
    /**
     * The container's config context from ConfigContextManager; its config MBean is passed to init
     * and updateFile writes resources from it.
     */
    private ConfigContext _cfgCtx;
    /**
     * Workspace files absent from a project-level JAR, keyed by ref, each wrapped as a Delete
     * entry; stays empty when the JAR is not project-level.
     */
    private Map<Ref,IConfigResourceInfo> _wsResources;

    public WorkspaceConfigRepository(IContainer container, IWorkspaceRepositoryContext context)
        throws CoreException, RepositoryException
    {
        super(container, context);

        assert context != null;
        assert context.getJarContent() != null;

        _context = context;
        _cfgCtx = ConfigContextManager.getManager().getConfigContext(container);
        init(_cfgCtx.getConfigMBean());
        _wsResources = new HashMap<Ref, IConfigResourceInfo>();
        if (isProjectLevel()) {
            createWsResources();
        }
    }

    /**
     * Collects the project names of the JAR's refs, lists the workspace files of those projects,
     * and records as Delete each file whose ref is not in _resources. Projects other than the
     * system project count only if the container has them. A file whose ref cannot be computed is
     * skipped.
     */
    private void createWsResources() throws CoreException, RepositoryException {
        // obtain list of project names
        Set<String> projects = new HashSet<String>();
        for (Ref ref : (Set<Ref>) (Set) _jarInfo.getResourceInfos().keySet()) {
            projects.add(ref.getProjectName());
        }

        // gather up all the resources in the projects
        List<IFile> resources = new ArrayList<IFile>();
        // remove is true only when the JAR has system refs; the system files are then listed
        // through the container, and the system name is no longer in the set, so it is not looked
        // up as a normal project below.
        if (projects.remove(Refs.SYSTEM_PROJECT_REF.getProjectName())) {
            resources.addAll(ResourceUtils.listSystemResources(_container));
        }
        for (String projectName : projects) {
            IProject project = ResourceUtils.getProject(projectName);
            if (_container.hasProject(project)) {
                resources.addAll(ResourceUtils.listResources(project));
            }
        }

        // for each resource check if it is in the JAR - if not then add it to delete list
        for (IFile resource : resources) {
            try {
                Ref ref = ResourceUtils.getRef(resource);
                if (!_resources.containsKey(ref)) {
                    ConfigResourceInfo rinfo = ConfigResourceInfo.create(resource, ref, Operation.Delete);
                    _wsResources.put(ref, rinfo);
                }
            } catch (Exception e) {
                // ignore, and skip file
            }
        }
    }

    @Override
    public Set<IConfigResourceInfo> getResources() {
        // Adds the workspace delete entries to the set from super.getResources(), so callers see
        // them alongside the JAR's resources.
        Set<IConfigResourceInfo> resources = super.getResources();
        if (!_wsResources.isEmpty()) {
            resources.addAll(_wsResources.values());
        }
        return resources;
    }

    @Override
    public boolean isPassPhraseRequired(Set<IConfigResourceInfo> resources, boolean excludePeers) {
        // Delete entries need no pass phrase, so a copy without them is checked and the caller's
        // set is left unchanged.
        if (isProjectLevel() && !_wsResources.isEmpty()) {
            // don't validate resources that are to be deleted
            resources = new HashSet<IConfigResourceInfo>(resources);
            resources.removeAll(_wsResources.values());
        }
        return super.isPassPhraseRequired(resources, excludePeers);
    }

    @Override
    public WorkspaceStatus<IConfigResourceInfo> doImport(Set<IConfigResourceInfo> resources, IImportContext context, IProgressMonitor monitor)
        throws CoreException, RepositoryException
    {
        try {
            ProgressMonitorUtil.beginTask(monitor, Messages.WorkspaceConfigReposStart_Status, 100);
            if (monitor != null) monitor.subTask(Messages.WorkspaceConfigReposCheckingResources_Status);

            WorkspaceStatus status = new WorkspaceStatus();
            Set<IConfigResourceInfo> wsResources = null;
            // wsResources gets the requested extra deletes (all of them when resources is null)
            // minus any JAR entry, and resources loses those entries so the inherited import sees
            // only JAR resources. A null resources stays null, which validateProjects reads as
            // every JAR resource.
            if (isProjectLevel() && !_wsResources.isEmpty()) {
                wsResources = new HashSet<IConfigResourceInfo>(resources != null ? resources : _wsResources.values());
                wsResources.removeAll(_resources.values());
                if (resources != null) {
                    resources = new HashSet<IConfigResourceInfo>(resources);
                    resources.removeAll(_wsResources.values());
                }
            }
            ProgressMonitorUtil.worked(monitor, 25);

            validateProjects(resources, context);

            doImport(resources, context, status, ProgressMonitorUtil.submon(monitor, 50));
            if (status.getCode() == IStatus.Code.FAILED) return status;

            if (monitor != null) monitor.subTask(Messages.WorkspaceConfigReposUpdatingResources_Status);
            Set<IConfigResourceInfo> success = new HashSet<IConfigResourceInfo>();
            List<ResourceError> errors = new ArrayList<ResourceError>();
            HashSet<String> projectFailures = new HashSet<String>();
            IdentityImpl ident = new IdentityImpl();
            ident._container = _container;
            // ident is reused for every resource the import reports, with its ref and resource
            // reset each pass before the file is updated or deleted.
            for (IConfigResourceInfo crinfo : (Set<IConfigResourceInfo>) status.getResources()) {
                ident._ref = crinfo.getRef();
                ident._resource = crinfo.getResource();
                try {
                    // update workspace
                    if (crinfo.getOperation() == Operation.Delete) {
                        // The parent is taken before deletion; only a folder parent goes to
                        // deleteEmptyParentFolders, a project parent is left as is.
                        org.eclipse.core.resources.IContainer parent = crinfo.getResource().getParent();
                        ResourceUtils.deleteFile(crinfo.getResource());
                        if (parent.getType() == org.eclipse.core.resources.IResource.FOLDER) {
                            ResourceUtils.deleteEmptyParentFolders((IFolder) parent);
                        }
                    } else {
                        // Non-delete operations need the project on disk before updateFile writes
                        // the resource from the config context.
                        ensureProject(ident._resource, projectFailures);
                        ResourceUtils.updateFile(ident, _cfgCtx);
                    }
                } catch (Exception e) {
                    // The failure is recorded and the loop moves on, so one bad file does not stop
                    // the rest; the resource is left out of success.
                    errors.add(new ResourceError(crinfo, e.getMessage(), e));
                    continue;
                }
                success.add(crinfo);
            }
            ProgressMonitorUtil.worked(monitor, 20);
            
            if (monitor != null) monitor.subTask(Messages.WorkspaceConfigReposCleanupResources_Status);
            // proceed to delete resource in workspace
            if (wsResources != null) {
                for (IConfigResourceInfo crinfo : wsResources) {
                    try {
                        ResourceUtils.deleteFile(crinfo.getResource());
                    } catch (Exception e) {
                        errors.add(new ResourceError(crinfo, e.getMessage(), e));
                        continue;
                    }
                    success.add(crinfo);
                }
            }
            ProgressMonitorUtil.worked(monitor, 10);

            // Only on errors are the status resources replaced by the successful ones and the code
            // set to PARTIAL; with no errors the status from the inherited import is returned as
            // is.
            if (errors.size() > 0) {
                status.setCode(IStatus.Code.PARTIAL);
                status.setResources(success);
                status.setUpdateErrors(errors);
            }
            return status;
        } finally {
            ProgressMonitorUtil.done(monitor);
        }
    }

    /**
     * Throws when a resource to import belongs to a workspace project that exists but is not in
     * this container; projects not yet created pass here and are created later by ensureProject.
     * With dependencies included, the set is widened by getAllResources before the check, and the
     * system project is exempt.
     */
    protected void validateProjects(Set<IConfigResourceInfo> resources, IImportContext context)
        throws CoreException, RepositoryException
    {
        if (resources == null) {
            resources = new HashSet<IConfigResourceInfo>(_resources.values());
        }
        if (context.isIncludeDependencies()) {
            resources = getAllResources(resources);
        }
        Set<String> projects = new HashSet<String>();
        for (IConfigResourceInfo ri : resources) {
            projects.add(ri.getRef().getProjectName());
        }
        projects.remove(Refs.SYSTEM_PROJECT_REF.getProjectName());
        for (String project : projects) {
            IProject prj = ResourceUtils.getProject(project);
            if (prj.exists() && !_container.hasProject(prj)) {
                throw new RepositoryException(Messages.WorkspaceRepository_project_not_in_container);
            }
        }
    }

    /**
     * Creates the file's project in this container when it does not exist. A name already in
     * projectFailures fails at once, so within one doImport each missing project is attempted at
     * most once. The synchronizer's IGNORE flag is set during creation and restored to its earlier
     * value in finally, even when creation throws.
     */
    protected void ensureProject(IFile file, Set<String> projectFailures) throws CoreException, RepositoryException {
        IProject prj = file.getProject();
        if (!prj.exists()) {
            if (projectFailures.contains(prj.getName())) {
                String msg = Messages.format(Messages.WorkspaceRepository_project_create_error, prj.getName());
                throw new RepositoryException(msg);
            }

            boolean ignoreSync = SynchronizerService.IGNORE;
            try {
                SynchronizerService.IGNORE = true;
                AlsbCore.getProjectService().createALSBProject(prj.getName(), null, _container, new NullProgressMonitor());
            } catch (Throwable e) {
                projectFailures.add(prj.getName());
                String msg = Messages.format(Messages.WorkspaceRepository_project_create_error, prj.getName());
                throw new RepositoryException(msg);
            } finally {
                SynchronizerService.IGNORE = ignoreSync;
            }
        }
    }
}
