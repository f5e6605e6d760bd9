/*
 * These tests drive a running console over HTTP through a Browser from RunningConsole, and cover
 * login, the home page, logout, per-user preferences, the error page and refusals. Some tests post
 * the login form themselves; others get an already logged-in browser from console.login. The
 * assertions read the response's final URI, its status code or its page text. None of them depends
 * on what another test has done.
 */
package com.bea.alsb.console.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpResponse;

import org.junit.Test;

import com.bea.alsb.console.launcher.RunningConsole;
import com.bea.alsb.console.launcher.RunningConsole.Browser;

/** The console's shell over HTTP: log in, the home page, log out, personal preferences, refusals. */
public class ConsoleShellTest {

    /**
     * Built by RunningConsole.portal for the user-preferences update action;
     * preferencesAreKeptAndApplied posts the preference fields to it.
     */
    private static final String PREFERENCES = RunningConsole.portal("UserPreferences", "UserPreferencesPortlet",
        "/userpreferences/UpdateUserPreferences");

    @Test
    public void logInWithWrongAndRightPassword() throws Exception {
        RunningConsole console = RunningConsole.get();
        Browser b = console.browser();
        // The check reads the response's URI path, so it tests the page the request ended on
        // rather than the one asked for.
        assertTrue(b.get("/").uri().getPath().contains("/jsp/login/login_form.jsp"));
        for (String css : new String[] {"login", "general", "window"}) {
            // The login styles are fetched before logging in. orElse("") turns a missing
            // Content-Type into a failed equality instead of an exception.
            assertEquals(css, "text/css", b.get("/styles/sb/" + css + ".css").headers().firstValue("Content-Type").orElse(""));
        }
        // A wrong password lands on the error page. The same browser then logs in with the right
        // one, so a failed attempt does not block a retry.
        HttpResponse<String> wrong = b.post("/j_security_check", "j_username", "weblogic", "j_password", "nope");
        assertTrue(wrong.uri().getPath().contains("/jsp/login/login_error.jsp"));
        assertTrue(b.text(wrong).contains("Console auth denied"));
        HttpResponse<String> right = b.post("/j_security_check", "j_username", "weblogic", "j_password", "welcome1");
        assertTrue(b.text(right).contains("Console welcome, weblogic"));
    }

    @Test
    public void homePageHasMenusChangeCenterAndWelcomeBar() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        // The raw HTML is kept for checking the create button's value attribute, and the extracted
        // text is used for the visible labels.
        String html = b.get("/").body();
        String home = RunningConsole.text(html);
        assertTrue(home, home.contains("Console welcome, weblogic"));
        assertTrue(home.contains("Change Center"));
        assertTrue(html.contains("value=\"Button label create\""));
        for (String menu : new String[] {"Operations", "Resource browser", "Project explorer", "System administration"}) {
            assertTrue(menu, home.contains(menu));
        }
        // the default home page is the dashboard
        assertTrue(home.contains("Alert summary detail page default title"));
    }

    @Test
    public void logOutEndsTheLogin() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        // After the logout action, a second portal request is also sent back to the login form,
        // which shows the login itself ended.
        HttpResponse<String> out = b.get("/sbconsole.portal?_nfpb=true&_windowLabel=welcome&welcome_actionOverride=/main/Logout");
        assertTrue(out.uri().getPath().contains("/jsp/login/login_form.jsp"));
        assertTrue(b.get("/sbconsole.portal?_nfpb=true").uri().getPath().contains("/jsp/login/login_form.jsp"));
    }

    @Test
    public void preferencesAreKeptAndApplied() throws Exception {
        RunningConsole console = RunningConsole.get();
        Browser b = console.login("deployer");
        // The home page is set to the projects view of the project explorer; the other fields are
        // submitted alongside so the update is accepted as a whole form.
        String page = b.text(b.post(PREFERENCES, "UserPreferencesPortlethomepageModule", "projExplSummary",
            "UserPreferencesPortlethomepageSubModule", "projects", "UserPreferencesPortletdisplaySearchFilters", "true",
            "UserPreferencesPortletdisplayComments", "true", "UserPreferencesPortletdisplayResourceMetaData", "true",
            "UserPreferencesPortletdashboardRefreshInterval", "5", "UserPreferencesPortletalertHistoryDuration", "60",
            "UserPreferencesPortletupdate", "update"));
        assertTrue(page, page.contains("User preferences update msg"));
        // a new login lands on the chosen home page
        HttpResponse<String> home = console.login("deployer").get("/");
        assertTrue(home.uri().getQuery().contains("_pageLabel=Projects_ViewProjects"));
        assertTrue(RunningConsole.text(home.body()).contains("Help list projects"));
        // another user keeps the defaults
        assertTrue(console.login("weblogic").get("/").uri().getQuery().contains("_pageLabel=WLI_DashboardPage"));
    }

    @Test
    public void errorPageWithoutAnExceptionShowsItsMessage() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        // Requested directly, with no exception to show, the error page still answers 200 with its
        // generic message.
        HttpResponse<String> r = b.get("/jsp/main/ErrorPage.jsp");
        assertEquals(200, r.statusCode());
        assertTrue(b.text(r), b.text(r).contains("Error unexpected"));
    }

    @Test
    public void unknownPathIsRefused() throws Exception {
        Browser b = RunningConsole.get().login("weblogic");
        assertEquals(404, b.get("/projects/NoSuchPath.do").statusCode());
    }

    @Test
    public void userWithoutThePermissionIsRefused() throws Exception {
        RunningConsole console = RunningConsole.get();
        Browser b = console.login("monitor");
        // The monitor user gets the error description instead of the projects list.
        String page = b.pageText(RunningConsole.portal("Projects_ViewProjects", "ProjectsPortlet", "/projects/ViewAllProjects"));
        assertTrue(page, page.contains("Error desc"));
        assertFalse(page.contains("Help list projects"));
        // The change center's create button is pushed as monitor; the check that follows confirms
        // that no change session was opened for that user.
        b.post("/sbconsole.portal?_nfpb=true&_windowLabel=changecenter&changecenter_actionOverride=/changemgmt/ProcessChanges",
               "changecenter_button_pushed", "create");
        assertFalse(console.configService().getSessionMBean().sessionExists("monitor"));
    }
}
