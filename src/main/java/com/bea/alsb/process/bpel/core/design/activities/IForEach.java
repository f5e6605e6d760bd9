package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.IVariableOwner;
import com.bea.alsb.process.bpel.core.design.common.IBranches;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.internal.design.activities.foreach.CounterValueExpression;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.common.IEntityParent;

/**
 * The ForEach interface
 * 
 */
public interface IForEach extends ICollapsable, IEntityParent, IActivity, IVariableOwner
{
  /**
   * Selects which expression the getExpressionString, setExpressionString, getExpressionLanguage
   * and setExpressionLanguage methods read or write. Each of the three kinds keeps its own string
   * and language.
   */
  public enum ForEachExpressionType
  {
    START,
    FINAL,
    BRANCHES
  }

  /**
   * String forms of a boolean flag. The parallel setting itself is exposed as a boolean through
   * isParallel and setParallel.
   */
  public static final String YES = "yes";
  public static final String NO = "no";

  /**
   * Sets the name of a counter
   */
  void setCounterName(String name);

  /**
   * Gets the name of a counter
   * 
   */
  String getCounterName();

  /**
   * Sets the parallel flag
   */
  void setParallel(boolean value);

  /**
   * Returns the parallel flag
   * 
   * @return
   */
  boolean isParallel();
  
  /**
   * Returns start counter value expression
   */
  CounterValueExpression getStartCounterExpression();

  /**
   * Returns final counter value expression
   */
  CounterValueExpression getFinalCounterExpression();

  /**
   * Returns Branches
   */
  IBranches getBranches();

  /**
   * Returns expression string from selected foreach expression type
   * 
   * @param type
   */
  String getExpressionString(ForEachExpressionType type);

  /**
   * Sets expression string to selected type
   * 
   * @param exp
   * @param type
   */
  void setExpressionString(String exp, ForEachExpressionType type);

  /**
   * Returns expression language from selected type
   * 
   * @param type
   */
  ExpressionLanguage getExpressionLanguage(ForEachExpressionType type);

  /**
   * Sets expression language to selected type.
   * 
   * @param lang
   * @param type
   */
  void setExpressionLanguage(ExpressionLanguage lang, ForEachExpressionType type);
}
