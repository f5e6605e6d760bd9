package com.bea.alsb.server.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle.
 */
public class ServerCorePlugin extends Plugin {

    /**
     * The plug-in ID.
     */
    public static final String PLUGIN_ID = "com.bea.alsb.server.core"; //$NON-NLS-1$

    // The shared instance.
    private static ServerCorePlugin plugin;

    /**
     * The constructor.
     */
    public ServerCorePlugin() {
        // The platform creates the instance; getDefault returns it until stop.
        plugin = this;
    }

    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // After stop, getDefault returns null and log, logError and logInfo throw
        // NullPointerException.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance.
     */
    public static ServerCorePlugin getDefault() {
        return plugin;
    }

    /**
     * Writes the given <code>IStatus</code> to the platform's error log.
     * @param status the status
     */
    public static void log(IStatus status) {
        getDefault().getLog().log(status);
    }

    /**
     * Writes an error log entry with the given message and exception. If the given exception
     * is null then exception's message is not added to the new message.
     * @param message error message
     * @param exception can be null
     */
    public static void logError(final String message, Throwable exception) {
        String msg = message;
        if (exception != null) {
            // E.g. "Read failed" with exception message "denied" is logged as "Read failed:
            // denied". A null exception message appends ": null".
            msg += ": " + exception.getMessage(); //$NON-NLS-1$
        }
        ServerCorePlugin.log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.OK, msg, exception));
    }

    /**
     * Writes an informational log entry with the message.
     * @param message
     */
    public static void logInfo(final String message) {
        ServerCorePlugin.log(new Status(IStatus.INFO, PLUGIN_ID, IStatus.OK, message, null));
    }

    /**
     * Creates a new core exception built on the given message. If the message is null then
     * it will be set to message of the exception.
     * @param message
     * @param e
     */
    public static CoreException newCoreException(String message, Throwable e) {
        String msg = message;
        if (msg == null) {
            // If message is null, e must be non-null. When both messages are null, the status
            // message is the empty string.
            msg = e.getMessage() != null ? e.getMessage() : "";
        }
        // Uses status code -1, unlike the IStatus.OK code of the log entries above.
        IStatus status = new Status(IStatus.ERROR,PLUGIN_ID, -1, msg, e);
        return new CoreException(status);
    }

    /**
     * Creates a new core exception built on the given message.
     * @param message
     */
    public static CoreException newCoreException(String message) {
        IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, message);
        return new CoreException(status);
    }

}
