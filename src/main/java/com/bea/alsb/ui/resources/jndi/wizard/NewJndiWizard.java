/*
 * Creates a new foreign JNDI provider resource through a wizard. init makes an empty
 * JndiProviderEntry, addPages passes that same entry to a JndiWizardPage whose controls fill it
 * in, and save writes it as XML to the output stream the base wizard supplies. init must run
 * before addPages, or the page receives a null entry.
 */
package com.bea.alsb.ui.resources.jndi.wizard;

import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.ui.resources.common.AlsbWizard;
import com.bea.alsb.ui.resources.jndi.JndiMessages;
import com.bea.wli.sb.resources.config.JndiProviderEntry;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewJndiWizard extends AlsbWizard
{
   private JndiProviderEntry provider;

   public NewJndiWizard()
   {
      super ();
      setWindowTitle(JndiMessages.NewJndiWizard_title);
   }

   public void init(IWorkbench workbench, IStructuredSelection selection)
   {
      super.init(workbench, selection);
      // A fresh entry is created on each init, so a reopened wizard starts empty.
      provider = JndiProviderEntry.Factory.newInstance();
   }

   public void addPages()
   {
      super.addPages();
      addPage(new JndiWizardPage(provider));
   }

   public String getWizardId()
   {
      return "com.bea.alsb.ui.wizards.jndi";
   }

   protected String getEditorId()
   {
      return "com.bea.alsb.ui.editors.jndi";
   }

   public String getResourceNameExistsMessage()
   {
      return JndiProviderText.ERROR_NAME_ALREADY_EXISTS.toString();
   }

   public String getTypeId()
   {
      return "ForeignJNDIProvider";
   }

   
   protected void save(OutputStream output) throws IOException, CoreException
   {
      XmlOptions options = new XmlOptions();
      options.setSavePrettyPrint();
      // Writes the element itself, not only its contents; JndiEditor.save does not set this
      // option.
      options.setSaveOuter();
      options.setSaveAggressiveNamespaces();

      provider.save(output, options);
   }
}
