/*
 * Drives the customization pages over HTTP. It downloads the customization file for project Ops,
 * changes one endpoint URI in its text, uploads and executes it in a change session, and then runs
 * a find and replace in another session. ServiceConfiguration reads the business service's URIs
 * before and after each activation, showing that executed changes only appear once the session is
 * activated. The second test reaches the same create page through the System administration menu
 * and checks its rows' markup.
 */
package com.bea.alsb.console.operations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bea.wli.sb.management.configuration.ServiceConfiguration;

import java.io.ByteArrayOutputStream;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Customization: a customization file made for the chosen resources (their environment values,
 * the business service's endpoint URIs among them), changed and executed in a configuration
 * session; then an endpoint URI found and replaced. In force once the session is activated.
 */
public class CustomizationTest
{
    /**
     * Window label of the portlet, used as the prefix of its form fields and of actionOverride.
     */
    private static final String W = "cu";
    /**
     * Ends in "/customization/" so that an action name such as "ViewCustomizationFile" can be
     * appended directly.
     */
    private static final String PAGE = "/sbconsole.portal?_nfpb=true&_pageLabel=SysAdmin_Customization&_windowLabel=" + W + "&" + W
        + "_actionOverride=/customization/";

    /**
     * Builds a multipart/form-data body by hand with two parts: a refreshSort field set to
     * "false", then the file as part "file", named customization.xml with type text/xml. The
     * boundary changes with each call.
     */
    private static HttpResponse<String> uploadFile(OperationsConsole console, byte[] file) throws Exception
    {
        String boundary = "----upload" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + W + "refreshSort\"\r\n\r\nfalse\r\n"
                    + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"customization.xml\"\r\n"
                    + "Content-Type: text/xml\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        // The file's bytes go in unchanged between the part header and the closing boundary.
        body.write(file);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        // Posts to ViewCustomizationFile, whose response lists the resources the uploaded file
        // customizes.
        return console.send(HttpRequest.newBuilder(console.url(PAGE + "ViewCustomizationFile"))
                                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build());
    }

    private static String[] uris() throws Exception
    {
        // Reads the business service's endpoint URIs in their configured order, which the array
        // comparisons rely on.
        return new ServiceConfiguration(null).getServiceURIs(OperationsConsole.BUSINESS);
    }

    @Test
    public void endpointUriCustomized() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // the file of the project's resources
        String page = console.get(PAGE + "CreateCustomizationFile").body();
        OperationsConsole.Form form = OperationsConsole.form(page, "/customization/UpdateResourceSelection");
        assertEquals("Project:Ops", form.get(W + "name"));
        // Fetched as bytes because the response is the file itself, served as application/xml.
        HttpResponse<byte[]> file = console.postBytes(form.action, W + "name", "Project:Ops");
        assertEquals("application/xml", file.headers().firstValue("Content-Type").orElse(""));
        String customization = new String(file.body(), StandardCharsets.UTF_8);
        assertTrue(customization, customization.contains(OperationsConsole.BACKEND_URI_1));

        // executed with another first URI
        console.createChangeSession();
        // Appending "<" ties the match to the end of an element's text. Only a value that equals
        // BACKEND_URI_1 exactly is replaced, not a longer URI that begins with it.
        String changed = customization.replace(OperationsConsole.BACKEND_URI_1 + "<", "http://localhost:81/orders<");
        page = uploadFile(console, changed.getBytes(StandardCharsets.UTF_8)).body();
        String text = OperationsConsole.text(page);
        assertTrue(text, text.contains("Ops/OrderBackend"));
        page = console.submit(OperationsConsole.form(page, "/customization/ExecuteCustomizationFile"), W + "execute", "Execute").body();
        // Once executed, the change is still invisible to the configuration API until activation.
        assertArrayEquals(new String[] {OperationsConsole.BACKEND_URI_1, OperationsConsole.BACKEND_URI_2}, uris());
        console.activateChangeSession();
        assertArrayEquals(new String[] {"http://localhost:81/orders", OperationsConsole.BACKEND_URI_2}, uris());

        // the second URI found and replaced
        console.createChangeSession();
        page = console.get(PAGE + "FindAndReplace").body();
        form = OperationsConsole.form(page, "/customization/PerformFindAndReplace");
        page = console.submit(form, W + "findString", "orders2", W + "find", "Find").body();
        // the found value, the text found highlighted in it
        text = OperationsConsole.text(page);
        String second = OperationsConsole.BACKEND_URI_2;
        // The last seven characters, the length of "orders2", are cut off. The expected text is
        // the URI up to the match followed by "orders2" as a separate word, which holds when
        // BACKEND_URI_2 ends in "orders2".
        assertTrue(text, text.contains("OrderBackend Ops Service URI " + second.substring(0, second.length() - 7) + " orders2"));
        form = OperationsConsole.form(page, "/customization/PerformFindAndReplace");
        // replaceAll applies the replacement to every match found for "orders2".
        console.submit(form, W + "findString", "orders2", W + "replaceString", "orders3", W + "replaceAll", "Replace all");
        console.activateChangeSession();
        assertArrayEquals(new String[] {"http://localhost:81/orders", second.replace("orders2", "orders3")}, uris());
    }

    /** The System administration menu leads to the page that makes a customization file, whose rows' boxes run their script. */
    @Test
    public void createFileReachedFromTheMenu() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // Follows the portal home page's sysAdminSummary link to reach the menu.
        String menu = console.get(OperationsConsole.link(console.get("/sbconsole.portal").body(), "selmodule=sysAdminSummary")).body();
        String url = OperationsConsole.link(menu, "selsubmodule=createCustomization");
        assertNotNull(OperationsConsole.text(menu), url);
        String page = console.get(url).body();
        // Each project row's box runs selectProjectItems for its project, Ops here.
        assertTrue(page, page.contains(" onClick=\"javascript:selectProjectItems(this, this.form, 'Ops');"));
        assertTrue(page, page.contains("'Ops');\"><img src=\"/sbconsole/images/sb/plus_box.gif\""));
        OperationsConsole.Form form = OperationsConsole.form(page, "/customization/UpdateResourceSelection");
        // On the page reached this way the field carries the CreateCustomizationFilePortlet prefix
        // instead of W.
        String name = "CreateCustomizationFilePortletname";
        assertEquals("Project:Ops", form.get(name));
        String customization = new String(console.postBytes(form.action, name, "Project:Ops").body(), StandardCharsets.UTF_8);
        assertTrue(customization, customization.contains(OperationsConsole.BACKEND_URI_1));
    }
}
