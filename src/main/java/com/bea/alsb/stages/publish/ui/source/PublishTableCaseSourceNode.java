/*
 * Represents one case branch of a publish table, backed by a CaseType element that holds an
 * operator, a value and a list of routes. Its PublishSourceNode children stay index-aligned with
 * the element's route array: insert and removeChild change both at the same position, and
 * setElement and copy bind child i to route i. createElement and setElement default a missing
 * operator to EQUALS and a missing value to an empty string. validate treats both missing operator
 * and empty value as blocking commit. A freshly defaulted case therefore still reports the empty
 * value.
 */
package com.bea.alsb.stages.publish.ui.source;

import com.bea.alsb.process.common.core.design.POType;
import com.bea.alsb.process.common.core.source.ISourceManager;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.stages.publish.ui.types.PublishTableCaseType;
import com.bea.alsb.ui.common.model.ServiceObject;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.stages.config.OperatorType;
import com.bea.wli.sb.stages.publish.config.CaseType;
import com.bea.wli.sb.stages.publish.config.RouteDocument;

import java.util.Locale;

import org.apache.xmlbeans.XmlObject;

import stages.publish.PublishText;

public class PublishTableCaseSourceNode extends
    PublishTableBranchSourceNode {

  private CaseType element;

  private PublishTableCaseSourceNode() {
    super(null);
  }

  public PublishTableCaseSourceNode(ISourceManager manager) {
    this(manager, null, null);
  }

  public PublishTableCaseSourceNode(ISourceManager manager,
      ISourceNode parent, CaseType theCase) {

    super(manager, parent);
    element = theCase;

    // A case with no routes gets one new route, so at least one child node exists afterwards.
    if (element != null) {
      if (element.sizeOfRouteArray() == 0) {
        element.addNewRoute();
      }
      for (RouteDocument.Route routeE : element.getRouteArray()) {
        addChild(routeE);
      }
    }

  }

  @Override
  public POType getPOType() {
    return new PublishTableCaseType();
  }

  /**
   * The node list and the XML route array change at the same index. With children [A, B],
   * inserting after A (index 0) puts the new node at position 1 and creates route 1, so both lists
   * stay aligned.
   */
  public void insert(ISourceNode sourceNode, ISourceNode insNode) {

    int index = children.indexOf(sourceNode);
    children.insertElementAt(insNode, index + 1);

    if (element != null) {

      PublishSourceNode insSourceNode = (PublishSourceNode) insNode;
      // A fresh route is inserted into the case XML at the node's index and bound to the inserted node.
      insSourceNode.setElement(element.insertNewRoute(index + 1));
      insSourceNode.updateDiagnostics(insSourceNode.validate());
    }

  }

  public void removeChild(ISourceNode publishSN) {

    // The index must be read before the child is removed, because it selects the matching route in
    // the XML. Afterwards the branch revalidates, and the result propagates to the table.
    int index = children.indexOf(publishSN);
    element.removeRoute(index);
    children.remove(publishSN);
    updateDiagnostics(validate());
  }

  public CaseType getElement() {
    return element;
  }
  
  /**
   * copy runs first, so a pending copy overwrites the new element before the defaults are filled
   * in. If the element still has no routes, the existing first child is bound to a new route and
   * given its own action id.
   */
  public void createElement(CaseType caseElement) {
    element = caseElement;
    copy();
    if (caseElement.getOperator() == null) {
      caseElement.setOperator(OperatorType.EQUALS);
    }
    if (caseElement.getValue() == null) {
      caseElement.setValue("");
    }
    if (caseElement.sizeOfRouteArray() == 0) {
      PublishSourceNode publishSN = (PublishSourceNode) children.get(0);
      publishSN.setElement(caseElement.addNewRoute());
      publishSN.setActionId(publishSN.getElement());
      publishSN.updateDiagnostics(publishSN.validate());
    }
  }

  public void setElement(XmlObject xmlobject) {
    element = (CaseType) xmlobject;
    copy();
    if (element.getOperator() == null) {
      element.setOperator(OperatorType.EQUALS);
    }
    if (element.getValue() == null) {
      element.setValue("");
    }
    // Child i is bound to route i, which assumes there are at least as many children as routes.
    int i = 0;

    for (RouteDocument.Route route : element.getRouteArray()) {
      PublishSourceNode publishSN = (PublishSourceNode) children.get(i);
      publishSN.setElement(route);
      i++;
    }
  }

  /**
   * A pending copy replaces the operator, value and whole route array, then rebinds the children.
   * copy is cleared so a later call does not reapply it. super.copy always runs, which revalidates
   * through the branch base class.
   */
  public void copy() {
    if (copy != null) {
      CaseType copyCase = (CaseType) copy;
      element.setOperator(copyCase.getOperator());
      element.setValue(copyCase.getValue());
      element.setRouteArray(copyCase.getRouteArray());
      int i = 0;
      for (RouteDocument.Route route : element.getRouteArray()) {
        ISourceNode sn = children.get(i);
        // Children that are not route nodes are skipped, but i still advances so routes and
        // children stay paired by position.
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

  /**
   * Diagnostics are keyed to the model's service reference. With a null element the result is
   * empty. Each missing part adds one cannot-commit diagnostic at position 0.
   */
  public Diagnostics validate() {
    ServiceObject so = (ServiceObject) manager.getModel();
    Diagnostics diag = new Diagnostics(so.getServiceRef());

    if (element != null) {
      if (element.getOperator() == null) {
        diag.add(Diagnostic.mkCannotCommit(0, null,
            PublishText.VAL_NO_CASE_OPERATOR.get(Locale.getDefault(),
                new Object[] { "" }), null));
      }
      String value = element.getValue();
      // Null and the empty string both count as missing, so the empty value that setElement fills
      // in still produces this diagnostic.
      if (value == null || value.length() == 0) {
        diag.add(Diagnostic.mkCannotCommit(0, null,
            PublishText.VAL_NO_CASE_VALUE.get(Locale.getDefault(),
                new Object[] { "" }), null));
      }
    }
    return diag;
  }

}
