/*
 * Creates a BPEL process file through two pages: the first page takes the file's name and folder,
 * and the options page takes the process name, target namespace and prefix. performFinish fills
 * the bundle's file template with the options, has the first page create the file, writes the text
 * into it as UTF-8 and opens it in an editor. init stores the selection that addPages passes to
 * the first page, so it must run before addPages.
 */
package com.bea.alsb.process.bpel.ui.wizards;

import com.bea.alsb.process.bpel.ui.BPMUi;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.ide.IDE;

/**
 * Creates a BPEL process file: its name and folder, then its target namespace, prefix and process
 * name; the file gets an empty process and opens in its editor.
 */
public class NewBPELWizard extends Wizard implements INewWizard {

    /**
     * The window title, page texts and file template all come from this bundle.
     */
    static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.wizards.bpel");

    private IStructuredSelection selection;
    private IWorkbench workbench;
    private BPELNewFilePage filePage;
    private BPELNewFileOptionsPage optionsPage;

    public NewBPELWizard() {
        setWindowTitle(PROPS.getString("title"));
    }

    public void init(IWorkbench workbench, IStructuredSelection selection) {
        this.workbench = workbench;
        this.selection = selection;
    }

    @Override
    public void addPages() {
        filePage = new BPELNewFilePage(selection);
        optionsPage = new BPELNewFileOptionsPage(PROPS.getString("fileOptions.pageName"),
                PROPS.getString("fileOptions.title"), null);
        addPage(filePage);
        addPage(optionsPage);
    }

    /** The name of the file to create, relative to its folder; null before the first page exists. */
    public IPath getNewFilePath() {
        // A missing or empty name also gives null.
        if (filePage == null || filePage.getFileName() == null || filePage.getFileName().length() == 0) {
            return null;
        }
        return new org.eclipse.core.runtime.Path(filePage.getFileName());
    }

    @Override
    public boolean performFinish() {
        // The template gets the process name as {0}, the target namespace as {1} and the prefix as
        // {2}.
        String contents = MessageFormat.format(PROPS.getString("fileTemplate"), optionsPage.getProcessName(),
                optionsPage.getTargetNamespace(), optionsPage.getPrefix());
        IFile file = filePage.createNewFile();
        if (file == null) {
            // Returning false keeps the wizard open.
            return false;
        }
        try {
            // The template text replaces the new file's contents, with force set and no local
            // history kept.
            file.setContents(new ByteArrayInputStream(contents.getBytes("UTF-8")), true, false, null);
        } catch (CoreException e) {
            MessageDialog.openError(getShell(), PROPS.getString("title"), e.getMessage());
            return false;
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
        try {
            // The file already exists, so a failure to open the editor is only reported and the
            // wizard still finishes.
            if (workbench != null && workbench.getActiveWorkbenchWindow() != null) {
                IDE.openEditor(workbench.getActiveWorkbenchWindow().getActivePage(), file, true);
            }
        } catch (PartInitException e) {
            MessageDialog.openError(getShell(), PROPS.getString("title"), e.getMessage());
        }
        return true;
    }
}
