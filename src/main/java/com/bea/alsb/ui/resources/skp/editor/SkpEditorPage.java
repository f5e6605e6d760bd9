package com.bea.alsb.ui.resources.skp.editor;

import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.skp.SkpMessages;
import com.bea.wli.sb.services.ServiceProviderEntry;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * The SKP editor page.
 */
public class SkpEditorPage extends AlsbEditorPage {

  static public final String ID = "com.bea.alsb.ui.resources.skp.editor.SkpEditorPage";

  protected SkpMasterBlock block;

  /**
   * @param editor Editor - the parent editor for the page.
   * @param provider2 Underlying provider
   */
  public SkpEditorPage(FormEditor editor, ServiceProviderEntry provider2) {
    super(editor, ID);
    // The block is built before any form exists; its controls are created later, in
    // createFormContent.
    block = new SkpMasterBlock(this, provider2);
  }

  @Override
  protected AlsbComposite createClient(Composite parent) {
    // There is no single client composite, because the master block builds the page content
    // instead.
    return null;
  }

  protected void createFormContent( IManagedForm managedForm ) {
    this.form = managedForm.getForm();
    // The form and toolkit must be set before the block builds its content into the managed form.
    toolkit = managedForm.getToolkit();
    this.form.setText(getTitle());
    block.createContent(managedForm);
    Utils.addLastFocusListeners(this, this.form);
    IDEPlugin.setContextHelpID(this.form, "uiSKPEditor");
  }

  /**
   * Get the description.
   */
  public String getDescription() {
    return ProviderText.EDIT_PROVIDER_DESC.toString();
  }

  /**
   * Return section title.
   */
  public String getSectionTitle() {
    return EditorMessages.CONFIGURATION;
  }

  /**
   * Get the tab title.
   */
  public String getTabTitle() {
    return SkpMessages.SkpEditorPage_tabTitle;
  }

  /**
   * Get the title.
   */
  public String getTitle() {
    // Trailing parentheses are stripped from the shared title text.
    return Utils.removeTrailingParentheses(ProviderText.PROXY_SERVICE_PROVIDER_CONFIGURATION_TITLE.toString());
  }

  /**
   * Return the tool tip text.
   */
  public String getToolTipText() {
    return SkpMessages.SkpEditorPage_tooltip;
  }

  /**
   * Returns true if resource can be saved.
   */
  public boolean canFinish() {
    // This page never blocks saving.
    return true;
  }

  protected boolean isMarkerForPage( IMarker marker ) {
    // there is only one page
    return true;
  }

}
