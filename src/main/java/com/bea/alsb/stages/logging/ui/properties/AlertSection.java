/*
 * Builds and runs the properties tab for an alert stage action, whose widgets edit the alert
 * element held by the current AlertSourceNode. createControls lays out the widgets, initControls
 * copies the element's payload, summary, severity and destination into them, and the listeners
 * write each user change straight back to the element. enableListeners and disableListeners attach
 * and detach the same set of listeners, including a registration with the synchronizer service. A
 * dispose listener on the parent also drops that registration when the widgets go away.
 */
package com.bea.alsb.stages.logging.ui.properties;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.logging.ui.LoggingPlugin;
import com.bea.alsb.stages.logging.ui.LoggingUiMessages;
import com.bea.alsb.stages.logging.ui.source.AlertSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.Utils;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.AlertSeverityEnum;
import com.bea.wli.sb.stages.config.DataExprType;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class AlertSection extends MessageFlowStagePropertySection {

    /**
     * Node whose element every listener and initControls read and write. It is read when an event
     * arrives, so setSource must have run before any listener fires or initControls runs.
     */
    AlertSourceNode source;

    Hyperlink payloadLink;
    Text summaryText;
    CCombo severityCombo;
    Text destText;
    Button destBrowseButton;

    /**
     * Writes the summary text to the element's description on every edit, so an emptied field
     * stores an empty string and does not unset the value.
     */
    private ModifyListener summaryTextListener = new ModifyListener() {
        public void modifyText(ModifyEvent e) {
            source.getElement().setDescription(summaryText.getText());
        }
    };

    /**
     * Turns the combo position into a severity code by adding one, so the first item is code 1;
     * picking the third item (index 2) stores code 3. The item order in initControls must follow
     * the enum's codes.
     */
    private DefaultSelectionListener severityComboListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            source.getElement().setSeverity(AlertSeverityEnum.Enum.forInt(severityCombo.getSelectionIndex() + 1));
        }
    };

    /**
     * Supplies the hooks that XQueryHyperlinkListener uses to read, create, replace or remove the
     * alert payload expression and to find the hyperlink it refreshes.
     */
    private XQueryHyperlinkListener payloadLinkListener = new XQueryHyperlinkListener() {
        protected void addNewExpression() {
            source.getElement().addNewPayload();
        }

        protected DataExprType getExpression() {
            return source.getElement().getPayload();
        }

        protected Hyperlink getHyperlink() {
            return payloadLink;
        }

        protected void setExpression(DataExprType expr) {
            source.getElement().setPayload(expr);
        }

        protected void unsetExpression() {
            source.getElement().unsetPayload();
        }
    };

    /**
     * Gives the synchronizer service the reference name from destText, read fresh each time it is
     * asked, so it follows the latest Browse choice.
     */
    private SynchronizerListener synchronizerListener = new SynchronizerListener() {

        @Override
        protected String getRefName() {
            return Utils.convertToString(destText.getText());
        }
    };

    /**
     * Removes the synchronizer registration when the parent composite is disposed, so the service
     * stops calling into a section whose widgets are gone.
     */
    private DisposeListener disposeListener = new DisposeListener() {
        public void widgetDisposed(DisposeEvent e) {
            AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
        }
    };

    /**
     * Opens a resource picker that starts on the current destination. On OK with a selection, the
     * destination is replaced only when there was none or the chosen full name differs from the
     * current ref, so picking the same ref again leaves the element and the text untouched. On OK
     * with nothing selected, the destination is removed and the text cleared. Cancelling changes
     * nothing.
     */
    private DefaultSelectionListener destBrowseButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent e) {
            AlsbTreeSelectionDialog dlg = createResourceSelectionDialog("AlertDestination",
                    LoggingUiMessages.ResourceDialog_General_title, source.getElement().getDestination(), true);
            
            if (dlg.open() == Window.OK) {
                Ref newRef = (Ref) dlg.getFirstResult();
                
                if (newRef != null){ 
                    String oldRefName = null;
                    
                    if (source.getElement().getDestination() != null){
                        oldRefName = source.getElement().getDestination().getRef();
                    }
                    
                    String newRefName = newRef.getFullName(); 
                    
                    if (oldRefName == null || !newRefName.equals(oldRefName)) {
                        if (source.getElement().isSetDestination()){
                            source.getElement().unsetDestination();
                        }
                        source.getElement().addNewDestination().setRef(newRef.getFullName());
                        // setText raises an SWT Modify event, which reaches the section itself
                        // while listeners are enabled.
                        destText.setText(newRef.getFullName());
                    }
                } else {
                    if (source.getElement().isSetDestination()){
                        source.getElement().unsetDestination();
                    }
                    
                    destText.setText("");
                }
            }
        }
    };

    /**
     * Creates the widgets as label-and-field rows and positions them with FormData; it sets no
     * values, which initControls fills in.
     */
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        Composite mainComposite = getWidgetFactory().createFlatFormComposite(parent);

        Label expressionLabel = controlFactory.createLabel(mainComposite, SWT.LEFT | SWT.WRAP);
        expressionLabel.setText(LoggingUiMessages.AlertSection_expression_label);

        payloadLink = controlFactory.createHyperlink(mainComposite, SWT.WRAP);

        Label summaryLabel = controlFactory.createLabel(mainComposite, SWT.LEFT | SWT.WRAP);
        summaryLabel.setText(LoggingUiMessages.AlertSection_summary_label);

        summaryText = controlFactory.createText(mainComposite, SWT.SINGLE);
        
        Label severityLabel = controlFactory.createLabel(mainComposite, SWT.LEFT | SWT.WRAP);
        severityLabel.setText(LoggingUiMessages.AlertSection_severity_label);
        
		// Adds the required-field marker beside the severity label; the destination label gets the
		// same marker below.
		FormUtils.createRequiredLabel(controlFactory, mainComposite, severityLabel);

        severityCombo = controlFactory
				.createCCombo(mainComposite, SWT.READ_ONLY | SWT.FLAT);
        
        Label destLabel = controlFactory.createLabel(mainComposite, SWT.LEFT | SWT.WRAP);
        destLabel.setText(LoggingUiMessages.AlertSection_destination_label);
        
		FormUtils.createRequiredLabel(controlFactory, mainComposite, destLabel);
		
        destText = controlFactory.createText(mainComposite, SWT.SINGLE);
        // Disabled for typing, so the destination can only be changed through the Browse button.
        destText.setEnabled(false);
        
        destBrowseButton = controlFactory.createButton(mainComposite, SWT.PUSH);
        destBrowseButton.setText(LoggingUiMessages.BROWSE);
        
        // Labels sit in a left column starting at x=0, and fields span from 170 pixels to the
        // middle (50%) of the section. Each row's top is 4 pixels below the label of the row
        // above, so the rows stack by label height.
        FormData data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(0, 0);
        data.width = FormUtils.getStandardLabelWidth(expressionLabel);
        expressionLabel.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(0, 0);
        data.bottom = new FormAttachment(payloadLink, getHyperlinkHeight());
        payloadLink.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(expressionLabel, 4);
        data.width = FormUtils.getStandardLabelWidth(summaryLabel);
        summaryLabel.setLayoutData(data);
        
        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(expressionLabel, 4);
        summaryText.setLayoutData(data);
        
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(summaryLabel, 4);
        data.width = FormUtils.getStandardLabelWidth(severityLabel);
        severityLabel.setLayoutData(data);
        
        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(summaryLabel, 4);
        severityCombo.setLayoutData(data);
        
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(severityLabel, 4);
        data.width = FormUtils.getStandardLabelWidth(destLabel);
        destLabel.setLayoutData(data);
        
        data = new FormData();
        data.left = new FormAttachment(0, 170);
        // The text ends 5 pixels left of the Browse button, whose right edge is pinned at the 50%
        // line, so the pair fills the same width as the fields above.
        data.right = new FormAttachment(destBrowseButton, -5);
        data.top = new FormAttachment(severityLabel, 4);
        destText.setLayoutData(data);
        
        data = new FormData();
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(severityLabel, 2);
        data.height = getButtonHeight();
        destBrowseButton.setLayoutData(data);
       
        LoggingPlugin.setContextHelpID(mainComposite, "uiMsgFlowPropertiesViewAlertPage");
    }

    /**
     * Blanks the payload link, its tooltip, the summary and the destination; the severity combo
     * keeps its items and selection.
     */
    protected void clearControls() {
        payloadLink.setText("");
        payloadLink.setToolTipText("");
        summaryText.setText("");
        destText.setText("");
    }

    /**
     * Must mirror enableListeners. A listener added there but not removed here would be registered
     * again on the next enable and fire twice.
     */
    protected void disableListeners() {
        payloadLink.removeHyperlinkListener(payloadLinkListener);
        summaryText.removeModifyListener(summaryTextListener);
        severityCombo.removeSelectionListener(severityComboListener);
        destBrowseButton.removeSelectionListener(destBrowseButtonListener);
        
        summaryText.removeListener(SWT.Modify, this);
        severityCombo.removeListener(SWT.Selection, this);
        destText.removeListener(SWT.Modify, this);

        parent.removeDisposeListener(disposeListener);
        
        AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
    }

    /**
     * Besides the widget listeners, registers the section itself for Modify and Selection events
     * and adds the synchronizer registration that the dispose listener and disableListeners undo.
     */
    protected void enableListeners() {
        payloadLink.addHyperlinkListener(payloadLinkListener);
        summaryText.addModifyListener(summaryTextListener);
        severityCombo.addSelectionListener(severityComboListener);
        destBrowseButton.addSelectionListener(destBrowseButtonListener);

        summaryText.addListener(SWT.Modify, this);
        severityCombo.addListener(SWT.Selection, this);
        destText.addListener(SWT.Modify, this);
        
        parent.addDisposeListener(disposeListener);
        
        AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
    }

    /**
     * Fills the widgets from the element. The severity labels are set on every call, in the order
     * the combo listener assumes, with index 0 for code 1.
     */
    protected void initControls() {
        String text[] = { LoggingUiMessages.AlertSection_normal_severity_label,
        		LoggingUiMessages.AlertSection_warning_severity_label,
        		LoggingUiMessages.AlertSection_minor_severity_label,
        		LoggingUiMessages.AlertSection_major_severity_label,
        		LoggingUiMessages.AlertSection_critical_severity_label,
        		LoggingUiMessages.AlertSection_fatal_severity_label };
        
        severityCombo.setItems(text);
         
        payloadLink.setText(getExpressionText(source.getElement().getPayload()));
        payloadLink.setToolTipText(getRawExpressionText(source.getElement().getPayload()));
        
        // A null description leaves the summary field as it was, so an earlier value stays unless
        // clearControls has run.
        if (source.getElement().getDescription() != null) {
            summaryText.setText(source.getElement().getDescription());
        }

        // The severity code minus one gives the combo index, for example code 4 selects index 3,
        // the fourth (major) label; a missing severity selects the first item.
        int comboIndex = 0;
        if (source.getElement().getSeverity() != null) {
            comboIndex = source.getElement().getSeverity().intValue() - 1;
        }
        severityCombo.select(comboIndex);
        
        // The destination text is filled only when a destination is set; otherwise it keeps
        // whatever it held.
        if (source.getElement().isSetDestination()) {
        	destText.setText(Utils.convertToString(source.getElement().getDestination().getRef()));
        }
    }

    /**
     * A node of any other type fails on this cast. The node is kept for all later reads and
     * writes.
     */
    protected void setSource(SourceNode source) {
        this.source = (AlertSourceNode) source;
    }
}
