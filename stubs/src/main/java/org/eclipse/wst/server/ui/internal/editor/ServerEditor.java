// Stand-in for the WTP server UI plug-in's server editor (org.eclipse.wst.server.ui, not served): opened on a server
// of the Servers view (double-click), it edits a working copy of the server with the sections other plug-ins
// contribute to org.eclipse.wst.server.ui.editorPageSections for the server's type (typeIds, "*" ending a prefix),
// in their order; File > Save saves the working copy.
package org.eclipse.wst.server.ui.internal.editor;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

/**
 * The WTP server editor is a multi-page editor that places each contributed section on its page by
 * the section's insertion id; this stub builds a single scrolled form and stacks every section
 * whose typeIds match, ordered only by "order".
 */
public class ServerEditor extends EditorPart {

    public static final String ID = "org.eclipse.wst.server.ui.editor";

    public static final String SECTIONS = "org.eclipse.wst.server.ui.editorPageSections";

    private IServerWorkingCopy server;

    private final List<ServerEditorSection> sections = new ArrayList<ServerEditorSection>();

    private FormToolkit toolkit;

    private ScrolledForm form;

    private final PropertyChangeListener changes = event -> {
        if (form != null && !form.isDisposed()) {
            form.getDisplay().asyncExec(() -> firePropertyChange(PROP_DIRTY));
        }
    };

    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        IServer original = ServerCore.findServer(((ServerEditorInput) input).getServerId());
        if (original == null) {
            throw new PartInitException("No server " + ((ServerEditorInput) input).getServerId());
        }
        setSite(site);
        setInput(input);
        // In WTP, sections get their working copy through a separate part input; here the working
        // copy is stored on the editor input itself, and each section adapts that input to
        // IServerWorkingCopy in its init.
        server = original.createWorkingCopy();
        ((ServerEditorInput) input).workingCopy = server;
        server.addPropertyChangeListener(changes);
        setPartName(original.getName());
    }

    public void createPartControl(Composite parent) {
        toolkit = new FormToolkit(parent.getDisplay());
        form = toolkit.createScrolledForm(parent);
        form.setText(server.getName());
        form.getBody().setLayout(new GridLayout());
        List<IConfigurationElement> contributed = new ArrayList<IConfigurationElement>(
            Arrays.asList(Platform.getExtensionRegistry().getConfigurationElementsFor(SECTIONS)));
        contributed.sort((a, b) -> Integer.compare(order(a), order(b)));
        for (IConfigurationElement element : contributed) {
            if (!forType(element.getAttribute("typeIds"), server.getServerType().getId())) {
                continue;
            }
            try {
                ServerEditorSection section = (ServerEditorSection) element.createExecutableExtension("class");
                section.init(getEditorSite(), getEditorInput());
                section.createSection(form.getBody());
                sections.add(section);
            } catch (CoreException e) {
                Platform.getLog(getClass()).log(e.getStatus());
            }
        }
        form.reflow(true);
    }

    private static int order(IConfigurationElement element) {
        String order = element.getAttribute("order");
        return order == null ? 0 : Integer.parseInt(order);
    }

    private static boolean forType(String typeIds, String typeId) {
        if (typeIds == null) {
            return true;
        }
        for (String id : typeIds.split(",")) {
            id = id.trim();
            if (id.equals(typeId) || id.endsWith("*") && typeId.startsWith(id.substring(0, id.length() - 1))) {
                return true;
            }
        }
        return false;
    }

    public boolean isDirty() {
        return server.isDirty();
    }

    public void doSave(IProgressMonitor monitor) {
        try {
            server.save(false, monitor);
        } catch (CoreException e) {
            ErrorDialog.openError(getSite().getShell(), getPartName(), null, e.getStatus());
        }
        firePropertyChange(PROP_DIRTY);
    }

    public void doSaveAs() {
    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    public void setFocus() {
        form.setFocus();
    }

    public void dispose() {
        server.removePropertyChangeListener(changes);
        for (ServerEditorSection section : sections) {
            section.dispose();
        }
        if (toolkit != null) {
            toolkit.dispose();
        }
        super.dispose();
    }
}
