package com.bea.alsb.process.bpel.ui.editor;

import com.bea.alsb.process.bpel.ui.BPMUi;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * Embedded Editor, which popups error message dialogs and then closes itself 
 * This editor is always created within a multipage editor.
 */
public class MessageDialogEditor extends EditorPart {

  /**
   * Loaded when the class initializes. A missing bundle makes loading this class fail.
   */
  private static ResourceBundle PROPS = BPMUi
      .getResourceBundle("strings.swt.internal.bpmcommonmessages");

  private MultiPageEditorPart editor;

  private IPartListener2 partListener;

  public MessageDialogEditor(MultiPageEditorPart editor) {
    this.editor = editor;
  }

  public void init(IEditorSite site, IEditorInput input) {
    setSite(site);
    setInput(input);
    // The dialog is postponed until a part opens on the page. That way the enclosing editor exists
    // before it is closed.
    getSite().getPage().addPartListener(getPartListener());
  }

  public void createPartControl(Composite parent) {
    // do nothing -> no control is visible
  }

  public void setFocus() {}

  /**
   * Create a part listener. When a part is opened, display the message dialog and close the
   * multipage editor.
   */
  private IPartListener2 getPartListener() {
    if (partListener == null) {
      partListener = new IPartListener2() {
        public void partOpened(IWorkbenchPartReference partRef) {
          // openError blocks until the user dismisses it. Only then is the whole multi-page editor
          // closed, without saving.
          showMessageDialog(getMessageDialogTitle(), getMessageDialogMessage());
          // Closing disposes this part too. Because of that, dispose may also try to remove the
          // listener.
          getSite().getWorkbenchWindow().getActivePage().closeEditor(editor, false);
          // further remove this part listener -> do not close editor every time a part is opened
          getSite().getPage().removePartListener(this);
        }

        public void partClosed(IWorkbenchPartReference partRef) {

        }

        public void partDeactivated(IWorkbenchPartReference partRef) {

        }

        public void partActivated(IWorkbenchPartReference partRef) {

        }

        public void partBroughtToTop(IWorkbenchPartReference partRef) {

        }

        public void partHidden(IWorkbenchPartReference partRef) {

        }

        public void partInputChanged(IWorkbenchPartReference partRef) {

        }

        public void partVisible(IWorkbenchPartReference partRef) {

        }
      };
    }
    return partListener;
  }

  protected void showMessageDialog(String title, String message) {
    MessageDialog.openError(null, title, message);
  }

  public void dispose() {
    // The listener may already have removed itself in partOpened. Clearing the field makes any
    // later getPartListener call build a new one.
    if (null != partListener) {
      getSite().getPage().removePartListener(partListener);
      partListener = null;
    }
    super.dispose();
  }

  public void doSave(IProgressMonitor monitor) {
    // do nothing - nothing is changed in this editor
  }

  public void doSaveAs() {
    // do nothing - nothing is changed in this editor
  }

  public boolean isDirty() {
    // Never dirty, so closing the editor never prompts the user to save.
    return false;
  }

  public boolean isSaveAsAllowed() {
    return false;
  }

  /**
   * Return title for the message dialog. Subclass may override;
   */
  protected String getMessageDialogTitle() {
    return PROPS.getString("invalid_title");
  }

  /**
   * Return message for the message dialog. Subclass may override;
   */
  protected String getMessageDialogMessage() {
    return PROPS.getString("invalid_msg");
  }
}
