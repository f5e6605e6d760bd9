/*
 * Runs one harvest of an Eclipse project's service bus resources into a repository. submit marks
 * the run started and builds the framework's HarvesterSettings from the user's settings plus the
 * project's container and current session. It then starts MetadataManager with this object's
 * HarvesterLogger and marks the run finished whatever the outcome. Listeners observe
 * SUBMIT_STARTED and SUBMIT_FINISHED events, and every failure leaves submit as a CoreException
 * carrying only the message text. No code here resets the started and finished flags.
 */
package com.bea.alsb.harvester.connector.core;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.wli.config.CallContext;
import com.oracle.oer.integration.harvester.Credentials;
import com.oracle.oer.integration.harvester.Introspection;
import com.oracle.oer.integration.harvester.OSBProjectQuery;
import com.oracle.oer.integration.harvester.Repository;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataManager;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class HarvesterSubmitter
{
    static public final String SUBMIT_STARTED = "SUBMIT_STARTED";
    static public final String SUBMIT_FINISHED = "SUBMIT_FINISHED";

    public HarvesterSubmitter(HarvesterSettings settings, IProject project)
    {
        _settings = settings;
        _project = project;
    }

    public void submit() throws CoreException
    {
        // The start event fires before any work, so listeners see it even when building the
        // settings fails at once.
        setStarted();
        try
        {
            submit(getSettings(), getProject(), getLogger());
        }
        catch (MetadataIntrospectionException e)
        {
            // Both catch blocks build the same status with code -1 and a null exception, so the
            // CoreException holds the message but not the original stack trace.
            Status status = new Status(IStatus.ERROR, HarvesterCore.PLUGIN_ID, -1, e
                    .getMessage(), null);
            throw new CoreException(status);
        }
        catch (Throwable e)
        {
            Status status = new Status(IStatus.ERROR, HarvesterCore.PLUGIN_ID, -1, e
                    .getMessage(), null);
            throw new CoreException(status);
        }
        finally
        {
            // This runs on success and on failure, so SUBMIT_FINISHED follows SUBMIT_STARTED on
            // every call.
            setFinished();
        }
    }

    public synchronized boolean isStarted()
    {
        return _started;
    }

    public synchronized boolean isFinished()
    {
        return _finished;
    }

    public HarvesterLogger getLogger()
    {
        return _logger;
    }

    public HarvesterSettings getSettings()
    {
        return _settings;
    }

    public IProject getProject()
    {
        return _project;
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener)
    {
        _listeners.addPropertyChangeListener(property, listener);
    }

    public void removePropertyChangeListener(String property, PropertyChangeListener listener)
    {
        _listeners.removePropertyChangeListener(property, listener);
    }

    /**
     * The first call fires false to true. A later call fires nothing, because
     * PropertyChangeSupport skips events whose old and new values are equal.
     */
    private synchronized void setStarted()
    {
        boolean oldValue = _started;
        _started = true;
        _listeners.firePropertyChange(SUBMIT_STARTED, oldValue, _started);
    }

    private synchronized void setFinished()
    {
        boolean oldValue = _finished;
        _finished = true;
        _listeners.firePropertyChange(SUBMIT_FINISHED, oldValue, _finished);
    }

    private void submit(HarvesterSettings settings, IProject project, HarvesterLogger logger)
            throws MetadataIntrospectionException
    {
        // This depends on HarvesterCore.start having set harvester.home. If the property were
        // absent, getProperty would return null and the File constructor would throw
        // NullPointerException.
        File f = new File(System.getProperty("harvester.home"));

        com.oracle.oer.integration.harvester.HarvesterSettings harvesterSettings = getHarvesterSettings(
                settings, project);

        // During init and start, the context class loader is the framework's own loader. The
        // caller's loader is restored in the finally block even if either call throws.
        ClassLoader orgClassLoader = Thread.currentThread().getContextClassLoader();

        try
        {
            Thread.currentThread().setContextClassLoader(
                    MetadataManager.class.getClassLoader());
            MetadataManager.setIntrospectorHome(f);
            MetadataManager.setLoggerToUse(logger);
            MetadataManager.init(harvesterSettings);
            MetadataManager.getInstance().start();
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(orgClassLoader);
        }
    }

    private com.oracle.oer.integration.harvester.HarvesterSettings getHarvesterSettings(
            HarvesterSettings settings, IProject project)
    {
        com.oracle.oer.integration.harvester.HarvesterSettings harvesterSettings = com.oracle.oer.integration.harvester.HarvesterSettings.Factory
                .newInstance();

        // The plugin's state location serves as the framework work directory, so HarvesterCore
        // must be active.
        IPath path = HarvesterCore.getPlugin().getStateLocation();

        harvesterSettings.setWorkDir(path.toFile().getAbsolutePath());

        Repository repository = harvesterSettings.addNewRepository();
        repository.setUri(settings.getRepositoryURL());
        repository.setTimeout(settings.getTimeout());

        Credentials credentials = repository
                .addNewCredentials();
        credentials.setUser(settings.getUsername());
        credentials.setPassword(settings.getPassword());

        if (settings.getDescription() != null)
        {
            harvesterSettings.setHarvesterDescription(settings.getDescription());
        }

        if (settings.getNamespace() != null)
        {
            harvesterSettings.setNamespace(settings.getNamespace());
        }

        // Status must be non-null here, or description() throws NullPointerException.
        harvesterSettings.setRegistrationStatus(settings.getStatus().description());

        // The project must be a container project or an ALSB project; for any other project,
        // getContainer returns null.
        IContainer container = getContainer(project);
        String sessionName = getSessionName(container);

        OSBProjectQuery query = harvesterSettings.addNewQuery().addNewOsbProjectQuery();
        query.setSessionName(sessionName);

        // Only a member project narrows the query to its own name. The container's own project
        // adds no project name.
        if (container.getContainerProject() != project)
        {
            query.addProjectName(project.getName());
        }

        Introspection introspection = harvesterSettings.addNewIntrospection();
        // Reader and writer are given as fully qualified class names for the framework to load.
        introspection.setReader("com.bea.alsb.harvester.plugin.reader.EclipseReader");
        introspection.setWriter("com.oracle.oer.sync.plugin.writer.oer.OERWriter");

        return harvesterSettings;
    }

    /**
     * Container projects are looked up by name and ALSB projects by the IProject itself. Any other
     * project yields null.
     */
    private IContainer getContainer(IProject project)
    {
        if (AlsbCore.getProjectService().isContainerProject(project))
        {
            return AlsbCore.getContainerService().getContainer(project.getName());
        }
        else if (AlsbCore.getProjectService().isALSBProject(project))
        {
            return AlsbCore.getContainerService().getContainer(project);
        }
        return null;
    }

    /**
     * Reads the current session inside the resource service run for the container. Any failure is
     * printed and rethrown unchecked, so the harvest does not run without a session.
     */
    private String getSessionName(IContainer c)
    {
        try
        {
            return AlsbCore.getResourceService().run(
                    new IResourceService.Action<String>()
                    {
                        @Override
                        public String run() throws Exception
                        {
                            return CallContext.getCurrentSession();
                        }
                    }, c);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new IllegalStateException("Could not read the current session: "
                    + e.getMessage(), e);
        }
    }

    /**
     * Each submitter creates its own logger and hands it to MetadataManager, so getLogger exposes
     * what the framework logged during this submitter's run.
     */
    private HarvesterLogger _logger = new HarvesterLogger();
    private PropertyChangeSupport _listeners = new PropertyChangeSupport(this);
    private boolean _started = false;
    private boolean _finished = false;
    private HarvesterSettings _settings;
    private IProject _project;
}
