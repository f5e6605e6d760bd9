/*
 * Creates a new-resource wizard that builds an in-memory service provider entry document and
 * writes it out as XML. init creates the document and its one entry, typed as a proxy service
 * provider. save then serializes that same document with pretty printing and fewer namespace
 * declarations. The remaining getters give the base wizard its identifiers and its duplicate-name
 * error text.
 */
package com.bea.alsb.ui.resources.skp.wizard;

import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.ui.resources.common.AlsbWizard;
import com.bea.alsb.ui.resources.skp.SkpMessages;
import com.bea.wli.sb.services.ServiceProviderEntry;
import com.bea.wli.sb.services.ServiceProviderEntryDocument;
import com.bea.wli.sb.services.ServiceProviderType;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class SkpWizard extends AlsbWizard {

    /**
     * Lives inside doc, so any change made to this entry is what save later writes.
     */
    private ServiceProviderEntry provider;

    private ServiceProviderEntryDocument doc;

    public SkpWizard() {
        super();
        setWindowTitle(SkpMessages.NewSkpWizard_title);
    }

    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        super.init(workbench, selection);
        doc = ServiceProviderEntryDocument.Factory.newInstance();
        provider = doc.addNewServiceProviderEntry();
        // A new entry always starts as the proxy service provider type.
        provider.setType(ServiceProviderType.PROXY_SERVICE_PROVIDER);
    }

    public String getWizardId() {
        return "com.bea.alsb.ui.wizards.skp"; //$NON-NLS-1$
    }

    protected String getEditorId() {
        return "com.bea.alsb.ui.editors.skp"; //$NON-NLS-1$
    }

    public String getResourceNameExistsMessage() {
        return ProviderText.ERROR_PROVIDER_EXISTS.toString();
    }

    public String getTypeId() {
        return "ServiceProvider"; //$NON-NLS-1$
    }

    protected void save(OutputStream outputStream) throws IOException,
            CoreException {
        XmlOptions xmlOptions = new XmlOptions();
        xmlOptions.setSavePrettyPrint();
        // Reduces repeated namespace prefix declarations in the saved XML.
        xmlOptions.setSaveAggressiveNamespaces();
        // Writes the entry created in init, so init must run before save; until then provider is
        // null.
        // The kernel holds a provider as its document (root element serviceProviderEntry).
        doc.save(outputStream, xmlOptions);
    }
}
