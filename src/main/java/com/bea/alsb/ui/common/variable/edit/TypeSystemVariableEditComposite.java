/*
 * Base for pages that pick a global schema component from a tree. The tree's input is the type
 * system that the subclass returns for the project of the context's source file. Each selection
 * change refreshes the selected schema file and global component. The page status stays an error
 * until a global component is selected, and subclasses read selectedFile and selectedComponent in
 * getVariable.
 */
package com.bea.alsb.ui.common.variable.edit;

import com.bea.alsb.core.variables.IVariableContext;
import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.common.variable.VariableMessages;
import com.bea.alsb.ui.common.variable.typesystem.ui.ALSBTypeSystemContentProvider;
import com.bea.wli.ide.typesystem.core.xsd.IXSDComponent;
import com.bea.wli.ide.typesystem.core.xsd.IXSDTypeSystem;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Base class for handling Service Interface, Resource Type and XML Type variables.
 *
 */
public abstract class TypeSystemVariableEditComposite extends BaseVariableEditComposite
{
  /**
   * Set only when the selection is a top-level component directly under a schema, and null
   * otherwise.
   */
  protected IXSDComponent selectedComponent;
  /**
   * File of the schema on the selected path. It can be set while selectedComponent is null, for
   * example when a nested node is selected.
   */
  protected IFile selectedFile;

  private TreeViewer treeViewer;
  private ISelectionChangedListener treeListener;

  public TypeSystemVariableEditComposite(Composite parent, int style, IVariableContext context) {
    super(parent, style, context);

    createControls();

    // Nothing is selected yet, so the page starts with the no-selection error.
    setStatus(getSelectionStatus());

    CommonPlugin.setContextHelpID(this,
      "uiAddVariableStructureDialogServiceInterfacePage");
  }

  public void setStatus(IStatus status) {
    // If status is ok, then make sure we check if there is a selection
    if (status.isOK()) {
      // An OK status is replaced by the selection check, so a caller cannot clear the no-selection
      // error while no global component is chosen.
      status = getSelectionStatus();
    }

    super.setStatus(status);
  }

  protected abstract IXSDTypeSystem getTypeSystem(IProject project);

  protected ITreeContentProvider getContentProvider() {
    return new ALSBTypeSystemContentProvider();
  }

  protected ILabelProvider getLabelProvider() {
    return new TypeSystemLabelProvider();
  }

  protected void addListeners() {
    super.addListeners();

    treeViewer.addSelectionChangedListener(treeListener);
  }

  protected void removeListeners() {
    super.removeListeners();

    treeViewer.removeSelectionChangedListener(treeListener);
  }

  private void createControls() {
    // Add tree viewer
    treeViewer = new TreeViewer(this, SWT.NONE);
    treeViewer.getTree().setLayout(new GridLayout(1, false));
    treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
    treeViewer.setContentProvider(getContentProvider());
    treeViewer.setLabelProvider(getLabelProvider());
    // getTypeSystem is called from this constructor, before the subclass constructors run, so
    // overrides must rely only on the project argument and not on their own fields.
    treeViewer.setInput(getTypeSystem(context.getSourceFile().getProject()));

    treeListener = new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        onSelection();
      }
    };

    // treeListener is assigned just above because addListeners registers it. Calling this any
    // earlier would register null.
    addListeners();
  }

  protected void onSelection() {
    selectedFile = TypeSystemTreeUtil.getSelectedSchemaFile(treeViewer);
    selectedComponent = TypeSystemTreeUtil.getGlobalComponent(treeViewer);

    setStatus(getSelectionStatus());
  }

  protected IStatus getSelectionStatus() {
    if (selectedComponent == null) {
      return createErrorStatus(VariableMessages.TypeSystemEditorNoSelectionError);
    } else {
      return Status.OK_STATUS;
    }
  }
}
