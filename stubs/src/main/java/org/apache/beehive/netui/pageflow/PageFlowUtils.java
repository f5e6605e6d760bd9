// Stand-in for Apache Beehive NetUI page flows (org.apache.beehive.netui.pageflow): finds the page flow
// controller of a module path (the @Jpf.Controller class in the package of the path's folder), makes
// the Struts module of a page flow from its annotations, and keeps each user's controller instances.
package org.apache.beehive.netui.pageflow;

import java.beans.Introspector;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.beehive.netui.pageflow.annotations.Jpf;
import org.apache.beehive.netui.pageflow.internal.PageFlowAction;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.ControllerConfig;
import org.apache.struts.config.FormBeanConfig;
import org.apache.struts.config.MessageResourcesConfig;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class PageFlowUtils {
    private static final Map<String, Class<?>> CONTROLLERS = new ConcurrentHashMap<String, Class<?>>();
    private static final String NONE = "";
    private static final Map<String, Object> SEARCHED = new ConcurrentHashMap<String, Object>();

    private PageFlowUtils() {
    }

    /** The page flow controller class in the package of module {@code prefix} ("/a/b" is a.b), or null. */
    public static Class<?> findControllerClass(String prefix) {
        if (prefix == null || prefix.length() < 2) {
            return null;
        }
        Class<?> c = CONTROLLERS.get(prefix);
        if (c != null || SEARCHED.containsKey(prefix)) {
            return c;
        }
        String pkg = prefix.substring(1).replace('/', '.');
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = PageFlowUtils.class.getClassLoader();
        }
        for (String name : classNames(loader, pkg)) {
            try {
                Class<?> k = Class.forName(name, false, loader);
                if (PageFlowController.class.isAssignableFrom(k) && k.isAnnotationPresent(Jpf.Controller.class)) {
                    c = k;
                    break;
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // a class of the package that cannot be loaded is no controller of ours
            }
        }
        if (c != null) {
            CONTROLLERS.put(prefix, c);
        }
        SEARCHED.put(prefix, NONE);
        return c;
    }

    /** The names of the top-level classes of a package, from the folders and jars of the class path. */
    private static List<String> classNames(ClassLoader loader, String pkg) {
        List<String> names = new ArrayList<String>();
        String path = pkg.replace('.', '/');
        try {
            for (Enumeration<URL> e = loader.getResources(path); e.hasMoreElements();) {
                URL url = e.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                    if (files != null) {
                        for (File f : files) {
                            String n = f.getName();
                            if (n.endsWith(".class") && n.indexOf('$') < 0) {
                                names.add(pkg + "." + n.substring(0, n.length() - 6));
                            }
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> j = jar.entries(); j.hasMoreElements();) {
                        String n = j.nextElement().getName();
                        if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0
                                && n.indexOf('$') < 0) {
                            names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                        }
                    }
                }
            }
        } catch (IOException e) {
            // an unreadable class path entry holds no controller
        }
        return names;
    }

    /** The controller class of a page flow module. */
    public static Class<?> getControllerClass(ModuleConfig module) {
        return findControllerClass(module.getPrefix());
    }

    /** Whether the page flow at {@code path} (".../Flow.jpf") is a nested one. */
    public static boolean isNested(String path, HttpServletRequest request) {
        Class<?> c = findControllerClass(path.substring(0, path.lastIndexOf('/')));
        return c != null && c.getAnnotation(Jpf.Controller.class).nested();
    }

    /** The user's instance of a controller, made on first use. */
    public static PageFlowController getController(Class<?> controllerClass, HttpServletRequest request)
            throws ReflectiveOperationException {
        HttpSession session = request.getSession(true);
        // Beehive keeps a user's current page flow in the session and drops it when the user moves
        // to another flow, unless that flow is nested or long-lived. This stub instead keeps one
        // instance of every controller class the user has reached, under a key made from the class
        // name, for the rest of the session.
        String key = PageFlowController.class.getName() + ":" + controllerClass.getName();
        synchronized (session) {
            PageFlowController c = (PageFlowController) session.getAttribute(key);
            if (c == null) {
                c = (PageFlowController) controllerClass.getDeclaredConstructor().newInstance();
                session.setAttribute(key, c);
            }
            return c;
        }
    }

    public static void bind(PageFlowController controller, HttpServletRequest request, HttpServletResponse response) {
        controller.bind(request, response);
    }

    /** The action method of the given name (a @Jpf.Action method with no or one parameter). */
    public static Method findActionMethod(Class<?> controllerClass, String name) throws NoSuchMethodException {
        for (Class<?> c = controllerClass; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.isAnnotationPresent(Jpf.Action.class)
                        && m.getParameterTypes().length <= 1) {
                    return m;
                }
            }
        }
        throw new NoSuchMethodException(controllerClass.getName() + "." + name);
    }

    /** The handler method the controller's @Jpf.Catch names for the exception, or null. */
    public static Method findExceptionHandler(Class<?> controllerClass, Throwable t) {
        Jpf.Controller c = controllerClass.getAnnotation(Jpf.Controller.class);
        Jpf.Catch best = null;
        for (Jpf.Catch k : c.catches()) {
            if (k.type().isInstance(t) && (best == null || best.type().isAssignableFrom(k.type()))) {
                best = k;
            }
        }
        if (best == null || best.method().isEmpty()) {
            return null;
        }
        for (Class<?> k = controllerClass; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                if (m.getName().equals(best.method()) && m.getParameterTypes().length == 4) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * The Struts module of a page flow: an action for each @Jpf.Action method (and the flow's own name
     * for "begin"), each with the form bean of its method's parameter, and the processor class the
     * controller's strutsMerge file names.
     */
    public static ModuleConfig createModuleConfig(String prefix, Class<?> controllerClass, ServletContext context) {
        // The module is built here at run time from the controller's annotations, whereas Beehive
        // reads a Struts configuration that its page-flow compiler generates at build time.
        ModuleConfigImpl config = new ModuleConfigImpl(prefix);
        ControllerConfig cc = new ControllerConfig();
        cc.setProcessorClass(PageFlowRequestProcessor.class.getName());
        Jpf.Controller ann = controllerClass.getAnnotation(Jpf.Controller.class);
        if (!ann.strutsMerge().isEmpty()) {
            // Only the processorClass of the first controller element of the merge file is used
            // here, whereas Beehive merges the whole file into the flow's generated configuration.
            String processor = mergedProcessorClass(ann.strutsMerge(), context);
            if (processor != null) {
                cc.setProcessorClass(processor);
            }
        }
        config.setControllerConfig(cc);
        if (ann.messageBundles().length > 0) {
            MessageResourcesConfig mr = new MessageResourcesConfig();
            // Only the first message bundle is registered, under the module's default message
            // resources key, whereas Beehive registers each bundle the controller names.
            mr.setParameter(ann.messageBundles()[0].bundlePath());
            config.addMessageResourcesConfig(mr);
        }
        for (Jpf.Forward f : ann.forwards()) {
            if (!f.path().isEmpty()) {
                ActionForward af = new ActionForward(f.name(), f.path(), f.redirect());
                af.setContextRelative(f.path().startsWith("/"));
                config.addForwardConfig(af);
            }
        }
        java.util.Set<String> paths = new java.util.HashSet<String>();
        for (Class<?> c = controllerClass; c != null && c != PageFlowController.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(Jpf.Action.class) || !paths.add("/" + m.getName())) {
                    continue;
                }
                ActionMapping mapping = new ActionMapping();
                mapping.setPath("/" + m.getName());
                mapping.setType(PageFlowAction.class.getName());
                mapping.setParameter(m.getName());
                mapping.setValidate(false);
                if (m.getParameterTypes().length == 1 && ActionForm.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    Class<?> formClass = m.getParameterTypes()[0];
                    String beanName = Introspector.decapitalize(formClass.getSimpleName());
                    if (config.findFormBeanConfig(beanName) == null) {
                        FormBeanConfig fb = new FormBeanConfig();
                        fb.setName(beanName);
                        fb.setType(formClass.getName());
                        config.addFormBeanConfig(fb);
                    }
                    mapping.setName(beanName);
                    mapping.setScope("request");
                }
                config.addActionConfig(mapping);
                if (m.getName().equals("begin")) {
                    ActionMapping alias = new ActionMapping();
                    alias.setPath("/" + controllerClass.getSimpleName());
                    alias.setType(mapping.getType());
                    alias.setParameter(mapping.getParameter());
                    alias.setValidate(false);
                    alias.setName(mapping.getName());
                    alias.setScope(mapping.getScope());
                    config.addActionConfig(alias);
                }
            }
        }
        return config;
    }

    /** The processor class of the &lt;controller&gt; element of a Struts merge file, or null. */
    private static String mergedProcessorClass(String path, ServletContext context) {
        InputStream in = context.getResourceAsStream(path);
        if (in == null) {
            return null;
        }
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setValidating(false);
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            NodeList l = f.newDocumentBuilder().parse(in).getElementsByTagName("controller");
            String p = l.getLength() == 0 ? null : ((Element) l.item(0)).getAttribute("processorClass");
            return p == null || p.isEmpty() ? null : p;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the Struts merge file " + path, e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing was left to read
            }
        }
    }
}
