/*
 * Models an expression element whose language is a URI string property and whose text is held by a
 * custom expression-path property, not by plain text content. The enum accessors convert to and
 * from the URI form through ExpressionLanguage, so the language can be set and read either as a
 * URI or as the enum.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.design.xml.components.IXPathVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.bpel.core.source.props.IExpressionPath;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class ExpressionNode extends BPELDefaultProcessModelObject
{
  public ExpressionNode
     (IProcessModel processModel,
     ISourceNode localSourceNode)
  {
    super(processModel, localSourceNode);
  }

  public void setExpressionLanguageURI(String expressionLanguageURI)
  {
    setPropertyFromDesignModel( PropertyCode.PC_EXPRESSION_LANGUAGE_CODE,
         expressionLanguageURI);
  }

  public void setExpressionLanguage(ExpressionLanguage expressionLanguage)
  {
    // The enum is stored as its URI string, and getExpressionLanguage turns it back with
    // fromURIString.
    setExpressionLanguageURI(expressionLanguage.toURIString());
  }

  /**
   * Set an xpath expression
   */
  public void setExpressionString(IXPathVariable path)
  {
    IExpressionPath p = (IExpressionPath)getCustomProperty( PropertyCode.PC_EXPRESSION_PATH);
    // When the node has no expression-path property, the path is dropped without an error and
    // nothing is stored.
    if (p != null)
      p.setExpressionPath(path);
  }

  /** Return the xpath expression */
  public String getExpressionString()
  {
    IExpressionPath pathNode = (IExpressionPath)getCustomProperty( PropertyCode.PC_EXPRESSION_PATH);
    // Returns null, not an exception, when the path property is absent.
    return pathNode != null ? pathNode.getExpressionPath() : null;
  }

  public String getExpressionLanguageURI()
  {
    return getStringProperty( PropertyCode.PC_EXPRESSION_LANGUAGE_CODE);
  }

  public ExpressionLanguage getExpressionLanguage()
  {
    return ExpressionLanguage.fromURIString(getExpressionLanguageURI());
  }
}
