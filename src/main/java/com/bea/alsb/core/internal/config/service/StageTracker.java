/*
 * Reads "stage" contributions to the com.bea.alsb.core.stages extension point, instantiates each
 * contributed class as a DefaultActionProviderFactory, and registers its actions with the stage
 * manager singleton. A failure on one contribution is printed and logged, and the loop moves on;
 * close does nothing.
 */
package com.bea.alsb.core.internal.config.service;

import com.bea.alsb.core.AlsbCore;
import com.bea.wli.sb.stages.DefaultActionProviderFactory;
import com.bea.wli.sb.stages.StageManagerImpl;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

public class StageTracker {

    private static final String ELT_STAGE = "stage";
    private static final String ATTR_CLASS = "class";

    public void open(BundleContext context) {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        for (IConfigurationElement elt : registry.getConfigurationElementsFor("com.bea.alsb.core.stages")) {
            if (!ELT_STAGE.equals(elt.getName())) {
                continue;
            }
            try {
                // AlsbConfigService opens this tracker after initManagers has run
                // StageManagerImpl.init, so the instance fetched here is already set up.
                StageManagerImpl manager = StageManagerImpl.getInstance();
                DefaultActionProviderFactory factory = (DefaultActionProviderFactory) elt
                        .createExecutableExtension(ATTR_CLASS);
                factory.registerActions(manager);
            } catch (Exception e) {
                // Only Exception is caught, so a failed cast is logged and skipped, while an Error
                // propagates out of open.
                e.printStackTrace();
                AlsbCore.logError("Failed to create stage service", e);
            }
        }
    }

    public void close() {
    }
}
