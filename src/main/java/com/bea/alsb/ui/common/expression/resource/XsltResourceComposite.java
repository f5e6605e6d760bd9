/*
 * Builds an SWT editor for an XSLT transform setting: a read-only resource path with a browse
 * button, an optional input-document expression editor, and a table that binds each XSLT parameter
 * to an expression. The constructor stores the transform and builds the widgets, and everything
 * below the client composite is rebuilt from the current transform by disposing and recreating the
 * dynamic composite. Choosing a resource replaces the transform with a fresh one whose parameter
 * names come from the resource service, then triggers a rebuild. The map from each parameter to
 * its binding editor is the shared state that getExpression reads to copy edited text back into
 * the transform. Subclasses supply the snippet editor widget through createEditor.
 */
package com.bea.alsb.ui.common.expression.resource;

import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.ui.common.control.WizardControlUtils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.alsb.ui.common.expression.ExpressionEditorComposite;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.stages.config.XsltTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType.Param;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * Subclasses must implement createEditor; it can be reached from this constructor, before the
 * subclass constructor body has run, whenever the transform has an input or parameters.
 */
public abstract class XsltResourceComposite extends Composite {
	
  protected IContainer container;
  protected XsltTransformType expression;
  
  protected Composite client;
  protected Composite dynamicComposite;
  protected Text selectionText;
  protected Button browseButton;
  protected ExpressionEditorComposite<ExpressionSnippetEditor> inputDocExpressionEditor;
  protected Table table;
  
  protected IResourceService resourceService;
  protected ArrayList<TableEditor> editorList = new ArrayList<TableEditor>();
  /**
   * Filled by createBindingArea and cleared before each rebuild after a new resource is picked, so
   * it holds one editor per parameter currently shown.
   */
  protected Map<Param, ExpressionSnippetEditor> map;

  /**
   * Creates a resource composite
   * @param parent
   * @param style
   * @param container
   * @param expression 
   */
  public XsltResourceComposite(Composite parent, int style, IContainer container, XsltTransformType expression) {
    super(parent, style);
    
    this.container = container;
    this.expression = expression;

    this.resourceService = AlsbCore.getResourceService();
    this.map = new HashMap<Param, ExpressionSnippetEditor>();
    
    this.createClient(parent);
  }

  public XsltTransformType getExpression() {
    if(expression != null) {
      // The input editor may be disposed rather than null when a rebuild skipped the input area,
      // so both checks are needed before reading it.
      if(inputDocExpressionEditor != null && !inputDocExpressionEditor.isDisposed()) {
        expression.setInput(this.inputDocExpressionEditor.getEditor().getText());
      }

      for (Param param : expression.getParamArray()) {
        // Each parameter must have an editor in the map, which holds when the table was built from
        // this same transform's parameter array.
        param.setPath(map.get(param).getText());
      }
    }
    
    return expression;
  }
  
  /**
   * Creates the client composite for this composite
   * 
   * @param parent The parent composite
   */
  protected Composite createClient(Composite parent) {
    // Take over the parent's font
    this.setFont(parent.getFont());
    // Two columns let each area be added as a label followed by its control, giving one labelled
    // row per area.
    this.setLayout(new GridLayout(2,false));
    this.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    
    this.client = new Composite(this, SWT.NONE);
    this.client.setFont(parent.getFont());
    this.client.setLayout(new GridLayout(2,false));
    this.client.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    
    // Builds the first version of the dynamic area from the transform given to the constructor.
    updateDynamicControls();
    
    return this;
  }
  
  protected Composite createDynamicComposite(Composite parent) {
    dynamicComposite = new Composite(parent, SWT.NONE);
    dynamicComposite.setFont(parent.getFont());
    dynamicComposite.setLayout(new GridLayout(2,false));
    dynamicComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    
    // Create controls
    createControls(dynamicComposite);
    return dynamicComposite;
  }
  
  /**
   * The order matters: listeners are registered after initControls, so setting the initial
   * resource text on the new widgets does not fire the modify listener and start another rebuild.
   */
  private void updateDynamicControls() {
    if(dynamicComposite != null) {
      // Disposing the composite also disposes the table, its cell editors and the input editor,
      // which is why their collections are cleared and disposal is checked elsewhere.
      dynamicComposite.dispose();
    }

    // Rebuild the dynamic composite
    createDynamicComposite(client);
    
    // layout on child composite
    client.layout();

    // Init our controls
    initControls();
  
    // Register listeners on controls in our area
    registerListeners();
  }


  /**
   * Creates the controls
   * @param parent the parent control
   */
  protected void createControls(Composite parent) {    
    createSelectionAreaControls(parent);
    createInputDocumentAreaControls(parent);
    createVariableAreaControls(parent);
  }
  
  /**
   * Initialize the controls; content and state.
   */
  protected void initControls() {
    initSelectionAreaControls();
    initInputDocumentAreaControls();
  }
  
  /**
   * Register listeners with controls in the composite
   */
  protected void registerListeners() {
    registerSelectionAreaListeners();
    registerInputDocumentAreaListeners();
  }
  
  /**
   * Creates controls to select the resource
   * @param parent the parent control
   */
  protected void createSelectionAreaControls(Composite parent) {
    Label label = new Label(parent, SWT.NONE);
    label.setText(XQueryText.XSLT_LABEL.toString());
    label.setToolTipText(XQueryText.XSLT_TO_EXECUTE.toString());
    
    Composite selectionArea = new Composite(parent, SWT.NONE);
    GridLayout _rightLayout = new GridLayout(2,false);
    _rightLayout.marginHeight = 0;
    _rightLayout.marginWidth = 0;
    _rightLayout.verticalSpacing = 0;
    selectionArea.setLayout(_rightLayout);
    GridData rightData = new GridData(SWT.FILL, SWT.TOP, true, false);
    rightData.horizontalSpan = 1;
    selectionArea.setLayoutData(rightData);
    
    selectionText = new Text(selectionArea, SWT.SINGLE|SWT.BORDER);
    selectionText.setFont(getFont());
    selectionText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // The text is disabled so the resource path changes only through the browse dialog, which
    // fires the modify listener below.
    selectionText.setEnabled(false);
    
    browseButton = new Button(selectionArea, SWT.CENTER);
    GridData browseButtonGridData = new GridData();
    browseButtonGridData.heightHint = WizardControlUtils.getButtonHeight();
    browseButton.setLayoutData(browseButtonGridData);
    browseButton.setText(ExpressionResourceMessages.XsltResourceComposite_browse_button_text);    
    browseButton.setToolTipText(XQueryText.SELECT_XSLT_RESOURCE_TOOLTIP.toString());    
  }
  
  /**
   * Initialize controls to select the resource
   */
  protected void initSelectionAreaControls() {
    // An empty text is shown when no transform or resource is set.
    if(expression != null && expression.getResource() != null) {
      selectionText.setText(expression.getResource().getRef());
    } else {
      selectionText.setText("");
    }
  }

  protected void registerSelectionAreaListeners() {
    selectionText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {					
					XsltTransformType xsltTransformType = XsltTransformType.Factory.newInstance();

					// With an empty path the new transform has no resource, no input and no
					// parameters, so the rebuild shows only the selection row; for example a
					// resource declaring parameters x and y yields an empty input and two unbound
					// parameters named x and y.
					if (selectionText.getText().length() > 0) {
						xsltTransformType.addNewResource();
						xsltTransformType.getResource().setRef(
								selectionText.getText());

						Ref newXslt = ResourceUtils.makeRef(
								xsltTransformType.getResource());

						// Setting the input to an empty string, not leaving it null, makes the
						// rebuild create the input document area.
						xsltTransformType.setInput("");
						for (String xsltParameter : resourceService
								.getXSLTParameters(newXslt, container)) {
							xsltTransformType.addNewParam().setName(
									xsltParameter);
						}
					}
			
					// Any bindings or input typed for the previous resource are discarded with the
					// old transform.
					expression = xsltTransformType;
					// Entries refer to widgets the rebuild is about to dispose.
					editorList.clear();
					map.clear();
					updateDynamicControls();
				} catch (Exception ioe) {
					MessageDialog.openError(
							null,
							ExpressionResourceMessages.XsltResourceComposite_error_title,
							ExpressionResourceMessages.XsltResourceComposite_error_message);
					// Restore the previous selection without re-triggering this listener
					selectionText.removeModifyListener(this);
					// If the failure came before the transform was replaced, this restores the
					// previous path; otherwise it shows the new transform's path.
					initSelectionAreaControls();
					selectionText.addModifyListener(this);
				}
			}
		});

    browseButton.addSelectionListener(new DefaultSelectionListener() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					AlsbTreeSelectionDialog dlg = new AlsbTreeSelectionDialog(
							getShell(), "XSLT", container);
					dlg
							.setTitle(ExpressionResourceMessages.ResourceDialog_Xslt_title);

					if(expression != null && expression.getResource() != null) {
						// Preselects the current resource in the dialog tree as a reference of
						// type XSLT.
						dlg.setInitialSelections(new Object[] { ResourceUtils.makeRef("XSLT", expression.getResource().getRef()) });
					}

					dlg.open();
					
					// The first result is read only after open returns, and only a non-null result
					// replaces the text, so a dialog closed without a choice leaves the transform
					// unchanged.
					Ref selection = (Ref) dlg.getFirstResult(); 
					if (selection != null) {
						selectionText.setText(selection.getFullName());
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
  }
  
  /**
   * Creates controls to fill the input document
   * @param parent the parent control
   */
  protected void createInputDocumentAreaControls(Composite parent) {
    // The input area is built only when the transform has an input, which a newly selected
    // resource always gets.
    if(expression == null || expression.getInput() == null) return;
    
    Label inputDocLabel = new Label(parent, SWT.NONE);
    inputDocLabel.setText(XQueryText.XSLT_INPUT_DOCUMENT_LABEL.toString());
    
    Composite inputDocArea = new Composite(parent, SWT.NONE);
    GridLayout _rightLayout = new GridLayout(1,false);
    _rightLayout.horizontalSpacing = 0;
    _rightLayout.marginHeight = 0;
    _rightLayout.marginWidth = 0;
    _rightLayout.verticalSpacing = 0;
    inputDocArea.setLayout(_rightLayout);
    GridData rightData = new GridData(SWT.FILL, SWT.TOP, true, false);
    inputDocArea.setLayoutData(rightData);
    inputDocArea.setBackground(parent.getBackground());
    
    // The anonymous subclass sends editor creation to this composite's abstract factory so
    // subclasses choose the editor type.
    inputDocExpressionEditor = new ExpressionEditorComposite<ExpressionSnippetEditor>(inputDocArea, SWT.BORDER) {
			@Override
			public ExpressionSnippetEditor createEditor(Composite parent) {
				return XsltResourceComposite.this.createEditor(parent);
			}
    	
    };
    GridData editorData = new GridData(GridData.FILL_HORIZONTAL);
    // Fixed height of 100 pixels gives the input expression room for several lines.
    editorData.heightHint = 100;
    inputDocExpressionEditor.setLayoutData(editorData);
    inputDocExpressionEditor.setBackground(parent.getBackground());
  }
  
  /**
   * Initializes the controls that fill out the input document
   */
  protected void initInputDocumentAreaControls() {
    // Returns when the area was never built or was disposed by a rebuild without an input.
    if(inputDocExpressionEditor == null || inputDocExpressionEditor.isDisposed()) return;
    
    // A null input is shown as empty text.
    inputDocExpressionEditor.getEditor().setText(expression != null && expression.getInput() != null ? expression.getInput() : "");
  }
  
  /**
   * Registers listeners with controls that fill out the input document
   */
  protected void registerInputDocumentAreaListeners() {
  }
  
  /**
   * Creates controls that fill out binding information for a user selected variable.
   * @param parent the parent control
   */
  protected void createVariableAreaControls(Composite parent) {
    try {
      // Create the table area below if there are variables to be displayed
      if(expression != null && expression.sizeOfParamArray() > 0) {
        this.createTableArea(parent);
        
        for (Param xqVar : expression.getParamArray()) {
          addTableItem(xqVar);
        }
        // Resize table columns to size specified by data
        for (int i = 0; i < table.getColumnCount(); i++) {
          // Packing after all rows are added sizes each column to its content.
          table.getColumn(i).pack();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates the area where variables and bindings can be specified
   * @param parent
   */
  protected void createTableArea(Composite parent) {
    
    Label variableLabel = new Label(parent, SWT.NONE);
    variableLabel.setText(XQueryText.BIND_VARIABLES.toString());
    variableLabel.setToolTipText(XQueryText.BIND_VARIABLE_TOOLTIP.toString());
    
    table = new Table(parent, SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION | SWT.H_SCROLL);      
    table.setLinesVisible(true);
    table.setHeaderVisible(true);
    
    final TableColumn column0 = new TableColumn(table, SWT.NONE);
    column0.setWidth(100);
    column0.setText(XQueryText.VARIABLE_NAME_LABEL.toString());
    
    final TableColumn column1 = new TableColumn(table, SWT.NONE);
    column1.setWidth(300);
    column1.setText(XQueryText.VARIABLE_BINDING_LABEL.toString());
    
    // Selecting a column header re-packs that column to fit its content.
    column0.addListener( SWT.Selection, new Listener() {
      public void handleEvent( Event event ) {
        column0.pack();
      }
    } );
    
    column1.addListener( SWT.Selection, new Listener() {
      public void handleEvent( Event event ) {
        column1.pack();
      }
    } );
    
    // Rows are measured at a fixed 100 pixels high, with widths matching the initial column widths
    // of 100 and 300, so the expression editors placed in the cells have room.
    table.addListener ( SWT.MeasureItem, new Listener() {
      public void handleEvent( Event event ) {
        if( event.index == 0 ) {
          event.height = 100;
          event.width = 100;
        }
        else {
          event.height = 100;
          event.width = 300;
        }
      }
    });
    
    GridData tableData = new GridData(GridData.FILL_BOTH);
    table.setLayoutData(tableData);
  }
  
  /**
   * Each parameter gets one row whose two cells are covered by widgets through table editors
   * rather than holding cell text.
   */
  private void addTableItem(final Param param) {    
    TableItem item = new TableItem(table, SWT.NONE);
    
    // Create the variable name control
    Composite varNameArea = createNameArea(table, param);
    
    // Create the binding control
    Composite bindingArea = createBindingArea(table, param);
    
    TableEditor varNameEditor = new TableEditor(table);
    // Grabbing both directions stretches the overlay to fill the whole cell.
    varNameEditor.grabVertical = true;
    varNameEditor.grabHorizontal = true;
    varNameEditor.setEditor(varNameArea, item, 0);
    // The table editors are kept in editorList so they stay referenced while the table exists.
    editorList.add(varNameEditor);

    TableEditor bindingEditor = new TableEditor(table);
    bindingEditor.grabVertical = true;
    bindingEditor.grabHorizontal = true;
    bindingEditor.setEditor(bindingArea, item, 1);
    editorList.add(bindingEditor);
  }
  
  private Composite createNameArea( Composite parent, Param xqVar ) {
    Composite nameArea = new Composite(parent, SWT.NONE);
    GridLayout nameLayout = new GridLayout(1,false);
    nameLayout.horizontalSpacing = 0;
    nameLayout.marginHeight = 0;
    nameLayout.marginWidth = 0;
    nameLayout.verticalSpacing = 0;
    nameArea.setLayout(nameLayout);
    nameArea.setLayoutData(new GridData(GridData.FILL_BOTH));
    nameArea.setBackground(parent.getBackground());
    
    Label nameEditor = new Label(nameArea, SWT.NONE);
    // The parameter name is shown as a read-only label.
    nameEditor.setText(xqVar.getName());
    nameEditor.setBackground(parent.getBackground());

    return nameArea;
  }
    
  private Composite createBindingArea( Composite parent, Param xqVar ) {
    Composite bindingArea = new Composite(parent, SWT.NONE);
    
    GridLayout bindingLayout = new GridLayout(1,false);
    bindingLayout.horizontalSpacing = 0;
    bindingLayout.marginHeight = 0;
    bindingLayout.marginWidth = 0;
    bindingLayout.verticalSpacing = 0;
    bindingArea.setLayout(bindingLayout);
    bindingArea.setLayoutData(new GridData(GridData.FILL_BOTH));
    bindingArea.setBackground(parent.getBackground());

    // Binding editors use the same factory as the input document editor.
    ExpressionEditorComposite<ExpressionSnippetEditor> bindingEditor = new ExpressionEditorComposite<ExpressionSnippetEditor>(bindingArea, SWT.BORDER) {
			@Override
			public ExpressionSnippetEditor createEditor(Composite parent) {
				return XsltResourceComposite.this.createEditor(parent);
			}
    };
    
    bindingEditor.setLayoutData(new GridData(GridData.FILL_BOTH));
    bindingEditor.setBackground(parent.getBackground());    
    // A parameter without a path starts with an empty binding.
    bindingEditor.getEditor().setText(xqVar.getPath() != null ? xqVar.getPath() : "");
    // Keyed by the parameter object itself, so getExpression finds the editor by that same
    // instance.
    map.put(xqVar, bindingEditor.getEditor());

    return bindingArea;
  }

  /**
   * Creates the snippet editor used for the input document and for every parameter binding; called
   * while the dynamic area is built, including during construction.
   */
  protected abstract ExpressionSnippetEditor createEditor(Composite parent);
	
}
