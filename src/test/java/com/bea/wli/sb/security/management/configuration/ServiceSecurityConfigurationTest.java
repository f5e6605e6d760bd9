/*
 * Checks that access policies edited in a configuration session reach the security realm only when
 * that session is committed. One AdminKernel is started for the class, with one proxy,
 * Shop/orders, committed. The first policy editor of the domain's realm is used for every check
 * against the realm. Each test uses its own session name, so pending changes never mix between
 * tests. A ServiceSecurityConfiguration built with a session name edits that session, and one
 * built with null reads the core configuration.
 */
package com.bea.wli.sb.security.management.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.sb.AdminKernel;
import com.bea.wli.sb.security.AccessControlPolicyHolder;
import com.bea.wli.sb.security.AccessControlPolicyScope;
import com.bea.wli.sb.security.AuthorizationHelper;
import com.bea.wli.sb.security.ServiceSecurityHelper;
import com.bea.wli.sb.svcacl.Utils;

import java.security.AccessController;

import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.management.provider.ManagementService;
import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * The access policies set in a session reach the realm when the session is committed.
 */
public class ServiceSecurityConfigurationTest
{
    private static AdminKernel kernel;
    /**
     * First policy editor of the realm; holders are built for its provider ID, and realm state is
     * read from it.
     */
    private static PolicyEditorMBean editor;
    /**
     * Committed in setup, so scopes for it validate; the missing-proxy case relies on Shop/missing
     * never being committed.
     */
    private static final Ref ORDERS = AdminKernel.proxy("Shop/orders");

    @BeforeClass
    public static void startKernel() throws Exception
    {
        kernel = AdminKernel.start();
        kernel.commit(ORDERS, AdminKernel.service(true, "/shop/orders"));
        AuthenticatedSubject id =
            (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
        // Assumes the realm has at least one policy editor; get(0) throws if the list is empty.
        editor = new AuthorizationHelper(ManagementService.getRuntimeAccess(id).getDomain()).getPolicyEditors().get(0);
    }

    /**
     * Builds a holder tied to the editor's unique provider ID, sets the expression, and stores it
     * under the scope. A bean without a session throws IllegalStateException from here.
     */
    private static void set(ServiceSecurityConfiguration bean, AccessControlPolicyScope scope, String expression)
        throws Exception
    {
        AccessControlPolicyHolder holder = bean.newAccessControlPolicyHolderInstance(Utils.getUniqueProviderID(editor));
        holder.setPolicyExpression(expression);
        bean.setAccessControlPolicy(scope, holder);
    }

    @Test
    public void aPolicyOfASessionReachesTheRealmWhenItIsCommitted() throws Exception
    {
        kernel.sessions.createSession("alice");
        ServiceSecurityConfiguration bean = new ServiceSecurityConfiguration("alice");
        AccessControlPolicyScope scope = bean.newTransportPolicyScope(ORDERS);
        set(bean, scope, "Grp(Operators)");
        // ID of the proxy's inbound transport resource, which is where a transport-scope policy is
        // stored in the realm.
        String id = new ServiceSecurityHelper().getProxyInboundAccessControlResource(ORDERS).getID();

        // The session's bean reads its own pending policy back through an identifier built from
        // the editor's name.
        assertEquals("Grp(Operators)", bean.getAccessControlPolicy(scope,
            bean.newAuthorizationProviderIdentifier(editor.getName())).getPolicyExpression());
        // Before the commit the realm has no policy for the resource.
        assertFalse(editor.policyExists(id));
        // The core view (null session) does not see the session's pending policy.
        assertNull(new ServiceSecurityConfiguration(null).getAccessControlPolicy(scope,
            bean.newAuthorizationProviderIdentifier(editor.getName())));

        kernel.sessions.commitSession("alice");
        // After the commit the realm holds the same expression.
        assertEquals("Grp(Operators)", editor.getPolicyExpression(id));
    }

    @Test
    public void aPolicyTheRealmRejectsLeavesTheSessionsOtherPoliciesApplied() throws Exception
    {
        kernel.sessions.createSession("carol");
        ServiceSecurityConfiguration bean = new ServiceSecurityConfiguration("carol");
        set(bean, bean.newOperationMessagePolicyScope(ORDERS, "list"), "Grp(");
        set(bean, bean.newOperationMessagePolicyScope(ORDERS, "ship"), "Grp(Operators)");
        try
        {
            // The commit reports the rejection as IllegalStateException whose message contains
            // "cannot be set".
            kernel.sessions.commitSession("carol");
            fail("the rejected policy is not reported");
        }
        catch (IllegalStateException rejected)
        {
            assertTrue(rejected.getMessage(), rejected.getMessage().contains("cannot be set"));
        }
        String id = new ServiceSecurityHelper().getProxyServiceResource(ORDERS, "ship").getID();
        // The valid policy of the same commit still reached the realm, so one rejection does not
        // undo the rest.
        assertEquals("Grp(Operators)", editor.getPolicyExpression(id));
    }

    @Test
    public void aDiscardedSessionLeavesTheRealmAsItWas() throws Exception
    {
        kernel.sessions.createSession("bob");
        ServiceSecurityConfiguration bean = new ServiceSecurityConfiguration("bob");
        set(bean, bean.newOperationMessagePolicyScope(ORDERS, "cancel"), "Usr(bob)");
        // Discarding drops the pending policy; the realm never gets a policy for the cancel
        // operation.
        kernel.sessions.discardSession("bob");
        assertFalse(editor.policyExists(new ServiceSecurityHelper().getProxyServiceResource(ORDERS, "cancel").getID()));
    }

    @Test
    public void theCoreConfigurationIsNotChangedOutsideASession() throws Exception
    {
        // Null session means the core configuration, where setting a policy throws
        // IllegalStateException.
        ServiceSecurityConfiguration core = new ServiceSecurityConfiguration(null);
        try
        {
            set(core, core.newProxyPolicyScope(ORDERS), "Grp(Operators)");
            fail("changed outside a session");
        }
        catch (IllegalStateException expected)
        {
            // changes are made in a session
        }
    }

    @Test
    public void aServiceThatDoesNotExistHasNoPolicyScope() throws Exception
    {
        try
        {
            // Building a scope for a proxy that was never committed throws ValidationException
            // naming its path.
            new ServiceSecurityConfiguration(null).newTransportPolicyScope(AdminKernel.proxy("Shop/missing"));
            fail("a scope of a missing proxy");
        }
        catch (ValidationException expected)
        {
            assertTrue(expected.getMessage().contains("Shop/missing"));
        }
    }
}
