/*
 * Reads and edits the access-control policies of proxy services through the realm's policy
 * editors. A scope is first checked against this bean's configuration and then mapped to a
 * protected-resource id. A write only records the new expression, or null for a removal, in a
 * static map keyed by session name. The first write registers a session listener that applies a
 * session's changes to the editors on commit and drops them on discard. A read in a session looks
 * at that session's recorded changes before it asks the realm. All access to the map holds the
 * map's lock.
 */
package com.bea.wli.sb.security.management.configuration;

import com.bea.wli.config.Ref;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.spi.SessionListener;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.security.ALSBProxyServiceResource;
import com.bea.wli.sb.security.AccessControlPolicyHolder;
import com.bea.wli.sb.security.AccessControlPolicyScope;
import com.bea.wli.sb.security.AuthorizationHelper;
import com.bea.wli.sb.security.AuthorizationProviderID;
import com.bea.wli.sb.svcacl.Utils;

import java.security.AccessController;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import weblogic.management.provider.ManagementService;
import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * The bean of {@link ServiceSecurityConfigurationMBean}. The policies live in the realm's
 * authorization providers, on the protected resources of the proxy services; the bean of a session
 * keeps the session's changes and hands them to the providers when the session is committed (they
 * are dropped when it is discarded). Reads in a session see its changes. The bean of the core
 * configuration only reads.
 */
public class ServiceSecurityConfiguration extends ResourceMBean implements ServiceSecurityConfigurationMBean
{
    /**
     * The kernel identity, obtained once with privilege; editor() needs it to reach the domain's
     * runtime access.
     */
    private static final AuthenticatedSubject KERNEL_ID =
        (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    /** Changes not committed yet, by session: policy expression (null: removed) by provider and resource id. */
    private static final Map<String, Map<Key, String>> PENDING = new HashMap<String, Map<Key, String>>();
    /**
     * Only set to true, and only while PENDING's lock is held, so at most one listener is ever
     * registered from this class.
     */
    private static boolean _listening;

    public ServiceSecurityConfiguration(String session)
    {
        super("ServiceSecurityConfiguration", TYPE, session);
    }

    public AccessControlPolicyScope newProxyPolicyScope(Ref proxy) throws ValidationException
    {
        return scope(proxy, AccessControlPolicyScope.Kind.PROXY, null);
    }

    public AccessControlPolicyScope newTransportPolicyScope(Ref proxy) throws ValidationException
    {
        return scope(proxy, AccessControlPolicyScope.Kind.TRANSPORT, null);
    }

    public AccessControlPolicyScope newDefaultMessagePolicyScope(Ref proxy) throws ValidationException
    {
        return scope(proxy, AccessControlPolicyScope.Kind.DEFAULT_MESSAGE, null);
    }

    public AccessControlPolicyScope newOperationMessagePolicyScope(Ref proxy, String operation)
        throws ValidationException
    {
        // An operation name of only blanks counts as missing, so "  " is rejected just as null or
        // "" is.
        if (operation == null || operation.trim().length() == 0)
        {
            throw new ValidationException("No operation of the proxy service " + proxy + " is named");
        }
        return scope(proxy, AccessControlPolicyScope.Kind.OPERATION_MESSAGE, operation);
    }

    public AuthorizationProviderID newAuthorizationProviderIdentifier(String providerId)
    {
        return new AuthorizationProviderID(providerId);
    }

    public AccessControlPolicyHolder newAccessControlPolicyHolderInstance(String providerId)
    {
        return new AccessControlPolicyHolder(new AuthorizationProviderID(providerId));
    }

    public AccessControlPolicyHolder getAccessControlPolicy(AccessControlPolicyScope scope,
                                                            AuthorizationProviderID provider)
        throws ValidationException
    {
        // Built from the same two ids that set and remove use, so a read in a session finds that
        // session's pending change for the same provider and resource.
        Key key = new Key(provider.getUniqueId(), resourceId(scope));
        String expression;
        synchronized (PENDING)
        {
            // The core configuration bean (null session) skips pending changes. A pending null is
            // returned as "no policy" even when the realm still holds one, because the removal is
            // not yet committed.
            Map<Key, String> changes = getSession() == null ? null : PENDING.get(getSession());
            if (changes != null && changes.containsKey(key))
            {
                expression = changes.get(key);
            }
            else
            {
                PolicyEditorMBean editor = editor(provider.getUniqueId());
                try
                {
                    // A missing policy gives null whether policyExists reports it or the editor
                    // throws NotFoundException.
                    expression = editor.policyExists(key.resourceId) ? editor.getPolicyExpression(key.resourceId) : null;
                }
                catch (NotFoundException e)
                {
                    expression = null;
                }
            }
        }
        if (expression == null)
        {
            return null;
        }
        AccessControlPolicyHolder holder = new AccessControlPolicyHolder(provider);
        holder.setPolicyExpression(expression);
        return holder;
    }

    public void setAccessControlPolicy(AccessControlPolicyScope scope, AccessControlPolicyHolder policy)
        throws ValidationException, UpdateException
    {
        if (policy == null || policy.getPolicyExpression() == null)
        {
            throw new ValidationException("No policy expression is given");
        }
        // Looks up the editor only so that an unknown provider fails now with ValidationException;
        // the realm is changed at commit.
        editor(policy.getProviderId().getUniqueId());
        change(new Key(policy.getProviderId().getUniqueId(), resourceId(scope)), policy.getPolicyExpression());
    }

    public void removeAccessControlPolicy(AccessControlPolicyScope scope, AuthorizationProviderID provider)
        throws ValidationException, DeleteException
    {
        // Recording null marks the policy for deletion at commit; the provider is checked first,
        // as in setAccessControlPolicy.
        editor(provider.getUniqueId());
        change(new Key(provider.getUniqueId(), resourceId(scope)), null);
    }

    private void change(Key key, String expression)
    {
        String session = getSession();
        if (session == null)
        {
            throw new IllegalStateException("Changes are made in a session; this is the bean of the core configuration");
        }
        // Checked before anything is recorded, so a bad session name leaves no entry in PENDING.
        getConfigService()._assertSessionExists(session);
        synchronized (PENDING)
        {
            // Called under the lock, so two first writers cannot both register a listener.
            listen();
            Map<Key, String> changes = PENDING.get(session);
            if (changes == null)
            {
                // Insertion order is kept, and a second change to the same key overwrites the
                // value but keeps its first position. Example: set A, set B, remove A gives A→null
                // then B, so apply removes A and then sets B.
                changes = new LinkedHashMap<Key, String>();
                PENDING.put(session, changes);
            }
            changes.put(key, expression);
        }
    }

    /** Registers, once, the listener that applies a session's changes when it is committed. */
    private void listen()
    {
        if (_listening)
        {
            return;
        }
        _listening = true;
        // A single listener serves every session, because it works only from the static map and
        // the session name it is given.
        getConfigService().registerSessionListener(new SessionListener()
        {
            public void sessionCreated(String session)
            {
            }

            public void sessionCommitted(String session)
            {
                Map<Key, String> changes;
                synchronized (PENDING)
                {
                    // The entry is removed under the lock but applied outside it, so the realm
                    // calls do not block other sessions. A repeated commit event for the same
                    // session finds nothing to apply.
                    changes = PENDING.remove(session);
                }
                if (changes != null)
                {
                    apply(changes);
                }
            }

            public void sessionDiscarded(String session)
            {
                synchronized (PENDING)
                {
                    PENDING.remove(session);
                }
            }
        });
    }

    /** Hands the changes to the realm's providers. */
    private static void apply(Map<Key, String> changes)
    {
        // One failing entry does not stop the others. The first failure becomes the exception and
        // later ones are added as suppressed. Example: of three changes, if the first and third
        // fail, the second is still applied, and the exception names the first with the third
        // suppressed.
        IllegalStateException failure = null;
        for (Map.Entry<Key, String> e : changes.entrySet())
        {
            String id = e.getKey().resourceId;
            try
            {
                PolicyEditorMBean editor = editor(e.getKey().providerId);
                if (e.getValue() == null)
                {
                    // Removing a policy the realm does not hold does nothing.
                    if (editor.policyExists(id))
                    {
                        editor.removePolicy(id);
                    }
                }
                else if (editor.policyExists(id))
                {
                    // Whether to replace or create is decided from the realm at commit time, not
                    // from its state when the change was recorded.
                    editor.setPolicyExpression(id, e.getValue());
                }
                else
                {
                    editor.createPolicy(id, e.getValue());
                }
            }
            catch (ValidationException | NotFoundException | CreateException | AlreadyExistsException
                   | weblogic.management.utils.RemoveException ex)
            {
                if (failure == null)
                {
                    failure = new IllegalStateException("The access control policy of " + id + " cannot be set: "
                        + ex.getMessage(), ex);
                }
                else
                {
                    failure.addSuppressed(ex);
                }
            }
        }
        if (failure != null)
        {
            throw failure;
        }
    }

    /** The policy editor of the realm with the id. */
    private static PolicyEditorMBean editor(String providerId) throws ValidationException
    {
        // The editors are looked up again on each call, so providers added to or removed from the
        // realm are seen on the next call. They are matched on the id built by
        // Utils.getUniqueProviderID.
        AuthorizationHelper helper = new AuthorizationHelper(ManagementService.getRuntimeAccess(KERNEL_ID).getDomain());
        for (PolicyEditorMBean editor : helper.getPolicyEditors())
        {
            if (Utils.getUniqueProviderID(editor).equals(providerId))
            {
                return editor;
            }
        }
        // During a commit this is caught in apply and collected with the other failures.
        throw new ValidationException("The realm has no authorization provider " + providerId + " that edits policies");
    }

    private AccessControlPolicyScope scope(Ref proxy, AccessControlPolicyScope.Kind kind, String operation)
        throws ValidationException
    {
        // A null ref is rejected here with the message "Not a proxy service: null", as is a ref of
        // any other type.
        if (proxy == null || !"ProxyService".equals(proxy.getTypeId()))
        {
            throw new ValidationException("Not a proxy service: " + proxy);
        }
        // Existence is checked in this bean's session configuration, so a proxy created in the
        // session but not yet committed is accepted.
        if (!getConfigService().getConfigContext(getSession()).exists(proxy))
        {
            throw new ValidationException("The proxy service " + proxy.getFullName() + " does not exist");
        }
        return new AccessControlPolicyScope(proxy, kind, operation);
    }

    /** The id of the protected resource of the scope. */
    static String resourceId(AccessControlPolicyScope scope)
    {
        // The resource is built as ServiceSecurityHelper builds it, so the ids match. The
        // transport scope takes action "invoke", both message scopes take "wss-invoke" (the
        // operation scope also adds its operation), and the proxy scope has no action.
        Ref proxy = scope.getProxyRef();
        String path = proxy.getParentRef().getFullName();
        switch (scope.getKind())
        {
            case TRANSPORT:
                return new ALSBProxyServiceResource(path, proxy.getLocalName(), "invoke", null).getID();
            case DEFAULT_MESSAGE:
                return new ALSBProxyServiceResource(path, proxy.getLocalName(), "wss-invoke", null).getID();
            case OPERATION_MESSAGE:
                return new ALSBProxyServiceResource(path, proxy.getLocalName(), "wss-invoke", scope.getOperation()).getID();
            // Reached by the PROXY kind and by any kind that has no case above.
            default:
                return new ALSBProxyServiceResource(path, proxy.getLocalName(), null, null).getID();
        }
    }

    /** A policy of one provider on one resource. */
    private static final class Key
    {
        /**
         * Neither id may be null, because equals and hashCode dereference both.
         */
        final String providerId;
        final String resourceId;

        Key(String providerId, String resourceId)
        {
            this.providerId = providerId;
            this.resourceId = resourceId;
        }

        public boolean equals(Object o)
        {
            return o instanceof Key && ((Key) o).providerId.equals(providerId) && ((Key) o).resourceId.equals(resourceId);
        }

        public int hashCode()
        {
            // Combines both ids as providerId.hashCode() * 31 + resourceId.hashCode(), consistent
            // with equals.
            return providerId.hashCode() * 31 + resourceId.hashCode();
        }
    }
}
