/*
 * Shows the namespace context of an expression-capable node in a NamespaceComposite on the tabbed
 * property page. setSource keeps the node's IExpressionContext, and initControls hands that
 * context's namespace context to the composite. The listener and clear hooks are empty, so this
 * section writes nothing back to the node itself.
 */
package com.bea.alsb.process.messageflow.core.properties;

import com.bea.alsb.process.messageflow.core.CorePlugin;
import com.bea.alsb.process.messageflow.core.source.IExpressionContextNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.ui.common.expression.IExpressionContext;
import com.bea.alsb.ui.common.namespace.NamespaceComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class NamespaceSection extends MessageFlowPropertySection
{
    NamespaceComposite namespaceComposite;
    /**
     * Set only when setSource gets an IExpressionContextNode. Any other node leaves the previous
     * value in place, so initControls relies on an earlier expression node having set it.
     */
    IExpressionContext context;

    public void createControls(Composite parent, TabbedPropertySheetPage atabbedPropertySheetPage)
    {
        super.createControls(parent, atabbedPropertySheetPage);

        Composite composite = getWidgetFactory().createFlatFormComposite(parent);
        GridLayout layout = new GridLayout();
        layout.marginTop = 0;
        layout.marginBottom = 0;
        // Two columns with zero top and bottom margins, so the namespace composite sits flush in
        // the page.
        layout.numColumns = 2;
        composite.setLayout(layout);

        namespaceComposite = new NamespaceComposite(composite, SWT.NONE);

        // Ties the composite to its context help page ID.
        CorePlugin.setContextHelpID(composite, "uiMsgFlowPropertiesViewNamespacePage");
    }

    @Override
    protected void clearControls()
    {
    }

    @Override
    protected void disableListeners()
    {
    }

    @Override
    protected void enableListeners()
    {
    }

    @Override
    protected void initControls()
    {
        namespaceComposite.setContext(context.getNamespaceContext());
    }

    @Override
    protected void setSource(SourceNode node)
    {
        if (node instanceof IExpressionContextNode)
            context = ((IExpressionContextNode) node).getContext();
    }

    @Override
    public int getMinimumHeight()
    {
        // Reports a minimum height of zero to the tabbed page.
        return 0;
    }
}
