/*
 * Supplies the single configuration page of the UDDI registry editor. createClient builds a
 * UddiRegistryComposite subclass bound to the editor's registry entry and registers context help
 * on the page control. The remaining getters supply description, section, tab and title text from
 * the UDDI text and message classes. The inner composite reports every widget event as an edit to
 * the owning editor, creates its controls through the page's form toolkit, and passes validation
 * errors to the page's setErrorMessage.
 */
package com.bea.alsb.ui.resources.uddi.editor;

import com.bea.alsb.console.uddi.UDDIText;
import com.bea.alsb.ui.IDEPlugin;
import com.bea.alsb.ui.common.IAlsbControlFactory;
import com.bea.alsb.ui.resources.common.AlsbComposite;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.alsb.ui.resources.common.AlsbEditorControlFactory;
import com.bea.alsb.ui.resources.common.AlsbEditorPage;
import com.bea.alsb.ui.resources.common.EditorMessages;
import com.bea.alsb.ui.resources.common.Utils;
import com.bea.alsb.ui.resources.uddi.UddiRegistryComposite;
import com.bea.alsb.ui.resources.uddi.UddiRegistryMessages;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.forms.editor.FormEditor;

public class UddiRegistryEditorPage extends AlsbEditorPage {
    public static final String ID = "com.bea.alsb.ui.resources.provider.proxyservice.editor.ProxyServiceProviderEditorPage";
    private UddiRegistryEditorComposite client;
    private UDDIRegistryEntry registry;

    public UddiRegistryEditorPage(FormEditor editor, UDDIRegistryEntry registry) {
        super(editor, ID);
        this.registry = registry;
    }

    protected AlsbComposite createClient(Composite parent) {
        client = new UddiRegistryEditorComposite(parent, SWT.NONE, registry);
        IDEPlugin.setContextHelpID(getPartControl(), "uiUDDIConfigurationEditor");
        return client;
    }

    public String getDescription() {
        return UDDIText.UDDI_CONFIGURATION_TITLE_HELP.toString();
    }

    public String getSectionTitle() {
        return EditorMessages.CONFIGURATION;
    }

    public String getTabTitle() {
        return UddiRegistryMessages.UddiRegistryEditorPage_tabTitle;
    }

    public String getTitle() {
        return Utils.removeTrailingParentheses(UDDIText.UDDI_CONFIGURATION_TITLE.toString());
    }

    public String getToolTipText() {
        return "";
    }

    public boolean canFinish() {
        // client is assigned only in createClient, so this may be called only after the page's
        // controls exist.
        return client.canFinish();
    }

    @Override
    protected boolean isMarkerForPage(IMarker marker) {
        // All markers on the resource are treated as belonging to this page.
        return true;
    }

    private class UddiRegistryEditorComposite extends UddiRegistryComposite {
        public UddiRegistryEditorComposite(Composite parent, int style, UDDIRegistryEntry registry) {
            super(parent, style, registry);

        }

        public void handleEvent(Event event) {
            // Any event, not only a value change, marks the editor dirty and then re-runs
            // canFlipToNextPage; its result is not used here.
            setDirty(true);
            canFlipToNextPage();
        }

        /**
         * Marks the owning AlsbEditor dirty, reaching it through the outer page's getEditor.
         */
        protected void setDirty(boolean dirty) {
            ((AlsbEditor) UddiRegistryEditorPage.this.getEditor()).setDirty(true);
        }

        protected IAlsbControlFactory createControlFactory() {
            // Uses the outer page's toolkit so the controls are created in the editor's form.
            return new AlsbEditorControlFactory(UddiRegistryEditorPage.this.toolkit);
        }

        protected void setErrorMessage(String problemMessage) {
            UddiRegistryEditorPage.this.setErrorMessage(problemMessage);
        }
    }
}
