/*
 * Shows a dialog that creates a new process variable or renames and retypes an existing one. The
 * constructors record the model object, the variable being edited and the starting type.
 * createDialogArea then builds a name field, a VariableTypeComposite and, in some create cases,
 * global/local radio buttons, and wires each to a listener that reruns createStatus. createStatus
 * checks the name and type and looks for name clashes in the target scope and in enclosing scopes.
 * When OK is pressed, buttonPressed applies the change inside one change-manager transaction and
 * can hand a NewVariableData to a VariableCreationSource for the caller. mCreateMode is settled in
 * createDialogArea, so the validation and OK handling depend on that method having run first.
 */
package com.bea.alsb.process.bpel.ui.swt.dialogs;

import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.IProcessMetadata;
import com.bea.alsb.process.bpel.core.design.activities.IProcess;
import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.variables.IFaultVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.design.variables.IVariable.MetaType;
import com.bea.alsb.process.bpel.core.design.variables.VariableNameChangeHandler;
import com.bea.alsb.process.bpel.core.graph.IVariableDlgUIContext;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.util.ParseUtils;
import com.bea.ide.common.util.XMLChar;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.xsd.IXSDSimpleType;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This is the dialog used to edit/create a variable
 * 
 */

public class CreateVariableDialog extends StatusDialog {


  /**
   * Labels, titles and validation messages are all read from this bundle by key, so a key missing
   * from it fails at the point of lookup.
   */
  private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.swt.dialogs.createvariabledialog");

  // // MEMBERS

  private org.eclipse.swt.widgets.Text mVarNameText = null;
  /**
   * Holds the edited variable's name as it was when the dialog opened. A null value is what makes
   * createDialogArea choose create mode, and buttonPressed compares it with the typed name to
   * detect a rename.
   */
  private String mVariableName = null;
  /**
   * Together with mOldVariableMetaType, this is the baseline typeChanged compares against; both
   * stay null in create mode.
   */
  private QName mOldVariableType = null;

  /**
   * Model object the dialog was opened on; it supplies the change manager, the scope to add to and
   * the variables visible for duplicate checks.
   */
  private IBPELProcessModelObject          mProcess = null;
  /**
   * Starts true and is cleared by createDialogArea when an existing name or a fault variable is
   * being edited.
   */
  private boolean mCreateMode = true;
  private IVariable        mVariable = null;
  private IProject         mProject = null;
  /**
   * Optional receiver of the new variable's name and type; it is filled only when OK is pressed in
   * create mode.
   */
  private IVariableDlgUIContext.IVariableCreationSource   mVariableCreationSource = null;

  /**
   * Built in createDialogArea; buttonPressed, typeChanged and createStatus read the chosen type,
   * metatype and source file from it, so they require the dialog area to exist.
   */
  private VariableTypeComposite mVariableTypeComposite = null;

  // initial state information
  private MetaType mInitialVariableMetaType = null;
  private MetaType mOldVariableMetaType = null;
  private QName    mInitialVariableType     = null;
  /**
   * Passed on to VariableTypeComposite when the dialog area is built.
   */
  private boolean  mAllowChangingType       = true;
  /**
   * Both stay null unless the global/local choice is offered; code that reads them treats null as
   * "global".
   */
  private Button     globalBtn = null, localBtn = null;
  /**
   * Passed unchanged to VariableTypeComposite; the edit constructor supplies 15.
   */
  private int mVariableTypes = 15;

  // // CONSTRUCTORS

  public CreateVariableDialog(IBPELProcessModelObject    process, 
                              Shell                      parentShell, 
                              IVariable       variableToEdit,
                              MetaType                   metaTypes,
                              IVariableDlgUIContext.IVariableCreationSource variableCreationSource,
                              IProject                   project,
                              int mVariableTypes) {
    // Main constructor; when a variable is supplied, its own name, type and metatype replace the
    // metaTypes argument as the starting state.
    super(parentShell);

    // Checked only when Java assertions are enabled; otherwise a null project passes through to
    // the type composite.
    assert project != null : "IProject is null";

    mProcess = process;
    mVariable = variableToEdit;
    mVariableCreationSource = variableCreationSource;
    mProject = project;
    this.mVariableTypes = mVariableTypes;
    mInitialVariableMetaType = metaTypes;
    // Capturing both the initial and the old values here lets typeChanged later tell a real change
    // from the starting state.
    if (variableToEdit != null) {
      mVariableName = variableToEdit.getName();
      mInitialVariableType = variableToEdit.getTypeQName();
      mOldVariableType = mInitialVariableType; /* set up initial mOldVariableType */

      mInitialVariableMetaType = variableToEdit.getMetaType();
      mOldVariableMetaType = mInitialVariableMetaType;
    }
    // Adds the resize style to the default shell style so the user can enlarge the dialog.
    int resize = SWT.RESIZE;
    setShellStyle(getShellStyle() | resize);
  }

  // constructor used to edit
  public CreateVariableDialog(IBPELProcessModelObject    process, 
                              Shell                      parentShell, 
                              IVariable       variableToEdit,
                              MetaType                   metaTypes,
                              IVariableDlgUIContext.IVariableCreationSource variableCreationSource,
                              IProject                   project) {
      // Edit constructor; delegates with 15 as the variable-types value.
      this(process, parentShell, variableToEdit, metaTypes, variableCreationSource, project, 15); 
  }

  // constructor used to create
  public CreateVariableDialog(IBPELProcessModelObject    process,
                              Shell                      parentShell,
                              MetaType                   variableMetaType,
                              QName                      variableType,
                              IVariableDlgUIContext.IVariableCreationSource variableCreationSource,
                              IProject                   project,
                              boolean                    allowChangingType
                              ) {
    // Create constructor; passing a null variable keeps mVariableName null, so createDialogArea
    // opens in create mode with the given type preselected.
    this(process, parentShell, null, variableMetaType, variableCreationSource, project);
    mInitialVariableType = variableType;
    mInitialVariableMetaType = variableMetaType;
    mAllowChangingType = allowChangingType;
  }

  /**
   * Replaces the starting type shown in the composite; it only takes effect if called before the
   * dialog area is created, because initializeState reads these fields there.
   */
  public void setInitialVariableState(QName initialType, MetaType metaType) {
    mInitialVariableType = initialType;
    mInitialVariableMetaType = metaType;
  }


  // // IDialog METHODS

  protected void buttonPressed(int buttonId) {
    // if OK was pressed
    if (buttonId == IDialogConstants.OK_ID) {

        // Determine in which scope the variable should be needed
        IScope appropriateScope = null;
        // The target scope is resolved only when creating or when the name was edited; otherwise
        // it stays null.
        if (mCreateMode ||    // Create mode
            (!mCreateMode && !(mVarNameText.getText().equals(mVariable.getName())))) {   // The edited variable name was changed
           if (mCreateMode) {
               // Without radio buttons the variable goes to the process-level scope.
               boolean isGlobal = true;
               if (globalBtn != null) {
                 isGlobal = globalBtn.getSelection();
               }
               if (isGlobal) {
                 appropriateScope = DesignModelUtilities.getProcessObject(mProcess);
               } else {
                 // Local means the model object itself when it is a scope, otherwise the scope one
                 // level up.
                 if (mProcess instanceof IScope)
                   appropriateScope = (IScope)mProcess;
                 else
                   appropriateScope = mProcess.getEnclosingScope(); // one level up
               }
           } else {
             appropriateScope = mVariable.getEnclosingScope();
           }
        }
        String theVarName = mVarNameText.getText();
        if (mCreateMode) {

            // Creating a new variable.
            if (mVariableTypeComposite.getVariableType() != null) {
                // Bracketing the add, the import and the callback data in one change keeps them a
                // single undoable step. If no type was chosen, nothing is added and the dialog
                // still closes through super.buttonPressed.
                mProcess.getChangeManager().beginChanges("add variable"); 

                // The caller receives the name and type before the model is changed.
                if (mVariableCreationSource != null) {
                  mVariableCreationSource.setNewVariableData(new NewVariableData(theVarName, 
                                                                                 mVariableTypeComposite.getVariableType(),
                                                                                 mVariableTypeComposite.getVariableMetaType()));
                }

                // A type picked from a file may need that file imported by the process root before
                // the new variable can use it.
                if (mVariableTypeComposite.getSourceFile() != null) {
                  // This will either check if the IFile already has an import, or add it.
                  addImportIfNecessary(mVariableTypeComposite.getSourceFile());
                }

                // add to scope
                appropriateScope.addVariable(theVarName, 
                                    mVariableTypeComposite.getVariableType(), 
                                    mVariableTypeComposite.getVariableMetaType());
                // Closes the change opened above; both sit inside the same null-type check, so
                // they always pair.
                mProcess.getChangeManager().commitChanges(); 
            }

        } else {

            // Editing existing variable.
            mProcess.getChangeManager().beginChanges("Edit Variable");

            // Change the name
            boolean theNameChanged = false;
            // Because && binds tighter than ||, this is true when the old name exists and differs
            // from the text, or when there was no old name and the text is non-null. For example,
            // "order" edited to "order2" takes the first branch.
            if (mVariable != null && 
                mVariableName != null &&
                !mVariableName.equals(theVarName) ||
                (mVariable != null && 
                 mVariableName == null &&
                 theVarName != null)) {
                // Only the name is set here; references in expressions are rewritten after the
                // type step.
                mVariable.setName(theVarName);
                theNameChanged = true;
            }
            // Change the type
            if (mVariable != null && typeChanged()) {

                // Applied only when typeChanged reports a difference, so reopening and pressing OK
                // leaves the type untouched.
                mVariable.setVariableType(mVariableTypeComposite.getVariableMetaType(), mVariableTypeComposite.getVariableType());
                if (mVariableTypeComposite.getSourceFile() != null) {
                  // This will either check if the IFile already has an import, or add it.
                  addImportIfNecessary(mVariableTypeComposite.getSourceFile());
                }
            }

            // If the name changed, fix up all the related XPath expressions.
            if (theNameChanged) {
                // Gets both the old and new names so XPath references can be rewritten inside the
                // same change as the rename.
                VariableNameChangeHandler.handleVariableNameChange(mVariable, mVariableName, theVarName);
            }
            // Commits the name, type, import and reference edits together.
            mProcess.getChangeManager().commitChanges();
        }

        // close the dialog
    }
    // Runs for every button, so OK closes the dialog after the model update and Cancel closes it
    // without one.
    super.buttonPressed(buttonId);
  }

  /**
   * Returns false while the composite has no type or metatype, so an incomplete selection never
   * retypes the variable. Otherwise it returns true if either value differs from the captured old
   * one; for example, the same QName with a different metatype counts as a change.
   */
  private boolean typeChanged() {
      if (mVariableTypeComposite.getVariableType() == null ||
          mVariableTypeComposite.getVariableMetaType() == null) {
          return false;
      } else if (!mVariableTypeComposite.getVariableType().equals(mOldVariableType) || 
                  !mVariableTypeComposite.getVariableMetaType().equals(mOldVariableMetaType)) {
          return true;
      } else {
          return false;
      }
  }

  /**
   * Decides create versus edit mode before any widget is built, because later steps and the status
   * checks depend on mCreateMode.
   */
  protected Control createDialogArea(Composite parent) {
    if (mVariableName == null) {
      getShell().setText(PROPS.getString("createVariable"));
    } else {
      mCreateMode = false;
      getShell().setText(PROPS.getString("editVariable"));
    }

    // A fault variable is always opened in edit mode, even when its name was null.
    if(mVariable instanceof IFaultVariable){
      mCreateMode = false;
      getShell().setText(PROPS.getString("editVariable"));
    }

    Composite topComposite = new Composite(parent, SWT.NONE);

    GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
    gd.horizontalSpan = 1;
    gd.verticalSpan = 1;
    topComposite.setLayoutData(gd);

    GridLayout layout = new GridLayout(2, false);
    
    topComposite.setLayout(layout);
    layout.marginLeft = 5;
    layout.marginRight = 5;

    // One listener is shared by the name field, the type composite and its text fields, so every
    // edit revalidates the whole dialog and passes the result to the status line.
    ModifyListener modifyListener = new ModifyListener() {
      
            public void modifyText(ModifyEvent e) {
              IStatus status = createStatus();
              updateStatus(status);
            }
      
    };

    // name label and text field
    Label nameLabel = new Label(topComposite, SWT.LEFT);
    nameLabel.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1));
    nameLabel.setText(PROPS.getString("name") );
    mVarNameText = new org.eclipse.swt.widgets.Text(topComposite, SWT.BORDER | SWT.SINGLE | SWT.LEFT);
    
    if (mVariableName != null) {
      mVarNameText.setText(mVariableName);
    }
    Rectangle windowSize = getShell().getMonitor().getClientArea();

    // The name field's width hint is a fifth of the monitor's client area; for example, 1920
    // pixels gives a hint of 384.
    int maxWidth = windowSize.width/5;    //find out the screen width and use a fifth of it
    
    gd = new GridData(SWT.FILL, SWT.CENTER, true, false);    
    gd.widthHint = maxWidth;
    mVarNameText.setLayoutData(gd);
    mVarNameText.addModifyListener(modifyListener);


    // The composite receives the listener at construction and again on its type and namespace
    // fields below, so typing in either revalidates.
    mVariableTypeComposite = 
        new VariableTypeComposite(topComposite, mProject, mVariableTypes, mAllowChangingType, modifyListener);
    // Fills the type controls with the starting type, which is null in plain create mode.
    mVariableTypeComposite.initializeState(mInitialVariableType, mInitialVariableMetaType);

    // make the mVariableTypeComposite text fields react to events
    mVariableTypeComposite.getVariableTypeText().addModifyListener(modifyListener);
    mVariableTypeComposite.getVariableTypeNamespaceText().addModifyListener(modifyListener);

    gd = new GridData(GridData.FILL_BOTH);
    gd.horizontalSpan = 2;
    gd.verticalSpan = 1;
    mVariableTypeComposite.setLayoutData(gd);
    // An empty two-column label that keeps the radio buttons on a row of their own.
    Label spacer = new Label(topComposite, SWT.NONE);
    spacer.setLayoutData(new GridData(SWT.FILL, SWT.LEFT, true, false, 2, 1));
    spacer.setForeground(
 PlatformUI.getWorkbench().getDisplay().getSystemColor(SWT.COLOR_RED));
    
    // The choice is skipped when editing. It is also skipped when the model object is not a scope,
    // or is the process itself, and its enclosing scope is the process. In every other create case
    // both radio buttons are shown.
    if (!mCreateMode || (!(mProcess instanceof IScope) || mProcess instanceof IProcess) && (mProcess.getEnclosingScope() instanceof IProcess)) { 
      // No global/local choice when editing, or when in the main scope or a child of the main scope
    } else {
      globalBtn = new Button(topComposite, SWT.RADIO);
      globalBtn.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
      globalBtn.setText(PROPS.getString("globalVariable"));
      globalBtn.addSelectionListener(new SelectionListener() {
          
        public void widgetDefaultSelected(SelectionEvent e) {

        }

        public void widgetSelected(SelectionEvent e) {
          IStatus status = createStatus();
          updateStatus(status);          
        }
      });
      localBtn = new Button(topComposite, SWT.RADIO);
      localBtn.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));      
      localBtn.setText(PROPS.getString("localVariable"));
      // Local is preselected, so a new variable in a nested scope goes to that scope unless the
      // user picks global.
      localBtn.setSelection(true);
      localBtn.addSelectionListener(new SelectionListener() {
        
        public void widgetDefaultSelected(SelectionEvent e) {

        }

        public void widgetSelected(SelectionEvent e) {
          IStatus status = createStatus();
          updateStatus(status);          
        }
      });
    }
    
    // Edit mode shows the validation result at once. Create mode starts with no status so an empty
    // name is not flagged before the user types.
    if (!mCreateMode){
      IStatus status = createStatus();  
      updateStatus(status);    
    }else {
      updateStatus(null);
    }
    // Selects the whole existing name so typing replaces it.
    mVarNameText.setSelection(0, mVarNameText.getText().length());
    mVarNameText.setFocus();
    
    return topComposite;
  }

  /**
   * The OK button starts disabled; later status updates from the listeners let StatusDialog enable
   * it once the input is free of errors.
   */
  protected Control createButtonBar(Composite parent) {
    Control buttonBar = super.createButtonBar(parent);
    Button okButton = getButton(IDialogConstants.OK_ID);
    okButton.setEnabled(false);

    return buttonBar;
  }

  // // LOCAL METHODS


  private boolean isSimpleType(QName type) {

    // Linearly scans the built-in simple types of the project's XSD type system and returns true
    // on the first QName match.
    Collection simpleTypes = 
      TypeSystemCore.getXSDTypeSystem(mProject, "xsd").getBuiltinSimpleTypes();
    for (Iterator it = simpleTypes.iterator();it.hasNext();) {    
      IXSDSimpleType simpleType = (IXSDSimpleType) it.next();
      if (simpleType.getQName().equals(type)) {
        return true;
      }
    }

    return false;
  }


  
  /**
   * Checks whether the given file is already imported by the Process.
   * If not, it adds that. It does this regardless of whether or not it is
   * actually used because of the following:
   *   WLI does not allow you to create the import in the .wsdl athought it
   *   allows you to create it in the .java. Therefore, if you create a new
   *   XML variable that utilizes a type defined in an XMLBean, you need to
   *   create the <import> by hand (because otherwise the next process
   *   validation will give you an error).
   *   
   */
  private void addImportIfNecessary(IFile sourceFile) {
    // If there is a source associated (the source is used in the variable, or 
    // we have not come from a variable, and we did not selected "Element" or
    // "Message"
    if (sourceFile == null || !sourceFile.exists()) {
      // Nothing is imported for a missing or deleted file.
      return;
    }
    IProcessMetadata metadata = BPMUi.getProcessMetadata();
    // Without process metadata there is no file list to compare against, so no import is added.
    if (metadata == null) {
      return;
    }
    Collection files = metadata.getFiles();
    // A null file list also skips the import. Otherwise the file is added to the process root only
    // when the metadata does not already list it.
    if (files != null  && !files.contains(sourceFile)) {
        IProcess processRoot = (IProcess)mProcess.getProcessModel().getProcessRoot();
        processRoot.addImport(sourceFile);
    }
  }


  /**
   * Runs the checks in order and returns the first failure. An empty name, a bad name or an empty
   * type is an error. A duplicate in the target scope is an error, and a duplicate in an enclosing
   * scope is only a warning.
   */
  private IStatus createStatus() {

    // Variable name cannot be empty
    if (ParseUtils.isEmpty(mVarNameText.getText())) {
      return new Status(Status.ERROR,
                        BPMUi.id(),
                        0,
                        PROPS.getString("variableNameCannotbeEmpty"),
                        null);
    }


    // Variable name has to be valid NCName and not have a '.'
    // in it.
    if (!XMLChar.isValidNCName(mVarNameText.getText()) || 
        (mVarNameText.getText().indexOf('.') > 0)) {
      return new Status(Status.ERROR,
                        BPMUi.id(),
                        0,
                        PROPS.getString("invalidNCName"),
                        null);
    }

    // Type name cannot be empty
    if (mVariableTypeComposite.getVariableTypeText() != null && 
        ParseUtils.isEmpty(mVariableTypeComposite.getVariableTypeText().getText())) {
      return new Status(Status.ERROR,
                        BPMUi.id(),
                        0,
                        PROPS.getString("invalidType"),
                        null);
    }

    // The target scope is picked the same way as in buttonPressed, so validation matches where the
    // variable will be added.
    IScope currentScope = null;
    // Check that there are no variables with the same name in the same scope
    if (mCreateMode) {
        boolean isGlobal = true;
        if (globalBtn != null) {
          isGlobal = globalBtn.getSelection();
        }

        if (isGlobal) {
          // The global check returns OK right after scanning the process scope, so global names
          // never get the enclosing-scope warning.
          currentScope = (IScope) DesignModelUtilities.getProcessObject(mProcess);
          // Global variable case. Iterate the global scope.  No need to see a parent scope 
          List vars = currentScope.getVariables();
          if (vars != null) {
              for (Iterator iterator = vars.iterator(); iterator.hasNext();) {
                  IVariable var = (IVariable)iterator.next();
                  if (var.getName() != null && var.getName().equals(mVarNameText.getText())) {
                      return new Status(Status.ERROR,
                              BPMUi.id(),
                              0,
                              PROPS.getString("duplicateVariableName_mesg_global"),
                              null);
                  }
              }
          }
          // Returned only when no name in the process scope matches.
          return Status.OK_STATUS;
        } else {
          if (mProcess instanceof IScope) {
            currentScope = (IScope)mProcess;
          } else {
            currentScope = mProcess.getEnclosingScope(); // one level up
          }
        }
    } else { // Edit mode
      // When editing, clashes are looked for in the variable's own scope.
      currentScope = mVariable.getEnclosingScope();
    }
    List vars = currentScope.getVariables();
    if (vars != null) {
        for (Iterator iterator = vars.iterator(); iterator.hasNext();) {
            IVariable var = (IVariable)iterator.next();
            if (mCreateMode) {

                if (var.getName() != null && var.getName().equals(mVarNameText.getText())) {
                    return new Status(Status.ERROR,
                            BPMUi.id(),
                            0,
                            PROPS.getString("duplicateVariableName_mesg1"),
                            null);
                }
            } else {
              // The edited variable is skipped by identity, so keeping its current name is not
              // reported as a duplicate.
              if (mVariable != null && mVariable != var && var.getName() != null && var.getName().equals(mVarNameText.getText())) {
                return new Status(Status.ERROR,
                      BPMUi.id(),
                      0,
                      PROPS.getString("duplicateVariableName_mesg1"),
                      null);
              }
            }
        }
    }
    // Check the variables visible from the enclosing scopes for duplicates;
    // these yield a warning instead of an error
    List parentVars = mProcess.getVariablesInScope(true);
    // A match among the variables visible from mProcess gives a warning, which still allows OK,
    // unlike the errors above.
    if (parentVars != null) {
      for (Iterator iterator = parentVars.iterator(); iterator.hasNext();) {
          IVariable var = (IVariable)iterator.next();
          if (mCreateMode) {
              if (var.getName() != null && var.getName().equals(mVarNameText.getText())) {
                  return new Status(Status.WARNING,
                           BPMUi.id(),
                           0,
                           PROPS.getString("variableExistsInEnclosingScope"),
                           null);
              }
          } else {
            if (mVariable != null && mVariable != var && var.getName() != null && var.getName().equals(mVarNameText.getText())) {
              return new Status(Status.WARNING,
                    BPMUi.id(),
                    0,
                    PROPS.getString("variableExistsInEnclosingScope"),
                    null);
            }
          }
      }
    }

    return Status.OK_STATUS;
  }


    /**
     * Fixed-value record of the name, type QName and metatype chosen in create mode, given to the
     * creation source on OK.
     */
    public static class NewVariableData implements IVariableDlgUIContext.INewVariableData {

      private String mName = null;
      private QName mTypeQName = null;
      private IVariable.MetaType mMetaType = null;

      public NewVariableData(String name, 
                             QName typeQName, 
                             IVariable.MetaType metaType) {
        mName = name;
        mTypeQName = typeQName;
        mMetaType = metaType;
      }

      public String getName() {
        return mName;
      }

      public QName getTypeQName() {
        return mTypeQName;
      }

      public IVariable.MetaType getMetaType() {
        return mMetaType;
      }

      /**
       * This overloads equals with an IVariable parameter rather than overriding Object.equals.
       * Name and type are compared with equals, while metatype is compared by identity.
       */
      public boolean equals(IVariable variable) {

        if (mName.equals(variable.getName()) &&
            mTypeQName.equals(variable.getTypeQName()) &&
            mMetaType == variable.getMetaType()) {
          return true;
        }

        return false;
      }

    }

  /**
   * Simple holder for NewVariableData: the dialog calls setNewVariableData when OK is pressed in
   * create mode, and the caller reads it back afterwards; it stays null if nothing was created.
   */
  public static class VariableCreationSource implements IVariableDlgUIContext.IVariableCreationSource {

    private IVariableDlgUIContext.INewVariableData mNewVariableData = null;

    public IVariableDlgUIContext.INewVariableData  getNewVariableData() {
      return mNewVariableData;
    }

    public void setNewVariableData(IVariableDlgUIContext.INewVariableData newVariableData) {
      mNewVariableData = newVariableData;
    }

  }

}
