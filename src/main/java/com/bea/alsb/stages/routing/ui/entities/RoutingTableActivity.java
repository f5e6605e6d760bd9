/*
 * Models a routing table as a switch made of case branches plus an optional otherwise branch. A
 * default table gets one case and then an otherwise appended after it. New cases are built with
 * their default content and placed through insertProcessModelObject, anchored on a given case or
 * on the last existing case, while addOtherwise appends only when no otherwise child exists yet.
 */
package com.bea.alsb.stages.routing.ui.entities;

import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.design.common.IHasDescription;
import com.bea.alsb.process.common.core.design.entities.IEntity;
import com.bea.alsb.process.common.core.internal.design.common.CollapsableEntityGroup;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.design.entities.ICase;
import com.bea.alsb.process.messageflow.core.design.entities.IOtherwise;
import com.bea.alsb.process.messageflow.core.design.entities.ISwitch;
import com.bea.alsb.stages.routing.ui.source.RoutingTableSourceNode;
import com.bea.alsb.stages.routing.ui.types.RoutingTableType;

public class RoutingTableActivity extends CollapsableEntityGroup implements ISwitch, IHasDescription {
  public RoutingTableActivity(IProcessModel processModel, ISourceNode sourceNode) {
    super(processModel, sourceNode);
  }

  /**
   * Anchors the new case on the last ICase child rather than the last child of any kind, so a
   * trailing otherwise branch is never used as the anchor.
   */
  public ICase addCaseNode() {
     RoutingTableCase routingTableCase = new RoutingTableCase(processModel, null);
     routingTableCase.initializeDefault();
     insertProcessModelObject((IProcessModelObject)getLastChild(ICase.class), routingTableCase);
     return routingTableCase;
  }

  public ICase insertEntity(ICase afterCase, IEntity afterEntity) {
     RoutingTableCase routingTableCase = new RoutingTableCase(processModel, null);
     routingTableCase.initializeDefault();
     insertProcessModelObject(afterCase, routingTableCase);
     return routingTableCase;
  }

  public void insertCase(ICase afterCase, ICase newCase) {
    insertProcessModelObject(afterCase, newCase);
  }

  public IOtherwise getOtherwise() {
    return getFirstChild(IOtherwise.class);
  }

  /**
   * Returns the new branch, or null when one already exists, so at most one otherwise is added
   * through this method and callers must handle the null.
   */
  public IOtherwise addOtherwise() {
    if (getFirstChild(IOtherwise.class) == null) {
      RoutingTableOtherwise routingTableOtherwise = new RoutingTableOtherwise(processModel, null);
      routingTableOtherwise.initializeDefault();
      addProcessModelObject(routingTableOtherwise);
      return routingTableOtherwise;
    } else {
      return null;
    }
  }

  /**
   * On an empty table addOtherwise finds no otherwise, so the result is one case followed by one
   * otherwise.
   */
  public void initializeDefault() {
    RoutingTableCase routingTableCase = new RoutingTableCase(processModel, null);
    routingTableCase.initializeDefault();
    addProcessModelObject(routingTableCase);

    addOtherwise();
  }

  public POType getPOType() {
    return new RoutingTableType();
  }

  public String getDescription() {
    return ((RoutingTableSourceNode)sourceNode).getElement().getComment();
  }

  /**
   * Example: with cases A and B, passing A anchors the new case on A, while passing null goes
   * through addCaseNode() and anchors it on B.
   */
  public ICase addCaseNode(ICase afterCase) {
    if (afterCase == null) {
      //insert at end if no child is selected
      return addCaseNode();
    } else {
      final RoutingTableCase routingTableCase = new RoutingTableCase(processModel, null);
      routingTableCase.initializeDefault();
      insertCase(afterCase, routingTableCase);
      return routingTableCase;
    }
  }
}
