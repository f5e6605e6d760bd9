/*
 * Drives the console's SMTP server pages over HTTP through a logged-in Browser, then checks what
 * activation stored. Each test opens its own change session on the add page with addPage, posts
 * the edit form, and calls activate last. Only after activate does it check the result, either as
 * a data file under the domain directory or through the config service.
 */
package com.bea.alsb.console.resources;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.bea.alsb.console.launcher.RunningConsole;
import com.bea.alsb.console.launcher.RunningConsole.Browser;
import com.bea.wli.sb.util.Refs;

/**
 * An SMTP server created on its page: a bad port and an empty name answered on the page with their
 * messages; then one with no description nor user name saved and its session activated.
 */
public class SmtpServerTest {

    /**
     * Portlet window label that prefixes every form field name, so W + "port" posts the field
     * SmtpServersPortletport.
     */
    private static final String W = "SmtpServersPortlet";

    /**
     * Posts the whole edit form with description, user and both password fields empty and
     * passwordChanged false. It returns the response body as text so callers can search it for
     * validation messages.
     */
    private static String save(Browser b, String name, String port) throws Exception {
        return RunningConsole.text(b.post(RunningConsole.portal("SysAdmin_SmtpServers", W, "/smtp/SubmitEditSmtpServer"),
            W + "name", name, W + "desc", "", W + "url", "localhost", W + "port", port, W + "user", "", W + "password", "",
            W + "password2", "", W + "passwordChanged", "false", W + "save", "save").body());
    }

    /** A change session of its own, on the page adding an SMTP server. */
    private static Browser addPage() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        // Pushes the change center's create button so the edits that follow go into a new change
        // session.
        b.post("/sbconsole.portal?_nfpb=true&_windowLabel=changecenter&changecenter_actionOverride=/changemgmt/ProcessChanges",
               "changecenter_button_pushed", "create");
        b.get(RunningConsole.portal("SysAdmin_SmtpServers", W, "/smtp/ManageSmtpServer", W + "add", "add"));
        return b;
    }

    /**
     * Activates the change session as weblogic; the saved server is looked for on disk or in the
     * config context only after this call.
     */
    private static void activate(Browser b) throws Exception {
        b.post(RunningConsole.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/SessionActivate"),
               "sessionName", "weblogic", "user", "weblogic", "sessionDesc", "smtp", "activate", "activate");
    }

    @Test
    public void answersBadFieldsAndActivatesWithoutDescriptionOrUser() throws Exception {
        Browser b = addPage();
        // An empty name and a non-numeric port are posted together, so both field messages must
        // show on the same returned page, and the generic unexpected error must not.
        String page = save(b, "", "x25");
        assertTrue(page, page.contains("Error port invalid") && page.contains("Resource name invalid empty"));
        assertFalse(page, page.contains("Error unexpected"));

        save(b, "relay", "25");
        activate(b);
        assertTrue(new File(RunningConsole.get().domain, "config/System/SMTP+Servers/relay~SMTPServer.data").isFile());
    }

    @Test
    public void keepsThePasswordOfANewUserNameThroughLaterEdits() throws Exception {
        Browser b = addPage();
        String submit = RunningConsole.portal("SysAdmin_SmtpServers", W, "/smtp/SubmitEditSmtpServer");
        b.post(submit, W + "name", "mail", W + "desc", "", W + "url", "localhost", W + "port", "25", W + "user", "alice",
            W + "password", "secret", W + "password2", "secret", W + "passwordChanged", "false", W + "save", "save");
        // edited again, the password left as it was
        b.get(RunningConsole.portal("SysAdmin_SmtpServers", W, "/smtp/ManageSmtpServer", W + "edit", "edit",
            W + "resourcename", "System/SMTP Servers/mail"));
        // The second save leaves both password fields empty with passwordChanged false and changes
        // only the description. The assertion below expects the first password still stored beside
        // the new description.
        b.post(submit, W + "name", "mail", W + "desc", "again", W + "url", "localhost", W + "port", "25", W + "user", "alice",
            W + "password", "", W + "password2", "", W + "passwordChanged", "false", W + "save", "save");
        activate(b);
        String stored = String.valueOf(RunningConsole.get().configService().getConfigContext(null)
            .getResourceData(Refs.makeSMTPServerRef("mail"), false));
        // Matching ">again<" and the password between > and < ties each value to an element's text
        // in the stored XML string.
        assertTrue(stored, stored.contains(">again<") && stored.contains(">secret<"));
    }
}
