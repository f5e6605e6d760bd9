/*
 * Provides a simple variable page with no tree: two radio buttons choose between a string variable
 * and an any-XML variable, and getVariable creates the selected kind through the context. The
 * string option starts selected, so an untouched page creates a string variable.
 */
package com.bea.alsb.ui.common.variable.edit;

import com.bea.alsb.core.variables.IVariable;
import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.core.variables.exceptions.VariableException;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.variable.VariableMessages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Composite for adding/editing simple variables.
 *
 */
public class SimpleVariableEditComposite extends BaseVariableEditComposite {
  private Button stringButton;
  private Button anyXMLButton;

  public SimpleVariableEditComposite(Composite parent, int style, IVariableContext context) {
    super(parent, style, context);

    createControls();

    CommonPlugin.setContextHelpID(this,
      "uiAddVariableStructureDialogSimpleTypePage");
  }

  public String getEditorName() {
    return VariableMessages.SimpleEditorName;
  }

  public String getEditorDescription() {
    return VariableMessages.SimpleEditorDescription;
  }

  public IVariable getVariable(String name, String desc) throws VariableException {
    // The string radio is checked first. Both radios share one parent, so they are mutually
    // exclusive and at most one branch applies.
    if (stringButton.getSelection()) {
      return context.addStringVariable(name, desc);
    } else if (anyXMLButton.getSelection()) {
      return context.addAnyXMLVariable(name, desc);
    } else {
      // Reached only when neither radio is selected.
      throw new VariableException(VariableMessages.InvalidVariableTpyeSelectionMessage);
    }
  }

  private void createControls() {
    // An inner one-column grid stacks the label and both radios vertically and stretches across
    // the page.
    Composite group = new Composite(this, SWT.NONE);
    group.setLayout(new GridLayout(1, false));
    group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // Add label
    Label label = new Label(group, SWT.LEFT);
    label.setText(VariableMessages.SimpleEditorTypeLabel);

    // Add string radio button
    stringButton = new Button(group, SWT.RADIO);
    stringButton.setText(VariableMessages.SimpleEditorStringTypeLabel);
    // Preselecting the string option keeps getVariable out of the error branch on a page the user
    // has not touched.
    stringButton.setSelection(true);

    // Add anyXML radio button
    anyXMLButton = new Button(group, SWT.RADIO);
    anyXMLButton.setText(VariableMessages.SimpleEditorAnyXMLTypeLabel);
  }
}
