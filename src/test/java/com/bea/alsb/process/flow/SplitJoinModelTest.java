/*
 * Starts an OSGi framework from the build's target/eclipse configuration, then builds a test
 * bundle on disk from the compiled SplitJoinModelScenarios classes and a written manifest. It
 * installs and starts that bundle and creates a scenarios instance through the bundle's class
 * loader. Each JUnit test then calls the public no-argument method of the same name on that
 * instance by reflection, so the scenario code links against the plug-in classes the framework
 * resolves rather than the test class path. startPlatform must run before any test, and
 * stopPlatform shuts the framework down after the last one.
 */
package com.bea.alsb.process.flow;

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
 * The split-join design model in the IDE host, headless: the platform and the project's plug-ins as the build
 * lays them out in target/eclipse, with a test bundle holding SplitJoinModelScenarios, whose scenarios run in
 * the workspace of the platform with the plug-ins' classes.
 */
public class SplitJoinModelTest {
    /**
     * Running framework's context, used only to install the test bundle.
     */
    private static BundleContext context;
    /**
     * Loaded through the test bundle's loader, so its class is not the SplitJoinModelScenarios on
     * the test class path; it is held as Object and called reflectively.
     */
    private static Object scenarios;

    @BeforeClass
    public static void startPlatform() throws Exception {
        Path ini = Paths.get("target", "eclipse", "configuration", "config.ini");
        assertTrue("the build writes " + ini, Files.isRegularFile(ini));
        // A fresh configuration area holding a copy of config.ini, so the framework's runtime
        // state goes to a temporary folder and target/eclipse is left as the build wrote it.
        Path configuration = Files.createTempDirectory("ide-configuration");
        Files.copy(ini, configuration.resolve("config.ini"));
        Path workspace = Files.createTempDirectory("ide-workspace");
        // the core plug-in's in-process kernel reads the install folders of the bus and of the server
        for (String folder : new String[] {"weblogic.home", "osb.home"}) {
            // Only set when absent, so a folder given on the command line is kept; otherwise an
            // empty temporary folder is used.
            if (System.getProperty(folder) == null) {
                System.setProperty(folder, Files.createTempDirectory(folder).toString());
            }
        }
        Map<String, String> properties = new HashMap<String, String>();
        // ignoreApp makes startup return without running an application; noShutdown keeps the
        // framework up after it returns; useSystemProperties=false keeps these settings out of
        // System properties.
        properties.put("eclipse.ignoreApp", "true");
        properties.put("osgi.noShutdown", "true");
        properties.put("osgi.framework.useSystemProperties", "false");
        EclipseStarter.setInitialProperties(properties);
        // -data puts the workspace in its own temporary folder.
        context = EclipseStarter.startup(new String[] {"-configuration", configuration.toString(), "-data",
                workspace.toString()}, null);

        // the test bundle: the scenarios' classes and a manifest requiring the plug-ins they use
        Path bundle = Files.createTempDirectory("splitjoin-test-bundle");
        Path classes = Paths.get("target", "test-classes", "com", "bea", "alsb", "process", "flow");
        Path target = bundle.resolve("com/bea/alsb/process/flow");
        Files.createDirectories(target);
        try (Stream<Path> files = Files.list(classes)) {
            // Files.list is not recursive; the prefix match takes SplitJoinModelScenarios.class
            // and its nested classes (Name$1.class and so on), which share that prefix.
            for (Path c : (Iterable<Path>) files.filter(f -> f.getFileName().toString().startsWith("SplitJoinModelScenarios"))::iterator) {
                Files.copy(c, target.resolve(c.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.createDirectories(bundle.resolve("META-INF"));
        // Continuation lines of Require-Bundle start with a space, as manifest syntax requires;
        // these bundles become visible to the scenarios' class loader.
        Files.write(bundle.resolve("META-INF/MANIFEST.MF"), ("Manifest-Version: 1.0\n"
                + "Bundle-ManifestVersion: 2\n"
                + "Bundle-SymbolicName: splitjoin.model.test\n"
                + "Bundle-Version: 1.0.0\n"
                + "Require-Bundle: org.eclipse.core.runtime, org.eclipse.core.resources, org.eclipse.wst.sse.core,\n"
                + " org.eclipse.wst.xml.core, com.bea.alsb.process.core, com.bea.alsb.process.bpel.core,\n"
                + " com.bea.alsb.process.flow.core, com.bea.alsb.process.bpel.ui, com.bea.alsb.bpel.typesystem.core,\n"
                + " com.bea.alsb.core, org.eclipse.jface\n").getBytes("UTF-8"));
        // A reference: location makes the framework use the directory in place instead of copying
        // it.
        Bundle test = context.installBundle("reference:" + bundle.toUri());
        // Starting resolves the Require-Bundle dependencies; if one is missing, this throws and no
        // test runs.
        test.start();
        // Needs a public no-argument constructor on the scenarios class.
        scenarios = test.loadClass(SplitJoinModelScenarios.class.getName()).getConstructor().newInstance();
    }

    @AfterClass
    public static void stopPlatform() throws Exception {
        EclipseStarter.shutdown();
    }

    private static void run(String scenario) throws Throwable {
        try {
            // getMethod finds only public methods, so each scenario must be public and take no
            // arguments.
            scenarios.getClass().getMethod(scenario).invoke(scenarios);
        } catch (InvocationTargetException e) {
            // Unwrapped so JUnit reports the scenario's own assertion failure or exception instead
            // of the reflection wrapper.
            throw e.getCause();
        }
    }

    /**
     * Each test delegates to the scenario method with its own name; a misspelt name fails with
     * NoSuchMethodException.
     */
    @Test
    public void modelIsBuiltFromTheXml() throws Throwable {
        run("modelIsBuiltFromTheXml");
    }

    @Test
    public void editsFollowInTheXml() throws Throwable {
        run("editsFollowInTheXml");
    }

    @Test
    public void placementRules() throws Throwable {
        run("placementRules");
    }

    @Test
    public void modelFollowsAnEditOfTheXml() throws Throwable {
        run("modelFollowsAnEditOfTheXml");
    }

    @Test
    public void canvasListsEachObjectOnce() throws Throwable {
        run("canvasListsEachObjectOnce");
    }

    @Test
    public void createdFromAWsdlOperation() throws Throwable {
        run("createdFromAWsdlOperation");
    }

    @Test
    public void invokeWithoutOperationIsAProblem() throws Throwable {
        run("invokeWithoutOperationIsAProblem");
    }

    @Test
    public void copyFromVariableGetsAProperty() throws Throwable {
        run("copyFromVariableGetsAProperty");
    }

    @Test
    public void replyOfAReceiveWithoutAWsdl() throws Throwable {
        run("replyOfAReceiveWithoutAWsdl");
    }

    @Test
    public void collapsedNodeStaysCollapsedOnAPreferenceChange() throws Throwable {
        run("collapsedNodeStaysCollapsedOnAPreferenceChange");
    }

    @Test
    public void savedAndReadAgain() throws Throwable {
        run("savedAndReadAgain");
    }

    @Test
    public void droppedAtTheStartOfAnIfBranch() throws Throwable {
        run("droppedAtTheStartOfAnIfBranch");
    }

    @Test
    public void eventsDroppedOnAHandlerGroup() throws Throwable {
        run("eventsDroppedOnAHandlerGroup");
    }
}
