/*
 * Drives the change center of the running console through logged-in browser sessions, using the
 * same forms and links a user would. Each test checks the result twice: in the rendered page text,
 * and directly in the config service's sessions or the domain's config directory. Nearly every
 * test opens a session with press(b, "create") and makes a change such as adding a project. It
 * then discards or activates that session, so the user's session does not carry into the next
 * test. Generated action links are never built by hand: url scrapes them from the returned markup,
 * so a test can only follow actions the page actually offers.
 */
package com.bea.alsb.console.changemgmt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bea.alsb.console.launcher.RunningConsole;
import com.bea.alsb.console.launcher.RunningConsole.Browser;

/** The Change Center over HTTP: sessions, changes, undo, task details, conflicts, sessions of all users, purge. */
public class ChangeCenterTest {

    /**
     * The change center window's ProcessChanges action; the button name is added as
     * changecenter_button_pushed, either posted by press or appended as a query parameter, as the
     * activate-form check does.
     */
    static final String CHANGE_CENTER =
        "/sbconsole.portal?_nfpb=true&_windowLabel=changecenter&changecenter_actionOverride=/changemgmt/ProcessChanges";
    /**
     * Shows the current session's changes while a session is open, and the history of activated
     * tasks otherwise, which the activate and undo tests read.
     */
    static final String CHANGES = "/sbconsole.portal?_nfpb=true&_pageLabel=ChangeManagement";

    /**
     * Posts only the button name and returns nothing; callers check the effect separately, through
     * the page or the config service.
     */
    static void press(Browser b, String button) throws Exception {
        b.post(CHANGE_CENTER, "changecenter_button_pushed", button);
    }

    /**
     * Callers open a session with press first, and the returned page text is not checked by any
     * caller.
     */
    static String addProject(Browser b, String name) throws Exception {
        return b.pageText(RunningConsole.portal("Projects_ViewProjects", "ProjectsPortlet", "/projects/AddProject",
            "ProjectsPortletprojectName", name));
    }

    /**
     * The nameValues go to RunningConsole.portal after the action, as alternating names and
     * values, the same way addProject passes the project name.
     */
    static String changes(Browser b, String action, String... nameValues) throws Exception {
        return b.pageText(RunningConsole.portal("ChangeManagement", "ViewChangesPortlet", action, nameValues));
    }

    /**
     * Uses the user's name both as sessionName and as user, since a user's session is looked up by
     * that name, as sessionExists("weblogic") does after activation.
     */
    static void activate(Browser b, String user, String description) throws Exception {
        b.post(RunningConsole.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/SessionActivate"),
               "sessionName", user, "user", user, "sessionDesc", description, "activate", "activate");
    }

    /** The URL of the page's first script or link URL that runs the action, markup escapes undone. */
    static String url(String html, String action) {
        // Matches either href=" or an escaped single quote inside script code, then a console URL
        // up to the first raw quote, ampersand or hash; runs of &amp; are taken in, so a link such
        // as /sbconsole/sbconsole.portal?_nfpb=true&amp;_pageLabel=X is captured whole.
        Matcher m = Pattern.compile("(?:href=\"|&#39;)(/sbconsole/sbconsole\\.portal[^\"&#]*(?:&amp;[^\"&#]*)*)").matcher(html);
        while (m.find()) {
            // Only &amp; is undone, which is enough for the captured text to be requested again as
            // a URL.
            String u = m.group(1).replace("&amp;", "&");
            // Uses a plain substring test, so an action plus one of its parameters can pick a
            // single row, as the switch to the deployer's session does.
            if (u.contains(action)) {
                return u;
            }
        }
        // Returns null when no link runs the action; some callers assert it is not null before
        // following it.
        return null;
    }

    /**
     * Counts a project as activated once its data file exists under the domain's config directory,
     * so changes held only in a session never count.
     */
    boolean activated(String project) throws Exception {
        return new File(RunningConsole.get().domain, "config/" + project + "~Project.data").isFile();
    }

    /**
     * Asks the user's own config context, so the answer does not depend on what any page shows.
     */
    boolean inSession(String user, String project) throws Exception {
        return RunningConsole.get().configService().getConfigContext(user).getConfigMBean()
            .exists(com.bea.wli.config.Ref.makeRef("Project", project));
    }

    @Test
    public void changeUndoRedoAndTaskDetails() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        press(b, "create");
        addProject(b, "Undone");
        String html = b.get(CHANGES).body();
        assertTrue(RunningConsole.text(html).contains("Create Undone"));
        // The task details link is taken from the change list, so it opens the task that created
        // the project.
        String detailsHtml = b.get(url(html, "/changemgmt/ViewTaskDetails")).body();
        String details = RunningConsole.text(detailsHtml);
        assertTrue(details, details.contains("View task details title") && details.contains("Undone"));
        // its table sorts the same task's changes
        details = b.pageText(url(detailsHtml, "sortcol_taskDetails"));
        assertTrue(details, details.contains("View task details title") && details.contains("Undone"));
        // Follows the undo link from the page loaded before the undo, which still points at the
        // create task.
        b.get(url(html, "/changemgmt/UndoTask"));
        assertFalse(inSession("weblogic", "Undone"));
        // undoing the undo does the change again
        html = b.get(CHANGES).body();
        assertTrue(RunningConsole.text(html).contains("Undo task"));
        // The reloaded page now lists the undo itself as a task, and its UndoTask link reverses
        // it, which puts the project back.
        b.get(url(html, "/changemgmt/UndoTask"));
        assertTrue(inSession("weblogic", "Undone"));
        // Discarding ends the session, and because nothing was activated, no data file for the
        // project exists.
        press(b, "discard");
        assertFalse(RunningConsole.get().configService().getSessionMBean().sessionExists("weblogic"));
        assertFalse(activated("Undone"));
    }

    @Test
    public void activateWithDescriptionKeepsTheChange() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        press(b, "create");
        addProject(b, "Kept");
        assertFalse(activated("Kept"));
        // A GET with the activate button only shows the description form; the actual activation is
        // the post in activate.
        String page = b.pageText(CHANGE_CENTER + "&changecenter_button_pushed=activate");
        assertTrue(page, page.contains("Activate session desc"));
        activate(b, "weblogic", "keep it");
        assertTrue(activated("Kept"));
        // Activation both writes the project's data file and ends the user's session.
        assertFalse(RunningConsole.get().configService().getSessionMBean().sessionExists("weblogic"));
        // the history of activated changes shows the description
        String history = b.pageText(CHANGES);
        assertTrue(history, history.contains("Create Kept keep it"));
    }

    @Test
    public void concurrentChangeIsAConflictUntilSynchronized() throws Exception {
        Browser first = RunningConsole.get().login("weblogic");
        Browser second = RunningConsole.get().login("deployer");
        press(first, "create");
        press(second, "create");
        // Both users add a project with the same name in their own sessions, so the first
        // activation makes the second session's create collide with the core.
        addProject(first, "Both");
        addProject(second, "Both");
        activate(first, "weblogic", "first");
        String html = second.get(RunningConsole.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/ViewConflicts")).body();
        String conflicts = RunningConsole.text(html);
        assertTrue(conflicts, conflicts.contains("Concurrent update operation create"));
        assertTrue(conflicts.contains("Label view conflicts(1)"));
        // The conflicts page offers a link to synchronize with the core; following it clears the
        // single conflict.
        String sync = url(html, "/changemgmt/SynchronizeWithCore");
        assertNotNull(sync);
        conflicts = second.pageText(sync);
        assertTrue(conflicts, conflicts.contains("Label no conflicts"));
        press(second, "discard");
    }

    @Test
    public void validationErrorsAreShownAndBlockActivation() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        press(b, "create");
        addProject(b, "Checked");
        // The add form is opened before each multipart post, in the same order the console's add
        // pages use.
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=ResourceConf_Schema_ViewSchema&SchemasPortletadd=add&SchemasPortletparentLocation=Checked");
        b.postMultipart(RunningConsole.portal("ResourceConf_Schema_ViewSchema", "SchemasPortlet", "/resources/EditSchema"),
            "SchemasPortletresourcename", "Types", "SchemasPortletresourcedesc", "", "SchemasPortletnext", "next",
            "SchemasPortletresourcetext", "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:c'>"
            + "<xs:element name='order' type='xs:string'/></xs:schema>");
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=ResourceConf_Wsdl_ViewWsdl&WsdlsPortletadd=add&WsdlsPortletparentLocation=Checked");
        b.postMultipart(RunningConsole.portal("ResourceConf_Wsdl_ViewWsdl", "WsdlsPortlet", "/resources/EditWsdl"),
            "WsdlsPortletresourcename", "Orders", "WsdlsPortletresourcedesc", "", "WsdlsPortletnext", "next",
            "WsdlsPortletresourcetext", "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:t='urn:c' targetNamespace='urn:w'>"
            + "<types><xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:import namespace='urn:c' schemaLocation='Types.xsd'/>"
            + "</xs:schema></types><message name='m'><part name='p' element='t:order'/></message></definitions>");
        // the WSDL's import is pointed at the schema (its edit-references page), then the schema deleted
        b.post(RunningConsole.portal("ResourceConf_Wsdl_ViewWsdl", "WsdlsPortlet", "/resources/ManageWsdls"),
               "WsdlsPortleteditrefs", "editrefs", "WsdlsPortletresourcename", "Checked/Orders");
        b.post(RunningConsole.portal("ResourceConf_Wsdl_ViewWsdl", "WsdlsPortlet", "/resources/EditWsdlRefs"),
               "WsdlsPortletschemadep[0]", "Checked/Types", "WsdlsPortletnext", "next", "WsdlsPortletresourcename", "Checked/Orders");
        // Deletes the schema by its URL-encoded type and path, leaving the WSDL's reference
        // pointing at nothing.
        b.get("/sbconsole.portal?_nfpb=true&_pageLabel=ResourceConf_ManageResources&ManageResourcesPortletresourcename="
              + "XMLSchema%24Checked%2FTypes&ManageResourcesPortletdelete=delete"
              + "&ManageResourcesPortlet_actionOverride=/resources/ManageResources&_windowLabel=ManageResourcesPortlet");
        String conflicts = changes(b, "/changemgmt/ViewConflicts");
        assertTrue(conflicts, conflicts.contains("The WSDL Checked/Orders references the XMLSchema Checked/Types, which does not exist"));
        // Posts the activation directly so the refusal message can be read from the response body.
        String refused = RunningConsole.text(b.post(RunningConsole.portal("ChangeManagement", "ViewChangesPortlet",
            "/changemgmt/SessionActivate"), "sessionName", "weblogic", "user", "weblogic", "sessionDesc", "d",
            "activate", "activate").body());
        assertTrue(refused, refused.contains("Activate error critical conflicts"));
        // A refused activation writes no data file for the project.
        assertFalse(activated("Checked"));
        press(b, "discard");
    }

    @Test
    public void allSessionsAndPurgeOfTheHistory() throws Exception {
        Browser admin = RunningConsole.get().login("weblogic");
        Browser other = RunningConsole.get().login("deployer");
        press(other, "create");
        press(admin, "create");
        addProject(admin, "Purged");
        // The all-sessions list names both open sessions, including the one the admin did not
        // open.
        String all = changes(admin, "/changemgmt/ViewAllSessions");
        assertTrue(all, all.contains("deployer") && all.contains("weblogic"));
        activate(admin, "weblogic", "for the history");
        press(other, "discard");
        // The null context reads the core, whose execution history is not empty after the admin's
        // activation.
        assertFalse(RunningConsole.get().configService().getConfigContext(null).getConfigMBean().getExecutionHistory(-1).isEmpty());
        admin.post(RunningConsole.portal("ChangeManagement_PurgeTasks", "PurgeTasksPortlet", "/changemgmt/PurgeTasks"),
                   "PurgeTasksPortletradiolabel", "0");
        // After the purge, the loop accepts only purge-type records, so any older task left in the
        // history fails the assertion and its description is shown.
        for (com.bea.wli.config.task.ExecRecord r
                 : RunningConsole.get().configService().getConfigContext(null).getConfigMBean().getExecutionHistory(-1)) {
            assertTrue(r.getDescription().getUserDescription(),
                       r.getDescription().getType() == com.bea.wli.config.TaskDescription.Type.PURGE_EXEC_HISTORY);
        }
        String form = admin.pageText(RunningConsole.portal("ChangeManagement_PurgeTasks", "PurgeTasksPortlet", "/changemgmt/ViewPurgeForm"));
        assertTrue(form.contains("Purge desc"));
    }

    @Test
    public void adminSwitchesIntoAnotherUsersSession() throws Exception {
        Browser admin = RunningConsole.get().login("weblogic");
        Browser other = RunningConsole.get().login("deployer");
        press(other, "create");
        addProject(other, "Borrowed");
        String html = admin.get(RunningConsole.portal("ChangeManagement", "ViewChangesPortlet", "/changemgmt/ViewAllSessions")).body();
        // the session's row links to it
        String sw = url(html, "/changemgmt/SwitchSession&ViewChangesPortletsessionName=deployer");
        assertNotNull(html, sw);
        String changes = admin.pageText(sw);
        assertTrue(changes, changes.contains("Create Borrowed"));
        // After the switch, the admin's new project lands in the deployer's session, not in one of
        // the admin's own.
        addProject(admin, "Lent");
        assertTrue(inSession("deployer", "Lent"));
        press(other, "discard");
    }

    @Test
    public void activatedTaskUndoneIntoANewSession() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        press(b, "create");
        addProject(b, "Regretted");
        activate(b, "weblogic", "to be undone");
        String html = b.get(CHANGES).body();
        // the history's undo link undoes the activated task into a new session
        String redo = url(html, "/changemgmt/RedoTask");
        assertNotNull(redo);
        b.get(redo);
        // Following the link opens a new session for the user in which the project is already
        // removed.
        assertTrue(RunningConsole.get().configService().getSessionMBean().sessionExists("weblogic"));
        assertFalse(inSession("weblogic", "Regretted"));
        press(b, "discard");
        // Discarding that session leaves the activated project's data file in place.
        assertTrue(activated("Regretted"));
    }
}
