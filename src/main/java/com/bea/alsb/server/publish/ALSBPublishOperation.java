/*
 * Publishes an ALSB container module and its projects to a running server through the WTP publish
 * framework. execute first refuses to publish when any checked module's project has error markers,
 * unless the server's IGNORE_COMPILER_ERRORS attribute is set. It then gets the container module
 * from ALSBModuleFactory and takes one of three paths: a full publish of all projects when the
 * container is new or its properties changed, a removal when it was removed, or an incremental
 * publish. The incremental path deletes projects in a ConfigMBean session and commits that session
 * only when deletions happened, then builds a jar of the changed resources and imports it. All
 * three paths go through createRepositoryContext, doImport and checkPublishStatus, and failures
 * are shown in a blocking status dialog and rethrown as CoreException.
 */
package com.bea.alsb.server.publish;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.repositories.IRepositoryService;
import com.bea.alsb.core.repositories.IServerStatus;
import com.bea.alsb.core.repositories.IStatus.Code;
import com.bea.alsb.core.repositories.RepositoryException;
import com.bea.alsb.core.repositories.jar.IConfigFactory;
import com.bea.alsb.core.repositories.jar.IServerConfigRepository;
import com.bea.alsb.server.core.ClientMBeanService;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerService;
import com.bea.alsb.server.publish.internal.ALSBContainerModule;
import com.bea.alsb.server.publish.internal.ALSBModule;
import com.bea.alsb.server.publish.internal.ALSBModuleException;
import com.bea.alsb.server.publish.internal.ALSBModuleFactory;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata.Category;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.util.ProgressMonitorUtil;
import oracle.eclipse.tools.weblogic.server.CorePlugin;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.DeletedModule;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.core.model.PublishOperation;

/**
 * Publishes resource modules to an Alsb server.
 */
@SuppressWarnings("restriction")
public class ALSBPublishOperation extends PublishOperation {

    /**
     * Prefix for the MBean session name; execute appends the current time in milliseconds, so each
     * run asks for its own session.
     */
    private final static String ALSB_INTERNAL_SESSION_ID = "ALSB_IDE_Internal_PublishOp_";
   
    private final Server _server;
    private final IAlsbServer _alsbServer;
    /**
     * Module paths handed in by the publish task; checkModuleStatus pairs each entry by index with
     * the publish kind at the same position in _kindList.
     */
    private final List<IModule[]> _modules;
    private final List<Integer> _kindList;
    private final IContainerService _alsbContainerService;
    private final IRepositoryService _alsbRepositoryService;
    /**
     * Used only by displayErrorDialog, which both logs a status and shows it in a blocking dialog.
     */
    private final StatusManager _statusManager;

    public ALSBPublishOperation(IServer server, List modules, List kinds) {
        super(Messages.DeployOperationName, Messages.DeployOperationDescription);
        // The cast to the internal Server class is needed for createWorkingCopy in execute; any
        // other IServer implementation fails here with a ClassCastException.
        _server = (Server)server;
        _alsbServer = ServerService.getInstance().getAlsbServer(server);
        _modules = modules;
        _kindList = kinds;
        _alsbContainerService = AlsbCore.getContainerService();
        _alsbRepositoryService = AlsbCore.getRepositoryService();
        _statusManager = StatusManager.getManager();
    }
    
    public void execute(IProgressMonitor monitor, IAdaptable info) throws CoreException {
        PublishPlugin.logInfo("Starting ALSB publish.");

        // check if we should ignore compiler errors
        ServerWorkingCopy wc = (ServerWorkingCopy) _server.createWorkingCopy();
        // The flag is read from a fresh working copy, and it defaults to false when the attribute
        // was never set, so error markers block the publish by default.
        boolean ignoreErrors = wc.getAttribute("IGNORE_COMPILER_ERRORS", false);
        
        final IStatus moduleStatus = checkModuleStatus();
        
        // The reference comparison works because checkModuleStatus returns the shared
        // CorePlugin.STATUS_OK constant whenever it finds no error, and an error status otherwise.
        if (!ignoreErrors && moduleStatus != CorePlugin.STATUS_OK) {
            displayErrorDialog(moduleStatus);
            if (monitor != null) {
                // Cancelling the monitor tells the caller that the publish stopped, even though no
                // exception is thrown.
                monitor.setCanceled(true);
            }
            return;
        }
        
        ALSBContainerModule containerModule;
        try {
            containerModule = ALSBModuleFactory.getContainerModule(_modules, _kindList);
        } catch (ALSBModuleException e) {
            IStatus status = CorePlugin.createErrorStatus(e.getLocalizedMessage(), e);
            displayErrorDialog(status);
            
            if (monitor != null) {
                monitor.setCanceled(true);
            }
            return;
        }
        
        // Each container module returned by getDeletedContainerModules has its publish state
        // updated here, before the early exit below, so that state is recorded even when there is
        // nothing else to publish.
        for (ALSBContainerModule unchangedModule : ALSBModuleFactory.getDeletedContainerModules(_modules, _kindList)) {
            unchangedModule.updateModulePublishState(_server);
        }
        
        // pre-checks are done. if we don't have anything to actually do, exit early
        if (containerModule == null) {
            // early optimization so we don't create a session, this is ok
            PublishPlugin.logInfo("No ALSB container to publish.");
            return;
        }
        
        // check for added or changed container properties; we must republish the entire configuration
        if (containerModule.isAddedModule() || containerModule.containerPropertiesChanged(_server)) {
            // A full republish makes the incremental steps below unnecessary, so the method marks
            // the module published and returns right after it.
            publishNewContainer(containerModule, monitor);
            containerModule.updateModulePublishState(_server);
            // done - we don't worry any other modules
            return;
        }
        
        // check for (undeleted) removed container modules
        if (containerModule.isRemovedModule()) {
            publishRemoveContainer(containerModule, monitor);
            containerModule.updateModulePublishState(_server);
            return;
        }
        
        // --- process non-container changes and additions
        
        final String sessionName = ALSB_INTERNAL_SESSION_ID + System.currentTimeMillis();

        // list of resources published -- this can come from 3 different actions, all accumulated in this list
        Collection<IResource> publishedResources = Collections.emptyList();
        // Both collections start empty and immutable, and they stay that way for a deleted
        // container module, in which case publish below returns at once.
        Collection<IResource> removedResources = Collections.emptyList();
        // commit stays false unless deleteProjects returns true, so any exception in the try block
        // leaves the session to be discarded in the finally block.
        boolean commit = false;
        SessionMBean sbMBean = null;
        try {
            final ClientMBeanService mBeanService = new ClientMBeanService(_alsbServer);
            sbMBean = mBeanService.getSessionMBean();
            
            // A session is created only when the name is not already in use; creation failures are
            // reported with the message of the deepest cause.
            if (!sbMBean.sessionExists(sessionName)) {
                try {
                    sbMBean.createSession(sessionName);
                } catch (Exception e) {
                    String cause = getRootCause(e);
                    final IStatus status = CorePlugin.createErrorStatus(cause, e);
                    throw new CoreException(status);
                }
            }
            // The config MBean is bound to the session just created, so project deletions made
            // through it take effect only when that session is committed.
            final ConfigMBean cbean = mBeanService.getConfigMBean(sessionName);
            
            // compute operations
            
            if (!containerModule.isDeletedModule()) {
                // handle import
                publishedResources = containerModule.getAddedProjects(cbean);

                // handle explicit project delete
                removedResources = containerModule.getRemovedProjects();
                
                
                // handle re-publish
                final Collection<IResource> updatedResources = containerModule.getChangedResources(_server, cbean);
                final Collection<IResource> removedUpdateResources = containerModule.getRemovedResources(_server, cbean);
                
                // This relies on getAddedProjects and getRemovedProjects returning modifiable
                // collections, because the changed and removed resources are merged into them.
                publishedResources.addAll(updatedResources);
                removedResources.addAll(removedUpdateResources);
            }

            // Project deletions are gathered even for a deleted container module, so they still
            // reach the server on that path.
            final Collection<String> deletedProjectNames = containerModule.getDeletedProjectNames();
            
            // handle project delete
            commit = deleteProjects(deletedProjectNames, cbean);
        } finally {
            // close session
            try {
                // The MBean session is committed only when projects were deleted; the resource
                // changes gathered above are not applied through it but through publish after the
                // session is closed.
                if (commit) {
                    sbMBean.commitSession(sessionName);
                } else {
                    // sbMBean is still null when getting the session MBean itself failed, so there
                    // is no session to discard.
                    if (sbMBean != null) {
                        sbMBean.discardSession(sessionName);
                    }
                }
            } catch (Exception ex) {
                // Discard failures are only logged; a commit failure is thrown. If the try block
                // threw, its exception still propagates.
                PublishPlugin.logError("Could not discard alsb session.", ex);
                // A failed commit means the deletions did not reach the server, so it is rethrown
                // with the root cause message.
                if (commit) {
                    throw new CoreException(CorePlugin.createErrorStatus(getRootCause(ex), ex));
                }
                // nothing to be done here
            }
        }
        
        // Runs only after the MBean session is closed; the import uses the container's own publish
        // session name from createRepositoryContext.
        publish(containerModule, publishedResources, removedResources, monitor);
        containerModule.updateModulePublishState(_server);
        
        PublishPlugin.logInfo("ALSB publish finished.");
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.wst.server.core.model.PublishOperation#getOrder()
     */
    public int getOrder() {
        return 20;
    }

    /* (non-Javadoc)
     * @see org.eclipse.wst.server.core.model.PublishOperation#getKind()
     */
    public int getKind() {
        return 2;
    }
    
    /**
     * Returns at once, without starting a progress task, when there is nothing to add or remove.
     * Otherwise it builds a jar of the published resources, wraps it with the resources to delete
     * in a repository context, and imports it; the progress weights are 25 for the jar, 25 for the
     * repository and 50 for the import, 100 in all.
     */
    private void publish(ALSBModule alsbModule, Collection<IResource> publishedResources, Collection<IResource> removedResources, IProgressMonitor monitor) throws CoreException {
        if (publishedResources.isEmpty() && removedResources.isEmpty()) {
            PublishPlugin.logInfo("No changes to publish.");
            return;
        }
        
        // The first element of the module path is used to find the project of the container being
        // published.
        final IModule module = alsbModule.getModulePath()[0];
        verbosePublish(publishedResources, removedResources);
        try {
            ProgressMonitorUtil.beginTask(monitor, Messages.PublishOpBeginResources_Status, 100);
           
            final IContainer parent = _alsbContainerService.getContainer(module.getProject());
            final IConfigFactory configFactory = _alsbRepositoryService.getConfigFactory(parent);
            // Conflicts are disallowed before the jar is built, so the factory is set up the same
            // way here as in publishNewContainer.
            configFactory.setAllowConflicts(false);
            
            // create the jar
            if (monitor != null) monitor.subTask(Messages.PublishOpJar_Status);
            final byte[] jar = configFactory.createForResources(publishedResources, false);
            ProgressMonitorUtil.worked(monitor, 25);

            // import jar
            if (monitor != null) monitor.subTask(Messages.PublishOpSession_Status);
            final IServerConfigRepository.IServerRepositoryContext context = createRepositoryContext(parent, jar, removedResources);
            final IServerConfigRepository serverRepository = _alsbRepositoryService.create(parent, context);
            ProgressMonitorUtil.worked(monitor, 25);
            
            // publish the updates
            if (monitor != null) monitor.subTask(Messages.PublishOpPublishResources_Status);
            doImport(parent, serverRepository, monitor);
            ProgressMonitorUtil.worked(monitor, 50);
        } catch (RepositoryException e) {
            String errMsg = Messages.PublishOpChangeModulePublish_Error + module.getName();
            final CoreException ce = new CoreException(CorePlugin.createErrorStatus(errMsg, e));
            // The dialog is shown before the exception is rethrown, so the user sees the failure
            // even if the caller only logs it.
            displayErrorDialog(ce.getStatus());
            throw ce;
        } finally {
            // done runs in the finally block so the progress task is closed on success and on
            // failure.
            ProgressMonitorUtil.done(monitor);
        }
    }
    
    /**
     * Builds a jar of every project in the container and imports it with no resources to delete,
     * so the server receives the whole configuration.
     */
    private void publishNewContainer(ALSBContainerModule module, IProgressMonitor monitor) throws CoreException {
        PublishPlugin.logInfo("Publishing new ALSB configuration: " + module.getModuleName());
        try {
            ProgressMonitorUtil.beginTask(monitor, Messages.PublishOpBeginContainer_Status, 100);
            // create an ALSB server config
            final IContainer container = _alsbContainerService.getContainer(module.getProject());
            final IConfigFactory configFactory = _alsbRepositoryService.getConfigFactory(container);
            configFactory.setAllowConflicts(false);
            
            // create the jar
            if (monitor != null) monitor.subTask(Messages.PublishOpJar_Status);
            final byte[] jar = configFactory.createAllProjects();
            
            // open a session
            if (monitor != null) monitor.subTask(Messages.PublishOpSession_Status);
            IServerConfigRepository.IServerRepositoryContext context = createRepositoryContext(container, jar, Collections.<IResource>emptyList());
            IServerConfigRepository serverRepository = _alsbRepositoryService.create(container, context);
            
            // publish new config
            if (monitor != null) monitor.subTask(Messages.PublishOpPublishContainer_Status);
            doImport(container, serverRepository, monitor);
        } catch (RepositoryException e) {
            String errMsg = Messages.PublishOpNewContainerPublish_Error + module.getModuleName();
            final CoreException ce = new CoreException(CorePlugin.createErrorStatus(errMsg, e));
            displayErrorDialog(ce.getStatus());
            throw ce;
        } finally {
            ProgressMonitorUtil.done(monitor);
        }
    }
    
    /**
     * Removes the container from the server by importing an empty jar while listing every project
     * of the container for deletion.
     */
    private void publishRemoveContainer(ALSBContainerModule module, IProgressMonitor monitor) throws CoreException {
        PublishPlugin.logInfo("Removing ALSB configuration: " + module.getModuleName());
        try {
            ProgressMonitorUtil.beginTask(monitor, Messages.PublishOpBeginRemovedContainer_Status, 100);
            final IContainer container = _alsbContainerService.getContainer(module.getProject());
            final IConfigFactory configFactory = _alsbRepositoryService.getConfigFactory(container);
            final List<IProject> noResources = Collections.emptyList();
            
            // create an empty jar
            if (monitor != null) monitor.subTask(Messages.PublishOpJar_Status);
            // An empty project list yields a jar with no resources, so the import below adds
            // nothing and only carries out the deletions.
            final byte[] jar = configFactory.createForProjects(noResources, false);
            
            // remove all projects
            final Collection<IProject> projects = container.getProjects(true);
            // The projects are copied into a new collection of IResource because the repository
            // context expects that element type.
            final Collection<IResource> projectsToRemove = new ArrayList<IResource>();
            for (IProject project : projects) {
                projectsToRemove.add(project);
            }
            
            // open a session
            if (monitor != null) monitor.subTask(Messages.PublishOpSession_Status);
            final IServerConfigRepository.IServerRepositoryContext context = createRepositoryContext(container, jar, projectsToRemove);
            final IServerConfigRepository serverRepository = _alsbRepositoryService.create(container, context);
            
            // remove whole container project
            if (monitor != null) monitor.subTask(Messages.PublishOpPublishContainer_Status);       
            doImport(container, serverRepository, monitor);
        } catch (RepositoryException e) {
            String errMsg = Messages.PublishOpRemoveProjectPublish_Error + module.getModuleName();
            final CoreException ce = new CoreException(CorePlugin.createErrorStatus(errMsg, e));
            displayErrorDialog(ce.getStatus());
            throw ce;
        } finally {
            ProgressMonitorUtil.done(monitor);
        }
    }
    
    /**
     * Wraps the server, the jar bytes and the resources to delete in a repository context. The
     * session name is read from the container once, when the context is created, and the anonymous
     * class returns the captured values on every call.
     */
    private IServerConfigRepository.IServerRepositoryContext createRepositoryContext(final IContainer config, final byte[] jar, final Collection<IResource> resources) {
        final String sessionId = config.getPublishSessionName();
        return new IServerConfigRepository.IServerRepositoryContext() {
            public IAlsbServer getServer() {
                return _alsbServer;
            }
            public byte[] getJarContent() {
                return jar;
            }
            public String getSession() {
                return sessionId;
            }
            public Collection<IResource> getResourcesToDelete() {
                return resources;
            }
        };
    }
    
    private void doImport(final IContainer config, final IServerConfigRepository publishRepo, IProgressMonitor monitor) throws CoreException {
        PublishPlugin.logInfo("Beginning import to ALSB server.");
        // All import options are read from the container before the import context is built, so
        // the anonymous class below only returns fixed values.
        final Set<Category> flags = getPreserveFlags(config);
        final boolean discardOnError = config.isDiscardSession();
        final String customDescription = config.getActivationDescription();
        final String customFile = config.getCustomizationFile();
        final File customizationFile;
        // A customization file is passed only for a non-empty path; a null or empty setting means
        // no customization is applied.
        if ((customFile != null) && (customFile.length() > 0)) {
            customizationFile = new File(customFile);
        } else {
            customizationFile = null;
        }
        IServerConfigRepository.IServerImportContext importContext = new IServerConfigRepository.IServerImportContext() {
            public Set<Category> getPreservedEnvValues() {
                return flags;
            }

            public File getCustomizationFile() {
                return customizationFile;
            }

            public boolean discardSessionOnActivationError() {
                return discardOnError;
            }

            public String getActivationDescription() {
                return customDescription;
            }

            public String getPassPhrase() {
                return null;
            }

            // Every import made here is activated, without dependencies and without a pass phrase.
            public boolean isActivate() {
                return true;
            }

            public boolean isIncludeDependencies() {
                return false;
            }
        };
        
        try {
            // The returned status is checked by checkPublishStatus, which throws a CoreException
            // for any result that is not OK.
            final IServerStatus status = publishRepo.doImport(null, importContext, ProgressMonitorUtil.submon(monitor, 100));
            checkPublishStatus(config, status);
        } catch (CoreException e) {
            // A CoreException from checkPublishStatus has not yet been shown to the user, so it is
            // displayed here before being rethrown.
            displayErrorDialog(e.getStatus());
            throw e;
        } catch (RepositoryException e) {
            PublishPlugin.logError("Import to server failed.", e);
            String errMsg = Messages.PublishOpImport_Error + config.getName();
            final CoreException ce = new CoreException(CorePlugin.createErrorStatus(errMsg, e));
            displayErrorDialog(ce.getStatus());
            throw ce;
        }
        PublishPlugin.logInfo("Import to ALSB server completed.");
    }
    
    /**
     * Maps the container's preserve settings to environment value categories that the import
     * keeps; for example, preserved credentials and security with environment not preserved give
     * {credential, security}.
     */
    private Set<Category> getPreserveFlags(IContainer config)  {
        Set<Category> keepFlags = new HashSet<Category>();
        if (config.isCredentialsPreserved()) {
            keepFlags.add(Category.credential);
        }
        if (config.isEnvironmentPreserved()) {
            keepFlags.add(Category.environment);
        }
        if (config.isSecurityPreserved()) {
            keepFlags.add(Category.security);
        }
        return keepFlags;
    }

    /**
     * Deletes the named projects in the MBean session and returns whether the caller should commit
     * it. An empty list returns false, while a non-empty list returns true even when none of the
     * names exist on the server; for ["A", "B"] with only B on the server, B is deleted and true
     * is returned.
     */
    private boolean deleteProjects(Collection<String> projectNames, final ConfigMBean cbean) throws CoreException {
        // delete projects if necessary
        verbosePublishDelete(projectNames);
        if (projectNames.isEmpty()) {
            // no changes signaled
            return false;
        }
        
        // The first failed deletion stops the loop and throws; because the return value is never
        // set, execute then discards the session along with any earlier deletions.
        for (String ref : projectNames) {
            try {
                if (cbean.projectExists(ref)) {
                    cbean.deleteProject(ref);
                }
            } catch (Exception e) {
                String errMsg = Messages.PublishOpRemoveProjectPublish_Error + ref;
                final CoreException ce = new CoreException(CorePlugin.createErrorStatus(errMsg, e));
                throw ce;
            }
        }
        return true;
    }
    
    /**
     * Follows getCause to the innermost throwable and returns its message, for example "x" for a
     * RuntimeException that wraps an IOException("x"). A null throwable gives an empty string, and
     * the result is null when the innermost throwable has no message.
     */
    private String getRootCause(Throwable t) {
        if (t == null) {
            return ""; //$NON-NLS-1$
        }
        Throwable cause;
        while ((cause = t.getCause()) != null) {
            t = cause;
        }
        return t.getMessage();
    }
    
    /**
     * Checks the import code, then the activation status, then the customization status, and
     * throws on the first one that is not OK. PARTIAL selects the partial message variant; the
     * text is that message, the container name, a blank line and the failure's root cause.
     */
    private void checkPublishStatus(IContainer container, IServerStatus status) throws CoreException {
        if (status.getCode() != Code.OK) {
            String err;
            if (status.getCode() == Code.PARTIAL) {
                err = Messages.PublishOpImportPartial_Error;
            } else {
                err = Messages.PublishOpImport_Error;
            }
            String errMsg = err + container.getName() + "\n\n" + getRootCause(status.getFailure());
            PublishPlugin.logError(errMsg, status.getFailure());
            throw new CoreException(CorePlugin.createErrorStatus(errMsg, status.getFailure()));
        }
        
        if (status.getActivationStatus() != Code.OK) {
            if (status.getActivationStatus() == Code.PARTIAL) {
                // Partial activation is reported as one MultiStatus holding one error entry per
                // conflict instead of a single root cause message.
                final Collection<Diagnostics> errors = status.getActivationConflicts();
                final IStatus[] statuses = new IStatus[errors.size()];
                int i = 0;
                for (Diagnostics diagnostics : errors) {
                    // Only the first error of each Diagnostics goes into the MultiStatus; any
                    // later errors in the same set are left out.
                    Diagnostic d = diagnostics.getFirstError();
                    statuses[i++] = new Status(IStatus.ERROR, "com.bea.alsb.server.publish", 0, d.getMessage(), d.getException());
                }
                final MultiStatus multiStatus = new MultiStatus("com.bea.alsb.server.publish", 0, statuses, Messages.PublishOpImportPartialActivation_Error, null);
                throw new CoreException(multiStatus);
            } else {
                String errMsg = Messages.PublishOpImportActivation_Error + container.getName() + "\n\n" + getRootCause(status.getActivationFailure());
                PublishPlugin.logError(errMsg, status.getActivationFailure());
                throw new CoreException(CorePlugin.createErrorStatus(errMsg, status.getActivationFailure()));
            }
        }
        
        if (status.getCustomizationStatus() != Code.OK) {
            String err;
            if (status.getCustomizationStatus() == Code.PARTIAL) {
                err = Messages.PublishOpImportPartialCustomization_Error;
            } else {
                err = Messages.PublishOpImportCustomization_Error;
            }
            String errMsg = err + container.getName() + "\n\n" + getRootCause(status.getCustomizationFailure());
            PublishPlugin.logError(errMsg, status.getCustomizationFailure());
            throw new CoreException(CorePlugin.createErrorStatus(errMsg, status.getCustomizationFailure()));
        }
    }
    
    /**
     * Logs, one line per resource, what publish is about to add or change and what it is about to
     * remove, or a single line when either collection is empty.
     */
    private void verbosePublish(Collection<IResource> publishedResources, Collection<IResource> removedResources) {
        // debugging
        PublishPlugin.logInfo("ALSB Publish Summary: Added/Removed/Changed");
        if (!publishedResources.isEmpty()) {
            for (IResource r : publishedResources) {
                PublishPlugin.logInfo("Will publish: " + r.getName());
            }
        } else {
            PublishPlugin.logInfo("No added or changed resources to publish.");
        }
        if (!removedResources.isEmpty()) {
            for (IResource r : removedResources) {
                PublishPlugin.logInfo("Will publish (remove): " + r.getName());
            }
        } else {
            PublishPlugin.logInfo("No removed resources to publish.");
        }
    }
    
    /**
     * Logs each project name that deleteProjects is about to remove, or a single line when there
     * are none.
     */
    private void verbosePublishDelete(Collection<String> deletedProjectNames) {
        // debugging
        PublishPlugin.logInfo("ALSB Publish Summary: Deleted Projects");
        if (!deletedProjectNames.isEmpty()) {
            for (String p : deletedProjectNames) {
                PublishPlugin.logInfo("Will remove project: " + p);
            }
        } else {
            PublishPlugin.logInfo("No deleted projects to publish.");
        }
    }
    
    /**
     * Returns the first error status found among the modules in list order, or STATUS_OK when none
     * has error markers.
     */
    private IStatus checkModuleStatus() throws CoreException {
        for (int i = 0; i < _modules.size(); i++) {
            IModule[] module = _modules.get(i);
            
            // do not try to check delete module; there is no resource to check anymore
            final int modulePublishState;
            // A path whose last element is a DeletedModule is given kind 3, the value
            // getModuleStatus skips, because its resources can no longer be checked.
            if (module[module.length-1] instanceof DeletedModule) {
                modulePublishState = 3;
            } else if (i >= _kindList.size()) {
                // No matching kind; treat the module as removed
                modulePublishState = 3;
            } else {
                modulePublishState = _kindList.get(i).intValue();
            }
            
            IStatus status = getModuleStatus(module, modulePublishState);
            if (status.getSeverity() == IStatus.ERROR)
                return status;
        }
        return CorePlugin.STATUS_OK;
    }
    
    private IStatus getModuleStatus(IModule[] module, int modulePublishState) throws CoreException {
        // Null paths and kind 3 are skipped without looking at markers.
        if (module == null || modulePublishState == 3)
            return CorePlugin.STATUS_OK;
        
        IModule m = null;
        // The check runs only when the first module of the whole list, not of this path, has the
        // container module type; otherwise every path passes.
        if (_modules.size() > 0 && _modules.get(0) != null)
            m = _modules.get(0)[0];
        if (m == null || !m.getModuleType().getId().equals("bea.alsb.container.module")) {
            return CorePlugin.STATUS_OK;
        }
        
        IModule[] modules = module;
        for (int i = 0; i < modules.length; i++) {
            IModule mod = modules[i];
            // A null marker type with subtypes included and infinite depth returns every marker in
            // the project and its children.
            IMarker[] markers = mod.getProject().findMarkers(null, true, IResource.DEPTH_INFINITE);
            List<IMarker> errorList = new ArrayList<IMarker>(3);
            
            if (markers != null && markers.length > 0) {
                for (IMarker marker : markers) {
                    // A marker with no severity attribute counts as 0, so it is not treated as an
                    // error.
                    if (marker.getAttribute(IMarker.SEVERITY, 0) == IMarker.SEVERITY_ERROR) {
                        // Collects at most three error markers per project, then stops scanning,
                        // which keeps the dialog short.
                        if (errorList.size() < 3) {
                            errorList.add(marker);
                        } else {
                            break;
                        }
                    }
                }
                if (errorList.size() != 0) {
                    IStatus[] status = convertStatus(errorList.toArray(new IMarker[errorList.size()]));
                    // The first project in the path that has errors decides the result; later
                    // projects are not checked.
                    return CorePlugin.createMultiStatus(CorePlugin.getString("errorPublishWorkspaceProblem", new Object[] {mod.getName()}), status);
                }
            }
        }
        return CorePlugin.STATUS_OK;
    }
    
    /**
     * Turns each marker into an error status whose message is the marker text, followed by the
     * PublishOp_At text and the file name when the marker's resource has a non-empty name.
     */
    private static IStatus[] convertStatus(IMarker[] markers) {
        IStatus[] status = new IStatus[markers.length];
        for (int i = 0; i < markers.length; i++) {
            StringBuffer message = new StringBuffer();
            message.append(markers[i].getAttribute(IMarker.MESSAGE, ""));
            
            String fileName = markers[i].getResource().getName();
            if (fileName != null && fileName.length() > 0) {
                message.append(" ");
                message.append(Messages.PublishOp_At);
                message.append(" ");
                message.append(fileName);
            }

            status[i] = CorePlugin.createErrorStatus(message.toString());
        }
        return status;
    }
    
    /**
     * LOG writes the status to the error log and BLOCK shows it in a modal dialog, so the call
     * waits until the user closes it.
     */
    private void displayErrorDialog(IStatus status) {
        _statusManager.handle(status, StatusManager.LOG | StatusManager.BLOCK);
    }
}
