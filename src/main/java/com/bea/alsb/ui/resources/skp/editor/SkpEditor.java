/*
 * Parses a service provider entry from the editor's file, edits it on one SkpEditorPage and writes
 * it back on save. On repeated setInput calls the new content is copied into the existing provider
 * object, so the page keeps its reference. addAlsbPages passes provider to the page, so setInput
 * must load it first.
 */
package com.bea.alsb.ui.resources.skp.editor;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.wli.sb.services.ServiceProviderEntry;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;

/**
 * This class represents an SKP Editor.
 * 
 */
public class SkpEditor extends AlsbEditor {
  // core members
  private ServiceProviderEntry provider;
  /**
   * Null until addAlsbPages runs; setInput checks it because input can be set before the page
   * exists.
   */
  private SkpEditorPage page;


  /**
   * Set the input
   */
  protected void setInput(IEditorInput input) {
    super.setInput(input);
    try {
      byte[] bytes = IOUtils.getBytes(file.getContents(), true);
      ServiceProviderEntry provider2 = com.bea.wli.sb.services.ServiceProviderEntryDocument.Factory.parse(new ByteArrayInputStream(bytes)).getServiceProviderEntry();
      // The first load assigns the object, and later loads copy into it in place, then let the
      // block react.
      if (provider == null) {
        provider = provider2;
      } else {
        provider.set(provider2);
      }
      if (page != null) {
        page.block.handleLocationChange();
      }
    } catch (Exception e) {
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to load resource : " + file.getName(), e);
      e.printStackTrace();
    }
  }

  /**
   * Return the contributor id
   */
  public String getContributorId() {
    // Uses the runtime class name, so a subclass gets its own id.
    return this.getClass().getName();
  }

  /**
   * Add the SKP editor pages.
   */
  protected int addAlsbPages() {
    try {
      page = new SkpEditorPage(this, provider);
      addPage(page);
    } catch (PartInitException e) {
      CommonPlugin.logError("com.bea.alsb.ui", "Unable to create editor for " + file.getName(), e);
      e.printStackTrace();
    }
    // Returns -1 whether or not the page was added.
    return -1;
  }

  /**
   * Save the resource.
   */
  protected void save() throws Exception {
    XmlOptions opts = new XmlOptions();
    opts.setSavePrettyPrint();
    opts.setSaveAggressiveNamespaces();
    // written as the kernel holds it: in its document element serviceProviderEntry
    opts.setSaveSyntheticDocumentElement(com.bea.wli.sb.services.ServiceProviderEntryDocument.type.getDocumentElementName());
    // The provider is serialized to memory and the bytes replace the file contents, keeping the
    // old contents in local history.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    provider.save(baos, opts);
    ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
    file.setContents(bais, IResource.KEEP_HISTORY, new NullProgressMonitor());
  }
}
