// Stand-in for the application server's security entry points (weblogic.security): runs actions as
// a given subject, which is the thread's current subject while the action runs.
package weblogic.security;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

public final class Security {
    private static final ThreadLocal<Subject> CURRENT = new ThreadLocal<Subject>();

    private Security() {
    }

    /**
     * Runs the action with the subject as the thread's current subject, then restores the previous
     * one. A checked exception of the action comes wrapped in a PrivilegedActionException.
     */
    public static Object runAs(Subject subject, PrivilegedExceptionAction action) throws PrivilegedActionException {
        Subject previous = CURRENT.get();
        CURRENT.set(subject);
        try {
            return action.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new PrivilegedActionException(e);
        } finally {
            if (previous == null) {
                CURRENT.remove();
            } else {
                CURRENT.set(previous);
            }
        }
    }

    /** The subject the thread runs as; the anonymous user outside runAs. */
    public static Subject getCurrentSubject() {
        Subject s = CURRENT.get();
        return s != null ? s : SubjectUtils.getAnonymousUser();
    }
}
