// Stand-in for the repository harvester's engine (com.oracle.oer.sync.framework.MetadataManager):
// init(settings) prepares one harvest, start() runs it: the configured reader reads the query into
// sets of entities (its introspectors build them, one artifact per fingerprint), then the configured
// writer registers each set in the repository. Introspectors are chosen by the artifact's file
// extension (".wsdl", or a "?WSDL" / "?SCHEMA=" query of a server's address), by the namespace of
// an XML file's root element, or by the URL scheme ("policy:"); the framework's own are built in, a
// reader's plug-in adds its own in the file "introspectors.properties" beside the reader class, and
// the introspector home may hold one more such file, whose lines win. A line is
// key = asset type | introspector class.
package com.oracle.oer.sync.framework;

import com.flashline.registry.openapi.entity.ArtifactStoreBean;
import com.oracle.artifact.ArtifactAlgorithm;
import com.oracle.oer.integration.harvester.HarvesterSettings;
import com.oracle.oer.integration.harvester.Introspection;
import com.oracle.oer.sync.framework.impl.MetadataIntrospectorBase;
import com.oracle.oer.sync.model.Entity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

public class MetadataManager {

    /** The file of introspector registrations, beside a reader class and in the introspector home. */
    public static final String INTROSPECTORS_FILE = "introspectors.properties";

    private static final String DEFAULT_WRITER = "com.oracle.oer.sync.plugin.writer.oer.OERWriter";

    private static File introspectorHome;
    private static MetadataLogger loggerToUse = new JdkLogger();
    private static MetadataManager instance;

    private final MetadataIntrospectionConfig config;
    private final File workDir;
    private final Map<String, Registration> registry = new LinkedHashMap<String, Registration>();
    private final Map<String, Entity> artifacts = new LinkedHashMap<String, Entity>();
    private final List<File> toDelete = new ArrayList<File>();
    private ArtifactStoreBean artifactStore;

    private MetadataManager(HarvesterSettings settings) throws MetadataIntrospectionException {
        config = new MetadataIntrospectionConfig(settings);
        String dir = settings.getWorkDir();
        workDir = dir == null || dir.trim().length() == 0
            ? new File(System.getProperty("java.io.tmpdir"), "harvester") : new File(dir.trim());
        if (!workDir.isDirectory() && !workDir.mkdirs()) {
            throw new MetadataIntrospectionException("Cannot create the work directory " + workDir);
        }
        registerBuiltIns();
        Introspection introspection = settings.getIntrospection();
        if (introspection != null && introspection.getReader() != null) {
            String reader = introspection.getReader().trim();
            String file = reader.lastIndexOf('.') < 0 ? INTROSPECTORS_FILE
                : reader.substring(0, reader.lastIndexOf('.')).replace('.', '/') + "/" + INTROSPECTORS_FILE;
            InputStream in = resource(file);
            if (in != null) {
                register(in, reader);
            }
        }
        if (introspectorHome != null) {
            File file = new File(introspectorHome, INTROSPECTORS_FILE);
            if (file.isFile()) {
                try {
                    register(new FileInputStream(file), file.getPath());
                } catch (IOException e) {
                    throw new MetadataIntrospectionException("Cannot read " + file + ": " + e.getMessage(), e);
                }
            }
        }
    }

    public static synchronized void setIntrospectorHome(File home) {
        introspectorHome = home;
    }

    public static synchronized File getIntrospectorHome() {
        return introspectorHome;
    }

    public static synchronized void setLoggerToUse(MetadataLogger logger) {
        loggerToUse = logger == null ? new JdkLogger() : logger;
    }

    /** Prepares a harvest with these settings; it replaces the one prepared before. */
    public static synchronized void init(HarvesterSettings settings) throws MetadataIntrospectionException {
        if (settings == null) {
            throw new MetadataIntrospectionException("No harvester settings");
        }
        instance = new MetadataManager(settings);
    }

    /** The harvest prepared by {@link #init}. */
    public static synchronized MetadataManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("The metadata manager is not initialized");
        }
        return instance;
    }

    /** A logger that writes to the logger in use when each message is logged. */
    public static MetadataLogger getLogger(Class<?> clazz) {
        return new DelegatingLogger();
    }

    /** The namespace given to entities made without one: the settings' current namespace. */
    public static synchronized String getContextNamespace() {
        if (instance == null || instance.config.getSettings().getNamespace() == null) {
            return "";
        }
        return instance.config.getSettings().getNamespace();
    }

    /** Runs the harvest: the reader, then the writer with every set the reader answered. */
    public void start() throws MetadataIntrospectionException {
        MetadataLogger log = getLogger(MetadataManager.class);
        Introspection introspection = config.getSettings().getIntrospection();
        if (introspection == null || introspection.getReader() == null || introspection.getReader().trim().length() == 0) {
            throw new MetadataIntrospectionException("No reader is configured");
        }
        String writerClass = introspection.getWriter() == null || introspection.getWriter().trim().length() == 0
            ? DEFAULT_WRITER : introspection.getWriter().trim();
        try {
            MetadataReader reader = (MetadataReader) loadClass(introspection.getReader().trim()).getConstructor().newInstance();
            List<Set<Entity>> results;
            try {
                results = reader.read();
            } finally {
                reader.close();
            }
            MetadataWriter writer = (MetadataWriter) loadClass(writerClass)
                .getConstructor(MetadataIntrospectionConfig.class).newInstance(config);
            int count = 0;
            for (Set<Entity> entities : results) {
                writer.write(entities);
                count += entities.size();
            }
            log.info("Harvest done: " + count + " artifact(s) registered from " + results.size() + " source(s).");
        } catch (MetadataIntrospectionException e) {
            throw e;
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof MetadataIntrospectionException) {
                throw (MetadataIntrospectionException) cause;
            }
            throw new MetadataIntrospectionException(String.valueOf(cause.getMessage()), cause);
        } catch (Exception e) {
            throw new MetadataIntrospectionException(String.valueOf(e.getMessage()), e);
        } finally {
            deleteMarked();
        }
    }

    public MetadataIntrospectionConfig getConfigManager() {
        return config;
    }

    public File getWorkDir() {
        return workDir;
    }

    /** The file or folder is deleted when the harvest ends. */
    public synchronized void markFileDirForDeletion(File file) {
        toDelete.add(file);
    }

    /** Forgets every artifact built so far. */
    public synchronized void clearAllMaps() {
        artifacts.clear();
    }

    public synchronized void setArtifactStore(ArtifactStoreBean store) {
        artifactStore = store;
    }

    public synchronized ArtifactStoreBean getArtifactStore() {
        return artifactStore;
    }

    public synchronized Entity getArtifactEntity(String sfid) {
        return artifacts.get(sfid);
    }

    public synchronized void putArtifactEntity(String sfid, Entity artifact) {
        artifacts.put(sfid, artifact);
    }

    public synchronized Collection<Entity> getAllArtifactEntities() {
        return new ArrayList<Entity>(artifacts.values());
    }

    /** The fingerprint of the content at the URI, or null (logged) when it cannot be read. */
    public String getFingerPrint(URI uri, ArtifactAlgorithm algorithm) {
        try {
            InputStream in = uri.toURL().openStream();
            try {
                return algorithm.fingerPrint(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            getLogger(MetadataManager.class).error("Cannot read " + uri + ": " + e.getMessage());
            return null;
        }
    }

    /** A new introspector for the artifact at the URI, or null when none is registered for its kind. */
    public MetadataIntrospector getMetadataIntrospector(URI uri) throws MetadataIntrospectionException {
        Registration registration = registry.get(keyOf(uri));
        if (registration == null && uri.getPath() != null && uri.getPath().toLowerCase(Locale.ENGLISH).endsWith(".xml")) {
            registration = registry.get(".xml");
        }
        if (registration == null) {
            return null;
        }
        try {
            MetadataIntrospector introspector = (MetadataIntrospector) loadClass(registration.className)
                .getConstructor(MetadataIntrospectionConfig.class).newInstance(config);
            if (introspector instanceof MetadataIntrospectorBase) {
                ((MetadataIntrospectorBase) introspector).setArtifactType(registration.assetType);
            }
            return introspector;
        } catch (Exception e) {
            throw new MetadataIntrospectionException("Cannot create the introspector " + registration.className
                + ": " + e.getMessage(), e);
        }
    }

    /** The asset type of the artifacts registered under the key (an extension such as ".wsdl", or a namespace). */
    public String getArtifactTypeFor(String key) throws MetadataIntrospectionException {
        Registration registration = registry.get(key.startsWith(".") ? key.toLowerCase(Locale.ENGLISH) : key);
        if (registration == null) {
            throw new MetadataIntrospectionException("No introspector is registered for " + key);
        }
        return registration.assetType;
    }

    private String keyOf(URI uri) {
        if ("policy".equals(uri.getScheme())) {
            return "policy:";
        }
        // a service's "?WSDL" address (and the "?WSDL=" and "?SCHEMA=" addresses of what its WSDL references)
        String query = uri.getQuery() == null ? "" : uri.getQuery().toUpperCase(Locale.ENGLISH);
        if (query.equals("WSDL") || query.startsWith("WSDL=")) {
            return ".wsdl";
        }
        if (query.startsWith("SCHEMA=")) {
            return ".xsd";
        }
        String path = uri.getPath() == null ? uri.getSchemeSpecificPart() : uri.getPath();
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String ext = dot > slash ? path.substring(dot).toLowerCase(Locale.ENGLISH) : "";
        if (".xml".equals(ext)) {
            String ns = rootNamespace(uri);
            if (ns != null && registry.containsKey(ns)) {
                return ns;
            }
        }
        return ext;
    }

    private static String rootNamespace(URI uri) {
        try {
            InputStream in = uri.toURL().openStream();
            try {
                XMLInputFactory factory = XMLInputFactory.newInstance();
                factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
                XMLStreamReader reader = factory.createXMLStreamReader(in);
                while (reader.hasNext()) {
                    if (reader.next() == XMLStreamConstants.START_ELEMENT) {
                        return reader.getNamespaceURI();
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // not XML: chosen by its extension
        }
        return null;
    }

    private void registerBuiltIns() {
        String pkg = "com.oracle.oer.sync.plugin.artifact.";
        registry.put(".wsdl", new Registration("Artifact: WSDL", pkg + "wsdl.WSDLIntrospector"));
        registry.put(".xsd", new Registration("Artifact: XSD", pkg + "xsd.XSDIntrospector"));
        registry.put(".jca", new Registration("Artifact: JCA Adapter Configuration", pkg + "jca.JCAIntrospector"));
        // policy files (".policy") apart from the WS-Policies that documents refer to by a "policy:" URL
        registry.put(".policy", new Registration("Artifact: Policy", pkg + "wspolicy.WSPolicyIntrospector"));
        registry.put("policy:", new Registration("Artifact: WS-Policy", pkg + "wspolicy.WSPolicyIntrospector"));
        registry.put("http://www.eclipse.org/eclipselink/xsds/persistence",
            new Registration("Artifact: EclipseLink Mapping", pkg + "xml.XMLIntrospector"));
        registry.put(".xml", new Registration("Artifact: XML", pkg + "xml.XMLIntrospector"));
    }

    private void register(InputStream in, String source) throws MetadataIntrospectionException {
        Properties props = new Properties();
        try {
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new MetadataIntrospectionException("Cannot read the introspectors of " + source + ": " + e.getMessage(), e);
        }
        for (String key : props.stringPropertyNames()) {
            String value = props.getProperty(key);
            int bar = value.indexOf('|');
            if (bar < 0) {
                throw new MetadataIntrospectionException("Introspector " + key + " of " + source
                    + " is not 'asset type | class': " + value);
            }
            String k = key.trim();
            registry.put(k.startsWith(".") ? k.toLowerCase(Locale.ENGLISH) : k,
                new Registration(value.substring(0, bar).trim(), value.substring(bar + 1).trim()));
        }
    }

    private static InputStream resource(String name) {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        InputStream in = context == null ? null : context.getResourceAsStream(name);
        return in != null ? in : MetadataManager.class.getClassLoader().getResourceAsStream(name);
    }

    private static Class<?> loadClass(String name) throws ClassNotFoundException {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        if (context != null) {
            try {
                return Class.forName(name, true, context);
            } catch (ClassNotFoundException e) {
                // try the framework's own loader
            }
        }
        return Class.forName(name, true, MetadataManager.class.getClassLoader());
    }

    private synchronized void deleteMarked() {
        for (File file : toDelete) {
            delete(file);
        }
        toDelete.clear();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static final class Registration {
        final String assetType;
        final String className;

        Registration(String assetType, String className) {
            this.assetType = assetType;
            this.className = className;
        }
    }

    /** Hands every message to the logger in use at the time. */
    private static final class DelegatingLogger implements MetadataLogger {
        private static MetadataLogger target() {
            synchronized (MetadataManager.class) {
                return loggerToUse;
            }
        }

        public boolean isDebugEnabled() {
            return target().isDebugEnabled();
        }

        public boolean isInfoEnabled() {
            return target().isInfoEnabled();
        }

        public void debug(Object message) {
            target().debug(message);
        }

        public void debug(Object message, Throwable t) {
            target().debug(message, t);
        }

        public void info(Object message) {
            target().info(message);
        }

        public void info(Object message, Throwable t) {
            target().info(message, t);
        }

        public void warn(Object message) {
            target().warn(message);
        }

        public void warn(Object message, Throwable t) {
            target().warn(message, t);
        }

        public void error(Object message) {
            target().error(message);
        }

        public void error(Object message, Throwable t) {
            target().error(message, t);
        }

        public void fatal(Object message) {
            target().fatal(message);
        }

        public void fatal(Object message, Throwable t) {
            target().fatal(message, t);
        }
    }

    /** The logger used until another is set: java.util.logging, logger "harvester". */
    private static final class JdkLogger implements MetadataLogger {
        private static final Logger LOG = Logger.getLogger("harvester");

        public boolean isDebugEnabled() {
            return LOG.isLoggable(Level.FINE);
        }

        public boolean isInfoEnabled() {
            return LOG.isLoggable(Level.INFO);
        }

        public void debug(Object message) {
            LOG.log(Level.FINE, String.valueOf(message));
        }

        public void debug(Object message, Throwable t) {
            LOG.log(Level.FINE, String.valueOf(message), t);
        }

        public void info(Object message) {
            LOG.log(Level.INFO, String.valueOf(message));
        }

        public void info(Object message, Throwable t) {
            LOG.log(Level.INFO, String.valueOf(message), t);
        }

        public void warn(Object message) {
            LOG.log(Level.WARNING, String.valueOf(message));
        }

        public void warn(Object message, Throwable t) {
            LOG.log(Level.WARNING, String.valueOf(message), t);
        }

        public void error(Object message) {
            LOG.log(Level.SEVERE, String.valueOf(message));
        }

        public void error(Object message, Throwable t) {
            LOG.log(Level.SEVERE, String.valueOf(message), t);
        }

        public void fatal(Object message) {
            LOG.log(Level.SEVERE, String.valueOf(message));
        }

        public void fatal(Object message, Throwable t) {
            LOG.log(Level.SEVERE, String.valueOf(message), t);
        }
    }
}
