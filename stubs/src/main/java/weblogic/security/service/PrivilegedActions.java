// Stand-in for the application server's privileged actions (weblogic.security.service): hands out
// the process's kernel identity, a subject whose one principal is the kernel user.
package weblogic.security.service;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

import weblogic.security.SubjectUtils;
import weblogic.security.acl.internal.AuthenticatedSubject;

public final class PrivilegedActions {
    private static final AuthenticatedSubject KERNEL_ID;

    static {
        Subject s = new Subject();
        s.getPrincipals().add(new SubjectUtils.User(SubjectUtils.KERNEL_USERNAME));
        s.setReadOnly();
        KERNEL_ID = new AuthenticatedSubject(s);
    }

    private PrivilegedActions() {
    }

    /** An action answering the kernel identity (an AuthenticatedSubject), the same each time. */
    public static PrivilegedAction<Object> getKernelIdentityAction() {
        return new PrivilegedAction<Object>() {
            public Object run() {
                return KERNEL_ID;
            }
        };
    }
}
