package com.bea.alsb.server.publish;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class PublishPlugin extends Plugin 
{

	// The plug-in ID
	public static final String PLUGIN_ID = "com.bea.alsb.server.publish";

	// The shared instance
	private static PublishPlugin plugin;

	public PublishPlugin() 
	{
		// The shared instance is set when the framework constructs the activator, so getDefault
		// works even before start returns.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start( BundleContext context ) throws Exception 
	{
		super.start(context);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop( BundleContext context ) throws Exception 
	{
		// After stop, getDefault returns null, and log, logError and logInfo then throw
		// NullPointerException.
		plugin = null;
		super.stop(context);
	}


	public static PublishPlugin getDefault() 
	{
		return plugin;
	}

	public static void log( IStatus status ) 
	{
		getDefault().getLog().log( status );
	}

	public static void logError( String message, Throwable throwable ) 
	{
		// Appends the cause's text. For example, "Deploy failed" with cause "timeout" becomes
		// "Deploy failed: timeout". A cause with no message gives "Deploy failed: null".
		if (throwable != null) 
			message = message + ": " + throwable.getMessage(); // $NON-NLS-1$
		
		log( new Status( IStatus.ERROR, PLUGIN_ID, IStatus.OK, message, throwable)); 
	}

	public static void logInfo( String message )
	{
		log( new Status( IStatus.INFO, PLUGIN_ID, IStatus.OK, message, null ));
	}

	/**
	 * Create a CoreException with error severity using the supplied message and throwable.
	 * Message is not always required for throwable.
	 * 
	 * @param message the string message to be placed in the exception
	 * @param e the throwable
	 */
	public static CoreException newCoreException( String message, Throwable e )
	{
		// A null message needs a non-null throwable, or this throws NullPointerException. The
		// empty-string fallback keeps the Status message non-null.
		if ( message == null ) 
		{
			if ( e.getMessage() != null )
				message = e.getMessage();
			else
				message = ""; //$NON-NLS-1$
		}

		Status status = new Status( IStatus.ERROR, PLUGIN_ID, -1, message, e );

		return new CoreException( status );
	}
}
