/*
 * Hands out one type system per project and flavor. The first request for a pair asks the factory
 * registered for that flavor to make it and stores it, so later requests get the same object.
 * Factories are read from the extension registry once, on first need. The logging helpers send
 * statuses to the platform log of this class's bundle.
 */
package com.bea.wli.ide.typesystem.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystemFactory;

/**
 * The type systems of the workspace's projects, one per project and flavor, made by the factories
 * contributed to {@link #FACTORIES_EXTPOINT_ID} and kept until the platform stops.
 */
public final class TypeSystemCore {

    public static final String PLUGIN_ID = "com.bea.wli.ide";

    /** &lt;factory class="an IXSDTypeSystemFactory"/&gt;; the factory's flavor names the type systems it makes. */
    public static final String FACTORIES_EXTPOINT_ID = PLUGIN_ID + ".xsdTypeSystemFactories";

    public static final String XSD_FLAVOR = "xsd";

    public static final String MFL_FLAVOR = "mfl";

    /**
     * Built lazily by factories() and null until the first type system request. When two factories
     * report the same flavor, the one met later in the registry's order replaces the earlier one.
     */
    private static Map<String, IXSDTypeSystemFactory> factories;

    /**
     * Keyed by the two-element list [project, flavor]. List equality compares elements, so a null
     * project (the built-in type system) is a valid key.
     */
    private static final Map<List<Object>, IXSDTypeSystem> typeSystems = new HashMap<List<Object>, IXSDTypeSystem>();

    private TypeSystemCore() {
    }

    /** The project's type system of the flavor, or null when no factory makes that flavor. */
    public static synchronized IXSDTypeSystem getXSDTypeSystem(IProject project, String flavor) {
        List<Object> key = Arrays.<Object>asList(project, flavor);
        IXSDTypeSystem typeSystem = typeSystems.get(key);
        if (typeSystem == null) {
            IXSDTypeSystemFactory factory = factories().get(flavor);
            // A missing flavor is not cached, so every later call for it looks again and logs
            // again.
            if (factory == null) {
                logError("no type system factory of flavor " + flavor);
                return null;
            }
            // Made and stored under the class lock, so two threads asking for the same pair get
            // one instance.
            typeSystem = factory.newTypeSystem(project);
            typeSystems.put(key, typeSystem);
        }
        return typeSystem;
    }

    public static IXSDTypeSystem getMFLTypeSystem(IProject project) {
        return getXSDTypeSystem(project, MFL_FLAVOR);
    }

    /** The schema types every type system knows: an XSD type system of no project. */
    public static IXSDTypeSystem builtInTypeSystem() {
        return getXSDTypeSystem(null, XSD_FLAVOR);
    }

    /**
     * Reached only from the synchronized getXSDTypeSystem, which guards this lazy set-up.
     */
    private static Map<String, IXSDTypeSystemFactory> factories() {
        if (factories == null) {
            factories = new HashMap<String, IXSDTypeSystemFactory>();
            List<IConfigurationElement> elements = new ArrayList<IConfigurationElement>(
                    Arrays.asList(Platform.getExtensionRegistry().getConfigurationElementsFor(FACTORIES_EXTPOINT_ID)));
            for (IConfigurationElement element : elements) {
                try {
                    IXSDTypeSystemFactory factory = (IXSDTypeSystemFactory) element.createExecutableExtension("class");
                    factories.put(factory.getFlavor(), factory);
                } catch (CoreException e) {
                    // A factory that fails to load is logged and skipped, and the others are still
                    // registered.
                    logError(e);
                }
            }
        }
        return factories;
    }

    public static void logError(String message) {
        log(new Status(IStatus.ERROR, PLUGIN_ID, message));
    }

    public static void logError(Throwable t) {
        log(new Status(IStatus.ERROR, PLUGIN_ID, String.valueOf(t.getMessage()), t));
    }

    public static void logInfo(String message) {
        log(new Status(IStatus.INFO, PLUGIN_ID, message));
    }

    public static void logInfo(Throwable t) {
        log(new Status(IStatus.INFO, PLUGIN_ID, String.valueOf(t.getMessage()), t));
    }

    private static void log(IStatus status) {
        // Null when this class was not loaded by an OSGi bundle, as in a plain Java run; the
        // status then goes to standard error.
        Bundle bundle = FrameworkUtil.getBundle(TypeSystemCore.class);
        if (bundle != null) {
            Platform.getLog(bundle).log(status);
        } else {
            System.err.println(status);
        }
    }
}
