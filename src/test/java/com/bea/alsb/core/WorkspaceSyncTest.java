/*
 * Creates a configuration, Config, and a resource project, Resources, once, then changes files in
 * the workspace. It checks that the in-process configuration, the server module tree, problem
 * markers and resource change subscribers follow these changes. write and waitForSync are shared
 * with the other tests in the package. write creates missing folders, creates or replaces the
 * file, then waits for the auto and manual build job families, so the builds a change starts are
 * over before a test reads results. The tests share the one project but use distinct file names.
 */
package com.bea.alsb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.wli.config.ConfigContext;
import com.bea.wli.config.Ref;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ModuleDelegate;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The workspace and the in-process configuration stay in step: a configuration project and
 * a resource project are created as the new-project wizards create them; a resource file added, changed,
 * renamed and deleted shows in the configuration; a broken reference shows as a problem marker; subscribers hear
 * of the changes.
 */
@RunWith(InIdeHost.class)
public class WorkspaceSyncTest {

    /**
     * Formatted with the namespace suffix twice, for targetNamespace and the default namespace:
     * format(SCHEMA, "a", "a") gives urn:a.
     */
    static final String SCHEMA = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:%s'"
        + " xmlns='urn:%s' elementFormDefault='qualified'><xs:element name='order' type='xs:string'/></xs:schema>";

    /**
     * The single %s is the schemaLocation of an import of urn:a; given b.xsd it points at that
     * file beside the WSDL.
     */
    static final String WSDL = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:xs='http://www.w3.org/2001/XMLSchema'"
        + " targetNamespace='urn:svc'><types><xs:schema targetNamespace='urn:svc'>"
        + "<xs:import namespace='urn:a' schemaLocation='%s'/></xs:schema></types></definitions>";

    /**
     * Set once before the tests and shared by all of them.
     */
    private static IContainer container;

    private static IProject project;

    @BeforeClass
    public static void createProjects() throws Exception {
        container = AlsbCore.getContainerService().createContainer("Config");
        project = AlsbCore.getProjectService().createALSBProject("Resources", null, container, new NullProgressMonitor());
        waitForSync();
    }

    static void waitForSync() throws Exception {
        // join blocks until no job of the family is running or waiting; the auto-build family
        // holds the builds the workspace starts on its own after a change.
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, null);
    }

    static IFile write(IProject project, String path, String text) throws Exception {
        IFile file = project.getFile(path);
        // Creates each missing ancestor folder from the top down: for a/b/c.xml segmentCount is 3,
        // so i runs 1 and 2 and makes a, then a/b; the last segment is the file itself.
        for (int i = 1; i < file.getProjectRelativePath().segmentCount(); i++) {
            org.eclipse.core.resources.IFolder folder = project.getFolder(file.getProjectRelativePath().uptoSegment(i));
            if (!folder.exists()) {
                folder.create(true, true, null);
            }
        }
        ByteArrayInputStream in = new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
        // An existing file has its contents replaced, with force and no local history; a new one
        // is created; either way the sync wait runs before the file is returned.
        if (file.exists()) {
            file.setContents(in, true, false, null);
        } else {
            file.create(in, true, null);
        }
        waitForSync();
        return file;
    }

    private static ConfigContext config() throws Exception {
        // The in-process configuration of the shared container, which the tests query for Refs.
        return ConfigContextManager.getManager().getConfigContext(container);
    }

    @Test
    public void projectsAreMadeAsTheWizardsMakeThem() throws Exception {
        assertNotNull("the configuration project is a container", container);
        assertTrue(AlsbCore.getProjectService().isContainerProject(container.getContainerProject()));
        assertTrue(AlsbCore.getProjectService().isALSBProject(project));
        assertTrue(project.hasNature(AlsbCore.NATURE_ID));
        assertTrue(container.getProjects(false).contains(project));
        // The resource project shows as a project Ref in the configuration.
        assertTrue("the resource project is a project of the configuration",
            config().exists(Ref.makeProjectRef("Resources")));
    }

    @Test
    public void theConfigurationProjectIsAServerModuleWithItsProjects() throws Exception {
        // The configuration project's module has the type bea.alsb.container.module and is listed
        // among all modules of that type; the resource project is its only child module, of type
        // bea.alsb.project.module.
        IModule module = ServerUtil.getModule(container.getContainerProject());
        assertNotNull("the module factory lists the configuration project", module);
        assertEquals("bea.alsb.container.module", module.getModuleType().getId());
        assertTrue(Arrays.asList(ServerUtil.getModules("bea.alsb.container.module")).contains(module));
        IModule child = ServerUtil.getModule(project);
        assertEquals("bea.alsb.project.module", child.getModuleType().getId());
        // loadAdapter with a null monitor loads the delegate's plug-in when needed.
        ModuleDelegate delegate = (ModuleDelegate) module.loadAdapter(ModuleDelegate.class, null);
        assertEquals(Arrays.asList(child), Arrays.asList(delegate.getChildModules()));
    }

    @Test
    public void aResourceFileAddedChangedRenamedAndDeletedShowsInTheConfiguration() throws Exception {
        // a.xsd in Resources gets the Ref XMLSchema Resources/a.
        IFile file = write(project, "a.xsd", String.format(SCHEMA, "a", "a"));
        Ref ref = AlsbCore.getResourceMetadataService().getRef(file);
        assertEquals(Ref.makeRef("XMLSchema", "Resources", "a"), ref);
        assertTrue(config().exists(ref));
        assertEquals("urn:a", AlsbCore.getResourceService().getSchemaTargetNamespace(file));

        // Rewriting with the suffix b changes the namespace read from the same file to urn:b.
        write(project, "a.xsd", String.format(SCHEMA, "b", "b"));
        assertEquals("urn:b", AlsbCore.getResourceService().getSchemaTargetNamespace(file));

        // Moving to c.xsd in the same folder drops the old Ref and adds one for c; move does not
        // wait, so waitForSync follows it.
        file.move(file.getFullPath().removeLastSegments(1).append("c.xsd"), true, null);
        waitForSync();
        assertFalse(config().exists(ref));
        assertTrue(config().exists(Ref.makeRef("XMLSchema", "Resources", "c")));

        // Deleting c.xsd removes its Ref; again the wait comes before the check.
        project.getFile("c.xsd").delete(true, null);
        waitForSync();
        assertFalse(config().exists(Ref.makeRef("XMLSchema", "Resources", "c")));
    }

    @Test
    public void aBrokenReferenceShowsAsAProblemMarker() throws Exception {
        // b.xsd declares urn:a, matching the WSDL's import of urn:a, so no problem is expected
        // yet.
        write(project, "b.xsd", String.format(SCHEMA, "a", "a"));
        IFile wsdl = write(project, "svc.wsdl", String.format(WSDL, "b.xsd"));
        assertEquals(0, problems(wsdl).size());

        // Deleting the imported schema leaves exactly one error marker on the WSDL, whose message
        // names the missing Resources/b.
        project.getFile("b.xsd").delete(true, null);
        waitForSync();
        List<IMarker> problems = problems(wsdl);
        assertEquals(problems.toString(), 1, problems.size());
        assertEquals(IMarker.SEVERITY_ERROR, problems.get(0).getAttribute(IMarker.SEVERITY, -1));
        assertTrue(problems.get(0).getAttribute(IMarker.MESSAGE, ""),
            problems.get(0).getAttribute(IMarker.MESSAGE, "").contains("Resources/b"));

        // Writing b.xsd again clears the marker.
        write(project, "b.xsd", String.format(SCHEMA, "a", "a"));
        assertEquals(0, problems(wsdl).size());
    }

    /** A subscriber to resource changes hears each kind of change of the workspace. */
    @Test
    public void subscribersHearOfAddedChangedMovedAndRemovedResources() throws Exception {
        // Synchronized because the handler's methods are called from the notification job, not
        // from the test thread.
        final List<String> heard = java.util.Collections.synchronizedList(new ArrayList<String>());
        com.bea.alsb.core.resources.events.IResourceChangeHandler handler =
            new com.bea.alsb.core.resources.events.IResourceChangeHandler() {
                public void starting() {
                }

                public void added(IResource resource) {
                    heard.add("added " + resource.getName());
                }

                public void changed(IResource resource) {
                    // Only file changes are recorded; changes of folders or of the project are
                    // ignored.
                    if (resource.getType() == IResource.FILE) {
                        heard.add("changed " + resource.getName());
                    }
                }

                public void moved(IResource from, IResource to) {
                    heard.add("moved " + from.getName() + " " + to.getName());
                }

                public void removed(IResource resource) {
                    heard.add("removed " + resource.getName());
                }

                public void finished() {
                }
            };
        // Registered before the changes and removed in finally, so a failing step does not leave
        // the handler attached for later tests.
        com.bea.alsb.core.resources.events.ResourceChangeService.getService().addResourceChangeHandler(handler);
        try {
            // Four changes: n.xq is added, then changed, then moved to m.xq, then m.xq is removed.
            IFile file = write(project, "n.xq", "1");
            write(project, "n.xq", "2");
            file.move(file.getFullPath().removeLastSegments(1).append("m.xq"), true, null);
            project.getFile("m.xq").delete(true, null);
            // the notifications go out in a job; the workspace's periodic save sleeps for ever, so no join of all jobs
            while (!Job.getJobManager().isIdle()) {
                // Polls every 50 ms; the loop ends only once no job is running or waiting.
                Thread.sleep(50);
            }
        } finally {
            com.bea.alsb.core.resources.events.ResourceChangeService.getService().removeResourceChangeHandler(handler);
        }
        // Each expected entry may appear among others and in any order; the list's text is the
        // failure message.
        assertTrue(heard.toString(), heard.contains("added n.xq"));
        assertTrue(heard.toString(), heard.contains("changed n.xq"));
        assertTrue(heard.toString(), heard.contains("moved n.xq m.xq"));
        assertTrue(heard.toString(), heard.contains("removed m.xq"));
    }

    /**
     * Problem markers of the resource itself: subtypes of PROBLEM count because includeSubtypes is
     * true, and DEPTH_ZERO leaves out any children.
     */
    static List<IMarker> problems(IResource resource) throws Exception {
        List<IMarker> problems = new ArrayList<IMarker>();
        for (IMarker m : resource.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_ZERO)) {
            problems.add(m);
        }
        return problems;
    }
}
