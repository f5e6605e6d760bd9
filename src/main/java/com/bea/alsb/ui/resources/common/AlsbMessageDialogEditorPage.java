/*
 * Editor page with no content that, once the editor has opened, closes the editor and shows an
 * error dialog with a subclass-supplied title and message. init registers a part listener on the
 * workbench page; its partOpened removes itself and posts the close-and-dialog step to the UI
 * thread. All other page methods return empty strings, false or null, so the page has no section
 * client or errors.
 */
package com.bea.alsb.ui.resources.common;

import org.eclipse.core.resources.IMarker;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Alsb editor page that appears when the input editor is not valid, and shows a message dialog.
 * 
 */
public abstract class AlsbMessageDialogEditorPage extends AlsbEditorPage {

	public AlsbMessageDialogEditorPage(FormEditor editor, String id) {
		super(editor, id);
	}

	@Override
	protected AlsbComposite createClient(Composite parent) {
		// No client is built, so mainControl stays null and reloadPage returns at once.
		return null;
	}

	@Override
	public boolean canFinish() {
		// Returning false also means setConfigErrorMessage never shows a message on this page.
		return false;
	}

	@Override
	public String getDescription() {
		return "";
	}

	@Override
	public String getSectionTitle() {
		return "";
	}

	@Override
	public String getTabTitle() {
		return "";
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public String getToolTipText() {
		return "";
	}

	@Override
	protected boolean isMarkerForPage(IMarker marker) {
		return false;
	}

	protected abstract String getMessageDialogTitle();

	protected abstract String getMessageDialogMessage();

	protected void showMessageDialog(String title, String message) {
		// A null parent shell lets JFace pick the parent for the error dialog.
		MessageDialog.openError(null, title, message);
	}

	public void setActive(boolean active) {
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		super.init(site, input);
		// Registered in init so the listener is in place before the editor part is reported
		// opened.
		getSite().getPage().addPartListener(new MessageDialogPartListener());
	}

	private class MessageDialogPartListener implements IPartListener2 {

		public void partActivated(IWorkbenchPartReference partRef) {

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
			// Only parts opened on this page's own workbench page trigger the close.
			if (partRef.getPage() == getSite().getPage()) {
				
				// Removing the listener first makes the close and dialog happen only once.
				getSite().getPage().removePartListener(this);

				// Closed and told once the workbench has finished making the editor: closed while
				// it is being made, its site has no page and the workbench disposed widgets.
				final IWorkbenchPage page = getSite().getWorkbenchWindow().getActivePage();
				// Running later on the display thread lets partOpened return before the editor is
				// closed.
				getSite().getShell().getDisplay().asyncExec(new Runnable() {
					public void run() {
						// Close the editor
						page.closeEditor(AlsbMessageDialogEditorPage.this.editor, false);

						// Show the message dialog
						showMessageDialog(getMessageDialogTitle(), 
								getMessageDialogMessage());
					}
				});

			}
		}

		public void partVisible(IWorkbenchPartReference partRef) {

		}

	}

}
