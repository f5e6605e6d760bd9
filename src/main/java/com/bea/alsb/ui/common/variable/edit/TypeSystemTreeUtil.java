/*
 * Static helpers that read the selection of a type system tree viewer. Each tree path is scanned
 * for its first segment that holds a schema. The file comes from that schema, and components are
 * read from the segments after it. Only the first selected path is used, and every segment is
 * expected to be a type system node whose wrapped object is inspected.
 */
package com.bea.alsb.ui.common.variable.edit;

import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSchema;
import com.bea.wli.ide.typesystem.ui.ITypeSystemNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Utility class for performing standard operations on typesystem trees.
 *
 */
public class TypeSystemTreeUtil {
  public static IFile getSelectedSchemaFile(TreeViewer viewer) {
    IFile file = null;

    ITreeSelection selection = (ITreeSelection) viewer.getSelection();
    if (!selection.isEmpty()) {
      file = getSchemaFile(selection.getPaths()[0]);
    }

    return file;
  }

  public static IXSDComponent getSelectedComponent(TreeViewer viewer) {
    ITreeSelection selection = (ITreeSelection) viewer.getSelection();

    if (!selection.isEmpty()) {
      TreePath path = selection.getPaths()[0];

      int schemaIndex = getSchemaIndex(path);
      // The segment right after the schema is the top-level component, so this returns the global
      // ancestor of whatever node is selected, or null.
      IXSDComponent component = getComponent(path, schemaIndex + 1);
      if (component != null) {
        return component;
      }
    }

    return null;
  }

  public static IXSDComponent getGlobalComponent(TreeViewer viewer) {
    ITreeSelection selection = (ITreeSelection) viewer.getSelection();

    if (!selection.isEmpty()) {
      TreePath path = selection.getPaths()[0];

      // The selected node and the node right beneath the schema node must be the same for the selection to be a global.
      IXSDComponent selectedComponent = getComponent(path, path.getSegmentCount() - 1);
      int schemaIndex = getSchemaIndex(path);
      IXSDComponent rootComponent = getComponent(path, schemaIndex + 1);

      // Identity test. Example: the path project, schema, A, B gives schema index 1, so the root
      // is A at index 2 and the selected node is B at index 3. They differ and null is returned,
      // while selecting A itself returns A.
      if (selectedComponent == rootComponent) {
        return selectedComponent;
      }
    }

    return null;
  }

  public static IFile getSchemaFile(TreePath path) {
    return getSchemaFile(path, getSchemaIndex(path));
  }

  public static int getSchemaIndex(TreePath path) {
    // Get the schema node from the path
    for (int i = 0; i < path.getSegmentCount(); i++) {
      IXSDSchema schema = getSchema(path, i);
      if (schema != null) {
        return i;
      }
    }

    // A path with no schema gives -1, so callers that add one look at index 0.
    return -1;
  }

  public static IFile getSchemaFile(TreePath path, int schemaIndex) {
    IXSDSchema schema = getSchema(path, schemaIndex);
    if (schema != null) {
      return schema.getFile();
    }

    return null;
  }

  public static IXSDSchema getSchema(TreePath path, int index) {
    Object object = getObject(path, index);
    if (object instanceof IXSDSchema) {
      return (IXSDSchema) object;
    } else {
      return null;
    }
  }

  public static IXSDComponent getComponent(TreePath path, int index) {
    Object object = getObject(path, index);
    if (object instanceof IXSDComponent) {
      return (IXSDComponent) object;
    } else {
      return null;
    }
  }

  private static Object getObject(TreePath path, int index) {
    // An index out of range, including -1, gives null rather than an exception. A segment that is
    // not an ITypeSystemNode throws ClassCastException.
    if (index >= 0 && index < path.getSegmentCount()) {
      return ((ITypeSystemNode) path.getSegment(index)).getObject();
    }
    return null;
  }
}
