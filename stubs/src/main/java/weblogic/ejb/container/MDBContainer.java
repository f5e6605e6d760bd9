// Stand-in for the application server's EJB container, for applications of message-driven beans
// only: each bean of a deployed jar (META-INF/ejb-jar.xml and META-INF/weblogic-ejb-jar.xml) is an
// instance of its ejb-class, a javax.jms.MessageListener, given its env-entries as Properties when
// its class has a constructor that takes them; it listens on its destination through a connection
// of its connection factory, both looked up in the server's JNDI tree, with its message selector.
package weblogic.ejb.container;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.naming.Context;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import weblogic.jndi.Environment;

public final class MDBContainer {
    private static final Logger LOG = Logger.getLogger(MDBContainer.class.getName());

    /** The deployed applications by name. */
    private static final Map<String, Application> APPS = new LinkedHashMap<String, Application>();

    private MDBContainer() {
    }

    /**
     * Deploys the application of the jar under the name (replacing one of that name); its beans take
     * messages at once when started.
     * @throws Exception if a descriptor cannot be read, a bean not made, or its destination or
     *         connection factory is not in JNDI
     */
    public static void deploy(String name, File jar, boolean start) throws Exception {
        Application app = new Application(name, read(jar));
        synchronized (APPS) {
            Application old = APPS.remove(name);
            if (old != null) {
                old.close();
            }
            app.open();
            if (start) {
                app.start();
            }
            APPS.put(name, app);
        }
    }

    public static void undeploy(String name) {
        synchronized (APPS) {
            Application app = APPS.remove(name);
            if (app != null) {
                app.close();
            }
        }
    }

    public static boolean isDeployed(String name) {
        synchronized (APPS) {
            return APPS.containsKey(name);
        }
    }

    /** Whether the application's beans take messages. */
    public static boolean isStarted(String name) {
        synchronized (APPS) {
            Application app = APPS.get(name);
            return app != null && app.started;
        }
    }

    /** Starts (or stops) the delivery of messages to the application's beans. */
    public static void setStarted(String name, boolean started) throws Exception {
        synchronized (APPS) {
            Application app = APPS.get(name);
            if (app == null) {
                throw new IllegalArgumentException("No application " + name + " is deployed");
            }
            if (started) {
                app.start();
            } else {
                app.stop();
            }
        }
    }

    /** A message-driven bean as its descriptors give it. */
    private static final class Bean {
        String ejbName;
        String ejbClass;
        String selector;
        String destinationJndiName;
        String connectionFactoryJndiName;
        final Properties env = new Properties();
        Connection connection;
    }

    private static List<Bean> read(File jar) throws Exception {
        JarFile jf = new JarFile(jar);
        try {
            Document ejb = parse(jf, "META-INF/ejb-jar.xml");
            Document wls = parse(jf, "META-INF/weblogic-ejb-jar.xml");
            Map<String, Bean> beans = new LinkedHashMap<String, Bean>();
            // Only message-driven elements are read, so session and entity beans in the jar are
            // skipped by this stub, whereas the server deploys them too.
            NodeList mdbs = ejb.getElementsByTagNameNS("*", "message-driven");
            for (int i = 0; i < mdbs.getLength(); i++) {
                Element e = (Element) mdbs.item(i);
                Bean b = new Bean();
                b.ejbName = text(e, "ejb-name");
                b.ejbClass = text(e, "ejb-class");
                NodeList props = e.getElementsByTagNameNS("*", "activation-config-property");
                for (int j = 0; j < props.getLength(); j++) {
                    Element p = (Element) props.item(j);
                    if ("messageSelector".equals(text(p, "activation-config-property-name"))) {
                        b.selector = text(p, "activation-config-property-value");
                    }
                }
                NodeList envs = e.getElementsByTagNameNS("*", "env-entry");
                for (int j = 0; j < envs.getLength(); j++) {
                    Element p = (Element) envs.item(j);
                    b.env.setProperty(text(p, "env-entry-name"), text(p, "env-entry-value"));
                }
                beans.put(b.ejbName, b);
            }
            NodeList wbeans = wls.getElementsByTagNameNS("*", "weblogic-enterprise-bean");
            for (int i = 0; i < wbeans.getLength(); i++) {
                Element e = (Element) wbeans.item(i);
                Bean b = beans.get(text(e, "ejb-name"));
                if (b != null) {
                    b.destinationJndiName = text(e, "destination-jndi-name");
                    b.connectionFactoryJndiName = text(e, "connection-factory-jndi-name");
                }
            }
            for (Bean b : beans.values()) {
                if (b.destinationJndiName == null || b.connectionFactoryJndiName == null) {
                    throw new Exception("The bean " + b.ejbName + " of " + jar + " names no destination or connection factory");
                }
            }
            return new ArrayList<Bean>(beans.values());
        } finally {
            jf.close();
        }
    }

    private static Document parse(JarFile jf, String entry) throws Exception {
        if (jf.getJarEntry(entry) == null) {
            throw new Exception("The application " + jf.getName() + " has no " + entry);
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        InputStream in = jf.getInputStream(jf.getJarEntry(entry));
        try {
            return f.newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
    }

    private static String text(Element e, String child) {
        NodeList l = e.getElementsByTagNameNS("*", child);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }

    private static final class Application {
        final String name;
        final List<Bean> beans;
        boolean started;

        Application(String name, List<Bean> beans) {
            this.name = name;
            this.beans = beans;
        }

        void open() throws Exception {
            try {
                Context ctx = new Environment().getInitialContext();
                try {
                    for (Bean b : beans) {
                        ConnectionFactory cf = (ConnectionFactory) ctx.lookup(b.connectionFactoryJndiName);
                        Destination dest = (Destination) ctx.lookup(b.destinationJndiName);
                        MessageListener listener = newInstance(b);
                        b.connection = cf.createConnection();
                        // Each bean gets one instance and one non-transacted, auto-acknowledged
                        // session here, so its messages come one at a time and outside any
                        // transaction; the server pools bean instances and applies the
                        // descriptor's transaction settings.
                        Session session = b.connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                        MessageConsumer consumer = session.createConsumer(dest, b.selector);
                        consumer.setMessageListener(listener);
                    }
                } finally {
                    ctx.close();
                }
            } catch (Exception e) {
                close();
                throw e;
            }
        }

        private static MessageListener newInstance(Bean b) throws Exception {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Class<?> c = Class.forName(b.ejbClass, true, cl != null ? cl : MDBContainer.class.getClassLoader());
            Object o;
            try {
                // This stub hands the env-entries to a constructor taking Properties when the
                // class has one; an EJB container instead builds the bean with its no-argument
                // constructor and gives it its environment through JNDI (java:comp/env) or
                // injection.
                Constructor<?> k = c.getConstructor(Properties.class);
                o = k.newInstance(b.env);
            } catch (NoSuchMethodException e) {
                o = c.getConstructor().newInstance();
            }
            if (!(o instanceof MessageListener)) {
                throw new Exception("The bean class " + b.ejbClass + " is no message listener");
            }
            return (MessageListener) o;
        }

        void start() throws Exception {
            for (Bean b : beans) {
                b.connection.start();
            }
            started = true;
        }

        void stop() throws Exception {
            for (Bean b : beans) {
                b.connection.stop();
            }
            started = false;
        }

        void close() {
            started = false;
            for (Bean b : beans) {
                if (b.connection != null) {
                    try {
                        b.connection.close();
                    } catch (Exception e) {
                        LOG.log(Level.FINE, "The connection of " + b.ejbName + " of " + name + " did not close", e);
                    }
                    b.connection = null;
                }
            }
        }
    }
}
