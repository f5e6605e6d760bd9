/*
 * Runs the ConfigJar main class in a child JVM and checks its standard output, standard error and
 * exit status. Help or an unknown option gives the usage, and the run ends with status 1 and an
 * error when the settings file is missing, fails validation, does not parse, or osb.home is unset.
 */
package com.bea.alsb.tools.configjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The command line's answers: usage, and the error and exit status of a run that cannot go on. */
public class ConfigJarMainTest {

    /**
     * Built with the platform line separator so that the exact comparison with the captured output
     * holds on any OS.
     */
    private static final String USAGE = "Usage:" + System.lineSeparator()
        + "    -settingsfile <settings.xml> [-help -debug]" + System.lineSeparator();

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The output, the error output and the exit status of a run of the tool in a JVM of its own. */
    private static final class Run {
        String out;
        String err;
        int status;
    }

    /**
     * JVM options go before -cp and the main class so that the child takes them as its own
     * settings and not as tool arguments. The child gets the test's class path and java
     * executable, and runs in the temporary folder, so relative settings paths resolve there.
     */
    private Run run(List<String> options, String... args) throws Exception {
        List<String> command = new ArrayList<String>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        command.add("--add-exports");
        command.add("java.base/sun.security.action=ALL-UNNAMED");
        command.addAll(options);
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(ConfigJar.class.getName());
        command.addAll(Arrays.asList(args));
        // Output goes to files and not pipes, so a child that writes a lot cannot block on a full
        // pipe while waitFor waits; the files are read only after it exits.
        File out = tmp.newFile();
        File err = tmp.newFile();
        Process p = new ProcessBuilder(command).directory(tmp.getRoot())
            .redirectOutput(out).redirectError(err).start();
        Run run = new Run();
        run.status = p.waitFor();
        run.out = new String(Files.readAllBytes(out.toPath()));
        run.err = new String(Files.readAllBytes(err.toPath()));
        return run;
    }

    private File file(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    private static List<String> options(String... options) {
        return Arrays.asList(options);
    }

    @Test
    public void helpAndAnUnknownOptionPrintTheUsage() throws Exception {
        // An unknown option such as -verbose answers the same as -help: the usage on standard
        // output and status 0.
        for (String option : new String[] {"-help", "-verbose"}) {
            Run run = run(options(), option);
            assertEquals(USAGE, run.out);
            assertEquals(0, run.status);
        }
        // -settingsfile with no value also yields the usage; its status is not checked here.
        assertEquals(USAGE, run(options(), "-settingsfile").out);
    }

    @Test
    public void missingSettingsFileFails() throws Exception {
        Run run = run(options(), "-settingsfile", "missing.xml");
        assertTrue(run.err, run.err.contains("Exec: the settings file is not a file"));
        assertEquals(1, run.status);
    }

    @Test
    public void invalidSettingsFileFails() throws Exception {
        // Well-formed but without the source element that missingOsbHomeFails supplies, so it
        // parses and then fails validation. The truncated document after it fails in the parser
        // instead.
        file("invalid.xml", "<configjarSettings xmlns='http://www.bea.com/alsb/tools/configjar/config'>"
            + "<configjar jar='a.jar'><projectLevel/></configjar></configjarSettings>");
        Run run = run(options(), "-settingsfile", "invalid.xml");
        assertTrue(run.err, run.err.contains("Exec: invalid settings file"));
        assertEquals(1, run.status);

        file("broken.xml", "<configjarSettings");
        run = run(options(), "-settingsfile", "broken.xml");
        assertTrue(run.err, run.err.contains("Exec: error parsing the settings file"));
        assertEquals(1, run.status);
    }

    @Test
    public void missingOsbHomeFails() throws Exception {
        file("settings.xml", "<configjarSettings xmlns='http://www.bea.com/alsb/tools/configjar/config'>"
            + "<source/><configjar jar='a.jar'><projectLevel/></configjar></configjarSettings>");
        // Only weblogic.home is given, so the valid settings get past validation and the run stops
        // on the unset osb.home.
        Run run = run(options("-Dweblogic.home=" + tmp.getRoot()), "-settingsfile", "settings.xml");
        assertTrue(run.err, run.err.contains("Missing installation home: the system property osb.home is not set"));
        assertEquals(1, run.status);
    }
}
