/*
 * Shows and edits a rename stage's settings in a tabbed property sheet. It offers an XPath
 * hyperlink for the element location, a required variable field with content assist, and optional
 * local-name and namespace fields. The anonymous listeners below write each widget change straight
 * into the element held by the current RenameSourceNode. setSource must run before initControls or
 * any listener fires, because every listener and initControls read the source field.
 * clearControls, initControls and the listener enable and disable methods are hooks whose call
 * order is set by the superclass.
 */
package com.bea.alsb.stages.transform.ui.properties;

import com.bea.alsb.process.messageflow.core.properties.MessageFlowPropertySection;
import com.bea.alsb.process.messageflow.core.properties.MessageFlowStagePropertySection;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.stages.transform.ui.TransformPlugin;
import com.bea.alsb.stages.transform.ui.TransformUiMessages;
import com.bea.alsb.stages.transform.ui.source.RenameSourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.wli.sb.stages.config.XpathExprType;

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

public class RenameSection extends MessageFlowStagePropertySection {
    RenameSourceNode source;
    Text variableText;
    VariableField assistedField;
    ControlDecoration decoration;
    Text nameText;
    Text namespaceText;
    Hyperlink xpathLink;
    /**
     * Adapts the inherited XPath hyperlink handling to this stage. It reads, sets, unsets and adds
     * the element's location expression, and gives the element's variable name as context.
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
    private ModifyListener variableListener = new ModifyListener() {
        // Copies the text as typed, with no trim, so an empty field stores an empty variable name
        // rather than unsetting it.
        public void modifyText(final ModifyEvent e) {
            source.getElement().setVarName(variableText.getText());
        }
    };
    private ModifyListener nameListener = new ModifyListener() {
        public void modifyText(final ModifyEvent e) {
            // Trimming means whitespace-only input such as "  " counts as empty. The local name is
            // then unset, not stored as blank.
            final String newText = nameText.getText().trim();
            if (newText.length() > 0) {
                source.getElement().setLocalname(newText);
            }
            else {
                source.getElement().unsetLocalname();
            }
        }
    };
    private ModifyListener namespaceListener = new ModifyListener() {
        public void modifyText(final ModifyEvent e) {
            // Uses the same trim-then-unset rule as the local name. Clearing the field removes the
            // namespace from the element instead of saving an empty string.
            final String newText = namespaceText.getText().trim();
            if (newText.length() > 0) {
                source.getElement().setNamespace(newText);
            }
            else {
                source.getElement().unsetNamespace();
            }
        }
    };

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        Composite composite = this.getWidgetFactory().createFlatFormComposite(parent);

        // Widgets are all created before layout data is attached, because later FormAttachments
        // refer to earlier widgets such as xpathLabel and variableLabel.
        final Label xpathLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        xpathLabel.setText(TransformUiMessages.RenameSection_xpath_label);
        xpathLink = controlFactory.createHyperlink(composite, SWT.WRAP);

        final Label variableLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        variableLabel.setText(TransformUiMessages.RenameSection_in_variable_label);
        FormUtils.createRequiredLabel(controlFactory, composite, variableLabel);

        variableText = controlFactory.createText(composite, SWT.SINGLE);

        // The decoration sits on the variable text. It is handed to the VariableField that
        // setSource builds, so it exists before any source is set.
        decoration = new ControlDecoration(variableText, AssistedComposite.getDecorationLocationBits());
        decoration.setMarginWidth(AssistedComposite.marginWidth);

        final Label nameLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        nameLabel.setText(TransformUiMessages.RenameSection_local_name_label);
        nameText = controlFactory.createText(composite, SWT.SINGLE);

        final Label namespaceLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        namespaceLabel.setText(TransformUiMessages.RenameSection_namespace_label);
        namespaceText = controlFactory.createText(composite, SWT.SINGLE);

        // Rows stack top to bottom, with each row's top 4 pixels below the previous row's label.
        // Labels are pinned to the left edge. Inputs start 170 pixels from the left and end at
        // half the composite's width.
        FormData data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(0, 0);
        data.width = FormUtils.getStandardLabelWidth(xpathLabel);
        xpathLabel.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(0, 0);
        data.bottom = new FormAttachment(xpathLink, getHyperlinkHeight());
        xpathLink.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 0);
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
        data.width = FormUtils.getStandardLabelWidth(nameLabel);
        nameLabel.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(variableLabel, 4);
        nameText.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(nameLabel, 4);
        data.width = FormUtils.getStandardLabelWidth(namespaceLabel);
        namespaceLabel.setLayoutData(data);
        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(nameLabel, 4);
        namespaceText.setLayoutData(data);

        TransformPlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewRenamePage");
    }

    protected void clearControls() {
        xpathLink.setText(""); //$NON-NLS-1$
        xpathLink.setToolTipText(""); //$NON-NLS-1$
        variableText.setText(""); //$NON-NLS-1$
        nameText.setText(""); //$NON-NLS-1$
        namespaceText.setText(""); //$NON-NLS-1$
    }

    protected void initControls() {
        // The link shows the formatted expression, and its tooltip shows the raw expression text.
        xpathLink.setText(getXpathText(source.getElement().getLocation()));
        xpathLink.setToolTipText(getRawXpathText(source.getElement().getLocation()));
        // Each field is written only when the element has a value. Otherwise the field keeps its
        // current text, which is empty after clearControls.
        if (source.getElement().getVarName() != null) {
            variableText.setText(source.getElement().getVarName());
        }
        if (source.getElement().isSetLocalname()) {
            nameText.setText(source.getElement().getLocalname());
        }
        if (source.getElement().isSetNamespace()) {
            namespaceText.setText(source.getElement().getNamespace());
        }
    }

    protected void disableListeners() {
        // Mirrors enableListeners one for one, including the section itself registered for
        // SWT.Modify. While detached, setText calls on these widgets don't write back into the
        // element.
        xpathLink.removeHyperlinkListener(xpathLinkListener);
        variableText.removeModifyListener(variableListener);
        nameText.removeModifyListener(nameListener);
        namespaceText.removeModifyListener(namespaceListener);
        variableText.removeListener(SWT.Modify, this);
        nameText.removeListener(SWT.Modify, this);
        namespaceText.removeListener(SWT.Modify, this);
    }

    protected void enableListeners() {
        xpathLink.addHyperlinkListener(xpathLinkListener);
        variableText.addModifyListener(variableListener);
        nameText.addModifyListener(nameListener);
        namespaceText.addModifyListener(namespaceListener);
        variableText.addListener(SWT.Modify, this);
        nameText.addListener(SWT.Modify, this);
        namespaceText.addListener(SWT.Modify, this);
    }

    protected void setSource(SourceNode source) {
        // The cast fails with ClassCastException if given any other SourceNode type.
        this.source = (RenameSourceNode)source;
        // A new VariableField is built for each source, bound to the shared decoration and
        // variableText, so content assist proposes against the current node.
        assistedField = new VariableField(decoration, variableText, new TextContentAdapter(), this.source);
        AssistedComposite.installContentProposalAdapter(variableText, assistedField, new TextContentAdapter());
        AssistedComposite.handleModify(assistedField);
    }
}
