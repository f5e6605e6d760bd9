package com.bea.alsb.ui.common.expression;

import com.bea.alsb.ui.common.dialog.EditComponent;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * The edit component of a dialog that edits an expression as text in a snippet editor. The
 * expression is read with getExpression when the area is made and handed to applyExpression on
 * OK; an empty text is applied as null.
 */
public abstract class ExpressionComponent<E extends ExpressionSnippetEditor> implements EditComponent {

    private E editor;

    public String getLabel() {
        return ExpressionMessages.ExpressionComponent_expression_label;
    }

    public String getDescription() {
        return ExpressionMessages.ExpressionComponent_expression_editor_label;
    }

    public Composite createComponentArea(Composite parent) {
        Composite area = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        area.setLayout(layout);
        area.setLayoutData(new GridData(GridData.FILL_BOTH));
        editor = createEditor(area);
        if (editor.getSourceViewer() != null) {
            GridData data = new GridData(GridData.FILL_BOTH);
            data.heightHint = 300;
            data.widthHint = 450;
            editor.getSourceViewer().getControl().setLayoutData(data);
        }
        String expression = getExpression();
        editor.setText(expression == null ? "" : expression);
        return area;
    }

    public boolean isEmpty() {
        return editor == null || editor.getText().trim().length() == 0;
    }

    public void applyChanges() {
        applyExpression(isEmpty() ? null : editor.getText());
    }

    public E getEditor() {
        return editor;
    }

    /** The expression to edit, or null. */
    protected abstract String getExpression();

    /** The edited expression, or null when cleared. */
    protected abstract void applyExpression(String expression);

    protected abstract E createEditor(Composite parent);
}
