/*
 * Keeps a registry of containers, each built from a container project in the Eclipse workspace,
 * and indexes them two ways: by container name and by each project a container reports. The
 * singleton is created lazily by start or getService, which scans all workspace projects and then
 * registers a handler for later project changes; stop tears it down again. Workspace events arrive
 * through ProjectChangeHandler and changes inside a container through ContainerListener, and both
 * keep the two maps in step. addContainer and removeContainer announce additions and removals to
 * outside listeners as property change events.
 */
package com.bea.alsb.core.internal.containers;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.containers.IContainerService;
import com.bea.alsb.core.containers.IContainerValidator;
import com.bea.alsb.core.containers.exceptions.ContainerDeleteException;
import com.bea.alsb.core.containers.exceptions.ContainerExistsException;
import com.bea.alsb.core.containers.exceptions.ContainerNotEmptyException;
import com.bea.alsb.core.containers.exceptions.ContainerSessionResetException;
import com.bea.alsb.core.containers.exceptions.InvalidNameException;
import com.bea.alsb.core.containers.exceptions.InvalidProjectAdditionException;
import com.bea.alsb.core.containers.exceptions.InvalidProjectModificationException;
import com.bea.alsb.core.containers.exceptions.InvalidTargetContainerException;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.projects.IProjectChangeHandler;
import com.bea.alsb.core.projects.ProjectChangeService;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.swt.widgets.Display;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Container service implementation.
 *
 */
public class ContainerService implements IContainerService {

  /**
   * Mirrors each container's own property events into the service's maps, so lookups by name or by
   * project stay correct after a rename or a change in membership. It is attached in
   * initializeContainer and detached in deinitializeContainer.
   */
  private class ContainerListener implements PropertyChangeListener {

    public void propertyChange(PropertyChangeEvent event) {
      String name = event.getPropertyName();
      Container container = (Container) event.getSource();

      if ("NAME_PROPERTY".equals(name)) {
        String oldName = String.valueOf(event.getOldValue());
        String newName = String.valueOf(event.getNewValue());
        // The old key is dropped before the new one is put, so a container renamed from A to B is
        // found only under B. String.valueOf turns a null value into the text "null" rather than
        // failing.
        nameToContainers.remove(oldName);
        nameToContainers.put(newName, container);
      } else if ("PROJECTS_MODIFIED_PROPERTY".equals(name)) {
        // ignore this case
      } else if ("PROJECT_ADDED_PROPERTY".equals(name)) {
        IProject project = (IProject)event.getNewValue();
        projectToContainers.put(project, container);
      } else if ("PROJECT_REMOVED_PROPERTY".equals(name)) {
        // Removal events carry the project in the new value too, not the old one.
        IProject project = (IProject)event.getNewValue();
        projectToContainers.remove(project);
      } else if ("PROJECT_UPDATED_PROPERTY".equals(name)) {
        // The project is rekeyed: the old project's entry is dropped and the new project maps to
        // the same container.
        IProject oldProject = (IProject)event.getOldValue();
        projectToContainers.remove(oldProject);
        IProject newProject = (IProject)event.getNewValue();
        projectToContainers.put(newProject, container);
      }
    }

  }

  /**
   * Given to every Container on construction; its checks read the service's live maps, so they see
   * every container registered at the moment of the call.
   */
  private class ContainerValidator implements IContainerValidator {

    public void validateName(String name) throws InvalidNameException {
      ContainerProject.validateName(name);

      // Syntax checks in ContainerProject.validateName come first; a well-formed name then fails
      // only if a registered container already uses it.
      if (nameToContainers.containsKey(name)) {
        throw new ContainerExistsException(name);
      }
    }

    public void validateProjectAddition(IProject project) throws InvalidProjectAdditionException {
      IContainer currentContainer = getContainer(project);

      // A project may belong to at most one container, so any project already present in
      // projectToContainers is rejected.
      if (currentContainer != null) {
        throw new InvalidProjectAdditionException();
      }
    }

  }

  /**
   * Receives workspace project events from ProjectChangeService and adds or removes containers to
   * match; registered in initialize and unregistered in deinitialize.
   */
  private class ProjectChangeHandler implements IProjectChangeHandler {

    public void starting() {
      // not releveant
    }

    public void finished() {
      // not releveant
    }

    public void added(final IProject added) {
      if (!AlsbCore.getProjectService().isContainerProject(added)) {
        return;
      }
      // Counts the keys in the project's com.bea.alsb.core preference node; a
      // BackingStoreException leaves the count at zero, which takes the waiting branch.
      final IEclipsePreferences projectNode = new ProjectScope(added).getNode("com.bea.alsb.core");
      int projects = 0;
      try {
        projects = projectNode.keys().length;
      } catch (BackingStoreException e) {
       // ignore
      }
      if (projects > 0) {
        this.add(added);
      } else {
        // the container's preferences are not written yet; add the container once they appear
        projectNode.addNodeChangeListener(new IEclipsePreferences.INodeChangeListener() {

          // The listener removes itself first, so later child nodes do not trigger the add again.
          // The add itself is posted to the SWT display thread with asyncExec, so it runs later
          // and outside the preference event.
          public void added(IEclipsePreferences.NodeChangeEvent event) {
            projectNode.removeNodeChangeListener(this);
            Display.getDefault().asyncExec(new Runnable() {

              public void run() {
                ProjectChangeHandler.this.add(added);
              }});
          }

          public void removed(IEclipsePreferences.NodeChangeEvent event) {
           // no-op
          }});
      }
    }

    /**
     * The lookup is by container name, using the old project's name; if no container has that name
     * the move is ignored.
     */
    public void moved(IProject oldProject, IProject newProject) {
      Container container = (Container)getContainer(oldProject.getName());

      if (container != null) {
        container.moveContainerProject(oldProject, newProject);
      }
    }

    public void removed(IProject removed) {
      this.remove(removed);
    }

    public void opened(IProject opened) {
      this.add(opened);
    }

    public void closed(IProject closed) {
      this.remove(closed);
    }

    /**
     * Skips projects already mapped to a container, which keeps a reopened or re-added project
     * from producing a second container. addContainer also ignores projects that are not container
     * projects.
     */
    private void add(IProject added) {
      if (getContainer(added) == null) {
        addContainer(added);
      }
    }

    /**
     * Removal is by container name, so a closed or deleted project whose name matches no container
     * is ignored.
     */
    private void remove(IProject removed) {
      IContainer container = getContainer(removed.getName());

      if (container != null) {
        removeContainer((Container)container);
      }
    }

  }


  /**
   * Singleton instance, read and written only inside the synchronized static methods start, stop
   * and getService.
   */
  private static ContainerService SERVICE;

  /**
   * Two indexes over the same containers: one by name, and one by each project a container's
   * getProjects(true) reports. initializeContainer, deinitializeContainer and ContainerListener
   * keep them consistent.
   */
  private HashMap<String, IContainer> nameToContainers = new HashMap<String, IContainer>();
  private HashMap<IProject, IContainer> projectToContainers = new HashMap<IProject, IContainer>();

  private PropertyChangeListener containerListener = new ContainerListener();
  /**
   * Listeners of the service itself; events are fired with the service as their source.
   */
  private PropertyChangeSupport propertyListeners = new PropertyChangeSupport(this);

  private ContainerValidator validator = new ContainerValidator();
  private ProjectChangeHandler projectListener = new ProjectChangeHandler();

  private ContainerService() {
    super();
  }

  /**
   * Idempotent: a second call while a service exists does nothing. Initialization runs under the
   * class lock, so a concurrent getService waits until the workspace scan has finished.
   */
  public synchronized static void start() {
    if (SERVICE == null) {
      SERVICE = new ContainerService();
      SERVICE.initialize();
    }
  }

  /**
   * Clearing SERVICE after deinitialize means a later getService builds a fresh instance and
   * rescans the workspace.
   */
  public synchronized static void stop() {
    if (SERVICE != null) {
      SERVICE.deinitialize();
      SERVICE = null;
    }
  }

  public synchronized static IContainerService getService() {
    if (SERVICE == null) {
      start();
    }
    return SERVICE;
  }

  public Collection<IContainer> getContainers() {
    // The view is backed by nameToContainers, so it reflects later additions and removals rather
    // than being a snapshot.
    return Collections.unmodifiableCollection(this.nameToContainers.values());
  }

  /**
   * A CoreException from project creation is rethrown wrapped in an IllegalStateException.
   */
  public IContainer createContainer(String name) throws InvalidNameException {
    // Names are checked before the project is created, so an invalid or already used name leaves
    // the workspace untouched.
    this.validateName(name);

    IProject containerProject = null;
    try {
      containerProject = AlsbCore.getProjectService().createContainerProject(name, new NullProgressMonitor());
    } catch (CoreException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }

    // addContainer returns null if the project service does not recognise the new project as a
    // container project.
    return this.addContainer(containerProject);
  }

  public void validateName(String name) throws InvalidNameException {
    this.validator.validateName(name);
  }

  public void deleteContainer(IContainer container) throws ContainerDeleteException {
    // A container whose getProjects(false) is not empty is refused with
    // ContainerNotEmptyException.
    if (container.getProjects(false).size() != 0) {
      throw new ContainerNotEmptyException(container);
    }

    // The container is unregistered and listeners are notified before dispose runs, so a dispose
    // failure is reported as ContainerDeleteException after the container has already left the
    // registry.
    this.removeContainer((Container)container);

    try {
      ((Container)container).dispose();
    } catch (CoreException e) {
      throw new ContainerDeleteException(e.getMessage(), container);
    }
  }

  public IContainer getContainer(String name) {
    return this.nameToContainers.get(name);
  }

  public IContainer getContainer(IProject project) {
    return this.projectToContainers.get(project);
  }

  /**
   * The project is removed from its current container, if any, and then added to the target;
   * moving it to the container it already belongs to does nothing.
   */
  public void moveProject(IProject newProject, IContainer target) throws InvalidProjectModificationException {
    IContainer source = getContainer(newProject);

    if (target == null) {
      throw new InvalidTargetContainerException();
    }

    if (source != target) {
      if (source != null) {
        source.removeProject(newProject);
      }
      target.addProject(newProject);
    }
  }

  /**
   * Delegates to ConfigContextManager and converts its CoreException to
   * ContainerSessionResetException, keeping only the message.
   */
  public void resetSession(IContainer container) throws ContainerSessionResetException {
    ConfigContextManager manager = ConfigContextManager.getManager();

    try {
      manager.resetSession(container);
    } catch (CoreException e) {
      throw new ContainerSessionResetException(e.getMessage());
    }
  }

  public void addPropertyListener(PropertyChangeListener listener) {
    this.propertyListeners.addPropertyChangeListener(listener);
  }

  public void removePropertyListener(PropertyChangeListener listener) {
    this.propertyListeners.removePropertyChangeListener(listener);
  }

  public void addPropertyListener(String name, PropertyChangeListener listener) {
    this.propertyListeners.addPropertyChangeListener(name, listener);
  }

  public void removePropertyListener(String name, PropertyChangeListener listener) {
    this.propertyListeners.removePropertyChangeListener(name, listener);
  }

  private void fireChangeEvent(String name, Object oldValue, Object newValue) {
    this.propertyListeners.firePropertyChange(name, oldValue, newValue);
  }

  /**
   * Only projects the project service reports as container projects become containers; any other
   * project returns null and fires nothing. A new container shares this service's validator, is
   * indexed, and then two events announce it: one with the container itself and one with the
   * updated collection.
   */
  private IContainer addContainer(IProject project) {
    if (AlsbCore.getProjectService().isContainerProject(project)) {
      Container container = new Container(new ContainerProject(project), this.validator);
      this.initializeContainer(container);

      this.fireChangeEvent("CONTAINER_CREATED_PROPERTY", null, container);
      this.fireChangeEvent("CONTAINERS_MODIFIED_PROPERTY", null, this.getContainers());

      return container;
    } else {
      return null;
    }
  }

  /**
   * The container's projects are released first, then its listener and index entries are removed,
   * and finally listeners receive the deleted container and the updated collection.
   */
  private void removeContainer(Container container) {
    container.releaseProjects();
    this.deinitializeContainer(container);

    this.fireChangeEvent("CONTAINER_DELETED_PROPERTY", null, container);
    this.fireChangeEvent("CONTAINERS_MODIFIED_PROPERTY", null, this.getContainers());
  }

  /**
   * Scans each workspace project once, letting addContainer skip those that are not container
   * projects. The change handler is registered only after the scan, so later project changes go
   * through ProjectChangeHandler.
   */
  private void initialize() {
    for (Iterator iterator = Arrays.asList(ResourcesPlugin.getWorkspace().getRoot().getProjects()).iterator(); iterator.hasNext();) {
      IProject project = (IProject)iterator.next();
      this.addContainer(project);
    }

    ProjectChangeService.getService().addProjectChangeHandler(projectListener);
  }

  private void deinitialize() {
    // The containers are copied first because deinitializeContainer removes entries from
    // nameToContainers, which backs the getContainers view; iterating that view while removing
    // from the map would throw a ConcurrentModificationException. Unlike removeContainer, no
    // events are fired and projects are not released.
    ArrayList list = new ArrayList();
    list.addAll(this.getContainers());

    for (Iterator iterator = list.iterator(); iterator.hasNext();) {
      this.deinitializeContainer((Container)iterator.next());
    }

    this.nameToContainers.clear();
    this.projectToContainers.clear();
    ProjectChangeService.getService().removeProjectChangeHandler(projectListener);
  }

  /**
   * The listener is attached before indexing, so renames and membership changes made from then on
   * are tracked.
   */
  private void initializeContainer(Container container) {
    container.addPropertyListener(this.containerListener);
    this.nameToContainers.put(container.getName(), container);

    for (Iterator iterator = container.getProjects(true).iterator(); iterator.hasNext();) {
      IProject project = (IProject)iterator.next();
      this.projectToContainers.put(project, container);
    }
  }

  /**
   * Undoes initializeContainer: the container is deinitialized and stops being listened to, then
   * its name key and each project key reported by getProjects(true) are dropped.
   */
  private void deinitializeContainer(Container container) {
    container.deinitialize();
    container.removePropertyListener(this.containerListener);
    this.nameToContainers.remove(container.getName());

    for (Iterator iterator = container.getProjects(true).iterator(); iterator.hasNext();) {
      IProject project = (IProject)iterator.next();
      this.projectToContainers.remove(project);
    }
  }

}
