/*
 * Provides the service interface page: the tree shows the project's type system of kind "service",
 * and getVariable turns the selected component into a service variable. That variable is bound
 * either to the whole service or to a single named operation.
 */
package com.bea.alsb.ui.common.variable.edit;

import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.exceptions.VariableException;
import com.bea.alsb.typesystem.core.service.IAllServiceOperation;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.variable.VariableMessages;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Composite;

/**
 * Variable editor for Service Interface Type variables.
 *
 */
public class ServiceVariableEditComposite extends TypeSystemVariableEditComposite {
  public ServiceVariableEditComposite(Composite parent, int style, IVariableContext context) {
    super(parent, style, context);

    CommonPlugin.setContextHelpID(this,
      "uiAddVariableStructureDialogServiceInterfacePage");
  }

  public String getEditorName() {
    return VariableMessages.ServiceEditorName;
  }

  public String getEditorDescription() {
    return VariableMessages.ServiceEditorDescription;
  }

  public IVariable getVariable(String name, String desc) throws VariableException {
    try {
      // The tree can offer an all-operations node, and choosing it creates a variable for the
      // whole service. Any other global component is treated as a single operation and is passed
      // by its name.
      if (selectedComponent instanceof IAllServiceOperation) {
        // All operations of the service were selected
        return context.addServiceVariable(name, desc, selectedFile);
      } else {
        return context.addServiceVariable(name, desc, selectedFile, selectedComponent.getName());
      }
    } catch (ResourceException e) {
      // A resource failure from the context is reported only through the invalid file selection
      // message.
      throw new VariableException(VariableMessages.InvalidFileSelectionMessage);
    }
  }

  protected IXSDTypeSystem getTypeSystem(IProject project) {
    return TypeSystemCore.getXSDTypeSystem(project, "service");
  }
}
