/*
 * Exports project Ops to a configuration jar through the console's export page, imports it back in
 * a configuration session, and uploads an export jar to the upgrade page. The upload helpers build
 * a multipart body by hand and send it through the console's own client, so the logged-in
 * session's cookies go along. exportProject is shared with the upgrade test, which only needs a
 * jar to send. projectExportedAndImported must run its steps in order: it deletes the proxy and
 * activates, tries an import with no file, then imports the jar, and the proxy returns only after
 * the second activation.
 */
package com.bea.alsb.console.operations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.sb.management.configuration.ServiceConfiguration;

import java.io.ByteArrayOutputStream;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import org.junit.Test;

/**
 * A project exported to a configuration jar (delivered by the download servlet) and
 * imported again in a configuration session, with the settings to preserve (an import without a
 * file is answered with its message); an export jar upgraded to the current version.
 */
public class ImportExportTest
{
    /**
     * The portlet's window label; each import field name is prefixed with it, so W + "file" posts
     * as "ImportConfigurationfile".
     */
    private static final String W = "ImportConfiguration";
    /**
     * Ends with "_actionOverride=", so callers append an action path such as
     * "/deployment/LoadImportFile" to it.
     */
    private static final String IMPORT = "/sbconsole.portal?_nfpb=true&_pageLabel=SysAdmin_Imports&_windowLabel=" + W + "&" + W
        + "_actionOverride=";
    private static final String EXPORT = "/sbconsole.portal?_nfpb=true&_pageLabel=SysAdmin_Exports&_windowLabel=ex&ex_actionOverride=";

    /** Posts the fields and one file (null: the file field left empty) as a browser's upload does. */
    private static HttpResponse<String> upload(OperationsConsole console, String path, String fileField, byte[] file,
                                               String... nameValues) throws Exception
    {
        return upload(console, path, fileField, file, HttpResponse.BodyHandlers.ofString(), nameValues);
    }

    /**
     * The handler is generic so that the upgrade test can read the answer as bytes rather than
     * text.
     */
    private static <T> HttpResponse<T> upload(OperationsConsole console, String path, String fileField, byte[] file,
                                              HttpResponse.BodyHandler<T> handler, String... nameValues) throws Exception
    {
        // A boundary taken from nanoTime differs on each call; the multipart format needs it not
        // to occur inside the parts.
        String boundary = "----upload" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // nameValues alternates names and values; an odd count throws
        // ArrayIndexOutOfBoundsException at nameValues[i + 1].
        for (int i = 0; i < nameValues.length; i += 2)
        {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + nameValues[i] + "\"\r\n\r\n"
                        + nameValues[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // With a null file the filename is empty and no bytes follow, the way a browser posts an
        // empty file field.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
                    + (file == null ? "" : "sbconfig.jar") + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                       .getBytes(StandardCharsets.UTF_8));
        body.write(file == null ? new byte[0] : file);
        // The closing delimiter is the boundary followed by "--".
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return console.send(HttpRequest.newBuilder(console.url(path))
                                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(), handler);
    }

    private static byte[] exportProject(OperationsConsole console) throws Exception
    {
        // Loading the export page first yields the form whose action, found by its marker, is the
        // URL the export is posted to.
        String page = console.get(EXPORT + "/deployment/CreateExportRepository").body();
        OperationsConsole.Form form = OperationsConsole.form(page, "/deployment/UpdateExportRepository");
        // The answer is read as bytes because the redirects end at the jar's download.
        return console.postBytes(form.action, "exname", "Project:Ops", "exexportWhat", "").body();
    }

    @Test
    public void exportJarUpgraded() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        String upgrade = "/sbconsole.portal?_nfpb=true&_pageLabel=SysAdmin_Upgrade&_windowLabel=ug&ug_actionOverride=/deployment/UpgradeExportJar";
        HttpResponse<byte[]> jar = upload(console, upgrade, "ugfile", exportProject(console), HttpResponse.BodyHandlers.ofByteArray(),
                                          "ugdo", "true");
        // The client follows redirects, so the final URI is the download servlet's.
        assertTrue(jar.uri().toString(), jar.uri().toString().endsWith("/DownloadServlet"));
        ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(jar.body()));
        assertEquals("META-INF/MANIFEST.MF", zip.getNextEntry().getName());
    }

    @Test
    public void projectExportedAndImported() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        // the project exported
        String page = console.get(EXPORT + "/deployment/CreateExportRepository").body();
        OperationsConsole.Form form = OperationsConsole.form(page, "/deployment/UpdateExportRepository");
        assertEquals("Project:Ops", form.get("exname"));
        assertTrue(page, page.contains("'Ops');\"><img src=\"/sbconsole/images/sb/plus_box.gif\""));
        HttpResponse<byte[]> jar = console.postBytes(form.action, "exname", "Project:Ops", "exexportWhat", "");
        assertEquals("application/x-java-archive", jar.headers().firstValue("Content-Type").orElse(""));
        assertTrue(jar.uri().toString(), jar.uri().toString().endsWith("/DownloadServlet"));
        ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(jar.body()));
        assertEquals("META-INF/MANIFEST.MF", zip.getNextEntry().getName());
        byte[] exported = jar.body();

        // the proxy deleted
        console.createChangeSession();
        // The deletion goes through the session "weblogic" that the Change Center created.
        console.configService().getConfigContext("weblogic").getConfigMBean().deleteResource(OperationsConsole.PROXY);
        console.activateChangeSession();
        assertFalse(new ServiceConfiguration(null).getProxyRefs().contains(OperationsConsole.PROXY));

        // an import without a file
        console.createChangeSession();
        // No file is sent, and the page's text must carry the empty-file message.
        String text = OperationsConsole.text(upload(console, IMPORT + "/deployment/LoadImportFile", W + "file", null,
                                                    W + "do", "true").body());
        assertTrue(text, text.contains("Label empty file"));

        // the jar imported, the settings of the core configuration preserved
        page = upload(console, IMPORT + "/deployment/LoadImportFile", W + "file", exported, W + "do", "true").body();
        form = OperationsConsole.form(page, "/deployment/UpdateImportRepository");
        assertEquals("Project:Ops", form.get(W + "name"));
        // The import form preserves operational values by default, and the test submits it
        // unchanged.
        assertEquals("true", form.get(W + "preserveOperationalValues"));
        text = OperationsConsole.text(console.submit(form).body());
        // "rror" matches both "Error" and "error".
        assertFalse(text, text.contains("rror"));
        // The import is held in the session; the core configuration still lacks the proxy until
        // activation.
        assertFalse(new ServiceConfiguration(null).getProxyRefs().contains(OperationsConsole.PROXY));
        console.activateChangeSession();
        assertTrue(new ServiceConfiguration(null).getProxyRefs().contains(OperationsConsole.PROXY));
        // The proxy's inbound URI comes back from the jar exactly as the proxy defined it.
        assertArrayEquals(new String[] {"/Ops/OrderProxy"}, new ServiceConfiguration(null).getServiceURIs(OperationsConsole.PROXY));
    }
}
