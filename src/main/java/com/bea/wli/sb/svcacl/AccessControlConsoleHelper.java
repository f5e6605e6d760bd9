package com.bea.wli.sb.svcacl;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.security.AuthorizationHelper;
import com.bea.wli.sb.security.ServiceSecurityHelper;
import com.bea.wli.sb.services.ServiceDefinition;

import java.security.AccessController;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import weblogic.management.provider.ManagementService;
import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * Keeps the message-level access policies of a proxy's operations in line with the operations the
 * proxy offers in a configuration session, as the console's security tab shows them: the policy of
 * an operation the proxy no longer offers is removed.
 */
public class AccessControlConsoleHelper
{
    private static final AuthenticatedSubject KERNEL_ID =
        (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    /** The operations each proxy offered when last corrected, by session and proxy. */
    private static final Map<String, Set<String>> OPERATIONS = new ConcurrentHashMap<String, Set<String>>();

    private String _session;

    /** Works in the session from now on (null: the core configuration). */
    public void syncWithSession(Ref proxy, ServiceDefinition definition, String session)
    {
        _session = session;
    }

    /** Removes the policies of the operations the proxy offered before and offers no more. */
    public void autoCorrect(Ref proxy, ServiceDefinition definition, Set<String> operations, Locale locale)
    {
        Set<String> before = OPERATIONS.put(_session + "|" + proxy.getFullName(), new HashSet<String>(operations));
        if (before == null)
        {
            return;
        }
        before.removeAll(operations);
        if (before.isEmpty())
        {
            return;
        }
        ServiceSecurityHelper resources = new ServiceSecurityHelper();
        AuthorizationHelper helper = new AuthorizationHelper(ManagementService.getRuntimeAccess(KERNEL_ID).getDomain());
        for (String operation : before)
        {
            String id = resources.getProxyServiceResource(proxy, operation).getID();
            for (PolicyEditorMBean editor : helper.getPolicyEditors())
            {
                try
                {
                    if (editor.policyExists(id))
                    {
                        editor.removePolicy(id);
                    }
                }
                catch (Exception e)
                {
                    throw new IllegalStateException("Cannot remove the policy of operation " + operation + " of " + proxy, e);
                }
            }
        }
    }
}
