// Stand-in for the application server's JSP runtime (weblogic.servlet.jsp): serves a "*.jsp" path
// with the page's precompiled class, found by the application server's naming rule: every folder of
// the path becomes a package "_folder" under "jsp_servlet", the file "Name.jsp" becomes the class
// "__name" (all lower case), e.g. /jsp/services/EditServiceDetails.jsp ->
// jsp_servlet._jsp._services.__editservicedetails. Map it to "*.jsp" in web.xml.
package weblogic.servlet.jsp;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves JSP requests by looking up a precompiled page class for each path and handing the request
 * to it. The path comes from the include attributes when the request is an include, and otherwise
 * from the servlet path plus the path info. `className` turns the path into a class name. `page`
 * loads and creates that class once per name through the context class loader, caches it, and
 * gives it a config named by the path that forwards to this servlet's config. A missing class
 * gives a 404, or a `FileNotFoundException` inside an include. `init` installs `JspFactoryImpl`,
 * and `destroy` destroys and drops every cached page.
 */
public class PrecompiledJspServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;
    public static final String PACKAGE = "jsp_servlet";

    private final Map<String, Servlet> pages = new ConcurrentHashMap<String, Servlet>();

    @Override
    public void init() throws ServletException {
        JspFactoryImpl.install();
    }

    /** The class name of the page compiled from {@code path} (a context-relative "/...jsp" path). */
    public static String className(String path) {
        String[] segments = path.replace('\\', '/').split("/");
        StringBuilder sb = new StringBuilder(PACKAGE);
        for (int i = 0; i < segments.length; i++) {
            String seg = segments[i];
            if (seg.isEmpty()) {
                continue;
            }
            if (i == segments.length - 1) {
                int dot = seg.lastIndexOf('.');
                sb.append(".__").append(identifier(dot > 0 ? seg.substring(0, dot) : seg));
            } else {
                sb.append("._").append(identifier(seg));
            }
        }
        return sb.toString();
    }

    private static String identifier(String name) {
        StringBuilder sb = new StringBuilder(name.length());
        for (char c : name.toLowerCase(java.util.Locale.ENGLISH).toCharArray()) {
            sb.append(Character.isJavaIdentifierPart(c) ? c : '_');
        }
        return sb.toString();
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        boolean included = request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH) != null;
        String path = included ? (String) request.getAttribute(RequestDispatcher.INCLUDE_SERVLET_PATH)
                : request.getServletPath();
        String pathInfo = included ? (String) request.getAttribute(RequestDispatcher.INCLUDE_PATH_INFO)
                : request.getPathInfo();
        if (pathInfo != null) {
            path = path + pathInfo;
        }
        Servlet page = page(path);
        if (page == null) {
            if (included) {
                throw new FileNotFoundException(path);
            }
            response.sendError(HttpServletResponse.SC_NOT_FOUND, path);
            return;
        }
        page.service(request, response);
    }

    private Servlet page(final String path) throws ServletException {
        String name = className(path);
        Servlet page = pages.get(name);
        if (page != null) {
            return page;
        }
        synchronized (pages) {
            page = pages.get(name);
            if (page == null) {
                Class<?> c;
                try {
                    ClassLoader loader = Thread.currentThread().getContextClassLoader();
                    c = Class.forName(name, true, loader != null ? loader : getClass().getClassLoader());
                } catch (ClassNotFoundException e) {
                    return null;
                }
                try {
                    page = (Servlet) c.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new ServletException("cannot create the page " + name, e);
                }
                final ServletConfig outer = getServletConfig();
                page.init(new ServletConfig() {
                    @Override
                    public String getServletName() {
                        return path;
                    }

                    @Override
                    public ServletContext getServletContext() {
                        return outer.getServletContext();
                    }

                    @Override
                    public String getInitParameter(String n) {
                        return outer.getInitParameter(n);
                    }

                    @Override
                    public Enumeration<String> getInitParameterNames() {
                        Enumeration<String> e = outer.getInitParameterNames();
                        return e != null ? e : Collections.<String>emptyEnumeration();
                    }
                });
                pages.put(name, page);
            }
            return page;
        }
    }

    @Override
    public void destroy() {
        for (Servlet page : pages.values()) {
            page.destroy();
        }
        pages.clear();
    }
}
