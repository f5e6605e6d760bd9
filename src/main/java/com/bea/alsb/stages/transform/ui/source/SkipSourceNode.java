/*
 * Wraps a Skip action element for the message-flow source tree. A constructor either retypes a
 * supplied action with XMLBeans changeType or creates an empty Skip, and then passes the element
 * to setActionId. setElement later swaps in a replacement element and calls the inherited copy().
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.SkipType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.config.SkipDocument.Skip;

import org.apache.xmlbeans.XmlObject;

public class SkipSourceNode extends StageActionSourceNode {
  private Skip element;

  @SuppressWarnings("unused")
  private SkipSourceNode() {
    super(null);
  }

  public SkipSourceNode(ISourceManager sourceManager) {
    this(sourceManager, null, null);
  }

  public SkipSourceNode(ISourceManager sourceManager, ISourceNode parent, BaseActionType actionType) {
    super(sourceManager, parent);
    // A null actionType means a brand-new action, so an empty Skip is built instead of retyping an
    // existing element.
    if (actionType != null) {
      element = (Skip) actionType.changeType(Skip.type);
    } else {
      element = Skip.Factory.newInstance();
    }
    setActionId(element);
  }

  @Override
  protected ActionSeqType getActions() {
    return null;
  }

  public POType getPOType() {
    return new SkipType();
  }

  public Skip getElement() {
    return element;
  }

  public void setElement(XmlObject element) {
    this.element = (Skip) element;
    copy();
  }
}
