/*
 * Builds the SWT panel that picks an XQuery resource and binds its external variables. A disabled
 * text field shows the resource reference, and the Browse button writes the chosen reference into
 * it. Each change of the field builds a fresh XqueryTransformType, asks the resource service for
 * the resource's variables and adds one Param per variable. It then rebuilds the whole dynamic
 * area, which holds the selection row and, when there are params, a two-column table whose rows
 * carry a name label and a snippet editor registered in map. getExpression copies each editor's
 * text back into its Param's path, and subclasses choose the snippet editor type.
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
import com.bea.wli.sb.stages.config.XqueryTransformType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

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

public abstract class XQueryResourceComposite extends Composite {

    /**
     * Passed both to the resource service when reading variables and to the browse dialog.
     */
    protected IContainer container;
    /**
     * Replaced by a fresh instance whenever the resource text changes, so params and their paths
     * never carry over from an earlier resource.
     */
    protected XqueryTransformType expression;

    // Top client area
    protected Composite client;
    /**
     * Rebuilt child of client that holds every selection and variable control, so disposing it
     * drops all of them at once.
     */
    protected Composite dynamicComposite;

    // Selection area
    protected Text selectionText;
    protected Button browseButton;

    // Variable area
    protected Table table;

    protected IResourceService resourceService;
    /**
     * Holds the TableEditors of the current table, two per param row (name and binding), and is
     * cleared together with map when a new resource is chosen.
     */
    protected ArrayList<TableEditor> editorList = new ArrayList<TableEditor>();
    /**
     * Links each Param of the current expression to the snippet editor holding its binding text.
     * getExpression looks up every Param through it, so each Param needs an entry.
     */
    protected Map<XqueryTransformType.Param, ExpressionSnippetEditor> map;

    public XQueryResourceComposite(Composite parent, int style, IContainer targetComponent, XqueryTransformType expression) {
        super(parent, style);

        this.container = targetComponent;
        this.expression = expression;
        resourceService = AlsbCore.getResourceService();
        // map must exist before createClient, because building the table rows puts entries into
        // it.
        this.map = new HashMap<XqueryTransformType.Param, ExpressionSnippetEditor>();

        createClient(parent);
    }

    /**
     * Returns the held instance itself after overwriting each Param's path with its editor's text.
     * For example, a param a whose editor shows $body gets path $body. Returns null when no
     * expression was ever given or chosen.
     */
    public XqueryTransformType getExpression() {
        // Get bindings for the expression
        if (expression != null) {
            for (XqueryTransformType.Param param : expression.getParamArray()) {
                ExpressionSnippetEditor editor = map.get(param);
                param.setPath(editor.getText());
            }
        }
        return expression;
    }

    protected Composite createClient(Composite parent) {
        // Client area is host for dynamic composition
        setFont(parent.getFont());
        // This outer grid is what client fills, and client in turn hosts the rebuildable area.
        setLayout(new GridLayout(2, false));
        setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

        // Top area has expression and resource editors
        client = new Composite(this, SWT.NONE);
        client.setFont(parent.getFont());
        client.setLayout(new GridLayout(2, false));
        client.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

        updateDynamicControls();

        return this;
    }

    protected Composite createDynamicComposite(Composite parent) {
        dynamicComposite = new Composite(parent, SWT.NONE); // Top area has expression and resource editors
        dynamicComposite.setFont(parent.getFont());
        dynamicComposite.setLayout(new GridLayout(2, false));
        dynamicComposite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        // The two-column grid puts the XQuery label and selection field in the first row and the
        // bind-variables label and table in the second.
        createControls(dynamicComposite);
        return dynamicComposite;
    }

    /**
     * Tears down and rebuilds every control from the current expression, then reloads the field
     * text and attaches fresh listeners to the new widgets.
     */
    private void updateDynamicControls() {
        if (dynamicComposite != null) {
            dynamicComposite.dispose();
        }
        createDynamicComposite(client);

        // Laying out client sizes the freshly created children now that the old area is gone.
        client.layout();
        // initControls runs before registerListeners so that setting the field text here does not
        // fire the modify listener and start another rebuild.
        initControls();
        registerListeners();
    }

    protected void createControls(Composite parent) {
        createSelectionAreaControls(parent);
        createVariableAreaControls(parent);
    }

    protected void initControls() {
        initSelectionAreaControls();
    }

    protected void registerListeners() {
        registerSelectionAreaListeners();
    }

    protected void createSelectionAreaControls(Composite parent) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(XQueryText.XQUERY_LABEL.toString());
        label.setToolTipText(XQueryText.XQUERY_TO_EXECUTE.toString());

        Composite selectionArea = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout(2, false);
        gridLayout.marginHeight = 0;
        gridLayout.marginWidth = 0;
        gridLayout.verticalSpacing = 0;
        selectionArea.setLayout(gridLayout);
        GridData gridData = new GridData(GridData.FILL, SWT.TOP, true, false);
        gridData.horizontalSpan = 1;
        selectionArea.setLayoutData(gridData);

        selectionText = new Text(selectionArea, SWT.SINGLE | SWT.BORDER);
        selectionText.setFont(getFont());
        GridData textGridData = new GridData(GridData.FILL_HORIZONTAL);
        selectionText.setLayoutData(textGridData);
        // Disabled, so the reference changes only through the Browse dialog or
        // initSelectionAreaControls, never by typing.
        selectionText.setEnabled(false);

        browseButton = new Button(selectionArea, SWT.CENTER);
        GridData data = new GridData();
        data.heightHint = (WizardControlUtils.getButtonHeight());
        browseButton.setLayoutData(data);
        browseButton.setText(ExpressionResourceMessages.XQueryResourceComposite_browse_button_text);
        browseButton.setToolTipText(XQueryText.SELECT_XQUERY_RESOURCE_TOOLTIP.toString());
    }

    protected void initSelectionAreaControls() {
        // The field is left blank when there is no expression or the expression has no resource.
        if (expression != null && expression.getResource() != null) {
            selectionText.setText(expression.getResource().getRef());
        }
        else {
            selectionText.setText(""); //$NON-NLS-1$
        }
    }

    protected void registerSelectionAreaListeners() {
        // Register the expression change
        selectionText.addModifyListener(new ModifyListener() {
            // Any change of the field text, including one made by the Browse dialog, runs here and
            // replaces the expression wholesale.
            public void modifyText(ModifyEvent e) {

                try {
                    XqueryTransformType newExpression = XqueryTransformType.Factory.newInstance();

                    // Empty text yields an expression with no resource and no params, which the
                    // owning component reports as empty.
                    if (selectionText.getText().length() > 0) {
                        newExpression.addNewResource();
                        newExpression.getResource().setRef(selectionText.getText());
                        // Translate the resource definition to a Ref

                        Ref resourceRef = ResourceUtils.makeRef(newExpression.getResource());

                        // Retrieve the XQuery variables definitions.
                        QName[] Variables = resourceService.getXQueryVariables(resourceRef, container);

                        // One Param per variable, named by the local part only. For example,
                        // variables a and b give Params a and b with no path, so their binding
                        // editors start empty.
                        for (QName Variable : Variables) {
                            // Create the expression variable definition.
                            XqueryTransformType.Param newVariable = newExpression.addNewParam();
                            newVariable.setName(Variable.getLocalPart());
                        }
                    }

                    // Set the new expression instance.
                    XQueryResourceComposite.this.expression = newExpression;

                    // Clear cached variables.
                    editorList.clear();
                    // The old editors belong to the table about to be disposed, so their entries
                    // are dropped before rebuilding.
                    map.clear();

                    // Update dynamic UI.
                    updateDynamicControls();
                }
                catch (Exception e1) {
                    // On failure an error dialog is shown and the field is reset from expression.
                    // If the failure came before the assignment above, for example while reading
                    // variables, expression still holds the previous resource.
                    MessageDialog.openError(null,
                                            ExpressionResourceMessages.XQueryResourceComposite_error_title,
                                            ExpressionResourceMessages.XQueryResourceComposite_error_message);
                    // The listener detaches itself while resetting the text so that the reset does
                    // not re-enter this handler.
                    selectionText.removeModifyListener(this);
                    initSelectionAreaControls();
                    selectionText.addModifyListener(this);
                }

            }
        });

        browseButton.addSelectionListener(new DefaultSelectionListener() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                try {
                    // The same type string Xquery is passed to the dialog and used to build the
                    // Ref for the initial selection.
                    AlsbTreeSelectionDialog dialog = new AlsbTreeSelectionDialog(getShell(), "Xquery", container);//$NON-NLS-1$
                    dialog.setTitle(ExpressionResourceMessages.ResourceDialog_XQuery_title);
                    if (expression != null && expression.getResource() != null) {
                        dialog.setInitialSelections(new Ref[] { ResourceUtils.makeRef("Xquery", expression.getResource().getRef()) });//$NON-NLS-1$
                    }

                    dialog.open();

                    // When the first result is null the field stays unchanged. Otherwise setting
                    // its text triggers the modify listener and a full rebuild.
                    Ref selection = (Ref)dialog.getFirstResult();

                    if (selection != null) {
                        selectionText.setText(selection.getFullName());
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    protected void createVariableAreaControls(Composite parent) {
        try {
            // Create the variables table if there are variables
            if (expression != null && expression.sizeOfParamArray() > 0) {
                createTableArea(parent);
                for (XqueryTransformType.Param param : expression.getParamArray()) {
                    addTableItem(param);
                }
                for (int i = 0; i < table.getColumnCount(); i++) {
                    table.getColumn(i).pack();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void createTableArea(Composite parent) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(XQueryText.BIND_VARIABLES.toString());
        label.setToolTipText(XQueryText.BIND_VARIABLE_TOOLTIP.toString());
        table = new Table(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        final TableColumn column1 = new TableColumn(table, SWT.NONE);
        column1.setWidth(100);
        column1.setText(XQueryText.VARIABLE_NAME_LABEL.toString());
        final TableColumn column2 = new TableColumn(table, SWT.NONE);
        column2.setWidth(300);
        column2.setText(XQueryText.VARIABLE_BINDING_LABEL.toString());

        // Clicking a column header resizes that column to fit its content.
        column1.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                column1.pack();
            }
        });

        column2.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event event) {
                column2.pack();
            }
        });
        
        // Every row is measured 100 pixels high so the embedded binding editor has room. Widths of
        // 100 and 300 match those set on the two columns.
        table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                if(event.index == 0) {
                    event.height = 100;
                    event.width = 100;
                } else {
                    event.height = 100;
                    event.width = 300;
                }
            }
        });

        GridData gridData = new GridData(GridData.FILL_BOTH);
        table.setLayoutData(gridData);
    }

    private void addTableItem(XqueryTransformType.Param param) {
        // Each param gets one table row whose two cells are covered by composites placed through
        // TableEditors. Grabbing in both directions makes each composite fill its cell.
        TableItem item1 = new TableItem(table, SWT.NONE);
        Composite nameArea = createNameArea(table, param);
        Composite bindingArea = createBindingArea(table, param);

        // Name editor
        TableEditor nameEditor = new TableEditor(table);
        nameEditor.grabVertical = true;
        nameEditor.grabHorizontal = true;
        nameEditor.setEditor(nameArea, item1, 0);
        editorList.add(nameEditor);

        // Binding editor
        TableEditor bindingEditor = new TableEditor(table);
        bindingEditor.grabVertical = true;
        bindingEditor.grabHorizontal = true;
        bindingEditor.setEditor(bindingArea, item1, 1);
        editorList.add(bindingEditor);
    }

    private Composite createNameArea(Composite parent, XqueryTransformType.Param param) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.horizontalSpacing = 0;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setBackground(parent.getBackground());

        Label label = new Label(composite, SWT.NONE);
        label.setText(param.getName());
        label.setBackground(parent.getBackground());

        return composite;
    }

    private Composite createBindingArea(Composite parent, XqueryTransformType.Param param) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.horizontalSpacing = 0;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        composite.setBackground(parent.getBackground());

        // The anonymous subclass forwards to this composite's abstract createEditor, so the
        // snippet editor type comes from the concrete subclass.
        ExpressionEditorComposite<ExpressionSnippetEditor> expressionEditorComposite = new ExpressionEditorComposite<ExpressionSnippetEditor>(composite, SWT.BORDER) {
            public ExpressionSnippetEditor createEditor(Composite parent) {
                return XQueryResourceComposite.this.createEditor(parent);
            }
        };

        expressionEditorComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
        expressionEditorComposite.setBackground(parent.getBackground());
        
        // The editor starts with the param's existing path, or empty text when it has none.
        // Registering it in map lets getExpression write its text back later.
        expressionEditorComposite.getEditor().setText((param.getPath() != null) ? param.getPath() : "");
        map.put(param, expressionEditorComposite.getEditor());
        return composite;
    }
    
    /**
     * Supplies the snippet editor placed in each binding cell.
     */
    protected abstract ExpressionSnippetEditor createEditor(Composite parent);
}
