/*
 * Round-trips a service account's password through a passphrase-protected export and import in the
 * operations console. A static service account holding a password is created and committed in its
 * own config session, so it exists before the export pages are driven. The exported jar is then
 * uploaded back after the account is deleted in a console change session. The import must reject a
 * wrong passphrase and accept the right one before the change session is activated and the stored
 * password checked.
 */
package com.bea.alsb.console.operations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.sb.services.ServiceAccountDocument;

import java.io.ByteArrayOutputStream;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * Export and import with a passphrase: a project holding a password (a static service account) is
 * exported only with a passphrase, and its jar imported only with that passphrase (a wrong one is
 * refused).
 */
public class PassphraseImportExportTest
{
    /**
     * Used three times: created with a password, deleted before the import, and read back at the
     * end.
     */
    private static final Ref ACCOUNT = Ref.makeRef("ServiceAccount", OperationsConsole.PROJECT, "Backend");
    private static final String W = "ImportConfiguration";
    /**
     * The window label W also prefixes every import form field name, as in W + "do" and W +
     * "passphrase".
     */
    private static final String IMPORT = "/sbconsole.portal?_nfpb=true&_pageLabel=SysAdmin_Imports&_windowLabel=" + W + "&" + W
        + "_actionOverride=";
    private static final String EXPORT = "/sbconsole.portal?_nfpb=true&_pageLabel=SysAdmin_Exports&_windowLabel=ex&ex_actionOverride=";

    /**
     * Builds a two-part multipart body by hand: a W + "do" flag set to true and the jar as the W +
     * "file" part.
     */
    private static HttpResponse<String> upload(OperationsConsole console, byte[] file) throws Exception
    {
        // The time-based boundary makes a clash with the jar's bytes unlikely, and such a clash
        // would cut the file part short.
        String boundary = "----upload" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + W + "do\"\r\n\r\ntrue\r\n"
                    + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + W + "file\"; filename=\"sbconfig.jar\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(file);
        // The leading CRLF belongs to the closing delimiter, not to the file, so the uploaded
        // bytes stay exactly the exported ones.
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return console.send(HttpRequest.newBuilder(console.url(IMPORT + "/deployment/LoadImportFile"))
                                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                                .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build());
    }

    @Test
    public void passwordsTravelUnderAPassphrase() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        String session = "account";
        console.configService().getSessionMBean().createSession(session);
        CreateResourceTask.createResource(console.configService(), session, ACCOUNT, ServiceAccountDocument.Factory.parse(
            "<ser:serviceAccount xsi:type='ser:StaticServiceAccount' xmlns:ser='http://www.bea.com/wli/sb/services' "
            + "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'><ser:staticAccount><ser:username>backend</ser:username>"
            + "<ser:password>s3cret</ser:password></ser:staticAccount></ser:serviceAccount>"));
        // Committing first lets the export pages see the account.
        console.configService().getSessionMBean().commitSession(session);

        // the export asks for a passphrase
        String page = console.get(EXPORT + "/deployment/CreateExportRepository").body();
        OperationsConsole.Form form = OperationsConsole.form(page, "/deployment/UpdateExportRepository");
        page = console.post(form.action, "exname", "Project:Ops", "exexportWhat", "").body();
        OperationsConsole.Form passphrase = OperationsConsole.form(page, "EnterExportPassphrase");
        // Passphrase and confirmation must match for the export to go through.
        HttpResponse<byte[]> jar = console.postBytes(passphrase.action, "exexportWithProtection", "true",
                                                     "expassphrase", "open sesame", "exconfirmPassphrase", "open sesame");
        // A final URI at the download servlet shows the body is the export file rather than
        // another form page.
        assertTrue(jar.uri().toString(), jar.uri().toString().endsWith("/DownloadServlet"));
        byte[] exported = jar.body();
        // ISO-8859-1 maps each byte to one char, so the binary jar can be searched without
        // decoding errors; the password must not appear in plain text.
        assertFalse(new String(exported, StandardCharsets.ISO_8859_1).contains("s3cret"));

        // the account deleted, then imported again: the passphrase asked for, a wrong one refused
        console.createChangeSession();
        console.configService().getConfigContext("weblogic").getConfigMBean().deleteResource(ACCOUNT);
        page = upload(console, exported).body();
        form = OperationsConsole.form(page, "/deployment/UpdateImportRepository");
        page = console.submit(form).body();
        passphrase = OperationsConsole.form(page, "EnterImportPassphrase");
        // The same passphrase form is submitted twice, first with a wrong value and then with the
        // right one.
        String text = OperationsConsole.text(console.submit(passphrase, W + "passphrase", "wrong").body());
        assertTrue(text, text.contains("Import invalid passphrase"));
        text = OperationsConsole.text(console.submit(passphrase, W + "passphrase", "open sesame").body());
        // Matching "rror" catches both "Error" and "error".
        assertFalse(text, text.contains("rror"));
        console.activateChangeSession();
        // the account and its password back
        String account = String.valueOf(console.configService().getConfigContext(null).getResourceData(ACCOUNT, true));
        assertTrue(account, account.contains("s3cret"));
    }
}
