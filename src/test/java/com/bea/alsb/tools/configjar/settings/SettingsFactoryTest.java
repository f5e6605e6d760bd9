/*
 * Builds a small source tree under a temporary folder, wraps a given source body and jar section
 * in a settings document, and runs SettingsFactory against the folder to get Settings. The tests
 * check how files become resource refs, with the type taken from the extension and the project and
 * folders from the path. They also check how include and exclude patterns filter those refs, how
 * each jar picks resources or projects, and what happens with invalid names and duplicate resource
 * names.
 */
package com.bea.alsb.tools.configjar.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.alsb.tools.configjar.ConfigJarException;
import com.bea.alsb.tools.configjar.config.ConfigjarSettingsDocument;
import com.bea.wli.config.Ref;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The settings rules: which files of the source tree become which resources, and which go in a jar. */
public class SettingsFactoryTest {

    /**
     * Fresh folder for each test; every relative path in the settings resolves against its root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates parent folders as needed; the content is a fixed tiny XML element since only the
     * paths matter here.
     */
    private void file(String path) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), "<x/>".getBytes("UTF-8"));
    }

    /**
     * Splices the source body and the jar elements into one document in the settings namespace,
     * validates it, and passes the folder root as the base for dir and jar paths.
     */
    private Settings settings(String source, String jars) throws Exception {
        ConfigjarSettingsDocument doc = ConfigjarSettingsDocument.Factory.parse(
            "<configjarSettings xmlns='http://www.bea.com/alsb/tools/configjar/config'><source>" + source
            + "</source>" + jars + "</configjarSettings>");
        assertTrue(doc.validate());
        return new SettingsFactory(doc, tmp.getRoot()).createSettings();
    }

    /**
     * A set, so comparisons ignore order.
     */
    private static Set<Ref> refs(Ref... refs) {
        return new HashSet<Ref>(Arrays.asList(refs));
    }

    @Test
    public void filesetIncludesAndExcludesByPattern() throws Exception {
        file("src/P/a/x.xsd");
        file("src/P/a/y.wsdl");
        file("src/P/b/z.xsd");
        file("src/P/b/deep/w.xsd");
        file("src/P/notes.txt");
        Settings settings = settings("<project dir='src/P'/>"
            + "<fileset><include name='P/**/*.xsd'/><include name='**/*.wsdl'/><exclude name='P/b/**'/></fileset>", "");
        assertEquals(refs(Ref.makeRef("XMLSchema", "P", "a", "x"), Ref.makeRef("WSDL", "P", "a", "y")),
            settings.getSource().getFiles().keySet());
        // The map's value is the canonical source file, so the expected file is made canonical
        // too.
        assertEquals(new File(tmp.getRoot(), "src/P/a/y.wsdl").getCanonicalFile(),
            settings.getSource().getFiles().get(Ref.makeRef("WSDL", "P", "a", "y")));
    }

    @Test
    public void resourceLevelJarTakesTheResourcesItsPatternsMatch() throws Exception {
        file("src/P/a/x.xsd");
        file("src/P/a/y.wsdl");
        file("src/Q/z.xq");
        // Two projects; the first jar selects resources by pattern, the second names whole
        // projects.
        Settings settings = settings("<project dir='src/P'/><project dir='src/Q'/>",
            "<configjar jar='out/r.jar'><resourceLevel><resources><include name='**/*.xsd'/>"
            + "<include name='Q/*'/></resources></resourceLevel></configjar>"
            + "<configjar jar='out/p.jar'><projectLevel includeSystem='true'><project>Q</project>"
            + "<project>System</project></projectLevel></configjar>");
        ConfigJar resources = settings.getConfigJars().get(0);
        // The jar path resolves against the folder root to an absolute file.
        assertEquals(new File(tmp.getRoot(), "out/r.jar").getAbsoluteFile(), resources.getJar());
        assertEquals(refs(Ref.makeRef("XMLSchema", "P", "a", "x"), Ref.makeRef("Xquery", "Q", "z")), resources.getResources());
        // The document gives no includeDependencies here, so true is what the factory returns when
        // the attribute is absent.
        assertTrue(resources.getIncludeDependencies());
        ConfigJar projects = settings.getConfigJars().get(1);
        // Of the two listed projects only Q comes back in the project set, while includeSystem is
        // reported separately.
        assertEquals(new HashSet<String>(Arrays.asList("Q")), projects.getProjects());
        assertTrue(projects.getIncludeSystem());
    }

    @Test
    public void projectDirectoryWithAnInvalidNameIsRejected() throws Exception {
        file("src/Bad|Name/x.xsd");
        try {
            // The project directory's name contains '|', so the whole settings are refused with
            // the message below.
            settings("<project dir='src/Bad|Name'/>", "");
            fail();
        } catch (ConfigJarException expected) {
            assertEquals("Settings source dir src/Bad|Name is an invalid project", expected.getMessage());
        }
    }

    @Test
    public void folderWithAnInvalidNameIsSkipped() throws Exception {
        file("src/P/ok/x.xsd");
        // The folder whose name contains ':' is skipped along with its file, while the project and
        // its valid folder are kept.
        file("src/P/not:ok/y.xsd");
        assertEquals(refs(Ref.makeRef("XMLSchema", "P", "ok", "x")),
            settings("<project dir='src/P'/>", "").getSource().getFiles().keySet());
    }

    @Test
    public void duplicateResourcesAreAllLeftOut() throws Exception {
        file("src/P/t/x.xsl");
        // x.xsl and x.xslt both map to the XSLT ref P/t/x, so neither is kept. y.xsl has no twin
        // and stays.
        file("src/P/t/x.xslt");
        file("src/P/t/y.xsl");
        assertEquals(refs(Ref.makeRef("XSLT", "P", "t", "y")),
            settings("<project dir='src/P'/>", "").getSource().getFiles().keySet());
    }
}
