package com.bea.alsb.ui.common.expression;

import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * A composite holding one expression snippet editor, made by createEditor when the composite is
 * made.
 */
public abstract class ExpressionEditorComposite<E extends ExpressionSnippetEditor> extends Composite {

    private E editor;

    public ExpressionEditorComposite(Composite parent, int style) {
        super(parent, style);
        GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        setLayout(layout);
        editor = createEditor(this);
        if (editor != null && editor.getSourceViewer() != null) {
            editor.getSourceViewer().getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
        }
    }

    /** Makes the editor, with its controls created in parent. */
    public abstract E createEditor(Composite parent);

    public E getEditor() {
        return editor;
    }
}
