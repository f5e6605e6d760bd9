/*
 * Headless Eclipse application that exports Service Bus configuration from a container into a
 * config jar. start turns workspace auto-building off and reads its settings from command-line
 * flags. If the workspace has no projects, it imports every project folder under the workspace
 * directory and waits for the imported containers to synchronize; otherwise it refreshes the
 * chosen container. It then builds the jar through the repository service's config factory and
 * writes it to disk. Auto-building is restored on every path out of start, progress goes to
 * standard output, and a CoreException makes start return 101 instead of EXIT_OK.
 */
package com.bea.alsb.core.internal.repositories;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.synchronize.RefreshContainerSynchronizer;
import com.bea.alsb.core.internal.resources.ResourceUtils;
import com.bea.alsb.core.repositories.jar.IConfigFactory;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;

public class ConfigExportApplication implements IApplication {
  /**
   * Flags are matched without regard to case by getValue, and each takes its value from the
   * argument right after it.
   */
  private static final String PROJECTS_FLAG         = "-configSubProjects"; //$NON-NLS-1$
  private static final String CONTAINER_FLAG        = "-configProject"; //$NON-NLS-1$
  private static final String CONFIG_JAR_FLAG       = "-configJar"; //$NON-NLS-1$
  private static final String DEPENDENCIES_FLAG     = "-includeDependencies"; //$NON-NLS-1$
  private static final String INCLUDESYSTEM_FLAG    = "-includeSystemResources"; //$NON-NLS-1$
  
  /**
   * Used when -configJar is absent; as a relative path it is resolved against the process working
   * directory when the jar is written.
   */
  private static final String DEFAULT_CONFIG_JAR_NAME = "sbconfig.jar"; //$NON-NLS-1$
  
  public Object start(IApplicationContext context) {
    String[] args = (String[]) context.getArguments().get("application.args"); //$NON-NLS-1$
    // Auto-building stays off for the whole run so that imports and synchronization do not start
    // builds; the previous setting is kept for the finally block to restore.
    boolean origAutoBuilding = setAutoBuilding(false);
    try {
      validate(args);
      
      // The emptiness check must happen before any import. When projects were imported, the wait
      // in importProjects has already covered the containers' synchronization, which is why
      // synchronize is skipped in that case.
      boolean autoImport = isWorkspaceEmpty();
      if (autoImport) {
        importProjects();
      }
      
      // Arguments are resolved only after importing, because getContainer looks containers up in
      // the container service, and an empty workspace has none until its projects are imported.
      IContainer container = getContainer(args);
      String configJar = getConfigJar(args);
      List<String> projectNames = getProjectNames(args);
      boolean includeDependencies = getIncludeDependencies(args);
      boolean includeSystemResources = getSystemResources(args);
    
      if (! autoImport) {
        synchronize(container);
      }

      export(container, configJar, projectNames, includeDependencies, includeSystemResources);
    } catch (CoreException ce) {
      // Only CoreException is caught here; its message goes both to standard error and to the
      // plug-in log.
      logErrorMessage(ce.getLocalizedMessage()); 
      AlsbCore.logError(ce.getLocalizedMessage(), ce);
      return 101;
    } finally {
      setAutoBuilding(origAutoBuilding);
    }
    logInfoMessage(Messages.ConfigExportApplication_exportcomplete_message);
    return EXIT_OK;
  }
  
  public void stop() {
  }
  
  private boolean isWorkspaceEmpty() {
    IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
    if ( projects == null || projects.length == 0 ) {
      return true;
    } else {
      return false;
    }
  }
  
  /**
   * Project folders are found by listing the direct subdirectories of the workspace location and
   * keeping those that contain a project description file; deeper folders are not searched.
   */
  private void importProjects() throws CoreException {
    logInfoMessage(Messages.ConfigExportApplication_empty_workspace_message);

    // The counter's listener must be registered before any import so that no container-created
    // event is missed.
    final ContainerCounter counter = new ContainerCounter();
    counter.initialize();
    // Running inside workspace.run batches the resource changes of all imports into one workspace
    // operation.
    ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable() {
      public void run(IProgressMonitor monitor) throws CoreException {
        IPath workspaceRoot = ResourcesPlugin.getWorkspace().getRoot().getLocation();
        File[] subFiles = workspaceRoot.toFile().listFiles();
        for ( File subFile : subFiles ) {
          if ( subFile.isDirectory() ) {
            IPath projectPath = workspaceRoot.append(subFile.getName()).append(IProjectDescription.DESCRIPTION_FILE_NAME);
            if (projectPath.toFile().exists()) {
              // A project that fails to import is skipped after importProject prints a message, so
              // one broken folder does not abort the run.
              try {
                IProject project = importProject(projectPath);
                // Only container projects are counted, because each one leads to a synchronization
                // that the wait below depends on.
                if (AlsbCore.getProjectService().isContainerProject(project)) {
                  counter.increment();
                }
              } catch (CoreException ce) {
                // do nothing
              }
            }
          }
        }
      }
    }, null);
    // containers are synchronized asynchronously after import
    counter.waitUntilZero();
    counter.deinitialize();
  }
  
  /**
   * Runs a RefreshContainerSynchronizer for the container in the calling thread and wraps any
   * failure in a CoreException that carries the synchronization error message.
   */
  private void synchronize(IContainer container) throws CoreException {
    try {
      logInfoMessage(Messages.format(Messages.ConfigExportApplication_synchronization_message, container.getName()));
      new RefreshContainerSynchronizer(container).run();
    } catch (CoreException ce) {
      throw AlsbCore.newCoreException(
        Messages.ConfigExportApplication_synchronization_error, ce);
    }
  }
  
  private void export(
    IContainer container,
    String configJar,
    List<String> projectNames,
    boolean includeDependencies,
    boolean includeSystemResources) throws CoreException {
    try {
      logInfoMessage(Messages.format(Messages.ConfigExportApplication_export_message, configJar));
      IConfigFactory configFactory = 
        AlsbCore.getRepositoryService().getConfigFactory(container);
      configFactory.setAllowConflicts(true);
      
      byte[] config = null;
      // A null projectNames means no -configSubProjects value was given, and every project in the
      // container is exported.
      if (projectNames != null) {
        List<IProject> projects = new ArrayList<IProject>();
        // Names are removed from projectNames as their projects are found, so whatever remains
        // afterwards has no matching project in the container. Each leftover name is reported, but
        // the export still goes on. Example: names [a, x] with container projects a and b exports
        // a and reports x.
        for (IProject project : container.getProjects(false)) {
          if (projectNames.contains(project.getDescription().getName())) {
            projects.add(project);
            projectNames.remove(project.getDescription().getName());
          }
        }
        if (projectNames.size() != 0) {
          for (String projectName : projectNames) {
            logInfoMessage(Messages.format(Messages.ConfigExportApplication_project_not_found, projectName));
          }
        }
        // With dependencies, the jar is built from the resources listed for each selected project,
        // plus the container's system resources when requested, rather than from whole projects.
        if ( includeDependencies ) {
         List<IResource> resourcePaths = new ArrayList<IResource>();
         for (IProject project : projects) {
            resourcePaths.addAll(ResourceUtils.listResources(project));
          }
          if ( includeSystemResources ) {
            resourcePaths.addAll(ResourceUtils.listSystemResources(container));
          }
          config = configFactory.createForResources(resourcePaths, true);
         } else {
          config = configFactory.createForProjects(projects, includeSystemResources);
        }
      } else {
        config = configFactory.createAllProjects(includeSystemResources);
      }
      // The whole jar is built in memory before this point, so a failure while building writes
      // nothing; an existing file at configJar is overwritten.
      FileOutputStream out = new FileOutputStream(configJar);
      try {
        out.write(config);
      } finally {
        out.close();
      }
    } catch (Exception e) {
      // Any exception, including I/O errors while writing the jar, is wrapped in a CoreException
      // carrying the export error message.
      throw AlsbCore.newCoreException(
          Messages.ConfigExportApplication_export_error, e);
    }
  }
  
  /**
   * Without -configProject, the first container the container service yields is used. If there is
   * none, or the named container is unknown, a CoreException is thrown.
   */
  private IContainer getContainer(String[] args) throws CoreException {
    IContainer container = null;
    String containerName = getValue(CONTAINER_FLAG, args);
    if (containerName == null) {
      logInfoMessage(Messages.format(
        Messages.ConfigExportApplication_container_message, CONTAINER_FLAG));
      Iterator<?> containers = AlsbCore.getContainerService().getContainers().iterator();
      if (containers.hasNext()) {
        container = (IContainer) containers.next();
      }
    } else {
      container = AlsbCore.getContainerService().getContainer(containerName);
    }
    if (container == null) {
      String msg = Messages.format(
        Messages.ConfigExportApplication_container_error, containerName);
      throw AlsbCore.newCoreException(msg, new Exception(msg));
    }
    return container;
  }
  
  private String getConfigJar(String[] args) throws CoreException {
    String configJar = getValue(CONFIG_JAR_FLAG, args);
    if (configJar == null) {
      logInfoMessage(Messages.format(
        Messages.ConfigExportApplication_configjar_message, CONFIG_JAR_FLAG));
      configJar = DEFAULT_CONFIG_JAR_NAME;
    }
    return configJar;
  }
  
  /**
   * Splits the -configSubProjects value on commas and drops empty entries, so "a,,b" gives [a, b].
   * A missing or empty value gives null, which means all projects.
   */
  private List<String> getProjectNames(String[] args) throws CoreException {
    List<String> projectNames = null;
    String configSubProjects = getValue(PROJECTS_FLAG, args);
    if (configSubProjects != null && configSubProjects.length() > 0) {
      String[] projects = configSubProjects.split(","); //$NON-NLS-1$
      if ((projects != null) && (projects.length > 0)) {
        projectNames = new ArrayList<String>();
        for (int i = 0; i < projects.length; i++) {
          if (projects[i].length() > 0) {
            projectNames.add(projects[i]);
          }
        }
      }
    }
    return projectNames;
  }

  /**
   * Only the value true, in any letter case, enables the option; a missing flag or any other value
   * means false.
   */
  private boolean getIncludeDependencies(String[] args) {
    return "true".equalsIgnoreCase(getValue(DEPENDENCIES_FLAG, args)); //$NON-NLS-1$
  }
  
  private boolean getSystemResources(String[] args) {
    return "true".equalsIgnoreCase(getValue(INCLUDESYSTEM_FLAG, args)); //$NON-NLS-1$
  }
  
  /**
   * A wrong argument count only prints the usage text and carries on. The weblogic.home system
   * property is required, and its absence throws.
   */
  private void validate(String[] args) throws CoreException {
    if (args == null || args.length < 4 || args.length > 9) {
      logInfoMessage(Messages.format(
        Messages.ConfigExportApplication_usage_message,
        CONFIG_JAR_FLAG,
        CONTAINER_FLAG,
        PROJECTS_FLAG,
        DEPENDENCIES_FLAG,
        INCLUDESYSTEM_FLAG));
    }
    if (System.getProperty("weblogic.home") == null ) { //$NON-NLS-1$
      throw AlsbCore.newCoreException(
        Messages.ConfigExportApplication_weblogichome_error, 
        new Exception(Messages.ConfigExportApplication_weblogichome_error));
    }
  }
  
  /**
   * Finds the first argument equal to key, ignoring case, and returns the argument right after it
   * unless that one starts with a dash. Example: [-configJar, out.jar] gives out.jar, while
   * [-configJar, -configProject, c] gives null, as does a key that is last or absent. args must
   * not be null.
   */
  private static String getValue(String key, String[] args) {
    String value = null;
    boolean containsKey = false;
    for (String arg : args) {
      if (! containsKey) {
        if (key.equalsIgnoreCase(arg)) {
          containsKey = true;
        }
      } else {
        if (! arg.startsWith("-")) { //$NON-NLS-1$
          value = arg;
        }
        break;
      }
    }
    return value;
  }

  /**
   * The project takes the name stored in its description, not the folder name. An already
   * accessible project of that name is returned as is; otherwise it is created and opened. Load or
   * open failures print a message and are rethrown.
   */
  private IProject importProject(IPath projectPath) throws CoreException {
    logInfoMessage(Messages.format(
        Messages.ConfigExportApplication_project_import_message,
        projectPath.toFile().getParentFile().getName()));
    
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IProjectDescription description = null;
    try {
      description = workspace.loadProjectDescription(projectPath);
    } catch (CoreException e) {
      logInfoMessage(
        Messages.ConfigExportApplication_project_import_error_message);
      throw e;
    }

    IProject project = workspace.getRoot().getProject(description.getName());
    if (! project.isAccessible()) {
      try {
        project.create(null);
        project.open(null);
      } catch (CoreException e) {
        logInfoMessage(
            Messages.ConfigExportApplication_project_open_error_message);
        throw e;
      }
    }

    return project;
  }
 
  /**
   * Returns the setting as it was before the call. A failure to store the new description is
   * ignored, leaving the old setting in place.
   */
  private boolean setAutoBuilding(boolean autoBuilding) {
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IWorkspaceDescription description = workspace.getDescription();
    boolean currValue = description.isAutoBuilding();
    if (description.isAutoBuilding() != autoBuilding) {
      description.setAutoBuilding(autoBuilding);
      try {
        workspace.setDescription(description);
      } catch (CoreException e) {
        // do nothing
      }
    }
    return currValue;
  }
  
  private void logInfoMessage(String message) {
    System.out.println(message);
  }

  private void logErrorMessage(String message) {
    System.err.println(message);
  }
  
  /**
   * Counts imported container projects whose synchronization is still pending.
   */
  private class ContainerCounter {
    /**
     * Guarded by this. It is raised for each imported container project and lowered when a
     * synchronization that followed a container-created event completes.
     */
    private int count;
    private PropertyChangeListener containerListener;
    
    public ContainerCounter() {
      count = 0;
    }
    
    /**
     * Each container-created event adds a one-shot synchronizer listener. When synchronization
     * starts it prints the container's name; when synchronization completes it removes itself and
     * lowers the count.
     */
    public void initialize() {
      containerListener = new PropertyChangeListener() {
        public void propertyChange(final PropertyChangeEvent evt) {
          AlsbCore.getSynchronizerService().addSynchronizerListener(new ISynchronizerListener() {
            public void syncStarted(ISynchronizerEvent event) {
              IContainer container = (IContainer) evt.getNewValue();
              logInfoMessage(
                  Messages.format(
                    Messages.ConfigExportApplication_synchronization_message, 
              container.getName()));
            }
            public void syncCompleted(ISynchronizerEvent event) {
              AlsbCore.getSynchronizerService().removeSynchronizerListener(this);
              decrement();
            }
          });
        }
      };
      AlsbCore.getContainerService().addPropertyListener(
          "CONTAINER_CREATED_PROPERTY", containerListener); //$NON-NLS-1$
    }

    /**
     * Removes only the container-created listener; synchronizer listeners still pending remove
     * themselves when their synchronization completes.
     */
    public void deinitialize() {
      AlsbCore.getContainerService().removePropertyListener(
          "CONTAINER_CREATED_PROPERTY", containerListener); //$NON-NLS-1$
    }
    
    /**
     * Blocks until the count drops to zero or below. Interrupts are ignored and the wait resumes,
     * and each notify from decrement wakes it to recheck the count.
     */
    public void waitUntilZero() {
      synchronized (this) {
        while (count > 0) {
          try {
            wait();
          } catch (InterruptedException e) {
            // do nothing
          }
        }
      }
    }
    
    public void increment() {
      synchronized (this) {
        ++count;
      }
    }

    public void decrement() {
      synchronized (this) {
        --count;
        notify();
      }
    }
  }
}
