/*
 * Builds the property panel for a delete stage, which has two exclusive modes chosen by radio
 * buttons. One mode deletes a whole variable named in one text field; the other deletes what an
 * XPath location matches inside a variable named in a second field. The mode is stored implicitly:
 * a location present on the element means XPath mode, otherwise variable mode, and initControls
 * reads it back that way. Both text fields write into the same variable name on the element. The
 * radio listeners clear and enable or disable the controls of the mode being left, and all
 * listeners act on the node given to setSource.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.DeleteSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DeleteSection extends MessageFlowStagePropertySection {

    /**
     * The radio selection is not stored on the element; it is derived from whether a location is
     * set.
     */
    Button variableButton;
    Text variableText;
    VariableField variableTextAssistedField;
    ControlDecoration variableTextDecoration;
    Button xpathButton;
    Hyperlink link;
    Text xpathText;
    VariableField xpathTextAssistedField;
    ControlDecoration xpathTextDecoration;

    DeleteSourceNode source;

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createFlatFormComposite(parent);

        // Both radios share one parent composite, so SWT keeps only one selected and also sends a
        // Selection event to the button being deselected.
        variableButton = controlFactory.createButton(composite, SWT.RADIO);
        variableButton.setText(TransformUiMessages.DeleteSection_variable_button_text);
        FormUtils.createRequiredLabel(controlFactory, composite, variableButton);

        variableText = controlFactory.createText(composite, SWT.SINGLE);

        variableTextDecoration = new ControlDecoration(variableText, AssistedComposite.getDecorationLocationBits());
        variableTextDecoration.setMarginWidth(AssistedComposite.marginWidth);

        xpathButton = controlFactory.createButton(composite, SWT.RADIO);
        xpathButton.setText(TransformUiMessages.DeleteSection_xpath_button_text);
        FormUtils.createRequiredLabel(controlFactory, composite, xpathButton);

        link = controlFactory.createHyperlink(composite, SWT.NONE);

        Label inVariableLabel = controlFactory.createLabel(composite, SWT.LEFT|SWT.WRAP);
        inVariableLabel.setText(TransformUiMessages.DeleteSection_in_variable_label);
        FormUtils.createRequiredLabel(controlFactory, composite, inVariableLabel);

        xpathText = controlFactory.createText(composite, SWT.SINGLE);

        xpathTextDecoration = new ControlDecoration(xpathText, AssistedComposite.getDecorationLocationBits());
        xpathTextDecoration.setMarginWidth(AssistedComposite.marginWidth);

        /*------------------------------------------------------------
         * LAYOUT
         *------------------------------------------------------------*/
        FormData data = null;
        data = new FormData();
        data.left = new FormAttachment(0,0);
        data.top = new FormAttachment(0,0);
        variableButton.setLayoutData(data);

        data = new FormData();
        // Same column rule as the first row: 170 pixels in from the left, with the right edge at
        // half the composite width.
        data.left = new FormAttachment(0,170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(0,0);
        variableText.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0,0);
        data.top = new FormAttachment(variableButton,4);
        xpathButton.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0,170);
        data.right = new FormAttachment(50,0);
        data.top = new FormAttachment(variableButton,4);
        data.bottom = new FormAttachment(link, getHyperlinkHeight());
        link.setLayoutData(data);

        // Measure the xpath button text so the label lines up under it
        Shell shell = new Shell();
        // A throwaway Shell supplies a font to measure with; both GC and Shell hold OS resources
        // and are disposed right after measuring.
        GC gc = new GC(shell);
        gc.setFont(shell.getFont());
        // The offset is the button label width plus 12 pixels; e.g. a 60-pixel label gives 72.
        int labelOffset = gc.textExtent(xpathButton.getText()).x + 12;
        gc.dispose();
        shell.dispose();
        data = new FormData();
        // Anchoring the left edge to the button's right edge minus that offset places the label
        // near where the button begins, one row below it; e.g. a button whose right edge is at 90,
        // with offset 72, puts the label at 18.
        data.left = new FormAttachment(xpathButton,-labelOffset);
        data.top = new FormAttachment(xpathButton,4);
        data.width = FormUtils.getStandardLabelWidth(inVariableLabel);
        inVariableLabel.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0,170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(xpathButton,4);
        xpathText.setLayoutData(data);

        TransformPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewDeletePage");

    }

    /**
     * Both modify listeners write into the same var name, so the field of the active mode decides
     * the stored name.
     */
    private ModifyListener xpathListener = new ModifyListener() {
        public void modifyText(ModifyEvent event) {
            source.getElement().setVarName(xpathText.getText());
        }
    };

    private ModifyListener variableListener = new ModifyListener() {
        public void modifyText(ModifyEvent event) {
            source.getElement().setVarName(variableText.getText());
        }
    };

    private DefaultSelectionListener variableButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            boolean selection = variableButton.getSelection();
            // Leaving variable mode clears the text; while listeners are on, that clear also
            // writes an empty name through variableListener.
            if(!selection) variableText.setText("");
            variableText.setEnabled(selection);
        }
    };

    private DefaultSelectionListener xpathButtonListener = new DefaultSelectionListener() {
        public void widgetSelected(SelectionEvent event) {
            boolean selection = xpathButton.getSelection();
            if(selection) {
                // Creates a location only when none exists, so reselecting XPath mode keeps an
                // existing expression.
                if(!source.getElement().isSetLocation())
                    source.getElement().addNewLocation();
            } else {
                // Leaving XPath mode removes the location, which initControls later reads as
                // variable mode, and resets the link to what getXpathText gives for no expression.
                source.getElement().unsetLocation();
                link.setText(getXpathText(null));
                link.setToolTipText(getXpathText(null));
                xpathText.setText("");
            }
            // The XPath controls are enabled only while their radio is selected;
            // variableButtonListener does the same for variableText.
            xpathText.setEnabled(selection);
            link.setEnabled(selection);
        }
    };

    private XPathHyperlinkListener linkListener = new XPathHyperlinkListener() {
        @Override
        protected void addNewExpression() {
            source.getElement().addNewLocation();
        }

        @Override
        protected XpathExprType getExpression() {
            return source.getElement().getLocation();
        }

        @Override
        protected Hyperlink getHyperlink() {
            return link;
        }

        // Gives the XPath editor the variable the expression applies to.
        @Override
        protected String getVariableName() {
            return source.getElement().getVarName();
        }

        @Override
        protected void setExpression(XpathExprType expr) {
            source.getElement().setLocation(expr);
        }

        @Override
        protected void unsetExpression() {
            // Unlike AssignSection, unsetting removes the location outright, which switches the
            // stored mode to variable.
            source.getElement().unsetLocation();
        }
    };

    @Override
    protected void clearControls() {
        // initControls only disables controls and never enables them, so the enabled state must be
        // reset here before the next initControls.
        variableButton.setSelection(false);
        variableText.setText("");
        variableText.setEnabled(true);
        xpathButton.setSelection(false);
        link.setText("");
        link.setToolTipText("");
        link.setEnabled(true);
        xpathText.setText("");
        xpathText.setEnabled(true);
    }

    @Override
    protected void initControls() {
        // The link text is set in both modes; in variable mode it shows whatever getXpathText
        // gives for the absent location.
        link.setText(getXpathText(source.getElement().getLocation()));
        link.setToolTipText(getRawXpathText(source.getElement().getLocation()));
        // Example: an element with a location and var name "body" selects the XPath radio, puts
        // "body" in xpathText and disables variableText; without a location, the name goes to
        // variableText and the link and xpathText are disabled.
        if(source.getElement().isSetLocation()) {
            xpathButton.setSelection(true);
            if(source.getElement().getVarName()!=null)
                xpathText.setText(source.getElement().getVarName());
            variableText.setEnabled(false);
        } else {
            variableButton.setSelection(true);
            if(source.getElement().getVarName()!=null)
                variableText.setText(source.getElement().getVarName());
            link.setEnabled(false);
            xpathText.setEnabled(false);
        }
    }

    @Override
    protected void disableListeners() {
      // Removes exactly the instances enableListeners adds, including the section itself for each
      // widget and event type.
      xpathText.removeModifyListener(xpathListener);
      variableText.removeModifyListener(variableListener);
      variableButton.removeSelectionListener(variableButtonListener);
      xpathButton.removeSelectionListener(xpathButtonListener);
      link.removeHyperlinkListener(linkListener);
      xpathText.removeListener(SWT.Modify, this);
      variableText.removeListener(SWT.Modify, this);
      variableButton.removeListener(SWT.Selection, this);
      xpathButton.removeListener(SWT.Selection, this);
      link.removeListener(SWT.Modify, this);
    }

    @Override
    protected void enableListeners() {
        xpathText.addModifyListener(xpathListener);
        variableText.addModifyListener(variableListener);
        variableButton.addSelectionListener(variableButtonListener);
        xpathButton.addSelectionListener(xpathButtonListener);
        link.addHyperlinkListener(linkListener);
        xpathText.addListener(SWT.Modify, this);
        variableText.addListener(SWT.Modify, this);
        variableButton.addListener(SWT.Selection, this);
        xpathButton.addListener(SWT.Selection, this);
        // The section is also registered on the hyperlink for Modify events.
        link.addListener(SWT.Modify, this);
    }

    @Override
    protected void setSource(SourceNode node) {
        // Each text field gets its own decoration and assisted field, both built against the same
        // source node.
        source = (DeleteSourceNode) node;

        variableTextAssistedField = new VariableField(variableTextDecoration, variableText, new TextContentAdapter(), source);
        AssistedComposite.installContentProposalAdapter(variableText, variableTextAssistedField, new TextContentAdapter());
        AssistedComposite.handleModify(variableTextAssistedField);

        xpathTextAssistedField = new VariableField(xpathTextDecoration, xpathText, new TextContentAdapter(), source);
        AssistedComposite.installContentProposalAdapter(xpathText, xpathTextAssistedField, new TextContentAdapter());
        AssistedComposite.handleModify(xpathTextAssistedField);
    }

}
