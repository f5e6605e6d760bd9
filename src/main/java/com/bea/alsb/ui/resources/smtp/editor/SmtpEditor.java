/*
 * Loads an SMTP server entry from the edited workspace file, shows it on an SmtpEditorPage and
 * writes it back as XML when saved. setInput parses the file into the server field, and
 * addAlsbPages hands that field to the page, so input must be set before pages are added. The page
 * receives the same object, and save serializes whatever state it holds.
 */
package com.bea.alsb.ui.resources.smtp.editor;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.wli.sb.resources.config.SmtpServerEntry;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;

public class SmtpEditor extends AlsbEditor {
  private SmtpServerEntry server;

  public SmtpEditor() {
  }

  protected void setInput(IEditorInput editorInput) {
    super.setInput(editorInput);
    try {
      byte[] fileContents = IOUtils.getBytes(file.getContents(), true);
      SmtpServerEntry tmpServer =
        (SmtpServerEntry) XBeanUtils.parse(new ByteArrayInputStream(fileContents),
          SmtpServerEntry.type, null);
      // On the first load the parsed entry becomes the field. On later input changes,
      // XmlObject.set copies the new content into the existing object, so a page that already
      // holds it sees the new values.
      if (server == null) {
        server = tmpServer;
      }
      else {
        server.set(tmpServer);
      }
    }
    catch (Exception ex) {
      // A read or parse failure is logged and leaves server unchanged; on the first load it stays
      // null, and addAlsbPages then reports that.
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to load resource : " + file.getName(), ex);
      ex.printStackTrace();
    }
  }

  public String getContributorId() {
    return getClass().getName();
  }

  protected int addAlsbPages() {
    try {
      // Without a parsed entry no page is added; the exception is raised only so the catch below
      // logs it.
      if (server == null) {
        throw new PartInitException("Unable to load resource : " + file.getName());
      }
      addPage(new SmtpEditorPage(this, server));
    }
    catch (PartInitException ex) {
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to create editor for " + file.getName(),
        ex);
      ex.printStackTrace();
    }
    return -1;
  }

  protected void save() throws Exception {
    XmlOptions optionProperties = new XmlOptions();
    optionProperties.setSavePrettyPrint();
    optionProperties.setSaveAggressiveNamespaces();
    // The entry is serialized to memory first so the file is replaced in a single setContents
    // call; KEEP_HISTORY keeps the previous contents in local history.
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    server.save(bos, optionProperties);
    ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
    file.setContents(bis, IResource.KEEP_HISTORY, new NullProgressMonitor());
  }
}
