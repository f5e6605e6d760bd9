/*
 * Creates client-side proxies for the service bus configuration, monitoring and alert MBeans, and
 * tracks which configuration session each console user is working in. Most getters build a
 * session-scoped ObjectName from a fixed name, a type and an optional session. They then wrap it
 * in a dynamic proxy whose ConsoleSideMBeanInvocationHandler carries the ObjectName and the
 * request's locale, so every interface call on the result goes through that handler. Server,
 * server-runtime and domain-runtime MBeans are fetched directly from ManagementService under the
 * kernel identity instead. Session lookup reads the shared user-to-session map in StaticMembers,
 * keyed by principal name, and drops entries whose session the config service no longer knows; the
 * methods that read or write that map are synchronized on the class.
 */
package com.bea.alsb.console.support;

import com.bea.alsb.alert.log.management.AlertLogMBean;
import com.bea.alsb.console.StaticMembers;
import com.bea.alsb.platform.PlatformFactory;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.mbeans.Config;
import com.bea.wli.config.mbeans.ConfigMBean;
import com.bea.wli.config.mbeans.Session;
import com.bea.wli.config.mbeans.SessionMBean;
import com.bea.wli.monitoring.ServiceDomainMBean;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.management.configuration.AlertRuleConfigurationMBean;
import com.bea.wli.sb.management.configuration.ArchiveResourceConfigurationMBean;
import com.bea.wli.sb.management.configuration.BulkResourceConfigurationMBean;
import com.bea.wli.sb.management.configuration.CustomResourceConfigurationMBean;
import com.bea.wli.sb.management.configuration.JcaConfigurationMBean;
import com.bea.wli.sb.management.configuration.JndiProviderConfigurationMBean;
import com.bea.wli.sb.management.configuration.MflConfigurationMBean;
import com.bea.wli.sb.management.configuration.PolicyBrowserMBean;
import com.bea.wli.sb.management.configuration.ProxyServerConfigurationMBean;
import com.bea.wli.sb.management.configuration.RouterConfigurationMBean;
import com.bea.wli.sb.management.configuration.SchemaConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceAccountConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceProviderConfigurationMBean;
import com.bea.wli.sb.management.configuration.ServiceProviderRuntimeMBean;
import com.bea.wli.sb.management.configuration.SmtpServerConfigurationMBean;
import com.bea.wli.sb.management.configuration.StageConfigurationMBean;
import com.bea.wli.sb.management.configuration.WsPolicyConfigurationMBean;
import com.bea.wli.sb.management.configuration.WsdlConfigurationMBean;
import com.bea.wli.sb.management.configuration.XmlConfigurationMBean;
import com.bea.wli.sb.management.configuration.XqueryConfigurationMBean;
import com.bea.wli.sb.management.configuration.XsltConfigurationMBean;
import com.bea.wli.sb.management.configuration.operations.OperationsConfigMBean;
import com.bea.wli.sb.management.monitoring.StatisticsCollectorMBean;
import com.bea.wli.sb.management.monitoring.StatisticsRetrieverMBean;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.security.management.configuration.ServiceSecurityConfigurationMBean;
import com.bea.wli.sb.uddi.management.configuration.UDDIAutoImportConfigurationMBean;
import com.bea.wli.sb.uddi.management.configuration.UDDIAutoPublishConfigurationMBean;
import com.bea.wli.sb.uddi.management.configuration.UDDIConfigurationMBean;
import com.bea.wli.sb.uddi.management.configuration.UDDIRegistryConfigurationMBean;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.security.AccessController;
import java.security.Principal;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.management.ObjectName;
import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

import weblogic.management.configuration.ServerMBean;
import weblogic.management.provider.ManagementService;
import weblogic.management.runtime.DomainRuntimeMBean;
import weblogic.management.runtime.ServerLifeCycleRuntimeMBean;
import weblogic.management.runtime.ServerRuntimeMBean;
import weblogic.security.Security;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

/**
 * Only static members are declared, so callers use the class directly without creating instances.
 */
public final class JMXHelper {

    /**
     * AuthenticatedSubject of the Kernel, which is used when fetching certain mbeans.
     */
    private static final AuthenticatedSubject _kernelID = (AuthenticatedSubject) AccessController
            .doPrivileged(PrivilegedActions.getKernelIdentityAction());

    /**
     * Unlike getCustomMBean, the handler gets the session, name and type as strings rather than a
     * prebuilt ObjectName, and the proxy is returned as a plain Object that callers must cast, as
     * getServiceDomainMBean does.
     */
    public static Object getSessionedProxy(Class _interface, String session, String mbeanName, String mbeanType,
            HttpServletRequest request) {
        // A null request yields a null locale, which is passed on to the handler unchanged.
        Locale locale = (request != null) ? request.getLocale() : null;
        InvocationHandler handler = new ConsoleSideMBeanInvocationHandler(session, mbeanName, mbeanType, locale);
        // The proxy implements only _interface and is defined in that interface's class loader;
        // every method called on it is routed to handler.invoke.
        return Proxy.newProxyInstance(_interface.getClassLoader(), new Class[] { _interface }, handler);
    }

    /**
     * Shared end point of the public getCustomMBean overloads and of the Config and Session
     * getters. The cast to T is unchecked, but the proxy implements exactly _interface.
     */
    private static <T> T getCustomMBean(Class<T> _interface, ObjectName objectName, Locale locale) {

        // This handler constructor takes the finished ObjectName, so the handler does not build
        // the name itself.
        InvocationHandler handler = new ConsoleSideMBeanInvocationHandler(objectName, locale);
        return (T) Proxy.newProxyInstance(_interface.getClassLoader(), new Class[] { _interface }, handler);
    }

    /**
     * Returns a proxy to the sessioned custom MBean with the given name and type, using the
     * locale of the request.
     *
     * @param _interface the interface to return for the mbean proxy
     * @param session the session name, or null
     * @param mbeanName the name of the mbean
     * @param mbeanType the type of the mbean
     * @param request the current request, or null
     * @return the proxy
     */
    public static <T> T getCustomMBean(Class<T> _interface, String session, String mbeanName, String mbeanType,
            HttpServletRequest request) {

        Locale locale = (request != null) ? request.getLocale() : null;
        // A null session is passed through, and ResourceMBean decides how a session-less name is
        // formed.
        ObjectName objectName = makeSessionedCustomMBeanObjectName(session, mbeanName, mbeanType);
        return getCustomMBean(_interface, objectName, locale);

    }

    /**
     * Returns a proxy to the sessioned custom MBean with the given name and type, using the
     * given locale.
     *
     * @param _interface the interface to return for the mbean proxy
     * @param session the session name, or null
     * @param mbeanName the name of the mbean
     * @param mbeanType the type of the mbean
     * @param locale the locale, or null
     * @return the proxy
     */
    public static <T> T getCustomMBean(Class<T> _interface, String session, String mbeanName, String mbeanType,
            Locale locale) {

        // Same naming path as the request-based overload; only the way the locale is obtained
        // differs.
        ObjectName objectName = makeSessionedCustomMBeanObjectName(session, mbeanName, mbeanType);
        return getCustomMBean(_interface, objectName, locale);

    }

    /**
     * Callers pass the session first, but ResourceMBean.getObjectName expects name, type, session,
     * so this wrapper reorders the arguments in one place.
     */
    private static ObjectName makeSessionedCustomMBeanObjectName(String session, String name, String type) {
        return ResourceMBean.getObjectName(name, type, session);
    }

    /**
     * Get the alert log custom MBean.
     *
     * @throws Exception
     */
    public static AlertLogMBean getAlertLogMBean(HttpServletRequest request) throws Exception {
        // The null session addresses the alert log outside any configuration session. ObjectName
        // keys are case-sensitive, so the name string is kept exactly as "ALertLog".
        return getCustomMBean(AlertLogMBean.class, null, "ALertLog", AlertLogMBean.TYPE, request);
    }

    public static StatisticsRetrieverMBean getStatisticsRetrieverMBean() throws Exception {
        // Built from a fixed constant. The ObjectName constructor throws
        // MalformedObjectNameException for a bad pattern, which is covered by the declared
        // Exception.
        ObjectName objectName = new ObjectName(StatisticsRetrieverMBean.OBJECT_NAME);

        // No invocation-handler proxy is used here: the lookup goes to the aggregation server from
        // the platform's domain configuration, which returns an instance typed to the interface.
        return PlatformFactory.get().getDomainConfiguration().getAggregationServer()
                .lookupMBean(objectName, StatisticsRetrieverMBean.class);
    }

    public static StatisticsCollectorMBean getStatisticCollectorMBean(HttpServletRequest request)
            throws Exception {
        // The null session makes this a domain-wide MBean rather than a session copy.
        return getCustomMBean(StatisticsCollectorMBean.class, null, "StatisticsCollectorMBean",
                StatisticsCollectorMBean.TYPE, request);
    }

    /*
     * Retrieve the MBean representing the underlying Config Service.
     */
    public static ConfigMBean getConfigMBean(HttpServletRequest request) throws Exception {
        // If the current user has no active session, a null session is passed on to the
        // ConfigMBean name computation.
        return getConfigMBean(getSessionForCurrentUser(), request);
    }

    public static ServerMBean getServerMBean() throws Exception {
        // Uses the kernel identity rather than the caller's subject, so access does not depend on
        // the logged-in console user.
        return ManagementService.getRuntimeAccess(_kernelID).getServer();
    }

    public static ServerRuntimeMBean getServerRuntimeMBean() throws Exception {
        return ManagementService.getRuntimeAccess(_kernelID).getServerRuntime();
    }

    public static DomainRuntimeMBean getDomainRuntimeMBean() throws Exception {
        return ManagementService.getDomainAccess(_kernelID).getDomainRuntime();
    }

    /**
     * Returns null both when the domain reports no lifecycle runtimes and when no entry matches
     * the name.
     */
    public static ServerLifeCycleRuntimeMBean getServerLifeCycleRuntimeMBean(String serverName) throws Exception {
        ServerLifeCycleRuntimeMBean targetMBean = null;
        ServerLifeCycleRuntimeMBean[] slcs = getDomainRuntimeMBean().getServerLifeCycleRuntimes();
        if (slcs != null) {
            for (ServerLifeCycleRuntimeMBean b : slcs) {
                // The match is exact and case-sensitive. For example, "ms1" matches only an entry
                // named "ms1", and the first match ends the loop.
                if (b.getName().equals(serverName)) {
                    targetMBean = b;
                    break;
                }
            }
        }
        return targetMBean;
    }

    /**
     * Retrieve the service configuration MBean for the current user's session.
     */
    public static ServiceConfigurationMBean getServiceConfigurationMBean(HttpServletRequest request) throws Exception {
        // The session may be null when the user has no active session, and that null is forwarded
        // as-is.
        String session = getSessionForCurrentUser();
        return getServiceConfigurationMBean(session, request);
    }

    /**
     * Retrieve the service security configuration MBean for the current user's session.
     */
    public static ServiceSecurityConfigurationMBean getServiceSecurityConfigurationMBean(HttpServletRequest request) {
        String session = getSessionForCurrentUser();
        // Same lookup through the current user's session as the service configuration getter, but
        // with the security configuration name and type.
        return getCustomMBean(ServiceSecurityConfigurationMBean.class, session, "ServiceSecurityConfiguration",
                ServiceSecurityConfigurationMBean.TYPE, request);
    }

    public static OperationsConfigMBean getOperationConfigMBean(HttpServletRequest request) throws Exception {
        String session = getSessionForCurrentUser();
        // Note the swapped parameter order of the overload: request first, then session.
        return getOperationConfigMBean(request, session);
    }

    public static OperationsConfigMBean getOperationConfigMBean(HttpServletRequest request, String session)
            throws Exception {
        // A caller-supplied session, including null, goes straight into the ObjectName.
        return getCustomMBean(OperationsConfigMBean.class, session, "OperationsConfig", OperationsConfigMBean.TYPE,
                request);
    }

    /**
     * Retrieve the service configuration MBean for the given session.
     */
    public static ServiceConfigurationMBean getServiceConfigurationMBean(String session, HttpServletRequest req) {
        // From here on, each getter pairs a fixed MBean name with that interface's TYPE. The
        // session is taken from the caller rather than looked up from the current user.
        return getCustomMBean(ServiceConfigurationMBean.class, session, "ServiceConfiguration",
                ServiceConfigurationMBean.TYPE, req);
    }

    public static ServiceProviderConfigurationMBean getServiceProviderConfigurationMBean(String session,
            HttpServletRequest req) {
        return getCustomMBean(ServiceProviderConfigurationMBean.class, session, "ServiceProviderConfiguration",
                ServiceProviderConfigurationMBean.TYPE, req);
    }

    public static ServiceProviderRuntimeMBean getServiceProviderRuntimeMBean(String session, HttpServletRequest req) {
        return getCustomMBean(ServiceProviderRuntimeMBean.class, session, "ServiceProviderRuntime",
                ServiceProviderRuntimeMBean.TYPE, req);
    }

    public static RouterConfigurationMBean getRouterConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(RouterConfigurationMBean.class, session, "RouterConfiguration",
                RouterConfigurationMBean.TYPE, req);
    }

    public static SchemaConfigurationMBean getSchemaConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(SchemaConfigurationMBean.class, session, "SchemaConfiguration",
                SchemaConfigurationMBean.TYPE, req);
    }

    public static WsdlConfigurationMBean getWsdlConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(WsdlConfigurationMBean.class, session, "WsdlConfiguration", WsdlConfigurationMBean.TYPE,
                req);
    }

    public static XqueryConfigurationMBean getXqueryConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(XqueryConfigurationMBean.class, session, "XqueryConfiguration",
                XqueryConfigurationMBean.TYPE, req);
    }

    public static XsltConfigurationMBean getXsltConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(XsltConfigurationMBean.class, session, "XsltConfiguration", XsltConfigurationMBean.TYPE,
                req);
    }

    public static MflConfigurationMBean getMflConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(MflConfigurationMBean.class, session, "MflConfiguration", MflConfigurationMBean.TYPE,
                req);
    }

    public static BulkResourceConfigurationMBean getBulkResourceConfigurationMBean(String session,
            HttpServletRequest req) {
        return getCustomMBean(BulkResourceConfigurationMBean.class, session, "BulkResourceConfiguration",
                BulkResourceConfigurationMBean.TYPE, req);
    }

    public static StageConfigurationMBean getStageConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(StageConfigurationMBean.class, session, "StageConfiguration",
                StageConfigurationMBean.TYPE, req);
    }

    public static ServiceAccountConfigurationMBean getServiceAccountConfigurationMBean(String session,
            HttpServletRequest req) {
        return getCustomMBean(ServiceAccountConfigurationMBean.class, session, "ServiceAccountConfiguration",
                ServiceAccountConfigurationMBean.TYPE, req);
    }

    public static WsPolicyConfigurationMBean getWsPolicyConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(WsPolicyConfigurationMBean.class, session, "WsPolicyConfiguration",
                WsPolicyConfigurationMBean.TYPE, req);
    }

    public static PolicyBrowserMBean getPolicyBrowserMBean(String session, HttpServletRequest req) {
        return getCustomMBean(PolicyBrowserMBean.class, session, "PolicyBrowserMBean", PolicyBrowserMBean.TYPE, req);
    }

    public static AlertRuleConfigurationMBean getAlertRuleConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(AlertRuleConfigurationMBean.class, session, "AlertRuleConfiguration",
                AlertRuleConfigurationMBean.TYPE, req);
    }

    public static CustomResourceConfigurationMBean getCustomResourceConfigurationMBean(String session,
            HttpServletRequest req) {

        // The type key here is the interface's fully qualified class name rather than a TYPE
        // constant. The same applies to the UDDI, JNDI, SMTP and proxy server getters below.
        return getCustomMBean(CustomResourceConfigurationMBean.class, session, "CustomResourceConfiguration",
                CustomResourceConfigurationMBean.class.getName(), req);
    }

    /**
     * Retrieve the MBean representing the XBUS Config Service object for the given session.
     */
    public static ConfigMBean getConfigMBean(String session, HttpServletRequest req) {

        Locale locale = (req != null) ? req.getLocale() : null;
        // The name comes from Config.computeObjectName with the fixed "XBus Kernel" and the
        // session, not from ResourceMBean naming, so it follows a different scheme from the other
        // custom MBeans.
        return getCustomMBean(ConfigMBean.class, Config.computeObjectName("XBus Kernel", session), locale);
    }

    /**
     * Retrieve the MBean representing the XBUS Session Config object. This MBean object is used for
     * interacting with the XBUS Session Configuration.
     */
    public static SessionMBean getSessionMBean(HttpServletRequest req) {
        Locale locale = (req != null) ? req.getLocale() : null;
        // No session is part of this name, so every caller reaches the same SessionMBean
        // regardless of which session it edits.
        return getCustomMBean(SessionMBean.class, Session.computeObjectName("XBus Kernel"), locale);
    }

    /**
     * Retrieve the MBean representing the UDDI Registry Configuration custom MBean.
     */

    public static UDDIRegistryConfigurationMBean getUDDIRegistryConfigurationMBean(String session,
            HttpServletRequest req) {
        // The fixed name "UDDIRegistryConfiguration" with the class-name type forms the registry
        // MBean's ObjectName.
        return getCustomMBean(UDDIRegistryConfigurationMBean.class, session, "UDDIRegistryConfiguration",
                UDDIRegistryConfigurationMBean.class.getName(), req);

    }

    /**
     * Retrieve the MBean representing the UDDI Configuration custom MBean.
     */

    public static UDDIConfigurationMBean getUDDIConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(UDDIConfigurationMBean.class, session, "UDDIConfiguration",
                UDDIConfigurationMBean.class.getName(), req);

    }

    /**
     * Retrieve the MBean representing the UDDI Auto Import Configuration custom MBean.
     */
    public static UDDIAutoImportConfigurationMBean getUDDIAutoImportConfigurationMBean(String session,
            HttpServletRequest req) {
        return getCustomMBean(UDDIAutoImportConfigurationMBean.class, session, "UDDIAutoImportConfiguration",
                UDDIAutoImportConfigurationMBean.class.getName(), req);
    }

    /**
     * Retrieve the MBean representing the UDDI Auto Publish Configuration custom MBean.
     */
    public static UDDIAutoPublishConfigurationMBean getUDDIAutoPublishConfigurationMBean(String session,
            HttpServletRequest req) {
        return getCustomMBean(UDDIAutoPublishConfigurationMBean.class, session, "UDDIAutoPublishConfiguration",
                UDDIAutoPublishConfigurationMBean.class.getName(), req);
    }

    /**
     * Retrieve the MBean representing the JNDI provider configuration custom MBean.
     */
    public static JndiProviderConfigurationMBean getJndiProviderConfigurationMBean(String session,
            HttpServletRequest req) {
        // The JNDI provider configuration is addressed the same way, by a fixed name and the class
        // name as type.
        return getCustomMBean(JndiProviderConfigurationMBean.class, session, "JndiProviderConfiguration",
                JndiProviderConfigurationMBean.class.getName(), req);

    }

    /**
     * Retrieve the MBean representing the smtp server configuration custom MBean.
     */
    public static SmtpServerConfigurationMBean getSmtpServerConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(SmtpServerConfigurationMBean.class, session, "SmtpServerConfiguration",
                SmtpServerConfigurationMBean.class.getName(), req);
    }

    /**
     * Retrieve the MBean representing the proxy server configuration custom MBean.
     */
    public static ProxyServerConfigurationMBean getProxyServerConfigurationMBean(String session,
            HttpServletRequest req) {
        return getCustomMBean(ProxyServerConfigurationMBean.class, session, "ProxyServerConfiguration",
                ProxyServerConfigurationMBean.class.getName(), req);
    }

    /**
     * Retrieve the MBean representing the JCA configuration custom MBean.
     */
    public static JcaConfigurationMBean getJcaConfigurationMBean(String session, HttpServletRequest req) {
        // Uses the JcaConfigurationMBean.TYPE constant rather than a class name, like the other
        // TYPE-based getters.
        return getCustomMBean(JcaConfigurationMBean.class, session, "JcaConfiguration", JcaConfigurationMBean.TYPE,
                req);
    }

    /**
     * Retrieve the MBean representing the archive resource configuration custom MBean.
     */
    public static ArchiveResourceConfigurationMBean getArchiveResourceConfigurationMBean(String session,
            HttpServletRequest req) {
        return getCustomMBean(ArchiveResourceConfigurationMBean.class, session, "ArchiveResourceConfiguration",
                ArchiveResourceConfigurationMBean.TYPE, req);
    }

    /**
     * Used by sessionExists and setSessionForUser. It turns a missing ALSB config service into an
     * IllegalStateException instead of a later NullPointerException.
     */
    private static ConfigService getConfigService() {
        ConfigService configService = ALSBConfigService.get().getConfigService();
        if (configService == null) {
            throw new IllegalStateException("Unable to get Configuration Service");
        }
        return configService;
    }

    public static ServiceDomainMBean getServiceDomainMBean(String session, HttpServletRequest req) {
        // The only caller of getSessionedProxy shown here, so the cast is needed because that
        // method returns Object.
        return (ServiceDomainMBean) getSessionedProxy(ServiceDomainMBean.class, session, "ServiceDomain",
                ServiceDomainMBean.TYPE, req);
    }

    public static XmlConfigurationMBean getXmlConfigurationMBean(String session, HttpServletRequest req) {
        return getCustomMBean(XmlConfigurationMBean.class, session, "XmlConfiguration", XmlConfigurationMBean.TYPE,
                req);
    }

    /**
     * Returns the session of the first principal of the current subject that has one. If there is
     * no session available then this method returns null.
     */
    public static synchronized String getSessionForCurrentUser() {
        try {
            // Any exception from here down, including an IllegalArgumentException from
            // getSessionForUser, is caught below and turns into a null result.
            Subject s = Security.getCurrentSubject();
            String sessionForUser = null;
            if (s == null)
                return null;
            if (s.getPrincipals() == null)
                return null;
            if (s.getPrincipals().size() == 0)
                return null;

            Set<Principal> principals = s.getPrincipals();
            // Principals are tried in the set's iteration order, and the first one mapped to a
            // live session wins. A principal whose name getSessionForUser rejects (blank or "<WLS
            // Kernel>") throws, which ends the loop and returns null even if a later principal has
            // a session.
            for (Iterator<Principal> iterator = principals.iterator(); iterator.hasNext();) {
                Principal p = iterator.next();
                if (p == null) {
                    continue;
                }

                // This call may also remove a stale mapping for this principal as a side effect.
                sessionForUser = getSessionForUser(p.getName());
                if (sessionForUser != null) {
                    break;
                }
            }

            return sessionForUser;
        } catch (Exception e) {
            return null;
        }
    }

    public static synchronized boolean isSessionActiveForCurrentUser() {
        // Goes through the same lookup, so it can also prune a stale mapping and returns false
        // whenever the lookup hits an exception.
        return (getSessionForCurrentUser() != null);
    }

    /**
     * Returns the session mapped to the given user if it still exists, -or- returns null if the
     * user does not have a session associated with it.
     */
    public static synchronized String getSessionForUser(String user) throws IllegalArgumentException {
        // Rejects names the map should never hold. For example, "  " trims to length 0, and the
        // kernel's own name is refused explicitly.
        if (user == null || user.trim().length() == 0 || user.equals("<WLS Kernel>")) {
            throw new IllegalArgumentException("Invalid user for getSession - '" + user + "'");
        }
        // The map is static and shared across all console requests; the synchronized modifier on
        // this method and on setSessionForUser serializes access to it from these methods.
        String session = StaticMembers.userToSessionMap.get(user);

        // Drop mappings to sessions that no longer exist
        if (session != null && !sessionExists(session)) {
            // After removal, the next lookup for this user finds nothing in the map and returns
            // null without querying the session manager again. If sessionExists throws, the
            // exception propagates and the mapping is left in place.
            StaticMembers.userToSessionMap.remove(user);
            session = null;
        }
        return session;
    }

    /**
     * Returns true if the given session exists.
     */
    public static boolean sessionExists(String sessionName) {
        // getConfigService throws IllegalStateException when the service is unavailable, before
        // any session check is made.
        SessionMBean sMgr = getConfigService().getSessionMBean();

        if (sMgr == null) {
            throw new IllegalStateException("Unable to get Configuration Session Manager");
        }

        // The session manager decides existence; this method adds no caching.
        return sMgr.sessionExists(sessionName);
    }

    /**
     * Returns the current user.
     */
    public static String getUser() {
        // Unlike getSessionForCurrentUser, only the first principal in iteration order is
        // considered, and any exception yields null.
        try {
            Subject s = Security.getCurrentSubject();
            if (s == null)
                return null;
            if (s.getPrincipals() == null)
                return null;
            if (s.getPrincipals().size() == 0)
                return null;
            final Principal p = s.getPrincipals().iterator().next();
            return p == null ? null : p.getName();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Remember the user-to-session mapping.
     */
    public static synchronized void setSessionForUser(String user, String session) throws Exception {
        // The mapping is stored only if this check returns normally; if it throws, the exception
        // propagates and the map is unchanged.
        getConfigService()._assertSessionExists(session);

        // An existing mapping for the same user is replaced.
        StaticMembers.userToSessionMap.put(user, session);
    }

}
