/*
 * Supplies the debugger's presentation for flow processes: a fixed process icon, the flow editor's
 * ID, and access to the graph model held by a FlowMultipageEditor.
 */
package com.bea.alsb.process.flow.ui.debug;

import com.bea.alsb.process.common.core.graph.IGraphModel;
import com.bea.alsb.process.common.ui.debug.DebugModelPresentation;
import com.bea.alsb.process.flow.ui.FlowUi;
import com.bea.alsb.process.flow.ui.editor.FlowMultipageEditor;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IEditorPart;

public final class FlowDebugModelPresentation extends DebugModelPresentation {
  /**
   * Matches the fully qualified class name of FlowMultipageEditor and is what getEditorId reports.
   */
  private static final String FLOW_EDITOR_ID = "com.bea.alsb.process.flow.ui.editor.FlowMultipageEditor";

  @Override
  public Image getImage() {
    return (FlowUi.getImage("resources/images/util/process_16x16.gif"));
  }

  @Override
  public String getEditorId() {
    return FLOW_EDITOR_ID;
  }

  @Override
  protected IGraphModel getGraphmodel(final IEditorPart editorPart) {
    // Any other editor type throws ClassCastException here, while the two annotation checks below
    // accept only FlowMultipageEditor instances.
    FlowMultipageEditor flowEditorPart = (FlowMultipageEditor) editorPart;
    return flowEditorPart.getGraphModel();
  }

  @Override
  public boolean canAddAnnotations(IEditorPart editorPart) {
    return (editorPart instanceof FlowMultipageEditor);
  }

  @Override
  public boolean canRemoveAnnotations(IEditorPart editorPart) {
    return (editorPart instanceof FlowMultipageEditor);
  }
}
