// Stand-in for the application server's programmatic web login (weblogic.servlet.security): logs a
// user in through the servlet container's login (its realm of users and roles).
package weblogic.servlet.security;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class ServletAuthentication {
    private static final int AUTHENTICATED = 0;
    private static final int FAILED_AUTHENTICATION = 1;

    private ServletAuthentication() {
    }

    /**
     * Authenticates the user with the password against the container's realm and, on success,
     * makes the request and the session (created if needed) the user's.
     * @return 0 when authenticated, 1 when not
     */
    public static int login(String user, String password, HttpServletRequest request, HttpServletResponse response) {
        if (user == null || password == null) {
            return FAILED_AUTHENTICATION;
        }
        try {
            if (request.getUserPrincipal() != null) {
                request.logout();
            }
            request.login(user, password);
            request.getSession(true);
            return AUTHENTICATED;
        } catch (ServletException e) {
            return FAILED_AUTHENTICATION;
        }
    }
}
