/*
 * Edits a foreign JNDI provider resource: setInput parses the workspace file's XML into a
 * JndiProviderEntry, addAlsbPages hands that entry to a single JndiEditorPage, and save serializes
 * the entry back into the file. The page holds the same entry object, so widget edits land
 * directly in what save writes.
 */
package com.bea.alsb.ui.resources.jndi.editor;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.wli.sb.resources.config.JndiProviderEntry;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;

public class JndiEditor extends AlsbEditor
{
   private JndiProviderEntry provider;

   protected void setInput(IEditorInput input)
   {
      super.setInput(input);
      try
      {
         // The file is read only after super.setInput has taken the new input.
         byte[] bytes = IOUtils.getBytes(file.getContents(), true);
         JndiProviderEntry entry = (JndiProviderEntry) XBeanUtils.parse(new ByteArrayInputStream(bytes), JndiProviderEntry.type, null);
         // On first load the parsed entry becomes the shared instance; later loads copy into it
         // with set, so the page already holding provider keeps seeing current data.
         if (provider == null)
         {
            provider = entry;
         }
         else
         {
            provider.set(entry);
         }
      }
      catch (Exception e)
      {
         // A load failure is logged and swallowed, which leaves provider null on first load or
         // unchanged on a reload.
         CommonPlugin.logError("com.bea.alsb.ui", "Unable to load resource : " + file.getName(), e);
         e.printStackTrace();
      }
   }
   
   public String getContributorId()
   {
      return getClass().getName();
   }

   protected int addAlsbPages()
   {
      try
      {
         addPage(new JndiEditorPage(this, provider));
      }
      catch (PartInitException e)
      {
         CommonPlugin.logError("com.bea.alsb.ui", "Unable to create editor for " + file.getName(), e);
         e.printStackTrace();
      }

      return -1;
   }

   protected void save() throws Exception
   {
      XmlOptions options = new XmlOptions();
      options.setSavePrettyPrint();
      options.setSaveAggressiveNamespaces();

      ByteArrayOutputStream stream = new ByteArrayOutputStream();

      // Serializes to memory first, then replaces the file contents in one call, keeping local
      // history.
      provider.save(stream, options);

      ByteArrayInputStream input = new ByteArrayInputStream(stream.toByteArray());

      file.setContents(input, IResource.KEEP_HISTORY, new NullProgressMonitor());
   }
}
