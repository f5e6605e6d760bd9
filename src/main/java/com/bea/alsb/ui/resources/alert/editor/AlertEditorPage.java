/*
 * Single form page of the alert editor, which delegates its content to an AlertMasterBlock built
 * in the constructor around the alert. createClient returns null because createFormContent has the
 * block fill the form instead. Saving is allowed only when the block's client passes
 * canFlipToNextPage. reloadPage repopulates the client's controls with listeners off, then reloads
 * the block's pages.
 */
package com.bea.alsb.ui.resources.alert.editor;

import com.bea.alsb.console.resources.alertdestinations.DestinationsText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.resources.alert.AlertMessages;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.wli.monitoring.alert.AlertDestination;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * The AlertEditorPage class displays the configuration of an alert
 * destination to the user.
 */
public class AlertEditorPage extends AlsbEditorPage {

   public static final String ID = AlertEditorPage.class.getName();

   protected AlertMasterBlock block;

   public AlertEditorPage(final FormEditor editor,
         final AlertDestination alert) {
      super(editor, ID);
      block = new AlertMasterBlock(this, alert);
   }

   protected AlsbComposite createClient(final Composite parent) {
      return null;
   }

   /**
    * form and toolkit are assigned before the block builds its content inside the managed form.
    */
   protected void createFormContent(final IManagedForm managedForm) {
      form = managedForm.getForm();
      toolkit = managedForm.getToolkit();

      // Set page title, content and help id
      form.setText(getTitle());
      block.createContent(managedForm);

      Utils.addLastFocusListeners(this, form);
      IDEPlugin.setContextHelpID( form, "uiAlertDestinationEditor" );
   }

   public String getDescription() {
      return DestinationsText.EDIT_ALERT_DESTINATION_DESC.toString();
   }

   public String getSectionTitle() {
      return EditorMessages.CONFIGURATION;
   }

   public String getTabTitle() {
      return AlertMessages.AlertEditorPage_tabTitle;
   }

   public String getTitle() {
      return Utils.removeTrailingParentheses(DestinationsText.ALERT_DESTINATION_CONFIGURATION_TITLE.toString());
   }

   public String getToolTipText() {
      return "";
   }

   public boolean canFinish() {
      return true;
   }

   /**
    * Every marker is treated as belonging to this page, since it is the editor's only page.
    */
   protected boolean isMarkerForPage(final IMarker m) {
      return true;
   }

   public boolean canSave() {
      return block.client.canFlipToNextPage();
   }

   public void reloadPage() {
      // Listeners are disabled while initControls repopulates the controls, so the refill is not
      // handled as user edits.
      block.client.disableListeners();
      block.client.initControls();
      block.client.enableListeners();
      block.reloadPages();
   }

}
