/*
 * Registers the service account resource type and resolves a service account reference into the
 * credentials it gives a request. The constructor registers the type once, with a sensitivity
 * check that parses each value; read loads and parses an account's document, and
 * getUsernamePasswordCredential picks the credential by the account's kind, which the subject
 * methods build on.
 */
package com.bea.wli.sb.security;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.reference.ServiceAccountRef;
import com.bea.wli.sb.resources.DefaultResourceDescriptor;
import com.bea.wli.sb.resources.DefaultTypeDefDescriptor;
import com.bea.wli.sb.resources.DefaultXmlResourceTypeDef;
import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.resources.ResourceTypeManager;
import com.bea.wli.sb.services.MappedServiceAccount;
import com.bea.wli.sb.services.RemoteUser;
import com.bea.wli.sb.services.ServiceAccount;
import com.bea.wli.sb.services.ServiceAccountDocument;
import com.bea.wli.sb.services.StaticServiceAccount;
import com.bea.wli.sb.services.UserMapping;
import com.bea.wli.sb.util.XBeanUtils;

import javax.security.auth.Subject;

import org.apache.xmlbeans.XmlObject;

import weblogic.security.SubjectUtils;
import weblogic.security.acl.internal.AuthenticatedSubject;

/**
 * Manager of the service account resources ("ServiceAccount"): registers their type, whose values are
 * the service account documents (root element "serviceAccount").
 */
public class ServiceAccountManagerImpl implements ServiceAccountManager, ServiceAccountRuntimeManager
{
    public static final String TYPE_ID = "ServiceAccount";

    /** Registers the resource type, unless an earlier start of security registered it. */
    public ServiceAccountManagerImpl()
    {
        // Returning early keeps a second construction, such as a restart of the security module,
        // from registering the type twice.
        if (ResourceTypeManager.get().getDescriptor(TYPE_ID) != null)
        {
            return;
        }
        DefaultResourceDescriptor descriptor = new DefaultResourceDescriptor(TYPE_ID);
        descriptor.setReferenceType(ServiceAccountRef.class);
        // Built with the ".sa" suffix and the "serviceAccount" element; the anonymous subclass
        // overrides only the sensitivity check.
        descriptor.setTypeDef(new DefaultXmlResourceTypeDef(
            new DefaultTypeDefDescriptor(TYPE_ID, ".sa"), null, "serviceAccount")
        {
            /** Static accounts and the remote users of mapped accounts hold passwords. */
            public boolean hasSensitiveData(Object data)
            {
                ServiceAccount sa;
                try
                {
                    XmlObject xml = data instanceof XmlObject ? (XmlObject) data : XmlObject.Factory.parse(String.valueOf(data));
                    sa = ((ServiceAccountDocument) XBeanUtils.parse(xml, ServiceAccountDocument.type)).getServiceAccount();
                }
                catch (Exception e)
                {
                    // Data that cannot be parsed as a service account document is reported as not
                    // sensitive instead of failing.
                    return false;
                }
                if (sa instanceof StaticServiceAccount)
                {
                    // A static account counts as sensitive only when it has both a static account
                    // element and a password in it.
                    return ((StaticServiceAccount) sa).getStaticAccount() != null
                        && ((StaticServiceAccount) sa).getStaticAccount().getPassword() != null;
                }
                // A mapped account counts when it lists at least one remote user; pass-through
                // accounts and any other kind return false.
                return sa instanceof MappedServiceAccount && ((MappedServiceAccount) sa).getRemoteUserTable() != null
                    && ((MappedServiceAccount) sa).getRemoteUserTable().sizeOfRemoteUserArray() > 0;
            }
        });
        try
        {
            ResourceTypeManager.get().registerResource(descriptor);
        }
        catch (ResourceException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    private static ServiceAccount read(Ref serviceAccount) throws CredentialNotFoundException
    {
        try
        {
            Object data = ALSBConfigService.get().getConfigService().getConfigContext().getResourceData(serviceAccount, false);
            XmlObject xml = data instanceof XmlObject ? (XmlObject) data : XmlObject.Factory.parse(String.valueOf(data));
            return ((ServiceAccountDocument) XBeanUtils.parse(xml, ServiceAccountDocument.type)).getServiceAccount();
        }
        catch (Exception e)
        {
            // Any failure, whether reading the resource or parsing it, surfaces as a
            // CredentialNotFoundException with the original exception as cause.
            throw new CredentialNotFoundException("The service account " + serviceAccount + " cannot be read: " + e.getMessage(), e);
        }
    }

    /**
     * A static account gives its user name and password; a pass-through account those the client
     * gave; a mapped account the remote user the client's user (or the anonymous user) maps to.
     */
    public UsernamePassword getUsernamePasswordCredential(Ref serviceAccount, RequestSecurityContext context)
        throws CredentialNotFoundException
    {
        ServiceAccount sa = read(serviceAccount);
        if (sa instanceof StaticServiceAccount)
        {
            StaticServiceAccount st = (StaticServiceAccount) sa;
            // A static account without its account element cannot give credentials; a null
            // password, by contrast, is passed on unchanged.
            if (st.getStaticAccount() == null)
            {
                throw new CredentialNotFoundException("The service account " + serviceAccount + " holds no user name");
            }
            return new UsernamePasswordImpl(st.getStaticAccount().getUsername(), st.getStaticAccount().getPassword());
        }
        if (sa instanceof MappedServiceAccount)
        {
            MappedServiceAccount m = (MappedServiceAccount) sa;
            AuthenticatedSubject client = context == null ? null : context.getClientSubject();
            // Anonymous or absent clients (including a null context) leave local null and take the
            // anonymous mapping.
            String local = client == null || SubjectUtils.isUserAnonymous(client) ? null : SubjectUtils.getUsername(client.getSubject());
            String remote = null;
            if (local == null)
            {
                if (m.getAnonymousMapping() != null)
                {
                    remote = m.getAnonymousMapping().getUsername();
                }
            }
            else if (m.getUserMappings() != null)
            {
                // The first mapping whose local user equals the client's name wins; later
                // duplicates are ignored.
                for (UserMapping um : m.getUserMappings().getUserMappingArray())
                {
                    if (local.equals(um.getLocalUser()))
                    {
                        remote = um.getRemoteUser();
                        break;
                    }
                }
            }
            // The mapped name is only a key: the password comes from the remote user table.
            // Example: client alice maps to bob, and the table entry for bob supplies bob and his
            // password.
            if (remote != null && m.getRemoteUserTable() != null)
            {
                for (RemoteUser ru : m.getRemoteUserTable().getRemoteUserArray())
                {
                    if (remote.equals(ru.getUsername()))
                    {
                        return new UsernamePasswordImpl(ru.getUsername(), ru.getPassword());
                    }
                }
            }
            // Reached when no mapping exists, the mapped name is absent from the table, or the
            // table is missing; the message names the anonymous user when the client had none.
            throw new CredentialNotFoundException("The service account " + serviceAccount + " maps no remote user for "
                + (local == null ? SubjectUtils.ANONYMOUS_USERNAME : local));
        }
        // Any account that is neither static nor mapped is treated as pass-through and returns the
        // client's own user name and password object.
        UsernamePassword up = context == null ? null : context.getClientUsernamePassword();
        if (up == null)
        {
            throw new CredentialNotFoundException("The client of the request gave no user name and password to pass through "
                + serviceAccount);
        }
        return up;
    }

    public Subject getSubject(Ref serviceAccount, RequestSecurityContext context) throws CredentialNotFoundException
    {
        return getAuthenticatedSubject(serviceAccount, context).getSubject();
    }

    public AuthenticatedSubject getAuthenticatedSubject(Ref serviceAccount, RequestSecurityContext context)
        throws CredentialNotFoundException
    {
        UsernamePassword up = getUsernamePasswordCredential(serviceAccount, context);
        Subject s = new Subject();
        // The subject carries only a user principal built from the name; the password is not
        // checked or stored, and no group principals are added.
        s.getPrincipals().add(new SubjectUtils.User(up.getUsername()));
        return new AuthenticatedSubject(s);
    }
}
