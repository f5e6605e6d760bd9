// Stand-in for the application server's context-carrying wrapper of work (weblogic.work): the
// work runs as the subject and with the context class loader of the thread that created the wrapper.
package weblogic.work;

import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

import weblogic.security.Security;

public class ContextWrap implements Runnable {
    private final Runnable work;
    private final Subject subject;
    private final ClassLoader loader;

    public ContextWrap(Runnable work) {
        this.work = work;
        this.subject = Security.getCurrentSubject();
        this.loader = Thread.currentThread().getContextClassLoader();
    }

    public void run() {
        Thread t = Thread.currentThread();
        ClassLoader previous = t.getContextClassLoader();
        t.setContextClassLoader(loader);
        try {
            Security.runAs(subject, new PrivilegedExceptionAction<Object>() {
                public Object run() {
                    work.run();
                    return null;
                }
            });
        } catch (java.security.PrivilegedActionException e) {
            throw new IllegalStateException(e.getException());
        } finally {
            t.setContextClassLoader(previous);
        }
    }
}
