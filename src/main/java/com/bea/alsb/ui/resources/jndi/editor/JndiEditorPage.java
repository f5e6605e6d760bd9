/*
 * Supplies the configuration tab of the JNDI provider editor. createClient builds a JndiComposite
 * subclass bound to the entry passed in by the editor, so edits write into the same object the
 * editor later saves. The inner composite turns each widget event into marking the editor dirty,
 * builds its controls through an editor control factory using the page's toolkit, and forwards
 * error messages to the page. Tab title and tooltip come from JndiMessages; description and title
 * come from JndiProviderText.
 */
package com.bea.alsb.ui.resources.jndi.editor;

import com.bea.alsb.console.jndi.JndiProviderText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.jndi.JndiComposite;
import com.bea.alsb.ui.resources.jndi.JndiMessages;
import com.bea.wli.sb.resources.config.JndiProviderEntry;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.editor.FormEditor;

public class JndiEditorPage extends AlsbEditorPage
{
   public static final String ID = "com.bea.alsb.ui.resources.provider.proxyservice.editor.ProxyServiceProviderEditorPage";
   private JndiEditorComposite client;
   private JndiProviderEntry provider;

   public JndiEditorPage(FormEditor editor, JndiProviderEntry provider)
   {
      super(editor, ID);
      this.provider = provider;
   }

   protected AlsbComposite createClient(Composite parent)
   {
      // client stays null until this runs, so canFinish must not be called before the page content
      // is created.
      client = new JndiEditorComposite(parent, SWT.NONE, provider);

      // Set Context Help ID's
      IDEPlugin.setContextHelpID(form, "uiJNDIProviderEditor");

      return client;
   }

   public String getDescription()
   {
      return JndiProviderText.TOOLTIP_EDIT_JNDI_PROVIDER.toString();
   }

   public String getSectionTitle()
   {
      return EditorMessages.CONFIGURATION;
   }

   public String getTabTitle()
   {
      return JndiMessages.JndiEditorPage_tabTitle;
   }

   public String getTitle()
   {
      return Utils.removeTrailingParentheses(JndiProviderText.JNDI_PROVIDER_CONFIGURATION_TITLE.toString());
   }

   public String getToolTipText()
   {
      return JndiMessages.JndiEditorPage_tooltip;
   }

  
   public boolean canFinish()
   {
      return client.canFinish();
   }

  
   /**
    * Accepts any marker, so every marker on the resource is treated as belonging to this page, the
    * only page JndiEditor adds.
    */
   protected boolean isMarkerForPage(IMarker marker)
   {
      return true;
   }

   private class JndiEditorComposite extends JndiComposite
   {
      public JndiEditorComposite(Composite parent, int style, JndiProviderEntry provider)
      {
         super(parent, style,provider);
      }

      public void handleEvent(Event event)
      {
         // Any event counts as an edit: the editor is marked dirty, then canFlipToNextPage is
         // called and its result is not used.
         setDirty(true);
         canFlipToNextPage();
      }

      /**
       * Ignores the argument and always passes true, so this composite can mark the editor dirty
       * but never clean.
       */
      protected void setDirty(boolean dirty)
      {
         ((AlsbEditor) getEditor()).setDirty(true);
      }

      protected IAlsbControlFactory createControlFactory()
      {
         // Uses the toolkit field to build the editor-style controls.
         return new AlsbEditorControlFactory(toolkit);
      }

      protected void setErrorMessage(String message)
      {
         JndiEditorPage.this.setErrorMessage(message);
      }
   }

}
