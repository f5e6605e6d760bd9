/*
 * Adapts an XSLT resource editor to the EditComponent contract. The constructor reads the starting
 * XsltTransformType from a subclass hook, and createComponentArea builds an XsltResourceComposite
 * sized 450 by 300 whose createEditor hook is routed back to this component. isEmpty and
 * applyChanges read the edited expression back from that composite. Neither method checks for a
 * missing editor, so createComponentArea must run before either is called.
 */
package com.bea.alsb.ui.common.expression.resource;

import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.wli.sb.stages.config.XsltTransformType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public abstract class XsltResourceComponent implements EditComponent {
    
    private XsltTransformType expression;
    private XsltResourceComposite expressionEditor;
    private IContainer container;
    
    public XsltResourceComponent(IContainer container) {
        this.container = container;
        expression = getExpression();
    }

    public boolean isEmpty() {
        XsltTransformType xsltTransform = expressionEditor.getExpression();
        // Empty means the editor's expression is null or has no resource.
        return !(xsltTransform != null && xsltTransform.getResource() != null);
    }

    public void applyChanges() {
        applyExpression(expressionEditor.getExpression());
    }

    public Composite createComponentArea(Composite parent) {
        // Exceptions from building the composite propagate to the caller.
        expressionEditor = new XsltResourceComposite(parent, SWT.NONE, container, expression) {
            public ExpressionSnippetEditor createEditor(Composite parent) {
                return XsltResourceComponent.this.createEditor(parent);
            }
        };

        GridData data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 300;
        data.widthHint = 450;
        expressionEditor.setLayoutData(data);
        return expressionEditor;
    }

    public String getDescription() {
        return ExpressionResourceMessages.XsltResourceComponent_xslt_editor_desc;
    }

    public String getLabel() {
        return XQueryText.XSLT_RESOURCES.toString();
    }

    protected abstract XsltTransformType getExpression();

    protected abstract ExpressionSnippetEditor createEditor(Composite parent);

    protected abstract void applyExpression(XsltTransformType expression);
}
