/*
 * Edits a replace stage: createControls builds a flat form with two expression hyperlinks, a
 * variable text field with content assist, and a pair of radio buttons. Each user edit is written
 * straight into the element of the current ReplaceSourceNode. The listeners have no copy of the
 * state and read the source field only when an event arrives, so they always act on the node that
 * setSource last stored. createControls must run before setSource, because setSource reuses the
 * decoration and text field built there. clearControls and initControls fill the widgets from the
 * element, and disableListeners and enableListeners remove and add the same set of listeners.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.process.messageflow.core.common.DefaultSelectionListener;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.ReplaceSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.XpathExprType;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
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

/**
 * Property section for a replace stage. It edits the target XPath location, its variable, the
 * replacement XQuery expression, and whether the whole node or only its contents is replaced.
 */
public class ReplaceSection extends MessageFlowStagePropertySection {
    /**
     * Assigned only in setSource. Every listener and initControls dereference it, so any event or
     * init before the first setSource would fail on null.
     */
    ReplaceSourceNode source;
    Text variableText;
    VariableField assistedField;
    ControlDecoration decoration;
    /**
     * Both radios are created in the same composite, so SWT treats them as one mutually exclusive
     * group and at most one is selected after a user click.
     */
    Button allButton;
    Button contentsButton;
    Hyperlink xpathLink;
    Hyperlink xqueryLink;
    /**
     * Same XPath binding as the location link of a rename stage; the variable name handed to the
     * editor is the one stored in the element, not the unsaved text in the field.
     */
    private XPathHyperlinkListener xpathLinkListener = new MessageFlowPropertySection.XPathHyperlinkListener() {
        protected XpathExprType getExpression() {
            return source.getElement().getLocation();
        }

        protected void setExpression(final XpathExprType expr) {
            source.getElement().setLocation(expr);
        }

        protected void unsetExpression() {
            source.getElement().unsetLocation();
        }

        protected Hyperlink getHyperlink() {
            return xpathLink;
        }

        protected String getVariableName() {
            return source.getElement().getVarName();
        }

        protected void addNewExpression() {
            source.getElement().addNewLocation();
        }
    };
    /**
     * Binds the shared XQuery link behavior to the stage's replacement expression.
     */
    private XQueryHyperlinkListener xqueryLinkListener = new MessageFlowPropertySection.XQueryHyperlinkListener() {
        protected DataExprType getExpression() {
            return source.getElement().getExpr();
        }

        // Unlike the location, the expression is never removed. Unsetting stores a fresh empty
        // DataExprType, so the element always keeps an expr.
        protected void unsetExpression() {
            setExpression(DataExprType.Factory.newInstance());
        }

        protected void setExpression(final DataExprType expr) {
            source.getElement().setExpr(expr);
        }

        protected Hyperlink getHyperlink() {
            return xqueryLink;
        }

        protected void addNewExpression() {
            source.getElement().addNewExpr();
        }
    };
    private ModifyListener variableListener = new ModifyListener() {
        // The variable name is stored untrimmed, and clearing the field stores an empty name
        // rather than unsetting it.
        public void modifyText(final ModifyEvent e) {
            source.getElement().setVarName(variableText.getText());
        }
    };
    /**
     * Only contentsButton is listened to. SWT radio buttons also send a Selection event to the
     * button being deselected, so choosing allButton still fires here and stores contentsOnly =
     * false.
     */
    private DefaultSelectionListener buttonListener = new DefaultSelectionListener() {
        public void widgetSelected(final SelectionEvent e) {
            // getSelection is read inside the event, so it already reflects the new state:
            // choosing contents stores true, choosing the whole node stores false.
            source.getElement().setContentsOnly(contentsButton.getSelection());
        }
    };

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        // The superclass set-up runs first, before any of this section's widgets are built.
        super.createControls(parent, tabbedPropertySheetPage);

        Composite composite = this.getWidgetFactory().createFlatFormComposite(parent);

        final Label xpathLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        xpathLabel.setText(TransformUiMessages.ReplaceSection_xpath_label);
        // Created with SWT.NONE, so long XPath text is not wrapped; the full raw text is shown in
        // the tooltip set by initControls.
        xpathLink = controlFactory.createHyperlink(composite, SWT.NONE);

        final Label variableLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        variableLabel.setText(TransformUiMessages.ReplaceSection_in_variable_label);
        // Adds the required-field marker beside the variable label; the expression label gets the
        // same marker below.
        FormUtils.createRequiredLabel(controlFactory, composite, variableLabel);
        variableText = controlFactory.createText(composite, SWT.SINGLE);

        // This decoration is not used here; setSource passes it to each new VariableField to show
        // assist state on variableText.
        decoration = new ControlDecoration(variableText, AssistedComposite.getDecorationLocationBits());
        decoration.setMarginWidth(AssistedComposite.marginWidth);

        final Label expressionLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        expressionLabel.setText(TransformUiMessages.ReplaceSection_expression_label);
        FormUtils.createRequiredLabel(controlFactory, composite, expressionLabel);
        xqueryLink = controlFactory.createHyperlink(composite, SWT.NONE);
        allButton = controlFactory.createButton(composite, SWT.RADIO);
        allButton.setText(TransformUiMessages.ReplaceSection_replace_node_button_text);
        contentsButton = controlFactory.createButton(composite, SWT.RADIO);
        contentsButton.setText(TransformUiMessages.ReplaceSection_replace_contents_button_text);

        FormData data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(0, 0);
        data.width = FormUtils.getStandardLabelWidth(xpathLabel);
        xpathLabel.setLayoutData(data);
        data = new FormData();
        // Value controls span from 170 px to half the composite width, so in a 600 px section the
        // link occupies 170 to 300 px.
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(0, 0);
        // The link is sized from getHyperlinkHeight(), the same rule used for the xquery link
        // below.
        data.bottom = new FormAttachment(xpathLink, getHyperlinkHeight());
        xpathLink.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        // Each row is placed 4 px below the label of the row above, so moving or removing a label
        // shifts every row beneath it.
        data.top = new FormAttachment(xpathLabel, 4);
        data.width = FormUtils.getStandardLabelWidth(variableLabel);
        variableLabel.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(xpathLabel, 4);
        variableText.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(variableLabel, 4);
        data.width = FormUtils.getStandardLabelWidth(expressionLabel);
        expressionLabel.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(variableLabel, 4);
        data.bottom = new FormAttachment(xqueryLink, getHyperlinkHeight());
        xqueryLink.setLayoutData(data);
        // The radio buttons start at the left edge, not in the 170 px value column, and stack 4 px
        // apart under the expression label.
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(expressionLabel, 4);
        allButton.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        // Placed under allButton rather than under a label, so the two radios always stay stacked
        // together.
        data.top = new FormAttachment(allButton, 4);
        contentsButton.setLayoutData(data);

        // Attaches the context-help ID for the replace page to the whole composite, so help
        // requests from any control in it resolve to that page.
        TransformPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewReplacePage");
    }

    protected void clearControls() {
        xpathLink.setText(""); //$NON-NLS-1$
        xpathLink.setToolTipText(""); //$NON-NLS-1$
        // initControls writes the variable only when it is non-null, so this reset is what keeps a
        // previous element's variable from showing through.
        variableText.setText(""); //$NON-NLS-1$
        xqueryLink.setText(""); //$NON-NLS-1$
        xqueryLink.setToolTipText(""); //$NON-NLS-1$
        // Both radios are cleared here. initControls then selects exactly one, from contentsOnly.
        allButton.setSelection(false);
        contentsButton.setSelection(false);
    }

    protected void initControls() {
        xpathLink.setText(getXpathText(source.getElement().getLocation()));
        xpathLink.setToolTipText(getRawXpathText(source.getElement().getLocation()));
        // A null variable name leaves the field empty, as cleared.
        if (source.getElement().getVarName() != null) {
            variableText.setText(source.getElement().getVarName());
        }
        xqueryLink.setText(getExpressionText(source.getElement().getExpr()));
        xqueryLink.setToolTipText(getRawExpressionText(source.getElement().getExpr()));
        // Exactly one radio ends up selected: contentsOnly true selects contents, and false
        // selects the whole-node button.
        if (source.getElement().getContentsOnly()) {
            contentsButton.setSelection(true);
        }
        else {
            allButton.setSelection(true);
        }
    }

    /**
     * Mirrors enableListeners pair for pair. allButton has no listeners because contentsButton's
     * events cover both choices.
     */
    protected void disableListeners() {
        variableText.removeModifyListener(variableListener);
        contentsButton.removeSelectionListener(buttonListener);
        xqueryLink.removeHyperlinkListener(xqueryLinkListener);
        xpathLink.removeHyperlinkListener(xpathLinkListener);
        // The section itself is also an untyped listener on these widgets; leaving it registered
        // would keep it receiving events while the typed listeners are off.
        variableText.removeListener(SWT.Modify, this);
        contentsButton.removeListener(SWT.Selection, this);
    }

    protected void enableListeners() {
        variableText.addModifyListener(variableListener);
        contentsButton.addSelectionListener(buttonListener);
        xqueryLink.addHyperlinkListener(xqueryLinkListener);
        xpathLink.addHyperlinkListener(xpathLinkListener);
        // Registers the section as an untyped Modify and Selection listener alongside the typed
        // listeners, on the variable field and contentsButton only.
        variableText.addListener(SWT.Modify, this);
        contentsButton.addListener(SWT.Selection, this);
    }

    /**
     * The cast requires a ReplaceSourceNode. The VariableField reuses the decoration made in
     * createControls, so controls must exist first.
     */
    protected void setSource(SourceNode source) {
        this.source = (ReplaceSourceNode)source;
        // A new VariableField is built on every call, bound to the node just stored, so content
        // assist for the variable reflects the current source.
        assistedField = new VariableField(decoration, variableText, new TextContentAdapter(), this.source);
        AssistedComposite.installContentProposalAdapter(variableText, assistedField, new TextContentAdapter());
        AssistedComposite.handleModify(assistedField);
    }
}
