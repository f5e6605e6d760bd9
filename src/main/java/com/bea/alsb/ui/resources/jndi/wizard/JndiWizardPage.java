/*
 * Provides the page of the new JNDI provider wizard. createControl builds a JndiComposite subclass
 * over the entry the wizard created, so user input fills that entry directly and the wizard can
 * save it afterwards. Each widget event only asks the wizard container to refresh its buttons; no
 * dirty state is kept. canFinish delegates to the composite's own check.
 */
package com.bea.alsb.ui.resources.jndi.wizard;

import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbNewWizardPage;
import com.bea.alsb.ui.resources.common.AlsbWizardControlFactory;
import com.bea.alsb.ui.resources.jndi.JndiComposite;
import com.bea.wli.sb.resources.config.JndiProviderEntry;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class JndiWizardPage extends AlsbNewWizardPage
{
   public static final String PAGE_NAME = "ProxyServiceWizardPage";

   public static final String ID = "com.bea.alsb.ui.resources.provider.proxyservice.wizard." + PAGE_NAME;

   private JndiWizardComposite client;
   private JndiProviderEntry provider;
     
   public JndiWizardPage(JndiProviderEntry provider)
   {
      super(PAGE_NAME);
      this.provider = provider;
    }

   public void createControl(Composite container)
   {
      setDescription(JndiProviderText.TOOLTIP_ADD_JNDI_PROVIDER.toString());
      client = new JndiWizardComposite(container, SWT.NONE, provider);
      // setControl must come before the help ID call, which reads the control back through
      // getControl.
      setControl(client);

      IDEPlugin.setContextHelpID(getControl(), "uiJNDIProviderDialog");
   }

   public boolean canFinish()
   {
      // client is null until createControl runs, so this must not be called earlier.
      return client.canFinish();
   }

   private class JndiWizardComposite extends JndiComposite
   {
      public JndiWizardComposite(Composite parent, int style, JndiProviderEntry provider)
      {
         super(parent, style, provider);
      }

      public void handleEvent(Event event)
      {
         // Button states are recomputed on every event, so they follow the current input.
         getContainer().updateButtons();
      }

      protected IAlsbControlFactory createControlFactory()
      {
         // Wizard-style controls need no toolkit, unlike the editor page's factory.
         return new AlsbWizardControlFactory();
      }

      protected void setErrorMessage(String message)
      {
         JndiWizardPage.this.setErrorMessage(message);
      }
   }

}
