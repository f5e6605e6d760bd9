// Stand-in for the application server's subject helpers (weblogic.security): the anonymous user,
// user names of subjects, and their display.
package weblogic.security;

import java.io.Serializable;
import java.security.Principal;

import javax.security.auth.Subject;

import weblogic.security.acl.internal.AuthenticatedSubject;

public final class SubjectUtils {
    public static final String ANONYMOUS_USERNAME = "<anonymous>";
    public static final String KERNEL_USERNAME = "<kernel>";

    private static final Subject ANONYMOUS = new Subject();

    static {
        ANONYMOUS.setReadOnly();
    }

    private SubjectUtils() {
    }

    /** The anonymous user: a subject with no principals. */
    public static Subject getAnonymousUser() {
        return ANONYMOUS;
    }

    /** The name of the subject's first user principal; the anonymous name when it has none. */
    public static String getUsername(Subject subject) {
        if (subject != null) {
            for (Principal p : subject.getPrincipals()) {
                if (p instanceof User) {
                    return p.getName();
                }
            }
        }
        return ANONYMOUS_USERNAME;
    }

    public static boolean isUserAnonymous(AuthenticatedSubject subject) {
        return subject == null || getUsername(subject.getSubject()).equals(ANONYMOUS_USERNAME);
    }

    public static String displaySubject(AuthenticatedSubject subject) {
        if (subject == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Subject: ").append(subject.getSubject().getPrincipals().size());
        for (Principal p : subject.getSubject().getPrincipals()) {
            sb.append("\n\tPrincipal = ").append(p.getClass().getName()).append("(\"").append(p.getName()).append("\")");
        }
        return sb.toString();
    }

    /** A user principal. */
    public static final class User implements Principal, Serializable {
        private final String name;

        public User(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean equals(Object o) {
            return o instanceof User && ((User) o).name.equals(name);
        }

        public int hashCode() {
            return name.hashCode();
        }

        public String toString() {
            return name;
        }
    }

    /** A group (role) principal: a group the user was found in when authenticated. */
    public static final class Group implements Principal, Serializable {
        private final String name;

        public Group(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean equals(Object o) {
            return o instanceof Group && ((Group) o).name.equals(name);
        }

        public int hashCode() {
            return name.hashCode() ^ 0x5a5a;
        }

        public String toString() {
            return name;
        }
    }
}
