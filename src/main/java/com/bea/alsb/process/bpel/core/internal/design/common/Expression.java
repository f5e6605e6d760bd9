package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

/**
 * Base for Deadline and Duration: a language URI property plus the expression held in the node's
 * text content.
 */
public class Expression extends BPELDefaultProcessModelObject
{
  public Expression(IProcessModel processModel, ISourceNode localSourceNode)
  {
    super(processModel, localSourceNode);
  }

  /*---------------------------------------------
  * Convenience methods to set the Expression
  * information up.
  *
  * methods the declared as follows:
  *   get/set ExpressionLanguageURI -- gets and sets the language string
  *   get/set ExpressionString -- gets and sets the expression (text content)
  * methods declared as follows:
  *   get/set ExpressionLanguage -- uses an java enum to get and set
  *                            the expression language
  */
  /**
     * sets the expressionLanguageURI on the source node
     * @param expressionLanguageURI
     */
  public void setExpressionLanguageURI(String expressionLanguageURI)
  {
    setPropertyFromDesignModel( PropertyCode.PC_EXPRESSION_LANGUAGE_CODE,
          expressionLanguageURI);
  }

  /**
     * returns a string representing the URI of the expression language that is
     * used by the possession.
     */
  public String getExpressionLanguageURI()
  {
    return getStringProperty( PropertyCode.PC_EXPRESSION_LANGUAGE_CODE);
  }

  /** Returns expression */
  public String getExpressionString()
  {
    // Reads the text content directly, so the result reflects the source node at the time of the
    // call.
    return SourceNodeUtils.getTextContent (localSourceNode);
  }

  /**
     * Sets expression
     * @param  expressionString
     */
  public void setExpressionString(String expressionString)
  {
    SourceNodeUtils.setTextContent((ProcessModel)getProcessModel(),
      localSourceNode, expressionString);
  }

  /**
     * Returns the expression language used b y the parent object
     * @return the expression language used by the parent object
     */
  public ExpressionLanguage getExpressionLanguage()
  {
    // Derived from the stored URI string on every call; nothing is cached.
    return ExpressionLanguage.fromURIString(getExpressionLanguageURI());
  }

  /** sets the expression Language URI
     * @param el the expression language to be set.
     */
  public void setExpressionLanguage(ExpressionLanguage el)
  {
    // el must not be null, and its URI string is what gets stored.
    setExpressionLanguageURI(el.toURIString());
  }
}
