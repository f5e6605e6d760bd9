package com.bea.wli.sb.transports.http;

import com.bea.alsb.platform.Platform;
import com.bea.alsb.platform.PlatformFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * The servlet container that serves the HTTP transport's proxies on this machine: started when the
 * first inbound endpoint is made, on the port of the platform's HTTP protocol (the system property
 * {@value #PORT_PROPERTY} names another; 0 takes a free one).
 */
final class HttpTransportServer
{
    /** The system property naming the port of the HTTP transport. */
    static final String PORT_PROPERTY = "com.bea.wli.sb.transports.http.port";

    private Server _server;
    private int _port;

    synchronized void start(HttpTransportProvider provider) throws Exception
    {
        if (_server != null)
        {
            return;
        }
        int port = Integer.getInteger(PORT_PROPERTY, -1).intValue();
        if (port < 0)
        {
            // the listen port of this server (offline, the protocol takes no server)
            Platform platform = PlatformFactory.get();
            port = platform.getTransportService().getProtocol("http").getPort(
                platform.isServerMode() ? platform.getDomainConfiguration().getThisServer().getName() : null);
        }
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(null);
        connector.setPort(port);
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.NO_SESSIONS);
        context.setContextPath("/");
        ServletHolder holder = new ServletHolder(new HttpTransportServlet(provider));
        // the REST proxies' resources answer asynchronously
        holder.setAsyncSupported(true);
        context.addServlet(holder, "/*");
        server.setHandler(context);
        server.start();
        _server = server;
        _port = connector.getLocalPort();
        HttpUtil.debug("The HTTP transport listens on port " + _port);
    }

    /** The port the transport listens on; -1 when not started. */
    synchronized int getPort()
    {
        return _server == null ? -1 : _port;
    }

    synchronized void stop() throws Exception
    {
        if (_server != null)
        {
            _server.stop();
            _server = null;
        }
    }
}
