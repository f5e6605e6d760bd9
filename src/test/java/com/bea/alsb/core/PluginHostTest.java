/*
 * Starts the Eclipse platform once for the class, using the configuration the build writes.
 * Through the OSGi BundleContext it then checks that the project's plug-ins and the WTP bundles
 * resolve, and that a view class and its actions load through their bundles' class loaders. It
 * also checks that one activator starts and that the project's extension points are in the
 * registry. startPlatform must run before any test, because every test reads the static context it
 * sets, and stopPlatform shuts the platform down after them. Registry and activator classes are
 * reached by reflection on classes loaded from the bundles.
 */
package com.bea.alsb.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The IDE host, headless: the Eclipse platform and the project's plug-ins, as the build lays them out in
 * target/eclipse, started in this process without the workbench application.
 */
public class PluginHostTest {
    /**
     * Set once by startPlatform and read by every test; it stays null until the platform is up.
     */
    private static BundleContext context;

    @BeforeClass
    public static void startPlatform() throws Exception {
        // The install root comes from the ide.home system property and defaults to target/eclipse
        // relative to the working directory; config.ini sits under its configuration folder.
        Path ini = Paths.get(System.getProperty("ide.home", Paths.get("target", "eclipse").toString()), "configuration",
                "config.ini");
        // Fails early, with the expected path as message, when the build has not laid out the
        // platform.
        assertTrue("the build writes " + ini, Files.isRegularFile(ini));
        // config.ini is copied into a fresh temporary configuration folder, so the state the
        // platform keeps in its configuration area goes to a new place on each run.
        Path configuration = Files.createTempDirectory("ide-configuration");
        Files.copy(ini, configuration.resolve("config.ini"));
        // A fresh workspace for each run, passed below as -data.
        Path workspace = Files.createTempDirectory("ide-workspace");
        Map<String, String> properties = new HashMap<String, String>();
        // eclipse.ignoreApp starts the platform without running an application, osgi.noShutdown
        // keeps the framework up after startup returns, and useSystemProperties false keeps these
        // properties apart from the JVM's system properties.
        properties.put("eclipse.ignoreApp", "true");
        properties.put("osgi.noShutdown", "true");
        properties.put("osgi.framework.useSystemProperties", "false");
        // The initial properties only take effect when set before startup.
        EclipseStarter.setInitialProperties(properties);
        // startup returns the system bundle's context, which the tests use to reach every
        // installed bundle.
        context = EclipseStarter.startup(new String[] {"-configuration", configuration.toString(), "-data",
                workspace.toString()}, null);
    }

    @AfterClass
    public static void stopPlatform() throws Exception {
        // Stops the framework and every bundle that startup brought up.
        EclipseStarter.shutdown();
    }

    /**
     * Linear search over all installed bundles by symbolic name; the first match wins, and an
     * AssertionError fails the calling test when nothing matches.
     */
    private static Bundle bundle(String name) {
        for (Bundle b : context.getBundles()) {
            if (name.equals(b.getSymbolicName())) {
                return b;
            }
        }
        throw new AssertionError("no bundle " + name);
    }

    @Test
    public void everyPluginOfTheProjectResolves() throws Exception {
        List<String> unresolved = new ArrayList<String>();
        // Every non-blank line not starting with # names a plug-in directory as its first
        // whitespace-separated token: a line "dir extra" gives the directory dir, relative to the
        // working directory.
        for (String line : Files.readAllLines(Paths.get("src", "build", "bundles.txt"))) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            File manifest = new File(line.trim().split("\\s+")[0], "META-INF/MANIFEST.MF");
            // Bundle-SymbolicName may carry directives after a semicolon, such as singleton:=true,
            // so only the trimmed part before the first semicolon is the name.
            String name = new java.util.jar.Manifest(Files.newInputStream(manifest.toPath())).getMainAttributes()
                    .getValue("Bundle-SymbolicName").split(";")[0].trim();
            Bundle b = bundle(name);
            // A bundle still INSTALLED has not resolved. Starting it makes the framework try to
            // resolve it, a failure ends the test with the BundleException thrown here, and a name
            // reaches the list only when start returns.
            if (b.getState() == Bundle.INSTALLED) {
                b.start(Bundle.START_TRANSIENT | Bundle.START_ACTIVATION_POLICY); // resolves it, or says why not
                unresolved.add(name);
            }
        }
        // An empty list is the pass; otherwise the failure message shows the names.
        assertEquals("plug-ins that do not resolve", new ArrayList<String>(), unresolved);
    }

    @Test
    public void everyWtpBundleResolves() throws Exception {
        List<String> unresolved = new ArrayList<String>();
        for (Bundle b : context.getBundles()) {
            // Only bundles whose symbolic name starts with org.eclipse.wst. count; the state
            // INSTALLED means the framework has not resolved them.
            if (b.getSymbolicName().startsWith("org.eclipse.wst.") && b.getState() == Bundle.INSTALLED) {
                unresolved.add(b.getSymbolicName());
            }
        }
        assertEquals("WTP bundles that do not resolve", new ArrayList<String>(), unresolved);
        // modulecore is also required by name, so the test fails when it is absent, since bundle
        // throws then.
        assertTrue(bundle("org.eclipse.wst.common.modulecore").getState() != Bundle.INSTALLED);
    }

    @Test
    public void referenceViewLoadsWithItsActions() throws Exception {
        // Loaded through the com.bea.alsb.ui bundle, so the load follows that bundle's own imports
        // and required bundles.
        Class<?> view = bundle("com.bea.alsb.ui").loadClass("com.bea.alsb.ui.resources.common.reference.ReferenceView");
        assertEquals("com.bea.alsb.ui.common.AbstractTreeViewerView", view.getSuperclass().getName());
        // ExpandAllAction is loaded through the loader that defined the view's superclass, and
        // Messages in turn through ExpandAllAction's loader, without initialising it.
        Class<?> expand = view.getSuperclass().getClassLoader().loadClass("com.bea.alsb.ui.common.actions.ExpandAllAction");
        // the messages of the view's actions
        assertNotNull(Class.forName("com.bea.alsb.ui.internal.Messages", false, expand.getClassLoader()));
    }

    @Test
    public void activatorStartsAndKnowsItsBundle() throws Exception {
        Bundle common = bundle("com.bea.alsb.ui.common");
        // START_TRANSIENT starts the bundle for this session only and runs its activator; ACTIVE
        // afterwards means the activator's start returned without throwing.
        common.start(Bundle.START_TRANSIENT);
        assertEquals(Bundle.ACTIVE, common.getState());
        // getPluginId is static, hence the null target of invoke.
        Method pluginId = common.loadClass("com.bea.alsb.ui.common.CommonPlugin").getMethod("getPluginId");
        assertEquals("com.bea.alsb.ui.common", pluginId.invoke(null));
    }

    @Test
    public void extensionPointsOfTheProjectAreInTheRegistry() throws Exception {
        // RegistryFactory is loaded from the org.eclipse.equinox.registry bundle and its static
        // getRegistry is called by reflection; getExtensionPoint is then looked up on the registry
        // object's runtime class.
        Object registry = bundle("org.eclipse.equinox.registry").loadClass("org.eclipse.core.runtime.RegistryFactory")
                .getMethod("getRegistry").invoke(null);
        Method point = registry.getClass().getMethod("getExtensionPoint", String.class);
        // Each of these ids must be declared; getExtensionPoint gives null for an unknown id,
        // which fails the assertion with the id as message.
        for (String id : new String[] {"com.bea.alsb.core.transports", "com.bea.alsb.core.stages",
                "com.bea.alsb.core.resources", "com.bea.alsb.core.stages.ui", "com.bea.alsb.debug.core.valueProvider"}) {
            assertNotNull(id, point.invoke(registry, id));
        }
        // Every contribution to valueFactory is collected by its modelID attribute; the two model
        // ids checked below must both be among them, in any order and next to any others.
        Object valueFactories = point.invoke(registry, "com.bea.alsb.debug.core.valueFactory");
        Object[] contributed = (Object[]) valueFactories.getClass().getMethod("getConfigurationElements")
                .invoke(valueFactories);
        List<String> models = new ArrayList<String>();
        for (Object element : contributed) {
            models.add((String) element.getClass().getMethod("getAttribute", String.class).invoke(element, "modelID"));
        }
        assertTrue(models.toString(), models.contains("com.bea.alsb.debug.xml"));
        assertTrue(models.toString(), models.contains("com.bea.alsb.pipeline.debug"));
    }
}
