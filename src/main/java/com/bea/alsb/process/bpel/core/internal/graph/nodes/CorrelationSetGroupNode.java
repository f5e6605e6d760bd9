/*
 * Collapsible declaration group that lists the correlation sets of an ICorrelationSets model. Its
 * children come directly from that model. Its decorations are limited to the main image, the
 * collapse control and the title. The node removes itself once its model has no CorrelationSet
 * children left.
 */
package com.bea.alsb.process.bpel.core.internal.graph.nodes;

import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSets;
import com.bea.alsb.process.bpel.core.internal.design.correlations.CorrelationSet;
import com.bea.alsb.process.bpel.core.internal.graph.text.SimpleGraphText;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.graph.INodeManager;
import com.bea.alsb.process.common.core.internal.graph.core.AbstractGraphObject;
import com.bea.alsb.process.common.core.internal.graph.decorator.DecorationComposite;

import java.util.ArrayList;
import java.util.List;

public class CorrelationSetGroupNode extends DeclarationGroupGraphNode {

  /**
   * Created in initDecorations with a fixed label, but not included in the list that
   * getDecorations returns.
   */
  SimpleGraphText simpleText;

  public CorrelationSetGroupNode(AbstractGraphObject graphObject, INodeManager nodeManager,
      IProcessModelObject pmObj) {
    super(graphObject, nodeManager, pmObj);
  }

  protected void initDecorations(ImageGroup imageGroup) {
    super.initDecorations(imageGroup);
    simpleText = new SimpleGraphText(this);
    simpleText.setText("CorrelationSets", false);
  }

  /**
   * Returns a new list each time that omits simpleText and any inherited text decoration other
   * than the title.
   */
  protected List<DecorationComposite> getDecorations() {
    List<DecorationComposite> decorations = new ArrayList<DecorationComposite>();
    decorations.add(mainImage);
    decorations.add(collapse);
    decorations.add(titleText);
    return decorations;
  }

  /**
   * A model that is not an ICorrelationSets gives an empty list.
   */
  protected List<? extends IProcessModelObject> getProcessModelChildren() {
    ArrayList<IProcessModelObject> children = new ArrayList<IProcessModelObject>();
    if (mProcess instanceof ICorrelationSets) {
      ICorrelationSets correlationSetsParent = (ICorrelationSets) mProcess;
      children.addAll(correlationSetsParent.getCorrelationSets());
    }
    return children;
  }

  public void childRemoved(IProcessModelObject parent, IProcessModelObject child) {
    super.childRemoved(parent, child);
    // Counts only CorrelationSet children of the parent, after the superclass has handled the
    // removal; when the count reaches zero, the whole group node is removed.
    if (parent.getChildCount(CorrelationSet.class) == 0) {
      removeNode();
    }

  }
}
