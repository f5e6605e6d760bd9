/*
 * Loads a service account XML document from the editor's workspace file into an in-memory model,
 * builds one form page over it, and writes the model back as pretty-printed XML on save.
 * addAlsbPages hands the doc field to the page, so setInput must already have parsed it. A later
 * setInput copies the new content into the same object instead of replacing it, so the page and
 * its master block keep seeing the current model.
 */
package com.bea.alsb.ui.resources.sa.editor;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.wli.sb.services.ServiceAccountDocument;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;

public class SaEditor extends AlsbEditor {
	SaEditorPage page;

    private ServiceAccountDocument doc; // primary in-memory model
	
	public SaEditor() {
	}

	protected int addAlsbPages() {
		try {
			page = new SaEditorPage(this, doc);
			addPage(page);
		} catch (PartInitException e) {
			CommonPlugin.logError(
				"com.bea.alsb.ui",
				"Unable to create Editor for " + doc.getServiceAccount().getName(),
				e);
			e.printStackTrace();
		}

		return -1;
	}
	
	 protected void setInput(IEditorInput input) 
		{
			super.setInput(input);
	        try 
	        {
	            // The whole file is read into memory and parsed as a ServiceAccountDocument. Any
	            // read or parse failure goes to the catch block below.
	            final byte[] bytes = IOUtils.getBytes(file.getContents(), true);
	            final ServiceAccountDocument doc2
	               = (ServiceAccountDocument) 
	                   XBeanUtils.parse(new ByteArrayInputStream(bytes), 
	                         ServiceAccountDocument.type, null);
	            // On first load the parsed document becomes the model. On later loads
	            // XmlObject.set copies the content into the existing object, so references already
	            // held by the page stay valid.
	            if (doc == null) {
	                doc = doc2;
	            } else {
	                doc.set(doc2);
	            }
	        }
	        catch (Exception e)
			{
				CommonPlugin.logError(
					"com.bea.alsb.ui",
					"Unable to load resource : " + file.getName(),
					e);
				e.printStackTrace();
				// A failed reload logs the error and keeps the previous model. A failed first load
				// would leave doc null, which addAlsbPages needs, so it throws.
				if (doc == null) {
					throw new IllegalStateException("Unable to load resource : " + file.getName(), e);
				}
			}
		}
	 
	 public String getContributorId() {
		return this.getClass().getName();
	 }
	 
	 
	 	/**
		 * Saves the editor in memory model back to
	     * its disk file.
		 */
		protected void save() throws Exception
		{
		    final XmlOptions xbopts = new XmlOptions();
		    xbopts.setSavePrettyPrint();
		    xbopts.setSaveAggressiveNamespaces();
			// The document is serialized to memory first so setContents receives one complete
			// stream.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			doc.save(out, xbopts);
			ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
			// 2 = keep local history
			file.setContents(in, 2, new NullProgressMonitor());
		}
		public int getPageCount() {
			return super.getPageCount();
		}
}
