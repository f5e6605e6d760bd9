/*
 * Keeps the member workspace projects and the publish and session settings of one container
 * project, copying each setting change into the container project's stored preferences and
 * announcing every change through property-change events. Construction loads the stored settings,
 * registers listeners with the project-change and server services, and then re-adds each stored
 * member. Later, project moves and deletions reported by the project-change service keep the
 * member list in step, and server lifecycle events choose or clear the selected server.
 * deinitialize unregisters both listeners, and dispose calls it before deleting the workspace
 * project.
 */
package com.bea.alsb.core.internal.containers;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerProject;
import com.bea.alsb.core.containers.IContainerValidator;
import com.bea.alsb.core.containers.exceptions.ContainerProjectAdditionException;
import com.bea.alsb.core.containers.exceptions.ContainerProjectRemovalException;
import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.core.containers.exceptions.InvalidProjectAdditionException;
import com.bea.alsb.core.containers.exceptions.InvalidProjectRemovalException;
import com.bea.alsb.core.projects.IProjectChangeHandler;
import com.bea.alsb.core.projects.ProjectChangeService;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.IAlsbServerLifecycleListener;
import com.bea.alsb.server.core.ServerService;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.common.util.StringInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.server.core.IModule;

/**
 * Represents a container that may contain 0..N ALSB projects.
 */
public class Container implements IContainer {

	/**
	 * Filename relative to the container project that is created or touched
	 * to request a full publish.
	 */
	private static final String PUBLISH_CHECK_FILE = ".settings/com.bea.alsb.core.publish.check"; //$NON-NLS-1$
	
	/**
	 * Cached name of the container project; getProject() looks the workspace project up by this
	 * name, so moveContainerProject must refresh it after a rename.
	 */
	private String name;
	private boolean credentialsPreserved;
	private boolean environmentPreserved;
	private boolean securityPreserved;
	private boolean discardSession;
	private String activationDescrption;
	private String publishSessionName;
	private String customizationFile;
	private String keystoreFile;
	private String keystorePassword;
	private IAlsbServer server;
	/**
	 * True only while initProperties runs, so loading stored values into the setters does not mark
	 * the container for a full publish.
	 */
	private boolean initializingProperties;
	private IContainerProject containerProject;
	private IContainerValidator validator;
	/**
	 * Member projects, never including the container project itself, since addProject rejects
	 * container projects.
	 */
	private ArrayList<IProject> projects = new ArrayList<IProject>();
	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);
	private ProjectChangeHandler projectListener = new ProjectChangeHandler();
	private IAlsbServerLifecycleListener serverListener = new ServerListener();
	
	/**
	 * Settings are loaded before the listeners are registered, and the stored members are re-added
	 * only after that.
	 */
	public Container(IContainerProject containerProject, IContainerValidator validator) { 
		this.validator = validator;
		this.name = containerProject.getProject().getName();
		this.containerProject = containerProject;
		
		initProperties();
		
		ProjectChangeService.getService().addProjectChangeHandler(this.projectListener);
		ServerService.getInstance().addAlsbServerLifecycleListener(this.serverListener);
		
		IProject[] projs = containerProject.getContainedProjects();
		// Each stored member passes through addProject again, so one that now fails validation is
		// also dropped from the stored list.
		for(IProject proj : Arrays.asList(projs)) {
			try {
				addProject(proj);
			} catch (InvalidProjectAdditionException e) {
				containerProject.removeContainedProject(proj);
			}
		}
	}
	
	/**
	 * With true, the result is a snapshot copy with the container project appended last; with
	 * false, it is a live read-only view of the member list.
	 */
	public Collection<IProject> getProjects(boolean includeContainerProject) {
		if(includeContainerProject) {
			ArrayList<IProject> result = new ArrayList<IProject>();
			result.addAll(this.projects);
			result.add(getContainerProject());
			return Collections.unmodifiableCollection(result);
		} else {
			// return collection that delegates to the underlying one so that
			// it shows updates
			return Collections.unmodifiableCollection(this.projects);
		}
	}

	public boolean hasProject(IProject project) {
		return this.projects.contains(project);
	}

	/**
	 * The validator may reject the project, and any project the project service reports as a
	 * container project is refused with ContainerProjectAdditionException before anything changes.
	 */
	public void addProject(IProject project) throws InvalidProjectAdditionException {
		this.validator.validateProjectAddition(project);
		if(AlsbCore.getProjectService().isContainerProject(project)) {
			throw new ContainerProjectAdditionException();
		}
		this.projects.add(project);
		this.containerProject.addContainedProject(project);
		// Two events go out: one carrying the single added project, then one carrying the full
		// collection including the container project.
		fireChangeEvent("PROJECT_ADDED_PROPERTY", null, project); //$NON-NLS-1$
		fireChangeEvent("PROJECTS_MODIFIED_PROPERTY", null, getProjects(true)); //$NON-NLS-1$
	}

	/**
	 * Passing the container project throws; a project that is not a member is silently ignored.
	 */
	public void removeProject(IProject project) throws InvalidProjectRemovalException {
		if(getContainerProject().equals(project)) {
			throw new ContainerProjectRemovalException();
		} else {
			if(this.projects.contains(project)) {
				this.projects.remove(project);
				this.containerProject.removeContainedProject(project);
				fireChangeEvent("PROJECT_REMOVED_PROPERTY", null, project); //$NON-NLS-1$
				fireChangeEvent("PROJECTS_MODIFIED_PROPERTY", null, getProjects(true)); //$NON-NLS-1$
			}
		}
	}
	
	public String getName() {
		return this.name;
	}

	/**
	 * An unchanged name returns at once. Otherwise the workspace project is moved and the
	 * container then adopts the new handle. For example, renaming "Cfg" to "Cfg2" moves the
	 * project to "/Cfg2" and makes getName() return "Cfg2". A CoreException from the move is
	 * rethrown as InvalidNameException.
	 */
	public void setName(String newName) throws InvalidNameException {
		if(this.name.equals(newName)) {
			return;
		}
		this.validator.validateName(newName);
		try {
			IProject proj = getProject();
			// The parent of a project is the workspace root, so the target path is the root path
			// with the new name appended.
			proj.move(proj.getParent().getFullPath().append(newName), true, new NullProgressMonitor());
			moveContainerProject(proj, proj.getWorkspace().getRoot().getProject(newName));
		} catch (CoreException e) {
			throw new InvalidNameException(e.getMessage(), newName);
		}
	}

	public boolean isCredentialsPreserved() {
		return this.credentialsPreserved;
	}

	/**
	 * Each setter follows the same pattern: it returns early when nothing changes, fires the
	 * event, persists the value as a string, and, for settings that affect deployment, marks a
	 * full publish unless properties are still being loaded.
	 */
	public void setCredentialsPreserved(boolean preserved) {
		if(this.credentialsPreserved == preserved) {
			return;
		}
		boolean old = this.credentialsPreserved;
		this.credentialsPreserved = preserved;
		fireChangeEvent("PRESERVE_CREDENTIALS_PROPERTY", old, this.credentialsPreserved); //$NON-NLS-1$
		setProperty("PRESERVE_CREDENTIALS_PROPERTY", Boolean.toString(this.credentialsPreserved)); //$NON-NLS-1$
		if (!this.initializingProperties) {
			markForFullPublish();
		}
	}

	public boolean isEnvironmentPreserved() {
		return this.environmentPreserved;
	}

	public void setEnvironmentPreserved(boolean preserved) {
		if(this.environmentPreserved == preserved) {
			return;
		}
		boolean old = this.environmentPreserved;
		this.environmentPreserved = preserved;
		fireChangeEvent("PRESERVE_ENV_VALUES_PROPERTY", old, this.environmentPreserved); //$NON-NLS-1$
		setProperty("PRESERVE_ENV_VALUES_PROPERTY", Boolean.toString(this.environmentPreserved)); //$NON-NLS-1$
		if (!this.initializingProperties) {
			markForFullPublish();
		}
	}
	
	public String getActivationDescription() {
		return this.activationDescrption;
	}

	/**
	 * While the field is still null the check never matches, so the first call always fires and
	 * persists, even when it is given an empty string.
	 */
	public void setActivationDescription(String description) {
		if(this.activationDescrption != null
				&& this.activationDescrption.equals(description)) {
			return;
		}
		String old = this.activationDescrption;
		this.activationDescrption = description;
		fireChangeEvent("ACTIVATION_DESCRIPTION_PROPERTY", old, this.activationDescrption); //$NON-NLS-1$
		setProperty("ACTIVATION_DESCRIPTION_PROPERTY", this.activationDescrption); //$NON-NLS-1$
	}

	public String getPublishSessionName() {
		return this.publishSessionName;
	}

	/**
	 * Like the other string setters, the first call persists even when the new value is empty,
	 * because the field starts out null.
	 */
	public void setPublishSessionName(String sessionName) {
		if(this.publishSessionName != null
				&& this.publishSessionName.equals(sessionName)) {
			return;
		}
		String old = this.publishSessionName;
		this.publishSessionName = sessionName;
		fireChangeEvent("PUBLISH_SESSION_NAME_PROPERTY", old, this.publishSessionName); //$NON-NLS-1$
		setProperty("PUBLISH_SESSION_NAME_PROPERTY", this.publishSessionName); //$NON-NLS-1$
	}

	public boolean isDiscardSession() {
		return this.discardSession;
	}

	/**
	 * Changing this flag persists it but does not mark the container for a full publish.
	 */
	public void setDiscardSession(boolean discardSession) {
		if(this.discardSession == discardSession) {
			return;
		}
		boolean old = this.discardSession;
		this.discardSession = discardSession;
		fireChangeEvent("DISCARD_SESSION_PROPERTY", old, this.discardSession); //$NON-NLS-1$
		setProperty("DISCARD_SESSION_PROPERTY", Boolean.toString(this.discardSession)); //$NON-NLS-1$
	}

	public boolean isSecurityPreserved() {
		return this.securityPreserved;
	}

	public void setSecurityPreserved(boolean preserved) {
		if (this.securityPreserved == preserved) {
			return;
		}
		boolean old = this.securityPreserved;
		this.securityPreserved = preserved;
		fireChangeEvent("PRESERVE_SECURITY_SETTINGS_PROPERTY", old, this.securityPreserved); //$NON-NLS-1$
		setProperty("PRESERVE_SECURITY_SETTINGS_PROPERTY", Boolean.toString(this.securityPreserved)); //$NON-NLS-1$
		if (!this.initializingProperties) {
			markForFullPublish();
		}
	}

	public String getCustomizationFile() {
		return this.customizationFile;
	}

	public void setCustomizationFile(String customizationFile) {
		if(this.customizationFile != null
				&& this.customizationFile.equals(customizationFile)) {
			return;
		}
		String old = this.customizationFile;
		this.customizationFile = customizationFile;
		fireChangeEvent("CUSTOMIZATION_FILE_PROPERTY", old, this.customizationFile); //$NON-NLS-1$
		setProperty("CUSTOMIZATION_FILE_PROPERTY", this.customizationFile); //$NON-NLS-1$
		if (!this.initializingProperties) {
			markForFullPublish();
		}
	}
	
	public String getKeystoreFile() {
		return this.keystoreFile;
	}

	public String getKeystorePassword() {
		return this.keystorePassword;
	}

	/**
	 * There is no equality check, and the old and new values are distinct arrays, so every call
	 * fires an event and rewrites both stored keys.
	 */
	public void setKeystore(String file, String password) {
		String[] old = new String[] { this.keystoreFile, this.keystorePassword };
		this.keystoreFile = file;
		this.keystorePassword = password;
		fireChangeEvent("KEYSTORE_PROPERTY", old, new String[] { this.keystoreFile, this.keystorePassword }); //$NON-NLS-1$
		setProperty("KEYSTORE_PROPERTYfile", this.keystoreFile); //$NON-NLS-1$
		setProperty("KEYSTORE_PROPERTYpassword", this.keystorePassword); //$NON-NLS-1$
	}
	
	public IAlsbServer getServer() {
		return this.server;
	}

	/**
	 * A null argument falls back to the first server that hosts this container. A non-null server
	 * that does not host it leaves the selection unchanged and fires nothing. If no server
	 * qualifies, the selection becomes null and an empty string is stored.
	 */
	public void setServer(IAlsbServer server) {
		IAlsbServer old = this.server;
		if(server == null) {
			server = getFirstServer();
		}
		if (server != null && !hasContainer(server)) {
			return;
		}
		this.server = server;
		fireChangeEvent("SERVER_PROPERTY", old, server); //$NON-NLS-1$
		setProperty("SERVER_PROPERTY", getServerProperty(server)); //$NON-NLS-1$
	}
	
	/**
	 * Only servers that have this container's project among their modules are returned, in the
	 * order the server service lists them.
	 */
	public List<IAlsbServer> getServers(boolean includeProviders) {
		ServerService svcs = ServerService.getInstance();
		List<IAlsbServer> servers = svcs.getAlsbServers(includeProviders);
		List<IAlsbServer> result = new ArrayList<IAlsbServer>();
		for(IAlsbServer server : servers) {
			if(hasContainer(server)) {
				result.add(server);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns true as soon as any module on the server belongs to the container project; a server
	 * with no modules yields false.
	 */
	public boolean hasContainer(IAlsbServer server) {
		IModule[] modules = server.getServer().getModules();
		for(IModule module : modules) {
			if(getContainerProject().equals(module.getProject())) {
				return true;
			}
		}
		return false;
	}
	
	public void addPropertyListener(PropertyChangeListener listener) {
		this.listeners.addPropertyChangeListener(listener);
	}

	public void addPropertyListener(String propertyName, PropertyChangeListener listener) {
		this.listeners.addPropertyChangeListener(propertyName, listener);
	}
	
	public void removePropertyListener(PropertyChangeListener listener) {
		this.listeners.removePropertyChangeListener(listener);
	}

	public void removePropertyListener(String propertyName, PropertyChangeListener listener) {
		this.listeners.removePropertyChangeListener(propertyName, listener);
	}

	/* (non-Javadoc)
	 * @see com.bea.alsb.core.containers.IContainer#getContainerProject()
	 */
	public IProject getContainerProject() {
		return this.containerProject.getProject();
	}
	
	/**
	 * Notifies listeners that each project of this container has been removed.
	 */
	public void releaseProjects() {
		// Only listeners are notified; the member list itself is left untouched.
		Iterator<IProject> ip = this.projects.iterator();
		while (ip.hasNext()) {
			IProject proj = ip.next();
			fireChangeEvent("PROJECT_REMOVED_PROPERTY", null, proj); //$NON-NLS-1$
		}
	}

	/**
	 * Acts only when oldProject is the current container project. It swaps the handle, refreshes
	 * the cached name, and fires the name, project-updated and projects-modified events in that
	 * order.
	 */
	public void moveContainerProject(IProject oldProject, IProject newProject) {
		if(getContainerProject().equals(oldProject)) {
			this.containerProject.setProject(newProject);
			String oldName = this.name;
			this.name = newProject.getName();
			fireChangeEvent("NAME_PROPERTY", oldName, this.name); //$NON-NLS-1$
			fireChangeEvent("PROJECT_UPDATED_PROPERTY", oldProject, newProject); //$NON-NLS-1$
			fireChangeEvent("PROJECTS_MODIFIED_PROPERTY", null, getProjects(true)); //$NON-NLS-1$
		}
	}
	
	/**
	 * The listeners are removed first, so the project-change service's report of the deletion does
	 * not reach this container.
	 */
	public void dispose() throws CoreException {
		deinitialize();
		IProject project = getProject();
		project.delete(true, true, new NullProgressMonitor());
	}

	public void deinitialize() {
		ProjectChangeService.getService().removeProjectChangeHandler(this.projectListener);
		ServerService.getInstance().removeAlsbServerLifecycleListener(this.serverListener);
	}

	/**
	 * Each value falls back to a default when it is absent: false for the three preserve flags,
	 * true for discarding the session, and an empty string otherwise. A value that differs from
	 * the field's initial state is written back; for example, a missing discard key sets the field
	 * to true and stores "true". The finally block clears the flag even if a setter throws.
	 */
	private void initProperties() {
		try {
			initializingProperties = true;
			setCredentialsPreserved(Boolean.parseBoolean(getProperty("PRESERVE_CREDENTIALS_PROPERTY", "false"))); //$NON-NLS-1$ //$NON-NLS-2$
			setEnvironmentPreserved(Boolean.parseBoolean(getProperty("PRESERVE_ENV_VALUES_PROPERTY", "false"))); //$NON-NLS-1$ //$NON-NLS-2$
			setSecurityPreserved(Boolean.parseBoolean(getProperty("PRESERVE_SECURITY_SETTINGS_PROPERTY", "false"))); //$NON-NLS-1$ //$NON-NLS-2$
			setDiscardSession(Boolean.parseBoolean(getProperty("DISCARD_SESSION_PROPERTY", "true"))); //$NON-NLS-1$ //$NON-NLS-2$
			setActivationDescription(getProperty("ACTIVATION_DESCRIPTION_PROPERTY", "")); //$NON-NLS-1$ //$NON-NLS-2$
			setPublishSessionName(getProperty("PUBLISH_SESSION_NAME_PROPERTY", "")); //$NON-NLS-1$ //$NON-NLS-2$
			setCustomizationFile(getProperty("CUSTOMIZATION_FILE_PROPERTY", "")); //$NON-NLS-1$ //$NON-NLS-2$
			setKeystore(getProperty("KEYSTORE_PROPERTYfile", ""), getProperty("KEYSTORE_PROPERTYpassword", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			setServer(getServer(getProperty("SERVER_PROPERTY", ""))); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			initializingProperties = false;
		} 
	}
	
	/**
	 * Looks for a hosting server whose id equals the stored one. When none matches, including when
	 * the stored value is empty, it falls back to the first hosting server, or null if there is
	 * none.
	 */
	private IAlsbServer getServer(String serverId) {
		List<IAlsbServer> servers = getServers();
		for(IAlsbServer server : servers) {
			if(getServerProperty(server).equals(serverId)) {
				return server;
			}
		}
		
		return getFirstServer(servers);
	}
	
	/**
	 * A null server maps to an empty string, which is how "no server" is stored.
	 */
	private String getServerProperty(IAlsbServer server) {
		String result = ""; //$NON-NLS-1$
		if(server != null) {
			result = server.getId();
		}
		return result;
	}
	
	private List<IAlsbServer> getServers() {
		return getServers(false);
	}
	
	private IAlsbServer getFirstServer() {
		return getFirstServer(getServers());
	}
	
	/**
	 * Returns null for an empty list.
	 */
	private IAlsbServer getFirstServer(List<IAlsbServer> servers) {
		IAlsbServer result = null;
		if(servers.size() > 0) {
			result = servers.get(0);
		}
		return result;
	}

	private IProject getProject() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(this.name);
	}
	
	/**
	 * The new project is appended at the end of the list, so the member order changes. A failed
	 * stored addition is only logged, and both events still fire.
	 */
	private void moveContainedProject(IProject oldProject, IProject newProject) {
		if(this.projects.contains(oldProject)) {
			this.projects.remove(oldProject);
			this.projects.add(newProject);
			this.containerProject.removeContainedProject(oldProject);
			try {
				this.containerProject.addContainedProject(newProject);
			} catch (InvalidProjectAdditionException e) {
				AlsbCore.logError("Error during ALSB Configuration update while moving project", e); //$NON-NLS-1$
			}
			fireChangeEvent("PROJECT_UPDATED_PROPERTY", oldProject, newProject); //$NON-NLS-1$
			fireChangeEvent("PROJECTS_MODIFIED_PROPERTY", null, getProjects(true)); //$NON-NLS-1$
		}
	}
	
	/**
	 * PropertyChangeSupport fires nothing when the old and new values are equal and non-null, and
	 * a null old value always fires.
	 */
	private void fireChangeEvent(String propertyName, Object oldVal, Object newVal) {
		this.listeners.firePropertyChange(propertyName, oldVal, newVal);
	}
	
	private String getProperty(String key, String defaultValue) {
		return this.containerProject.getProperty(key, defaultValue);
	}
	
	private void setProperty(String key, String value) {
		this.containerProject.setProperty(key, value);
	}

	/**
	 * Creates an empty marker file if it is missing, or otherwise touches it to update its
	 * modification stamp. Each caller runs setProperty first, which flushes the project
	 * preferences into the same .settings folder. A CoreException is only logged.
	 */
	private void markForFullPublish() {
		IProject project = this.containerProject.getProject();
    	IFile pubCheckFile = project.getFile(PUBLISH_CHECK_FILE);
    	try {
			if (!pubCheckFile.exists()) {
				pubCheckFile.create(new StringInputStream(""), true, null); //$NON-NLS-1$
			} else {
				pubCheckFile.touch(null);
			}
		} catch (CoreException e) {
			AlsbCore.logError(e.getMessage(), e);
		}
	}

	/**
	 * Only move and removal notifications change the container; the other callbacks do nothing.
	 */
	private class ProjectChangeHandler implements IProjectChangeHandler {

		public void added(IProject project) {
		}

		public void closed(IProject project) {
		}

		public void opened(IProject project) {
		}

		public void moved(IProject oldProject, IProject newProject) {
			moveContainedProject(oldProject, newProject);
		}

		public void removed(IProject project) {
			try {
				// When the removed project is the container project itself, removeProject throws,
				// and the exception is caught here with no further action.
				removeProject(project);
			} catch (InvalidProjectRemovalException e) {
			}
		}

		public void starting() {
		}
		
		public void finished() {
		}
	}
	
	/**
	 * Selects a server automatically while none is chosen, and picks a replacement when the chosen
	 * server goes away or stops hosting the container.
	 */
	private class ServerListener implements IAlsbServerLifecycleListener {

		public void serverAdded(IAlsbServer server) {
			updateServer(server);
		}

		public void serverChanged(IAlsbServer server) {
			// If the selected server no longer hosts the container, setServer(null) falls back to
			// the first server that does; otherwise the changed server may be adopted when none is
			// selected.
			if(getServer() == server && !hasContainer(server)) {
				setServer(null);
			} else {
				updateServer(server);
			}
		}

		public void serverRemoved(IAlsbServer server) {
			if(server == getServer()) {
				setServer(null);
			}
		}

		/**
		 * Adopts the server only when no server is selected and the server hosts this container.
		 */
		private void updateServer(IAlsbServer server) {
			if(getServer() == null && hasContainer(server)) {
				setServer(server);
			}
		}
	}

}
