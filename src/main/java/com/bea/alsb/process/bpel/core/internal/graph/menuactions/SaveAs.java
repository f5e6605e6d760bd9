/*
 * Saves the editor's graph by passing the editor and the GraphicalViewer it adapts to into
 * ImageUtils.save; the action is always enabled.
 */
package com.bea.alsb.process.bpel.core.internal.graph.menuactions;

import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.core.swt.ImageUtils;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.ui.IEditorPart;

/**
 * Saves the graph. 
 */
public class SaveAs extends BaseAction {
    IEditorPart editor;
    
    public SaveAs(IGraphModel model, IEditorPart editor) {
        super(model, "saveas", null);
        this.editor = editor;
        
    }

    public void refresh() {
        setEnabled(true);
    }

    public void perform() {
        GraphicalViewer p = editor.getAdapter(GraphicalViewer.class);
        
        ImageUtils.save(editor, p);
    }
}
