/*
 * Turns a repository's flat set of resources into a tree of container nodes for a JFace tree
 * viewer. inputChanged builds a parent-to-children map of refs from each resource's parent chain
 * and flattens one level under the system project. It then starts at the domain ref and
 * recursively wraps each container it reaches in a ContainerInfo, whose children are sorted and
 * whose operation summarizes its descendants. _infoMap, keyed by ref, holds both resource objects
 * and container infos; inputChanged fills it, and getElements and getParent read it.
 */
package com.bea.alsb.ui.repositories.common;

import com.bea.alsb.core.repositories.IRepository;
import com.bea.alsb.core.repositories.IResourceInfo;
import com.bea.alsb.core.repositories.Operation;
import com.bea.alsb.ui.repositories.common.ResourceInfoViewer.IContainerInfo;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.util.Refs;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ResourceInfoContentProvider<RI extends IResourceInfo> implements ITreeContentProvider {

  private static final Object[] EMPTY_CHILDREN = new Object[0];

  private ResourceInfoContentProvider<RI>.InfoComparator _comparator = new InfoComparator();

  private Map<Ref, Object> _infoMap;


  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    if (newInput == null) {
      _infoMap = Collections.emptyMap();
      return;
    }
    IRepository repository = (IRepository)newInput;
    Set<RI> resources = repository.getResources();
    if (resources.isEmpty()) {
      _infoMap = Collections.emptyMap();
      return;
    }

    Map<Ref, Set<Ref>> infoMap = new HashMap<Ref, Set<Ref>>();

    // build parent-child map for resources
    for (IResourceInfo resource : resources) {
      Ref ref = resource.getRef();
      // Each resource is registered in its parent's child set, and every ancestor missing from the
      // map is created on the way up.
      ensurePath(infoMap, ref.getParentRef()).add(ref);
    }

    // cleanup project container
    ensureSystemPath(infoMap);

    // prepare resource info map
    _infoMap = new HashMap<Ref, Object>();
    for (IResourceInfo resource : (Set<RI>)repository.getResources()) {
      _infoMap.put(resource.getRef(), resource);
    }

    // create container infos
    _infoMap.put(Ref.DOMAIN, getInfo(Ref.DOMAIN, infoMap, _infoMap));
  }

  /**
   * Returns the child set for ref, creating it and linking it into its ancestors if absent; the
   * climb stops at the first ancestor already present or when the parent chain ends. Example: with
   * an empty map and a chain F, then P, then root, P gets {F}, root gets {P}, and F gets a new
   * empty set that is returned for the caller to fill.
   */
  private Set<Ref> ensurePath(Map<Ref, Set<Ref>> infoMap, Ref ref) {
    Set<Ref> children = infoMap.get(ref);
    if (null != children) {
      return children;
    }

    Ref childRef = ref;
    Ref parentRef = ref.getParentRef();
    while (null != parentRef) {
      Set<Ref> parentChildren = infoMap.get(parentRef);
      if (null != parentChildren) {
        parentChildren.add(childRef);
        break;
      }

      parentChildren = new HashSet<Ref>();
      parentChildren.add(childRef);
      infoMap.put(parentRef, parentChildren);

      childRef = parentRef;
      parentRef = childRef.getParentRef();
    }

    children = new HashSet<Ref>();
    infoMap.put(ref, children);

    return children;
  }

  private void ensureSystemPath(Map<Ref, Set<Ref>> infoMap) {
    Set<Ref> systemChildren = infoMap.get(Refs.SYSTEM_PROJECT_REF);
    if (null == systemChildren) {
      return;
    }

    Set<Ref> children = new HashSet<Ref>();
    for (Ref child : systemChildren) {
      Set<Ref> grandsons = infoMap.get(child);
      if (grandsons != null) {
        children.addAll(grandsons);
      }
    }

    if (!children.isEmpty()) {
      infoMap.put(Refs.SYSTEM_PROJECT_REF, children);
    }
  }

  /**
   * Resource refs return the stored resource object; other refs become a ContainerInfo built depth
   * first, so each child's info is stored in resourceMap before its parent is created.
   */
  private Object getInfo(Ref ref, Map<Ref, Set<Ref>> infoMap, Map<Ref, Object> resourceMap) {
    if (ref.isResourceRef()) {
      return resourceMap.get(ref);
    }

    // containsDelete is set by any deleted child, allDelete stays true only while each resource or
    // container child is itself a full delete, and containsUpdate is set by updated children.
    boolean containsDelete = false;
    boolean allDelete = true;
    boolean containsUpdate = false;

    Set<Ref> children = infoMap.get(ref);
    Object[] childInfo = new Object[children.size()];
    int i = 0;
    for (Ref child : children) {
      Object childInfora = getInfo(child, infoMap, resourceMap);
      resourceMap.put(child, childInfora);

      // update operation on the parent container
      if (childInfora instanceof IResourceInfo) {
        Operation childOp = ((IResourceInfo)childInfora).getOperation();
        if (childOp == Operation.Delete) {
          containsDelete = true;
        }
        else if (childOp == Operation.Update) {
          containsUpdate = true;
          allDelete = false;
        }
        else {
          allDelete = false;
        }
      }
      else if (childInfora instanceof ContainerInfo) {
        IContainerInfo.Operation childOp = ((ContainerInfo)childInfora).getOperation();
        if (childOp == IContainerInfo.Operation.Delete) {
          containsDelete = true;
        }
        else if (childOp == IContainerInfo.Operation.Deletes) {
          containsDelete = true;
          allDelete = false;
        }
        else if (childOp == IContainerInfo.Operation.Updates) {
          containsUpdate = true;
          allDelete = false;
        }
        else {
          allDelete = false;
        }
      }

      childInfo[i++] = childInfora;
    }

    Arrays.sort(childInfo, _comparator);

    // Example: a deleted resource plus a created one gives Deletes; two deleted resources give
    // Delete; only updates give Updates; only creates, or no children, leave op null.
    IContainerInfo.Operation op = null;
    if (containsDelete) {
      op = allDelete ? IContainerInfo.Operation.Delete : IContainerInfo.Operation.Deletes;
    }
    else if (containsUpdate) {
      op = IContainerInfo.Operation.Updates;
    }

    return new ContainerInfo(ref, op, childInfo);
  }


  /**
   * The argument is ignored; the top level is the domain node's sorted children.
   */
  public Object[] getElements(Object element) {
    ContainerInfo root = (ContainerInfo)_infoMap.get(Ref.DOMAIN);
    return root == null ? EMPTY_CHILDREN : root.getChildren();
  }

  public Object getParent(Object element) {
    Ref ref = getRef(element);
    // Works for container rows too, because getInfo stored each container it built in _infoMap
    // under its ref.
    return ref == null ? null : _infoMap.get(ref.getParentRef());
  }

  public boolean hasChildren(Object element) {
    return element instanceof ContainerInfo;
  }

  public Object[] getChildren(Object element) {
    return element instanceof ContainerInfo ? ((ContainerInfo)element).getChildren() : EMPTY_CHILDREN;
  }

  public void dispose() {
  }

  private class InfoComparator implements Comparator {

    private RefComparator _comparator = new RefComparator();

    public int compare(Object o1, Object o2) {
      return _comparator.compare(getRef(o1), getRef(o2));
    }
  }

  private Ref getRef(Object o) {
    if (o instanceof IResourceInfo) {
      return ((IResourceInfo)o).getRef();
    }
    else if (o instanceof ContainerInfo) {
      return ((IContainerInfo)o).getRef();
    }
    return null;
  }

  private static class ContainerInfo implements IContainerInfo {

    private Ref _ref;
    private IContainerInfo.Operation _operation;
    private Object[] _children;

    public ContainerInfo(Ref ref, IContainerInfo.Operation operation, Object[] children) {
      _ref = ref;
      _operation = operation;
      _children = children;
    }

    public Ref getRef() {
      return _ref;
    }

    public Operation getOperation() {
      return _operation;
    }

    public Object[] getChildren() {
      return _children;
    }
  }
}
