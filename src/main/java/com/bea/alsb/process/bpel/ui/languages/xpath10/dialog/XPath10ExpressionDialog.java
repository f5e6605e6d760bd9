/*
 * Modal dialog for editing one XPath 1.0 expression: a resizable split pane puts a snippet editor
 * on the left and a tabbed builder on the right, with tabs for in-scope variables, namespaces and
 * functions. The variable and function trees get drag sources bound to the same dialog context
 * whose namespaces the namespace tab edits, so dragged variable paths use those prefixes. The
 * editor text is copied back only when OK is pressed, and callers read it with getXPath after the
 * dialog closes. Subclasses supply the editor configuration through createSnippetConfig.
 */
package com.bea.alsb.process.bpel.ui.languages.xpath10.dialog;

import com.bea.alsb.bpel.xpath10.ui.editor.IXPath10SnippetEditorConfiguration;
import com.bea.alsb.bpel.xpath10.ui.editor.XPath10SnippetEditor;
import com.bea.alsb.bpel.xpath10.ui.palettes.function.DefaultFunctionDragSource;
import com.bea.alsb.bpel.xpath10.ui.palettes.function.DefaultFunctionPaletteProvider;
import com.bea.alsb.bpel.xpath10.ui.palettes.function.FunctionsTreeViewer;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.ui.languages.xpath10.Messages;
import com.bea.alsb.process.bpel.ui.languages.xpath10.XPath10SnippetEditorComposite;
import com.bea.alsb.process.bpel.ui.languages.xpath10.variables.VariableDragSource;
import com.bea.alsb.process.bpel.ui.swt.variables.BPMVariableSchemaTreeContentProvider;
import com.bea.alsb.ui.common.namespace.NamespaceComposite;
import com.bea.wli.ide.typesystem.ui.TypeSystemLabelProvider;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * XPath 1.0 expression editor/builder dialog.
 */
public abstract class XPath10ExpressionDialog extends TrayDialog {

  /**
   * Holds the initial expression until OK is pressed, then the edited text; Cancel leaves the
   * initial value in place.
   */
  protected String _xpath;
  protected IBPELProcessModelObject _model;
  /**
   * One context is shared by the namespace tab and both drag sources, so variable paths dragged
   * into the editor resolve prefixes against the namespaces edited in that tab.
   */
  protected XPath10DialogContext _context;

  /**
   * Created only in createDialogArea, so okPressed depends on the dialog area having been built
   * first.
   */
  protected XPath10SnippetEditorComposite _editor;

  public XPath10ExpressionDialog(Shell shell, String xpath, IBPELProcessModelObject model, XPath10DialogContext context) {
    super(shell);

    // Adds resizing to the default shell style so the user can enlarge the split pane.
    setShellStyle(getShellStyle() | SWT.RESIZE);
    this._xpath = xpath;
    this._model = model;
    this._context = context;
  }

  public String getXPath() {
    return this._xpath;
  }

  protected void okPressed() {
    // Captures the editor text before super.okPressed closes the dialog and disposes its widgets,
    // after which the editor can no longer be read.
    this._xpath = this._editor.getText();
    super.okPressed();
  }

  /**
   * Fixed starting size of 800 by 600 pixels, regardless of the widgets' preferred sizes.
   */
  protected Point getInitialSize() {
    return new Point(800, 600);
  }

  /**
   * Creates all composite and editors of the dialog.
   */
  protected Control createDialogArea(Composite parent) {
    getShell().setText(Messages.XPath10ExpressionDialog_0);

    final SashForm sashForm = new SashForm(parent, SWT.HORIZONTAL);
    sashForm.setLayoutData(new GridData(GridData.FILL_BOTH));

    final Composite editorComposite = new Composite(sashForm, SWT.NONE);
    editorComposite.setLayout(new GridLayout(1, false));

    createExpressionEditor(editorComposite);

    final Composite builderComposite = new Composite(sashForm, SWT.NONE);
    builderComposite.setLayout(new GridLayout(1, false));

    // The weights give the editor 70% and the builder 30% of the width; SWT requires one weight
    // per sash child, so this call must come after both composites exist.
    sashForm.setWeights(new int[] { 7, 3 });

    final TabFolder folder = new TabFolder(builderComposite, SWT.NONE);
    folder.setLayoutData(new GridData(GridData.FILL_BOTH));

    // Tabs appear in call order: variables, then namespaces, then functions.
    createVariableTreeViewer(folder);
    createNamespaceComposite(folder);
    createFunctionComposite(folder);

    return sashForm;
  }

  protected void createButtonsForButtonBar(Composite parent) {
    GridData gd = new GridData();
    gd.horizontalSpan = 2;
    gd.horizontalAlignment = SWT.CENTER;
    // Sets centred layout data spanning two columns on the composite that holds the button bar.
    parent.getParent().setLayoutData(gd);

    // Only OK and Cancel are added; OK is the default button, so Enter commits the expression.
    createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
  }

  private void createVariableTreeViewer(TabFolder parent) {
    TabItem ti = new TabItem(parent, SWT.NONE);
    ti.setText(Messages.XPath10ExpressionDialog_1);
    ti.setToolTipText(Messages.XPath10ExpressionDialog_2);

    TreeViewer varViewer = new TreeViewer(parent, SWT.BORDER);
    GridData layoutData = new GridData(GridData.FILL_BOTH);

    ti.setControl(varViewer.getControl());
    varViewer.getTree().setLayoutData(layoutData);
    // Tree content is resolved through the process model's project, and the input is the model's
    // in-scope variables.
    varViewer.setContentProvider(new BPMVariableSchemaTreeContentProvider(this._model.getProcessModel().getProject()));
    varViewer.setLabelProvider(new TypeSystemLabelProvider());
    varViewer.setInput(this._model.getVariablesInScope(true));

    // Dragging a variable node inserts its generated XPath path, with prefixes taken from the
    // dialog context.
    VariableDragSource.install(varViewer, _context);
  }

  private void createNamespaceComposite(TabFolder parent) {
    TabItem ti = new TabItem(parent, SWT.NONE);
    ti.setText(Messages.XPath10ExpressionDialog_3);
    ti.setToolTipText(Messages.XPath10ExpressionDialog_4);

    NamespaceComposite nsComposite = new NamespaceComposite(parent, SWT.NONE);
    // The namespace tab edits the dialog context's namespace context directly rather than a copy.
    nsComposite.setContext(this._context.getNamespaceContext());
    ti.setControl(nsComposite);
  }

  private void createFunctionComposite(TabFolder parent) {
    TabItem ti = new TabItem(parent, SWT.NONE);
    ti.setText(Messages.XPath10ExpressionDialog_5);
    ti.setToolTipText(Messages.XPath10ExpressionDialog_6);

    FunctionsTreeViewer funcViewer = new FunctionsTreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
    ti.setControl(funcViewer.getControl());

    final GridData layoutData = new GridData(GridData.FILL_BOTH);
    funcViewer.getTree().setLayoutData(layoutData);
    funcViewer.setFunctionProvider(new DefaultFunctionPaletteProvider());

    // Opens the top two levels of the function tree.
    funcViewer.expandToLevel(2);

    DefaultFunctionDragSource.install(funcViewer, _context);
  }

  private void createExpressionEditor(Composite parent) {
    Group editorGroup = new Group(parent, SWT.NONE);
    editorGroup.setText(Messages.XPath10ExpressionDialog_7);
    editorGroup.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
    editorGroup.setLayout(new GridLayout(1, false));

    // The anonymous subclass forwards configuration to this dialog's abstract createSnippetConfig,
    // so each dialog subclass chooses the editor's configuration.
    _editor = new XPath10SnippetEditorComposite(editorGroup) {
      protected IXPath10SnippetEditorConfiguration createSnippetConfig(XPath10SnippetEditor editor) {
        return XPath10ExpressionDialog.this.createSnippetConfig(editor);
      }
    };


    GridData layoutData = new GridData(SWT.FILL, SWT.FILL, true, true);
    layoutData.widthHint = 350;
    layoutData.heightHint = 400;
    this._editor.setLayoutData(layoutData);
    // A null initial expression is shown as an empty editor.
    this._editor.setText(this._xpath == null ? "" : this._xpath);
  }

  /**
   * Creates editor configuration for given snippet editor.
   */
  protected abstract IXPath10SnippetEditorConfiguration createSnippetConfig(XPath10SnippetEditor editor);
}
