package com.bea.alsb.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Jobs of the IDE's main UI run headless in the IDE host (the installation the build lays out in
 * target/eclipse, started in this process as PluginHostTest does): a safe rename of a project, and
 * a configuration jar exported as the export wizard's operation builds it. The calls go through
 * the plug-ins' class loaders.
 */
public class IdeJobsTest {
    private static BundleContext context;

    @BeforeClass
    public static void startPlatform() throws Exception {
        Path ini = Paths.get("target", "eclipse", "configuration", "config.ini");
        assertTrue("the build writes " + ini, Files.isRegularFile(ini));
        Path configuration = Files.createTempDirectory("ide-configuration");
        Files.copy(ini, configuration.resolve("config.ini"));
        Path workspace = Files.createTempDirectory("ide-workspace");
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("eclipse.ignoreApp", "true");
        properties.put("osgi.noShutdown", "true");
        properties.put("osgi.framework.useSystemProperties", "false");
        EclipseStarter.setInitialProperties(properties);
        context = EclipseStarter.startup(new String[] {"-configuration", configuration.toString(), "-data",
                workspace.toString()}, null);
        bundle("com.bea.alsb.core").start(Bundle.START_TRANSIENT);
    }

    @AfterClass
    public static void stopPlatform() throws Exception {
        EclipseStarter.shutdown();
    }

    private static Bundle bundle(String name) {
        for (Bundle b : context.getBundles()) {
            if (name.equals(b.getSymbolicName())) {
                return b;
            }
        }
        throw new AssertionError("no bundle " + name);
    }

    /** Calls the method of the name with as many parameters as arguments (static when target is a Class). */
    private static Object call(Object target, String name, Object... args) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                return m.invoke(target instanceof Class ? null : target, args);
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    private static Object workspaceRoot() throws Exception {
        Object workspace = call(bundle("org.eclipse.core.resources").loadClass("org.eclipse.core.resources.ResourcesPlugin"),
                "getWorkspace");
        return call(workspace, "getRoot");
    }

    private static Class<?> alsbCore() throws Exception {
        return bundle("com.bea.alsb.core").loadClass("com.bea.alsb.core.AlsbCore");
    }

    @Test
    public void aProjectIsRenamedOnlyToAFreeValidName() throws Exception {
        Object root = workspaceRoot();
        Object taken = call(root, "getProject", "Taken");
        call(taken, "create", (Object) null);
        Object project = call(root, "getProject", "Orders");
        call(project, "create", (Object) null);

        Class<?> rename = bundle("com.bea.alsb.ui").loadClass("com.bea.alsb.ui.project.rename.AlsbProjectRenameAction");
        assertNull(call(rename, "validateNewName", project, "OrdersV2"));
        assertNotNull("a name with a slash", call(rename, "validateNewName", project, "Orders/V2"));
        String exists = (String) call(rename, "validateNewName", project, "Taken");
        assertTrue(exists, exists.contains("Taken"));
        assertEquals("the same name leaves the dialog's OK disabled", "", call(rename, "validateNewName", project, "Orders"));
    }

    @Test
    public void aConfigurationJarHoldsTheExportedProject() throws Exception {
        Class<?> core = alsbCore();
        Object container = call(call(core, "getContainerService"), "createContainer", "ExportConfiguration");
        Object project = call(call(core, "getProjectService"), "createALSBProject", "Billing", null, container, null);
        Object file = call(project, "getFile", "rates.xml");
        call(file, "create", new ByteArrayInputStream("<rates/>".getBytes("UTF-8")), true, null);

        Object factory = call(call(core, "getRepositoryService"), "getConfigFactory", container);
        call(factory, "setAllowConflicts", true);
        byte[] jar = (byte[]) call(factory, "createForProjects", new ArrayList<Object>(Arrays.asList(project)), false);

        List<String> entries = new ArrayList<String>();
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(jar));
        for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
            entries.add(e.getName());
        }
        assertTrue(entries.toString(), entries.toString().contains("Billing"));
        assertTrue(entries.toString(), entries.toString().contains("rates"));
    }
}
