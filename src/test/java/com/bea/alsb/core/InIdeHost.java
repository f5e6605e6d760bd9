package com.bea.alsb.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.wiring.BundleWiring;

/**
 * Runs a test class inside the IDE host, headless: the Eclipse platform and the project's plug-ins
 * as the build lays them out in target/eclipse (or the installation the system property
 * "ide.home" names) are started in this process with a fresh workspace, and the test class is
 * loaded so that it sees the classes of the project's core plug-ins (com.bea.alsb.core with the
 * kernel, the type systems, the XQuery tooling) as those plug-ins see them. JUnit itself is
 * shared with the caller. One platform per JVM (each test class runs in a JVM of its own).
 */
public class InIdeHost extends Runner {

    /**
     * Contributions of the test to the plug-ins' extension points: a bundle made of the plugin.xml (a
     * resource of the test class path) and the given classes of the test is installed before the
     * project's plug-ins start.
     */
    @java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
    @java.lang.annotation.Target(java.lang.annotation.ElementType.TYPE)
    public @interface Contributions {
        String pluginXml();

        Class<?>[] classes();
    }

    /** The bundles whose class loaders the test class sees, tried in this order. */
    private static final String[] BUNDLES = {"com.bea.alsb.core", "com.bea.alsb.ide.typesystem.core",
        "com.bea.alsb.ui.resources.xquery", "com.bea.wli.ide", "com.bea.alsb.server.core", "com.bea.alsb.debug.core",
        "stubs.ide", "com.bea.alsb.ui.common", "com.bea.alsb.process.messageflow.core"};

    /** Where the test classes are: the classes found there are defined again in the bundles' view. */
    private static final String TESTS = InIdeHost.class.getProtectionDomain().getCodeSource().getLocation().toString();

    private static BundleContext context;

    private static Path workspace;

    private final Runner delegate;

    public InIdeHost(Class<?> testClass) throws Exception {
        Contributions contributions = testClass.getAnnotation(Contributions.class);
        if (contributions != null) {
            install(contributions);
        }
        delegate = new BlockJUnit4ClassRunner(load(testClass.getName()));
    }

    /** The workspace folder of the platform started for the test. */
    public static Path getWorkspace() {
        return workspace;
    }

    private static synchronized BundleContext start() throws Exception {
        if (context == null) {
            Path home = Paths.get(System.getProperty("ide.home", Paths.get("target", "eclipse").toString()));
            Path ini = home.resolve("configuration").resolve("config.ini");
            if (!Files.isRegularFile(ini)) {
                throw new IllegalStateException("the build writes " + ini);
            }
            Path configuration = Files.createTempDirectory("ide-configuration");
            Files.copy(ini, configuration.resolve("config.ini"));
            workspace = Files.createTempDirectory("ide-workspace");
            // the in-process kernel reads the install folders of the bus and of the server
            for (String folder : new String[] {"weblogic.home", "osb.home"}) {
                if (System.getProperty(folder) == null) {
                    System.setProperty(folder, Files.createTempDirectory(folder).toString());
                }
            }
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("eclipse.ignoreApp", "true");
            properties.put("osgi.noShutdown", "true");
            properties.put("osgi.framework.useSystemProperties", "false");
            EclipseStarter.setInitialProperties(properties);
            context = EclipseStarter.startup(new String[] {"-configuration", configuration.toString(), "-data",
                workspace.toString()}, null);
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    try {
                        EclipseStarter.shutdown();
                    } catch (Exception e) {
                        // the JVM ends anyway
                    }
                }
            });
        }
        return context;
    }

    /** Installs (and resolves) the bundle of the test's contributions, requiring the core plug-in. */
    private static void install(Contributions contributions) throws Exception {
        BundleContext ctx = start();
        ClassLoader caller = InIdeHost.class.getClassLoader();
        java.util.jar.Manifest mf = new java.util.jar.Manifest();
        java.util.jar.Attributes a = mf.getMainAttributes();
        a.put(java.util.jar.Attributes.Name.MANIFEST_VERSION, "1.0");
        a.putValue("Bundle-ManifestVersion", "2");
        a.putValue("Bundle-SymbolicName", "test.contributions;singleton:=true");
        a.putValue("Bundle-Version", "1.0.0");
        a.putValue("Require-Bundle", "org.eclipse.core.runtime,com.bea.alsb.core");
        Path jar = Files.createTempFile("contributions", ".jar");
        java.util.jar.JarOutputStream out = new java.util.jar.JarOutputStream(Files.newOutputStream(jar), mf);
        out.putNextEntry(new java.util.jar.JarEntry("plugin.xml"));
        out.write(caller.getResourceAsStream(contributions.pluginXml()).readAllBytes());
        for (Class<?> c : contributions.classes()) {
            String name = c.getName().replace('.', '/') + ".class";
            Path dir = Paths.get(caller.getResource(name).toURI()).getParent();
            try (java.util.stream.Stream<Path> files = Files.list(dir)) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    String n = f.getFileName().toString();
                    if (n.equals(c.getSimpleName() + ".class") || n.startsWith(c.getSimpleName() + "$")) {
                        out.putNextEntry(new java.util.jar.JarEntry(name.substring(0, name.lastIndexOf('/') + 1) + n));
                        out.write(Files.readAllBytes(f));
                    }
                }
            }
        }
        out.close();
        ctx.installBundle(jar.toUri().toString()).start(Bundle.START_TRANSIENT);
    }

    private static ClassLoader[] bundleLoaders() throws Exception {
        BundleContext ctx = start();
        ClassLoader[] loaders = new ClassLoader[BUNDLES.length];
        for (int i = 0; i < BUNDLES.length; i++) {
            for (Bundle b : ctx.getBundles()) {
                if (BUNDLES[i].equals(b.getSymbolicName())) {
                    b.start(Bundle.START_TRANSIENT);
                    loaders[i] = b.adapt(BundleWiring.class).getClassLoader();
                }
            }
            if (loaders[i] == null) {
                throw new IllegalStateException("no bundle " + BUNDLES[i]);
            }
        }
        return loaders;
    }

    private static Class<?> load(String name) throws Exception {
        final ClassLoader[] bundles = bundleLoaders();
        // The kernel names its URL handler packages for the JDK, which loads them from the class path: here that is
        // the test's class path, whose copy of the kernel is not the one the plug-in started. Without them, the
        // framework hands servicebus: URLs to the handler the core plug-in registers, as in the workbench.
        String pkgs = System.getProperty("java.protocol.handler.pkgs", "");
        System.setProperty("java.protocol.handler.pkgs", pkgs.replace("com.bea.wli.sb.resources.url", "")
            .replace("com.bea.wli.sb.resources.jca.upgrade.url", "").replaceAll("\\|+", "|").replaceAll("^\\||\\|$", ""));
        final ClassLoader caller = InIdeHost.class.getClassLoader();
        ClassLoader loader = new ClassLoader(null) {
            private final Map<String, Class<?>> defined = new HashMap<String, Class<?>>();

            protected synchronized Class<?> loadClass(String n, boolean resolve) throws ClassNotFoundException {
                if (n.startsWith("org.junit.") || n.startsWith("junit.") || n.startsWith("org.hamcrest.")) {
                    return caller.loadClass(n);
                }
                Class<?> c = defined.get(n);
                if (c != null) {
                    return c;
                }
                InputStream in = caller.getResourceAsStream(n.replace('.', '/') + ".class");
                if (in != null && caller.getResource(n.replace('.', '/') + ".class").toString().startsWith(TESTS)) {
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buf = new byte[8192];
                        for (int r = in.read(buf); r > 0; r = in.read(buf)) {
                            out.write(buf, 0, r);
                        }
                        in.close();
                        byte[] bytes = out.toByteArray();
                        c = defineClass(n, bytes, 0, bytes.length);
                        defined.put(n, c);
                        return c;
                    } catch (java.io.IOException e) {
                        throw new ClassNotFoundException(n, e);
                    }
                }
                for (ClassLoader b : bundles) {
                    try {
                        return b.loadClass(n);
                    } catch (ClassNotFoundException e) {
                        // the next bundle
                    }
                }
                throw new ClassNotFoundException(n);
            }

            public java.net.URL getResource(String n) {
                for (ClassLoader b : bundles) {
                    java.net.URL u = b.getResource(n);
                    if (u != null) {
                        return u;
                    }
                }
                return caller.getResource(n);
            }
        };
        return loader.loadClass(name);
    }

    public Description getDescription() {
        return delegate.getDescription();
    }

    public void run(RunNotifier notifier) {
        delegate.run(notifier);
    }
}
