/*
 * Finds, among a service tree supplied by a ServiceObjectContentProvider, the WSDL operation an
 * invoke activity refers to, and bundles that operation with its tree node and the service's file.
 * findMatchingOperation walks the tree depth-first. For each operation node with the wanted name
 * it uses getServiceRootNode to climb to the enclosing service node, then compares that service's
 * reference and its service-info and flow-info presence with the invoke's. The first node that
 * passes every check ends the search.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.common;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.ui.tabbedpropertyui.Utils;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceInfoObject;
import com.bea.alsb.process.bpel.ui.typesystem.ServiceObjectContentProvider;
import com.bea.alsb.process.flow.core.design.activities.IFlowInvoke;
import com.bea.alsb.process.flow.core.design.activities.invoke.IFlowInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IInvokeInfoChild;
import com.bea.alsb.process.flow.core.design.activities.invoke.IService;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;

import org.eclipse.core.resources.IFile;

public class InvokeOperationInfo {

  private IWSDLOperation operation;
  private ITypeSystemNode node;
  private IFile file;

  public InvokeOperationInfo(IWSDLOperation operation, ITypeSystemNode node, IFile file) {
    this.operation = operation;
    this.node = node;
    this.file = file;
  }


  public IWSDLOperation getOperation() {
    return operation;
  }

  public ITypeSystemNode getNode() {
    return node;
  }

  public IFile getFile() {
    return file;
  }


  /**
   * The invoke is cast to IFlowInvoke, so callers must pass one. Matching is by operation name,
   * then by service reference and by shape. A node whose name matches but fails the other checks
   * is not searched further.
   */
  public static InvokeOperationInfo findMatchingOperation(ServiceObjectContentProvider contentProvider,
                                                          IInvoke invoke,
                                                          String operationName,
                                                          Object object) throws Exception {
    Object []children = contentProvider.getChildren(object);
    for (Object child:children) {
      if ((child instanceof ITypeSystemNode) &&
                Utils.isParentBindingObject(child) &&
                (((ITypeSystemNode)child).getObject() instanceof IWSDLOperation)) {
        IWSDLOperation operation = (IWSDLOperation)((ITypeSystemNode)child).getObject();
        if (operationName.equals(operation.getName())) {
          ITypeSystemNode node = getServiceRootNode((ITypeSystemNode)child);
          ServiceInfoObject serviceInfo = (ServiceInfoObject)node.getObject();
          String refValue = serviceInfo.getRef().getFullName();
          IInvokeInfoChild invokeUnit = ((IFlowInvoke)invoke).getInvokeInfoChild();
          IFlowInfoChild flowUnit = ((IFlowInvoke)invoke).getFlowInfo();
          IService serviceUnit = ((IFlowInvoke)invoke).getServiceInfo();
          // An invoke with no invoke info that also lacks flow info or service info cannot match
          // anything, so the candidate is skipped.
          if ((invokeUnit == null) && ((flowUnit == null) || (serviceUnit == null))) {
            continue;
          }
          String linkUri = null;
          // linkUri stays null when the invoke has no invoke info. refValue.equals(null) is then
          // false, so such an invoke never matches even when it carries both flow and service
          // info.
          if (invokeUnit != null) {
            linkUri = invokeUnit.getRefString();
          }
          boolean isSame = true;
          // Both sides must agree on whether service info exists and on whether flow info exists.
          // For example, a service with flow info against an invoke whose flowUnit is null gives
          // isSame false.
          if (((serviceInfo.getServiceInfo() != null) && (serviceUnit == null)) ||
              ((serviceInfo.getServiceInfo() == null) && (serviceUnit != null)) ||
              ((serviceInfo.getFlowInfo() != null) && (flowUnit == null)) ||
              ((serviceInfo.getFlowInfo() == null) && (flowUnit != null))) {
            isSame = false;
          }
          if (refValue.equals(linkUri) && isSame) {
            return new InvokeOperationInfo(operation, (ITypeSystemNode)child, serviceInfo.getFile());
          }
          // A node with a matching name is never descended into, whether or not it was accepted.
          continue;
        }
      }
      // Children that are not matching operation nodes are searched recursively. An exception
      // inside one subtree is swallowed so the remaining siblings are still tried.
      try {
        InvokeOperationInfo tmp = findMatchingOperation(contentProvider, invoke, operationName, child);
        if (tmp != null) {
          return tmp;
        }
      } catch (Exception ex) {
      }
    }
    return null;
  }

  /**
   * The climb starts at the node's parent, not the node itself. It returns null on reaching the
   * root or a parent that is not an ITypeSystemNode before any ServiceInfoObject is found.
   */
  public static ITypeSystemNode getServiceRootNode(ITypeSystemNode node) {
    INode parent = node.getParent();
    while ((parent != null) && (parent instanceof ITypeSystemNode)) {
      if (((ITypeSystemNode)parent).getObject() instanceof ServiceInfoObject) {
        return (ITypeSystemNode)parent;
      }
      parent = parent.getParent();
    }
    return null;
  }
}
