/*
 * Parses an inline settings document with one project source, a fileset and one resource-level
 * jar, checks that it validates against the compiled schema, and reads each part back through the
 * generated accessors.
 */
package com.bea.alsb.tools.configjar.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A config-jar settings file, read through the tree's generated classes and the compiled schema. */
public class ConfigjarSettingsDocumentTest {

    @Test
    public void parsesSettingsFile() throws Exception {
        ConfigjarSettingsDocument doc = ConfigjarSettingsDocument.Factory.parse(
                "<configjarSettings xmlns='http://www.bea.com/alsb/tools/configjar/config'>"
                + "<source><project dir='projects/Orders'/>"
                + "<fileset><include name='**/*'/><exclude name='**/.settings/**'/></fileset></source>"
                + "<configjar jar='out/resources.jar' overwrite='false'>"
                + "<resourceLevel includeDependencies='false'><resources><include name='Orders/**/*.xsd'/></resources></resourceLevel>"
                + "</configjar>"
                + "</configjarSettings>");

        // Validation runs first, so a document the schema rejects fails here rather than somewhere
        // in the getters below.
        assertTrue(doc.validate());
        ConfigjarSettings settings = doc.getConfigjarSettings();
        assertEquals("projects/Orders", settings.getSource().getProjectArray(0).getDir());
        assertEquals("**/.settings/**", settings.getSource().getFileset().getExcludeArray(0).getName());
        Configjar jar = settings.getConfigjarArray(0);
        // The document sets overwrite to 'false' explicitly, so this checks the parsed literal and
        // not any default.
        assertFalse(jar.getOverwrite());
        // Only the resourceLevel choice is given, so the projectLevel element stays unset.
        assertFalse(jar.isSetProjectLevel());
        // The include pattern is read back exactly as written, project prefix included.
        assertEquals("Orders/**/*.xsd", jar.getResourceLevel().getResources().getIncludeArray(0).getName());
    }
}
