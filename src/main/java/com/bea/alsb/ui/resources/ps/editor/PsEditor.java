/*
 * Form editor for a proxy server resource file. setInput reads and parses the file into a
 * ProxyServerDocument, addAlsbPages builds the single editing page around its ProxyServer element,
 * and save serializes the same document back into the file. If parsing fails, the document stays
 * null and no page is added.
 */
package com.bea.alsb.ui.resources.ps.editor;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServerDocument;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;

public class PsEditor extends AlsbEditor {

	private ProxyServerDocument doc;
	private PsEditorPage page;

	@Override
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		try {
			InputStream in = new ByteArrayInputStream(IOUtils.getBytes(file.getContents(), true));
			ProxyServerDocument doc2 = (ProxyServerDocument) XBeanUtils.parse(in, ProxyServerDocument.type, null);
			// On a later input the parsed content is copied into the existing document, so the
			// object that save writes stays the same one.
			if (doc == null) {
				doc = doc2;
			} else {
				doc.set(doc2);
			}
		} catch (Exception e) {
			CommonPlugin.logError("com.bea.alsb.ui", "Unable to load resource : " + file.getName(), e);
			e.printStackTrace();
		}
	}

	public String getContributorId() {
		return getClass().getName();
	}

	protected int addAlsbPages() {
		try {
			if (doc == null) {
				// Turns a failed load into a logged editor error instead of a null dereference.
				throw new PartInitException("Unable to load resource : " + file.getName());
			}
			page = new PsEditorPage(this, doc.getProxyServer());
			addPage(page);
		} catch (PartInitException e) {
			CommonPlugin.logError("com.bea.alsb.ui", "Unable to create editor for " + file.getName(), e);
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Updates the config file with the current definition from the UI
	 * @throws Exception
	 */
	protected void save() throws Exception {
		XmlOptions opts = new XmlOptions();
		opts.setSavePrettyPrint();
		opts.setSaveAggressiveNamespaces();

		// The document is serialized in memory first, so if saving throws, the file contents are
		// left untouched; the write keeps local history.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.save(out, opts);
		InputStream bais = new ByteArrayInputStream(out.toByteArray());

		file.setContents(bais, IResource.KEEP_HISTORY, new NullProgressMonitor());
	}

}
