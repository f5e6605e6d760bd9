/*
 * Second editor page, showing the provider-specific configuration of a custom resource. Its
 * composite writes the chosen configuration back into the CustomResourceObject that the editor's
 * pages share, marks the editor dirty on any widget event, and takes its resource container from
 * the editor. The help context id is built from the provider id, so it is applied again whenever
 * the resource's configuration property changes. canFinish and canSave both read the composite and
 * so need createClient to have run first.
 */
package com.bea.alsb.ui.resources.custom.editor;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.resources.custom.ResourceInstanceData;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.custom.CustomResourceMessages;
import com.bea.alsb.ui.resources.custom.CustomResourceObject;
import com.bea.alsb.ui.resources.custom.CustomResourceSpecificComposite;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.editor.FormEditor;

public class CustomResourceSpecificEditorPage extends AlsbEditorPage {

		public static final String ID = "com.bea.alsb.ui.resources.custom.editor.CustomResourceSpecificEditorPage";
		
		private CustomResourceSpecificEditorComposite client;
		
		private CustomResourceObject resource;
		
		public CustomResourceSpecificEditorPage(FormEditor editor, CustomResourceObject resource) {
			super(editor,ID);	
			this.resource = resource;
		}

		public boolean canFinish() {
			return this.client.canFinish();
		}

		protected AlsbComposite createClient(Composite parent) {
			client = new CustomResourceSpecificEditorComposite(parent, resource);
			this.performHelp();
			return client;
		}
	
		public String getDescription() {
			return CustomResourceMessages.CustomResourcePage_description;
		}

		public String getSectionTitle() {
			return EditorMessages.CONFIGURATION;
		}

		public String getTabTitle() {
			return CustomResourceMessages.CustomResourceSpecificEditorPage_tabTitle;
		}

		public String getTitle() {
			return CustomResourceMessages.CustomResourceSpecificEditorPage_sectionTitle;
		}

		public String getToolTipText() {
			return "";
		}

		/**
		 * The client is null until createClient runs and may be disposed once the page closes;
		 * both cases are skipped.
		 */
		protected void performHelp() {
			if(client != null && !client.isDisposed()) {
				client.setHelpContextId(getPartControl());
			}		
		}
		
		private class CustomResourceSpecificEditorComposite extends CustomResourceSpecificComposite {

			public CustomResourceSpecificEditorComposite(Composite parent, CustomResourceObject resource) {
				super(parent, resource);
			}
					
			public void handleEvent(Event event) {
				setDirty(true);
				this.canFlipToNextPage();
			}	
					
			protected void setDirty(boolean flag) {
				CustomResourceSpecificEditorPage.this.editor.setDirty(true);
			}
			
			protected IAlsbControlFactory createControlFactory() {
				return new AlsbEditorControlFactory(CustomResourceSpecificEditorPage.this.toolkit);
			}

			protected void setErrorMessage(String message) {
				CustomResourceSpecificEditorPage.this.setErrorMessage(message);
			}
			
			protected IContainer getResourceContainer() {
				return CustomResourceSpecificEditorPage.this.editor.getResourceContainer();
			}

			/**
			 * Lays out the whole composite again so that controls added or removed for a provider
			 * take their place.
			 */
			protected void layoutDynamicControls() {
				client.layout();
			}

			/**
			 * The area is a FormLayout composite attached to the parent's top and stretched from 0
			 * to 100 percent of its width, then set off by a divider row.
			 */
			protected Composite createAdvancedControlsArea(Composite parent) {
				Composite composite = controlFactory.createComposite(parent, SWT.NONE);
				composite.setLayout(new FormLayout());
				FormData data = new FormData();
				data.top = new FormAttachment(0, 0);
				data.left = new FormAttachment(0, 0);
				data.right = new FormAttachment(100, 0);
				composite.setLayoutData(data);
				insertGridDividerRow(composite, parent);
				return composite;
			}

			/**
			 * Stores the composite's configuration in the shared resource object; any value that
			 * is not a ResourceInstanceData fails the cast.
			 */
			protected void setConfiguration(Object configuration) {
				resource.setConfiguration((ResourceInstanceData)configuration);
			}

			/**
			 * Builds the help id from the provider id in upper case: for a provider id "abc" the
			 * result is "tpABCResourceService".
			 */
			protected String getContextId() {
				StringBuffer sb = new StringBuffer("tp");
				sb.append(this.getProviderId().toUpperCase());
				sb.append("ResourceService");
				return sb.toString();
			}		
			
			/**
			 * A change to the resource's configuration can mean a new provider, so the help
			 * context is set again to match the new id.
			 */
			public void propertyChange(java.beans.PropertyChangeEvent event) {
				super.propertyChange(event);
				if (event.getPropertyName().equals("CustomResourceObject.configuration")) {
					CustomResourceSpecificEditorPage.this.performHelp();
				}			
			}			
		}

		/**
		 * Every marker is shown against this page.
		 */
		protected boolean isMarkerForPage(IMarker marker) {
			return true;
		}

		/**
		 * The editor may save only when the composite would let the user move past its current
		 * state.
		 */
		public boolean canSave() {
			return client.canFlipToNextPage();
		}
}
