/*
 * Eclipse plugin activator for the harvester core. The constructor publishes the instance through
 * a static field for getPlugin. start makes sure the harvester.home system property is set and
 * then opens a PolicyURLTracker on the bundle context. stop closes that tracker and then clears
 * the static instance.
 */
package com.bea.alsb.harvester.connector.core;

import com.bea.alsb.harvester.connector.core.protocols.PolicyURLTracker;

import java.io.File;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class HarvesterCore extends Plugin
{
	public static final String PLUGIN_ID = "com.bea.alsb.harvester.core";
	
    private static HarvesterCore PLUGIN;
	

    /**
     * The constructor
     */
    public HarvesterCore()
    {
        PLUGIN = this;
    }

    @Override
	public void start(BundleContext context) throws Exception 
    {
		super.start(context);
        
        // An absent and an empty harvester.home are handled alike, and an existing value is kept.
        // For example, osb.home=/opt/osb gives /opt/osb/harvester on Unix.
        if (System.getProperty("harvester.home", "").length() == 0)
        {
            String osbHome = System.getProperty("osb.home");
            if (osbHome == null || osbHome.trim().length() == 0)
            {
                throw new IllegalStateException(Messages.Harvester_OSBHome_notset);
            }
            System.setProperty("harvester.home", osbHome + File.separator + "harvester");
        }
        
        _policyUrlTracker = new PolicyURLTracker();
        _policyUrlTracker.open(context);
	}

    @Override
	public void stop(BundleContext context) throws Exception 
	{
        _policyUrlTracker.close();
        _policyUrlTracker = null;
	    PLUGIN = null;
		super.stop(context);
	}
	
	public static HarvesterCore getPlugin()
	{
		return PLUGIN;
	}
	
	private PolicyURLTracker _policyUrlTracker;
}
