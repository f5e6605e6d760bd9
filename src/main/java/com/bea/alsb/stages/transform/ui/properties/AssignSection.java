/*
 * Builds the property panel for an assign stage, with two label/control rows: a hyperlink showing
 * the stage's data expression and a text field holding the target variable name. setSource must be
 * given an AssignSourceNode before any listener fires, because the listeners read and write that
 * node's element on every event. Edits flow from the widgets into the element, and initControls
 * copies the element back into the widgets. enableListeners and disableListeners attach and detach
 * the same listener instances around those steps.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.AssignSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.wli.sb.stages.config.DataExprType;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class AssignSection extends MessageFlowStagePropertySection {

    /**
     * Set only in setSource; every listener and initControls dereference it, so it must be
     * non-null before they run.
     */
    AssignSourceNode source;
    Hyperlink link;
    Text variableText;
    /**
     * Rebuilt on each setSource call around variableText and decoration.
     */
    VariableField assistedField;
    ControlDecoration decoration;

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createFlatFormComposite(parent);

        Label expressionLabel = controlFactory.createLabel(composite, SWT.LEFT|SWT.WRAP);
        expressionLabel.setText(TransformUiMessages.ReplaceSection_expression_label);
        FormUtils.createRequiredLabel(controlFactory, composite, expressionLabel);

        link = controlFactory.createHyperlink(composite, SWT.NONE);

        Label deleteLabel = controlFactory.createLabel(composite, SWT.LEFT|SWT.WRAP);
        deleteLabel.setText(TransformUiMessages.DeleteSection_variable_button_text);
        FormUtils.createRequiredLabel(controlFactory, composite, deleteLabel);

        variableText = controlFactory.createText(composite, SWT.SINGLE);

        // The decoration belongs to the text field and is handed to the assisted field in
        // setSource, so it must exist before setSource is called.
        decoration = new ControlDecoration(variableText, AssistedComposite.getDecorationLocationBits());
        decoration.setMarginWidth(AssistedComposite.marginWidth);

        /*------------------------------------------------------------
         * LAYOUT
         *------------------------------------------------------------*/
        FormData data = null;
        data = new FormData();
        data.left = new FormAttachment(0,0);
        data.top = new FormAttachment(0,0);
        data.width = FormUtils.getStandardLabelWidth(expressionLabel);
        expressionLabel.setLayoutData(data);

        data = new FormData();
        // Controls start 170 pixels from the left edge and stretch to the middle (50%) of the
        // composite, while labels keep their standard width in the first column.
        data.left = new FormAttachment(0,170);
        data.right = new FormAttachment(50,0);
        data.top = new FormAttachment(0,0);
        data.bottom = new FormAttachment(link, getHyperlinkHeight());
        link.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0,0);
        // The second row sits 4 pixels below the expression label.
        data.top = new FormAttachment(expressionLabel,4);
        data.width = FormUtils.getStandardLabelWidth(deleteLabel);
        deleteLabel.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0,170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(expressionLabel,4);
        variableText.setLayoutData(data);

        TransformPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewAssignPage");
    }

    /**
     * Reads link and source when an event arrives, not at construction, so this field can be
     * created before createControls and setSource run.
     */
    private XQueryHyperlinkListener linkListener = new XQueryHyperlinkListener() {
        @Override
        protected void addNewExpression() {
            source.getElement().addNewExpr();
        }

        @Override
        protected DataExprType getExpression() {
            return source.getElement().getExpr();
        }

        @Override
        protected Hyperlink getHyperlink() {
            return link;
        }

        @Override
        protected void setExpression(DataExprType expr) {
            source.getElement().setExpr(expr);
        }

        @Override
        protected void unsetExpression() {
            // Unsetting keeps an expression element present but replaces it with a new empty one;
            // it does not remove it.
            setExpression(DataExprType.Factory.newInstance());
        }
    };

    private ModifyListener textListener = new ModifyListener() {
        public void modifyText(ModifyEvent event) {
            // Each change writes the whole text into the element, so an emptied field stores an
            // empty name.
            source.getElement().setVarName(variableText.getText());
        }
    };

    @Override
    protected void clearControls() {
        link.setText("");
        link.setToolTipText("");
        variableText.setText("");
    }

    @Override
    protected void initControls() {
        // The label shows the formatted expression, while the tooltip carries the raw text.
        link.setText(getExpressionText(source.getElement().getExpr()));
        link.setToolTipText(getRawExpressionText(source.getElement().getExpr()));
        // A null name leaves whatever text the field already holds, which is empty after
        // clearControls.
        if(source.getElement().getVarName()!=null)
          variableText.setText(source.getElement().getVarName());
    }

    @Override
    protected void disableListeners() {
        // Removes the same instances enableListeners adds; SWT matches listeners by identity, so
        // new objects here would leave the originals attached.
        link.removeHyperlinkListener(linkListener);
        variableText.removeModifyListener(textListener);
        variableText.removeListener(SWT.Modify, this);
    }

    @Override
    protected void enableListeners() {
        link.addHyperlinkListener(linkListener);
        variableText.addModifyListener(textListener);
        // The section itself is also registered for Modify, alongside textListener.
        variableText.addListener(SWT.Modify, this);
    }

    @Override
    protected void setSource(SourceNode node) {
        source = (AssignSourceNode) node;

        // Needs variableText and decoration from createControls.
        assistedField = new VariableField(decoration, variableText, new TextContentAdapter(), source);
        AssistedComposite.installContentProposalAdapter(variableText, assistedField, new TextContentAdapter());
        AssistedComposite.handleModify(assistedField);
    }

}
