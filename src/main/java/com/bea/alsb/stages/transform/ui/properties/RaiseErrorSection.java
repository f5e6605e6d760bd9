/*
 * Edits a Raise Error stage through an error-code field and a multi-line message field. Each field
 * writes back to the RaiseErrorSourceNode's element on every modify event. createControls lays out
 * the two rows, setSource binds the node, and initControls copies stored values into the fields.
 * enableListeners/disableListeners attach or detach both the model-writing listeners and this
 * section's own Modify listener.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.RaiseErrorSourceNode;
import com.bea.alsb.ui.common.FormUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class RaiseErrorSection extends MessageFlowStagePropertySection {

	/**
	 * Assigned by setSource; both modify listeners dereference it, so they must not fire before it
	 * is set.
	 */
	RaiseErrorSourceNode source;
	
	Text errorCodeText;
	
	Text errorMessageText;
	
	
	private ModifyListener errorCodeListener = new ModifyListener() {
		
		public void modifyText(ModifyEvent e) {
			// Stores the full text on every edit; an empty field stores an empty code rather than
			// unsetting it.
			source.getElement().setErrCode(errorCodeText.getText());
		}
	};
	
	private ModifyListener errorMessageListener = new ModifyListener() {

		public void modifyText(ModifyEvent e) {
			// Same pattern for the message: each keystroke replaces the whole stored message.
			source.getElement().setMessage(errorMessageText.getText());
		}
	};
	
	
	@Override
	public void createControls(final Composite parent,
			                   final TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		tabbedPropertySheetPage.labelProviderChanged(null);
		
		// Root composite holding the controls of the Raise Error stage
		Composite rootComposite = getWidgetFactory().createFlatFormComposite(parent);

		
		/*
		 * Code [text]
		 * Message [multitext]
		 */
		Label codeLabel = controlFactory.createLabel(rootComposite, SWT.LEFT | SWT.WRAP);
		codeLabel.setText(TransformUiMessages.RaiseErrorSection_code_label);
		FormUtils.createRequiredLabel(controlFactory, rootComposite, codeLabel);
		
		errorCodeText = controlFactory.createText(rootComposite, SWT.SINGLE);
		
		
		Label messageLabel = controlFactory.createLabel(rootComposite, SWT.LEFT | SWT.WRAP);
		messageLabel.setText(TransformUiMessages.RaiseErrorSection_message_label);
		
		errorMessageText = controlFactory.createText(rootComposite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL);
		
		
		/*
		 * Layout
		 */
		FormData codeLabelData = new FormData();
		codeLabelData.left = new FormAttachment(0,0);
		codeLabelData.top = new FormAttachment(0,0);
        codeLabelData.width = FormUtils.getStandardLabelWidth(codeLabel);
		codeLabel.setLayoutData(codeLabelData);
		
		FormData codeData = new FormData();
		// Shares the column scheme of the MFL section: 170 px from the left edge, with the right
		// edge at 50% of the width.
		codeData.left = new FormAttachment(0,170);
		codeData.right = new FormAttachment(50,0);
		codeData.top = new FormAttachment(0,0);
		errorCodeText.setLayoutData(codeData);
		
		
		FormData messageLabelData = new FormData();
		messageLabelData.left = new FormAttachment(0,0);
		messageLabelData.top = new FormAttachment(codeLabel,4);
        messageLabelData.width = FormUtils.getStandardLabelWidth(messageLabel);
		messageLabel.setLayoutData(messageLabelData);
		
		FormData messageData = new FormData();
		messageData.left = new FormAttachment(0,170);
		messageData.right = new FormAttachment(50,0);
		messageData.top = new FormAttachment(codeLabel,4);
        // Attaching the bottom at 100% lets the message box grow to fill the remaining height;
        // height 100 and width 400 act as size hints.
        messageData.bottom = new FormAttachment(100,0);
		messageData.height = 100;
		messageData.width = 400;
		errorMessageText.setLayoutData(messageData);
		
		
		// context sensitive help
		TransformPlugin.setContextHelpID(rootComposite, "uiMsgFlowPropertiesViewRaiseErrorPage");
	}
	
	@Override
	protected void clearControls() {
		errorCodeText.setText("");
		errorMessageText.setText("");
	}
	
	
	@Override
	protected void initControls() {
		// The code is tested for null and the message with isSetMessage. When either is absent the
		// field keeps its current text, which clearControls empties.
		if (source.getElement().getErrCode() != null) {
			errorCodeText.setText(source.getElement().getErrCode());
		}
		
		// Message
		if (source.getElement().isSetMessage()) {
			errorMessageText.setText(source.getElement().getMessage());
		}
	}
	
	
	@Override
	protected void disableListeners() {
		// De-Register ModifyListeners
		errorCodeText.removeModifyListener(errorCodeListener);
		errorMessageText.removeModifyListener(errorMessageListener);

		// De-Register DirtyFlag Listeners
		errorCodeText.removeListener(SWT.Modify, this);
		errorMessageText.removeListener(SWT.Modify, this);
	}
	
	
	@Override
	protected void enableListeners() {
		// Register ModifyListeners
		errorCodeText.addModifyListener(errorCodeListener);
		errorMessageText.addModifyListener(errorMessageListener);

		// Register DirtyFlag Listeners
		errorCodeText.addListener(SWT.Modify, this);
		errorMessageText.addListener(SWT.Modify, this);
	}
	
	
	@Override
	protected void setSource(final SourceNode newInput) {
		// The input must be a RaiseErrorSourceNode, or the cast throws ClassCastException.
		source = (RaiseErrorSourceNode)newInput;
	}
}
