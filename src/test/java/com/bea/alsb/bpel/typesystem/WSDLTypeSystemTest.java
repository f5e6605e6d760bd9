/*
 * Starts an Equinox framework once for the class from the layout the build writes under
 * target/eclipse, then builds a test bundle on the fly from the compiled WSDLTypeSystemScenarios
 * classes and keeps one scenario instance made by that bundle's class loader. Each @Test calls the
 * scenario method of the same name reflectively and rethrows the scenario's own failure. All
 * scenarios share one platform and one temporary workspace, so they must not create projects of
 * the same name.
 */
package com.bea.alsb.bpel.typesystem;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The WSDL type system of the split-join designer in the IDE host, headless: the platform and the project's
 * plug-ins as the build lays them out in target/eclipse, with a test bundle holding WSDLTypeSystemScenarios,
 * whose scenarios run in the platform's workspace.
 */
public class WSDLTypeSystemTest {
    private static Object scenarios;

    @BeforeClass
    public static void startPlatform() throws Exception {
        // The framework keeps its state in the configuration area, so the build's config.ini is
        // copied into a fresh temporary folder and target/eclipse stays as the build wrote it.
        Path ini = Paths.get("target", "eclipse", "configuration", "config.ini");
        assertTrue("the build writes " + ini, Files.isRegularFile(ini));
        Path configuration = Files.createTempDirectory("ide-configuration");
        Files.copy(ini, configuration.resolve("config.ini"));
        Path workspace = Files.createTempDirectory("ide-workspace");
        // the core plug-in's in-process kernel reads the install folders of the bus and of the server
        for (String folder : new String[] {"weblogic.home", "osb.home"}) {
            // A value already set, for example on the command line, is kept; only a missing one
            // gets an empty temporary folder.
            if (System.getProperty(folder) == null) {
                System.setProperty(folder, Files.createTempDirectory(folder).toString());
            }
        }
        Map<String, String> properties = new HashMap<String, String>();
        // No application is launched, the framework keeps running after startup, and its
        // properties are kept apart from the JVM's system properties.
        properties.put("eclipse.ignoreApp", "true");
        properties.put("osgi.noShutdown", "true");
        properties.put("osgi.framework.useSystemProperties", "false");
        EclipseStarter.setInitialProperties(properties);
        // startup returns the system bundle's context, which installs the test bundle below.
        BundleContext context = EclipseStarter.startup(new String[] {"-configuration", configuration.toString(), "-data",
                workspace.toString()}, null);

        Path bundle = Files.createTempDirectory("wsdl-typesystem-test-bundle");
        Path target = bundle.resolve("com/bea/alsb/bpel/typesystem");
        Files.createDirectories(target);
        // The name prefix also matches WSDLTypeSystemScenarios$... class files, so nested and
        // lambda classes go into the bundle with the outer class.
        try (Stream<Path> files = Files.list(Paths.get("target", "test-classes", "com", "bea", "alsb", "bpel", "typesystem"))) {
            for (Path c : (Iterable<Path>) files.filter(f -> f.getFileName().toString().startsWith("WSDLTypeSystemScenarios"))::iterator) {
                Files.copy(c, target.resolve(c.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.createDirectories(bundle.resolve("META-INF"));
        // The line starting with a space continues Require-Bundle, as the manifest format
        // requires; the listed bundles are the ones whose packages the scenario code uses.
        Files.write(bundle.resolve("META-INF/MANIFEST.MF"), ("Manifest-Version: 1.0\n"
                + "Bundle-ManifestVersion: 2\n"
                + "Bundle-SymbolicName: wsdl.typesystem.test\n"
                + "Bundle-Version: 1.0.0\n"
                + "Require-Bundle: org.eclipse.core.runtime, org.eclipse.core.resources, com.bea.alsb.bpel.typesystem.core,\n"
                + " com.bea.wli.ide, com.bea.alsb.bpel.xpath10.ui\n")
                .getBytes("UTF-8"));
        // The "reference:" prefix makes the framework use the folder in place instead of copying
        // it.
        Bundle test = context.installBundle("reference:" + bundle.toUri());
        test.start();
        // Loaded through the bundle, this class is not the WSDLTypeSystemScenarios on the test
        // classpath, so the instance is held as Object and its methods are called reflectively; a
        // cast would fail.
        scenarios = test.loadClass(WSDLTypeSystemScenarios.class.getName()).getConstructor().newInstance();
    }

    @AfterClass
    public static void stopPlatform() throws Exception {
        EclipseStarter.shutdown();
    }

    /**
     * getMethod finds only public methods, and the scenarios take no arguments. The
     * InvocationTargetException is unwrapped, so JUnit reports the scenario's AssertionError or
     * exception itself.
     */
    private static void run(String scenario) throws Throwable {
        try {
            scenarios.getClass().getMethod(scenario).invoke(scenarios);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Test
    public void resolvesTheProjectsWsdl() throws Throwable {
        run("resolvesTheProjectsWsdl");
    }

    @Test
    public void followsAChangedFile() throws Throwable {
        run("followsAChangedFile");
    }

    @Test
    public void findsTheXPathCompiler() throws Throwable {
        run("findsTheXPathCompiler");
    }
}
