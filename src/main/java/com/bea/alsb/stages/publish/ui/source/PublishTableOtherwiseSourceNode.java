/*
 * Represents the default (otherwise) branch of a publish table, backed by a DefaultCaseType that
 * holds only routes. Its PublishSourceNode children stay index-aligned with the route array:
 * insert and removeChild change both at the same index, and setElement and copy bind child i to
 * route i. There is no validate override here, so this branch's own diagnostics come from
 * inherited validation. Updates still propagate to the table through the base class.
 */
package com.bea.alsb.stages.publish.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.messageflow.core.source.StageActionSourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishTableOtherwiseType;
import com.bea.wli.sb.stages.publish.config.DefaultCaseType;
import com.bea.wli.sb.stages.publish.config.RouteDocument;

import org.apache.xmlbeans.XmlObject;

public class PublishTableOtherwiseSourceNode extends
    PublishTableBranchSourceNode {

  private DefaultCaseType caseElement;

  private PublishTableOtherwiseSourceNode() {
    super(null);
  }

  public PublishTableOtherwiseSourceNode(ISourceManager manager) {
    this(manager, null, null);
  }

  public PublishTableOtherwiseSourceNode(ISourceManager manager,
      ISourceNode parent, DefaultCaseType theCase) {

    super(manager, parent);
    caseElement = theCase;

    // A default branch with no routes gets one new route, so at least one child node is created.
    if (caseElement != null) {
      if (caseElement.sizeOfRouteArray() == 0) {
        caseElement.addNewRoute();
      }
      for (RouteDocument.Route routeE : caseElement.getRouteArray()) {
        addChild(routeE);
      }
    }

  }

  @Override
  public POType getPOType() {
    return new PublishTableOtherwiseType();
  }

  public void insert(ISourceNode sourceNode, ISourceNode insNode) {

    // Node and XML route are inserted at the same position. With children [A, B], inserting after
    // B (index 1) creates route 2 for the new node at position 2.
    int index = children.indexOf(sourceNode);
    children.insertElementAt(insNode, index + 1);

    if (caseElement != null) {
      PublishSourceNode insSourceNode = (PublishSourceNode) insNode;

      // A fresh route is inserted into the XML at the child's position and bound to the inserted node.
      insSourceNode.setElement(caseElement.insertNewRoute(index + 1));
      StageActionSourceNode sn = (StageActionSourceNode) insSourceNode;
      // Revalidating the inserted route node also revalidates this branch and the table through
      // the diagnostics chain.
      sn.updateDiagnostics(sn.validate());

    }

  }

  public void removeChild(ISourceNode publishSN) {

    // The index is looked up before removal because it selects the matching route in the XML. The
    // branch is revalidated afterwards.
    int index = children.indexOf(publishSN);
    caseElement.removeRoute(index);
    children.remove(publishSN);
    updateDiagnostics(validate());

  }

  public DefaultCaseType getElement() {
    return caseElement;
  }

  /**
   * Any pending copy is applied to the new element first. If the element still has no routes, the
   * first existing child is bound to a new route and given an action id.
   */
  public void createElement(DefaultCaseType caseType) {
    caseElement = caseType;
    copy();
    if (caseType.sizeOfRouteArray() == 0) {
      PublishSourceNode publishSN = (PublishSourceNode) children.get(0);
      publishSN.setElement(caseType.addNewRoute());
      publishSN.setActionId(publishSN.getElement());
      publishSN.updateDiagnostics(publishSN.validate());
    }
  }

  public void setElement(XmlObject xmlobject) {
    caseElement = (DefaultCaseType) xmlobject;
    copy();
    // Child i is bound to route i, which needs at least as many children as routes.
    int i = 0;
    for (RouteDocument.Route route : caseElement.getRouteArray()) {
      PublishSourceNode publishSN = (PublishSourceNode) children.get(i);
      publishSN.setElement(route);
      i++;
    }
  }

  /**
   * Only the route array is copied, since the default branch has no operator or value. copy is
   * cleared so it is not reapplied, and super.copy runs on every call.
   */
  public void copy() {
    if (copy != null) {
      DefaultCaseType copyCase = (DefaultCaseType) copy;
      caseElement.setRouteArray(copyCase.getRouteArray());
      int i = 0;
      for (RouteDocument.Route route : caseElement.getRouteArray()) {
        ISourceNode sn = children.get(i);
        // Non-route children are skipped while i still advances, keeping routes and children
        // paired by position.
        if (sn instanceof PublishSourceNode) {
          PublishSourceNode publishSN = (PublishSourceNode) sn;
          publishSN.setElement(route);
        }
        i++;
      }
      copy = null;
    }
    super.copy();
  }

}
