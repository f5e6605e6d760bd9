/*
 * Each test starts from a fresh temporary realm file holding two users, points
 * DefaultAuthenticatorImpl at it and resolves the default provider's unique id. The tests then
 * change users and groups through UserManagementHelper and check the result both through the
 * helper and through a Jetty HashLoginService reading the same file. Every login check starts a
 * new service, so it sees the file as it stands at that moment, after the helper's writes.
 */
package com.bea.alsb.console.oam.usermanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.p13n.security.management.authentication.AtnSecurityMgmtHelper;
import com.bea.p13n.usermgmt.InvalidPasswordException;
import com.bea.p13n.usermgmt.UserManagementException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.UserIdentity;
import org.junit.Before;
import org.junit.Test;

import weblogic.security.providers.authentication.DefaultAuthenticatorImpl;

/**
 * Users and groups made through the console's helper land in the realm file the container's
 * login reads.
 */
public class UserManagementHelperTest
{
    private static final Locale EN = Locale.ENGLISH;
    private File realm;
    private String provider;

    @Before
    public void newRealm() throws Exception
    {
        realm = File.createTempFile("realm", ".properties");
        // Jetty's realm format is "user: password, role...". Here weblogic holds Admin and
        // IntegrationAdmin, and monitor holds IntegrationMonitor.
        Files.write(realm.toPath(), Arrays.asList("weblogic: welcome1, Admin, IntegrationAdmin",
            "monitor: welcome1, IntegrationMonitor"), StandardCharsets.UTF_8);
        DefaultAuthenticatorImpl.setRealmFile(realm);
        // This is the provider id passed as the first argument to every helper call in the tests.
        provider = UserManagementHelper.getProviderUniqueId(AtnSecurityMgmtHelper.getDefaultProvider());
    }

    private UserIdentity login(String user, String password) throws Exception
    {
        // The service is started, used and stopped within the call. Its login returns null for an
        // unknown user or a wrong password, which the tests assert on.
        HashLoginService login = new HashLoginService("test", realm.getPath());
        login.start();
        try
        {
            return login.login(user, password, null);
        }
        finally
        {
            login.stop();
        }
    }

    @Test
    public void aNewUserLogsInWithTheRolesOfItsGroups() throws Exception
    {
        // The group must exist before the user is created as a member of it.
        UserManagementHelper.createGroup(provider, "Operators", new String[0], EN);
        UserManagementHelper.createUser(provider, "alice", "secret123", new String[] { "Operators" }, EN);

        UserIdentity alice = login("alice", "secret123");
        assertNotNull(alice);
        assertTrue(alice.isUserInRole("Operators", null));
        assertNull(login("alice", "wrongpassword"));
        assertEquals(Arrays.asList("alice"), UserManagementHelper.getMemberUsersForGroup(provider, "Operators"));
        // The existing weblogic entry still logs in after the helper has rewritten the file.
        assertNotNull(login("weblogic", "welcome1"));
    }

    @Test
    public void aShortPasswordIsRefused() throws Exception
    {
        try
        {
            // The refused password leaves no user behind; the catch block checks that bob does not
            // exist.
            UserManagementHelper.createUser(provider, "bob", "short", new String[0], EN);
            fail("created with a short password");
        }
        catch (InvalidPasswordException expected)
        {
            assertFalse(UserManagementHelper.userExistsByUniqueId(provider, "bob"));
        }
    }

    @Test
    public void aUserThatCannotJoinItsGroupsIsRemovedAgain() throws Exception
    {
        try
        {
            // Joining a missing group fails, and the user that was already created is removed. Its
            // absence is checked both through the helper and through the file login.
            UserManagementHelper.createUser(provider, "carol", "secret123", new String[] { "NoSuchGroup" }, EN);
            fail("joined a missing group");
        }
        catch (UserManagementException expected)
        {
            assertFalse(UserManagementHelper.userExistsByUniqueId(provider, "carol"));
            assertNull(login("carol", "secret123"));
        }
    }

    @Test
    public void aRemovedGroupLeavesItsMembersAndParents() throws Exception
    {
        UserManagementHelper.createGroup(provider, "Staff", new String[0], EN);
        // Clerks is made a member of Staff, and dave joins Clerks, so the removal below has both a
        // parent and a member to leave intact.
        UserManagementHelper.createGroup(provider, "Clerks", new String[] { "Staff" }, EN);
        UserManagementHelper.createUser(provider, "dave", "secret123", new String[] { "Clerks" }, EN);
        assertEquals(Arrays.asList("Staff"), UserManagementHelper.getParentGroups(provider, "Clerks", EN));

        UserManagementHelper.removeGroup(provider, "Clerks", EN);

        assertFalse(UserManagementHelper.groupExistsByUniqueId(provider, "Clerks"));
        assertTrue(UserManagementHelper.getMemberGroupsForGroup(provider, "Staff").isEmpty());
        // Dave can still log in, but no longer holds the Clerks role.
        assertFalse(login("dave", "secret123").isUserInRole("Clerks", null));
    }

    @Test
    public void aRemovedUserCannotLogIn() throws Exception
    {
        UserManagementHelper.removeUser(provider, "monitor", EN);
        assertNull(login("monitor", "welcome1"));
        // Of the two starting users only weblogic is left, so the "*" search returns exactly one.
        assertEquals(1, UserManagementHelper.searchUsers(provider, "*", EN).length);
    }
}
