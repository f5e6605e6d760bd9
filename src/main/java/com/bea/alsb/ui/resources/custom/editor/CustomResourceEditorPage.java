/*
 * Editor page for a custom resource's general settings, backed by a CustomResourceComposite
 * subclass that works on the CustomResourceObject the page is given. Widget events in the
 * composite mark the owning editor dirty, and its error messages go to the page. The resource type
 * is shown as a fixed label, so the composite's selection hooks are left empty. canFinish reads
 * the composite, so it works only after createClient has run.
 */
package com.bea.alsb.ui.resources.custom.editor;

import com.bea.alsb.console.resources.Constants;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.custom.CustomResourceComposite;
import com.bea.alsb.ui.resources.custom.CustomResourceMessages;
import com.bea.alsb.ui.resources.custom.CustomResourceObject;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.editor.FormEditor;

public class CustomResourceEditorPage extends AlsbEditorPage {

	public static final String ID = "com.bea.alsb.ui.resources.custom.editor.CustomResourceEditorPage";

	private CustomResourceEditorComposite client;

	private CustomResourceObject resource;

	public CustomResourceEditorPage(FormEditor editor,
			CustomResourceObject resource) {
		super(editor, ID);
		this.resource = resource;
	}

	/**
	 * Reads the composite's state, which exists only once createClient has built it; calling this
	 * earlier fails on a null client.
	 */
	public boolean canFinish() {
		return this.client.canFinish();
	}

	protected AlsbComposite createClient(Composite parent) {
		client = new CustomResourceEditorComposite(parent, resource);
		IDEPlugin.setContextHelpID(getPartControl(),
				"uiNewCustomResourceEditorPage");
		return client;
	}

	public String getDescription() {
		return CustomResourceMessages.CustomResourcePage_description;
	}

	public String getSectionTitle() {
		return EditorMessages.CONFIGURATION;
	}

	public String getTabTitle() {
		return CustomResourceMessages.CustomResourceEditorPage_tabTitle;
	}

	public String getTitle() {
		return CustomResourceMessages.CustomResourceEditorPage_sectionTitle;
	}

	public String getToolTipText() {
		return "";
	}

	private class CustomResourceEditorComposite extends
			CustomResourceComposite {
		public CustomResourceEditorComposite(Composite parent,
				CustomResourceObject resource) {
			super(parent, resource);
		}

		/**
		 * Property changes on the resource need no reaction on this page, so they are ignored.
		 */
		public void propertyChange(java.beans.PropertyChangeEvent event) {
		};

		/**
		 * Any widget change marks the editor dirty so it can be saved.
		 */
		public void handleEvent(Event event) {
			setDirty(true);
			this.canFlipToNextPage();
		}

		protected void setDirty(boolean flag) {
			((AlsbEditor) CustomResourceEditorPage.this.getEditor()).setDirty(true);
		}

		/**
		 * The type is shown as a read-only label instead of a selector. Both labels sit 10 pixels
		 * below the description; the label is at the left edge and the value at a fixed 150-pixel
		 * offset (0 percent plus 150).
		 */
		protected void createResourceSelectionArea(Composite parent) {
			selectionLabel = createLabelArea(parent,
					Constants.TEXT_RESOURCE_TYPE_LABEL.toString(),
					Constants.TEXT_RESOURCE_TYPE_INFO
							.toString());
			createRequiredLabel(parent, selectionLabel);

			Label urlLabel = controlFactory.createLabel(parent, SWT.NULL);
			urlLabel.setText(resource.getType().getName());
			FormData data = new FormData();
			data.top = new FormAttachment(descriptionText, 10);
			data.left = new FormAttachment(0, 0);
			selectionLabel.setLayoutData(data);
			data = new FormData();
			data.top = new FormAttachment(descriptionText, 10);
			data.left = new FormAttachment(0, 150);
			urlLabel.setLayoutData(data);
		}

		/**
		 * These hooks are empty because the area built above has no selectable controls to fill or
		 * listen to.
		 */
		protected void initSelectionAreaControls() {
		}

		protected void enableSelectionAreaListeners() {
		}

		protected void disableSelectionAreaListeners() {
		}

		protected IAlsbControlFactory createControlFactory() {
			return new AlsbEditorControlFactory(CustomResourceEditorPage.this.toolkit);
		}

		protected void setErrorMessage(String message) {
			CustomResourceEditorPage.this.setErrorMessage(message);
		}
	}

	/**
	 * No problem marker is shown against this page.
	 */
	protected boolean isMarkerForPage(IMarker marker) {
		return false;
	}
}
