/*
 * Static search helpers for type-system trees. Three of them walk a content provider depth-first
 * from a parent node and return the first node that wraps a given schema element, schema type or
 * WSDL message. A node matches only when its qualified name and the workspace path of its defining
 * file both equal those of the target, so items with the same name in different files stay
 * distinct. Nodes wrapping the other schema kind are skipped without descending, and any other
 * child is searched recursively. The last helper looks only at the direct children of a table
 * viewer's parent and matches by qualified name alone.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;

import java.util.Arrays;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TableViewer;

public class Utils {
  /**
   * Returns the first match in the provider's child order, or null when the subtree has none.
   */
  public static ITypeSystemNode findMatchingSchemaElement(
    IXSDElement xsdElement,
    Object parentElement, VariableTypeComposite.BPELVariableTypeSystemContentProvider provider) {
    for (Iterator iter = Arrays.asList(provider.getChildren(parentElement)).iterator(); iter
      .hasNext();) {
      Object element = iter.next();
      if ((element instanceof ITypeSystemNode)
        && (((ITypeSystemNode) element).getObject() instanceof IXSDElement)) {
        IXSDElement curElement = (IXSDElement) ((ITypeSystemNode) element)
          .getObject();

        // A null source file on either side makes the node fail to match, even when the names are
        // equal.
        if ((curElement.getSourceFile() != null)
          && (xsdElement.getSourceFile() != null)
          && (curElement.getQName().equals(xsdElement.getQName()))
          && (curElement.getSourceFile().getFullPath().equals(
            xsdElement.getSourceFile().getFullPath()))) {
          return (ITypeSystemNode) element;
        }
      } else if ((element instanceof ITypeSystemNode)
        && (((ITypeSystemNode) element).getObject() instanceof IXSDType)) {
        // type nodes hold no elements
      } else {
        // Any other child, including a node wrapping some other object, is searched recursively
        // with the same provider.
        Object toseek = element;
        ITypeSystemNode result = findMatchingSchemaElement(xsdElement,
          toseek, provider);
        if (result != null)
          return result;
      }
    }
    return null;
  }

  /**
   * Works like findMatchingSchemaElement, but matches type nodes and skips element nodes.
   */
  public static ITypeSystemNode findMatchingSchemaType(IXSDType xsdType,
    Object parentElement, VariableTypeComposite.BPELVariableTypeSystemContentProvider provider) {
    for (Iterator iter = Arrays.asList(provider.getChildren(parentElement))
      .iterator(); iter.hasNext();) {
      Object element = iter.next();
      if ((element instanceof ITypeSystemNode)
        && (((ITypeSystemNode) element).getObject() instanceof IXSDType)) {
        IXSDType curElement = (IXSDType) ((ITypeSystemNode) element)
          .getObject();

        if ((curElement.getSourceFile() != null)
          && (xsdType.getSourceFile() != null)
          && (curElement.getQName().equals(xsdType.getQName()))
          && (curElement.getSourceFile().getFullPath().equals(
            xsdType.getSourceFile().getFullPath()))) {
          return (ITypeSystemNode) element;
        }
      } else if ((element instanceof ITypeSystemNode)
        && (((ITypeSystemNode) element).getObject() instanceof IXSDElement)) {
        // element nodes are not searched for types
      } else {
        Object toseek = element;
        ITypeSystemNode result = findMatchingSchemaType(xsdType, toseek,
          provider);
        if (result != null)
          return result;
      }
    }
    return null;
  }

  /**
   * Has no skip branch, so every child that does not wrap a WSDL message is descended into.
   */
  public static ITypeSystemNode findMatchingMessageNode(IWSDLMessage wsdlMessage,
    Object parentElement, VariableTypeComposite.BPELVariableTypeSystemContentProvider provider) {
    for (Iterator iter = Arrays.asList(provider.getChildren(parentElement))
      .iterator(); iter.hasNext();) {
      Object element = iter.next();
      if ((element instanceof ITypeSystemNode)
        && (((ITypeSystemNode) element).getObject() instanceof IWSDLMessage)) {
        IWSDLMessage curMessage = (IWSDLMessage) ((ITypeSystemNode) element)
          .getObject();
        // The file of each message's enclosing definitions is compared by full workspace path;
        // when either file is null, the node does not match.
        IFile elementResource = curMessage.getEnclosingDefinitions().getFile();
        IFile messageResource = wsdlMessage.getEnclosingDefinitions().getFile();
        if ((elementResource != null) && (messageResource != null)
          && (curMessage.getQName().equals(wsdlMessage.getQName()))
          && (elementResource.getFullPath().equals(
            messageResource.getFullPath()))) {
          return (ITypeSystemNode) element;
        }
      } else {
        Object toseek = element;
        ITypeSystemNode result = findMatchingMessageNode(wsdlMessage,
          toseek, provider);
        if (result != null)
          return result;
      }
    }
    return null;
  }

  /**
   * Looks only at the direct children of parentElement and does not recurse. For example, with a
   * SimpleTypesContentProvider and its root as the parent, it searches the built-in simple types
   * and anyType.
   */
  public static Object findMatchingBuiltinTypeElement(TableViewer viewer,
    Object parentElement, QName qName) {

    if (qName == null) {
      return null;
    }

    // The viewer's content provider must implement ITreeContentProvider, because the cast here
    // applies to any provider the viewer holds.
    ITreeContentProvider contentProvider = (ITreeContentProvider) viewer
      .getContentProvider();
    Object[] children = contentProvider.getChildren(parentElement);
    if (children != null) {
      for (int i = 0; i < children.length; i++) {
        Object element = children[i];
        // Children that are not schema components are passed over, and the first one whose
        // qualified name equals qName is returned.
        if (element instanceof IXSDComponent
          && qName.equals(((IXSDComponent) element).getQName())) {

          return element;
        }
      }
    } else {
      return null;
    }
    return null;
  }
}
