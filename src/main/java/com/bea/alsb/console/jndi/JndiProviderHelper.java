/*
 * Static facade over the JMX configuration MBeans for foreign JNDI provider resources. Each call
 * obtains the current user's session from JMXHelper. Listing, metadata search, existence checks
 * and deletion go through the general configuration MBean. Reading, creating, updating, testing
 * and resetting an entry go through the JNDI provider MBean. Full names are turned into Refs of
 * type "ForeignJNDIProvider" via Ref.getNames.
 */
package com.bea.alsb.console.jndi;

import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.support.JMXHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.common.UserException;
import com.bea.wli.sb.management.configuration.JndiProviderConfigurationMBean;
import com.bea.wli.sb.management.query.JndiProviderQuery;
import com.bea.wli.sb.resources.config.JndiProviderEntry;
import com.bea.wli.sb.util.Refs;

import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class JndiProviderHelper {
    /**
     * The singleton is created lazily on first call. All other methods are static and never use
     * it.
     */
    private static JndiProviderHelper instance = null;

    public static JndiProviderHelper instance() {
        if (instance == null)
            instance = new JndiProviderHelper();
        return instance;
    }

    private JndiProviderHelper() {
    }

    /**
     * The MBean is looked up again on every call, so each operation uses whatever session is
     * current for the user at that moment.
     */
    private static JndiProviderConfigurationMBean getConfigMbean(HttpServletRequest request) {
        String session = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getJndiProviderConfigurationMBean(session, request);
    }

    public static List<Ref> getJndiProviders(HttpServletRequest request) throws Exception {
        String session = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getConfigMBean(session, request).getRefs(new JndiProviderQuery());
    }

    /**
     * A blank or whitespace-only URL filter is ignored and a non-blank one is trimmed, so " x "
     * becomes "x". The name filter is only checked for zero length and is passed untrimmed. A null
     * filter returns all providers, with only attrsToReturn applied.
     */
    public static List<ResourceMetadata> getJndiProvidersMetadata(HttpServletRequest request, Filter filter, Collection<String> attrsToReturn) throws Exception {
        String url = null;
        if (filter != null && filter.getUrl() != null && filter.getUrl().trim().length() > 0)
            url = filter.getUrl().trim();
        JndiProviderQuery jndiProviderQuery = new JndiProviderQuery();
        if (url != null)
            jndiProviderQuery.setProviderURL(url);

        if(filter != null && filter.getName() != null && filter.getName().length() != 0)
            jndiProviderQuery.setLocalName(filter.getName());
        jndiProviderQuery.setAttrsToReturn(attrsToReturn);
        String sessionId = JMXHelper.getSessionForCurrentUser();
        return JMXHelper.getConfigMBean(sessionId, request).getMetadata(jndiProviderQuery);
    }

    /**
     * The returned object is marked as not new. Its name is the Ref's local name, while fullName
     * keeps the path exactly as passed. NotFoundException propagates if getEntry finds no such
     * resource.
     */
    public static JndiProviderObject getJndiProvider(HttpServletRequest request, String fullName) throws NotFoundException, UserException {
        JndiProviderObject provider = new JndiProviderObject();
        provider.setNew(false);

        Ref ref = Ref.makeRef("ForeignJNDIProvider", Ref.getNames(fullName));
        JndiProviderConfigurationMBean mbean = getConfigMbean(request);
        JndiProviderEntry entry = mbean.getEntry(ref);
        provider.setEntry(entry);
        provider.setFullName(fullName);
        provider.setName(ref.getLocalName());
        return provider;
    }

    /**
     * Creation takes the name as given, with no Ref built, and hands it straight to the JNDI
     * provider MBean.
     */
    public static void createJndiProvider(HttpServletRequest request, String name, JndiProviderEntry provider) throws Exception {
        JndiProviderConfigurationMBean mbean = getConfigMbean(request);
        mbean.createEntry(name, provider);
    }

    public static void updateJndiProvider(HttpServletRequest request, String fullName, JndiProviderEntry provider) throws Exception {
        Ref ref = Ref.makeRef("ForeignJNDIProvider", Ref.getNames(fullName));
        JndiProviderConfigurationMBean mbean = getConfigMbean(request);
        mbean.updateEntry(ref, provider);
    }

    /**
     * Deletion goes through the general configuration MBean rather than the JNDI provider MBean
     * used for the other write operations.
     */
    public static void deleteProvider(HttpServletRequest request, String fullName) throws Exception {
        Ref ref = Ref.makeRef("ForeignJNDIProvider", Ref.getNames(fullName));
        String session = JMXHelper.getSessionForCurrentUser();
        JMXHelper.getConfigMBean(session, request).deleteResource(ref);
    }


    public static void testProvider(HttpServletRequest request, String fullName) throws NotFoundException, UserException {
        Ref ref = Ref.makeRef("ForeignJNDIProvider", Ref.getNames(fullName));
        JndiProviderConfigurationMBean mbean = getConfigMbean(request);
        mbean.test(ref);
    }

    public static void resetProvider(HttpServletRequest request, String fullName) throws NotFoundException, UserException {
        Ref ref = Ref.makeRef("ForeignJNDIProvider", Ref.getNames(fullName));
        JndiProviderConfigurationMBean mbean = getConfigMbean(request);
        mbean.reset(ref);
    }

    /**
     * This builds the Ref through Refs.makeJNDIProviderRef rather than Ref.makeRef with
     * Ref.getNames as the other methods do.
     */
    public static boolean jndiProviderExists(HttpServletRequest request, String jndiProviderName) {
        String session = JMXHelper.getSessionForCurrentUser();
        Ref ref = Refs.makeJNDIProviderRef(jndiProviderName);
        return JMXHelper.getConfigMBean(session, request).exists(ref);
    }
}
