/*
 * Registers transport, stage and resource providers for offline mode. The built-in HTTP, JMS and
 * local transports are registered first. Then every file in the extension directory is parsed as a
 * plugin descriptor, and each provider it names is loaded with a class loader built from the
 * descriptor's libraries. Parse, class-loader and registration failures are logged and skipped, so
 * one bad plugin or entry does not stop the others. The lists record only the entries whose
 * registration succeeded.
 */
package com.bea.alsb.offline;

import com.bea.alsb.offline.extensions.LibrariesType;
import com.bea.alsb.offline.extensions.PluginDocument;
import com.bea.alsb.offline.extensions.PluginType;
import com.bea.alsb.offline.extensions.ResourceType;
import com.bea.alsb.offline.extensions.StageType;
import com.bea.alsb.offline.extensions.TransportType;
import com.bea.alsb.resources.custom.ResourceManager;
import com.bea.alsb.resources.custom.ResourceProviderFactory;
import com.bea.wli.sb.resources.ResourceException;
import com.bea.wli.sb.stages.ActionProviderFactory;
import com.bea.wli.sb.stages.StageManager;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportProviderFactory;
import com.bea.wli.sb.transports.http.HttpTransportProviderFactory;
import com.bea.wli.sb.transports.jms.JmsTransportProviderFactory;
import com.bea.wli.sb.transports.local.LocalTransportProviderFactory;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import weblogic.i18n.logging.NonCatalogLogger;

public class OfflineExtensionRegistry 
{
	protected File _installDir;
	protected File _extDir;
	/**
	 * Appended to only after a provider has registered successfully. The getters return these
	 * lists themselves, not copies.
	 */
	protected List<StageType> _stages = new ArrayList<StageType>();
	protected List<TransportType> _transports = new ArrayList<TransportType>();
	protected List<ResourceType> _resources = new ArrayList<ResourceType>();
	 
	private static final NonCatalogLogger log = new NonCatalogLogger("OSB Offline");

    
    public OfflineExtensionRegistry(File installDir, File extDir)
    {
    	 _installDir = installDir;
    	 _extDir = extDir;
    }
    
    
    public List<StageType> getStages()
    {
    	return _stages;
    } 
    
    public List<TransportType> getTransports()
    {
    	return _transports;
    }

    public List<ResourceType> getResources()
    {
    	return _resources;
    }


    public void register(TransportManager transportMgr, 
    		             StageManager stageMgr,
    		             ResourceManager resourceMgr) throws Exception
    {
		// bootstrap
		registerNativeTransports(transportMgr);
    	
		
		// process flat files as plugins
		File[] plugins = _extDir.listFiles();
		// listFiles returns null when the directory does not exist, is not a directory, or cannot
		// be read. Only the native transports are registered then.
		if (plugins == null)
		{
			return;
		}
		
	    for (File plugin : plugins)
	    {
	    	PluginDocument pluginDoc = null;
	    	
	    	
	    	try
	    	{
	    	    pluginDoc = PluginDocument.Factory.parse(plugin);
	            // A descriptor that parses but fails schema validation is skipped, just like one
	            // that fails to parse.
	            if (!pluginDoc.validate()) {
	                log.error("Invalid plugin file: " + plugin.toString());
	                continue;
	            }
	    	}
	    	catch (Exception e)
	    	{
	    		log.error("Invalid plugin file: " + plugin.toString(), e);
	    		continue;
	    	}
	    	
	    	
	    	
	    	// create plugin's classloader
	    	
	    	ClassLoader cl = null;
	    	try 
	    	{
	    		cl = createClassLoader(pluginDoc);
	    	}
	    	catch (Exception e)
	    	{
                log.error("Could not create plugin classloader: " + plugin.toString(), e);
	    		continue;
	    	}
	    	
	    	
	    	// process stage, transport, and resource elements

	    	PluginType pluginType = pluginDoc.getPlugin();
	    	
	    	// Stages, transports and resources are registered in that order, each in its own try
	    	// block. A failed entry is logged and the remaining entries of the same plugin are
	    	// still tried.
	    	for (StageType stage : pluginType.getStageArray())
	    	{
	    		try
	    		{
	    			registerStage(stageMgr, stage, cl);
	    		}
	    		catch (Exception e)
	    		{
	                log.error("Could not register stage: " + plugin.toString(), e);
	    		}
	    	}
	    	
	    	for (TransportType transport : pluginType.getTransportArray())
	    	{
	    		try
	    		{
	    			registerTransport(transportMgr, transport, cl);
	    		}
	    		catch (Exception e)
	    		{
	                log.error("Could not register transport: " + plugin.toString(), e);
	    		}
	    	}
	    	
	    	for (ResourceType resource : pluginType.getResourceArray())
	    	{
	    		try
	    		{
	    			registerResource(resourceMgr, resource, cl);
	    		}
	    		catch (Exception e)
	    		{
	                log.error("Could not register resource: " + plugin.toString(), e);
	    		}
	    	}
	    }
		
    }
    
    protected void registerNativeTransports(TransportManager transportMgr) throws Exception
    {
    	TransportProviderFactory factory = new HttpTransportProviderFactory();
    	factory.registerProvider(transportMgr);
    	
    	factory = new JmsTransportProviderFactory();
    	factory.registerProvider(transportMgr);
    	
    	factory = new LocalTransportProviderFactory();
    	factory.registerProvider(transportMgr);
    }
    
    protected ClassLoader createClassLoader(PluginDocument pluginDoc) throws Exception
    {
    	// The current context class loader is the parent, and it is also returned unchanged when
    	// the descriptor lists no libraries.
    	ClassLoader parentCL = Thread.currentThread().getContextClassLoader();
    	
    	LibrariesType libraries = pluginDoc.getPlugin().getLibraries();
    	
    	if (libraries == null || libraries.sizeOfLibraryArray() == 0)
    	{
    		return parentCL;
    	}
    	
    	URL[] urls = new URL[libraries.sizeOfLibraryArray()];
    	
    	for (int i = 0; i < urls.length; i++)
    	{
    		LibrariesType.Library library = libraries.getLibraryArray(i);
    		// Library names are resolved against the install dir, not the extension dir. For
    		// example, "lib/x.jar" becomes install-dir/lib/x.jar.
    		File file = new File(_installDir, library.getName());
    		urls[i] = file.toURI().toURL();
    	}
    	
    	return new URLClassLoader(urls, parentCL);
    }
    
    
    protected void registerStage(StageManager stageMgr, 
    		                       StageType stage,
    		                       ClassLoader cl) throws Exception
    {
    	ClassLoader ctxCL = Thread.currentThread().getContextClassLoader();
    	try
    	{
    		// The plugin loader is the context class loader while the factory is loaded,
    		// instantiated and registered, and the finally block always restores the previous
    		// loader.
    		Thread.currentThread().setContextClassLoader(cl);    	
    		Class clazz = cl.loadClass(stage.getClass1());
    		ActionProviderFactory factory = (ActionProviderFactory) clazz.newInstance();
    		factory.registerActions(stageMgr);
        	
    		// Reached only if registration did not throw, so the list holds only successfully
    		// registered stages.
    		_stages.add(stage);
    	}
    	finally
    	{
    		Thread.currentThread().setContextClassLoader(ctxCL);
    	}
    }
    
    protected void registerTransport(TransportManager transportMgr, 
            TransportType transport,
            ClassLoader cl) throws Exception
    {
    	ClassLoader ctxCL = Thread.currentThread().getContextClassLoader();
    	try
    	{
    		Thread.currentThread().setContextClassLoader(cl);    	
    		Class clazz = cl.loadClass(transport.getClass1());
    		TransportProviderFactory factory = (TransportProviderFactory) clazz.newInstance();
    		factory.registerProvider(transportMgr);
    	
    		_transports.add(transport);
    	}
    	finally
    	{
    		Thread.currentThread().setContextClassLoader(ctxCL);
    	}
    }

    protected void registerResource(ResourceManager resourceMgr,
            ResourceType resource,
            ClassLoader cl) throws Exception
    {
    	ClassLoader ctxCL = Thread.currentThread().getContextClassLoader();
    	try
    	{
    		Thread.currentThread().setContextClassLoader(cl);    	
    		Class clazz = cl.loadClass(resource.getClass1());
    		ResourceProviderFactory factory = (ResourceProviderFactory) clazz.newInstance();            
            // The factory's type ID must equal the descriptor's declared type. On a mismatch
            // nothing is registered and the exception is logged by register.
            if (!factory.getTypeId().equals(resource.getType()))
            {
                throw new ResourceException("The declared type ID does not match.");
            }
            factory.registerProvider(resourceMgr);

            _resources.add(resource);
    	}
    	finally
    	{
    		Thread.currentThread().setContextClassLoader(ctxCL);
    	}
    }
}
