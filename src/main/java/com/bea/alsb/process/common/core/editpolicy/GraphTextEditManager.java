/*
 * Runs in-place editing of a graph label with a multi-line, wrapping text editor. The editor's
 * font matches the label's font scaled to the current zoom, in normal style. That scaled font is
 * created when the editor opens and disposed when it closes, after which the edit part refreshes
 * its text and the graph layout.
 */
package com.bea.alsb.process.common.core.editpolicy;

import com.bea.alsb.process.common.core.editpart.GraphTextEditPart;
import com.bea.alsb.process.common.core.graph.IGraphText;
import com.bea.alsb.process.common.core.view.GraphTextView;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Direct edit manager for <code>GraphText</code>.
 * 
 */
public class GraphTextEditManager extends DirectEditManager {
    /**
     * Font owned by this manager; it holds a value only while the editor is shown and is disposed
     * in bringDown.
     */
    Font scaledFont;

    public GraphTextEditManager(GraphTextEditPart source,
                                Class<? extends TextCellEditor> editorType,
                                CellEditorLocator locator)
    {
        super(source, editorType, locator);
    }

    protected void bringDown() {
        // The field is cleared first and the font disposed only after super.bringDown, so the font
        // is released once the editor using it is gone.
        Font disposeFont = scaledFont;
        scaledFont = null;
        super.bringDown();
        if (disposeFont != null)
            disposeFont.dispose();
        GraphicalEditPart part = getEditPart();
        if (part != null)
            ((GraphTextEditPart)part).updateText();
    }

    protected void initCellEditor() {
        Text text = (Text) getCellEditor().getControl();
        GraphTextEditPart editPart = (GraphTextEditPart) getEditPart();
        GraphTextView label = (GraphTextView) editPart.getFigure();
        String feedback = label.getText();
        final IGraphText model = (IGraphText)editPart.getModel();
        if (model.isItalic()) {// italic text starts with an empty editor
            feedback = "";
        }
        getCellEditor().setValue(feedback);
        scaledFont = getEditPart().getFigure().getFont();
        FontData data = scaledFont.getFontData()[0];
        // The font height is scaled through the figure's coordinates, so a 10 point font at 200%
        // zoom gives a 20 point editor font.
        Dimension d = new Dimension(0, data.getHeight());
        label.translateToAbsolute(d);
        data.setHeight(d.height);
        // Style is forced to normal, so italic labels are edited in upright text.
        data.setStyle(SWT.NORMAL);
        scaledFont = new Font(null, data);
        text.setFont(scaledFont);
        // Selecting all lets the first keystroke replace the whole label.
        text.selectAll();
    }

    protected CellEditor createCellEditorOn(Composite composite) {
        return new MyTextCellEditor(composite, SWT.MULTI|SWT.WRAP);
    }

    static public class MyTextCellEditor extends TextCellEditor {
        public MyTextCellEditor(Composite parent, int style) {
            super(parent, style);
        }

        protected void keyReleaseOccured(KeyEvent keyEvent) {
            // Enter applies the value and closes the editor on key release, before the default
            // handling runs.
            if (keyEvent.character=='\r') {
                fireApplyEditorValue();
                deactivate();
            }
            super.keyReleaseOccured(keyEvent);
        }
    }
}
