/*
 * Supports the console's access-control pages for proxy services. Two table-column delegates
 * render per-service policy links, getServiceRefs lists proxy service references sorted, and
 * public policy operations mirror the policy editor interface. Each operation parses the resource
 * ID into a scoped resource and checks it against the proxy service reference. Proxy service
 * resources are then routed to the service security configuration MBean under a scope derived from
 * the resource's action and operation. Project resources, and proxy service resources with neither
 * action nor service name, go to the provider itself. Configuration exceptions are rethrown as the
 * checked types that the policy editor interface declares.
 */
package com.bea.alsb.console.authorization;

import com.bea.alsb.console.authorization.forms.ServiceAtzPolicyForm;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.services.ServiceHelper;
import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.DeleteException;
import com.bea.wli.config.component.UpdateException;
import com.bea.wli.config.component.ValidationException;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.sb.management.query.ProxyServiceQuery;
import com.bea.wli.sb.management.query.ServiceQuery;
import com.bea.wli.sb.security.ALSBProxyServiceResource;
import com.bea.wli.sb.security.AccessControlPolicyHolder;
import com.bea.wli.sb.security.AccessControlPolicyScope;
import com.bea.wli.sb.security.AuthorizationProviderID;
import com.bea.wli.sb.security.ProjectResourceV2;
import com.bea.wli.sb.security.management.configuration.ServiceSecurityConfigurationMBean;
import com.bea.wli.sb.security.platform.SecurityServiceFactory;

import java.lang.reflect.Proxy;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;
import weblogic.management.utils.RemoveException;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;
import weblogic.security.spi.Resource;
import weblogic.security.utils.ResourceUtils;

public class AtzHelper {

    /**
     * Obtained once when the class is initialized, through a privileged action. Both column
     * delegates use it to reach the security service, and getKernelId exposes it.
     */
    private static final AuthenticatedSubject KERNELID = (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    public static final class AtzProxyTransportPoliciesDelegate extends SimpleTableColumn.Delegate
    {
        public AtzProxyTransportPoliciesDelegate() {
            super(ServiceText.TRANS_AUTHORIZATION_POLICY);
        }

        /**
         * Each row must be a proxy service Ref. When at least one policy editor is configured, the
         * column links to the transport policy edit page. The link passes the service's full name,
         * the TRANSPORT policy type and a return URL back to the view-all page, and it is tied to
         * the VIEW_ALL_SERVICE_ATZ command. With a null or empty editor list, plain
         * NO_EDIT_POLICIES text is shown instead.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {

            Ref proxyref = (Ref)row;
            List<PolicyEditorMBean> providers = SecurityServiceFactory.getSecurityService(PlatformFactory.get())
                    .getSecurityService(KERNELID).getAuthorizationHelper().getPolicyEditors();

            if (null != providers && !providers.isEmpty()) {
                String returnToUrl = ActionUrl.getPageURL(getRequest(), "SysAdmin_AccessControls_ViewAccessControls", "AccessControl", "/authorization/ViewAllServiceAtzPolicies", "", "");
                String[] params = new String[] { "servicename", "policyType", "returntourl" };
                String[] values = new String[] { proxyref.getFullName(), ServiceAtzPolicyForm.PolicyType.TRANSPORT.toString(), returnToUrl };
                String url = ActionUrl.getPageURL(getPageContext(), "EditProxyTransportPolicy", "EditProxyTransportPolicyPortlet", params, values);

                HRef href = HRef.makeHRef(url, ServiceText.VIEW_POLICIES, Actions.VIEW_ALL_SERVICE_ATZ);
                return new ColumnValueComponents.Link(href);
            }
            else {
                return new ColumnValueComponents.Simple(ServiceText.NO_EDIT_POLICIES.get(getRequest()));
            }
        }
    }

    public static final class AtzProxyServicePoliciesDelegate extends SimpleTableColumn.Delegate
    {
        public AtzProxyServicePoliciesDelegate() {
            super(ServiceText.SERVICE_AUTHORIZATION_POLICY);
        }

        /**
         * Follows the transport column, with an extra check. A service without message-level
         * security gets NO_POLICIES text instead of a link. Unlike the transport column, the link
         * here is made without a command identifier.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {

            Ref proxyref = (Ref)row;
            List<PolicyEditorMBean> providers = SecurityServiceFactory.getSecurityService(PlatformFactory.get())
                    .getSecurityService(KERNELID).getAuthorizationHelper().getPolicyEditors();

            if (null != providers && !providers.isEmpty()) {
                if (ServiceHelper.hasMessageLevelSecurity(proxyref, getRequest())) {
                    String returnToUrl = ActionUrl.getPageURL(getRequest(), "SysAdmin_AccessControls_ViewAccessControls", "AccessControl", "/authorization/ViewAllServiceAtzPolicies", "", "");
                    String[] params = new String[] { "servicename", "policyType", "returntourl" };
                    String[] values = new String[] { proxyref.getFullName(), ServiceAtzPolicyForm.PolicyType.SERVICE.toString(), returnToUrl };
                    String url = ActionUrl.getPageURL(getPageContext(), "EditProxyServiceLevelPolicy", "EditProxyServiceLevelPolicyPortlet", params, values);

                    HRef href = HRef.makeHRef(url, ServiceText.VIEW_POLICIES);
                    return new ColumnValueComponents.Link(href);
                }
                else {
                    return new ColumnValueComponents.Simple(ServiceText.NO_POLICIES.get(getRequest()));
                }
            }
            else {
                return new ColumnValueComponents.Simple(ServiceText.NO_EDIT_POLICIES.get(getRequest()));
            }
        }
    }

    /**
     * The name and path from the filter go through Utils.nullify before they narrow the proxy
     * service query; with a null filter, the query is left unrestricted. The result is copied into
     * a new list and then sorted by Ref's natural order, so the list returned by getRefs itself is
     * left untouched.
     */
    public static List<Ref> getServiceRefs(HttpServletRequest request, Filter filter) throws Exception {

        ServiceQuery q = new ProxyServiceQuery();
        if (filter != null) {
            q.setLocalName(Utils.nullify(filter.getName()));
            q.setPath(Utils.nullify(filter.getPath()));
        }

        ConfigMBean cm = JMXHelper.getConfigMBean(null, request);
        List<Ref> refs = cm.getRefs(q);
        List<Ref> result = new ArrayList<Ref>(refs);
        Collections.sort(result);

        return result;
    }

	/**
	 * The proxy is defined in the page flow's class loader and implements only the interfaces that
	 * the provider's concrete class declares directly. The cast to PolicyEditorMBean therefore
	 * succeeds only if one of those interfaces is, or extends, PolicyEditorMBean; otherwise it
	 * throws ClassCastException.
	 */
	public static PolicyEditorMBean getPolicyEditorInterceptor(
	        Object pageflow,
			PolicyEditorMBean provider,
			Ref proxySvc,
            HttpServletRequest request) {
		final ALSBPolicyEditorInvocationHandler handler = new ALSBPolicyEditorInvocationHandler(provider, proxySvc, request);
		return (PolicyEditorMBean) Proxy.newProxyInstance(
        		pageflow.getClass().getClassLoader(),
				provider.getClass().getInterfaces(),
				handler);
	}

    /**
     * For a proxy service resource, a policy counts as present only when a non-null expression can
     * be read. A NotFoundException, which includes validation failures wrapped by
     * getAccessControlPolicy, is reported as false rather than thrown.
     */
    public static boolean policyExists(
            PolicyEditorMBean provider,
            Ref proxySvc,
            String resId,
            HttpServletRequest request) {
        Resource res = getResourceFromId(resId);
        validateProxyServiceReferenceAndResource(proxySvc, res);
        if (res instanceof ALSBProxyServiceResource) {
            try {
                return (getAccessControlPolicy(resId, res, request, provider, proxySvc) != null);
            }
            catch(NotFoundException e) {
                return false;
            }
        }
        else if (res instanceof ProjectResourceV2) {
            return provider.policyExists(resId);
        }
        throw new IllegalStateException();
    }

    public static String getPolicyExpression(
            PolicyEditorMBean provider,
            Ref proxySvc,
            String resId,
            HttpServletRequest request) throws NotFoundException {
        Resource res = getResourceFromId(resId);
        validateProxyServiceReferenceAndResource(proxySvc, res);
        if (res instanceof ALSBProxyServiceResource) {
            return getAccessControlPolicy(resId, res, request, provider, proxySvc);
        }
        else if (res instanceof ProjectResourceV2) {
            return provider.getPolicyExpression(resId);
        }
        throw new IllegalStateException();
    }

    /**
     * Validation runs inside the try block, so the ValidationException and UpdateException from
     * the MBean path both surface as CreateException. That is the only checked type this method
     * declares besides NotFoundException.
     */
    public static void setPolicyExpression(
            PolicyEditorMBean provider,
            Ref proxySvc,
            String resId,
            String policy,
            HttpServletRequest request) throws CreateException, NotFoundException {

        Resource res = getResourceFromId(resId);
        try {
            validateProxyServiceReferenceAndResource(proxySvc, res);
            if (res instanceof ALSBProxyServiceResource) {
                setAccessControlPolicy(false, resId, res, request, provider, proxySvc, policy);
            }
            else if (res instanceof ProjectResourceV2) {
                provider.setPolicyExpression(resId, policy);
            }
            else {
                throw new IllegalStateException();
            }
        }
        catch (ValidationException e) {
            throw new CreateException(e);
        }
        catch (UpdateException e) {
            throw new CreateException(e);
        }
    }

    /**
     * This matches setPolicyExpression except for passing create=true. That flag matters only when
     * setAccessControlPolicy falls back to the provider: it then calls createPolicy instead of
     * setPolicyExpression.
     */
    public static void createPolicy(
            PolicyEditorMBean provider,
            Ref proxySvc,
            String resId,
            String policy,
            HttpServletRequest request) throws AlreadyExistsException, CreateException {
        Resource res = getResourceFromId(resId);
        try {
            validateProxyServiceReferenceAndResource(proxySvc, res);
            if (res instanceof ALSBProxyServiceResource) {
                setAccessControlPolicy(true, resId, res, request, provider, proxySvc, policy);
            }
            else if (res instanceof ProjectResourceV2) {
                provider.createPolicy(resId, policy);
            }
            else {
                throw new IllegalStateException();
            }
        }
        catch (ValidationException e) {
            throw new CreateException(e);
        }
        catch (UpdateException e) {
            throw new CreateException(e);
        }
    }

    /**
     * ValidationException and DeleteException from the MBean path are rethrown as RemoveException,
     * which the removePolicy interface method declares.
     */
    public static void removePolicy(
            PolicyEditorMBean provider,
            Ref proxySvc,
            String resId,
            HttpServletRequest request) throws NotFoundException, RemoveException {
        Resource res = getResourceFromId(resId);
        try {
            validateProxyServiceReferenceAndResource(proxySvc, res);
            if (res instanceof ALSBProxyServiceResource) {
                removeAccessControlPolicy(resId, res, request, provider, proxySvc);
            }
            else if (res instanceof ProjectResourceV2) {
                provider.removePolicy(resId);
            }
            else {
                throw new IllegalStateException();
            }
        }
        catch (ValidationException e) {
            throw new RemoveException(e);
        }
        catch (DeleteException e) {
            throw new RemoveException(e);
        }
    }

    private static ServiceSecurityConfigurationMBean getMBean(HttpServletRequest request) {
        return JMXHelper.getServiceSecurityConfigurationMBean(request);
    }

    /**
     * The reference's path is its parent's full name, and its name is its local name. For example,
     * take a reference named S under a parent with the full name P/F. A resource naming service S
     * must then have exactly the path P/F. A resource with no service name but with path P passes,
     * because P/F starts with P. The prefix check compares plain strings, so it does not stop at
     * path separators. A project resource must name the reference's project.
     */
    private static void validateProxyServiceReferenceAndResource(Ref r, Resource res) {
        validateProxyServiceReference(r);
        validateALSBProxyServiceResource(res);
        final Ref location = r.getParentRef();
        final String pathFromRef = location.getFullName();
        final String nameFromRef = r.getLocalName();
        if (res instanceof ALSBProxyServiceResource) {
            ALSBProxyServiceResource resource = (ALSBProxyServiceResource) res;
            final String pathFromRes = resource.getPath();
            final String nameFromRes = resource.getProxyServiceName();
            if (null != nameFromRes) {
                // if name is specified it must match
                if (!nameFromRes.equals(nameFromRef)) {
                    throw new IllegalArgumentException("invalid parameters: ref=[" + r + "], res=[" + res + "]");
                }
                // location must match as well
                if ((pathFromRes == null) || !pathFromRes.equals(pathFromRef)) {
                    throw new IllegalArgumentException("invalid parameters: ref=[" + r + "], res=[" + res + "]");
                }
            }

            // resource path, if specified, must be a prefix of the reference's location
            if (null != pathFromRes) {
                if (!pathFromRef.startsWith(pathFromRes)) {
                    throw new IllegalArgumentException("invalid parameters: ref=[" + r + "], res=[" + res + "]");
                }
            }
        }
        else if (res instanceof ProjectResourceV2) {
            ProjectResourceV2 resource = (ProjectResourceV2) res;
            final String projectName = resource.getName();
            if (projectName == null || !projectName.equals(r.getProjectName())) {
                throw new IllegalArgumentException("invalid parameters: ref=[" + r + "], res=[" + res + "]");
            }
        }
        else {
            throw new IllegalStateException();
        }
    }

    /**
     * ResourceUtils parses the ID into a scoped resource. A null result is rejected later by
     * validateALSBProxyServiceResource with IllegalArgumentException.
     */
    private static Resource getResourceFromId(String resId) {
        return ResourceUtils.getScopedResource(resId);
    }

    // only proxy service resources and project resources are accepted
    private static void validateALSBProxyServiceResource(Resource res) {
        final String message = "unexpected resource type: ";

        if (res == null) {
            throw new IllegalArgumentException();
        }

        if (res instanceof ALSBProxyServiceResource) {
            return;
        }
        if (res instanceof ProjectResourceV2) {
            return;
        }

        throw new IllegalArgumentException(message + res.getClass().getName());
    }

    /**
     * The reference must be non-null, have the type ID ProxyService and have a non-empty local
     * name. Otherwise IllegalArgumentException is thrown, with the reference in the message.
     */
    private static void validateProxyServiceReference(Ref r) {
        if (!isProxyServiceRef(r)) {
            throw new IllegalArgumentException("invalid proxy service reference: " + r);
        }
        String name = r.getLocalName();
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("invalid proxy service name: " + r);
        }
    }

    private static boolean isProxyServiceRef(Ref r) {
        return (r != null && "ProxyService".equals(r.getTypeId()));
    }

    public static AuthenticatedSubject getKernelId() {
        return KERNELID;
    }

    /**
     * Maps the resource to a scope. No action with a service name gives the proxy scope. The
     * action invoke gives the transport scope. The action wss-invoke gives the default message
     * scope, or an operation scope when an operation is set. Every other case returns null: no
     * action and no name, or an unrecognized action. Callers send null with no action and no name
     * to the provider, and throw IllegalStateException for any other null.
     */
    private static AccessControlPolicyScope getScope(
            ServiceSecurityConfigurationMBean mbean,
            ALSBProxyServiceResource resource,
            Ref proxySvc) throws ValidationException {

        Object o = null;
        final String action = resource.getAction();

        if (null == action) {
            if (resource.getProxyServiceName() != null) {
                return mbean.newProxyPolicyScope(proxySvc);
            }
        }
        else if ("invoke".equals(action)) {
            o = mbean.newTransportPolicyScope(proxySvc);
        }
        else if ("wss-invoke".equals(action)) {
            final String operation = resource.getOperation();
            if (operation == null) {
                o = mbean.newDefaultMessagePolicyScope(proxySvc);
            }
            else {
                o = mbean.newOperationMessagePolicyScope(proxySvc, operation);
            }
        }
        return (AccessControlPolicyScope) o;
    }

    /**
     * The policy holder is built for the provider's unique ID and filled with the expression
     * before the scope is resolved. When a scope exists, the expression is set there whatever the
     * value of create, so on that path creating and updating behave the same. On the provider
     * fallback, NotFoundException, CreateException and AlreadyExistsException are wrapped in
     * UpdateException. setPolicyExpression and createPolicy then turn that into CreateException.
     */
    private static void setAccessControlPolicy(
            boolean create,
            String resId,
            Resource res,
            HttpServletRequest request,
            PolicyEditorMBean provider,
            Ref proxySvc,
            String policy) throws ValidationException, UpdateException {

        ALSBProxyServiceResource resource = (ALSBProxyServiceResource) res;
        final String action = resource.getAction();
        ServiceSecurityConfigurationMBean mbean = getMBean(request);
        AccessControlPolicyHolder policyHolder =
            mbean.newAccessControlPolicyHolderInstance(
                com.bea.wli.sb.svcacl.Utils.getUniqueProviderID(provider));
        policyHolder.setPolicyExpression(policy);
        AccessControlPolicyScope scope = getScope(mbean, resource, proxySvc);

        if (scope != null) {
            mbean.setAccessControlPolicy(scope, policyHolder);
        }
        else if (action != null || resource.getProxyServiceName() != null) {
            throw new IllegalStateException("unexpected resource: " + resource);
        }
        else { // regular resource that the WebLogic MBean knows how to handle
            try {
                if (create) {
                    try {
                        provider.createPolicy(resId, policy);
                    }
                    catch (AlreadyExistsException e) {
                        throw new UpdateException(e);
                    }
                }
                else {
                    provider.setPolicyExpression(resId, policy);
                }
            }
            catch (NotFoundException e) {
                throw new UpdateException(e);
            }
            catch (CreateException e) {
                throw new UpdateException(e);
            }
        }
    }

    /**
     * The stored policy is looked up under this provider's unique ID. When no holder exists for
     * the scope, null is returned, which policyExists reads as absent. A ValidationException while
     * building the identifier or the scope is reported as NotFoundException.
     */
    private static String getAccessControlPolicy(
            String resId,
            Resource res,
            HttpServletRequest request,
            PolicyEditorMBean provider,
            Ref proxySvc) throws NotFoundException {

        final ALSBProxyServiceResource resource = (ALSBProxyServiceResource) res;
        final String action = resource.getAction();
        try {
            ServiceSecurityConfigurationMBean mbean = getMBean(request);
            AuthorizationProviderID providerId = mbean.newAuthorizationProviderIdentifier(com.bea.wli.sb.svcacl.Utils.getUniqueProviderID(provider));
            AccessControlPolicyScope scope = getScope(mbean, resource, proxySvc);
            if (scope != null) {
                AccessControlPolicyHolder holder = mbean.getAccessControlPolicy(scope, providerId);
                return (holder != null) ? holder.getPolicyExpression() : null;
            }
            else if (action != null || resource.getProxyServiceName() != null) {
                throw new IllegalStateException("unexpected resource: " + resource);
            }
            else { // regular 'folder' resource
                return provider.getPolicyExpression(resId);
            }
        }
        catch (ValidationException e) {
            throw new NotFoundException(e);
        }
    }

    /**
     * This follows the same scope rules as setAccessControlPolicy. A found scope removes the
     * policy through the MBean for this provider's identifier. A resource with no action and no
     * service name is removed by the provider, whose NotFoundException and RemoveException pass
     * through unchanged.
     */
    private static void removeAccessControlPolicy(
            String resId,
            Resource res,
            HttpServletRequest request,
            PolicyEditorMBean provider,
            Ref proxySvc) throws ValidationException, DeleteException, NotFoundException, RemoveException {

        ALSBProxyServiceResource resource = (ALSBProxyServiceResource) res;
        final String action = resource.getAction();
        ServiceSecurityConfigurationMBean mbean = getMBean(request);
        AuthorizationProviderID providerId = mbean.newAuthorizationProviderIdentifier(com.bea.wli.sb.svcacl.Utils.getUniqueProviderID(provider));
        AccessControlPolicyScope scope = getScope(mbean, resource, proxySvc);
        if (scope != null) {
            mbean.removeAccessControlPolicy(scope, providerId);
        } else
        if (action != null || resource.getProxyServiceName() != null) {
            throw new IllegalStateException("unexpected resource: " + resource);
        }
        else {
            provider.removePolicy(resId);
        }
    }

}
