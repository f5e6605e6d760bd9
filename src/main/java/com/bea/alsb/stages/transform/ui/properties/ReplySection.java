/*
 * Shows and edits whether a reply stage replies with success or failure, using two radio buttons
 * in a tabbed property sheet. The element stores only a boolean error flag, and the failure
 * button's selection state maps directly onto it. setSource must run before initControls or the
 * listener, since both read the source field.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.ReplySourceNode;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ReplySection extends MessageFlowStagePropertySection {
    ReplySourceNode source;
    Button success;
    Button failure;
    private DefaultSelectionListener buttonListener = new DefaultSelectionListener() {
        public void widgetSelected(final SelectionEvent e) {
            // SWT sends Selection events to a radio button both when it becomes selected and when
            // it is deselected. Listening on failure alone therefore catches both choices:
            // clicking success deselects failure and sets isError to false.
            source.getElement().setIsError(failure.getSelection());
        }
    };

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        Composite composite = this.getWidgetFactory().createFlatFormComposite(parent);

        success = controlFactory.createButton(composite, SWT.RADIO);
        success.setText(TransformUiMessages.ReplySection_with_success_button_text);
        failure = controlFactory.createButton(composite, SWT.RADIO);
        failure.setText(TransformUiMessages.ReplySection_with_failure_button_text);

        FormData data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(0, 0);
        success.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(success, 4);
        failure.setLayoutData(data);

        TransformPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewReplyPage");
    }

    protected void clearControls() {
        // Both buttons are cleared because initControls only turns one on.
        success.setSelection(false);
        failure.setSelection(false);
    }

    protected void initControls() {
        // Only one button is set to true. Calling setSelection on one radio button doesn't clear
        // its sibling, so this yields exactly one selection only after clearControls.
        if (source.getElement().getIsError()) {
            failure.setSelection(true);
        }
        else {
            success.setSelection(true);
        }
    }

    protected void disableListeners() {
        // Only the failure button carries listeners, matching enableListeners.
        failure.removeSelectionListener(buttonListener);
        failure.removeListener(SWT.Selection, this);
    }

    protected void enableListeners() {
        failure.addSelectionListener(buttonListener);
        failure.addListener(SWT.Selection, this);
    }

    protected void setSource(SourceNode source) {
        this.source = (ReplySourceNode)source;
    }
}
