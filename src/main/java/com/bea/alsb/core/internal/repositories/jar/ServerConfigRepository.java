/*
 * Imports configuration JAR resources into a running server through an MBean session, then
 * optionally applies a customization file and commits the session. The constructor opens the named
 * session on the server if it is absent and passes that session's config MBean to init, so later
 * calls work inside that session. doImport runs the inherited import, then customization, then a
 * readiness check and commit, returning at the first failure with it recorded in a ServerStatus.
 * Its finally block discards the session when activation was requested and did not end OK.
 * createPlan adds delete operations for workspace resources named by the context, expanding
 * projects and folders into the refs they hold.
 */
package com.bea.alsb.core.internal.repositories.jar;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.repositories.Messages;
import com.bea.alsb.core.internal.repositories.ServerStatus;
import com.bea.alsb.core.internal.resources.ResourceUtils;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IServerStatus;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.alsb.core.repositories.jar.IServerConfigRepository;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.alsb.server.core.ClientMBeanService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.customization.Customization;
import com.bea.wli.config.importexport.ImportOperation;
import com.bea.wli.config.importexport.ImportPlan;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.config.project.ProjectOrFolderMetadata;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.ResourceQuery;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class ServerConfigRepository
    extends AbstractConfigRepository<IServerConfigRepository.IServerRepositoryContext, IServerConfigRepository.IServerImportContext, IServerStatus<IConfigResourceInfo>>
    implements IServerConfigRepository
{
    /**
     * Client for the server's MBeans, built from the context's server; it supplies the session
     * MBean for create, commit and discard, and the config MBean for the session.
     */
    private ClientMBeanService _mbeanSvc;

    public ServerConfigRepository(IContainer container, IServerConfigRepository.IServerRepositoryContext context)
        throws CoreException, RepositoryException
    {
        super(container, context);

        assert context != null;
        assert context.getServer() != null;
        assert context.getSession() != null;
        assert context.getJarContent() != null;

        _context = context;
        // The session must exist before its config MBean is requested below, so a missing session
        // is created first; failing to create it aborts construction with a RepositoryException.
        _mbeanSvc = new ClientMBeanService(_context.getServer());
        SessionMBean sessionMBean = _mbeanSvc.getSessionMBean();
        if (!sessionMBean.sessionExists(_context.getSession())) {
            try {
                sessionMBean.createSession(_context.getSession());
            } catch (Exception e) {
                throw new RepositoryException(Messages.ServerRepository_session_create_error, e);
            }
        }
        init(_mbeanSvc.getConfigMBean(_context.getSession()));
    }

    @Override
    public IServerStatus<IConfigResourceInfo> doImport(Set<IConfigResourceInfo> resources, IServerImportContext context, IProgressMonitor monitor)
        throws CoreException, RepositoryException
    {
        // One status collects the import result and the separate customization and activation
        // results; each early return below hands it back with the failing stage marked.
        ServerStatus status = new ServerStatus();
        try {
            ProgressMonitorUtil.beginTask(monitor, Messages.ServerConfigReposStart_Status, 100);
            if (monitor != null) monitor.subTask(Messages.ServerConfigReposCheckingServer_Status);

            // The inherited import records its outcome in status; a FAILED code ends the method
            // before customization or activation, while a PARTIAL code still lets customization
            // run.
            doImport(resources, context, status, ProgressMonitorUtil.submon(monitor, 100));
            if (status.getCode() == IStatus.Code.FAILED) return status;
            ProgressMonitorUtil.worked(monitor, 50);

            if (monitor != null) monitor.subTask(Messages.ServerConfigReposApplyingCustom_Status);
            // Customization is optional; when a file is given it is parsed as customization XML
            // and applied to the session's config MBean, and any Throwable marks customization
            // FAILED and returns without activating.
            if (context.getCustomizationFile() != null) {
              InputStream in = null;
              try {
                in = new FileInputStream(context.getCustomizationFile());
                List list = Customization.fromXML(in);
                _cfgMBean.customize(list);
              } catch(Throwable e) {
                status.setCustomizationStatus(IStatus.Code.FAILED);
                status.setCustomizationFailure(e);
                return status;
              } finally {
                // The stream is closed whether customize succeeded or threw; a close error is
                // ignored since the customization outcome is already decided.
                if (in != null) {
                  try {
                    in.close();
                  } catch (IOException e) {
                    // nothing to do if closing fails
                  }
                }
              }
            }

            ProgressMonitorUtil.worked(monitor, 25);

            if (context.isActivate()) {
                // Activation is attempted only after a fully OK import; a PARTIAL result returns
                // without committing, and the finally block then discards the session if the
                // context asks for it.
                if (status.getCode() != IStatus.Code.OK) return status;

                SessionMBean sessionMBean = _mbeanSvc.getSessionMBean();
                if (monitor != null) monitor.subTask(Messages.ServerConfigReposCheckingConflicts_Status);
                try {
                    // A session not ready for commit is reported as PARTIAL activation with the
                    // conflict diagnostics from getConflicts(null), and nothing is committed.
                    if (!sessionMBean.isSessionReadyForCommit(_context.getSession())) {
                        status.setActivationStatus(IStatus.Code.PARTIAL);
                        status.setActivationConflicts(_cfgMBean.getConflicts(null).getErrorDiagnostics());
                        return status;
                    }
                } catch (Throwable e) {
                    status.setActivationStatus(IStatus.Code.FAILED);
                    status.setActivationFailure(e);
                    return status;
                }

                if (monitor != null) monitor.subTask(Messages.ServerConfigReposSession_Status);
                try {
                        String activationDescription = context.getActivationDescription();
                        // A null, empty or whitespace-only description is not sent to the session.
                        if (activationDescription != null && activationDescription.trim().length() > 0) {
                            sessionMBean.setDescription(_context.getSession(), activationDescription);
                        }
                        // Any Throwable from setDescription or commitSession marks activation
                        // FAILED and stores the cause.
                        sessionMBean.commitSession(_context.getSession());
                } catch (Throwable e) {
                    status.setActivationStatus(IStatus.Code.FAILED);
                    status.setActivationFailure(e);
                    return status;
                }
                ProgressMonitorUtil.worked(monitor, 25);
            }
        } finally {
            try {
                // Runs on every exit path, including the early returns; the session is discarded
                // only when activation was requested, the context allows discarding, and either
                // the import code or the activation status is not OK.
                if (context.isActivate() &&
                    context.discardSessionOnActivationError() && 
                    (status.getCode() != IStatus.Code.OK || status.getActivationStatus() != IStatus.Code.OK)) {
                    // Discard session in case activation fails.
                    // Failure is logged in the status returned to the UI, no need
                    // to stop the UI flow for a failure to discard the session.
                    _mbeanSvc.getSessionMBean().discardSession(_context.getSession());
                }
            } catch(Exception e) {
                // A discard failure is only logged, so it does not replace the status already
                // being returned.
                AlsbCore.logError("Failed to discard session on activation failure!", e);
            }
            ProgressMonitorUtil.done(monitor);
        }
        return status;
    }

    @Override
    public void dispose() {
        // Discards this repository's session whenever the MBean service exists, dropping
        // uncommitted changes; errors are logged so super.dispose still runs.
        try {
            if(_mbeanSvc != null) {
                _mbeanSvc.getSessionMBean().discardSession(_context.getSession());
            }
        } catch(Exception e) {
            AlsbCore.logError("Failed to discard session on activation failure!", e);
        }
        super.dispose();
    }

    @Override
    protected ImportPlan createPlan(Set<IConfigResourceInfo> resources, IRepository.IImportContext context)
            throws RepositoryException
        {
            // Delete operations are appended after the operations built from the selected
            // resources.
            ImportPlan plan = super.createPlan(resources, context);
            if (_context.getResourcesToDelete() != null) {
                List<Ref> refs = getDeletedRefs(_context.getResourcesToDelete());
                for (Ref ref : refs) {
                	// Project and folder refs are converted with makeLocationDataRef before being
                	// given to a Delete operation; resource refs go in unchanged.
                	if(!ref.isResourceRef()) {
                		ref = Ref.makeLocationDataRef(ref);
                	}
                    plan.addOperation(new ImportOperation(ref, ImportOperation.Operation.Delete, null));
                }
            }
            return plan;
        }

        /**
         * Maps each workspace resource to config refs to delete: an existing resource ref is added
         * as is, a project ref whose name resolves to a container expands through
         * getSystemLocationRefs, and any other existing ref is expanded recursively as a project
         * or folder. A ref absent from the config MBean that is not a container project adds
         * nothing. A resource whose ref cannot be computed aborts the whole list with a
         * RepositoryException naming it.
         */
        private List<Ref> getDeletedRefs(Collection<IResource> del) throws RepositoryException {
            List<Ref> refs = new ArrayList<Ref>();
            for (IResource resource : del) {
                Ref ref;
                try {
                    ref = ResourceUtils.getRef(resource);
                } catch(Exception e) {
                    String msg = Messages.format(Messages.ServerRepository_invalid_resource, resource.getName());
                    throw new RepositoryException(msg);
                }
                if (_cfgMBean.exists(ref) && ref.isResourceRef()) {
                    refs.add(ref);
                } else if (ref.isProjectRef() && isContainer(resource)) {
                    getSystemLocationRefs(AlsbCore.getContainerService().getContainer(resource.getName()), refs);
                } else if (_cfgMBean.exists(ref)) {
                    getLocationRefs(ref, refs);
                }
                // what about folder deletion?
            }
            return refs;
        }

        /**
         * True only for a workspace project whose name the container service resolves to a
         * container.
         */
        private boolean isContainer(IResource resource)
    	{
            if (resource.getType() == IResource.PROJECT) {
            	if(AlsbCore.getContainerService().getContainer(resource.getName()) != null) {
            		return true;
            	} else {
            		return false;
            	}
            } else {
            	return false;
            }
    	}
        
        
        /**
         * Depth-first: adds the location's resources, recurses into each subfolder, then adds the
         * location itself, so contents come before their folder. Example: project P holding
         * resource r and folder F with resource s yields r, s, F, P. Metadata that cannot be read
         * or cast ends this branch silently, keeping refs already added.
         */
        private void getLocationRefs(Ref location, List<Ref> refs) throws RepositoryException {
            try {
                ProjectOrFolderMetadata location_md = (ProjectOrFolderMetadata) _cfgMBean.getMetadata(location);
                refs.addAll(location_md.getResources());
                for (Ref folder : (Set<Ref>) (Set) location_md.getFolders()) {
                    getLocationRefs(folder, refs);
                }
                refs.add(location);
            } catch (Exception e) {
                // location ref doesn't exist
            }
        }

        /**
         * Adds the ref of each resource the config MBean returns for every type id from
         * getResourceTypes(true); any exception ends the scan, keeping refs already added.
         */
        private void getSystemLocationRefs(IContainer container, List<Ref> refs) throws RepositoryException
    	{
            try {
            	for(IResourceType resourceType : AlsbCore.getResourceTypeCatalog().getResourceTypes(true)) {
                    ResourceQuery resource_query = new ResourceQuery(resourceType.getId());
    	        	List<ResourceMetadata> metadatas = (List) _cfgMBean.getMetadata(resource_query);
    	            for(ResourceMetadata metadata : metadatas) {
    	            	refs.add(metadata.getThisRef());
    	            }
            	}
            } catch (Exception e) {
                // metadata lookup failed, nothing to add
            }
        }

}
