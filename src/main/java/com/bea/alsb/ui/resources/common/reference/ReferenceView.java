/*
 * Picks one resource from the workbench and shows two groups for it in the tree: the resources it
 * references and those that reference it. The listeners built in create are the ones register
 * attaches to the selection, part and synchronizer services, and unregister detaches them again.
 * Selection changes, activation of other parts and completed synchronizations all lead to
 * updateInput. That method recomputes the input through getViewerInput and replaces it only when
 * something is returned.
 */
package com.bea.alsb.ui.resources.common.reference;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerEvent;
import com.bea.alsb.core.resources.synchronizer.ISynchronizerListener;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.AbstractTreeViewerView;
import com.bea.alsb.ui.explorer.resourcebrowser.AlsbVirtualResource;
import com.bea.alsb.ui.internal.Messages;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Implements "ALSB Resource References" view. Shows selected resource(s)
 * references and dependencies (references by).
 * @see AbstractTreeViewerView
 */
public class ReferenceView extends AbstractTreeViewerView {

    private Action openFileAction;

    private ISelectionListener selectionServiceListener;

    private IPartListener2 partListener;

    private ISynchronizerListener synchronizerListener;

    protected IContentProvider getViewerContentProvider() {
        return new ReferenceViewContentProvider();
    }

    protected IBaseLabelProvider getViewerLabelProvider() {
        return new ReferenceViewLabelProvider();
    }

    /**
     * The first selected resource wins over the active editor's file. With neither, an existing
     * input is kept by returning null, and only a viewer without input gets the empty placeholder.
     */
    protected Object getViewerInput() {
        IResource resource = getResource(getSite().getWorkbenchWindow().getSelectionService()
                .getSelection());

        if (resource == null) {
            resource = getFile(getSite().getWorkbenchWindow().getPartService()
                    .getActivePart());
        }

        if (resource != null) {
            try {
                ArrayList<ReferenceData> input = new ArrayList<ReferenceData>();
                input.add(new ReferencesData(resource));
                input.add(new ReferencedByData(resource));
                return input;
            }
            catch (Exception e) {
                return getEmptyInput();
            }
        }
        else if (viewer.getInput() == null) {
            return getEmptyInput();
        }

        return null;
    }

    protected void viewerDoubleClick() {
        openFile();
    }

    @Override
    public void createPartControl(Composite parent) {
        super.createPartControl(parent);
        // Attaches the view's context help ID to the tree control.
        IDEPlugin.setContextHelpID(viewer.getControl(), "uiReferencesView");
    }

    @Override
    protected void create() {
        super.create();

        // The same open behaviour serves this context-menu action and double-click.
        openFileAction = new Action() {

            @Override
            public void run() {
                openFile();
            }

        };
        openFileAction.setText(Messages.OpenFilesActionText);
        openFileAction.setToolTipText(Messages.OpenFilesActionToolTip);

        selectionServiceListener = new ISelectionListener() {

            public void selectionChanged(IWorkbenchPart part, ISelection selection) {
                updateInput(part);
            }

        };

        // Only the activation of a part matters; the other part events are ignored.
        partListener = new IPartListener2() {

            public void partActivated(IWorkbenchPartReference partRef) {
                updateInput(partRef.getPart(false));
            }

            public void partBroughtToTop(IWorkbenchPartReference partRef) {
            }

            public void partClosed(IWorkbenchPartReference partRef) {
            }

            public void partDeactivated(IWorkbenchPartReference partRef) {
            }

            public void partHidden(IWorkbenchPartReference partRef) {
            }

            public void partInputChanged(IWorkbenchPartReference partRef) {
            }

            public void partOpened(IWorkbenchPartReference partRef) {
            }

            public void partVisible(IWorkbenchPartReference partRef) {
            }

        };

        synchronizerListener = new ISynchronizerListener() {

            public void syncStarted(ISynchronizerEvent event) {
                // nothing
            }

            public void syncCompleted(ISynchronizerEvent event) {
                // asyncExec queues the refresh on the display's UI thread, and the disposed check
                // covers the view closing before the runnable runs.
                PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {

                    public void run() {
                        if (!viewer.getControl().isDisposed()) {
                            updateInput();
                        }
                    }

                });
            }

        };
    }

    @Override
    protected void register() {
        super.register();

        getSite().getWorkbenchWindow().getSelectionService()
                .addPostSelectionListener(selectionServiceListener);
        getSite().getWorkbenchWindow().getPartService().addPartListener(partListener);
        AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
    }

    @Override
    protected void unregister() {
        super.unregister();

        getSite().getWorkbenchWindow().getSelectionService()
                .removePostSelectionListener(selectionServiceListener);
        getSite().getWorkbenchWindow().getPartService().removePartListener(partListener);
        AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
    }

    protected void fillViewerContextMenu(IMenuManager menu) {
        // The open action and its separator appear only when at least one file is selected.
        if (getSelectedFile().size() > 0) {
            menu.add(openFileAction);
            menu.add(new Separator());
        }
    }

    /**
     * Files open in selection order, and the loop stops at the first PartInitException, whose
     * message is shown; files after it are not opened.
     */
    private void openFile() {
        try {
            ArrayList<IFile> files = getSelectedFile();
            for (IFile file : files) {
                IDE.openEditor(getSite().getPage(), file, true);
            }
        }
        catch (PartInitException e) {
            showErrorMessage(Messages.OpenFilesActionErrorTitle, e.getMessage());
        }
    }

    /**
     * Only editors whose input is a FileEditorInput yield a file; other parts give null.
     */
    private IFile getFile(IWorkbenchPart wokbenchPart) {
        if (wokbenchPart instanceof EditorPart) {
            IEditorInput editorInput =
                                       ((EditorPart) wokbenchPart)
                                               .getEditorInput();

            if (editorInput instanceof FileEditorInput) {
                return ((FileEditorInput) editorInput).getFile();
            }
        }
        return null;
    }

    /**
     * Only the first element of a structured selection is used. A virtual resource is mapped to
     * its file resource, and anything else gives null.
     */
    private IResource getResource(ISelection selection) {
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
            Object selectedObject = structuredSelection.getFirstElement();

            if (selectedObject instanceof IResource) {
                return (IResource) selectedObject;
            }

            if (selectedObject instanceof AlsbVirtualResource) {
                AlsbVirtualResource alsbVirtualResource = (AlsbVirtualResource) selectedObject;
                return alsbVirtualResource.getFileResource();
            }
        }
        return null;
    }

    /**
     * Group nodes and non-file resources are skipped, so only IFile leaves are returned.
     */
    private ArrayList<IFile> getSelectedFile() {
        IStructuredSelection selection =
                                         (IStructuredSelection) viewer.getSelection();

        ArrayList<IFile> list = new ArrayList<IFile>();

        for (Object object : selection.toList()) {
            if (object instanceof IFile) {
                list.add((IFile) object);
            }
        }

        return list;
    }

    /**
     * A single EmptyData group, which the label provider shows as the empty text.
     */
    private ArrayList<ReferenceData> getEmptyInput() {
        ArrayList<ReferenceData> input = new ArrayList<ReferenceData>();
        input.add(new EmptyData());
        return input;
    }

    private void updateInput(IWorkbenchPart wokbenchPart) {
        // Events from this view itself are ignored; otherwise selecting in its own tree would
        // retarget the view to the clicked resource.
        if (wokbenchPart != this) {
            updateInput();
        }
    }

    private void updateInput() {
        Object input = getViewerInput();
        if (input != null) {
            viewer.setInput(input);
        }
    }

}
