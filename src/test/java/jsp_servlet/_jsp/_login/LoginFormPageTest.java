/*
 * Serves the console's login form through a real HTTP round trip on an embedded Jetty server.
 * Before each test, a servlet context at /sbconsole is started that maps every *.jsp request to
 * PrecompiledJspServlet, on a free loopback port. The test then fetches the login form, expecting
 * 200 and its form content, and an unknown page, expecting 404. After each test the server is
 * stopped.
 */
package jsp_servlet._jsp._login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import weblogic.servlet.jsp.PrecompiledJspServlet;

/**
 * The console's login page is served at its JSP path by its precompiled class, found by the
 * application server's naming rule (/jsp/login/login_form.jsp -> jsp_servlet._jsp._login.__login_form).
 */
public class LoginFormPageTest {
  private Server server;
  private String base;

  @Before
  public void startContainer() throws Exception {
    server = new Server();
    // Port 0 lets the system pick a free port; the actual port is read back only after
    // server.start.
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    connector.setPort(0);
    server.addConnector(connector);
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    context.setContextPath("/sbconsole");
    context.addServlet(PrecompiledJspServlet.class, "*.jsp");
    server.setHandler(context);
    server.start();
    // Built from the connector's local port, which is known only once the server has started.
    base = "http://127.0.0.1:" + connector.getLocalPort() + "/sbconsole";
  }

  @After
  public void stopContainer() throws Exception {
    server.stop();
  }

  @Test
  public void loginFormIsServedAtItsJspPath() throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(base + "/jsp/login/login_form.jsp").openConnection();
    assertEquals(200, c.getResponseCode());
    String page = read(c.getInputStream());
    assertTrue(page, page.contains("action=\"j_security_check\""));
    // The link carries the /sbconsole context path, so the page builds its URLs under the context
    // it was served from.
    assertTrue(page, page.contains("/sbconsole/jsp/login/login_childwindow.jsp"));

    HttpURLConnection missing = (HttpURLConnection) new URL(base + "/jsp/login/no_such_page.jsp").openConnection();
    // A JSP path with no matching page class gives 404 rather than an error.
    assertEquals(404, missing.getResponseCode());
  }

  private static String read(InputStream in) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] b = new byte[4096];
    // read returns -1 at the end of the stream, which ends the loop; all bytes are collected
    // before decoding as UTF-8.
    for (int n; (n = in.read(b)) > 0;) {
      out.write(b, 0, n);
    }
    in.close();
    return out.toString("UTF-8");
  }
}
