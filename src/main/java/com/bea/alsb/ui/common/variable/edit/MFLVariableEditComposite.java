/*
 * Provides the MFL variable page: the tree inherited from the base class lists the project's MFL
 * type system, and a check box below the tree adds a flag. getVariable passes the selected schema
 * file and the check box state to the context, which creates the variable.
 */
package com.bea.alsb.ui.common.variable.edit;

import com.bea.alsb.core.resources.exceptions.ResourceException;
import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.exceptions.VariableException;
import com.bea.alsb.ui.common.variable.VariableMessages;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite for adding/editing MFL variables.
 *
 */
public class MFLVariableEditComposite extends TypeSystemVariableEditComposite
{
  private Button childCheckBox;

  public MFLVariableEditComposite(Composite parent, int style, IVariableContext context) {
    super(parent, style, context);

    // Makes the page fill horizontally inside a parent that uses a grid layout.
    setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Runs after the base constructor has already built the tree, so the check box is placed
    // beneath it.
    createControls();
  }

  public String getEditorName() {
    return VariableMessages.MFLEditorName;
  }

  public String getEditorDescription() {
    return VariableMessages.MFLEditorDescription;
  }

  public IVariable getVariable(String name, String desc) throws VariableException {
    try {
      // A ResourceException from the context reaches the caller only as the invalid file selection
      // message, and its cause is not kept.
      return context.addMFLVariable(name, desc, selectedFile, childCheckBox.getSelection());
    } catch (ResourceException e) {
      throw new VariableException(VariableMessages.InvalidFileSelectionMessage);
    }
  }

  protected IXSDTypeSystem getTypeSystem(IProject project)
  {
    return TypeSystemCore.getMFLTypeSystem(project);
  }

  private void createControls() {
    // Add child/parent checkbox
    childCheckBox = new Button(this, SWT.CHECK);
    childCheckBox.setText(VariableMessages.MFLEditorSetAsChild);
  }
}
