package com.bea.alsb.console.launcher;

import java.io.IOException;
import java.security.Principal;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.eclipse.jetty.security.AbstractLoginService;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.UserIdentity;

import weblogic.security.Security;
import weblogic.security.SubjectUtils;

/**
 * Runs each request of the console as the user the container's login authenticated: a subject
 * holding the user and the user's roles as groups, which the console reads through the server's
 * security calls. Requests of no logged-in user run as the anonymous user.
 */
public final class RunAsUserFilter implements Filter {

    public void init(FilterConfig filterConfig) {
    }

    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        try {
            Security.runAs(subjectOf((HttpServletRequest) request), new PrivilegedExceptionAction<Object>() {
                public Object run() throws Exception {
                    chain.doFilter(request, response);
                    return null;
                }
            });
        } catch (PrivilegedActionException e) {
            Exception cause = e.getException();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof ServletException) {
                throw (ServletException) cause;
            }
            throw new ServletException(cause);
        }
    }

    /** The subject of the request's user: the user first, then a group for each role. */
    static Subject subjectOf(HttpServletRequest request) {
        Principal user = request.getUserPrincipal();
        if (user == null) {
            return SubjectUtils.getAnonymousUser();
        }
        Subject subject = new Subject();
        subject.getPrincipals().add(new SubjectUtils.User(user.getName()));
        Request base = Request.getBaseRequest(request);
        UserIdentity identity = base == null ? null : base.getUserIdentity();
        if (identity != null && identity.getSubject() != null) {
            for (Principal p : identity.getSubject().getPrincipals()) {
                if (p instanceof AbstractLoginService.RolePrincipal) {
                    subject.getPrincipals().add(new SubjectUtils.Group(p.getName()));
                }
            }
        }
        subject.setReadOnly();
        return subject;
    }

    public void destroy() {
    }
}
