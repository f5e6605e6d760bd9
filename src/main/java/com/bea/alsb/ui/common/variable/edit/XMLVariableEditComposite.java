/*
 * Provides the XML type variable page: the tree shows the project's XSD type system. A selected
 * global element creates a schema element variable, with a child flag taken from a check box, and
 * a selected global type creates a schema type variable. The check box is enabled only while an
 * element is selected.
 */
package com.bea.alsb.ui.common.variable.edit;

import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.exceptions.VariableException;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.variable.VariableMessages;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite for adding/editing XML variables.
 *
 */
public class XMLVariableEditComposite extends TypeSystemVariableEditComposite {
  private Button childCheckBox;

  public XMLVariableEditComposite(Composite parent, int style, IVariableContext context) {
    super(parent, style, context);

    createControls();

    // Called after the base constructor's own help ID call, so this page also receives the XML
    // type help ID.
    CommonPlugin.setContextHelpID(this,
      "uiAddVariableStructureDialogXMLTypePage");
  }

  public String getEditorName() {
    return VariableMessages.XMLEditorName;
  }

  public String getEditorDescription() {
    return VariableMessages.XMLEditorDescription;
  }

  public IVariable getVariable(String name, String desc) throws VariableException {
    try {
      // Both branches pass the schema file and the component's qualified name, and only elements
      // also take the check box state. A null or any other kind of component reaches the last
      // branch and raises the invalid type selection message.
      if (selectedComponent instanceof IXSDElement) {
        // Selection is a global element
        return context.addSchemaElementVariable(name, desc, selectedFile, selectedComponent.getQName(),
          childCheckBox.getSelection());
      } else if (selectedComponent instanceof IXSDType) {
        // Selection is a global type
        return context.addSchemaTypeVariable(name, desc, selectedFile, selectedComponent.getQName());
      } else {
        // Selection is neither an element nor a type
        throw new VariableException(VariableMessages.InvalidVariableTpyeSelectionMessage);
      }
    } catch (ResourceException e) {
      throw new VariableException(VariableMessages.InvalidFileSelectionMessage);
    }
  }

  protected IXSDTypeSystem getTypeSystem(IProject project) {
    return TypeSystemCore.getXSDTypeSystem(project, "xsd");
  }

  protected void onSelection() {
    super.onSelection();

    // super.onSelection runs first so that the check sees the newly selected component. It relies
    // on childCheckBox already existing, which is true once the constructor has finished.
    boolean isElement = selectedComponent instanceof IXSDElement;

    // If the element is selected, allow for the child checkbox
    childCheckBox.setEnabled(isElement);
  }

  private void createControls() {
    // Add child checkbox
    childCheckBox = new Button(this, SWT.CHECK);
    childCheckBox.setText(VariableMessages.XMLEditorSetAsChild);
  }
}
