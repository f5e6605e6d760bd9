/*
 * Wraps a TransportHeaders action element in the source tree. The element comes from retyping a
 * supplied action with XMLBeans changeType, or is created empty, and is then passed to
 * setActionId. setElement casts a replacement XmlObject, fills in a default header set and then
 * calls the inherited copy().
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.TransportHeaderType;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.HeaderSetType;
import com.bea.wli.sb.stages.transform.config.TransportHeadersDocument.TransportHeaders;

import org.apache.xmlbeans.XmlObject;

public class TransportHeadersSourceNode extends StageActionSourceNode {

  private TransportHeaders element;

    
  @SuppressWarnings("unused")
  private TransportHeadersSourceNode() {
    super(null);
  }

  public TransportHeadersSourceNode(ISourceManager sourceManager) {
    this(sourceManager, null, null);
  }

  public TransportHeadersSourceNode(ISourceManager sourceManager, ISourceNode parent, BaseActionType actionType) {
    super(sourceManager, parent);
    // Without an incoming action a new empty element is created, and this path sets no header set.
    if (actionType != null) {
      element = (TransportHeaders) actionType.changeType(TransportHeaders.type);
    } else {
      element = TransportHeaders.Factory.newInstance();
    };
    setActionId(element);
  }

  @Override
  protected ActionSeqType getActions() {
    return null;
  }

  public POType getPOType() {
    return new TransportHeaderType();
  }

  public TransportHeaders getElement() {
    return element;
  }

  public void setElement(XmlObject element) {
    this.element = (TransportHeaders) element;
    // A replacement with no header set gets OUTBOUND_REQUEST before copy() runs, so copy sees a
    // value there; a header set already present is kept as is.
    if (this.element.getHeaderSet() == null) {
      this.element.setHeaderSet(HeaderSetType.OUTBOUND_REQUEST);
    }
    copy();
  }
}
