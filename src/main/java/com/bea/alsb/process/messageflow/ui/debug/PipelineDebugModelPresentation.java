/*
 * Supplies the debug presentation for proxy service pipelines: its icon, the editor id to open,
 * and the graph model of a message flow editor. That editor is found either directly or through
 * the given editor's adapter.
 */
package com.bea.alsb.process.messageflow.ui.debug;

import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.ui.debug.DebugModelPresentation;
import com.bea.alsb.process.messageflow.ui.UiPlugin;
import com.bea.alsb.process.messageflow.ui.editor.MessageFlowEditor;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;

public final class PipelineDebugModelPresentation extends DebugModelPresentation {
	
	private final static String EDITOR_ID = "com.bea.alsb.ui.editors.proxy";

	public Image getImage() {
		return UiPlugin.getImage("icons/icon_proxy_service.gif");
	}   

	public String getEditorId() {
		return EDITOR_ID;
	}

	protected IGraphModel getGraphmodel(IEditorPart editor) {
		return getMessageFlowEditor(editor).getModel();
	}

	/**
	 * Annotations are allowed only when the editor is, or adapts to, a message flow editor.
	 */
	public boolean canAddAnnotations(IEditorPart editor) {
		if (getMessageFlowEditor(editor) != null) {
			return true;
		}
		return false;
	}

	public boolean canRemoveAnnotations(IEditorPart editor) {
		if (getMessageFlowEditor(editor) != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the editor itself when it is a message flow editor, otherwise whatever its adapter
	 * gives for that class, which may be null.
	 */
	private MessageFlowEditor getMessageFlowEditor(IEditorPart editor) {	
    	if (editor instanceof MessageFlowEditor) {
            return (MessageFlowEditor) editor;
        } else {
            return editor.getAdapter(MessageFlowEditor.class);
        }
	}
}
