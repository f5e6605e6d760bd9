/*
 * Turns a WADL application into Java source for JAX-RS resource classes, compiles it at run time
 * into a temporary directory, loads the classes and registers them in a Jersey ResourceConfig.
 * service creates a single ServletContainer on the first request and forwards each request with
 * its servlet path and path info rewritten around the endpoint's path. destroy drops the
 * container, so a later request builds a new one from the same configuration. The constructor
 * throws TransportException when generation, compilation or loading fails.
 */
package com.bea.wli.sb.transports.http.wls.rest;

import com.bea.wli.sb.resources.wadl.model.Application;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.http.HttpEndPoint;
import com.bea.wli.sb.transports.http.wls.rest.codegen.JerseyResourceWriter;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;

/**
 * The JAX-RS resources of a REST proxy with a WADL: one resource class per WADL resource, generated
 * (over {@link JerseyRestResource}), compiled and served by a Jersey container below the proxy's
 * path. Requests reach it from the HTTP transport's servlet.
 */
public class JerseyRestContainer
{
    /**
     * Its path is both the container's servlet name and the base path that requests are split at.
     */
    private final HttpEndPoint _endpoint;
    /**
     * Filled once in the constructor and reused by every container that is created.
     */
    private final ResourceConfig _config = new ResourceConfig();
    /**
     * Guarded by this. It is null before the first request and again after destroy.
     */
    private ServletContainer _container;

    public JerseyRestContainer(HttpEndPoint endpoint, Application app) throws TransportException
    {
        _endpoint = endpoint;
        try
        {
            // The map goes from class name to Java source. The keys name the in-memory units and
            // are the names loadClass uses later.
            Map<String, String> sources = new JerseyResourceWriter(true, app, endpoint.getServiceRef(), null,
                JerseyRestResource.class).generateCode();
            for (Class<?> c : compile(sources))
            {
                _config.register(c);
            }
        }
        catch (TransportException e)
        {
            // Rethrown as is, so its message is not wrapped again by the generic one below.
            throw e;
        }
        catch (Exception e)
        {
            throw new TransportException("The REST resources of " + endpoint.getServiceRef().getFullName()
                                         + " could not be generated: " + e, e);
        }
    }

    /** Compiles the generated sources (class name to source) and loads their classes. */
    private static List<Class<?>> compile(Map<String, String> sources) throws Exception
    {
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        // There is no system compiler when the runtime has no javac, for example a plain JRE.
        if (compiler == null)
        {
            throw new TransportException("No Java compiler is available to compile the REST resources");
        }
        // The class files go to a fresh temporary directory, which the class loader below reads
        // from.
        File dir = Files.createTempDirectory("rest").toFile();
        dir.deleteOnExit();
        List<JavaFileObject> units = new ArrayList<JavaFileObject>();
        for (final Map.Entry<String, String> e : sources.entrySet())
        {
            units.add(new SimpleJavaFileObject(URI.create("string:///" + e.getKey() + ".java"), JavaFileObject.Kind.SOURCE) {
                public CharSequence getCharContent(boolean ignoreEncodingErrors)
                {
                    return e.getValue();
                }
            });
        }
        StringWriter errors = new StringWriter();
        StandardJavaFileManager fm = compiler.getStandardFileManager(null, null, null);
        try
        {
            List<String> options = new ArrayList<String>();
            // The classes go into the temporary directory. The code is compiled against the JVM's
            // class path, with warnings and annotation processing turned off.
            Collections.addAll(options, "-d", dir.getPath(), "-nowarn", "-proc:none", "-classpath", System.getProperty("java.class.path"));
            // The compiler's diagnostics collect in errors. A false result means a unit failed,
            // and that text goes into the exception.
            if (!compiler.getTask(errors, fm, null, options, null, units).call())
            {
                throw new TransportException("The REST resources do not compile: " + errors);
            }
        }
        finally
        {
            // The file manager is closed even when the compilation fails.
            fm.close();
        }
        // The parent is JerseyRestResource's loader, so the generated subclasses resolve the same
        // base class as this code.
        ClassLoader loader = new URLClassLoader(new URL[] { dir.toURI().toURL() }, JerseyRestResource.class.getClassLoader());
        List<Class<?>> classes = new ArrayList<Class<?>>();
        for (String name : sources.keySet())
        {
            classes.add(loader.loadClass(name));
        }
        return classes;
    }

    /** Serves a request below the proxy's path; the container starts with the first one, in the servlet's context. */
    public void service(HttpServletRequest req, HttpServletResponse resp, final ServletConfig servlet) throws ServletException, IOException
    {
        // Copied under the lock so the request itself is served outside it.
        ServletContainer container;
        synchronized (this)
        {
            if (_container == null)
            {
                // Created and initialized under the lock, so concurrent first requests build only
                // one container.
                ServletContainer c = new ServletContainer(_config);
                c.init(new ServletConfig() {
                    public String getServletName()
                    {
                        return "REST " + _endpoint.getPath();
                    }

                    public ServletContext getServletContext()
                    {
                        return servlet.getServletContext();
                    }

                    public String getInitParameter(String name)
                    {
                        return null;
                    }

                    public Enumeration<String> getInitParameterNames()
                    {
                        return Collections.emptyEnumeration();
                    }
                });
                _container = c;
            }
            container = _container;
        }
        final String base = _endpoint.getPath();
        // Jersey sees the endpoint's path as the servlet path and the rest of the URI as the path
        // info.
        container.service(new HttpServletRequestWrapper(req) {
            public String getServletPath()
            {
                return base;
            }

            public String getPathInfo()
            {
                // With context path "/ctx", URI "/ctx/orders/12" and base "/orders", path is
                // "/orders/12" and path info is "/12". A URI ending at the base gives null.
                String path = getRequestURI().substring(getContextPath().length());
                return path.length() > base.length() ? path.substring(base.length()) : null;
            }
        }, resp);
    }

    /**
     * Shares the lock with service, so a request never gets a container that is being destroyed,
     * and the next request builds a new one.
     */
    public synchronized void destroy()
    {
        if (_container != null)
        {
            _container.destroy();
            _container = null;
        }
    }
}
