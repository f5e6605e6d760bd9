/*
 * Each test builds a HarvesterTask in code with HarvesterSupport.task, gives it exactly one faulty
 * piece of configuration, and checks the BuildException message, mostly against HarvesterText
 * constants. Before each test, setUp sets the home properties and creates an empty config.jar in a
 * fresh temporary folder. fails turns a normal return from execute into a test failure and returns
 * the message otherwise.
 */
package com.bea.alsb.harvester.ant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.harvester.HarvesterText;
import com.flashline.crypto.StringEncrypter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.tools.ant.BuildException;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The errors the ant task reports before it harvests anything. */
public class HarvesterTaskErrorsTest {

    /**
     * As a plain rule, this gives each test a new temporary folder, so file names can repeat
     * between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File jar;

    @Before
    public void setUp() throws Exception {
        HarvesterSupport.setHomes(tmp.getRoot());
        jar = tmp.newFile("config.jar");
    }

    private static String fails(HarvesterTask task) {
        try {
            task.execute();
        } catch (BuildException e) {
            return e.getMessage();
        }
        // fail throws AssertionError, so the null return is never reached.
        fail("the task ran");
        return null;
    }

    private RemoteQueryComponent remoteQuery(HarvesterTask task, String password) {
        RemoteQueryComponent query = new RemoteQueryComponent();
        query.setProject(task.getProject());
        query.setUri("t3://localhost:7001");
        query.setUsername("weblogic");
        // The password is used exactly as given, so callers decide whether it is encrypted.
        query.setPassword(password);
        return query;
    }

    @Test
    public void aFileQueryAndARemoteQueryAreRejected() throws Exception {
        HarvesterTask task = HarvesterSupport.task();
        task.setHarvesterSettings(HarvesterSupport.settings(tmp.newFile("settings.xml"), tmp.newFolder("repository"), null).getPath());
        task.addFileQuery(HarvesterSupport.fileQuery(task, jar));
        task.addRemoteQuery(remoteQuery(task, new StringEncrypter().encrypt("welcome1")));

        // The settings are valid here, so having both kinds of query is the only fault.
        assertEquals(HarvesterText.ERROR_ANT_SINGLE_QUERY.toString(), fails(task));
    }

    @Test
    public void aSecondFileQueryIsRejected() throws Exception {
        HarvesterTask task = HarvesterSupport.task();
        task.addFileQuery(HarvesterSupport.fileQuery(task, jar));
        try {
            // The second file query is refused when it is added, before execute runs.
            task.addFileQuery(HarvesterSupport.fileQuery(task, jar));
            fail("two file queries were taken");
        } catch (BuildException e) {
            assertEquals(HarvesterText.ERROR_ANT_SINGLE_FILE_QUERY.toString(), e.getMessage());
        }
    }

    @Test
    public void aMissingSettingsFileIsReported() throws Exception {
        HarvesterTask task = HarvesterSupport.task();
        File missing = new File(tmp.getRoot(), "missing-settings.xml");
        task.setHarvesterSettings(missing.getPath());
        task.addFileQuery(HarvesterSupport.fileQuery(task, jar));

        String message = fails(task);
        // The message is checked only by its prefix and the file name.
        assertTrue(message, message.startsWith("Cannot load the harvester settings: ") && message.contains("missing-settings.xml"));
    }

    @Test
    public void aPasswordThatIsNotEncryptedIsRejected() throws Exception {
        File settings = HarvesterSupport.settings(tmp.newFile("settings.xml"), tmp.newFolder("repository"), null);
        // The pattern matches any content of the password element and swaps the encrypted value
        // for plain text.
        String xml = new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8)
            .replaceAll("<password>[^<]*</password>", "<password>secret</password>");
        Files.write(settings.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        HarvesterTask task = HarvesterSupport.task();
        task.setHarvesterSettings(settings.getPath());
        task.addFileQuery(HarvesterSupport.fileQuery(task, jar));
        assertEquals(HarvesterText.ERROR_ANT_PASSWORD_NOT_ENCRYPTED.toString(), fails(task));

        // the same for the password of a remote query given in the build file
        task = HarvesterSupport.task();
        // New names are used because TemporaryFolder refuses to create a file or folder that
        // already exists.
        task.setHarvesterSettings(HarvesterSupport.settings(tmp.newFile("good.xml"), tmp.newFolder("repository2"), null).getPath());
        // Here the settings are valid and the plain password sits on the remote query instead.
        task.addRemoteQuery(remoteQuery(task, "welcome1"));
        assertEquals(HarvesterText.ERROR_ANT_PASSWORD_NOT_ENCRYPTED.toString(), fails(task));
    }

    @Test
    public void aRemoteQueryWithoutCredentialsInTheSettingsIsReported() throws Exception {
        File settings = HarvesterSupport.settings(tmp.newFile("settings.xml"), tmp.newFolder("repository"), null);
        // The inserted query has a URI but no username, and the build gives the task no query of
        // its own.
        String xml = new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8)
            .replace("</repository>", "</repository><query><remoteQuery><uri>t3://localhost:7001</uri></remoteQuery></query>");
        Files.write(settings.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        HarvesterTask task = HarvesterSupport.task();
        task.setHarvesterSettings(settings.getPath());
        assertEquals(HarvesterText.ERROR_ANT_NO_USERNAME.toString(), fails(task));
    }

    @Test
    public void aFileQueryNamingNoFileIsRejected() throws Exception {
        HarvesterTask task = HarvesterSupport.task();
        task.setHarvesterSettings(HarvesterSupport.settings(tmp.newFile("settings.xml"), tmp.newFolder("repository"), null).getPath());
        task.addFileQuery(HarvesterSupport.fileQuery(task, new File(tmp.getRoot(), "nothing.jar")));
        // This message is compared as literal text rather than through a HarvesterText constant.
        assertEquals("The configured file does not exist.", fails(task));
    }
}
