/*
 * Creates a new UDDI registry resource. The four-argument constructor stores optional preset URLs,
 * and init builds a fresh UDDIRegistryEntry and copies in each URL that is not null. addPages
 * gives that entry to the single wizard page for editing, and save stamps an id on it and writes
 * it as XML. init must run before addPages, since the page receives the entry that init creates.
 */
package com.bea.alsb.ui.resources.uddi.wizard;

import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.ui.resources.common.AlsbWizard;
import com.bea.alsb.ui.resources.uddi.UddiRegistryMessages;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewUddiRegistryWizard extends AlsbWizard {
    private UDDIRegistryEntry registry;
    private String _inquiryUrlStr = null;
    private String _publishUrlStr = null;
    private String _securityUrlStr = null;
    private String _subscriptionUrlStr = null;

    public NewUddiRegistryWizard() {
        super();
        setWindowTitle(UddiRegistryMessages.NewUddiRegistryWizard_title);
    }

    public NewUddiRegistryWizard(String url, String pubUrl, String secUrl, String subUrl) {
        // Chaining to the no-argument constructor sets the window title before the URLs are
        // stored.
        this();  
        // Setup the url's 
        _inquiryUrlStr = url;
        _publishUrlStr = pubUrl;
        _securityUrlStr = secUrl;
        _subscriptionUrlStr = subUrl; 
    }
     
    public void init(IWorkbench aWorkbench, IStructuredSelection selection) {
        super.init(aWorkbench, selection);
        registry = UDDIRegistryEntry.Factory.newInstance();
        // A null URL leaves the matching element of the new entry unset.
        if (_inquiryUrlStr != null) 
            registry.setUrl(_inquiryUrlStr);
        if (_publishUrlStr != null) 
            registry.setPublishUrl(_publishUrlStr);
        if (_securityUrlStr != null) 
            registry.setSecurityUrl(_securityUrlStr);
        if (_subscriptionUrlStr != null) 
            registry.setSubscriptionUrl(_subscriptionUrlStr);
    }

    public void addPages() {
        super.addPages();
        addPage(new UddiRegistryWizardPage(registry));
    }

    /**
     * Returns the id of this wizard.
     *
     * @return wizard ID string
     */
    public String getWizardId() {
        return "com.bea.alsb.ui.wizards.uddi";
    }
    
    protected String getEditorId() {
        return "com.bea.alsb.ui.editors.uddi";
    }

    public String getResourceNameExistsMessage() {
        return UDDIText.ERROR_REGISTRY_NAME_EXISTS.toString(); //message to display if resource exists with this name
    }

    public String getTypeId() {
        return "UDDIRegistry";  //The type id for this resource "ProxyService", "BusinessService"  ...
    }

    protected void save(OutputStream os) throws IOException, CoreException {
        XmlOptions opts = new XmlOptions();
        opts.setSavePrettyPrint();
        // setSaveOuter writes the registry element itself, not only its contents.
        opts.setSaveOuter();
        opts.setSaveAggressiveNamespaces();
        // The id is the resource name, an underscore and the current time in milliseconds; for a
        // name Reg1 and a reading of 123456 it becomes Reg1_123456.
        registry.setId(name + "_" +getUniqueNumber());
        registry.save(os, opts);
    }
    
    public static synchronized long getUniqueNumber()
    {
        return Calendar.getInstance().getTimeInMillis();
    }

}
