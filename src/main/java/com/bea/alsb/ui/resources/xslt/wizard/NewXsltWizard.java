/*
 * Creates a new XSLT resource: the constructor sets a localized window title, the overrides supply
 * the type, wizard and editor identifiers that the inherited AlsbWizard flow uses, and save writes
 * an empty stylesheet as the new file's content.
 */
package com.bea.alsb.ui.resources.xslt.wizard;

import com.bea.alsb.ui.resources.common.AlsbWizard;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class NewXsltWizard extends AlsbWizard {
	
	/**
	 * Minimal XSLT 1.0 stylesheet holding only the root element and XSL namespace, written
	 * unchanged into every new file.
	 */
	private final static String XSLT_CONTENT = 
		"<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">\n</xsl:stylesheet>";
	
	public NewXsltWizard() {
		super();
		setWindowTitle(XsltMessages.NewXsltWizard_title);	
	}
	
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
	}
		
	@Override
	public boolean canFinish() {
		// Finishing is allowed as soon as the inherited location page exists, whatever has been
		// entered on it.
		if (locationPage != null) {
			return true;
		}
		else {
			return false;
		}
	}
	
	@Override
	public String getWizardId() {
		return "com.bea.alsb.ui.wizards.xslt";
	}
	
	@Override
	protected String getEditorId() {
		return "org.eclipse.wst.xml.ui.internal.tabletree.XMLMultiPageEditorPart";
	}
	
	@Override
	public String getResourceNameExistsMessage() {
		return XsltMessages.NewXsltWizard_fileExists;
	}
	
	@Override
	public String getTypeId() {
		return "XSLT";
	}
	
	@Override
	protected void save(OutputStream out) throws IOException, CoreException {
		// getBytes uses the platform default charset; the content is all ASCII, so the bytes are
		// the same under common charsets.
		out.write(XSLT_CONTENT.getBytes());
		out.flush();
	}
}
