package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.flow.IJoinCondition;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.common.core.design.entities.IEntity;

import java.util.List;

/*
 * All activities must extends this Interface
 */

public interface IActivity extends IBPELProcessModelObject, IEntity
{
  /**
   * Returns the activity name
   */
  String getName();

  /**
   * Sets the activity name
   */
  void setName(String name);

  /**
   * Returns join condition of this activity.
   * If joinCondition doesn't exist then it will be
   * created if createIfNotExists parameter is set.
   */
  IJoinCondition getJoinCondition(boolean createIfNotExists);

  /**
   * Returns all target objects
   */
  List<? extends ITarget> getTargets();

  /**
   * Adds target object
   *
   * @param linkName name of the link
   */
  ITarget addTarget(String linkName);

  /**
   * Returns all sources objects
   */
  List<? extends ISource> getSources();

  /**
   * Adds source object
   *
   * @param linkName name of the link
   */
  ISource addSource(String linkName);

  /**
   * Renames all occurrences of the oldName variable name to newName.
   */
  void changeVariableName(IVariable variable, String oldName, String newName);

  /**
   * Returns an enclosing flow
   */
  @Override
  IFlow getAncestorFlow();

  /**
   * Interface to hear about changes in the activity
   */
  public interface IActivityListener
  {
    /**
     * Join condition added
     *
     * @param joinCondition the join condition added
     */
    void joinConditionAdded(final IJoinCondition joinCondition);

    /**
     * Join condition removed
    *
    * @param joinCondition
     */
    void joinConditionRemoved(final IJoinCondition joinCondition);
  }

  /**
   * Adds a new listener.
   * No-op if the listener is already registered
   *
   * @param listener
   */
  void addActivityListener(final IActivityListener listener);

  /**
   * Removes an existing the listener.
   *
   * @param listener
   */
  void removeActivityListener(final IActivityListener listener);
}
