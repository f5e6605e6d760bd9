package com.bea.alsb.ui.common.editor;

import com.bea.alsb.ui.common.CommonPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.part.EditorPart;

/**
 * Keeps an editor in step with its workspace file. A move or rename of the file is handed to the
 * handler once the operation that made it has ended; a change of its content made outside the
 * editor is handed to the handler when the editor is next activated (after asking, when the editor
 * holds unsaved changes). While the editor saves, the check is disabled so that its own writes are
 * not taken for outside changes.
 */
public class FileSynchronizer implements IResourceChangeListener, IPartListener {

    private final EditorPart editorPart;
    private final IFileSynchronizationHandler handler;
    private IWorkbenchPartSite site;
    private boolean checkEnabled = true;
    private boolean changedOutside;

    public FileSynchronizer(EditorPart editorPart, IFileSynchronizationHandler handler) {
        this.editorPart = editorPart;
        this.handler = handler;
    }

    /**
     * Starts listening to the workspace and to the activation of the editor in its page.
     */
    public void activate(IWorkbenchPartSite aSite) {
        site = aSite;
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
        if (site != null && site.getPage() != null) {
            site.getPage().addPartListener(this);
        }
    }

    public void dispose() {
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
        if (site != null && site.getPage() != null) {
            site.getPage().removePartListener(this);
        }
        site = null;
    }

    /**
     * Off while the editor writes its own file.
     */
    public void setCheckEnabled(boolean enabled) {
        checkEnabled = enabled;
    }

    public boolean isCheckEnabled() {
        return checkEnabled;
    }

    protected IFile getFile() {
        IEditorInput input = editorPart.getEditorInput();
        return input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile() : null;
    }

    public void resourceChanged(IResourceChangeEvent event) {
        IFile file = getFile();
        IResourceDelta root = event.getDelta();
        if (file == null || root == null) {
            return;
        }
        IResourceDelta delta = root.findMember(file.getFullPath());
        if (delta == null) {
            return;
        }
        if (delta.getKind() == IResourceDelta.REMOVED
                && (delta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
            IResource moved = ResourcesPlugin.getWorkspace().getRoot().findMember(delta.getMovedToPath());
            if (moved instanceof IFile) {
                final IFile newFile = (IFile) moved;
                runInUI(new Runnable() {
                    public void run() {
                        try {
                            handler.fileRenamed(newFile);
                        } catch (Exception e) {
                            CommonPlugin.logError(CommonPlugin.PLUGIN_ID, "File synchronization failed", e);
                        }
                    }
                });
            }
        } else if (delta.getKind() == IResourceDelta.CHANGED
                && (delta.getFlags() & (IResourceDelta.CONTENT | IResourceDelta.REPLACED)) != 0
                && checkEnabled) {
            changedOutside = true;
            runInUI(new Runnable() {
                public void run() {
                    if (site != null && site.getPage() != null && site.getPage().getActivePart() == editorPart) {
                        handleChangedOutside();
                    }
                }
            });
        }
    }

    /**
     * Reloads the file after a change made outside the editor, unless the user keeps the unsaved
     * changes of the editor.
     */
    protected void handleChangedOutside() {
        if (!changedOutside) {
            return;
        }
        changedOutside = false;
        if (editorPart.isDirty()) {
            IFile file = getFile();
            boolean reload = MessageDialog.openQuestion(editorPart.getSite().getShell(),
                    "File Changed",
                    "The file '" + (file == null ? "" : file.getFullPath().toString())
                    + "' has been changed on the file system. Do you want to replace the editor contents with these changes?");
            if (!reload) {
                return;
            }
        }
        try {
            handler.reloadFile();
        } catch (Exception e) {
            CommonPlugin.logError(CommonPlugin.PLUGIN_ID, "File synchronization failed", e);
        }
    }

    /**
     * Later, in the UI thread: the workspace operation that made the change (a rename in the UI
     * thread holds its projects' rule) has ended by then, so the handler may run its own. Where
     * another editor's operation spins the event loop while it holds or waits for a rule (a
     * split-join's reload), the handler waits until that operation has ended too.
     */
    private void runInUI(final Runnable runnable) {
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                if (Job.getJobManager().currentRule() != null) {
                    Display.getDefault().timerExec(100, this);
                } else {
                    runnable.run();
                }
            }
        });
    }

    public void partActivated(IWorkbenchPart part) {
        if (part == editorPart) {
            handleChangedOutside();
        }
    }

    public void partBroughtToTop(IWorkbenchPart part) {
    }

    public void partClosed(IWorkbenchPart part) {
    }

    public void partDeactivated(IWorkbenchPart part) {
    }

    public void partOpened(IWorkbenchPart part) {
    }
}
