/*
 * Lets a user build an XQuery condition as a tree of unary, comparison and and/or boolean nodes,
 * editing in place the XmlBeans expression passed in, or a new empty one. The upper area shows
 * either a comparison editor (two snippet editors around an operator combo) or a unary editor (a
 * not checkbox and one snippet editor), one at a time through a StackLayout. The lower area is a
 * ConditionTableViewer of the tree. The add, update, move and delete handlers read the table
 * selection, change the XmlBeans tree through XBeanUtils, then call updateTableViewer to reload
 * the table. Compilation events from the snippet editors set validity flags which, together with
 * the selection, decide which tool items are enabled.
 */
package com.bea.alsb.ui.common.expression.condition;

import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.expression.ExpressionEditorComposite;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.wli.ide.compiler.ui.ICompilationEvent;
import com.bea.wli.ide.compiler.ui.ICompilationListener;
import com.bea.wli.sb.stages.config.CondBoolExprType;
import com.bea.wli.sb.stages.config.CondCompExprType;
import com.bea.wli.sb.stages.config.CondUnaryExprType;
import com.bea.wli.sb.stages.config.XqueryConditionExprType;
import com.bea.wli.sb.util.XBeanUtils;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;

/**
 * Subclasses only supply the snippet editor through createEditor; all three expression editors get
 * their editor from it.
 */
public abstract class ConditionBuilderComposite extends Composite {
  /**
   * Operators are padded with spaces for display; buildExpression trims them before storing and
   * getOpIndex pads again when reading back, so the two must stay in step. Index 0 is both the
   * initial selection and the fallback.
   */
  public static final String[] OP_STRING =
    new String[] {" >= ", " > ", " <= ", " < ", " = ", " != "};

  /**
   * Root of the condition tree, never null after construction; the table and every edit handler
   * work directly on this object.
   */
  private XqueryConditionExprType _expression;

  private Button _compRadio;
  private Button _unaryRadio;
  private Composite _editorViewer;
  private Composite _compViewer;
  private Composite _unaryViewer;

  private Combo _opCombo;
  private ExpressionEditorComposite<ExpressionSnippetEditor> _leftCompEditor;
  private ExpressionEditorComposite<ExpressionSnippetEditor> _rightCompEditor;
  private Button _unaryNotCheck;
  private ExpressionEditorComposite<ExpressionSnippetEditor> _unaryEditor;

  private Button _andRadio;
  private ToolItem _addTool, _updateTool;

  private ToolItem _moveUpTool, _moveDownTool;
  private ToolItem _deleteTool;
  private ConditionTableViewer _tableViewer;

  /**
   * Each starts false, so Add stays disabled until the relevant editor reports a successful
   * compilation of non-empty text.
   */
  private boolean _isUnaryValid, _isLeftCompValid, _isRightCompValid;

  public ConditionBuilderComposite(Composite parent, int style,
    XqueryConditionExprType expression)
  {
    super(parent, style);

    // A null argument becomes an empty instance, so getExpression returns null until the first
    // node is added.
    _expression = expression == null ?
      XqueryConditionExprType.Factory.newInstance() : expression;

    createClient(parent);
  }

  /**
   * Returns null rather than an empty root when no unary, comparison or boolean child has been
   * set, e.g. before the first Add.
   */
  public XqueryConditionExprType getExpression() {
    if(_expression.isSetUnaryExpr() || _expression.isSetCompExpr() ||
      _expression.isSetBoolExpr())
    {
      return _expression;
    }
    return null;
  }

  protected abstract ExpressionSnippetEditor createEditor(Composite parent);

  /**
   * Lays out a two-column grid: the type selector across both columns, then editors beside their
   * tool buttons, a label across both columns, then the table beside its tool buttons.
   */
  private void createClient(Composite parent) {
    setFont(parent.getFont());
    setLayout(new GridLayout(2, false));
    setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    Composite c;
    
    c = createComposite(this);
    c.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER,
      false, false, 2, 1));
    createEditorSelector(c);

    c = createComposite(this);
    c.setLayoutData(new GridData(GridData.FILL_BOTH));
    createEditorsArea(c);

    c = createComposite(this);
    c.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
    createEditorButtonsArea(c);

    if(true) {
      Label l = new Label(this, SWT.NONE);
      l.setLayoutData(new GridData(SWT.BEGINNING,
        SWT.CENTER, false, false, 2, 1));
      l.setText(ExpressionConditionMessages.ConditionBuilderComposite_condition_expression_label);
    }

    c = createComposite(this);
    c.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    createTableArea(c);

    c = createComposite(this);
    c.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
    createTableButtonsArea(c);

    // These refreshes must run last, because they touch the stack composites, the table and every
    // tool item created above.
    onExpressionTypeChanged();
    updateTableViewer();
    updateEditorButtons();
    updateTableButtons();
  }

  private Composite createComposite(Composite parent) {
    Composite c = new Composite(parent, SWT.NONE);
    c.setFont(parent.getFont());
    return c;
  }

  private void createEditorsArea(Composite parent) {
    parent.setLayout(new GridLayout());
    Composite c = new Composite(parent, SWT.NONE);
    c.setLayoutData(new GridData(GridData.FILL_BOTH));
    // The comparison and unary composites are both children of this stack; onExpressionTypeChanged
    // picks which one is topControl.
    c.setLayout(new StackLayout());
    _editorViewer = c;

    createEditorCompArea(_editorViewer);
    createEditorUnaryArea(_editorViewer);
  }

  private void createEditorSelector(Composite parent) {
    parent.setLayout(new FillLayout());
    Button b;
    
    b = new Button(parent, SWT.RADIO);
    b.setText(ExpressionConditionMessages.ConditionBuilderComposite_comparison_expression_label);
    b.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // Radio buttons also fire a selection event when they are deselected, so the check limits
        // each type switch to one refresh from the newly selected button.
        if(_compRadio.getSelection()) {
          onExpressionTypeChanged();
        }
      }
    });
    // Comparison is the default mode; onExpressionTypeChanged reads this selection at the end of
    // construction.
    b.setSelection(true);
    _compRadio = b;

    b = new Button(parent, SWT.RADIO);
    b.setText(ExpressionConditionMessages.ConditionBuilderComposite_unary_expression_label);
    b.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        if(_unaryRadio.getSelection()) {
          onExpressionTypeChanged();
        }
      }
    });
    _unaryRadio = b;
  }

  private void createEditorCompArea(Composite parent) {
    Composite c;
    Label l;
    ExpressionEditorComposite<ExpressionSnippetEditor> ex;
    Combo c2;

    c = new Composite(parent, SWT.NONE);
    c.setLayoutData(new GridData(GridData.FILL_BOTH));
    c.setLayout(new GridLayout(3, false));
    _compViewer = c;

    l = new Label(c, SWT.CENTER);
    l.setText(ExpressionConditionMessages.ConditionBuilderComposite_operand_label);
    l.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    l = new Label(c, SWT.CENTER);
    l.setText(ExpressionConditionMessages.ConditionBuilderComposite_operator_label);
    l.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    l = new Label(c, SWT.CENTER);
    l.setText(ExpressionConditionMessages.ConditionBuilderComposite_value_label);
    l.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    ex = createExpressionEditor(c);
    ex.setLayoutData(new GridData(GridData.FILL_BOTH));
    ex.getEditor().setText("");
    // The second argument marks this as the left operand, so its validity goes to
    // _isLeftCompValid.
    ex.getEditor().addCompilationListener(new ICompilationListener() {
        public void compilationStateChange(ICompilationEvent e) {
          onCompCompilationChange(e, true);
        }
      });
    _leftCompEditor = ex;

    // Read-only, so the text is always one of the OP_STRING entries.
    c2 = new Combo(c, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.SIMPLE);
    c2.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
    c2.setItems(OP_STRING);
    c2.select(0);
    _opCombo = c2;

    ex = createExpressionEditor(c);
    ex.setLayoutData(new GridData(GridData.FILL_BOTH));
    ex.getEditor().setText("");
    ex.getEditor().addCompilationListener(new ICompilationListener() {
        public void compilationStateChange(ICompilationEvent e) {
          onCompCompilationChange(e, false);
        }
      });
    _rightCompEditor = ex;
  }

  private void createEditorUnaryArea(Composite parent) {
    Composite c;
    Button b;
    ExpressionEditorComposite<ExpressionSnippetEditor> ex;

    c = new Composite(parent, SWT.NONE);
    c.setLayoutData(new GridData(GridData.FILL_BOTH));
    c.setLayout(new GridLayout(2, false));
    _unaryViewer = c;

    b = new Button(c, SWT.CHECK);
    b.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
    b.setText(ExpressionConditionMessages.ConditionBuilderComposite_not_label);
    _unaryNotCheck = b;

    ex = createExpressionEditor(c);
    ex.setLayoutData(new GridData(GridData.FILL_BOTH));
    ex.getEditor().setText("");
    ex.getEditor().addCompilationListener(new ICompilationListener() {
        public void compilationStateChange(ICompilationEvent e) {
          onUnaryCompilationChange(e);
        }
      });
    _unaryEditor = ex;
  }

  private ExpressionEditorComposite<ExpressionSnippetEditor> createExpressionEditor(
    Composite parent)
  {
    // Anonymous subclass that passes editor creation on to this class's abstract createEditor, so
    // one subclass override serves all three editors.
    return new ExpressionEditorComposite<ExpressionSnippetEditor>(parent,
      SWT.BORDER)
    {
      public ExpressionSnippetEditor createEditor(Composite parent) {
        return ConditionBuilderComposite.this.createEditor(parent);
      }
    };
  }

  private void createEditorButtonsArea(Composite parent) {
    parent.setLayout(new GridLayout());

    createEditorConjunctionArea(parent);

    ToolBar tb = new ToolBar(parent, SWT.VERTICAL | SWT.FLAT | SWT.RIGHT);
    tb.setLayoutData(new GridData());
    
    ToolItem item;

    item = new ToolItem(tb, SWT.PUSH);
    item.setText("Add"); //$NON-NLS-1$
    item.setImage(PlatformUI.getWorkbench().getSharedImages()
      .getImage("IMG_TOOL_NEW_WIZARD")); //$NON-NLS-1$
    item.setDisabledImage(PlatformUI.getWorkbench().getSharedImages()
      .getImage("IMG_TOOL_NEW_WIZARD_DISABLED")); //$NON-NLS-1$
    item.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        onAdd();
      }
    });
    // Both tools start disabled through updateEditorButtons at the end of createClient, not
    // through this call.
    item.setSelection(false);
    _addTool = item;

    item = new ToolItem(tb, SWT.PUSH);
    item.setText(ExpressionConditionMessages.ConditionBuilderComposite_update_label);
    item.setImage(ImagesRegistry.getImage(
      ImagesRegistry.CONDITION_UPDATE_ENABLED));
    item.setDisabledImage(ImagesRegistry.getImage(
      ImagesRegistry.CONDITION_UPDATE_DISABLED));
    item.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        onUpdate();
      }
    });
    item.setSelection(false);
    _updateTool = item;
  }

  private void createEditorConjunctionArea(Composite parent) {
    Composite c;
    Label l;
    Button b;

    c = new Composite(parent, SWT.NONE);
    c.setLayoutData(new GridData());
    c.setLayout(new GridLayout());
    
    l = new Label(c, SWT.LEFT);
    l.setLayoutData(new GridData());
    l.setText("Conjunction:");
    
    b = new Button(c, SWT.RADIO);
    b.setLayoutData(new GridData());
    b.setText(ExpressionConditionMessages.ConditionBuilderComposite_and_button_text);
    // Only the and button is kept; because the two radios share a composite, a false selection
    // here means or is chosen.
    b.setSelection(true);
    _andRadio = b;
    
    b = new Button(c, SWT.RADIO);
    b.setLayoutData(new GridData());
    b.setText(ExpressionConditionMessages.ConditionBuilderComposite_or_button_text);
  }

  private void createTableArea(Composite parent) {
    parent.setLayout(new GridLayout());

    ConditionTableViewer tv = new ConditionTableViewer(parent);
    tv.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
    // Both the viewer and the underlying table notify this class. Running the refresh twice is
    // harmless, since it only reloads state from the current selection.
    tv.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent e) {
        onExpressionSelectionChanged();
      }
    });
    tv.getTable().addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        onExpressionSelectionChanged();
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        onExpressionSelectionChanged();
      }
    });
    _tableViewer = tv;
  }

  private void createTableButtonsArea(Composite parent) {
    parent.setLayout(new GridLayout());
    
    ToolBar tb = new ToolBar(parent, SWT.VERTICAL | SWT.FLAT | SWT.RIGHT);
    tb.setLayoutData(new GridData());
    
    ToolItem item;

    item = new ToolItem(tb, SWT.PUSH);
    item.setText(ExpressionConditionMessages.ConditionBuilderComposite_move_up_button_text);
    item.setImage(ImagesRegistry.getImage(ImagesRegistry.ACTION_MOVE_UP));
    item.setDisabledImage(ImagesRegistry.getImage(
      ImagesRegistry.ACTION_MOVE_UP_DISABLED));
    item.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        onMoveUp();
      }
    });
    _moveUpTool = item;

    item = new ToolItem(tb, SWT.PUSH);
    item.setText(ExpressionConditionMessages.ConditionBuilderComposite_move_downbutton_text);
    item.setImage(ImagesRegistry.getImage(ImagesRegistry.ACTION_MOVE_DOWN));
    item.setDisabledImage(ImagesRegistry.getImage(
      ImagesRegistry.ACTION_MOVE_DOWN_DISABLED));
    item.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        onMoveDown();
      }
    });
    _moveDownTool = item;

    if(true) {
      item = new ToolItem(tb, SWT.PUSH);
      item.setText(ExpressionConditionMessages.ConditionBuilderComposite_remove_button_text);
      item.setImage(PlatformUI.getWorkbench().getSharedImages()
        .getImage("IMG_TOOL_DELETE")); //$NON-NLS-1$
      item.setDisabledImage(PlatformUI.getWorkbench().getSharedImages()
        .getImage("IMG_TOOL_DELETE_DISABLED")); //$NON-NLS-1$
      item.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent e) {
          onDelete();
        }
      });
      _deleteTool = item;
    }
  }

  private void updateEditorButtons() {
    // Update needs a leaf (unary or comparison) selected, since onUpdate replaces that node with a
    // leaf. Add needs only valid snippets, with or without a selection.
    XmlObject exp = getSelectedExpression();
    boolean v = (exp instanceof CondUnaryExprType ||
        exp instanceof CondCompExprType) && areXQuerySnippetValid();

    _updateTool.setEnabled(v);
    _addTool.setEnabled(areXQuerySnippetValid());
  }

  private void updateEditorsContent() {
    XmlObject exp = getSelectedExpression();

    // Programmatic setSelection on SWT radios fires no selection event, so the stack is switched
    // by calling onExpressionTypeChanged directly.
    if(exp instanceof CondUnaryExprType) {
      if(_compRadio.getSelection()) {
        _unaryRadio.setSelection(true);
        _compRadio.setSelection(false);
        onExpressionTypeChanged();
      }
      CondUnaryExprType ue = (CondUnaryExprType) exp;
      // An unset negative flag is read as false, matching buildExpression, which only sets it when
      // checked.
      _unaryNotCheck.setSelection(ue.isSetNegative() && ue.getNegative());
      _unaryEditor.getEditor().setText(ue.getPath());
    }
    else if(exp instanceof CondCompExprType) {
      if(_unaryRadio.getSelection()) {
        _compRadio.setSelection(true);
        _unaryRadio.setSelection(false);
        onExpressionTypeChanged();
      }
      CondCompExprType ce = (CondCompExprType) exp;
      _leftCompEditor.getEditor().setText(ce.getLeftPath());
      _rightCompEditor.getEditor().setText(ce.getRightPath());
      _opCombo.select(getOpIndex(ce.getOperator()));
    }
  }

  private int getOpIndex(String str) {
    // Pads the stored operator to match the display strings: ">" becomes " > " and matches index
    // 1. An unknown operator silently selects index 0, " >= ".
    str = new StringBuilder().append(' ').append(str).append(' ').toString();
    for(int i = 0; i < OP_STRING.length; ++i) {
      if(OP_STRING[i].equals(str)) {
        return i;
      }
    }
    return 0;
  }

  private void updateTableViewer() {
    _tableViewer.setExpresion(_expression);
  }

  private void updateTableButtons() {
    XmlObject exp = getSelectedExpression();

    if(exp == null) {
      _moveUpTool.setEnabled(false);
      _moveDownTool.setEnabled(false);
    }
    else {
      // A null parent means the node hangs directly off the root, which has no siblings to reorder
      // with.
      XmlObject parent = getParent(exp);
      if(parent == null) {
        _moveUpTool.setEnabled(false);
        _moveDownTool.setEnabled(false);
      }
      else {
        XmlObject[] children = getChildren(parent);

        // Identity comparison against the XPath results finds the selected node's position. For
        // example, with children [a, b, c] and b selected, both moves are enabled; with a
        // selected, only move down is.
        _moveUpTool.setEnabled(children.length > 1 && exp != children[0]);
        _moveDownTool.setEnabled(children.length > 1 &&
          exp != children[children.length - 1]);
      }
    }

    // onDelete relies on this: it is reachable only when something is selected.
    _deleteTool.setEnabled(exp != null);
  }

  private void onExpressionTypeChanged() {
    boolean sel = _compRadio.getSelection();

    StackLayout l = (StackLayout) _editorViewer.getLayout();
    // Relies on the two mode radios being mutually exclusive, so the comparison radio alone
    // decides the visible editor.
    l.topControl = sel ? _compViewer : _unaryViewer;
    _editorViewer.layout();

    updateEditorButtons();
  }

  private void onExpressionSelectionChanged() {
    updateEditorsContent();
    updateEditorButtons();
    updateTableButtons();
  }

  private void onMoveUp() {
    // The boolean argument selects the direction: true moves up and false moves down.
    XBeanUtils.moveChild(getSelectedExpression(), true);
    updateTableViewer();
  }

  private void onMoveDown() {
    XBeanUtils.moveChild(getSelectedExpression(), false);
    updateTableViewer();
  }

  private void onDelete() {
    XmlObject exp = getSelectedExpression();
    // Three cases are handled: a direct child of the root is removed outright, a boolean with more
    // than two operands loses just this one, and a boolean with exactly two operands is replaced
    // by the remaining one.
    XmlObject parent = getParent(exp);

    if(parent == null) {
      XBeanUtils.removeChild(exp);
    }
    else {
      XmlObject[] children = getChildren(parent);

      if(children.length > 2) {
        XBeanUtils.removeChild(exp);
      }
      else {
        // only one operand would remain, so it replaces the boolean expression
        XmlObject sibling = children[0] == exp ? children[1] : children[0];
        // Copied before replacing, so the inserted node does not depend on the subtree that
        // replaceChild removes.
        sibling = sibling.copy();
        XBeanUtils.replaceChild(parent, getQName(sibling), sibling);
      }
    }

    updateTableViewer();
  }

  private void onAdd() {
    XmlObject exp = getSelectedExpression();
    // With no selection, the new node attaches to the root's existing child. If the root is still
    // empty, it becomes the root's first child.
    if(exp == null) {
      if(_expression.isSetUnaryExpr()) {
        exp = _expression.getUnaryExpr();
      }
      else if(_expression.isSetCompExpr()) {
        exp = _expression.getCompExpr();
      }
      else if(_expression.isSetBoolExpr()) {
        exp = _expression.getBoolExpr();
      }
    }

    XmlObject na = buildExpression();

    if(exp == null) {
      onAddAfter(_expression, null, na);
    }
    else if(exp instanceof CondUnaryExprType ||
      exp instanceof CondCompExprType)
    {
      // The cast holds because a leaf's parent is either a boolean node or the root, which
      // getParent reports as null.
      CondBoolExprType parent = (CondBoolExprType) getParent(exp);
      // A leaf is wrapped in a new boolean when it has no boolean parent or its parent uses the
      // other conjunction; otherwise the new node joins its parent right after it. For example,
      // with a selected in (a and b) and And chosen, the result is (a and new and b).
      if(parent == null || isAnd(parent) != _andRadio.getSelection()) {
        onAddBool(exp, na);
      }
      else {
        onAddAfter(parent, exp, na);
      }
    }
    else if(exp instanceof CondBoolExprType) {
      CondBoolExprType be = (CondBoolExprType) exp;
      CondBoolExprType parent = (CondBoolExprType) getParent(exp);
      // A boolean with the chosen conjunction gets the new node appended. Failing that, a parent
      // with the chosen conjunction gets it as the next sibling. Otherwise the boolean itself is
      // wrapped.
      if(isAnd(be) == _andRadio.getSelection()) {
        onAddAfter(be, null, na);
      }
      else if(parent != null && isAnd(parent) == _andRadio.getSelection()) {
        onAddAfter(parent, be, na);
      }
      else {
        onAddBool(be, na);
      }
    }

    updateTableViewer();
  }

  private boolean isAnd(CondBoolExprType be) {
    // A boolean with no operator attribute counts as and.
    return !be.isSetOperator() || "and".equals(be.getOperator()); //$NON-NLS-1$
  }

  private void onAddBool(XmlObject base, XmlObject na) {
    // The copy, placed first, and the new node, placed second, become the operands of a fresh
    // boolean that takes the original node's place.
    XmlObject del = base.copy();
    XmlObject nb = buildBoolExpression(del, na, _andRadio.getSelection());
    XBeanUtils.replaceChild(base, getQName(nb), nb);
  }

  private void onAddAfter(XmlObject parent, XmlObject base, XmlObject na) {
    if(base != null) {
      XmlObject[] children = getChildren(parent);

      int l = 0;
      // Finds the base position by identity. If base is absent, l ends at the length and the node
      // is appended.
      for(; l < children.length && children[l] != base; ++l);
      // With children [a, b, c] and base b, l is 1 and the node is inserted at index 2. With base
      // c, l + 1 equals the length, so it is appended.
      if(l + 1 < children.length) {
        XBeanUtils.insertChild(parent, getQName(na), na, l + 1);
      }
      else {
        XBeanUtils.addChild(parent, getQName(na), na);
      }
    }
    else {
      XBeanUtils.addChild(parent, getQName(na), na);
    }
  }

  private void onUpdate() {
    XmlObject exp = getSelectedExpression();

    // The replacement's element name comes from the new node, so a unary node can be replaced by a
    // comparison node or the reverse.
    XmlObject ne = buildExpression();
    XBeanUtils.replaceChild(exp, getQName(ne), ne);

    updateTableViewer();
  }

  private void onUnaryCompilationChange(ICompilationEvent e) {
    // Only events of type 2 can make the snippet valid; events of any other type reset the flag to
    // false.
    if(e.getType() == 2) {
      // An empty snippet is rejected even when it compiles cleanly.
      if(_unaryEditor.getEditor().getText().length() == 0) {
        _isUnaryValid = false;
      }
      else {
        _isUnaryValid = e.getCompilationResult() != null &&
          !e.getCompilationResult().hasErrors();
      }
    }
    else {
      _isUnaryValid = false;
    }

    updateEditorButtons();
  }

  private void onCompCompilationChange(ICompilationEvent e, boolean left) {
    if(e.getType() == 2) {
      if(left) {
        if(_leftCompEditor.getEditor().getText().length() == 0) {
          _isLeftCompValid = false;
        }
        else {
          // A missing compilation result counts as invalid, the same as one with errors.
          _isLeftCompValid = e.getCompilationResult() != null &&
            !e.getCompilationResult().hasErrors();
        }
      }
      else {
        if(_rightCompEditor.getEditor().getText().length() == 0) {
          _isRightCompValid = false;
        }
        else {
          _isRightCompValid = e.getCompilationResult() != null &&
            !e.getCompilationResult().hasErrors();
        }
      }
    }
    else {
      if(left) {
        _isLeftCompValid = false;
      }
      else {
        _isRightCompValid = false;
      }
    }

    updateEditorButtons();
  }

  private boolean areXQuerySnippetValid() {
    // Comparison mode needs both operands valid; unary mode only needs its single editor valid.
    return _compRadio.getSelection() ? _isLeftCompValid & _isRightCompValid :
      _isUnaryValid;
  }

  private XmlObject getSelectedExpression() {
    return (XmlObject) _tableViewer.getSelectedExpression();
  }

  // returns null when the parent is the root condition expression
  private XmlObject getParent(XmlObject ex) {
    XmlCursor c = ex.newCursor();
    try {
      c.toParent();
      XmlObject obj = c.getObject();
      if(obj instanceof XqueryConditionExprType) {
        return null;
      }
      return obj;
    }
    finally {
      // Disposed in finally so the cursor is released on both the null and the non-null return
      // path.
      c.dispose();
    }
  }

  private XmlObject[] getChildren(XmlObject parent) {
    // Returns the element children in document order, which the move, delete and insert-position
    // logic depends on.
    return parent.selectPath("./*"); //$NON-NLS-1$
  }

  /**
   * Gives the element name under which XBeanUtils inserts or replaces each node type. Any other
   * type yields null.
   */
  private QName getQName(XmlObject ex) {
    if(ex instanceof CondUnaryExprType) {
      return new QName("http://www.bea.com/wli/sb/stages/config", //$NON-NLS-1$
        "unaryExpr"); //$NON-NLS-1$
    }
    if(ex instanceof CondCompExprType) {
      return new QName("http://www.bea.com/wli/sb/stages/config", //$NON-NLS-1$
        "compExpr"); //$NON-NLS-1$
    }
    if(ex instanceof CondBoolExprType) {
      return new QName("http://www.bea.com/wli/sb/stages/config", //$NON-NLS-1$
        "boolExpr"); //$NON-NLS-1$
    }
    return null;
  }

  private XmlObject buildExpression() {
    if(_compRadio.getSelection()) {
      CondCompExprType o = CondCompExprType.Factory.newInstance();
      o.setLeftPath(_leftCompEditor.getEditor().getText());
      o.setRightPath(_rightCompEditor.getEditor().getText());
      // Trimmed so the stored operator has no padding, e.g. " != " is stored as "!=".
      o.setOperator(_opCombo.getText().trim());
      return o;
    }
    else {
      CondUnaryExprType o = CondUnaryExprType.Factory.newInstance();
      if(_unaryNotCheck.getSelection()) {
        o.setNegative(true);
      }
      o.setPath(_unaryEditor.getEditor().getText());
      return o;
    }
  }

  private XmlObject buildBoolExpression(XmlObject a, XmlObject b,
    boolean and)
  {
    CondBoolExprType ex = CondBoolExprType.Factory.newInstance();
    // The operator is always written explicitly here, even though isAnd already treats a missing
    // operator as and.
    ex.setOperator(and ? "and" : "or"); //$NON-NLS-1$ //$NON-NLS-2$

    // Operand order is kept: a comes first, then b, so onAddBool places the existing node before
    // the new one.
    XBeanUtils.addChild(ex, getQName(a), a);
    XBeanUtils.addChild(ex, getQName(b), b);

    return ex;
  }
}
