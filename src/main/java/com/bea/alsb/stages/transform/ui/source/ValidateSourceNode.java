/*
 * Wraps a Validate action element for the source tree and holds a synchronizer listener that
 * reports which WSDL or schema the action references. The listener is added to the shared
 * synchronizer service when the node is built from an existing action. It is re-added on every
 * setElement and removed in releaseResources.
 */
package com.bea.alsb.stages.transform.ui.source;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.SourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.transform.ui.types.ValidateType;
import com.bea.alsb.ui.common.Utils;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.BaseActionType;
import com.bea.wli.sb.stages.transform.config.ValidateDocument.Validate;

import org.apache.xmlbeans.XmlObject;

public class ValidateSourceNode extends StageActionSourceNode {

  private Validate element;

  /**
   * The ref name comes from the WSDL ref when a WSDL is set, otherwise from the schema ref,
   * otherwise null. It reads the element field on each call, so it follows every setElement.
   */
  private SourceNode.SynchronizerListener synchronizerListener = new SourceNode.SynchronizerListener() {
    protected String getRefName() {
      if (element.isSetWsdl()) {
        return Utils.convertToString(element.getWsdl().getRef());
      } else {
        return element.getSchema() != null ? Utils.convertToString(element.getSchema().getRef()) : null;
      }
    }
  };
    
  @SuppressWarnings("unused")
  private ValidateSourceNode() {
    super(null);
  }

  public ValidateSourceNode(ISourceManager sourceManager) {
    this(sourceManager, null, null);
  }

  public ValidateSourceNode(ISourceManager sourceManager, ISourceNode parent, BaseActionType actionType) {
    super(sourceManager, parent);
    if (actionType != null) {
      element = (Validate) actionType.changeType(Validate.type);
      AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);

    } else {
      element = Validate.Factory.newInstance();
    };
    setActionId(element);
  }

  @Override
  protected void releaseResources(){
    super.releaseResources();
    AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
  }

  @Override
  protected ActionSeqType getActions() {
     return null;
  }

  public POType getPOType() {
    return new ValidateType();
  }

  public Validate getElement() {
    return element;
  }

  public void setElement(XmlObject element) {
    this.element = (Validate) element;
    // Removing before adding covers both cases: a node whose constructor registered the listener,
    // and one built without an action that never registered it.
    AlsbCore.getSynchronizerService().removeSynchronizerListener(synchronizerListener);
    AlsbCore.getSynchronizerService().addSynchronizerListener(synchronizerListener);
    copy();
  }
}
