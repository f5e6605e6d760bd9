/*
 * Loads a test build file through Ant's Project API, with the settings path passed in as a user
 * property, runs one of its targets and checks the result. A good run writes jars that import into
 * the kernel. A failure either throws a BuildException with the tool's own message or, in the
 * keep-going target, sets a property to true while the build carries on.
 */
package com.bea.alsb.tools.configjar.ant;

import static com.bea.alsb.tools.configjar.ConfigJarSupport.importInto;
import static com.bea.alsb.tools.configjar.ConfigJarSupport.ref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.tools.configjar.ConfigJarSupport;
import com.bea.alsb.tools.configjar.container.OSBInstance;
import com.bea.wli.config.mbeans.ConfigMBean;

import java.io.File;
import java.nio.file.Paths;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The tool as an ant task, in a build file run through ant's Project API. */
public class ConfigJarTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Project project(File settings) throws Exception {
        Project p = new Project();
        // Set as a user property before init and configureProject so the build file sees it while
        // it is parsed, and the file's own property definitions cannot override it.
        p.setUserProperty("settings", settings.getPath());
        p.init();
        ProjectHelper.configureProject(p,
            Paths.get(getClass().getResource("/com/bea/alsb/tools/configjar/ant/build.xml").toURI()).toFile());
        return p;
    }

    @Test
    public void buildWritesTheJarsOfTheSettings() throws Exception {
        // The homes go in before the target runs, because the tool starts the kernel in this JVM.
        ConfigJarSupport.setHomes(tmp.getRoot());
        File settings = ConfigJarSupport.sampleWithSettings(tmp.getRoot());
        project(settings).executeTarget("configjar");

        ConfigMBean mbean = importInto("ant", new File(tmp.getRoot(), "out/projects.jar"));
        try {
            assertTrue(mbean.exists(ref("WSDL", "Orders/wsdl/OrderService")));
            assertEquals(ConfigJarSupport.refs(ref("XMLSchema", "Orders/schemas/order")),
                mbean.getDependencies(ref("WSDL", "Orders/wsdl/OrderService")));
        } finally {
            OSBInstance.discardSession("ant");
        }
        assertTrue(new File(tmp.getRoot(), "out/resources.jar").isFile());
    }

    @Test
    public void failureFailsTheBuildWithTheToolsMessage() throws Exception {
        try {
            project(new File(tmp.getRoot(), "missing.xml")).executeTarget("configjar");
            fail();
        } catch (BuildException expected) {
            // The exception's message is exactly the tool's error text, with nothing added by the
            // task.
            assertEquals("Exec: the settings file is not a file", expected.getMessage());
        }
    }

    @Test
    public void failureSetsTheErrorPropertyAndTheBuildGoesOn() throws Exception {
        Project p = project(new File(tmp.getRoot(), "missing.xml"));
        // Checked as unset first, so the true value afterwards can only come from the failed run.
        assertNull(p.getProperty("configjar.failed"));
        p.executeTarget("configjar-keep-going");
        assertEquals("true", p.getProperty("configjar.failed"));
    }
}
