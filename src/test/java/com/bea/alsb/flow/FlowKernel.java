/*
 * Holds the one kernel a test JVM uses. The first call to get builds it: it makes a temporary
 * domain directory, picks free ports, starts a local server and then the server kernel; later
 * calls return the same object. commit and delete each change resources in a fresh, uniquely named
 * session that is either committed or discarded before the exception is passed on. Both are
 * synchronized, so the shared session counter gives each session its own name. post sends a SOAP
 * envelope to the HTTP port chosen at construction and returns the status and the body.
 */
package com.bea.alsb.flow;

import com.bea.alsb.console.launcher.ServerKernel;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.task.impl.CreateResourceTask;
import com.bea.wli.config.task.impl.UpdateResourceTask;
import com.bea.wli.sb.ALSBConfigService;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.services.ServiceDefinition;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import weblogic.management.provider.ManagementService;

/**
 * A kernel with the runtime enabled, started as the console's launcher starts it (the local server of
 * a one-server domain, then the kernel on the server platform), serving its HTTP proxies on a free
 * port; resources go in, change and go away by committed sessions. One per test JVM.
 */
final class FlowKernel {
    /**
     * Namespace declarations for the prefixes used by service-definition XML written against this
     * kernel; this class does not use them itself.
     */
    static final String NS = "xmlns:ser='http://www.bea.com/wli/sb/services' xmlns:tran='http://www.bea.com/wli/sb/transports' "
        + "xmlns:con='http://www.bea.com/wli/sb/pipeline/config' xmlns:con1='http://www.bea.com/wli/sb/stages/config' "
        + "xmlns:con2='http://www.bea.com/wli/sb/stages/transform/config' xmlns:con3='http://www.bea.com/wli/sb/stages/routing/config' "
        + "xmlns:ref='http://www.bea.com/wli/sb/reference' xmlns:bnd='http://www.bea.com/wli/sb/services/bindings/config' "
        + "xmlns:http='http://www.bea.com/wli/sb/transports/http' xmlns:flt='http://www.bea.com/alsb/flow/transport' "
        + "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'";
    /**
     * The SOAP 1.1 envelope namespace, used by post and by the stub services in the tests.
     */
    static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";

    private static FlowKernel instance;
    /**
     * Counts sessions so that each gets a distinct name (flowtest1, flowtest2, ...). It is guarded
     * by the synchronized methods.
     */
    private static int sessions;

    final File dir;
    final int port;

    private FlowKernel() throws Exception {
        dir = Files.createTempDirectory("flowkernel").toFile();
        port = freePort();
        // Set before the server starts, so proxies are served on the port that post sends to.
        System.setProperty("com.bea.wli.sb.transports.http.port", String.valueOf(port));
        File config = new File(dir, "config");
        config.mkdirs();
        // The local server starts first, on its own free port; the server kernel below then starts
        // on it.
        ManagementService.startLocalServer("sbdomain", "AdminServer", dir.getPath(), "localhost", freePort(),
                                           "XBus Kernel", "ALSB Domain Singleton Marker Application");
        new ServerKernel(new File(dir, "install"), config, "AdminServer").start();
    }

    /**
     * Synchronized so that concurrent first calls build only one kernel.
     */
    static synchronized FlowKernel get() throws Exception {
        if (instance == null) {
            instance = new FlowKernel();
        }
        return instance;
    }

    static int freePort() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed so that the caller can
        // bind the port.
        ServerSocket s = new ServerSocket(0);
        try {
            return s.getLocalPort();
        } finally {
            s.close();
        }
    }

    ConfigService configService() {
        return ALSBConfigService.get().getConfigService();
    }

    /** Creates the project (if new) and creates or updates the resources (refs and XML values) in one committed session. */
    synchronized void commit(String project, Object... refsAndValues) throws Exception {
        ConfigService cs = configService();
        // Pre-increments under the lock, so the first session is named flowtest1.
        String s = "flowtest" + (++sessions);
        cs.getSessionMBean().createSession(s);
        try {
            // Creates the project only if it is missing, so a later commit into the same project
            // just adds or changes resources.
            if (!cs.getConfigContext(s).getConfigMBean().projectExists(project)) {
                cs.getConfigContext(s).getConfigMBean().createProject(project, null);
            }
            // Arguments come as (ref, XML) pairs. An odd count fails on the last ref, and the
            // session is then discarded.
            for (int i = 0; i < refsAndValues.length; i += 2) {
                Ref ref = (Ref) refsAndValues[i];
                String xml = (String) refsAndValues[i + 1];
                // The XML is parsed according to the ref's type id: WSDL into a WSDL entry, FLOW
                // into a flow repository entry, and anything else into a service definition.
                Object value = "WSDL".equals(ref.getTypeId()) ? WsdlEntryDocument.Factory.parse(xml)
                    : "FLOW".equals(ref.getTypeId()) ? FlowRepository.get().createEntry(xml)
                    : ServiceDefinition.Factory.parse(xml);
                // Existing resources are updated and new ones created, so the same call can both
                // deploy and redeploy.
                if (cs.getConfigContext(s).getConfigMBean().exists(ref)) {
                    UpdateResourceTask.updateResource(cs, s, ref, value);
                } else {
                    CreateResourceTask.createResource(cs, s, ref, value);
                }
            }
            cs.getSessionMBean().commitSession(s);
        } catch (Exception e) {
            // Discards the session on any failure, including a refused commit, then rethrows the
            // original exception.
            cs.getSessionMBean().discardSession(s);
            throw e;
        }
    }

    /** Deletes the resources in one committed session. */
    synchronized void delete(Ref... refs) throws Exception {
        ConfigService cs = configService();
        String s = "flowtest" + (++sessions);
        cs.getSessionMBean().createSession(s);
        try {
            for (Ref ref : refs) {
                // Each ref is deleted separately, but all within the same session and under one
                // commit.
                cs.getConfigContext(s).getConfigMBean().delete(java.util.Collections.singleton(ref));
            }
            cs.getSessionMBean().commitSession(s);
        } catch (Exception e) {
            cs.getSessionMBean().discardSession(s);
            throw e;
        }
    }

    /** Posts a SOAP envelope of the body to the path; the answer's status and text. */
    String[] post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        OutputStream os = c.getOutputStream();
        os.write(("<soapenv:Envelope xmlns:soapenv='" + SOAP + "'><soapenv:Header/><soapenv:Body>" + body
                  + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"));
        os.close();
        int status = c.getResponseCode();
        // For status 400 and above the body is on the error stream, which can be null; in that
        // case the body is returned as empty.
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        // Index 0 is the status as text and index 1 is the body decoded as UTF-8.
        return new String[] { String.valueOf(status), in == null ? "" : new String(in.readAllBytes(), "UTF-8") };
    }
}
