package com.bea.wli.sb.transports;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.CredentialNotFoundException;
import com.bea.wli.sb.security.UsernamePassword;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

import weblogic.security.KeyPairCredential;
import weblogic.security.Security;

/**
 * Gives a transport the credentials of an outbound send: those of service accounts, of the
 * client of the request, and the key pair of the service key provider.
 */
public interface CredentialCallback
{
    UsernamePassword getUsernamePassword(Ref serviceAccount) throws CredentialNotFoundException;

    Subject getSubject(Ref serviceAccount) throws CredentialNotFoundException;

    /** The subject of the client of the request. */
    Subject getSubject() throws CredentialNotFoundException;

    KeyPairCredential getKeyPair() throws CredentialNotFoundException;

    Ref getServiceKeyProvider();

    /** Runs the action as the client of the request (by default, as the subject {@link #getSubject()} gives). */
    @SuppressWarnings("unchecked")
    default <T> T runAsSubject(PrivilegedExceptionAction<T> action) throws PrivilegedActionException, CredentialNotFoundException
    {
        return (T) Security.runAs(getSubject(), action);
    }

    /** Runs the action as the service account (by default, as the subject {@link #getSubject(Ref)} gives). */
    @SuppressWarnings("unchecked")
    default <T> T runAsSubject(Ref serviceAccount, PrivilegedExceptionAction<T> action)
        throws PrivilegedActionException, CredentialNotFoundException
    {
        return (T) Security.runAs(getSubject(serviceAccount), action);
    }

    /** Runs the action as the client of the request (by default, as the subject {@link #getSubject()} gives). */
    @SuppressWarnings("unchecked")
    default <T> T runAsSubject(final PrivilegedAction<T> action) throws CredentialNotFoundException
    {
        try
        {
            return (T) Security.runAs(getSubject(), new PrivilegedExceptionAction<T>() {
                public T run()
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
