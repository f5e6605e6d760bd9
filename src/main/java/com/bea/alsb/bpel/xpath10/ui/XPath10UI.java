package com.bea.alsb.bpel.xpath10.ui;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class XPath10UI extends AbstractUIPlugin  {
	
	public static final String PLUGIN_ID = "com.bea.alsb.bpel.xpath10.ui";
	
	private static XPath10UI plugin;
	
	public static final String IMAGE_PREFIX = PLUGIN_ID + ".images.";
	
	public static final String IMAGE_FUNCTION = IMAGE_PREFIX + "functions.function";
	public static final String IMAGE_FUNCTION_CAT = IMAGE_PREFIX + "functions.category";

	public XPath10UI() {
		
		// Each construction replaces the shared instance that getDefault() returns.
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {

		// The images are registered when the image registry is first asked for (initializeImageRegistry),
		// on the display's thread: started without a display (headless, the compiler factory only),
		// the plug-in has no image registry to fill.
		super.start(context);
	}

	@Override
	protected void initializeImageRegistry(ImageRegistry registry) {
		registerImages(registry);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		
		// The instance is cleared before the superclass stops. After this, getDefault() returns
		// null, and log, getImage and getImageDescriptor would throw NullPointerException.
		plugin = null;
		super.stop(context);
	}
	
    /**
     * @return the singleton instance of this class.
     */
    public static XPath10UI getDefault(){
        return plugin;
    }
    
    /**
     * Log a status message
     * @param status
     *         status object that will be handled by the logger.
     */
    public static void log(IStatus status){
        getDefault().getLog().log(status);
    }

	/**
	 * Logs an error
	 * @param msg
	 * @param t
	 */
	public static void logError(String msg, Throwable t) {
		
		// A cause's message is appended after a colon, e.g. "Parse failed" with cause message "bad
		// token" logs "Parse failed: bad token".
		if (t != null)
			msg += ": " + t.getMessage();

		log(new Status(IStatus.ERROR, XPath10UI.getDefault().getBundle().getSymbolicName(), 0, msg, t));
	}

	/**
	 * Logs an info 
	 * @param msg
	 */
	public static void logInfo(String msg) {
		
		log(new Status(IStatus.INFO, XPath10UI.getDefault().getBundle().getSymbolicName(), 0, msg, null));
	}
	
	/**
	 * Creates a new Core IDE exception with a custom message and a source exception
	 * @param customMsg
	 *		custom message that describes the error
	 * @param sourceException
	 *      source exception
	 * @return  an instance of <code>CoreException</code>
	 */
	public static CoreException newCoreException(String customMsg, Throwable sourceException){
	    String msg = customMsg;
	    // A null custom message falls back to the cause's message, then to "". The cause must be
	    // non-null on this path.
	    if(msg == null){
	        msg = sourceException.getMessage() != null ? sourceException.getMessage() : "";
	    }
	    // Unlike logError, the status carries PLUGIN_ID and code -1 rather than the bundle's
	    // symbolic name and 0.
	    IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, -1, msg, sourceException); 
	    return new CoreException(status);
	}

	public static ImageDescriptor getImageDescriptor(String id) {
	
		return getDefault().getImageRegistry().getDescriptor(id);
	}

	public static Image getImage(String id) {
		
		return getDefault().getImageRegistry().get(id);
	}
	
    /**
     * Fill the image registry
     */
    protected void registerImages(ImageRegistry registry){

    	// Paths are relative to the plugin root, and each id is the key later passed to getImage.
    	register(registry, IMAGE_FUNCTION, "icons/functions/function.gif");
    	register(registry, IMAGE_FUNCTION_CAT, "icons/functions/function_category.gif");
    }
    
    protected void register(ImageRegistry registry, String id, String path) {
    	 
    	ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(PLUGIN_ID, path);
    	// JFace's ImageRegistry rejects a key that is already present, so each id may be
    	// registered only once. An icon the plug-in does not carry is left out: getImage gives null.
    	if (descriptor != null) {
    		registry.put(id, descriptor);
    	}
    }
}
