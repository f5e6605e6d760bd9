package com.bea.alsb.oer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The Bundle Activator class for the oer.integration Plugin. 
 *
 */
public class OerIntegration extends AbstractUIPlugin
{   
    //--------------------------------------------------------------------------
    /**
     * The unique ID of the plugin for which this is the Bundle Activator.
     */
    public static final String PLUGIN_ID = "com.bea.alsb.oer"; //$NON-NLS-1$;
   
    //--------------------------------------------------------------------------
    /**
     * The singleton instance of the <code>OerIntegration</code> auto-activated plug-in class, 
     * initialized during the call to its <code>start()</code> method.
     */
    private static OerIntegration plugin;
    //--------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception
    {
        super.start(context);  
        // Set only after super.start() returns, so getDefault() stays null until the plugin is
        // fully started.
        plugin = this;
    }
    
    //--------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception 
    {
        // Cleared before super.stop(), so from here on getDefault() returns null and log() throws
        // NullPointerException.
        plugin = null;
        super.stop(context);      
    }
    
    //--------------------------------------------------------------------------
    /**
     * Returns the singleton shared instance of the Plug-in.
     * 
     * @return the one and only instance of the <code>OerIntegration</code> class
     */
    public static OerIntegration getDefault()
    {
        return plugin;
    }

    //--------------------------------------------------------------------------
    /**
     * Returns the icon for the specified path.
     * 
     * @param path - the path of the icon to retrieve.
     * @return ImageDescriptor
     */
    public static ImageDescriptor getImageDescriptor(String path)
    {
        return imageDescriptorFromPlugin(PLUGIN_ID, path);
    }
    
    //--------------------------------------------------------------------------
    public static void log(IStatus status) 
    {
        // Needs a started plugin, because getDefault() is null before start() and after stop().
        getDefault().getLog().log(status);
    }
    
    //--------------------------------------------------------------------------
    public static void logError(String msg, Throwable thrown) 
    {
        // Appends the cause's message, e.g. "Save failed" with cause "disk full" gives "Save
        // failed: disk full". A cause with a null message appends ": null".
        if (thrown != null)
            msg += ": " + thrown.getMessage(); //$NON-NLS-1$
        
        log(new Status(IStatus.ERROR, PLUGIN_ID, 0, msg, thrown));
    }
    
    //--------------------------------------------------------------------------
    public static void logInfo(String msg) 
    {
        log(new Status(IStatus.INFO, PLUGIN_ID, 0, msg, null));
    }
    
    //--------------------------------------------------------------------------
    public static IStatus newStatus(String message, Throwable thrown)
    {
        // Always ERROR severity with code 0. Unlike logError, the message is used as given and
        // nothing is logged.
        return new Status(IStatus.ERROR, PLUGIN_ID, 0, message, thrown); 
    }
    
    //--------------------------------------------------------------------------
    public static CoreException newCoreException(String message, Throwable thrown)
    {
        // A null message falls back to the cause's message, then to an empty string. When message
        // is null, thrown must not be null.
        if (message == null) 
        {
            if (thrown.getMessage() != null)
                message = thrown.getMessage();
            else
                message = "";  //$NON-NLS-1$
        }

        // Code -1 here, where the other helpers use 0.
        IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, -1, message, thrown);
        return new CoreException(status);
    }
}
