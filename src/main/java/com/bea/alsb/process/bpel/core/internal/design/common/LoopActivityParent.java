/*
 * Gives a loop activity a condition whose language and expression live in a Condition child node.
 * The condition field follows the child list through fireChildInserted and fireChildRemoved. The
 * Condition calls back through IConditional, so its edits arrive as property events on this
 * activity. When the child is missing, the setters create it and insert it at the position the
 * schema suggests, and the getters return null. A variable rename rewrites the $-prefixed
 * references in the expression text.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModelSchema;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;
import com.bea.alsb.process.common.core.source.ISourceNode;

public class LoopActivityParent extends CollapsableActivityParentActivity
    implements IConditional
{
  private Condition condition;

  public LoopActivityParent(IProcessModel processModel, ISourceNode localSourceNode)
  {
    super(processModel, localSourceNode);
  }

  /**
   * Returns the enum corresponding to the expressionLanguage
   * Encapsulates the expression language UI
   *
   * @return the language of expression defined for this
   * object.
   */
  public ExpressionLanguage getExpressionLanguage()
  {
    return ExpressionLanguage.fromURIString(getExpressionLanguageURI());
  }

  public void setExpressionLanguage(ExpressionLanguage el)
  {
    String uri = el.toURIString();
    if (condition == null)
    {
      // The first setter call creates and inserts the Condition, and later calls reuse the same
      // child.
      condition = new Condition(processModel, null);
      insertCondition(condition);
    }

    condition.setExpressionLanguageURI(uri);
  }

  public void setExpressionString(String expressionString)
  {
    if (condition == null)
    {
      condition = new Condition(processModel, null);
      insertCondition(condition);
    }

    condition.setExpressionString(expressionString);
  }

  public String getExpressionString()
  {
    return condition != null ? condition.getExpressionString() : null;
  }

  public String getExpressionLanguageURI()
  {
    return condition != null ? condition.getExpressionLanguageURI() : null;
  }


  /**
   * False until a Condition child has been inserted, and false again after it is removed.
   */
  public boolean getHasCondition() { return condition != null; }


  protected void fireChildInserted
    (IProcessModelObject parent, IProcessModelObject child)
  {
    super.fireChildInserted(parent,child);

    if (child instanceof Condition)
    {
      condition = (Condition)child;
      // Once it is registered, the Condition passes its language and text changes to this activity
      // whenever it has a parent, and does not fire them itself.
      condition.setConditional(this);
      // Insertion changes the effective language from none to the child's value, so listeners are
      // told.
      firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
    }  
  }

  protected void fireChildRemoved(IProcessModelObject child)
  {
    super.fireChildRemoved(child);

    // The comparison is by identity, so only removing the tracked Condition clears the field.
    if (child == condition)
    {
      condition = null;
      firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
    }
  }

  @Override
  public void expressionLanguageChanged ()
  {
    firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION_LANGUAGE);
  } 

  @Override  
  public void expressionChanged()
  {
    // A text edit inside the Condition appears here as an EXPRESSION event on the loop, not as
    // TEXT_CONTENT.
    firePropertyChangeEvent(ProcessObjectPropertyChangeEvent.PropType.EXPRESSION);
  }

  private void insertCondition(Condition condition)
  {
    NodeCode nodeCode = this.getNodeCode();
    // The schema picks the sibling to insert at for this node code, which places the condition
    // where the schema expects it among the children.
    IProcessModelObject idx = ProcessModelSchema.getSuggestedSibling(nodeCode, children,
                                 NodeCode.NC_CONDITION_CODE);
    this.insertProcessModelObject(idx, condition);
  }

  @Override
  public void changeVariableName(IVariable var, String oldName, String newName)
  {
    String expression = this.getExpressionString();
    if (expression != null) // null is okay if it hasn't been entered yet.
    {
      // Both names get a '$' prefix because the expression refers to variables as $name; for
      // example, renaming order to order2 passes $order and $order2.
      String updatedExpression = LanguageUtils.changeVariableName(
          expression,
          '$'+oldName,
          '$'+newName);
      // A null result leaves the stored expression as it was.
      if (updatedExpression != null)
      {
        this.setExpressionString(updatedExpression);
      }
    }
  }
}
