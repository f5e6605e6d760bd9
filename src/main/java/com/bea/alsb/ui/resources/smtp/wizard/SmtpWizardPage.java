/*
 * Wizard page that shows the wizard's SmtpServerEntry in an SmtpComposite so the user can fill it
 * in. createControl sets the page description, builds the composite and attaches the help context.
 * canFinish delegates to that composite, so it relies on createControl having run first. Each
 * widget event asks the wizard container to refresh its navigation and Finish buttons, and the
 * composite's error messages are shown on this page.
 */
package com.bea.alsb.ui.resources.smtp.wizard;

import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbNewWizardPage;
import com.bea.alsb.ui.resources.common.AlsbWizardControlFactory;
import com.bea.alsb.ui.resources.smtp.SmtpComposite;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class SmtpWizardPage extends AlsbNewWizardPage {
  public static final String PAGE_NAME = "ProxyServiceWizardPage"; //$NON-NLS-1$

  public static final String ID =
    "com.bea.alsb.ui.resources.provider.proxyservice.wizard.ProxyServiceWizardPage"; //$NON-NLS-1$

  private SmtpWizardComposite client;

  private SmtpServerEntry server;

  public String name = null;

  public SmtpWizardPage(SmtpServerEntry server) {
    super(PAGE_NAME);
    // The entry is shared with NewSmtpWizard, which later saves the same object.
    this.server = server;
  }

  public void createControl(Composite parent) {
    setDescription(SmtpServerText.TOOLTIP_ADD_SMTP_SERVER.toString());
    client = new SmtpWizardComposite(parent, SWT.NONE, server);
    // The composite is registered as the page control so getControl below returns it for the help
    // context.
    setControl(client);
    IDEPlugin.setContextHelpID(getControl(), "uiNewSMTPServerWizardCreatePage");
  }

  public boolean canFinish() {
    return client.canFinish();
  }

  private class SmtpWizardComposite extends SmtpComposite {

    public SmtpWizardComposite(Composite parent, int flags, SmtpServerEntry server) {
      super(parent, flags, server);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(final Event event) {
      // JFace updateButtons asks the wizard and its pages again whether Finish and Next are
      // enabled.
      SmtpWizardPage.this.getContainer().updateButtons();
    }

    protected IAlsbControlFactory createControlFactory() {
      // Wizard controls come from a plain factory with no form toolkit, unlike the editor page.
      return new AlsbWizardControlFactory();
    }

    protected void setErrorMessage(final String errorMessage) {
      SmtpWizardPage.this.setErrorMessage(errorMessage);
    }
  }
}
