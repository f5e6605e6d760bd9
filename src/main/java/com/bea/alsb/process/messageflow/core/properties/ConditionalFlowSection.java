/*
 * Property-sheet section for the branch table of a conditional flow: a hyperlink showing its XPath
 * expression and a required text field for its variable name. The XPath is edited through an
 * XPathHyperlinkListener whose hooks read, add, set and unset the branch table's xpath on the
 * ConditionalFlowSourceNode given to setSource. The text field writes the variable on every
 * change. initControls fills both controls from the model, and clearControls empties them.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.source.ConditionalFlowSourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.ui.common.FormUtils;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.wli.sb.stages.config.XpathExprType;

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

public class ConditionalFlowSection extends MessageFlowPropertySection {

    /**
     * Set by setSource; every hook and initControls read it, so it must be set before either runs.
     */
    private ConditionalFlowSourceNode source;
    Hyperlink link;
    private Text text;

    /**
     * Each hook reaches the branch table through source at call time, so it follows whatever
     * source was set last; getHyperlink returns the link built in createControls.
     */
    private XPathHyperlinkListener linkListener = new XPathHyperlinkListener() {

        @Override
        protected void addNewExpression() {
            source.getElement().getBranchTable().addNewXpath();
        }

        @Override
        protected XpathExprType getExpression() {
            return source.getElement().getBranchTable().getXpath();
        }

        @Override
        protected IExpressionContext getContext() {
            return source.getContext();
        }

        @Override
        protected Hyperlink getHyperlink() {
            return link;
        }

        @Override
        protected String getVariableName() {
            return source.getElement().getBranchTable().getVariable();
        }

        @Override
        protected void setExpression(XpathExprType x) {
            source.getElement().getBranchTable().setXpath(x);
        }

        @Override
        protected void unsetExpression() {
            source.getElement().getBranchTable().unsetXpath();
        }
    };

    private ModifyListener textListener = new ModifyListener() {

        public void modifyText(ModifyEvent event) {
            // Every change is written at once, an empty field included.
            source.getElement().getBranchTable().setVariable(text.getText());
        }

    };

    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createFlatFormComposite(parent);

        Label xpathLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        xpathLabel.setText(NodesPropertiesMessages.ConditionalNodeProperties_xpathLabel);

        link = controlFactory.createHyperlink(composite, SWT.NONE);

        Label variableLabel = controlFactory.createLabel(composite, SWT.LEFT | SWT.WRAP);
        variableLabel.setText(NodesPropertiesMessages.ConditionalNodeProperties_variableLabel);
        FormUtils.createRequiredLabel(controlFactory, composite, variableLabel);

        text = controlFactory.createText(composite, SWT.SINGLE);

        FormData data;

        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(0, 0);
        data.width = FormUtils.getStandardLabelWidth(xpathLabel);
        xpathLabel.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        data.top = new FormAttachment(0, 0);
        // The link's height comes from getHyperlinkHeight rather than from its content.
        data.bottom = new FormAttachment(link, getHyperlinkHeight());
        link.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, 0);
        data.top = new FormAttachment(xpathLabel, 4);
        data.width = FormUtils.getStandardLabelWidth(variableLabel);
        variableLabel.setLayoutData(data);

        data = new FormData();
        data.left = new FormAttachment(0, 170);
        data.right = new FormAttachment(50, 0);
        // The variable row is attached 4 pixels below the XPath label, level with its own label.
        data.top = new FormAttachment(xpathLabel, 4);
        text.setLayoutData(data);

        CorePlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewElseIfPage"); //$NON-NLS-1$
    }

    @Override
    protected void clearControls() {
        // Clears the tooltip as well, since initControls sets it separately from the visible text.
        link.setText(""); //$NON-NLS-1$
        link.setToolTipText(""); //$NON-NLS-1$
        text.setText(""); //$NON-NLS-1$
    }

    @Override
    protected void disableListeners() {
        link.removeHyperlinkListener(linkListener);
        text.removeModifyListener(textListener);
        // Also removes this section as a generic Modify listener, matching enableListeners.
        text.removeListener(SWT.Modify, this);
    }

    @Override
    protected void enableListeners() {
        link.addHyperlinkListener(linkListener);
        text.addModifyListener(textListener);
        text.addListener(SWT.Modify, this);
    }

    @Override
    protected void initControls() {
        // The visible text comes from getXpathText and the tooltip from getRawXpathText, both
        // built from the same branch table expression.
        link.setText(getXpathText(source.getElement().getBranchTable().getXpath()));
        link.setToolTipText(getRawXpathText(source.getElement().getBranchTable().getXpath()));

        // A null variable leaves the field's current text.
        if (source.getElement().getBranchTable().getVariable() != null) {
            text.setText(source.getElement().getBranchTable().getVariable());
        }
    }

    @Override
    protected void setSource(SourceNode source) {
        // Casts without checking, so any other kind of source node throws ClassCastException.
        this.source = (ConditionalFlowSourceNode) source;
    }
}
