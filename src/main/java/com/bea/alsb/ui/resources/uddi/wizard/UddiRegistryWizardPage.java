/*
 * Single page of the new UDDI registry wizard. createControl builds a UddiRegistryComposite
 * subclass over the wizard's entry. The inner composite answers every widget event by asking the
 * wizard container to recompute its buttons, and it forwards validation errors to this page.
 */
package com.bea.alsb.ui.resources.uddi.wizard;

import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbNewWizardPage;
import com.bea.alsb.ui.resources.common.AlsbWizardControlFactory;
import com.bea.alsb.ui.resources.uddi.UddiRegistryComposite;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class UddiRegistryWizardPage extends AlsbNewWizardPage {
    public static final String PAGE_NAME = "UddiRegistryWizardPage";
    public static final String ID = "com.bea.alsb.ui.resources.provider.proxyservice.wizard.UddiRegistryWizardPage";
    private UddiRegistryWizardComposite client;
    private UDDIRegistryEntry registry;

    public UddiRegistryWizardPage(UDDIRegistryEntry registry) {
        super(PAGE_NAME);
        this.registry = registry;
    }

    public void createControl(Composite parent) {
		setDescription(UDDIText.UDDI_CONFIGURATION_TITLE_HELP.toString());
		client = new UddiRegistryWizardComposite(parent, SWT.NONE, registry);
		setControl(client);
        IDEPlugin.setContextHelpID(getControl(), "uiNewUDDIResourceAddPage");
    }

    public boolean canFinish() {
        // client exists only after createControl, so this must not be called earlier.
        return client.canFinish();
    }


    private class UddiRegistryWizardComposite extends UddiRegistryComposite {
        public UddiRegistryWizardComposite(Composite parent, int style, UDDIRegistryEntry registry) {
            super(parent, style, registry);
        }

        public void handleEvent(Event event) {
            // Unlike the editor page, an event here sets no dirty flag; it only refreshes the
            // container's buttons.
            UddiRegistryWizardPage.this.getContainer().updateButtons();
        }

        protected IAlsbControlFactory createControlFactory() {
            // The wizard factory takes no toolkit, unlike the editor's factory.
            return new AlsbWizardControlFactory();
        }

        protected void setErrorMessage(String problemMessage) {
            UddiRegistryWizardPage.this.setErrorMessage(problemMessage);
        }
    }
}
