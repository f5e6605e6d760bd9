/*
 * Runs two workspace scenarios end to end in the IDE host. The first fills a configuration with
 * one project holding a schema and a WSDL that imports it, and exports the project to jar bytes.
 * It then deletes the project and its configuration and imports the bytes into a new
 * configuration. The second renames a referenced project by moving it and checks that the kernel,
 * the referring WSDL's reference and the WSDL's text all follow the new name. After each file
 * write or workspace change the tests join the build jobs before checking.
 */
package com.bea.alsb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.InIdeHost;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.config.ConfigContextManager;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.alsb.core.repositories.jar.IWorkspaceConfigRepository;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Jobs of the IDE's main UI, run headless in the IDE host on the operations the workbench's actions
 * run: a configuration jar made as the export wizard makes it, imported with the import wizard's
 * repository into a workspace that has none of its projects; a project renamed as the Project
 * Explorer's Rename... does, the resources of another project that refer to it following the new name.
 */
@RunWith(InIdeHost.class)
public class IdeJobsTest {

    /**
     * The format argument completes the target namespace, so "order" gives urn:order; the schema
     * declares one string element.
     */
    private static final String SCHEMA = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:%s'>"
        + "<xs:element name='e' type='xs:string'/></xs:schema>";

    /**
     * A WSDL whose types section imports urn: plus the first argument from the location given as
     * the second argument. That import is the reference the tests follow.
     */
    private static final String WSDL = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'"
        + " xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:w'><types><xs:schema targetNamespace='urn:w'>"
        + "<xs:import namespace='urn:%s' schemaLocation='%s'/></xs:schema></types></definitions>";

    /**
     * Joins the automatic and then the manual build families, so checks run after the builds the
     * change started.
     */
    private static void waitForSync() throws Exception {
        Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
        Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, null);
    }

    private static IFile write(IProject project, String path, String text) throws Exception {
        IFile file = project.getFile(path);
        // With force set, the content is written even if the local file system is out of sync; the
        // file must not exist yet.
        file.create(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), true, null);
        waitForSync();
        return file;
    }

    private static String read(IFile file) throws Exception {
        return new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * True when the container's kernel config context holds the ref.
     */
    private static boolean inKernel(IContainer container, Ref ref) throws Exception {
        return ConfigContextManager.getManager().getConfigContext(container).exists(ref);
    }

    @Test
    public void aJarOfTheExportWizardIsImportedIntoANewWorkspace() throws Exception {
        IContainer exporting = AlsbCore.getContainerService().createContainer("ShopConfig");
        IProject shop = AlsbCore.getProjectService().createALSBProject("Shop", null, exporting, new NullProgressMonitor());
        write(shop, "order.xsd", String.format(SCHEMA, "order"));
        write(shop, "shop.wsdl", String.format(WSDL, "order", "order.xsd"));
        // the export wizard's Finish, the project level of its tree checked (ConfigJarContentViewer.createJar)
        com.bea.alsb.core.repositories.jar.IConfigFactory factory = AlsbCore.getRepositoryService().getConfigFactory(exporting);
        factory.setAllowConflicts(true);
        // The jar is kept in memory, since the projects it came from are deleted next.
        final byte[] jar = factory.createForProjects(Collections.singletonList(shop), false);

        // a workspace without the projects: the configuration project the user creates there first
        shop.delete(true, true, null);
        // The configuration's own project goes too, so the import starts in a workspace holding
        // neither Shop nor ShopConfig.
        exporting.getContainerProject().delete(true, true, null);
        waitForSync();
        IContainer importing = AlsbCore.getContainerService().createContainer("NewConfig");
        waitForSync();
        // the import wizard: its first page gives the jar, the second the repository's resources, Finish imports them
        IWorkspaceConfigRepository repository = AlsbCore.getRepositoryService().create(importing,
            new IWorkspaceConfigRepository.IWorkspaceRepositoryContext() {
                // The repository reads the jar's bytes through this context.
                public byte[] getJarContent() {
                    return jar;
                }
            });
        Set<IConfigResourceInfo> resources = repository.getResources();
        // Every resource the repository lists is imported, with dependencies included, no pass
        // phrase and no environment values preserved.
        IWorkspaceStatus<IConfigResourceInfo> status = repository.doImport(resources, new IRepository.IImportContext() {
            public boolean isIncludeDependencies() {
                return true;
            }

            public String getPassPhrase() {
                return null;
            }

            public Set<ResourceEnvValueMetadata.Category> getPreservedEnvValues() {
                return Collections.emptySet();
            }
        }, new NullProgressMonitor());
        waitForSync();
        // The import and update errors form the failure message, so a code other than OK shows the
        // cause.
        assertEquals(String.valueOf(status.getImportErrors()) + status.getUpdateErrors(), IStatus.Code.OK, status.getCode());

        IProject imported = ResourcesPlugin.getWorkspace().getRoot().getProject("Shop");
        assertTrue("the jar's project is made in the new configuration", importing.hasProject(imported));
        assertTrue(AlsbCore.getProjectService().isALSBProject(imported));
        assertTrue(imported.getFile("order.xsd").exists());
        assertTrue(imported.getFile("shop.wsdl").exists());
        // The ref has no folder part because both files sit at the project's root.
        assertTrue(inKernel(importing, Ref.makeRef("XMLSchema", "Shop", "order")));
        // The WSDL's reference to order.xsd survives the round trip through the jar.
        assertEquals(Collections.singleton(Ref.makeRef("XMLSchema", "Shop", "order")),
            AlsbCore.getResourceMetadataService().getReferences(Ref.makeRef("WSDL", "Shop", "shop"), importing));
    }

    @Test
    public void aRenamedProjectIsFollowedByTheProjectsReferringToIt() throws Exception {
        IContainer container = AlsbCore.getContainerService().createContainer("RenameConfig");
        IProject common = AlsbCore.getProjectService().createALSBProject("Common", null, container, new NullProgressMonitor());
        IProject orders = AlsbCore.getProjectService().createALSBProject("Orders", null, container, new NullProgressMonitor());
        write(common, "types.xsd", String.format(SCHEMA, "types"));
        // From the Orders project, ../Common/types.xsd points into the Common project, so the
        // reference crosses projects.
        IFile wsdl = write(orders, "orders.wsdl", String.format(WSDL, "types", "../Common/types.xsd"));
        // Checked before the rename, so a later mismatch comes from the rename itself.
        assertEquals(Collections.singleton(Ref.makeRef("XMLSchema", "Common", "types")),
            AlsbCore.getResourceMetadataService().getReferences(Ref.makeRef("WSDL", "Orders", "orders"), container));

        // Rename... of the Project Explorer: the project moved to its new name in one workspace operation
        IProjectDescription description = common.getDescription();
        description.setName("Shared");
        // A single move with the changed description renames the project.
        common.move(description, IResource.FORCE | IResource.SHALLOW, null);
        waitForSync();

        IProject shared = ResourcesPlugin.getWorkspace().getRoot().getProject("Shared");
        assertTrue("the renamed project stays in its configuration", container.hasProject(shared));
        // The schema is known to the kernel under the new project name.
        assertTrue(inKernel(container, Ref.makeRef("XMLSchema", "Shared", "types")));
        // The old ref is gone rather than kept alongside the new one.
        assertFalse(inKernel(container, Ref.makeRef("XMLSchema", "Common", "types")));
        assertEquals("the referring WSDL follows in the kernel", Collections.singleton(Ref.makeRef("XMLSchema", "Shared", "types")),
            AlsbCore.getResourceMetadataService().getReferences(Ref.makeRef("WSDL", "Orders", "orders"), container));
        // The file's import location is rewritten to the new project path; the message shows the
        // text when it is not.
        assertTrue("and in its file: " + read(wsdl), read(wsdl).contains("Shared/types.xsd"));
        // DEPTH_ZERO looks at the WSDL file alone; it must carry no problem markers after the
        // rename.
        assertEquals(0, wsdl.findMarkers(org.eclipse.core.resources.IMarker.PROBLEM, true, IResource.DEPTH_ZERO).length);
    }
}
