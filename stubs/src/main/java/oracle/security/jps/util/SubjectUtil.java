// Stand-in for the platform security's subject utilities: whether a subject carries an authenticated user.
package oracle.security.jps.util;

import javax.security.auth.Subject;

public final class SubjectUtil {
    private SubjectUtil() {
    }

    /** A subject is of an authenticated user when it holds at least one principal. */
    public static boolean isUserAuthenticated(Subject subject) {
        return subject != null && !subject.getPrincipals().isEmpty();
    }
}
