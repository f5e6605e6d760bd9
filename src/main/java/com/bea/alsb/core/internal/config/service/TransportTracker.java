/*
 * Registers transport providers contributed through the extension registry with the transport
 * manager. open fetches the manager first and then loads the transports, so every provider factory
 * receives the same manager instance. A failure to get the manager is logged and rethrown before
 * any provider is loaded. Each extension element named transport has its provider class
 * instantiated and asked to register itself, and failures are logged per element so one bad
 * contribution does not stop the rest.
 */
package com.bea.alsb.core.internal.config.service;

import com.bea.alsb.core.AlsbCore;
import com.bea.wli.sb.transports.TransportException;
import com.bea.wli.sb.transports.TransportManager;
import com.bea.wli.sb.transports.TransportManagerHelper;
import com.bea.wli.sb.transports.TransportProviderFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;

public class TransportTracker
{    
  /**
   * Set by open and handed to each factory; it stays null until open succeeds.
   */
  private TransportManager _tpMgr;
    
  private static final String ELT_TRANSPORT          = "transport";
  private static final String ATTR_PROVIDER_CLASS    = "transport-provider";
    
  public void open(BundleContext context) throws Exception
  {
    try {
      _tpMgr = TransportManagerHelper.getTransportManager();
    } catch (Exception e) {
      AlsbCore.logError("Failed to access the Transport Manager", e);
      throw e;
    }
          
    loadTransports();
  }
    
  private void loadTransports()
  {
    IConfigurationElement[] configurationElements = Platform.getExtensionRegistry().getConfigurationElementsFor("com.bea.alsb.core.transports");

    for (int j = 0; j < configurationElements.length; j++) {
      IConfigurationElement element = configurationElements[j];

      // Elements under the extension point with any other name are skipped.
      if (ELT_TRANSPORT.equals(element.getName()) == false)
        continue;
 
      try {
        final TransportProviderFactory factory = (TransportProviderFactory) element.createExecutableExtension(ATTR_PROVIDER_CLASS);
          
        factory.registerProvider(_tpMgr);
      } catch (TransportException e) {
        AlsbCore.logError("Failed to register transport.", e);
      } catch (Throwable e) {
        AlsbCore.logError("Unexpected exception registering a transport", e);
      }
    }
  }  
  
    public void close()
    {
    }
	  
	
}
