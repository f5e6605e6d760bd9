/*
 * Wizard that creates a proxy-server configuration in memory and writes it out as XML. The call to
 * init must come before save, because init builds the document that save serializes.
 */
package com.bea.alsb.ui.resources.ps.wizard;

import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.ui.resources.common.AlsbWizard;
import com.bea.alsb.ui.resources.ps.PsMessages;
import com.bea.wli.sb.resources.proxyserver.config.ProxyServerDocument;

import java.io.OutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class PsWizard extends AlsbWizard {

    /**
     * Null until init runs, and save uses it without a check.
     */
    private ProxyServerDocument doc;
    /**
     * These are the standard port numbers for plain HTTP and for HTTPS.
     */
    public static final int CLEARPORT = 80;
    public static final int SSLPORT = 443;

    public PsWizard() {
        setWindowTitle(PsMessages.NewProxyServerWizard_title);
    }

    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        super.init(workbench, selection);

        doc = ProxyServerDocument.Factory.newInstance();
        // Gives the new document an empty proxy server that holds an empty server table.
        doc.addNewProxyServer().addNewServerTable();
    }

    public String getWizardId() {
        return "com.bea.alsb.ui.wizards.ps";
    }

    protected String getEditorId() {
      return "com.bea.alsb.ui.editors.ps";
    }

    public String getResourceNameExistsMessage() {
      return ProxyServerText.ERROR_NAME_ALREADY_EXISTS.toString();
    }

    public String getTypeId() {
      return "ProxyServer";
    }

    protected void save(OutputStream os) throws Exception {
        XmlOptions options = new XmlOptions();
        options.setSavePrettyPrint();
        // Keeps the document's outer element in the output, not only its contents.
        options.setSaveOuter();
        options.setSaveAggressiveNamespaces();

        doc.save(os, options);
    }

}
