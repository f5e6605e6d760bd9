/*
 * Tests the resource entry helpers for WSDL, schema, XSLT and XQuery text. createEntry reads the
 * text and records each location it references as a dependency, resolved to a Ref through the
 * rewriter's getReference. getWsdl, getSchema and getXslt write the text back, putting getUri's
 * result in place of each resolved location; getXquery does the same for the XQuery text.
 * ResourceOptions can turn off resolution or validation, or let write-back keep the old location
 * when getUri fails. Apart from rewritten locations, the expected output equals the input
 * character for character, comments and spacing included.
 */
package com.bea.wli.sb.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.XqueryEntryDocument;
import com.bea.wli.sb.resources.config.XsltEntryDocument;
import com.bea.wli.sb.resources.schema.SchemaEntryHelper;
import com.bea.wli.sb.resources.url.UriRewriter;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlEntryHelper;
import com.bea.wli.sb.resources.xquery.XqueryEntryHelper;
import com.bea.wli.sb.resources.xslt.XsltEntryHelper;

import java.net.URISyntaxException;

import org.junit.Test;

/**
 * The entry helpers: the references a document's text makes are resolved when its entry is made,
 * and written back, as the locations a rewriter gives, when the entry is turned into text again.
 */
public class EntryHelperTest {

    /** Names resources by their full names, as files under one root. */
    private static final UriRewriter BY_NAME = new UriRewriter() {
        // Example: the XMLSchema ref P/a gives "/root/P/a.xsd"; a ref of any other type gets ".xq"
        // instead.
        public String getUri(Ref ref) {
            return "/root/" + ref.getFullName() + (ref.getTypeId().equals("XMLSchema") ? ".xsd" : ".xq");
        }

        public Ref getReference(String uri) {
            // Resolves only ".xsd" locations: "a.xsd" loses its last four characters and becomes
            // XMLSchema ref P/a; any other location gives null and stays unresolved.
            return uri.endsWith(".xsd") ? Ref.makeRef("XMLSchema", "P", uri.substring(0, uri.length() - 4)) : null;
        }
    };

    /**
     * Throws on every lookup and puts the ref's full name in the exception's input, which the
     * schema test reads back.
     */
    private static final UriRewriter FAILING = new UriRewriter() {
        public String getUri(Ref ref) throws URISyntaxException {
            throw new URISyntaxException(ref.getFullName(), "not in the workspace");
        }

        public Ref getReference(String uri) {
            return null;
        }
    };

    /**
     * The commented-out import names the same location, and the real import has extra spaces; the
     * write-back test expects only the real attribute's value to change.
     */
    private static final String WSDL =
        "<?xml version='1.0'?>\n"
        + "<!-- <xs:import schemaLocation='a.xsd'/> stays as it is in a comment -->\n"
        + "<w:definitions xmlns:w='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:t'>\n"
        + "  <w:types><s:schema xmlns:s='http://www.w3.org/2001/XMLSchema'>\n"
        + "    <s:import   namespace=\"urn:a\"  schemaLocation=\"a.xsd\" />\n"
        + "  </s:schema></w:types>\n"
        + "</w:definitions>";

    @Test
    public void wsdlIsWrittenBackWithTheRewritersLocationsOnly() throws Exception {
        WsdlEntryDocument doc = WsdlEntryHelper.createEntry(null, "", WSDL, BY_NAME, null);
        // The import's "a.xsd" was resolved through BY_NAME.getReference to the full name P/a.
        assertEquals("P/a", doc.getWsdlEntry().getDependencies().getSchemaRefArray(0).getRef());

        // The expected text follows from BY_NAME.getUri(P/a) = "/root/P/a.xsd", substituted into
        // the one live attribute; the comment keeps "a.xsd".
        assertEquals(WSDL.replace("schemaLocation=\"a.xsd\"", "schemaLocation=\"/root/P/a.xsd\""),
            WsdlEntryHelper.getWsdl(doc, BY_NAME, null));
    }

    @Test
    public void skippedResolutionLeavesReferencesUnresolved() throws Exception {
        ResourceOptions options = new ResourceOptions();
        options.setSkipResolution();
        WsdlEntryDocument doc = WsdlEntryHelper.createEntry(null, "", WSDL, BY_NAME, options);
        // With resolution skipped, the dependency is still recorded but has no ref set.
        assertFalse(doc.getWsdlEntry().getDependencies().getSchemaRefArray(0).isSetRef());
        // With no ref to pass to getUri, the location is written back as it was, even though
        // BY_NAME could give one.
        assertEquals(WSDL, WsdlEntryHelper.getWsdl(doc, BY_NAME, null));
    }

    @Test
    public void aLocationTheRewriterCannotGiveFailsUnlessRewritingIsSafe() throws Exception {
        String schema = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:include schemaLocation='b.xsd'/></xs:schema>";
        // BY_NAME resolves the include's "b.xsd" to P/b.
        SchemaEntryDocument doc = SchemaEntryHelper.createEntry(null, "", schema, BY_NAME, null);
        try {
            SchemaEntryHelper.getSchema(doc, FAILING, null);
            fail();
        } catch (URISyntaxException expected) {
            // With default options, the rewriter's exception propagates from getSchema, carrying
            // the full name P/b.
            assertEquals("P/b", expected.getInput());
        }
        ResourceOptions safe = new ResourceOptions();
        safe.setSafeUrlRewritting();
        // After setSafeUrlRewritting, the same failure keeps the stored "b.xsd", so the schema
        // comes back unchanged.
        assertEquals(schema, SchemaEntryHelper.getSchema(doc, FAILING, safe));
    }

    @Test
    public void aStylesheetImportNamingNoStylesheetIsWrittenBackAsItWas() throws Exception {
        // The href ends in ".xsd", so BY_NAME resolves it to a schema ref, yet the stylesheet is
        // expected back exactly as given.
        String xslt = "<xsl:stylesheet xmlns:xsl='http://www.w3.org/1999/XSL/Transform' version='1.0'>"
            + "<xsl:import href='a.xsd'/></xsl:stylesheet>";
        XsltEntryDocument doc = XsltEntryHelper.createEntry(null, "", xslt, BY_NAME, null);
        assertEquals(xslt, XsltEntryHelper.getXslt(doc, BY_NAME, null));
    }

    @Test
    public void aDocumentOfAnotherKindIsRejectedUnlessValidationIsSkipped() throws Exception {
        try {
            SchemaEntryHelper.createEntry(Ref.makeRef("XMLSchema", "P", "x"), "", "<definitions/>", null, null);
            fail();
        } catch (ResourceException expected) {
            // The message carries the entry's full name and the root element's QName; "{}" marks
            // the empty namespace of definitions.
            assertEquals("The content of P/x is not valid: unexpected root element {}definitions", expected.getMessage());
        }
        ResourceOptions options = new ResourceOptions();
        options.setSkipValidation();
        // With setSkipValidation the non-schema text is stored as given and no exception is
        // raised.
        assertEquals("<definitions/>", SchemaEntryHelper.createEntry(null, "", "<definitions/>", null, options)
            .getSchemaEntry().getSchema());
    }

    @Test
    public void xqueryLocationHintsAreWrittenBackOutsideComments() throws Exception {
        // The first line is an XQuery comment and yields no dependency; the schema import has one
        // location hint and the module import has two, making three in all.
        String query = "(: import module namespace m = 'urn:m' at 'old.xq'; :)\n"
            + "import schema namespace o = \"urn:o\" at \"o.xsd\";\n"
            + "import module namespace m = 'urn:m' at 'lib.xq', 'lib2.xq';\n"
            + "<r/>";
        XqueryEntryDocument doc = XqueryEntryHelper.createEntry("", query, null);
        XqueryEntryDocument.XqueryEntry entry = doc.getXqueryEntry();
        // Order follows the text: o.xsd, then lib.xq, then lib2.xq, so index 2 is the second hint
        // of module urn:m.
        assertEquals(3, entry.sizeOfDependencyArray());
        assertEquals("o.xsd", entry.getDependencyArray(0).getLocation());
        assertEquals("urn:m", entry.getDependencyArray(2).getNamespace());
        // No rewriter was passed to createEntry, so refs are set by hand; lib2.xq deliberately
        // stays without one.
        entry.getDependencyArray(0).setRef("P/o");
        entry.getDependencyArray(1).setRef("P/lib");

        // Only the two hints that have refs change, with their quote style kept; lib2.xq and the
        // commented-out 'old.xq' are written back as they were.
        assertEquals(query.replace("\"o.xsd\"", "\"/root/P/o.xsd\"").replace("'lib.xq'", "'/root/P/lib.xq'"),
            XqueryEntryHelper.getXquery(doc, BY_NAME, null));
    }
}
