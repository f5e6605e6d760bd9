/*
 * Details page shown for an email action selected in the alert master block. selectionChanged
 * takes the single selected action, or null for zero or several rows. update then pushes it into
 * the nested AlertEmailEditorComposite and sets the section texts. That composite reads its
 * endpoint configuration from this page's action and marks the editor dirty on each event. It also
 * sends errors to the block's client and notifies the page's listeners after controls are updated.
 */
package com.bea.alsb.ui.resources.alert.editor;

import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.alert.AlertEmailComposite;
import com.bea.alsb.ui.resources.common.AlsbDetailsPage;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.IDetailsPageEventListener;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.common.custom.CustomTransportComposite;
import com.bea.wli.monitoring.alert.BaseActionType;
import com.bea.wli.monitoring.alert.action.email.EmailActionProviderConfiguration;
import com.bea.wli.sb.transports.EndPointConfiguration;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.IFormPart;

public class AlertEmailDetailsPage extends AlsbDetailsPage implements IAlertDetailsPage {
   public AlertEmailEditorComposite dynamicComposite;
   AlertMasterBlock localBlock;
   BaseActionType action;

   public AlertEmailDetailsPage(final AlsbEditor editor, final AlertMasterBlock block) {
      super(editor, block);
      this.localBlock = block;
   }

   protected Composite createClient(final Composite parent) {
      dynamicComposite = new AlertEmailEditorComposite(parent);
      return dynamicComposite;
   }

   public void commit(final boolean onSave) {
      // ignore
   }

   public void dispose() {
      // ignore
   }

   protected void update() {
      dynamicComposite.setAction(action);
      section.setText(DestinationsText.LABEL_ALERT_TO_EMAIL_RECIPIENTS.toString());
      section.setDescription(DestinationsText.TOOLTIP_DESTINATION_TARGET.toString());
   }

   public void selectionChanged(final IFormPart part, final ISelection selection) {
      final IStructuredSelection ssel = (IStructuredSelection)selection;
      // Only a single selection sets the action; for example, selecting two rows sets it to null.
      if (ssel.size() == 1) {
         action = (BaseActionType)ssel.getFirstElement();
      } else {
         action = null;
      }
      update();
   }

   protected class AlertEmailEditorComposite extends AlertEmailComposite {
      public AlertEmailEditorComposite(final Composite parent) {
         super(parent);
      }

      /**
       * Every widget event marks the editor dirty and reruns validation, which also refreshes the
       * error message.
       */
      public void handleEvent(final Event e) {
         setDirty(true);
         canFlipToNextPage();
      }

      /**
       * The status argument is ignored; the editor is always set dirty.
       */
      protected void setDirty(final boolean status) {
         editor.setDirty(true);
      }

      protected IContainer getResourceContainer() {
         return editor.getResourceContainer();
      }

      protected IAlsbControlFactory createControlFactory() {
         return new AlsbEditorControlFactory(toolkit);
      }

      @Override
      protected void setErrorMessage(final String error) {
         // Table errors are refreshed before the message is shown on the block's client.
         localBlock.client.updateTableErrors();
         localBlock.client.setErrorMessage(error);
      }

      protected void layoutDynamicControls() {
         // intentionally empty
      }

      public void propertyChange(final PropertyChangeEvent event) {
      }

      @Override
      protected EndPointConfiguration getConfiguration() {
         final BaseActionType action = AlertEmailDetailsPage.this.action;
         if (action == null || ((EmailActionProviderConfiguration)action.getConfig()) == null
               || ((EmailActionProviderConfiguration)action.getConfig()).getTransportEndPointConfig() == null) {
            return null;
         }
         return (EndPointConfiguration)((EmailActionProviderConfiguration)action.getConfig()).getTransportEndPointConfig().getConfig();
      }

      protected String getContextId() {
         return "";
      }

      /**
       * The advanced area is a form-layout composite pinned to the top, left and right edges,
       * holding only a divider row.
       */
      protected Composite createAdvancedControlsArea(final Composite rightHandComposite) {
         final Composite advancedComposite = controlFactory.createComposite(rightHandComposite,
               SWT.NULL);
         advancedComposite.setLayout(new FormLayout());

         final FormData advancedCompositeFormData = new FormData();
         advancedCompositeFormData.top = new FormAttachment(0, 0);
         advancedCompositeFormData.left = new FormAttachment(0, 0);
         advancedCompositeFormData.right = new FormAttachment(100, 0);
         advancedComposite.setLayoutData(advancedCompositeFormData);

         insertGridDividerRow(advancedComposite, null);

         return advancedComposite;
      }


      @Override
      public void performDynamicUpdate() {
         super.performDynamicUpdate();
         //We want to hookup the focus listeners, in order to keep track of the last field that we left, here
         final AlsbEditorPage editorPage = (AlsbEditorPage)editor.getActivePageInstance();
         Utils.addLastFocusListeners(editorPage, this);
      }

      @SuppressWarnings("unchecked")
      @Override
      public void updateControlValues(final boolean updateFields, final boolean updateTable) {
         super.updateControlValues(updateFields, updateTable);

         //Notify the listeners that the values were updated.
         final List<IDetailsPageEventListener> copy = (List<IDetailsPageEventListener>)(List)eventListeners;
         for (final IDetailsPageEventListener listener: copy) {
            listener.handleEvent(null);
         }
      }
   }

   @Override
   public CustomTransportComposite getMainControl() {
      return dynamicComposite;
   }


   @Override
   public String getErrorMessage() {
      // The page's error comes straight from the composite's validation.
      return dynamicComposite.getValidationError();
   }

   @Override
   public BaseActionType getAction() {
      return action;
   }

}
