/*
 * Property-sheet section that shows a variable editor for the selected node. setSource keeps the
 * node's expression context when the node provides one. createControls builds a two-column grid
 * that holds a VariableComposite. initControls then hands that composite the context's variable
 * context. The clear and listener hooks are empty.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.source.IExpressionContextNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.variable.VariableComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class VariableSection extends MessageFlowPropertySection {

    /**
     * Set only by setSource, and only when the node is an IExpressionContextNode; initControls
     * reads it, so it must be set before initControls runs.
     */
    IExpressionContext context;
    VariableComposite variableComposite;

    public VariableSection() {
        super();
    }

    public void createControls(Composite parent,
                               TabbedPropertySheetPage aTabbedPropertySheetPage) {
        super.createControls(parent, aTabbedPropertySheetPage);

        Composite form = getWidgetFactory().createFlatFormComposite(parent);

        GridLayout layout = new GridLayout();
        layout.marginTop = 0;
        layout.marginBottom = 0;
        layout.numColumns = 2;
        form.setLayout(layout);

        // Create Variable Composite
        variableComposite = new VariableComposite(form, SWT.NONE);
        CorePlugin.setContextHelpID(form, "uiMsgFlowPropertiesViewVariablesPage");
    }


    protected void clearControls() {
    }

    protected void disableListeners() {
    }

    protected void enableListeners() {
    }

    protected void initControls() {
        variableComposite.setContext(context.getVariableContext());
    }

    protected void setSource(SourceNode node) {
        // A node without an expression context leaves context unchanged.
        if (node instanceof IExpressionContextNode)
            context = ((IExpressionContextNode) node).getContext();
    }

    /**
     * Returning 0 lets the tabbed page shrink this section to whatever height the variable
     * composite needs.
     */
    public int getMinimumHeight() {
        // No minimum height for this section
        return 0;
    }
}
