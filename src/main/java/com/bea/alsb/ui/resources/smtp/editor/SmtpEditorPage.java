/*
 * Form editor page that shows an SmtpServerEntry in an SmtpComposite and links that composite to
 * the owning editor. The page keeps the entry passed in by the editor and builds the composite in
 * createClient. canFinish delegates to that composite, so it must not be called before
 * createClient has run. The inner composite marks the owning AlsbEditor dirty on each widget
 * event, forwards its error messages to the page, and creates its controls through a factory built
 * on the page's inherited form toolkit.
 */
package com.bea.alsb.ui.resources.smtp.editor;

import com.bea.alsb.console.smtp.SmtpServerText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.smtp.SmtpComposite;
import com.bea.alsb.ui.resources.smtp.SmtpMessages;
import com.bea.wli.sb.resources.config.SmtpServerEntry;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.editor.FormEditor;

public class SmtpEditorPage extends AlsbEditorPage {
  public static final String ID =
    "com.bea.alsb.ui.resources.provider.proxyservice.editor.ProxyServiceProviderEditorPage"; //$NON-NLS-1$

  private SmtpEditorComposite client;

  private SmtpServerEntry server;

  public SmtpEditorPage(final FormEditor editor, final SmtpServerEntry server) {
    super(editor, ID);
    this.server = server;
  }

  protected AlsbComposite createClient(Composite parent) {
    client = new SmtpEditorComposite(parent, SWT.NONE, server);
    // The help context is attached to the page's part control, not to the composite returned here.
    IDEPlugin.setContextHelpID(getPartControl(), "uiSMTPEditor");
    return client;
  }

  public String getDescription() {
    return SmtpServerText.TOOLTIP_EDIT_SMTP_SERVER.toString();
  }

  public String getSectionTitle() {
    return EditorMessages.CONFIGURATION;
  }

  public String getTabTitle() {
    return SmtpMessages.SmtpEditorPage_tabTitle;
  }

  public String getTitle() {
    // The title is the console configuration title with its trailing parentheses removed by Utils.
    return Utils.removeTrailingParentheses(SmtpServerText.SMTP_SERVER_CONFIGURATION_TITLE
      .toString());
  }

  public String getToolTipText() {
    return "";
  }

  public boolean canFinish() {
    return client.canFinish();
  }

  /**
   * Every marker is accepted as belonging to this page.
   */
  protected boolean isMarkerForPage(IMarker marker) {
    return true;
  }

  private class SmtpEditorComposite extends SmtpComposite {

    public SmtpEditorComposite(Composite parent, int flags, SmtpServerEntry server) {
      super(parent, flags, server);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event event) {
      // Each event from the composite's controls marks the editor dirty before canFlipToNextPage
      // is called.
      setDirty(true);
      canFlipToNextPage();
    }

    protected void setDirty(final boolean isDirty) {
      ((AlsbEditor) SmtpEditorPage.this.getEditor()).setDirty(true);
    }

    protected IAlsbControlFactory createControlFactory() {
      // Controls are created through the toolkit that AlsbEditorPage supplies for this form, not
      // through the wizard factory.
      return new AlsbEditorControlFactory(SmtpEditorPage.this.toolkit);
    }

    protected void setErrorMessage(String errorMessage) {
      // The composite's error text is shown on the editor page.
      SmtpEditorPage.this.setErrorMessage(errorMessage);
    }
  }
}
