/*
 * Builds the bus's management beans once for the core configuration and once for each config
 * session, hands them to the config service as session-bound data, and registers the ones that are
 * ResourceMBeans in the platform MBean server while the session lives. init must run first. It
 * stores the config service, adds the query key resolvers to the resource types, builds the core
 * beans, registers a data provider and a session listener, and then registers the core beans. The
 * listener registers a session's beans when the session is created and unregisters them when it is
 * committed or discarded. The names registered are tracked per session in one static map, guarded
 * by the class lock. The second half computes searchable key values from resource data: service
 * flags, server URLs, archive size and class count, and policy namespaces.
 */
package com.bea.wli.sb.management.internal;

import com.bea.wli.config.ConfigService;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.spi.SessionListener;
import com.bea.wli.config.spi.SessionedData;
import com.bea.wli.config.spi.SessionedDataProvider;
import com.bea.wli.config.spi.TypeDef;
import com.bea.wli.sb.management.configuration.ALSBConfiguration;
import com.bea.wli.sb.management.configuration.AlertRuleConfiguration;
import com.bea.wli.sb.management.configuration.ArchiveResourceConfiguration;
import com.bea.wli.sb.management.configuration.BulkResourceConfiguration;
import com.bea.wli.sb.management.configuration.CustomResourceConfiguration;
import com.bea.wli.sb.management.configuration.JcaConfiguration;
import com.bea.wli.sb.management.configuration.JndiProviderConfiguration;
import com.bea.wli.sb.management.configuration.MflConfiguration;
import com.bea.wli.sb.management.configuration.ProxyServerConfiguration;
import com.bea.wli.sb.management.configuration.RouterConfiguration;
import com.bea.wli.sb.management.configuration.SchemaConfiguration;
import com.bea.wli.sb.management.configuration.ServiceAccountConfiguration;
import com.bea.wli.sb.management.configuration.ServiceConfiguration;
import com.bea.wli.sb.management.configuration.ServiceProviderConfiguration;
import com.bea.wli.sb.management.configuration.ServiceProviderRuntime;
import com.bea.wli.sb.management.configuration.SmtpServerConfiguration;
import com.bea.wli.sb.management.configuration.StageConfiguration;
import com.bea.wli.sb.management.configuration.WsPolicyConfiguration;
import com.bea.wli.sb.management.configuration.WsdlConfiguration;
import com.bea.wli.sb.management.configuration.XmlConfiguration;
import com.bea.wli.sb.management.configuration.XqueryConfiguration;
import com.bea.wli.sb.management.configuration.XsltConfiguration;
import com.bea.wli.sb.management.configuration.operations.OperationsConfig;
import com.bea.wli.sb.management.query.JndiProviderQuery;
import com.bea.wli.sb.management.query.ServiceQuery;
import com.bea.wli.sb.management.query.SmtpServerQuery;
import com.bea.wli.sb.management.query.WsPolicyQuery;
import com.bea.wli.sb.resources.DefaultResourceTypeDef;
import com.bea.wli.sb.resources.KeyValueResolver;
import com.bea.wli.sb.resources.archive.ArchiveData;
import com.bea.wli.sb.resources.config.JndiProviderEntryDocument;
import com.bea.wli.sb.resources.config.SmtpServerEntryDocument;
import com.bea.wli.sb.resources.config.WsPolicyEntryDocument;
import com.bea.wli.sb.resources.management.ResourceMBean;
import com.bea.wli.sb.security.management.configuration.ServiceSecurityConfiguration;
import com.bea.wli.sb.uddi.management.configuration.UDDIAutoImportConfiguration;
import com.bea.wli.sb.uddi.management.configuration.UDDIAutoPublishConfiguration;
import com.bea.wli.sb.uddi.management.configuration.UDDIConfiguration;
import com.bea.wli.sb.uddi.management.configuration.UDDIRegistryConfiguration;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Creates the bus's management beans over the config service: one of each for the core
 * configuration and for every session (the config service's session-bound data), registered in the
 * platform MBean server under {@link ResourceMBean#getObjectName()} while the session lives. The
 * management beans of other providers (flows...) are registered the same way. It also gives the
 * resource types the key values the management queries search.
 */
public final class ServiceBusMBeanCreator
{
    /**
     * The id under which the bean-building provider below is registered with the config service.
     */
    private static final String PROVIDER_ID = "ServiceBus Sessioned MBean Creator";

    /**
     * Set by init; registerCore and the session listener read it to fetch each session's data.
     */
    private static ConfigService _configService;
    /**
     * The core beans, built once in init; the provider returns this same list for the null session
     * on every call, so the core beans are never rebuilt.
     */
    private static List<SessionedData> _coreBeans;
    /** The names registered for each session (the core: null). */
    private static final Map<String, List<ObjectName>> _registered = new HashMap<String, List<ObjectName>>();

    private ServiceBusMBeanCreator()
    {
    }

    /**
     * The order matters: resolvers are added before any bean exists, and the core list is built
     * before the provider can be asked for it. The core beans are registered only after the
     * provider and listener are in place.
     */
    public static synchronized void init(ConfigService configService)
    {
        _configService = configService;
        // Only types already registered with the config service at this point get resolvers; add
        // skips a type id it cannot find as a DefaultResourceTypeDef.
        addKeyValues(configService);
        _coreBeans = beans(null);
        // Through this provider the config service hands out this class's beans as part of each
        // session's data, next to the data of other providers.
        configService.registerSessionedDataProvider(new SessionedDataProvider()
        {
            public String getProviderId()
            {
                return PROVIDER_ID;
            }

            public List<SessionedData> getSessionedData(String session)
            {
                // A null session means the core and gets the shared list; any other session gets a
                // fresh set of beans bound to that session's id.
                return session == null ? _coreBeans : beans(session);
            }
        });
        configService.registerSessionListener(new SessionListener()
        {
            public void sessionCreated(String session)
            {
                // The core is registered again first, so that core beans contributed by providers
                // registered after init reach the MBean server; core names already recorded are
                // skipped by register.
                registerCore();
                try
                {
                    // The session's data from every provider, including the beans from
                    // beans(session); a NotFoundException means the session ended before this ran,
                    // and nothing is registered for it.
                    register(session, _configService.getSessionedData(session));
                }
                catch (NotFoundException e)
                {
                    // gone already
                }
            }

            public void sessionCommitted(String session)
            {
                // Committing and discarding both end the session, so both remove its beans from
                // the MBean server; the core entry under the null key is untouched.
                unregister(session);
            }

            public void sessionDiscarded(String session)
            {
                unregister(session);
            }
        });
        // Registers the core beans under the null key of _registered, the same key registerCore
        // adds to later.
        register(null, _coreBeans);
    }

    /** The config service the management beans work on; null before {@link #init}. */
    public static synchronized ConfigService getConfigService()
    {
        return _configService;
    }

    /** The bus's beans of the session (the core: null). */
    private static List<SessionedData> beans(String session)
    {
        // Every bean is given the session id, null for the core. The list is fixed-size and its
        // order is the order register walks; only elements that implement ResourceMBean get an
        // MBean.
        return Arrays.<SessionedData>asList(
            new ALSBConfiguration(session),
            new ServiceConfiguration(session),
            new SchemaConfiguration(session),
            new WsdlConfiguration(session),
            new XqueryConfiguration(session),
            new XsltConfiguration(session),
            new MflConfiguration(session),
            new JcaConfiguration(session),
            new XmlConfiguration(session),
            new WsPolicyConfiguration(session),
            new com.bea.wli.sb.management.configuration.PolicyBrowser(session),
            new ArchiveResourceConfiguration(session),
            new BulkResourceConfiguration(session),
            new CustomResourceConfiguration(session),
            new SmtpServerConfiguration(session),
            new JndiProviderConfiguration(session),
            new ProxyServerConfiguration(session),
            new ServiceAccountConfiguration(session),
            new ServiceProviderConfiguration(session),
            new ServiceProviderRuntime(session),
            new AlertRuleConfiguration(session),
            new RouterConfiguration(session),
            new StageConfiguration(session),
            new OperationsConfig(session),
            new UDDIConfiguration(session),
            new UDDIAutoImportConfiguration(session),
            new UDDIRegistryConfiguration(session),
            new UDDIAutoPublishConfiguration(session),
            new ServiceSecurityConfiguration(session));
    }

    /** Registers the core beans the providers made that are not registered yet. */
    private static synchronized void registerCore()
    {
        try
        {
            // The null session's data collects the core beans of every registered provider,
            // _coreBeans of this class among them.
            register(null, _configService.getSessionedData(null));
        }
        catch (NotFoundException e)
        {
            // the core always exists
        }
    }

    private static synchronized void register(String session, List<SessionedData> data)
    {
        // The platform MBean server of this JVM, fetched on every call.
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        // Recorded names are kept per session key, the null key for the core; the first call for a
        // session creates its list.
        List<ObjectName> names = _registered.get(session);
        if (names == null)
        {
            names = new ArrayList<ObjectName>();
            _registered.put(session, names);
        }
        for (SessionedData d : data)
        {
            // Data that is not a ResourceMBean is session data for the config service only and
            // gets no MBean.
            if (!(d instanceof ResourceMBean))
            {
                continue;
            }
            ObjectName name = ((ResourceMBean) d).getObjectName();
            // Skipping names this session already recorded is what lets registerCore run on every
            // session creation and add only the new core beans.
            if (names.contains(name))
            {
                continue;
            }
            try
            {
                // A bean already under that name but not recorded by this session is unregistered
                // first, so registerMBean does not fail on an existing name and the new bean takes
                // its place.
                if (server.isRegistered(name))
                {
                    server.unregisterMBean(name);
                }
                server.registerMBean(d, name);
                // The name is recorded only after registration succeeds, so unregister removes
                // only names this class registered.
                names.add(name);
            }
            catch (JMException e)
            {
                // A JMX failure stops the loop; beans registered before it stay registered and
                // recorded.
                throw new IllegalStateException("Cannot register " + name + ": " + e, e);
            }
        }
    }

    private static synchronized void unregister(String session)
    {
        // Removing the list first means a second end of the same session finds nothing and returns
        // at once.
        List<ObjectName> names = _registered.remove(session);
        if (names == null)
        {
            return;
        }
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        for (ObjectName name : names)
        {
            try
            {
                // A name may already be gone from the server. A JMException is ignored so that the
                // remaining names are still unregistered.
                if (server.isRegistered(name))
                {
                    server.unregisterMBean(name);
                }
            }
            catch (JMException e)
            {
                // already gone
            }
        }
    }

    // ---------------------------------------------------------------- key values of the queries

    private static void addKeyValues(ConfigService cs)
    {
        // Both service types get the same five flags; each ServiceKey chooses which
        // ServiceDefinitions test to run from its own name.
        for (String service : new String[] { "ProxyService", "BusinessService" })
        {
            add(cs, service, new ServiceKey(ServiceQuery.WSDL_BASED));
            add(cs, service, new ServiceKey(ServiceQuery.TRANSPORT_TYPED));
            add(cs, service, new ServiceKey(ServiceQuery.PURELY_ONE_WAY));
            add(cs, service, new ServiceKey(ServiceQuery.SERVICE_ENABLED));
            add(cs, service, new ServiceKey(ServiceQuery.MONITORING_ENABLED));
        }
        // The SMTP and JNDI resolvers take either the entry document itself or XML that parses
        // into it (see smtp and jndi).
        add(cs, "SMTPServer", new Key(SmtpServerQuery.SERVER_URL)
        {
            Object value(Object data) throws XmlException
            {
                return smtp(data).getSmtpServerEntry().getServerURL();
            }
        });
        add(cs, "ForeignJNDIProvider", new Key(JndiProviderQuery.PROVIDER_URL)
        {
            Object value(Object data) throws XmlException
            {
                return jndi(data).getJndiProviderEntry().getProviderUrl();
            }
        });
        add(cs, "ForeignJNDIProvider", new Key("cacheValues")
        {
            Object value(Object data) throws XmlException
            {
                // The cache flag wrapped as a Boolean so the query can compare it as an object.
                return Boolean.valueOf(jndi(data).getJndiProviderEntry().getCacheValues());
            }
        });
        add(cs, "Archive", new Key("size")
        {
            Object value(Object data)
            {
                // The byte length of the archive contents, for example 2048 for a 2 KB jar; null
                // contents throws, and resolve then gives null.
                return Integer.valueOf(((ArchiveData) data).getContents().length);
            }
        });
        add(cs, "Archive", new Key("type")
        {
            Object value(Object data)
            {
                // The archive type's enum name, or null when the archive has no type.
                return ((ArchiveData) data).getType() == null ? null : ((ArchiveData) data).getType().name();
            }
        });
        add(cs, "Archive", new Key("numclasses")
        {
            Object value(Object data) throws Exception
            {
                // Counts the non-directory zip entries whose names end in ".class", reading the
                // archive from memory. For example, entries a/, a/B.class, a/C.class and
                // META-INF/MANIFEST.MF give 2. A ZipException from malformed bytes makes resolve
                // return null.
                int classes = 0;
                ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(((ArchiveData) data).getContents()));
                try
                {
                    for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry())
                    {
                        if (!e.isDirectory() && e.getName().endsWith(".class"))
                        {
                            classes++;
                        }
                    }
                }
                finally
                {
                    // Closing in finally releases the stream even when reading an entry throws.
                    zip.close();
                }
                return Integer.valueOf(classes);
            }
        });
        // Each policy flag is true when an element of the policy lies in one of the listed
        // namespaces; the RM flag accepts either of its two namespaces.
        add(cs, "Policy", new PolicyKey(WsPolicyQuery.HAS_BEA_SECURITY_ASSERTION,
            "http://www.bea.com/wls90/security/policy"));
        add(cs, "Policy", new PolicyKey(WsPolicyQuery.HAS_RM_ASSERTION,
            "http://schemas.xmlsoap.org/ws/2005/02/rm/policy", "http://docs.oasis-open.org/ws-rx/wsrmp/200702"));
        add(cs, "Policy", new PolicyKey(WsPolicyQuery.HAS_WSSP12_ASSERTION,
            "http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702"));
    }

    /** Adds the resolver to the type's, unless the type has one of that name or is not registered. */
    @SuppressWarnings("unchecked")
    private static void add(ConfigService cs, String typeId, Key key)
    {
        // A type id whose definition is not a DefaultResourceTypeDef, null included, is skipped
        // without error.
        TypeDef td = cs.getTypeDef(typeId);
        if (!(td instanceof DefaultResourceTypeDef))
        {
            return;
        }
        for (KeyValueResolver r : ((DefaultResourceTypeDef) td).getDescriptor().getKeyValueResolvers())
        {
            // Matching by name means a type that already has a resolver of this name keeps it, and
            // calling add again for the same key adds nothing.
            if (r.getName().equals(key.getName()))
            {
                return;
            }
        }
        ((DefaultResourceTypeDef) td).getDescriptor().addKeyValueResolver(key);
    }

    /** A key value; a value that cannot be read has none. */
    private abstract static class Key implements KeyValueResolver<Object>
    {
        /**
         * The key's name, which is also the name queries search by.
         */
        private final String _name;

        Key(String name)
        {
            _name = name;
        }

        public String getName()
        {
            return _name;
        }

        public Object resolve(Object data)
        {
            try
            {
                // Any exception from value, including a ClassCastException for data of an
                // unexpected class, becomes null, so a resource whose data cannot be read has no
                // value for this key instead of failing the query.
                return value(data);
            }
            catch (Exception e)
            {
                return null;
            }
        }

        /**
         * Computes the key's value from the resource data; it may throw, and resolve handles the
         * failure.
         */
        abstract Object value(Object data) throws Exception;
    }

    private static final class ServiceKey extends Key
    {
        ServiceKey(String name)
        {
            super(name);
        }

        Object value(Object data)
        {
            // The data is turned into a ServiceDefinition once per call; data that is neither a
            // definition nor XML throws IllegalArgumentException, which resolve turns into null.
            com.bea.wli.sb.services.ServiceDefinition def = ServiceDefinitions.toDefinition(data);
            String name = getName();
            boolean value;
            if (ServiceQuery.WSDL_BASED.equals(name))
            {
                value = ServiceDefinitions.isWsdlBased(def);
            }
            else if (ServiceQuery.TRANSPORT_TYPED.equals(name))
            {
                value = ServiceDefinitions.isTransportTyped(def);
            }
            else if (ServiceQuery.PURELY_ONE_WAY.equals(name))
            {
                value = ServiceDefinitions.isPurelyOneWay(def);
            }
            else if (ServiceQuery.SERVICE_ENABLED.equals(name))
            {
                value = ServiceDefinitions.isServiceEnabled(def);
            }
            else
            {
                // Any name other than the first four falls through to the monitoring test;
                // addKeyValues builds ServiceKeys only with the five query names.
                value = ServiceDefinitions.isMonitoringEnabled(def);
            }
            return Boolean.valueOf(value);
        }
    }

    /** Whether the policy holds an element of one of the namespaces. */
    private static final class PolicyKey extends Key
    {
        private final Set<String> _namespaces;

        PolicyKey(String name, String... namespaces)
        {
            super(name);
            // The varargs are copied into a hash set for lookups in value; namespaces are matched
            // by exact string equality.
            _namespaces = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(namespaces)));
        }

        Object value(Object data) throws Exception
        {
            // Accepts the entry document itself, or an XmlObject whose DOM node parses as one.
            WsPolicyEntryDocument doc = data instanceof WsPolicyEntryDocument ? (WsPolicyEntryDocument) data
                : WsPolicyEntryDocument.Factory.parse(((XmlObject) data).getDomNode());
            // A new namespace-aware parser is built on each call. External general and parameter
            // entities and external DTD loading are switched off, so the policy text is parsed
            // without loading anything outside it. A parser that lacks one of these features
            // throws, and the key value becomes null.
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://xml.org/sax/features/external-general-entities", false);
            f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // The policy is held as a string, so it is parsed into a DOM again; an empty or
            // malformed string throws, which also gives null.
            Element root = f.newDocumentBuilder().parse(new InputSource(new StringReader(
                doc.getWsPolicyEntry().getPolicy()))).getDocumentElement();
            // Using "*" for both namespace and local name returns every descendant element in
            // document order. The root itself is not among them, so only elements below the root
            // are tested.
            NodeList all = root.getElementsByTagNameNS("*", "*");
            for (int i = 0; i < all.getLength(); i++)
            {
                // Unqualified elements have a null namespace, which is not in any of the sets
                // built here.
                if (_namespaces.contains(all.item(i).getNamespaceURI()))
                {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        }
    }

    private static SmtpServerEntryDocument smtp(Object data) throws XmlException
    {
        // The document is reused when the data already is one; otherwise the XmlObject's DOM node
        // is parsed. Data of any other class throws ClassCastException, which resolve turns into
        // null.
        return data instanceof SmtpServerEntryDocument ? (SmtpServerEntryDocument) data
            : SmtpServerEntryDocument.Factory.parse(((XmlObject) data).getDomNode());
    }

    private static JndiProviderEntryDocument jndi(Object data) throws XmlException
    {
        return data instanceof JndiProviderEntryDocument ? (JndiProviderEntryDocument) data
            : JndiProviderEntryDocument.Factory.parse(((XmlObject) data).getDomNode());
    }
}
