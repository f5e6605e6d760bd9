/*
 * Adapts an XQuery resource editor to the EditComponent contract. The constructor reads the
 * starting XqueryTransformType from a subclass hook, and createComponentArea builds an
 * XQueryResourceComposite around it. isEmpty and applyChanges then read the edited expression back
 * from that composite. Concrete subclasses supply three hooks: where the starting expression comes
 * from, which snippet editor edits each variable binding, and where the finished expression goes.
 * Until createComponentArea has built the composite, the component reports empty and applies
 * nothing.
 */
package com.bea.alsb.ui.common.expression.resource;

import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.wli.sb.stages.config.XqueryTransformType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public abstract class XQueryResourceComponent implements EditComponent {
    
    private XqueryTransformType expression;
    private XQueryResourceComposite expressionEditor;
    private IContainer container;

    public XQueryResourceComponent(IContainer container) {
        this.container = container;

        // The starting expression is captured once here and later handed unchanged to the
        // composite built in createComponentArea.
        expression = getExpression();
    }

    /**
     * Without an editor, as before createComponentArea or when it could not be built, the
     * component is empty. The editor's getExpression also copies the binding texts into the
     * parameters. The component counts as empty when it has no expression or no resource
     * reference.
     */
    public boolean isEmpty() {
        if (expressionEditor == null) {
            return true;
        }
        XqueryTransformType xQueryTransform = expressionEditor.getExpression();
        return !(xQueryTransform != null && xQueryTransform.getResource() != null);
    }

    public void applyChanges() {
        // Without an editor nothing is applied. Otherwise the subclass hook receives the edited
        // expression, which can be null when no resource was ever given or chosen.
        if (expressionEditor != null) {
            applyExpression(expressionEditor.getExpression());
        }
    }

    public Composite createComponentArea(Composite parent) {
        try {
            // The anonymous subclass routes the composite's createEditor hook back to this
            // component's abstract createEditor, so the concrete component decides which snippet
            // editor each binding row uses.
            expressionEditor = new XQueryResourceComposite(parent, SWT.NONE, container, expression) {
                public ExpressionSnippetEditor createEditor(Composite parent) {
                    return XQueryResourceComponent.this.createEditor(parent);
                }
            };
            GridData data = new GridData(GridData.FILL_BOTH);
            // The size hints ask for about 450 by 300 pixels, while FILL_BOTH still lets the area
            // grow with its parent.
            data.heightHint = 300;
            data.widthHint = 450;
            expressionEditor.setLayoutData(data);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return expressionEditor;
    }

    public String getDescription() {
        return ExpressionResourceMessages.XQueryResourceComponent_xquery_editor_label;
    }

    public String getLabel() {
        return XQueryText.XQUERY_RESOURCES.toString();
    }

    protected abstract XqueryTransformType getExpression();

    protected abstract ExpressionSnippetEditor createEditor(Composite parent);

    protected abstract void applyExpression(XqueryTransformType expression);

}
