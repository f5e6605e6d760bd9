/*
 * Drives the console's user-management and group-management portlets over HTTP in one ordered
 * test, checking each step through the pages' visible text and, once, through the realm properties
 * file in the console's directory. Every form is parsed from the page the previous request
 * returned, so each submit depends on the request before it. The user is added, listed, viewed,
 * edited and used to log in, and then a new session adds a group and deletes both.
 */
package com.bea.alsb.console.operations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

/**
 * Users and groups of the realm the console's login reads. A user created with a
 * group (an empty name answered with its message), viewed, given another group, logs in; a group
 * is created; both are deleted.
 */
public class UsersAndGroupsTest
{
    /**
     * Window label of both portlets: it is prefixed to every submitted field name (W + "userName"
     * gives "umuserName") and repeated in the action-override parameter, so it must match the
     * label the pages use.
     */
    private static final String W = "um";
    /**
     * Ends with the action folder's slash, so appending an action name such as "viewUsers" gives
     * the full override URL; GROUPS below is built the same way.
     */
    private static final String USERS = "/sbconsole.portal?_nfpb=true&_pageLabel=UserMgmt&_windowLabel=" + W + "&" + W
        + "_actionOverride=/com/bea/alsb/console/usermanagement/user/";
    private static final String GROUPS = "/sbconsole.portal?_nfpb=true&_pageLabel=GroupMgmt&_windowLabel=" + W + "&" + W
        + "_actionOverride=/com/bea/alsb/console/usermanagement/group/";

    @Test
    public void userAndGroupManaged() throws Exception
    {
        OperationsConsole console = OperationsConsole.get();
        String page = console.get(USERS + "viewUsers").body();
        assertTrue(OperationsConsole.text(page).contains("weblogic Admin"));

        // the add page, through the list's form (it carries the page's secret)
        OperationsConsole.Form list = OperationsConsole.form(page, "/submitSearchForm");
        // Pressing Add on the search form yields the add-user page, whose own form is parsed next.
        page = console.submit(list, W + "create_user", "Add").body();
        OperationsConsole.Form add = OperationsConsole.form(page, "/createNewUser");
        // An empty user name is submitted first: the response must still be the add page (its
        // title) and mention the name, showing the submit was refused before the same parsed form
        // is reused with a real name.
        String text = OperationsConsole.text(console.submit(add, W + "userName", "", W + "password", "secret123",
                                                            W + "confirmPassword", "secret123").body());
        assertTrue(text, text.contains("Um title add user"));
        assertTrue(text, text.toLowerCase().contains("name"));
        // Reuses the add form parsed before the failed submit; the user is created already in the
        // IntegrationMonitor group.
        console.submit(add, W + "userName", "opsuser", W + "password", "secret123", W + "confirmPassword", "secret123",
                       W + "groups", "IntegrationMonitor");
        text = OperationsConsole.text(console.get(USERS + "viewUsers").body());
        // The list's text runs user name then group, so this proves both the user and its group
        // membership.
        assertTrue(text, text.contains("opsuser IntegrationMonitor"));
        // Reads the realm file from the console's working directory in the platform charset; the
        // user must have been written there, not only shown.
        String realm = new String(Files.readAllBytes(new java.io.File(console.dir, "sbconsole-realm.properties").toPath()));
        assertTrue(realm, realm.contains("opsuser"));
        // viewed, then given a second group (the chooser posts the chosen groups one a line)
        page = console.get(USERS + "viewUsers").body();
        // The view button needs the user name and its authenticator to find the user.
        page = console.submit(OperationsConsole.form(page, "/submitSearchForm"), W + "view_user", "View",
                              W + "usrname", "opsuser", W + "atn_provider", "DefaultAuthenticator_1.0").body();
        text = OperationsConsole.text(page);
        assertTrue(text, text.contains("Um view user label groups IntegrationMonitor"));
        page = console.submit(OperationsConsole.form(page, "/editUser")).body();
        // Two groups are posted in one field, separated by a newline, so the user keeps
        // IntegrationMonitor and gains IntegrationDeployer.
        console.submit(OperationsConsole.form(page, "/editExistingUser"), W + "groups", "IntegrationMonitor\nIntegrationDeployer");
        text = OperationsConsole.text(console.get(USERS + "viewUsers").body());
        // The list may show the two groups in either order, so both orders are accepted.
        assertTrue(text, text.contains("opsuser IntegrationDeployer , IntegrationMonitor")
                         || text.contains("opsuser IntegrationMonitor , IntegrationDeployer"));
        // the new user logs in
        console.login("opsuser", "secret123");
        // The group steps below run in a new session, not in the one the login call used.
        console.newSession();

        // a group
        page = console.get(GROUPS + "viewGroups").body();
        String create = OperationsConsole.find(OperationsConsole.unescape(page), "'([^']*/usermanagement/group/createGroup)'");
        page = console.get(create == null ? GROUPS + "createGroup" : create).body();
        OperationsConsole.Form addGroup = OperationsConsole.form(page, "/createNewGroup");
        console.submit(addGroup, W + "groupName", "OrderDesk");
        text = OperationsConsole.text(console.get(GROUPS + "viewGroups").body());
        assertTrue(text, text.contains("OrderDesk"));

        // both deleted
        page = console.get(USERS + "viewUsers").body();
        // A user to delete is named as "name authenticator" in one value; group deletion below
        // uses the same form.
        console.submit(OperationsConsole.form(page, "/submitSearchForm"), W + "usersToDelete", "opsuser DefaultAuthenticator_1.0",
                       W + "delete", "Delete");
        text = OperationsConsole.text(console.get(USERS + "viewUsers").body());
        assertFalse(text, text.contains("opsuser"));
        page = console.get(GROUPS + "viewGroups").body();
        console.submit(OperationsConsole.form(page, "/submitSearchForm"), W + "groupsToDelete", "OrderDesk DefaultAuthenticator_1.0",
                       W + "delete", "Delete");
        text = OperationsConsole.text(console.get(GROUPS + "viewGroups").body());
        assertFalse(text, text.contains("OrderDesk"));
    }
}
