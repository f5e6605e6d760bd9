/*
 * Writes, and reads back, the EJB jar that connects a JMS endpoint to the transport. genOutputFile
 * builds a standard ejb-jar.xml and a WebLogic descriptor that declare one message-driven bean per
 * listened destination. Each bean carries the service's global name as its service-ref env-entry,
 * which JmsInboundMDB reads. extractEJBNames reads the bean names out of an existing jar in
 * document order, so a regenerated jar can reuse them by position. The jar holds only the two
 * descriptors; the bean class is referenced by name.
 */
package com.bea.wli.sb.transports.jms;

import com.bea.wli.config.Ref;
import com.bea.wli.sb.transports.EndPointConfiguration;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.util.DeploymentUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Generates the application (an EJB jar of message-driven beans) of a JMS endpoint: for a proxy,
 * one bean per URI listening on its destination; for a business service, one per response queue.
 * The beans hand the messages to the JMS transport.
 */
public class JmsMDBGenerator
{
    private static final String DESCRIPTOR = "META-INF/ejb-jar.xml";
    private static final String WLS_DESCRIPTOR = "META-INF/weblogic-ejb-jar.xml";
    /**
     * The name may contain any character but '<', so each ejb-name element matches on its own.
     */
    private static final Pattern EJB_NAME = Pattern.compile("<ejb-name>([^<]*)</ejb-name>");

    private final JmsTransportProvider _provider;

    public JmsMDBGenerator(JmsTransportProvider provider)
    {
        _provider = provider;
    }

    /**
     * Writes the jar of the deployment; the beans get the names given (those of a deployed jar it
     * replaces), else new ones.
     */
    public void genOutputFile(Ref ref, EndPointConfiguration config, DeploymentUtils.JarDeployment jd, List<String> ejbNames)
        throws TransportException
    {
        JmsEndPointConfiguration jms = JmsUtil.getJmsConfig(config);
        // Inbound endpoints listen on their own URIs; business services listen on their response
        // queues, which may depend on the deployment.
        List<URI> uris = config.getInbound() ? JmsUtil.getURIs(config) : JmsUtil.getResponseURIs(config, jd);
        StringBuilder beans = new StringBuilder();
        StringBuilder wls = new StringBuilder();
        for (int i = 0; i < uris.size(); i++)
        {
            URI uri = uris.get(i);
            // Names are reused by index and generated ones fill the rest: with two saved names and
            // three URIs, the third bean is ProxyMDB_2.
            String name = ejbNames != null && i < ejbNames.size() ? ejbNames.get(i) : "ProxyMDB_" + i;
            // Only an inbound endpoint explicitly configured with isQueue false listens on a
            // topic; a business service's beans always listen on queues.
            boolean queue = !config.getInbound() || !jms.isSetIsQueue() || jms.getIsQueue();
            beans.append("<message-driven><ejb-name>").append(name).append("</ejb-name>")
                 .append("<ejb-class>com.bea.wli.sb.transports.jms.JmsInboundMDB</ejb-class>")
                 .append("<transaction-type>Container</transaction-type>")
                 .append("<message-destination-type>").append(queue ? "javax.jms.Queue" : "javax.jms.Topic")
                 .append("</message-destination-type>");
            // The same selector, when configured, applies to every bean.
            if (jms.getInboundProperties() != null && jms.getInboundProperties().isSetMessageSelector())
            {
                beans.append("<activation-config><activation-config-property><activation-config-property-name>messageSelector"
                    + "</activation-config-property-name><activation-config-property-value>")
                     .append(escape(jms.getInboundProperties().getMessageSelector()))
                     .append("</activation-config-property-value></activation-config-property></activation-config>");
            }
            beans.append("<env-entry><env-entry-name>service-ref</env-entry-name><env-entry-type>java.lang.String</env-entry-type>"
                + "<env-entry-value>").append(escape(ref.getGlobalName())).append("</env-entry-value></env-entry>")
                 .append("</message-driven>");
            // The WebLogic entry is paired with the standard one by ejb-name and says where the
            // bean listens: the destination and factory JNDI names from the URI, plus the dispatch
            // policy if set.
            wls.append("<weblogic-enterprise-bean><ejb-name>").append(name).append("</ejb-name><message-driven-descriptor>")
               .append("<destination-jndi-name>").append(escape(JmsUtil.getDestinationJndiName(uri))).append("</destination-jndi-name>")
               .append("<connection-factory-jndi-name>").append(escape(JmsUtil.getFactoryJndiName(uri)))
               .append("</connection-factory-jndi-name>").append("</message-driven-descriptor>")
               .append(jms.isSetDispatchPolicy() ? "<dispatch-policy>" + escape(jms.getDispatchPolicy()) + "</dispatch-policy>" : "")
               .append("</weblogic-enterprise-bean>");
        }
        String ejbJar = "<?xml version='1.0' encoding='UTF-8'?><ejb-jar xmlns='http://java.sun.com/xml/ns/javaee' version='3.0'>"
            + "<display-name>" + escape(jd.getDeploymentName()) + "</display-name><enterprise-beans>" + beans
            + "</enterprise-beans></ejb-jar>";
        String wlsJar = "<?xml version='1.0' encoding='UTF-8'?><weblogic-ejb-jar>" + wls + "</weblogic-ejb-jar>";
        File f = new File(jd.getFileName());
        // Missing parent directories are created so the jar can be written to a new location.
        if (f.getParentFile() != null)
        {
            f.getParentFile().mkdirs();
        }
        try
        {
            // FileOutputStream truncates an existing jar, so a redeployment replaces its contents.
            JarOutputStream out = new JarOutputStream(new FileOutputStream(f));
            try
            {
                out.putNextEntry(new JarEntry(DESCRIPTOR));
                out.write(ejbJar.getBytes("UTF-8"));
                out.closeEntry();
                out.putNextEntry(new JarEntry(WLS_DESCRIPTOR));
                out.write(wlsJar.getBytes("UTF-8"));
                out.closeEntry();
            }
            finally
            {
                out.close();
            }
        }
        catch (Exception e)
        {
            // Any failure creating or writing the file is reported as a TransportException naming
            // the jar and the service.
            throw new TransportException("The application " + jd.getFileName() + " of " + ref + " cannot be written: " + e.getMessage(), e);
        }
    }

    /** The names of the beans of the deployment's jar. */
    public List<String> extractEJBNames(DeploymentUtils.JarDeployment jd) throws TransportException
    {
        List<String> names = new ArrayList<String>();
        try
        {
            JarFile jar = new JarFile(jd.getFileName());
            try
            {
                JarEntry e = jar.getJarEntry(DESCRIPTOR);
                if (e == null)
                {
                    // A jar without ejb-jar.xml yields an empty list, so genOutputFile generates
                    // every name.
                    return names;
                }
                InputStream in = jar.getInputStream(e);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                in.transferTo(bos);
                in.close();
                Matcher m = EJB_NAME.matcher(bos.toString("UTF-8"));
                while (m.find())
                {
                    names.add(m.group(1));
                }
            }
            finally
            {
                jar.close();
            }
        }
        catch (Exception e)
        {
            throw new TransportException("The application " + jd.getFileName() + " cannot be read: " + e.getMessage(), e);
        }
        return names;
    }

    private static String escape(String s)
    {
        // '&' is replaced first so the entities added by the later replacements are not escaped
        // again, e.g. "a<b" gives "a&lt;b"; null becomes an empty element.
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;");
    }
}
