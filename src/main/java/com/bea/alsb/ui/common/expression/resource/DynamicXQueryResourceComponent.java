/*
 * Abstract dialog edit component that hosts a DynamicXQueryResourceComposite and moves one
 * DynamicXqueryTransformType between the caller and that composite. Subclasses supply three hooks:
 * the snippet editor used for every expression field, the starting expression, and where the
 * edited expression is written back. The constructor reads the expression once.
 * createComponentArea builds the composite from it. isEmpty and applyChanges only do real work
 * once that build has succeeded.
 */
package com.bea.alsb.ui.common.expression.resource;

import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public abstract class DynamicXQueryResourceComponent implements EditComponent {
    private IContainer container;
    private DynamicXQueryResourceComposite expressionEditor;
    private TitleAreaDialog dialog;
    private DynamicXqueryTransformType expression;

    /**
     * getExpression is an overridable method called during construction, so a subclass override
     * runs before that subclass's own field initializers.
     */
    public DynamicXQueryResourceComponent(TitleAreaDialog aDialog, IContainer container) {
        this.dialog = aDialog;
        this.container = container;
        this.expression = getExpression();
    }

    /**
     * Without an editor, as when it could not be built, the component is empty. Only the resource
     * expression is tested; parameter bindings alone still count as empty.
     */
    public boolean isEmpty() {
        if (this.expressionEditor == null) {
            return true;
        }
        DynamicXqueryTransformType dynamicXqueryTransformType =
                this.expressionEditor.getExpression();
        if (dynamicXqueryTransformType == null ||
                dynamicXqueryTransformType.getResourceExpr() == null) {
            return true;
        }
        return false;
    }

    /**
     * The composite's getExpression copies the current editor texts into its model before
     * returning it, so applyExpression receives the edited values; nothing happens if the area was
     * never built.
     */
    public void applyChanges() {
        if (this.expressionEditor != null) {
            applyExpression(this.expressionEditor.getExpression());
        }
    }

    /**
     * The anonymous subclass routes the composite's createEditor hook to this component's abstract
     * createEditor. If construction throws, the stack trace is printed and the previously stored
     * editor is returned, which is null on the first call.
     */
    public Composite createComponentArea(Composite parent) {
        try {
            this.expressionEditor = new DynamicXQueryResourceComposite(
                    this.dialog, parent, SWT.NONE, container, this.expression) {

                public ExpressionSnippetEditor createEditor(Composite parent) {
                    return DynamicXQueryResourceComponent.this.createEditor(parent);
                }
            };
            // Fill both directions with a requested size of 450 by 300 pixels.
            GridData data = new GridData(GridData.FILL_BOTH);
            data.heightHint = 300;
            data.widthHint = 450;
            this.expressionEditor.setLayoutData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.expressionEditor;
    }

    public String getDescription() {
        return ExpressionResourceMessages.DynamicXQueryResourceComponent_xquery_editor_label;
    }

    public String getLabel() {
        return XQueryText.DYNAMIC_XQUERY.toString();
    }

    /**
     * Factory for each expression editor in the composite, including the resource expression and
     * every variable binding.
     */
    protected abstract ExpressionSnippetEditor createEditor(Composite parent);

    /**
     * Returns the starting expression; a null result is accepted because the composite substitutes
     * a new empty instance.
     */
    protected abstract DynamicXqueryTransformType getExpression();

    /**
     * Receives the composite's model with the editor texts already copied in.
     */
    protected abstract void applyExpression(DynamicXqueryTransformType expression);
}
