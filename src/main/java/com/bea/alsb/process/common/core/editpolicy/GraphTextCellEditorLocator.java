package com.bea.alsb.process.common.core.editpolicy;

import com.bea.alsb.process.common.core.view.GraphTextView;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Control;

/**
 * Places the direct-edit text over the label it edits, at the label's size on the canvas.
 */
public class GraphTextCellEditorLocator implements CellEditorLocator {
    private GraphTextView view;

    public GraphTextCellEditorLocator(GraphTextView view) {
        this.view = view;
    }

    public void relocate(CellEditor celleditor) {
        Control text = celleditor.getControl();
        Rectangle rect = view.getBounds().getCopy();
        view.translateToAbsolute(rect);
        text.setBounds(rect.x, rect.y, rect.width, rect.height);
    }
}
