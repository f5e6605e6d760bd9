/*
 * Publishes an OSGi URL stream handler service for the "policy" scheme, and each connection
 * request is passed to a Handler created in open. open must run before the service exists, and
 * close withdraws it. The registration is cleared afterwards, so repeated close calls do nothing.
 */
package com.bea.alsb.harvester.connector.core.protocols;

import com.bea.alsb.harvester.plugin.protocols.policy.Handler;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Dictionary;
import java.util.Hashtable;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.osgi.service.url.AbstractURLStreamHandlerService;
import org.osgi.service.url.URLStreamHandlerService;

public class PolicyURLTracker
{
  /**
   * The URL handlers framework reads this property to learn which schemes the service serves. It
   * is static, so all instances share it.
   */
  private static final Dictionary<String,String[]> SVC_PROPS =
        new Hashtable<String,String[]>();

    static {
        SVC_PROPS.put("url.handler.protocol", new String[] {"policy"});
    }    

    private ServiceRegistration _handle;

    private Handler _handler;

    public PolicyURLTracker()
    {
    }

    public void open(final BundleContext context)
        throws Exception
    {
        this._handler = new Handler();

       AbstractURLStreamHandlerService service =
            new AbstractURLStreamHandlerService()
            {
                public URLConnection openConnection(final URL url)
                    throws IOException
                {
                    return _handler.openConnection(url);
                }
            };

        // Publish "policy:" URL handler service.
        this._handle = context.registerService(
            URLStreamHandlerService.class.getName(), service, SVC_PROPS);
    }

    public void close()
    {
        // The null check covers close being called before open, or being called twice.
        if ( this._handle != null )
        {
            this._handle.unregister();
        }
        this._handle = null;
    }

}
