/*
 * Sets up one container with a project named Imported. Each test creates its own repository for
 * that container from a context object that supplies zip bytes, a file URI or configuration jar
 * bytes. Every import runs with the shared IMPORT settings and is followed by a wait for workspace
 * sync before the status and files are checked. The export tests build jars through the config
 * factory or the ConfigExport application and read them back with entries. Because all tests share
 * the project, each writes into its own folder: zip, url, jar or headless.
 */
package com.bea.alsb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.internal.repositories.ConfigExportApplication;
import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IStatus;
import com.bea.alsb.core.repositories.IWorkspaceStatus;
import com.bea.alsb.core.repositories.jar.IConfigResourceInfo;
import com.bea.alsb.core.repositories.jar.IWorkspaceConfigRepository;
import com.bea.alsb.core.repositories.url.IUrlRepository;
import com.bea.alsb.core.repositories.url.IUrlResourceInfo;
import com.bea.alsb.core.repositories.zip.IZipRepository;
import com.bea.alsb.core.repositories.zip.IZipResourceInfo;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.ResourceEnvValueMetadata;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osgi.framework.Bundle;

/**
 * Import resources into the workspace from a zip, from a URL and from a configuration jar, and
 * export configuration jars, also headlessly with the ConfigExport application and its arguments.
 */
@RunWith(InIdeHost.class)
public class ImportExportTest {

    private static IContainer container;

    /**
     * Files written by one test stay for the later ones, hence each test's separate folder.
     */
    private static IProject project;

    /**
     * Formatted with a namespace suffix so each test's schema has its own target namespace; "c"
     * gives urn:c.
     */
    private static final String SCHEMA = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:%s'>"
        + "<xs:element name='e' type='xs:string'/></xs:schema>";

    /**
     * Takes the imported namespace suffix, then the schemaLocation; the WSDL's own namespace is
     * urn:w whatever the arguments.
     */
    private static final String WSDL = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'"
        + " xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:w'><types><xs:schema targetNamespace='urn:w'>"
        + "<xs:import namespace='urn:%s' schemaLocation='%s'/></xs:schema></types></definitions>";

    @BeforeClass
    public static void createProjects() throws Exception {
        container = AlsbCore.getContainerService().createContainer("Config");
        project = AlsbCore.getProjectService().createALSBProject("Imported", null, container, new NullProgressMonitor());
        // Lets workspace synchronization finish for the new project before the first test.
        WorkspaceSyncTest.waitForSync();
    }

    /**
     * Import settings shared by every import: dependencies included, no pass phrase, and an empty
     * set of preserved environment value categories.
     */
    private static final IRepository.IImportContext IMPORT = new IRepository.IImportContext() {
        public boolean isIncludeDependencies() {
            return true;
        }

        public String getPassPhrase() {
            return null;
        }

        public Set<ResourceEnvValueMetadata.Category> getPreservedEnvValues() {
            return Collections.emptySet();
        }
    };

    @Test
    public void importFromAZip() throws Exception {
        // Builds the zip in memory: a schema, a WSDL importing it by the relative path xsd/a.xsd,
        // and a text file.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("zip/xsd/a.xsd"));
        zip.write(String.format(SCHEMA, "a").getBytes(StandardCharsets.UTF_8));
        zip.putNextEntry(new ZipEntry("zip/svc.wsdl"));
        zip.write(String.format(WSDL, "a", "xsd/a.xsd").getBytes(StandardCharsets.UTF_8));
        zip.putNextEntry(new ZipEntry("zip/readme.txt"));
        zip.write("not a resource".getBytes(StandardCharsets.UTF_8));
        zip.close();
        // Final so the anonymous context can return it.
        final byte[] content = bytes.toByteArray();
        IZipRepository repository = AlsbCore.getRepositoryService().create(container, new IZipRepository.IZipRepositoryContext() {
            public org.eclipse.core.resources.IResource getLocation() {
                return project;
            }

            public byte[] getZipContent() {
                return content;
            }
        });
        // Two entries, not three: the readme is not counted as a resource.
        assertEquals("the resource files of the zip", 2, repository.getResources().size());
        IWorkspaceStatus<IZipResourceInfo> status = repository.doImport(null, IMPORT, new NullProgressMonitor());
        WorkspaceSyncTest.waitForSync();
        // The failure message joins the import and update errors so that a failed import shows
        // why.
        assertEquals(String.valueOf(status.getImportErrors()) + status.getUpdateErrors(), IStatus.Code.OK, status.getCode());
        assertTrue(project.getFile("zip/xsd/a.xsd").exists());
        assertTrue(project.getFile("zip/svc.wsdl").exists());
        // Ref path: type, project, then the zip folders and the file name without its extension.
        Ref wsdl = Ref.makeRef("WSDL", "Imported", "zip", "svc");
        assertEquals("the WSDL references the schema loaded with it",
            Collections.singleton(Ref.makeRef("XMLSchema", "Imported", "zip", "xsd", "a")),
            AlsbCore.getResourceMetadataService().getReferences(wsdl, container));
        // Once its schema import resolves, the WSDL must carry no problem markers.
        assertEquals(0, WorkspaceSyncTest.problems(project.getFile("zip/svc.wsdl")).size());
    }

    @Test
    public void importFromAUrlWithTheDocumentsItImports() throws Exception {
        // Writes the WSDL and the schema it imports by a path relative to it into a temp
        // directory, reached through a file URI.
        File dir = Files.createTempDirectory("served").toFile();
        Files.write(new File(dir, "b.xsd").toPath(), String.format(SCHEMA, "b").getBytes(StandardCharsets.UTF_8));
        final File wsdl = new File(dir, "remote.wsdl");
        Files.write(wsdl.toPath(), String.format(WSDL, "b", "b.xsd").getBytes(StandardCharsets.UTF_8));
        // Created first because the context hands this folder to the repository as the import
        // location.
        project.getFolder("url").create(true, true, null);
        IUrlRepository repository = AlsbCore.getRepositoryService().create(container, new IUrlRepository.IUrlRepositoryContext() {
            public org.eclipse.core.resources.IResource getLocation() {
                return project.getFolder("url");
            }

            public URI getURI() {
                return wsdl.toURI();
            }

            public String getName() {
                return "remote";
            }

            public String getType() {
                return "WSDL";
            }
        });
        // A count of two means the repository followed the WSDL's schemaLocation to b.xsd.
        assertEquals("the WSDL and the schema it imports", 2, repository.getResources().size());
        IWorkspaceStatus<IUrlResourceInfo> status = repository.doImport(null, IMPORT, new NullProgressMonitor());
        WorkspaceSyncTest.waitForSync();
        assertEquals(String.valueOf(status.getImportErrors()) + status.getUpdateErrors(), IStatus.Code.OK, status.getCode());
        assertTrue(project.getFile("url/remote.wsdl").exists());
        assertTrue(project.getFile("url/b.xsd").exists());
        // The schema lands beside the WSDL under url/, so the reference is to url/b.
        assertEquals(Collections.singleton(Ref.makeRef("XMLSchema", "Imported", "url", "b")),
            AlsbCore.getResourceMetadataService().getReferences(Ref.makeRef("WSDL", "Imported", "url", "remote"), container));
    }

    @Test
    public void exportAConfigurationJarAndImportItBack() throws Exception {
        WorkspaceSyncTest.write(project, "jar/c.xsd", String.format(SCHEMA, "c"));
        // Exports every project of the container into jar bytes, which include the schema just
        // written.
        final byte[] jar = AlsbCore.getRepositoryService().getConfigFactory(container).createAllProjects(false);
        Set<Ref> entries = entries(jar);
        assertTrue(entries.toString(), entries.contains(Ref.makeRef("XMLSchema", "Imported", "jar", "c")));

        // Deleting the schema before re-importing shows the file comes back from the jar rather
        // than staying in place.
        project.getFile("jar/c.xsd").delete(true, null);
        WorkspaceSyncTest.waitForSync();
        IWorkspaceConfigRepository repository = AlsbCore.getRepositoryService().create(container, jarContext(jar));
        IWorkspaceStatus<IConfigResourceInfo> status = repository.doImport(null, IMPORT, new NullProgressMonitor());
        WorkspaceSyncTest.waitForSync();
        assertEquals(String.valueOf(status.getImportErrors()) + status.getUpdateErrors(), IStatus.Code.OK, status.getCode());
        assertTrue(project.getFile("jar/c.xsd").exists());
        // The restored schema keeps its target namespace, urn:c.
        assertTrue(AlsbCore.getResourceService().getSchemaTargetNamespace(project.getFile("jar/c.xsd")).equals("urn:c"));
    }

    /**
     * Passes only if the import throws RepositoryException.
     */
    @Test(expected = com.bea.alsb.core.repositories.RepositoryException.class)
    public void aJarOfAProjectOfAnotherConfigurationIsNotImported() throws Exception {
        // A jar of just the Imported project, which belongs to the Config container; importing it
        // into the Other container must be refused.
        byte[] jar = AlsbCore.getRepositoryService().getConfigFactory(container).createForProjects(
            Collections.singleton(project), false);
        IContainer other = AlsbCore.getContainerService().createContainer("Other");
        WorkspaceSyncTest.waitForSync();
        AlsbCore.getRepositoryService().create(other, jarContext(jar)).doImport(null, IMPORT, new NullProgressMonitor());
    }

    /**
     * Wraps the jar bytes as a repository context; the parameter is final so the anonymous class
     * can return it.
     */
    private static IWorkspaceConfigRepository.IWorkspaceRepositoryContext jarContext(final byte[] jar) {
        return new IWorkspaceConfigRepository.IWorkspaceRepositoryContext() {
            public byte[] getJarContent() {
                return jar;
            }
        };
    }

    @Test
    public void exportHeadlesslyWithTheConfigExportApplication() throws Exception {
        WorkspaceSyncTest.write(project, "headless/d.xsd", String.format(SCHEMA, "d"));
        File out = File.createTempFile("sbconfig", ".jar");
        // Equinox passes application arguments under the application.args key as a String array.
        final Map<String, Object> arguments = new HashMap<String, Object>();
        // Exports the Imported subproject of the Config configuration project, with its
        // dependencies, into the temp jar.
        arguments.put("application.args", new String[] {"-configProject", "Config", "-configJar", out.getPath(),
            "-configSubProjects", "Imported", "-includeDependencies", "true"});
        // Branding methods return null and the lifecycle callbacks do nothing; the test supplies
        // only the arguments.
        Object exit = new ConfigExportApplication().start(new IApplicationContext() {
            public Map getArguments() {
                return arguments;
            }

            public void applicationRunning() {
            }

            public String getBrandingApplication() {
                return null;
            }

            public String getBrandingName() {
                return null;
            }

            public String getBrandingDescription() {
                return null;
            }

            public String getBrandingId() {
                return null;
            }

            public String getBrandingProperty(String key) {
                return null;
            }

            public Bundle getBrandingBundle() {
                return null;
            }

            public void setResult(Object result, IApplication application) {
            }
        });
        // Only after a normal exit is the written jar read back and checked.
        assertEquals(IApplication.EXIT_OK, exit);
        Set<Ref> entries = entries(Files.readAllBytes(out.toPath()));
        assertTrue(entries.toString(), entries.contains(Ref.makeRef("XMLSchema", "Imported", "headless", "d")));
    }

    /** The refs of the items a configuration jar holds, as its index (ExportInfo) names them. */
    static Set<Ref> entries(byte[] jar) throws Exception {
        // JarFile reads from a file, so the bytes are written to a temp file first.
        File f = File.createTempFile("config", ".jar");
        Files.write(f.toPath(), jar);
        JarFile jf = new JarFile(f);
        java.util.Properties index = new java.util.Properties();
        // The ExportInfo entry is loaded as a properties file of keys and values.
        index.load(jf.getInputStream(jf.getEntry("ExportInfo")));
        jf.close();
        Set<Ref> refs = new java.util.HashSet<Ref>();
        for (String key : index.stringPropertyNames()) {
            // Only keys ending in .ref name items; their values are global names that are parsed
            // back into Refs.
            if (key.endsWith(".ref")) {
                refs.add(Ref.parseGlobalName(index.getProperty(key)));
            }
        }
        // A set, so an item listed twice appears once.
        return refs;
    }
}
