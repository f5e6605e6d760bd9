/*
 * Builds the SWT editing area for a dynamic XQuery transform. It has an editor for the resource
 * expression, a browse button that loads an XQuery resource's variables as parameters, a text
 * field and button to add a custom variable, and a table with one row per Param. The
 * DynamicXqueryTransformType is the shared model. `map` ties each Param to its binding editor, and
 * `editorList` holds three TableEditors per row in row order. Every structural change goes through
 * updateDynamicControls, which disposes the whole dynamic area and rebuilds it from the model.
 * Because of that, editor text must be copied into the model before each rebuild.
 */
package com.bea.alsb.ui.common.expression.resource;

import com.bea.alsb.console.xquery.XQueryText;
import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.ui.common.ImagesRegistry;
import com.bea.alsb.ui.common.control.WizardControlUtils;
import com.bea.alsb.ui.common.control.listener.DefaultSelectionListener;
import com.bea.alsb.ui.common.dialog.AlsbTreeSelectionDialog;
import com.bea.alsb.ui.common.expression.ExpressionEditorComposite;
import com.bea.alsb.ui.common.expression.editors.ExpressionSnippetEditor;
import com.bea.alsb.ui.common.jface.assist.AssistedComposite;
import com.bea.alsb.ui.common.jface.assist.AssistedField;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType.Param;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.jface.fieldassist.IControlContentAdapter;
import org.eclipse.jface.fieldassist.TextContentAdapter;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public abstract class DynamicXQueryResourceComposite extends Composite {
    protected IContainer container;
    protected TitleAreaDialog dialog;
    protected DynamicXqueryTransformType expression;

    /**
     * Fixed parent of dynamicComposite; it survives every rebuild.
     */
    protected Composite client;
    /**
     * Holds every control that is rebuilt; it is disposed and recreated by updateDynamicControls.
     */
    protected Composite dynamicComposite;
    protected ExpressionEditorComposite<ExpressionSnippetEditor> resourceXprEditor;
    protected Button browseButton;
    protected Text addText;
    protected Button addButton;
    protected Table table;
    protected TableViewer tableViewer;
    protected IResourceService resourceService;
    /**
     * Three TableEditors per table row, in the order name, binding, options. The delete handler
     * finds a row's editors at position row times three.
     */
    protected ArrayList<TableEditor> editorList = new ArrayList<TableEditor>();

    /**
     * Binding editor for each Param, filled by createBindingArea. getExpression and the browse and
     * add handlers read binding text back through it.
     */
    protected Map<Param, ExpressionSnippetEditor> map;
    protected AddField addAssistedField;
    /**
     * Result of the last canAddParam check. The add-field modify listener reads its message and
     * severity.
     */
    protected Status addStatus;

    public DynamicXQueryResourceComposite(TitleAreaDialog dialog, Composite parent, int style,
                                          IContainer container, DynamicXqueryTransformType expression) {
        super(parent, style);
        this.dialog = dialog;
        this.container = container;
        // A null expression is replaced by an empty instance, so later code can use the model
        // without null checks on it.
        this.expression = (expression != null) ? expression : DynamicXqueryTransformType.Factory.newInstance();
        this.resourceService = AlsbCore.getResourceService();
        this.map = new HashMap<Param, ExpressionSnippetEditor>();
        this.addStatus = new Status(IStatus.OK, this.getClass().getName(), 0, "", null);
        // Builds the widgets during construction. This already calls the abstract createEditor and
        // reads the expression's params.
        createClient(parent);
    }

    /**
     * Returns the same model object after writing the resource editor text and each Param's
     * binding text into it. This depends on every current Param having an editor in map, which
     * each rebuild puts in place.
     */
    public DynamicXqueryTransformType getExpression() {
        if (this.expression != null) {
            this.expression.setResourceExpr(this.resourceXprEditor.getEditor().getText());
            for (Param param : this.expression.getParamArray()) {
                param.setPath(this.map.get(param).getText());
            }
        }
        return this.expression;
    }

    /**
     * `parent` only supplies the font; the layout is built inside this composite and its `client`
     * child.
     */
    protected Composite createClient(Composite parent) {
        setFont(parent.getFont());
        setLayout(new GridLayout(2, false));
        setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        this.client = new Composite(this, SWT.NONE);
        this.client.setFont(parent.getFont());
        this.client.setLayout(new GridLayout(2, false));
        this.client.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        updateDynamicControls();
        return this;
    }

    protected Composite createDynamicComposite(Composite parent) {
        this.dynamicComposite = new Composite(parent, SWT.NONE);
        this.dynamicComposite.setFont(parent.getFont());
        this.dynamicComposite.setLayout(new GridLayout(2, false));
        this.dynamicComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        createControls(this.dynamicComposite);
        return this.dynamicComposite;
    }

    /**
     * Recreates the dynamic area from the model. On a rebuild, the typed resource expression is
     * saved first, because initControls refills the new editor only from the model. Binding texts
     * are not saved here, so callers must store them before calling.
     */
    private void updateDynamicControls() {
        if (this.dynamicComposite != null) {
            this.expression.setResourceExpr(this.resourceXprEditor.getEditor().getText());
            this.dynamicComposite.dispose();
        }
        createDynamicComposite(this.client);
        // Lays out `client` so the new dynamic composite is sized before its controls are filled
        // and wired.
        this.client.layout();
        initControls();
        // Listeners go on the newly created widgets; the disposed ones took theirs with them.
        registerListeners();
    }

    /**
     * Resource area first, then variable area; both fill the two-column grid row by row.
     */
    protected void createControls(Composite parent) {
        createResourceAreaControls(parent);
        createVariableAreaControls(parent);
    }

    protected void initControls() {
        initResourceAreaControls();
    }

    protected void registerListeners() {
        registerSelectionAreaListeners();
        registerVariableAreaListeners();
    }

    protected void createResourceAreaControls(Composite parent) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(XQueryText.EXPRESSION.toString());
        label.setToolTipText(XQueryText.RESOURCE_XQUERY_EXPRESSION_TOOLTIP.toString());
        this.resourceXprEditor =
                new ExpressionEditorComposite<ExpressionSnippetEditor>(parent, SWT.BORDER) {
                    public ExpressionSnippetEditor createEditor(Composite aParent) {
                        return DynamicXQueryResourceComposite.this.createEditor(aParent);
                    }
                };
        this.resourceXprEditor.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        this.resourceXprEditor.setBackground(parent.getBackground());
    }

    /**
     * A missing resource expression shows as empty text rather than leaving earlier content in the
     * editor.
     */
    protected void initResourceAreaControls() {
        if (this.expression != null && expression.getResourceExpr() != null) {
            this.resourceXprEditor.getEditor().setText(this.expression.getResourceExpr());
        } else {
            this.resourceXprEditor.getEditor().setText("");
        }
    }

    /**
     * Empty hook that subclasses may override; it is called on every rebuild.
     */
    protected void registerSelectionAreaListeners() {
    }

    /**
     * Adds rows in this order: template label with browse button, then custom-variable label with
     * a text and button pair, then the binding table. The table gets one row per model Param. Its
     * columns are packed only when there is at least one param, and any exception while building
     * the table is printed rather than thrown.
     */
    protected void createVariableAreaControls(Composite parent) {
        final Label label = new Label(parent, SWT.NONE);
        label.setText(XQueryText.SELECT_XQUERY_TEMPLATE.toString());
        this.browseButton = new Button(parent, SWT.CENTER);
        this.browseButton.setText(ExpressionResourceMessages.XQueryResourceComposite_browse_button_text);
        this.browseButton.setToolTipText(XQueryText.SELECT_XQUERY_RESOURCE_TOOLTIP.toString());
        GridData data = new GridData();
        data.heightHint = WizardControlUtils.getButtonHeight();
        this.browseButton.setLayoutData(data);

        new Label(parent, SWT.NONE).setText(XQueryText.ADD_CUSTOM_VARIABLE.toString());
        Composite addArea = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        addArea.setLayout(layout);
        GridData data2 = new GridData(SWT.FILL, SWT.TOP, true, false);
        data2.horizontalSpan = 1;
        addArea.setLayoutData(data2);
        this.addText = new Text(addArea, SWT.SINGLE | SWT.BORDER);
        this.addText.setFont(getFont());
        this.addText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // The decoration lets AddField show validation state beside the text; AddField's checks
        // come from canAddParam.
        ControlDecoration decoration = new ControlDecoration(this.addText, AssistedComposite.getDecorationLocationBits());
        decoration.setMarginWidth(AssistedComposite.marginWidth);
        this.addAssistedField = new AddField(decoration, this.addText, new TextContentAdapter());
        this.addButton = new Button(addArea, SWT.CENTER);
        this.addButton.setText(XQueryText.ADD_CUSTOM_VARIABLE_BTN_LABEL.toString());
        this.addButton.setToolTipText(XQueryText.ADD_CUSTOM_VARIABLE_BTN_TOOLTIP.toString());
        // Starts disabled; the modify listener enables it only for a valid, non-blank name.
        this.addButton.setEnabled(false);
        GridData data3 = new GridData();
        data3.heightHint = WizardControlUtils.getButtonHeight();
        this.addButton.setLayoutData(data3);

        try {
            createTableArea(parent);
            // Rows are created in getParamArray order, so table row index matches param index,
            // which the delete handler relies on.
            if (this.expression != null && expression.sizeOfParamArray() > 0) {
                for (Param param : this.expression.getParamArray()) {
                    addTableItem(param);
                }

                for (int i = 0; i < this.table.getColumnCount(); i++) {
                    this.table.getColumn(i).pack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Browse flow. If a resource is chosen, current bindings are saved by variable name and all
     * params are replaced with the resource's declared variables. Saved bindings are restored
     * where names match, then the view is rebuilt. Example: a bound to "$x" and b bound to "$y",
     * and a resource declaring b and c, gives b with "$y" and c with no path; a is dropped. Any
     * exception shows an error dialog.
     */
    protected void registerVariableAreaListeners() {
        // set listener for browse button
        this.browseButton.addSelectionListener(new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                try {
                    AlsbTreeSelectionDialog selDialog =  new AlsbTreeSelectionDialog(getShell(),
                            "Xquery", container);
                    selDialog.setTitle(ExpressionResourceMessages.ResourceDialog_XQuery_title);
                    selDialog.open();
                    Ref id = (Ref) selDialog.getFirstResult();
                    if (id != null) {
                        Map<String, String> tempMap = new HashMap<String, String>();
                        for (Param param : expression.getParamArray()) {
                            tempMap.put(param.getName(), map.get(param).getText());
                        }
                        // Clears every param before adding the resource's variables, so custom
                        // variables whose names the resource does not declare are removed.
                        expression.setParamArray(new Param[0]);
                        for (QName name : resourceService.getXQueryVariables(id, container)) {
                            Param param = expression.addNewParam();
                            // Only the local part of each variable's QName is kept, trimmed.
                            param.setName(name.getLocalPart().trim());
                            if (tempMap.get(param.getName()) != null) {
                                param.setPath(tempMap.get(param.getName()));
                            }
                        }
                        // The old row controls are disposed together with dynamicComposite in
                        // updateDynamicControls, so only the bookkeeping is reset here.
                        editorList.clear();
                        map.clear();
                        updateDynamicControls();
                    }
                } catch (Exception ex) {
                    MessageDialog.openError(null, ExpressionResourceMessages.XQueryResourceComposite_error_title,
                            ExpressionResourceMessages.XQueryResourceComposite_error_message);
                }
            }
        });

        this.addText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent event) {
                // addStatus is set only by canAddParam, which AddField.isValid calls.
                AssistedComposite.handleModify(addAssistedField);

                // An empty status message is passed as null so the dialog's error line is cleared.
                String message = addStatus.getMessage().length() == 0 ? null : addStatus.getMessage();
                dialog.setErrorMessage(message);
                addButton.setEnabled(addText.getText().trim().length() > 0 && addStatus.getSeverity() == IStatus.OK);
            }
        });

        this.addButton.addSelectionListener(new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // Bindings are saved before the rebuild because the new binding editors are filled
                // only from each Param's path.
                for (Param param : expression.getParamArray()) {
                    param.setPath(map.get(param).getText());
                }
                // The new name is stored trimmed, as canAddParam checked it.
                expression.addNewParam().setName(addText.getText().trim());
                // The rebuilt area starts with an empty add text, so the add button is disabled
                // again until the user types.
                editorList.clear();
                updateDynamicControls();
            }
        });
    }

    /**
     * Three columns (name, binding, options) start at widths 100, 300 and 50. Clicking a header
     * packs that column. The sorter only calls the default comparison.
     */
    protected void createTableArea(Composite parent) {
        Label label = new Label(parent, SWT.NONE);
        label.setText(XQueryText.BIND_VARIABLES.toString());
        label.setToolTipText(XQueryText.BIND_VARIABLE_TOOLTIP2.toString());

        this.table = new Table(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
        this.table.setLinesVisible(true);
        this.table.setHeaderVisible(true);

        TableColumn column1 = new TableColumn(this.table, SWT.NONE);
        column1.setWidth(100);
        column1.setText(XQueryText.VARIABLE_NAME_LABEL.toString());
        TableColumn column2 = new TableColumn(this.table, SWT.NONE);
        column2.setWidth(300);
        column2.setText(XQueryText.VARIABLE_BINDING_LABEL.toString());
        TableColumn column3 = new TableColumn(this.table, SWT.NONE);
        column3.setWidth(50);
        column3.setText(XQueryText.OPTIONS.toString());
        column1.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                column1.pack();
            }
        });
        column2.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                column2.pack();
            }
        });
        column3.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                column3.pack();
            }
        });
        // Every row is measured 100 pixels high, with widths 100, 300 and 16 per column, so the
        // embedded editors have room.
        this.table.addListener(SWT.MeasureItem, new Listener() {
            public void handleEvent(Event event) {
                if (event.index == 0) {
                    event.height = 100;
                    event.width = 100;
                }
                else if (event.index == 1) {
                    event.height = 100;
                    event.width = 300;
                }
                else {
                    event.height = 100;
                    event.width = 16;
                }
            }
        });
        GridData data = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL);
        this.table.setLayoutData(data);
        this.tableViewer = new TableViewer(this.table);
        this.tableViewer.setSorter(new ViewerSorter() {
            public int compare(Viewer viewer, Object e1, Object e2) {
                return super.compare(viewer, e1, e2);
            }
        });
    }

    /**
     * One TableItem gets three composites created as table children and placed into columns 0, 1
     * and 2. The grab flags make each fill its cell. The TableEditors are appended in that order,
     * which the delete handler's index*3 arithmetic depends on.
     */
    private void addTableItem(Param param) {
        TableItem item = new TableItem(this.table, SWT.NONE);

        Composite nameArea = createNameArea(this.table, param);
        Composite bindingArea = createBindingArea(this.table, param);
        Composite optionArea = createOptionArea(this.table, param);

        TableEditor nameEditor = new TableEditor(this.table);
        nameEditor.grabVertical = true;
        nameEditor.grabHorizontal = true;
        nameEditor.setEditor(nameArea, item, 0);
        this.editorList.add(nameEditor);

        TableEditor bindingEditor = new TableEditor(this.table);
        bindingEditor.grabVertical = true;
        bindingEditor.grabHorizontal = true;
        bindingEditor.setEditor(bindingArea, item, 1);
        this.editorList.add(bindingEditor);

        TableEditor optionEditor = new TableEditor(this.table);
        optionEditor.grabVertical = true;
        optionEditor.grabHorizontal = true;
        optionEditor.setEditor(optionArea, item, 2);
        this.editorList.add(optionEditor);
    }

    private Composite createNameArea(Composite parent, Param param) {
        Composite area = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.horizontalSpacing = 0;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        area.setLayout(layout);
        area.setLayoutData(new GridData(GridData.FILL_BOTH));
        area.setBackground(parent.getBackground());

        Label label = new Label(area, SWT.NONE);
        label.setText(param.getName());
        label.setBackground(parent.getBackground());

        return area;
    }

    /**
     * The binding editor starts from the Param's path, or empty text when there is none. It is
     * registered in map under this Param so its text can be written back later.
     */
    private Composite createBindingArea(Composite parent, Param param) {
        Composite area = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.horizontalSpacing = 0;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        area.setLayout(layout);
        area.setLayoutData(new GridData(GridData.FILL_BOTH));
        area.setBackground(parent.getBackground());

        ExpressionEditorComposite<ExpressionSnippetEditor> exprEditor =
                new ExpressionEditorComposite<ExpressionSnippetEditor>(area, SWT.BORDER) {
                    public ExpressionSnippetEditor createEditor(Composite aParent) {
                        return DynamicXQueryResourceComposite.this.createEditor(aParent);
                    }
                };
        exprEditor.setLayoutData(new GridData(GridData.FILL_BOTH));
        exprEditor.getEditor().setText((param.getPath() != null) ? param.getPath() : "");
        this.map.put(param, exprEditor.getEditor());
        return area;
    }

    /**
     * Holds the delete button for one row. The row is found from the button's position rather than
     * stored, so it still matches after earlier rows are removed.
     */
    private Composite createOptionArea(Composite parent, Param param) {
        Composite area = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.horizontalSpacing = 0;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.verticalSpacing = 0;
        area.setLayout(layout);
        area.setLayoutData(new GridData(GridData.FILL_BOTH));
        area.setBackground(parent.getBackground());

        Button deleteButton = new Button(area, SWT.PUSH | SWT.FLAT);
        deleteButton.setImage(ImagesRegistry
            .getImage(ImagesRegistry.SVC_TRASH));
        deleteButton.setToolTipText(XQueryText.DELETE_VARIABLE_TOOLTIP.toString());
        deleteButton.addSelectionListener(new DefaultSelectionListener() {
            public void widgetSelected(SelectionEvent event) {
                Button button = (Button) event.getSource();
                Rectangle bounds = button.getBounds();
                // Converts a point of the button into table coordinates so that table.getItem can
                // find the row under it.
                Point p = button.toDisplay(new Point(bounds.x, bounds.y));
                Point point = table.toControl(p);

                TableItem item = table.getItem(point);
                // This row index is also the Param index, since rows and params are added in the
                // same order and removed together.
                int index = table.indexOf(item);

                // Rows below the deleted one shift up, keeping table rows and model params
                // aligned.
                expression.removeParam(index);
                // each row owns three editors (name, binding, options)
                for (int i = 0; i < 3; i++) {
                    // The same slot is removed three times because each removal shifts later
                    // editors down by one. For row 2, this takes the entries at 6, 7 and 8.
                    TableEditor te = editorList.remove(index * 3);
                    te.getItem().dispose();
                    te.getEditor().dispose();
                    te.dispose();
                }
                // Repacks the options column after a row is removed.
                table.getColumn(2).pack();
            }
        });
        return area;
    }

    /**
     * Trims the candidate, then rejects it if it is not a valid NCName or if it matches an
     * existing param name; each rejection stores an error status. Example: with params "a" and
     * "b", typing " b " fails as a duplicate. An empty or blank value is reported as OK; the
     * modify listener separately keeps the button disabled for it.
     */
    private boolean canAddParam(String aValue) {
        Set<String> nameSet = new HashSet<String>();
        String name = aValue.trim();
        if (name != null && name.length() > 0) {
            if (!XBeanUtils.isValidNCName(name)) {
                String message = XQueryText.INVALID_CUSTOM_VARIABLE_NAME.toString();
                this.addStatus = new Status(IStatus.ERROR, this.getClass().getName(),
                        IStatus.ERROR, message, null);
                return false;
            }
            for (Param param : this.expression.getParamArray()) {
                nameSet.add(param.getName());
            }
            if (!nameSet.add(name)) {
                String message = XQueryText.CUSTOM_VARIABLE_ALREADY_EXISTS.toString();
                this.addStatus = new Status(IStatus.ERROR, this.getClass().getName(),
                        IStatus.ERROR, message, null);
                return false;
            }
        }
        this.addStatus = new Status(IStatus.OK, this.getClass().getName(), 0, "", null);
        return true;
    }

    protected abstract ExpressionSnippetEditor createEditor(Composite parent);

    /**
     * Validation for the add-variable text. isValid delegates to canAddParam, so each check also
     * updates addStatus. The field reports no warnings, offers no content assist and is not
     * required.
     */
    protected class AddField extends AssistedField {
        String error;

        public AddField(ControlDecoration decoration, Control control, IControlContentAdapter aAdapter) {
            super(decoration, control, aAdapter);
        }

        public boolean isValid(boolean ignoreRequired) {
            String value = getContents();
            if (!canAddParam(value))  {
                return false;
            } else {
                return true;
            }
        }

        public String getErrorMessage() {
            return error;
        }

        public boolean isWarning(boolean ignoreRequired) {
            return false;
        }

        public boolean hasContentAssist() {
            return false;
        }

        public boolean isRequiredField() {
            return false;
        }
    }
}
