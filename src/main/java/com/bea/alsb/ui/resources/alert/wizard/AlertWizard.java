/*
 * Wizard that creates a new alert destination resource and writes it out as XML. `init` builds a
 * fresh destination with SNMP and console alerting switched on. `save` serializes that object, so
 * `init` must run first. The ids it returns tie the wizard to the alert editor and the
 * `AlertDestination` resource type.
 */
package com.bea.alsb.ui.resources.alert.wizard;

import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.ui.resources.alert.AlertMessages;
import com.bea.alsb.ui.resources.common.AlsbWizard;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.sb.resources.alertdestination.AlertDestinationUtils;

import java.io.OutputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class AlertWizard extends AlsbWizard {
    private AlertDestination alert;

    public AlertWizard() {
        setWindowTitle(AlertMessages.AlertWizard_title);
    }
    
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        super.init(workbench,selection);
        // Each call to `init` replaces any destination built earlier, so edits made before it are
        // dropped.
        alert = AlertDestinationUtils.newInstance();
        alert.setAlertToSNMP(true);
        alert.setAlertToConsole(true);
    }

    public String getWizardId() {
        return "com.bea.alsb.ui.wizards.alert"; //$NON-NLS-1$
    }

    protected String getEditorId() {
        return "com.bea.alsb.ui.editors.alert"; //$NON-NLS-1$
    }

    public String getResourceNameExistsMessage() {
        return DestinationsText.ERROR_NAME_EXISTS.toString();
    }

    public String getTypeId() {
        return "AlertDestination"; //$NON-NLS-1$
    }

    protected void save(OutputStream os) throws Exception {
        // The output is indented and keeps the outer element. Namespace declarations are placed
        // aggressively, which tends to put them near the root.
        XmlOptions saveOpts = new XmlOptions();
        saveOpts.setSavePrettyPrint();
        saveOpts.setSaveOuter();
        saveOpts.setSaveAggressiveNamespaces();
        alert.save(os, saveOpts);
    }
}
