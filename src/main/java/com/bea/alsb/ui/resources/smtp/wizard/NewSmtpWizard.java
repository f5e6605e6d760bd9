/*
 * New-resource wizard for an SMTP server. init creates an empty SmtpServerEntry, and addPages
 * gives it to a SmtpWizardPage after the pages that AlsbWizard adds. save then writes the
 * filled-in entry as XML to the stream the base wizard supplies. init must run before addPages, or
 * the page receives a null entry. The id methods tell the base class which wizard, editor and
 * resource type this is.
 */
package com.bea.alsb.ui.resources.smtp.wizard;

import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.ui.resources.common.AlsbWizard;
import com.bea.alsb.ui.resources.smtp.SmtpMessages;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewSmtpWizard extends AlsbWizard {
  private SmtpServerEntry server;

  public NewSmtpWizard() {
    super();
    setWindowTitle(SmtpMessages.NewSmtpWizard_title);
  }

  public void init(IWorkbench workbench, IStructuredSelection selection) {
    super.init(workbench, selection);
    // This entry stays empty until the wizard page's composite edits it.
    this.server = SmtpServerEntry.Factory.newInstance();
  }

  public void addPages() {
    super.addPages();
    addPage(new SmtpWizardPage(server));
  }

  public String getWizardId() {
    return "com.bea.alsb.ui.wizards.smtp";
  }

  protected String getEditorId() {
    return "com.bea.alsb.ui.editors.smtp";
  }

  public String getResourceNameExistsMessage() {
    return SmtpServerText.ERROR_NAME_ALREADY_EXISTS.toString();
  }

  public String getTypeId() {
    return "SMTPServer";
  }

  /*
   * Writes the SMTP server configuration as XML.
   * 
   * @see
   * com.bea.alsb.ui.resources.common.AlsbWizard#save(java.io.OutputStream)
   */
  protected void save(final OutputStream os) throws IOException, CoreException {
    XmlOptions optionProperties = new XmlOptions();
    optionProperties.setSavePrettyPrint();
    // setSaveOuter makes the output include the entry's enclosing element, not only its contents.
    optionProperties.setSaveOuter();
    optionProperties.setSaveAggressiveNamespaces();
    server.save(os, optionProperties);
  }
}
