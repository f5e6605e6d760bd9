/*
 * Starts the admin kernel once, obtains the domain's first policy editor under the kernel
 * identity, then creates policies on proxy resources and checks AccessControl's transport-level
 * and message-level decisions. Clients are built as subjects holding one user principal and any
 * number of group principals. The tests share the running kernel and the editor, and each one
 * works on its own proxy or folder (Open, Shop/orders, Shop/returns, Billing).
 */
package com.bea.wli.sb.svcacl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.AdminKernel;
import com.bea.wli.sb.security.ALSBProxyServiceResource;
import com.bea.wli.sb.security.AuthorizationHelper;
import com.bea.wli.sb.security.ServiceSecurityHelper;

import java.security.AccessController;

import javax.security.auth.Subject;

import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.management.provider.ManagementService;
import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.security.SubjectUtils;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * The access policies of proxy services decide which clients the proxy takes requests from.
 */
public class AccessControlTest
{
    /**
     * Set once in startServer and used by every test that creates a policy, so startServer must
     * run first.
     */
    private static PolicyEditorMBean editor;

    @BeforeClass
    public static void startServer() throws Exception
    {
        AdminKernel.start();
        // The kernel identity, obtained inside a privileged action, is what lets the runtime
        // access reach the domain.
        AuthenticatedSubject kernel =
            (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());
        // get(0) takes the first editor, so the domain must have at least one.
        editor = new AuthorizationHelper(ManagementService.getRuntimeAccess(kernel).getDomain()).getPolicyEditors().get(0);
    }

    /**
     * Passing no groups gives a subject holding only the user principal.
     */
    private static AuthenticatedSubject client(String user, String... groups)
    {
        Subject s = new Subject();
        s.getPrincipals().add(new SubjectUtils.User(user));
        for (String g : groups)
        {
            s.getPrincipals().add(new SubjectUtils.Group(g));
        }
        return AuthenticatedSubject.getFromSubject(s);
    }

    @Test
    public void aProxyWithoutPolicyTakesEveryClient()
    {
        Ref proxy = AdminKernel.proxy("Open/orders");
        // No policy was created for Open/orders, so both the transport check and the message check
        // are expected to allow an arbitrary user.
        assertTrue(AccessControl.isTransportAccessAllowed(proxy, client("anyone")));
        assertTrue(AccessControl.isMessageAccessAllowed(proxy, "submit", client("anyone")));
    }

    @Test
    public void aPolicyOfOneRoleRefusesTheOthers() throws Exception
    {
        Ref proxy = AdminKernel.proxy("Shop/orders");
        // The policy is set on the proxy's inbound access-control resource: role Operators or user
        // joe.
        editor.createPolicy(new ServiceSecurityHelper().getProxyInboundAccessControlResource(proxy).getID(),
            "Rol(Operators)|Usr(joe)");
        // ann is admitted through Operators, and joe by user name despite being only in Monitors.
        // bob matches neither side, and the anonymous subject has no matching principal.
        assertTrue(AccessControl.isTransportAccessAllowed(proxy, client("ann", "Operators")));
        assertTrue(AccessControl.isTransportAccessAllowed(proxy, client("joe", "Monitors")));
        assertFalse(AccessControl.isTransportAccessAllowed(proxy, client("bob", "Monitors")));
        assertFalse(AccessControl.isTransportAccessAllowed(proxy, AuthenticatedSubject.getFromSubject(
            SubjectUtils.getAnonymousUser())));
        // the message-level resource has no policy of its own, nor does the service
        assertTrue(AccessControl.isMessageAccessAllowed(proxy, null, client("bob", "Monitors")));
    }

    @Test
    public void aNegatedConditionDeniesItsRole() throws Exception
    {
        Ref proxy = AdminKernel.proxy("Shop/returns");
        // The policy is set on the service resource with a null operation: not in Guests, and in
        // Operators or Monitors.
        editor.createPolicy(new ServiceSecurityHelper().getProxyServiceResource(proxy, null).getID(),
            "!Grp(Guests)&{Grp(Operators)|Grp(Monitors)}");
        assertTrue(AccessControl.isMessageAccessAllowed(proxy, "refund", client("ann", "Monitors")));
        // gus is in Monitors but also in Guests, so the negation denies him. dan's Deployers
        // matches neither alternative.
        assertFalse(AccessControl.isMessageAccessAllowed(proxy, "refund", client("gus", "Monitors", "Guests")));
        assertFalse(AccessControl.isMessageAccessAllowed(proxy, "refund", client("dan", "Deployers")));
    }

    @Test
    public void theFolderPolicyCoversItsServices() throws Exception
    {
        // The resource is built from the folder name Billing alone, with nulls for the rest.
        // Billing/invoices has no policy of its own but is still governed by this one: amy in
        // Accountants is allowed, and bob is refused.
        editor.createPolicy(new ALSBProxyServiceResource("Billing", null, null, null).getID(), "Grp(Accountants)");
        Ref proxy = AdminKernel.proxy("Billing/invoices");
        assertTrue(AccessControl.isTransportAccessAllowed(proxy, client("amy", "Accountants")));
        assertFalse(AccessControl.isTransportAccessAllowed(proxy, client("bob", "Operators")));
    }
}
