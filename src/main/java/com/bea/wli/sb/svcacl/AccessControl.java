package com.bea.wli.sb.svcacl;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.AuthorizationHelper;
import com.bea.wli.sb.security.ServiceSecurityHelper;

import java.security.AccessController;

import weblogic.management.provider.ManagementService;
import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.AuthorizationManager;
import weblogic.security.service.PrivilegedActions;
import weblogic.security.service.SecurityService;
import weblogic.security.service.SecurityServiceManager;
import weblogic.security.spi.Resource;

/**
 * The access control of the requests to proxy services, by the policies the realm's authorization
 * providers keep on the services' protected resources: a resource for which neither it nor a parent
 * (the service, its folder) has a policy is open to every client; else the realm's authorization
 * service decides whether the client satisfies the nearest policy.
 */
public final class AccessControl
{
    private static final AuthenticatedSubject KERNEL_ID =
        (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    private AccessControl()
    {
    }

    /** Whether the client may send requests to the proxy through its transport. */
    public static boolean isTransportAccessAllowed(Ref proxy, AuthenticatedSubject client)
    {
        return isAccessAllowed(new ServiceSecurityHelper().getProxyInboundAccessControlResource(proxy), client);
    }

    /** Whether the client may send messages to the operation of the proxy (null: any operation). */
    public static boolean isMessageAccessAllowed(Ref proxy, String operation, AuthenticatedSubject client)
    {
        return isAccessAllowed(new ServiceSecurityHelper().getProxyServiceResource(proxy, operation), client);
    }

    public static boolean isAccessAllowed(Resource resource, AuthenticatedSubject client)
    {
        if (!hasPolicy(resource))
        {
            return true;
        }
        AuthorizationManager manager = (AuthorizationManager) SecurityServiceManager.getSecurityService(KERNEL_ID,
            SecurityServiceManager.getDefaultRealmName(), SecurityService.ServiceType.AUTHORIZE);
        return manager != null && manager.isAccessAllowed(client, resource, null);
    }

    /** Whether a provider of the realm keeps a policy of the resource or one of its parents. */
    private static boolean hasPolicy(Resource resource)
    {
        AuthorizationHelper helper = new AuthorizationHelper(ManagementService.getRuntimeAccess(KERNEL_ID).getDomain());
        for (Resource r = resource; r != null; r = r.getParentResource())
        {
            for (PolicyEditorMBean editor : helper.getPolicyEditors())
            {
                if (editor.policyExists(r.getID()))
                {
                    return true;
                }
            }
        }
        return false;
    }
}
