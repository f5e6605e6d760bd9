/*
 * Menu action that hands the editor and its GraphicalViewer adapter to ImageUtils.save when
 * performed, and keeps itself enabled on every refresh.
 */
package com.bea.alsb.process.messageflow.ui.menu;

import com.bea.alsb.process.common.core.internal.graph.GraphModel;
import com.bea.alsb.process.common.core.swt.ImageUtils;
import com.bea.alsb.process.messageflow.core.internal.graph.menuactions.BaseAction;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.ui.IEditorPart;

public class SaveAs extends BaseAction {
    /**
     * The viewer is looked up from this editor on each perform call, not at construction.
     */
    IEditorPart editor;
    public SaveAs(GraphModel model, IEditorPart editor) {
        super(model, "saveas", null);
        this.editor = editor;
    }

    /**
     * Enablement depends on neither the model nor the editor state.
     */
    public void refresh() {
      setEnabled(true);
    }
    /**
     * Always enabled; it passes the editor's graphical viewer to ImageUtils.save.
     */
    public void perform() {
      ImageUtils.save(editor, editor.getAdapter(GraphicalViewer.class));
    }
}
