/*
 * Finds the WSDL operation a receive or reply activity names by searching a
 * BPELTypeSystemContentProvider tree depth-first. A candidate must sit under the binding whose
 * QName equals the receive info's port binding QName. Its WSDL file's workspace path, with the
 * extension and leading slash removed, must also equal the receive info's WSDL reference string.
 * findMatchingOperation returns the operation, its node and that file. getWSDLFile climbs from an
 * operation node to its definitions node to obtain the file.
 */
package com.bea.alsb.process.flow.ui.tabbedpropertyui.common;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.ui.BPELTypeSystemContentProvider;
import com.bea.alsb.process.flow.core.design.activities.receive.IReceiveInfo;
import com.bea.alsb.process.flow.core.design.activities.receive.IWSDLRef;
import com.bea.ide.common.ui.INode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;

public class ReceiveReplyOperationInfo {

  private IWSDLOperation operation;
  private ITypeSystemNode node;
  private IFile file;

  public ReceiveReplyOperationInfo(IWSDLOperation operation, ITypeSystemNode node, IFile file) {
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
   * info and its WSDL ref must be non-null; otherwise the method throws before any node is
   * visited. The first operation passing all checks is returned, or null if none does.
   */
  public static ReceiveReplyOperationInfo findMatchingOperation(BPELTypeSystemContentProvider contentProvider,
                                                                IReceiveInfo info,
                                                                String operationName,
                                                                Object object) throws Exception {
    Object []children = contentProvider.getChildren(object);
    IWSDLRef ref = info.getWSDLRef();
    QName bindingQName = ref.getPortBindingQName();
    for (Object child:children) {
      // Skip the direct children of a definitions node unless they are bindings;
      // only the binding nodes are drilled into at that level.
      if ((child instanceof ITypeSystemNode) &&
              ((ITypeSystemNode) child).getParent() instanceof ITypeSystemNode && // the parent is a type system node
              ((ITypeSystemNode) ((ITypeSystemNode) child).getParent()).getObject() instanceof IWSDLDefinitions && // that holds the definitions
              (!(((ITypeSystemNode) child).getObject() instanceof IWSDLBinding))) {
        continue;
      }
      // Only a binding whose QName equals the receive's port binding QName has its operation
      // children examined. A binding with a null QName never matches.
      if ((child instanceof ITypeSystemNode) && (((ITypeSystemNode)child).getObject() instanceof IWSDLBinding)) {
        IWSDLBinding binding = (IWSDLBinding)((ITypeSystemNode)child).getObject();
        QName qName = binding.getQName();
        if ((qName != null) && qName.equals(bindingQName)) {
          Object []opNodes = contentProvider.getChildren(child);
          for (Object opNode:opNodes) {
            if ((opNode instanceof ITypeSystemNode) && (((ITypeSystemNode)opNode).getObject() instanceof IWSDLOperation)) {
              IWSDLOperation operation = (IWSDLOperation)((ITypeSystemNode)opNode).getObject();
              if (operationName.equals(operation.getName())) {
                // Both paths drop a leading slash before comparing. For example, a ref
                // "/proj/wsdl/Order" becomes "proj/wsdl/Order". A file at "/proj/wsdl/Order.wsdl"
                // becomes "/proj/wsdl/Order" without its extension, then "proj/wsdl/Order", so the
                // two are equal.
                String refString = ref.getWSDLRefString();
                if (refString.startsWith("/")) {
                  refString = refString.substring(1);
                }
                IFile wsdlFile = getWSDLFile((ITypeSystemNode)opNode);
                String fileName = wsdlFile.getFullPath().removeFileExtension().toString();
                if (fileName.startsWith("/")) {
                  fileName = fileName.substring(1);
                }
                if (refString.equals(fileName)) {
                  return new ReceiveReplyOperationInfo(operation, (ITypeSystemNode)opNode, wsdlFile);
                }
              }
            }
          }
        }
      }
      // Every node not skipped above is searched recursively, including a binding that was just
      // scanned without success. An exception in one subtree is swallowed so the remaining
      // siblings are still tried.
      try {
        ReceiveReplyOperationInfo tmp = findMatchingOperation(contentProvider, info, operationName, child);
        if (tmp != null) {
          return tmp;
        }
      } catch (Exception ex) {
      }
    }
    return null;
  }

  /**
   * Returns the file of the node itself when it holds definitions. Otherwise it returns the file
   * of the nearest ancestor that does, or null once the parent chain leaves type-system nodes.
   */
  public static IFile getWSDLFile(ITypeSystemNode tsNode) {
    if (tsNode.getObject() instanceof IWSDLDefinitions) {
      return ((IWSDLDefinitions)tsNode.getObject()).getFile();
    }
    INode parent = tsNode.getParent();
    if (parent instanceof ITypeSystemNode) {
      return getWSDLFile((ITypeSystemNode)parent);
    }
    return null;
  }
}
