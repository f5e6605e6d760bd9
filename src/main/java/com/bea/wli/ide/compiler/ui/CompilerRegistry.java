/*
 * Maps file extensions to compiler factories read from the extension registry once, on the first
 * lookup, and picks a compiler for an editor input by the extension of its name.
 */
package com.bea.wli.ide.compiler.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IEditorInput;

/**
 * The compiler factories contributed to {@link #FACTORIES_EXTPOINT_ID}, by file extension.
 */
public final class CompilerRegistry {

    /** &lt;factory class="an ICompilerFactory"/&gt; */
    public static final String FACTORIES_EXTPOINT_ID = "com.bea.wli.ide.compilerFactories";

    /**
     * Null until the first getFactory call; afterwards it is never reloaded, even when it stayed
     * empty.
     */
    private static Map<String, ICompilerFactory> factories;

    private CompilerRegistry() {
    }

    /** The factory of the extension, or null. */
    public static synchronized ICompilerFactory getFactory(String extension) {
        if (factories == null) {
            factories = new HashMap<String, ICompilerFactory>();
            IExtensionRegistry registry = Platform.getExtensionRegistry();
            // Without a registry the map stays empty and every lookup gives null.
            if (registry != null) {
                for (IConfigurationElement element : registry.getConfigurationElementsFor(FACTORIES_EXTPOINT_ID)) {
                    try {
                        ICompilerFactory factory = (ICompilerFactory) element.createExecutableExtension("class");
                        for (String ext : factory.getExtensions()) {
                            // A factory is entered under each of its extensions; a later factory
                            // naming the same extension replaces the earlier one.
                            factories.put(ext, factory);
                        }
                    } catch (CoreException e) {
                        // A factory that cannot be created is logged and skipped, and the others
                        // still register.
                        Platform.getLog(CompilerRegistry.class).log(e.getStatus());
                    }
                }
            }
        }
        return factories.get(extension);
    }

    /** A compiler for the input, chosen by the extension of its name; null when none is known. */
    public static ICompiler createCompiler(IEditorInput input) {
        String name = input.getName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        // The text after the last dot is looked up: "query.xq" gives "xq", a name ending in a dot
        // gives "", and a name without a dot gets no compiler.
        ICompilerFactory factory = dot < 0 ? null : getFactory(name.substring(dot + 1));
        return factory == null ? null : factory.createCompiler(input);
    }
}
