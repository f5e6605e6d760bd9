/*
 * Declaration item node for a correlation set. It shows the set's name as its item text, uses a
 * fixed image path, and opens an editing dialog only when the graph's UI context is a correlation
 * set dialog context.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSet;
import com.bea.alsb.process.bpel.core.graph.ICorrelationSetDlgUIContext;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.IGraphUIContext;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;

import org.eclipse.ui.PlatformUI;

public class CorrelationSetGraphNode extends DeclarationItemGraphNode {

  private static final String ITEM_IMAGE_SRC = "resources/images/graph/targetinternal_obj.gif";

  public CorrelationSetGraphNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject pmObj) {
    super(graphObject, nodeManager, pmObj);
  }

  protected void refreshItemText() {
    if (mProcess != null) {
      // Text is refreshed only for correlation set models; a null model or a model of any other
      // type leaves the current text unchanged.
      if (mProcess instanceof ICorrelationSet) {
        String correlationSetName = ((ICorrelationSet) mProcess).getName();
        mItemText.getDecoration().setText(correlationSetName, false);
      }
    }
  }

  protected String getImageSrcStr() {
    return ITEM_IMAGE_SRC;
  }

  public void showEditor(boolean emptyText) {
    IGraphUIContext graphUIContext = getGraphModel().getUIContext();
    // Nothing happens for any other UI context, and emptyText is not used. The dialog is parented
    // to the active workbench window's shell and receives the model, the correlation set and the
    // model's project.
    if (graphUIContext instanceof ICorrelationSetDlgUIContext) {
      ((ICorrelationSetDlgUIContext) graphUIContext).launch(PlatformUI.getWorkbench()
          .getActiveWorkbenchWindow().getShell(), (IBPELProcessModelObject) getModel(),
          (ICorrelationSet) mProcess, getModel().getProcessModel().getProject());
    }

  }

}
