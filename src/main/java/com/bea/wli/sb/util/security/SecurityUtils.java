/*
 * Runs actions as a given subject through the WebLogic security service, each entry point handing
 * subject and action to Security.runAs. The executeAs overloads take an AuthenticatedSubject and
 * pass on the subject it wraps.
 */
package com.bea.wli.sb.util.security;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import weblogic.security.Security;
import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Runs code as a given user.
 */
public final class SecurityUtils
{
    private SecurityUtils()
    {
    }

    /** Runs the action as the subject; a checked exception of the action comes wrapped. */
    public static Object runAs(javax.security.auth.Subject subject, PrivilegedExceptionAction action)
        throws PrivilegedActionException
    {
        return Security.runAs(subject, action);
    }

    public static Object executeAs(AuthenticatedSubject subject, PrivilegedExceptionAction action)
        throws PrivilegedActionException
    {
        return Security.runAs(subject.getSubject(), action);
    }

    public static Object executeAs(AuthenticatedSubject subject, final PrivilegedAction action)
    {
        try
        {
            // The plain action is wrapped as an exception action so the same runAs call serves it.
            // Its run declares no checked exception, and a PrivilegedActionException here is
            // rethrown unchecked.
            return Security.runAs(subject.getSubject(), new PrivilegedExceptionAction() {
                public Object run()
                {
                    return action.run();
                }
            });
        }
        catch (PrivilegedActionException e)
        {
            throw new IllegalStateException(e.getException());
        }
    }
}
