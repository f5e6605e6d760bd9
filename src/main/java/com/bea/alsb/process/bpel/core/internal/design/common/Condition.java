package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.ISourceNode;

/**
 * Expression node owned by an IConditional parent. Language and text changes are handed to that
 * parent instead of being fired from this node.
 */
public class Condition extends BPELDefaultProcessModelObject
{
  private IConditional conditional;

  public Condition(IProcessModel processModel, ISourceNode localSourceNode)
  {
    super(processModel, localSourceNode);
  }

  /**
   * This must be set before a language or text change happens while the node has a parent, because
   * those changes call into it.
   */
  public void setConditional(IConditional conditional)
  {
    this.conditional = conditional;
  }

  protected void firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType property)
  {
    // These two property types reach the conditional only while a parent exists. With no parent,
    // and for every other type, the normal event fires here.
    if (property == ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE && parent != null)
    {
      conditional.expressionLanguageChanged();
    }
    else if (property == ProcessObjectPropertyChangeEvent.PropType.TEXT_CONTENT && parent != null)
    {
      conditional.expressionChanged();
    }
    else
    {
      super.firePropertyChangeEvent(property);
    }
  }

  /*---------------------------------------------
    * Convenience methods to set the Condition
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
    // The expression is kept as the text content of the source node, not as a property.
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
    return ExpressionLanguage.fromURIString(getExpressionLanguageURI());
  }

  /** sets the expression Language URI
     * @param el the expression language to be set.
     */
  public void setExpressionLanguage(ExpressionLanguage el)
  {
    // The language is persisted as its URI string and read back through
    // ExpressionLanguage.fromURIString.
    setExpressionLanguageURI(el.toURIString());
  }

  /** Returns true because Condition is a condition! */

  public boolean getHasCondition() { return true; }


}
