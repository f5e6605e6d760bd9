/*
 * Supplies a JFace tree viewer with type-system nodes for one project. getElements turns the
 * viewer input into top-level nodes, while getChildren, getParent and hasChildren cast to INode,
 * so every element the viewer hands back must be an INode. A set of Refs becomes one services root
 * node whose children are shown. Other objects are wrapped by the BPM node factory through a
 * private NodeContext.
 */
package com.bea.alsb.process.bpel.ui.typesystem;

import com.bea.alsb.process.bpel.ui.swt.BPMTreeNodes;
import com.bea.ide.common.ui.INode;
import com.bea.wli.config.Ref;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNodePeerFactory;
import com.bea.wli.ide.typesystem.ui.internal.Nodes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This class provides service objects to the BPM type system content provider.
 * It provides a root node for service objects
 * and creates nodes based on service Refs.
 */
public class ServiceObjectContentProvider implements ITreeContentProvider
{
  private IProject project;

  public ServiceObjectContentProvider(IProject project)
  {
    this.project = project;
  }

  public Object[] getChildren(Object object)
  {
    return ((INode) object).getChildren().toArray();
  }

  public Object getParent(Object object)
  {
    return ((INode) object).getParent();
  }

  public boolean hasChildren(Object object)
  {
    return ((INode) object).hasChildren();
  }

  public Object[] getElements(Object object)
  {
    if (object instanceof Collection) {
      List nodes = new ArrayList();
      Collection collection = (Collection) object;
      // Only the first element is tested. A collection that starts with a Ref is cast to Set, and
      // the root node's children become the top-level elements. An empty collection skips this
      // test and the loop, and yields an empty array.
      if (collection.size() > 0 && collection.iterator().next() instanceof Ref) {
        return createServicesRootNode((Set)object).getChildren().toArray();
      }
      // Each Ref gets its own services node; other objects get a factory-built node, and null results are dropped.
      for (Object nextObject : collection) {
        INode node = createNode(nextObject, null, project);
        if(node!=null) {
          nodes.add(node);
        }
      }
      return nodes.toArray();
    } else {
      if (object instanceof INode) {
        return ((INode) object).getChildren().toArray();
      } else {
        // Any other single input is wrapped by createNode, and the wrapper's children, not the
        // wrapper itself, become the top-level elements.
        return (createNode(object, null, project)).getChildren().toArray();
      }
    }
  }

  public void dispose()
  {
  }

  public void inputChanged(Viewer viewer, Object input1, Object input2)
  {
  }

  /**
   * The parent argument reaches only the factory, and Ref nodes always get a null parent. Callers
   * pass the project field as the project parameter.
   */
  private INode createNode(Object object, INode parent, IProject project)
  {
    if (object instanceof Ref) {
      Ref ref = (Ref) object;
      Set<Ref> refs = new HashSet<Ref>();
      refs.add(ref);
      return new BPMTreeNodes.ServicesObjectNode(null, project, new NodeContext(), refs);
    } else {
      // Non-Ref objects get a node built by the context's node factory.
      NodeContext context = new NodeContext();
      return (INode) context.getNodeFactory().create(context, object, parent);
    }
  }

  /**
   * A minimal context whose factory is the shared BPM tree node factory. Its peer factory and
   * substitutions return null, and presentation changes are ignored.
   */
  private static class NodeContext implements Nodes.INodeContext
  {
    public Nodes.ITypeSystemNodeFactory getNodeFactory()
    {
      return BPMTreeNodes.bpmTreeNodeFactory;
    }

    public ITypeSystemNodePeerFactory getNodePeerFactory()
    {
      return null;
    }

    public Object makeSubstitution(Object sourceObject, ITypeSystemNode targetNode)
    {
      return null;
    }

    public void notifyPresentationChange(ITypeSystemNode targetNode)
    {
      // NOOP
    }
  }

  /**
   * Builds the same root node that getElements uses for a set of Refs, passing the set straight to
   * the node with a fresh context.
   */
  public INode createServicesRootNode(Set<Ref> servicesRefs) {
    return new BPMTreeNodes.ServicesObjectNode(null, project, new NodeContext(), servicesRefs);
  }
}
