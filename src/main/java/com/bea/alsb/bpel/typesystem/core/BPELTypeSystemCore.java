package com.bea.alsb.bpel.typesystem.core;

import com.bea.alsb.bpel.typesystem.core.internal.wsdl.WSDLTypeSystemFactory;
import com.bea.alsb.bpel.typesystem.core.internal.wsdl.WSDLTypeSystemService;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystemFactory;

import org.eclipse.core.expressions.ElementHandler;
import org.eclipse.core.expressions.Expression;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.expressions.ExpressionTagNames;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The WSDL type systems of the workspace's projects. Factories are contributed to
 * {@link #FACTORIES_EXTPOINT_ID}: &lt;factory class="IWSDLTypeSystemFactory" priority="high|normal"&gt;
 * with an optional &lt;enablement&gt; over the project; for each flavor the factory of the highest
 * priority whose enablement matches the project makes its type system.
 */
public class BPELTypeSystemCore extends Plugin {
    public static final String PLUGIN_ID = "com.bea.alsb.bpel.typesystem.core"; //$NON-NLS-1$

    public static final String FACTORIES_EXTPOINT_ID = PLUGIN_ID + ".wsdlTypeSystemFactories"; //$NON-NLS-1$

    // The shared instance
    private static BPELTypeSystemCore plugin;

    private static String pkg = BPELTypeSystemCore.class.getPackage().getName();

    /**
     * Read once when the class loads; only the option value "true", in any letter case, turns on
     * console echo.
     */
    private static boolean DEBUG =
            "true".equalsIgnoreCase(Platform.getDebugOption(pkg + "/debug")); //$NON-NLS-1$ //$NON-NLS-2$

    private WSDLTypeSystemService service;

    public BPELTypeSystemCore() {
        plugin = this;
    }

    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    public void stop(BundleContext context) throws Exception {
        if (service != null) {
            service.dispose();
            service = null;
        }
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance.
     */
    public static BPELTypeSystemCore getDefault() {
        return plugin;
    }

    /**
     * The project's type system of the "wsdl" flavor, or null when no factory serves the project.
     */
    public static IWSDLTypeSystem getWSDLTypeSystem(IProject project) {
        return getDefault().getService().getTypeSystem(project, WSDLTypeSystemFactory.FLAVOR);
    }

    public synchronized WSDLTypeSystemService getService() {
        if (service == null) {
            service = new WSDLTypeSystemService();
            IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(FACTORIES_EXTPOINT_ID);
            for (IConfigurationElement element : elements) {
                try {
                    IWSDLTypeSystemFactory factory = (IWSDLTypeSystemFactory) element.createExecutableExtension("class"); //$NON-NLS-1$
                    IConfigurationElement[] enablement = element.getChildren(ExpressionTagNames.ENABLEMENT);
                    if (enablement.length > 0) {
                        Expression expression = ElementHandler.getDefault().create(ExpressionConverter.getDefault(), enablement[0]);
                        service.addFactory(factory, element.getAttribute("priority"), expression); //$NON-NLS-1$
                    } else {
                        service.addFactory(factory, element.getAttribute("priority")); //$NON-NLS-1$
                    }
                } catch (CoreException e) {
                    log("Cannot create the WSDL type system factory of " + element.getContributor().getName(), e); //$NON-NLS-1$
                }
            }
        }
        return service;
    }

    /**
     * Always logged at ERROR severity. This needs the shared instance, which is null before
     * construction and after stop().
     */
    public static void log(String s) {
        getDefault().getLog().log(new Status(IStatus.ERROR, id(), 0, s, null));
        if (DEBUG)
            System.err.println(s);
    }

    public static void log(String s, Throwable th) {
        getDefault().getLog().log(new Status(IStatus.ERROR, id(), 0, s, th));
        if (DEBUG) {
            System.err.println(s);
            th.printStackTrace();
        }
    }

    /**
     * Goes only to standard output, and only in debug mode; nothing reaches the plugin log.
     */
    public static void logInfo(String s) {
        if (DEBUG)
            System.out.println(s);
    }

    public static String id() {
        return getDefault().getBundle().getSymbolicName();
    }
}
