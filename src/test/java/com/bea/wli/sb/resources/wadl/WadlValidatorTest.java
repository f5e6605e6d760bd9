/*
 * Checks WADL validation: WADL text is parsed by the XMLBeans factory into an Application model
 * over a WadlTypeSystem, then validated into a Diagnostics collection. The fragments HEAD, GET and
 * POST are spliced by resources() into whole documents. validate() runs the check and cross-checks
 * its boolean result against the collected severity. assertStops() then requires exactly one
 * CannotCommit diagnostic with the expected text, so each rule tested here must report its fault
 * once.
 */
package com.bea.wli.sb.resources.wadl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.wadl.model.Application;

import java.util.Arrays;
import java.util.Locale;

import net.java.dev.wadl.x2009.x02.ApplicationDocument;

import org.junit.Test;

/**
 * Job: validate a WADL resource. The WADL document is read into the model and checked by the basic
 * validator; each rule that stops it leaves one cannot-commit diagnostic naming the fault.
 */
public class WadlValidatorTest
{
    /**
     * Opens the application element and binds three prefixes: the WADL namespace as default, soa
     * for the soa:name operation names, and xsd for parameter types. Every caller must close it
     * with </application>.
     */
    private static final String HEAD = "<application xmlns='http://wadl.dev.java.net/2009/02' xmlns:soa='http://www.oracle.com/soa/rest'"
                                       + " xmlns:xsd='http://www.w3.org/2001/XMLSchema'>";
    /**
     * A GET method named getOrder whose request has one string query parameter and whose 200
     * response is XML.
     */
    private static final String GET = "<method name='GET' soa:name='getOrder'><request>"
                                      + "<param name='id' style='query' type='xsd:string'/></request>"
                                      + "<response status='200'><representation mediaType='application/xml'/></response></method>";
    /**
     * A POST method named putOrder whose request carries two representations (XML and JSON) and
     * which has no response element.
     */
    private static final String POST = "<method name='POST' soa:name='putOrder'><request>"
                                       + "<representation mediaType='application/xml'/><representation mediaType='application/json'/>"
                                       + "</request></method>";

    private static Diagnostics validate(String wadl) throws Exception
    {
        Diagnostics diags = new Diagnostics(null);
        // The same parse-and-build steps as in wadlWithGetAndPostIsValid, followed by validation
        // in English so that message texts can be compared literally.
        boolean ok = new Application(ApplicationDocument.Factory.parse(wadl), new WadlTypeSystem(null)).validate(diags, Locale.ENGLISH);
        // Requires the returned flag to agree with whether the collected severity counts as valid,
        // so every test that inspects only diagnostics also checks the flag. The diagnostics text
        // serves as the failure message.
        assertEquals(diags.toString(), ok, diags.getSeverity().isValidSeverity());
        return diags;
    }

    private static String resources(String... resource)
    {
        // Joins the resource elements with no separator inside one resources element that has a
        // base URI, then closes the application.
        return HEAD + "<resources base='http://localhost/'>" + String.join("", Arrays.asList(resource)) + "</resources></application>";
    }

    private static void assertStops(Diagnostics diags, String text)
    {
        // Exactly one diagnostic is allowed, so a fault may not also set off follow-on messages.
        assertEquals(diags.toString(), 1, diags.size());
        Diagnostic d = diags.getFirstError();
        assertEquals(Diagnostic.Severity.CannotCommit, d.getSeverity());
        // The expected message is the given text prefixed with "REST binding: ".
        assertEquals("REST binding: " + text, d.getMessage());
    }

    @Test
    public void wadlWithGetAndPostIsValid() throws Exception
    {
        String wadl = resources("<resource path='orders'>" + GET + POST + "</resource>");
        Application app = new Application(ApplicationDocument.Factory.parse(wadl), new WadlTypeSystem(null));
        // Operations come back in document order, getOrder before putOrder.
        assertEquals(Arrays.asList("getOrder", "putOrder"), Arrays.asList(app.getOperations().toArray()));
        // Finding a method by operation name leads back to the path of its enclosing resource.
        assertEquals("orders", app.getMethodByOperationName("putOrder").getResource().getPath());
        assertEquals(0, validate(wadl).size());
    }

    @Test
    public void onlyOneResourcesElement() throws Exception
    {
        // No resources element at all gives the same message as two of them.
        assertStops(validate(HEAD + "</application>"), "only one resources element is allowed");
        String two = HEAD + "<resources><resource path='a'>" + GET + "</resource></resources>"
                     + "<resources><resource path='b'>" + POST + "</resource></resources></application>";
        assertStops(validate(two), "only one resources element is allowed");
    }

    @Test
    public void resourceWithoutPath() throws Exception
    {
        assertStops(validate(resources("<resource>" + GET + "</resource>")), "missing resource path");
    }

    @Test
    public void duplicateOperationInOneResource() throws Exception
    {
        // Renaming both methods to op, inside one resource, makes the operation names collide.
        String get2 = GET.replace("getOrder", "op");
        String post2 = POST.replace("putOrder", "op");
        assertStops(validate(resources("<resource path='o'>" + get2 + post2 + "</resource>")), "duplicate operation op");
        // the same name in two resources is allowed
        assertEquals(0, validate(resources("<resource path='a'>" + get2 + "</resource><resource path='b'>" + post2 + "</resource>")).size());
    }

    @Test
    public void methodWithoutOperationNameOrRequest() throws Exception
    {
        // A method without soa:name fails first; a method with soa:name but no request element
        // fails for the missing request.
        assertStops(validate(resources("<resource path='o'><method name='GET'><request/></method></resource>")),
                    "missing SOA extensions (the operation name of a method)");
        assertStops(validate(resources("<resource path='o'><method name='DELETE' soa:name='remove'/></resource>")),
                    "a request is required");
    }
}
