/*
 * A tree content provider with one root whose children are the built-in XSD simple types of a
 * project's type system. The schema anyType is appended as a last child when the type system can
 * find it. The root is the localized string loaded once in the static block, and it is matched by
 * reference, so a viewer must use getSimpleTypeInput() as its input. Every element other than the
 * root is a leaf whose parent is that root. The nested label provider shows a schema component's
 * name and falls back to toString for anything else.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;

class SimpleTypesContentProvider implements ITreeContentProvider {

  private static ResourceBundle PROPS;

  private static String BASIC_ROOT;

  private IXSDTypeSystem mXSDTypeSystem = null;

  private IXSDType anyType = null;

  public SimpleTypesContentProvider(IProject project) {
    assert (project != null) : "IProject is null";

    mXSDTypeSystem = TypeSystemCore.getXSDTypeSystem(project, "xsd");

    // Looks up anyType by its qualified name in the XML Schema namespace; a null result means the
    // list holds only the built-in simple types.
    anyType = mXSDTypeSystem.findGlobalType(new QName(
      "http://www.w3.org/2001/XMLSchema", "anyType"), null);
  }

  public Object[] getChildren(Object parentElement) {
    // The check uses reference equality, so an equal string that is not this exact object gets no
    // children.
    if (parentElement == BASIC_ROOT) {
      Object[] basicTypes = mXSDTypeSystem.getBuiltinSimpleTypes().toArray();
      int simpleCount = basicTypes.length;
      if (basicTypes != null) {
        int length = simpleCount;

        if (anyType != null)
          length++;

        // The array has one extra slot for anyType; with 44 built-in types it holds 45 entries,
        // and anyType is at index 44.
        Object[] combinedTypes = new Object[length];
        System.arraycopy(basicTypes, 0, combinedTypes, 0, simpleCount);

        int position = simpleCount;

        if (anyType != null)
          combinedTypes[position] = anyType;

        return combinedTypes;
      }
    }

    // Every element other than the root yields null, and so does getElements.
    return null;
  }

  public Object getParent(Object element) {
    if (element == BASIC_ROOT)
      return null;

    return BASIC_ROOT;
  }

  public boolean hasChildren(Object element) {
    if (element == BASIC_ROOT)
      return true;

    return false;
  }

  public Object[] getElements(Object inputElement) {
    // The viewer input is treated as the parent, so the root entries shown are the root's
    // children.
    return getChildren(inputElement);
  }

  public void dispose() {
  }

  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
  }

  public static Object getSimpleTypeInput() {
    return BASIC_ROOT;
  }

  public static class SimpleTypeLabelProvider extends LabelProvider {

    public SimpleTypeLabelProvider() {
    }

    public String getText(Object element) {
      if (element instanceof IXSDComponent)
        return ((IXSDComponent) element).getName();

      // Anything that is not a schema component is shown with toString, so the root string appears
      // as its own label.
      return element.toString();
    }
  }

  static {
    // The bundle and the root string are loaded once per class, so every provider instance shares
    // the same root object.
    PROPS = BPMUi.getResourceBundle("strings.swt.simpletypescontentprovider");
    BASIC_ROOT = PROPS.getString("basicTypes");
  }
}
