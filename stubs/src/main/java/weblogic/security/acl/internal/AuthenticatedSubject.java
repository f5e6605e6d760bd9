// Stand-in for the application server's authenticated subject (weblogic.security.acl.internal):
// a holder of a JAAS subject whose principals were authenticated.
package weblogic.security.acl.internal;

import javax.security.auth.Subject;

public class AuthenticatedSubject {
    private final Subject subject;

    public AuthenticatedSubject(Subject subject) {
        this.subject = subject;
    }

    /** The authenticated subject holding the given JAAS subject; null for null. */
    public static AuthenticatedSubject getFromSubject(Subject subject) {
        return subject == null ? null : new AuthenticatedSubject(subject);
    }

    public Subject getSubject() {
        return subject;
    }

    public boolean equals(Object o) {
        return o instanceof AuthenticatedSubject && ((AuthenticatedSubject) o).subject.equals(subject);
    }

    public int hashCode() {
        return subject.hashCode();
    }

    public String toString() {
        return "Subject: " + subject.getPrincipals();
    }
}
