/*
 * Models a dynamic XQuery transform. Parameters are kept as IParam children and the resource
 * expression as the text of a single ResourceExpression child. Parameters are added one at a time
 * and read back together as a collection. The resource expression child is created on the first
 * set and reused afterwards.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IDynamicXQueryTransformType;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;

/**
 * @see IDynamicXQueryTransformType
 */
public class DynamicXQueryTransformType extends BPELDefaultProcessModelObject implements IDynamicXQueryTransformType {

  public DynamicXQueryTransformType(IProcessModel processModel, ISourceNode localSourceNode) {
    super(processModel, localSourceNode);
  }

  /**
   * @see IDynamicXQueryTransformType#getParams()
   */
  public Collection<IParam> getParams() {
    // Parameters are not stored separately; the collection is gathered from the current children
    // on each call.
    return getChildren(IParam.class);
  }

  /**
   * @see IDynamicXQueryTransformType#addParam(IParam)
   */
  public void addParam(IParam param) {
    addProcessModelObject(param);
  }

  /**
   * @see IDynamicXQueryTransformType#getResourceExpression()
   */
  public String getResourceExpression() {
    // Returns null until setResourceExpression has created the child.
    ResourceExpression expr = getFirstChild(ResourceExpression.class);

    if (expr != null) return expr.getExpression();
    return null;
  }

  /**
   * @see IDynamicXQueryTransformType#setResourceExpression(String)
   */
  public void setResourceExpression(String resourceExpr) {
    ResourceExpression expr = getFirstChild(ResourceExpression.class);

    // The child is created on first use even when the given value is null.
    if (expr == null) {
      expr = new ResourceExpression(getProcessModel(), null);
      addProcessModelObject(expr);
    }

    expr.setExpression(resourceExpr);
  }

  /**
   * ProcessModelObject subclass for the ResourceExpression element.
   */
  public static class ResourceExpression extends BPELDefaultProcessModelObject {
    public ResourceExpression(IProcessModel processModel, ISourceNode localSourceNode) {
      super(processModel, localSourceNode);
    }

    /**
     * @return resource expression
     */
    public String getExpression() {
      // The expression is the element's text content rather than an attribute.
      return SourceNodeUtils.getTextContent(localSourceNode);
    }

    /**
     * @param value
     */
    public void setExpression(String value) {
      // The text helper takes the concrete ProcessModel, so the model is cast; this requires the
      // model to be a ProcessModel.
      SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(), localSourceNode, value);
    }
  }
}
