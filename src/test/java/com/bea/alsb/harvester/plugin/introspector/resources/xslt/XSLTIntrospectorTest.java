/*
 * Writes stylesheets into a fresh temporary folder for each test and introspects them with the
 * introspector MetadataManager picks for the file's URI. The tests check that the XSLT
 * introspector is chosen, that imports and includes become related artifacts of the same asset
 * type, and that manifest entries keep their relative paths. They also check that a stylesheet
 * reached twice, or two files with the same content, yield one artifact object, and that an import
 * of an absent file fails. setUp initializes MetadataManager again before every test, with the OSB
 * reader and a new work folder.
 */
package com.bea.alsb.harvester.plugin.introspector.resources.xslt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.oracle.oer.integration.harvester.HarvesterSettings;
import com.oracle.oer.sync.framework.MetadataIntrospectionException;
import com.oracle.oer.sync.framework.MetadataIntrospector;
import com.oracle.oer.sync.framework.MetadataManager;
import com.oracle.oer.sync.framework.impl.MetadataIntrospectorBase;
import com.oracle.oer.sync.model.ArtifactEntity;
import com.oracle.oer.sync.model.Entity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The XSLT introspector of the harvester: a stylesheet's imports and includes are its sub artifacts. */
public class XSLTIntrospectorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dir;

    @Before
    public void setUp() throws Exception {
        // The stylesheets go in "xsl"; the harvester's work dir is the separate "work" folder.
        dir = tmp.newFolder("xsl");
        HarvesterSettings settings = HarvesterSettings.Factory.newInstance();
        settings.addNewIntrospection().setReader("com.bea.alsb.harvester.plugin.reader.OSBReader");
        settings.setWorkDir(tmp.newFolder("work").getPath());
        MetadataManager.init(settings);
    }

    /**
     * Wraps body in an XSLT 1.0 stylesheet element and writes it as UTF-8 at path under dir,
     * creating parent folders; "lib/common.xsl", for example, lands in dir/lib.
     */
    private File write(String path, String body) throws Exception {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), ("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
            + body + "</xsl:stylesheet>").getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private ArtifactEntity introspect(File f) throws Exception {
        MetadataIntrospector introspector = MetadataManager.getInstance().getMetadataIntrospector(f.toURI());
        // The introspector's type is checked before the cast, so a wrong choice fails here and not
        // later as a ClassCastException or a content mismatch.
        assertTrue(introspector instanceof XSLTIntrospector);
        return (ArtifactEntity) introspector.introspect(f.toURI());
    }

    @Test
    public void importsAndIncludesAreSubArtifacts() throws Exception {
        // main imports lib/common.xsl and includes parts.xsl, and parts.xsl includes
        // lib/common.xsl too, so common.xsl is reached both directly and through parts.
        File main = write("main.xsl", "<xsl:import href=\"lib/common.xsl\"/><xsl:include href=\"parts.xsl\"/>"
            + "<xsl:template match=\"/\"><out/></xsl:template>");
        write("lib/common.xsl", "<xsl:template name=\"c\"/>");
        write("parts.xsl", "<xsl:include href=\"lib/common.xsl\"/>");

        ArtifactEntity artifact = introspect(main);

        assertEquals("main.xsl", artifact.getName());
        List<String> related = new ArrayList<String>();
        for (Entity e : artifact.getRelatedEntities(MetadataIntrospectorBase.REL_ARTIFACT_TO_ARTIFACT)) {
            related.add(e.getName());
            // Every related entity must have the same asset type as the stylesheet that refers to
            // it.
            assertEquals(artifact.getAssetType(), e.getAssetType());
        }
        // Two, not three: the common.xsl reached through parts is not listed again under main.
        assertEquals(2, related.size());
        assertTrue(related.contains("common.xsl") && related.contains("parts.xsl"));
        List<String> paths = new ArrayList<String>();
        for (ArtifactEntity.ManifestEntry m : artifact.getManifestEntries()) {
            paths.add(m.getRelativePath());
        }
        // The manifest paths keep the folder (lib/common.xsl), while the related entities' names
        // keep only the file name.
        assertTrue(paths.contains("lib/common.xsl") && paths.contains("parts.xsl"));

        // the stylesheet both include is one artifact
        ArtifactEntity parts = (ArtifactEntity) artifact.getRelatedEntities(MetadataIntrospectorBase.REL_ARTIFACT_TO_ARTIFACT)
            .get(related.indexOf("parts.xsl"));
        // related was filled in the same order that getRelatedEntities returns, so indexOf gives
        // each name's position in that list; assertSame requires the one object for common.xsl on
        // both paths.
        assertSame(artifact.getRelatedEntities(MetadataIntrospectorBase.REL_ARTIFACT_TO_ARTIFACT).get(related.indexOf("common.xsl")),
            parts.getRelatedEntity(MetadataIntrospectorBase.REL_ARTIFACT_TO_ARTIFACT));
    }

    @Test
    public void sameContentIsOneArtifact() throws Exception {
        String body = "<xsl:template match=\"/\"><same/></xsl:template>";
        ArtifactEntity a = introspect(write("a.xsl", body));
        ArtifactEntity b = introspect(write("copy/b.xsl", body));
        // b.xsl sits in another folder but has the same text as a.xsl, and the second
        // introspection must return the very artifact object made for a.
        assertSame(a, b);
    }

    @Test
    public void missingImportFails() throws Exception {
        File main = write("broken.xsl", "<xsl:import href=\"missing.xsl\"/>");
        try {
            introspect(main);
            fail("a stylesheet importing a missing one was read");
        } catch (MetadataIntrospectionException e) {
            // The message must name the href that could not be read.
            assertTrue(e.getMessage(), e.getMessage().contains("missing.xsl"));
        }
    }
}
