/*
 * Wraps a stage's XML configuration with an int id, the pipeline name and the pipeline type. Every
 * stage XML given to the constructor or to setStageXml goes through the stage manager's
 * parseConfig, and getActions and setActions work directly on the parsed result.
 */
package com.bea.alsb.console.stages;

import com.bea.wli.sb.BrokerManagerFactory;
import com.bea.wli.sb.pipeline.config.BaseStageType;
import com.bea.wli.sb.pipeline.config.PipelineTypeType;
import com.bea.wli.sb.stages.config.ActionSeqType;

public class PipelineStage {
  protected BaseStageType _stage;
  private int _id;
  private String _pipelineName;
  private PipelineTypeType.Enum _pipelineType;

  public PipelineStage(int id, BaseStageType stage, String pName, PipelineTypeType.Enum pType) {
    _id = id;
    _pipelineName = pName;
    _pipelineType = pType;
    setStageXml(stage);
  }

  /**
   * Builds a new instance with the same id, name and type; its stage XML passes through
   * setStageXml and parseConfig again rather than being assigned directly.
   */
  public PipelineStage duplicate() {
    return new PipelineStage(_id, _stage, _pipelineName, _pipelineType);
  }

  public BaseStageType getStageXml() {
    return _stage;
  }

  public void setStageXml(BaseStageType stage) {
    // A null stage is replaced by an empty BaseStageType, so parseConfig always receives an
    // object.
    if (stage == null)
      stage = BaseStageType.Factory.newInstance();

    _stage = (BaseStageType)BrokerManagerFactory.getStageManager().parseConfig(stage, BaseStageType.type, null);
  }

  public final int getId() {
    return _id;
  }

  public final void setId(int id) {
    _id = id;
  }

  public final String getPipelineName() {
    return _pipelineName;
  }

  public final void setPipelineName(String pName) {
    _pipelineName = pName;
  }

  public void setPipelineType(PipelineTypeType.Enum type) {
    _pipelineType = type;
  }

  public PipelineTypeType.Enum getPipelineType() {
    return _pipelineType;
  }

  public ActionSeqType getActions() {
    return _stage.getActions();
  }

  public void setActions(ActionSeqType seq) {
    _stage.setActions(seq);
  }
}
