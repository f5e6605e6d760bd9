/*
 * Reports whether a WebLogic installation contains the service bus component, without offering to
 * install it. applicable and installed give the same answer: true only when the install's version
 * equals ServerService.SUPPORTED_WLS_VERSION and its .product.properties file defines
 * ALSB_INSTALL_DIR. getName fills a fixed product name and version into the localized name
 * pattern.
 */
package com.bea.alsb.server.ui;

import com.bea.alsb.server.core.ServerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.ui.AsyncInstallCallback;
import oracle.eclipse.tools.weblogic.ui.WebLogicServerComponentHandler;

import org.eclipse.swt.widgets.Shell;

public class WebLogicServerServiceBusComponentHandler extends
		WebLogicServerComponentHandler {
	// an ALSB installation is identified by the ALSB_INSTALL_DIR entry in .product.properties
	private static final String PRODUCT_PROPERTIES = ".product.properties"; //$NON-NLS-1$
	private static final String ALSB_INSTALL_DIR_KEY = "ALSB_INSTALL_DIR"; //$NON-NLS-1$

	@Override
	public String getName(WebLogicServerInstall install) {
		return MessageFormat.format(ServerUiMessages.WebLogicServerServiceBusComponentHandler_name, "Oracle Service Bus", "11.1.1.7"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public boolean applicable(WebLogicServerInstall install) {
		return installed(install);
	}

	@Override
	public boolean installed(WebLogicServerInstall install) {
		// The version must match exactly, with compareTo returning zero. Because &&
		// short-circuits, the properties file is read only for a matching version.
		if (install.getVersion().compareTo(ServerService.SUPPORTED_WLS_VERSION) == 0 && 
		    isALSBInstalled(install.getLocation())) {
		    return true;
		}

		return false;
	}

	@Override
	public void install(WebLogicServerInstall install, Shell shell,
			AsyncInstallCallback callback) {
		// installation is not supported
	}
	
    private boolean isALSBInstalled(File wlsLocation) {
        
        File productProperties = new File(wlsLocation, PRODUCT_PROPERTIES);
        
        FileInputStream fin = null;
        
        try {
            Properties productProps = new Properties();
            fin = new FileInputStream(productProperties);
            productProps.load(fin);
            
            String alsbInstallDir = productProps.getProperty(ALSB_INSTALL_DIR_KEY);
            
            // Only the key's presence counts; any value, even an empty one, marks the component as
            // installed.
            return (alsbInstallDir != null);
            
        } catch (Exception e) {
            
            // A missing or unreadable properties file means "not installed" rather than an error
            // reported to the caller.
            return false;
            
        } finally {
            // Closing runs on every path, and a failure to close is ignored so it cannot change
            // the result already chosen.
            try { if (fin != null) fin.close(); } catch (IOException ioex) { /* Ignore*/ }    
        }
    }
}
