// Stand-in for the IDE host's service consumption framework (com.bea.al.scf.consumption): the action that
// consumes a service's WSDL into a project. run() asks for the document's URL, downloads it (with the
// documents it imports) into the folder (else the project) with UrlDownloadUtil, records the URL as the
// resource's origin and tells the filters that accept the URL.
package com.bea.al.scf.consumption;

import com.bea.al.scf.navigation.NavigateToServiceProviderAction;
import com.bea.alsb.core.repositories.url.IUrlResourceInfo;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class ServiceConsumptionAction extends Action {
    private final IProject project;
    private final IFolder folder;
    private final Map<String, IFilter> filters;
    private boolean cancelled = true;
    private IUrlResourceInfo downloaded;

    public ServiceConsumptionAction(IProject project, IFolder folder, Map<String, IFilter> filters) {
        this.project = project;
        this.folder = folder;
        this.filters = filters == null ? Collections.<String, IFilter>emptyMap() : filters;
    }

    public void run() {
        cancelled = true;
        downloaded = null;
        Shell shell = Display.getDefault().getActiveShell();
        InputDialog dialog = new InputDialog(shell, "Consume Service", "URL of the service's WSDL:", "",
                new IInputValidator() {
                    public String isValid(String text) {
                        try {
                            new URL(text.trim());
                            return null;
                        } catch (Exception e) {
                            return "Enter a URL";
                        }
                    }
                });
        if (dialog.open() != Window.OK) {
            return;
        }
        try {
            consume(new URL(dialog.getValue().trim()));
        } catch (Exception e) {
            MessageDialog.openError(shell, "Consume Service", String.valueOf(e.getMessage()));
        }
    }

    /** Downloads the document at the URL into the folder (else the project). */
    public void consume(URL url) throws Exception {
        IContainer target = folder != null ? folder : project;
        downloaded = UrlDownloadUtil.downloadWsdlAndRelatedArtifacts(url, target, null);
        if (downloaded == null) {
            return;
        }
        cancelled = false;
        downloaded.getResource().setPersistentProperty(NavigateToServiceProviderAction.ORIGIN, url.toString());
        byte[] content;
        InputStream in = downloaded.getResource().getContents(true);
        try {
            content = in.readAllBytes();
        } finally {
            in.close();
        }
        for (IFilter filter : filters.values()) {
            if (filter.accept(url)) {
                filter.consumed(url, content);
            }
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** The downloaded WSDL, or null when nothing was consumed. */
    public IUrlResourceInfo getDownloadedResourceInfo() {
        return downloaded;
    }
}
