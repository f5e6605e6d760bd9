package com.bea.alsb.process.bpel.core.design.activities;

import com.bea.alsb.process.bpel.core.design.common.ILink;
import com.bea.alsb.process.common.core.design.common.ICollapsable;
import com.bea.alsb.process.common.core.design.common.IEntityGroup;

import java.util.Collection;
import java.util.List;

/**
 * Flow interface
 * 
 */
public interface IFlow extends IEntityGroup, ICollapsable, IActivity
{

  /**
   * Returns links of this flow
   */
  List<? extends ILink> getLinks();

  /**
   * Remove link from this flow
   */
  void removeLink(ILink link);

  /**
   * Adds link to this flow and returns it
   */
  ILink addLink(String name);

  /**
   * Returns connections in this flow
   */
  List<? extends ILink.Connection> getConnections();

  /**
   * Adds new branch as flow branch. 
   * @param anchor the branch before which the new branch should be 
   * added, can be <code>null</code>
   * @param newBranch
   */
  public void insertBranch(IActivity anchor, IActivity newBranch);

  /**
   * Interface to hear about changes of flow links
   */
  public interface IFlowLinksListener
  {
    /**
     * Link has been added
     */
    void linkAdded(IFlow flow, ILink link);

    /**
     * Link has been removed
     */
    void linkRemoved(IFlow flow, ILink link);

    /**
     * Connections has been added
     */
    void connectionsAdded(IFlow flow, Collection<? extends ILink.Connection> connections);

    /**
     * Connections has been removed
     */
    void connectionsRemoved(IFlow flow, Collection<? extends ILink.Connection> connections);
  }

  /**
   * Adds specified flow link listener
   * Does not add, if listener already added
   */
  void addFlowLinksListener(IFlowLinksListener listener);

  /**
   * Removes specified flow link listener
   */
  void removeFlowLinksListener(IFlowLinksListener listener);

  

}
