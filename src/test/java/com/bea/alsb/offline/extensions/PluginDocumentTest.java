/*
 * Parses a plugin descriptor holding one stage, one resource and one library, validates it against
 * the compiled schema, and reads each part back through the generated accessors.
 */
package com.bea.alsb.offline.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** An offline extension plugin descriptor, read through the tree's generated classes and the compiled schema. */
public class PluginDocumentTest {

    @Test
    public void parsesPluginDescriptor() throws Exception {
        PluginDocument doc = PluginDocument.Factory.parse(
                "<plugin xmlns='http://www.bea.com/alsb/offline/extensions'>"
                + "<stage class='com.acme.LogStageFactory'/>"
                + "<resource name='Acme' type='AcmeType' extension='acme' class='com.acme.AcmeResourceFactory'/>"
                + "<libraries><library name='lib/acme.jar'/></libraries>"
                + "</plugin>");

        // validate checks the parsed document against the schema, so an element or attribute the
        // schema does not allow fails here.
        assertTrue(doc.validate());
        PluginType plugin = doc.getPlugin();
        assertEquals("com.acme.LogStageFactory", plugin.getStageArray(0).getClass1());
        // The descriptor has no transport element, so that array has size zero rather than being
        // absent.
        assertEquals(0, plugin.sizeOfTransportArray());
        assertEquals("AcmeType", plugin.getResourceArray(0).getType());
        assertEquals("lib/acme.jar", plugin.getLibraries().getLibraryArray(0).getName());
    }
}
