/*
 * Eclipse UI plug-in activator that keeps itself in a static field and, when the bundle starts,
 * starts the stage, palette, menu and preference services. The static getters return each
 * service's own instance, so callers reach the services through this class without holding the
 * plug-in. The shared instance is set when the framework constructs the activator and cleared on
 * stop, so getDefault and setContextHelpID only work while the plug-in is active.
 */
package com.bea.alsb.process.messageflow.core;

import com.bea.alsb.process.messageflow.core.internal.service.MenuService;
import com.bea.alsb.process.messageflow.core.internal.service.PaletteService;
import com.bea.alsb.process.messageflow.core.internal.service.PreferenceService;
import com.bea.alsb.process.messageflow.core.internal.service.StageService;
import com.bea.alsb.process.messageflow.core.service.IMenuService;
import com.bea.alsb.process.messageflow.core.service.IPaletteService;
import com.bea.alsb.process.messageflow.core.service.IPreferenceService;
import com.bea.alsb.process.messageflow.core.service.IStageService;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class CorePlugin extends AbstractUIPlugin {
    // The plug-in ID
    public static final String PLUGIN_ID = "com.bea.alsb.process.messageflow.core";

    // The shared instance
    private static CorePlugin plugin;

    /**
     * The constructor
     */
    public CorePlugin() {
        super();
        plugin = this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext context) throws Exception {
        super.start(context);
        // The services start only after super.start has returned, in stage, palette, menu,
        // preference order.
        StageService.start();
        PaletteService.start();
        MenuService.start();
        PreferenceService.start();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext context) throws Exception {
        // From here on getDefault returns null, so setContextHelpID would fail with a
        // NullPointerException if it were called after stop.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static CorePlugin getDefault() {
        return plugin;
    }

    public static IStageService getStageService() {
        return StageService.getInstance();
    }

    public static IPaletteService getPaletteService() {
        return PaletteService.getInstance();
    }

    public static IMenuService getMenuService() {
        return MenuService.getInstance();
    }

    public static IPreferenceService getPreferenceService() {
        return PreferenceService.getInstance();
    }

    public static ImageDescriptor getImageDescriptor(String imagePath) {
        // Resolves imagePath relative to this bundle through the inherited AbstractUIPlugin
        // helper, which returns null when no image is found there.
        return imageDescriptorFromPlugin(PLUGIN_ID, imagePath);
    }
    
    public static void setContextHelpID(Control control, String helpId) {
        // Help IDs are qualified with the plug-in ID and a dot: helpId "stage" becomes
        // "com.bea.alsb.process.messageflow.core.stage".
        getDefault().getWorkbench().getHelpSystem().setHelp(control, PLUGIN_ID + "." +helpId);
    }
}
