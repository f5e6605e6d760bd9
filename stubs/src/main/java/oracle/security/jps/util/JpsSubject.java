// Stand-in for the platform security's subject helper: runs an action as the subject given.
package oracle.security.jps.util;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

public final class JpsSubject {
    private JpsSubject() {
    }

    /** Runs the action with the subject as the current identity; its exception is thrown as it is. */
    public static <T> T doAs(Subject subject, PrivilegedExceptionAction<T> action) throws Exception {
        try {
            return Subject.doAs(subject, action);
        } catch (PrivilegedActionException e) {
            throw e.getException();
        }
    }
}
