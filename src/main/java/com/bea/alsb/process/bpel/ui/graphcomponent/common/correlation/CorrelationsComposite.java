/*
 * An SWT composite that lists the correlations of a BPEL communication activity in up to two
 * tables: a request table and a response table. Which tables exist depends on whether the
 * activity's WSDL operation has an input message, an output message or both. Both tables read one
 * shared list through the same kind of content provider, and a per-side pattern filter decides
 * which rows each table shows. Button and cell-editor edits go through the activity's change
 * manager, and the model and handler listeners rebuild the list and refresh the tables. The
 * constructor registers those listeners, so cleanup must be called to remove them.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.common.correlation;

import com.bea.alsb.bpel.typesystem.core.BPELTypeSystemCore;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLParam;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModel;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.correlations.CorrelationsHandler;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelation;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSet;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelations;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.common.GraphComponentHelper;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

public class CorrelationsComposite extends Composite {

    /**
     * Supplies every label, tooltip, error text and column header. The column header strings also
     * serve as the viewer column property identifiers in mColumnProperties.
     */
    static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.common.correlationcomposite");

    /**
     * Created once by the static initializer and shared by every instance for the section
     * headings.
     */
    private static Font HEADING_FONT = null;

    /**
     * Set name passed by both add buttons. A second add on the same side finds a row with this
     * name and raises the duplicate error.
     */
    private static String EMPTY_CORRELATION_NAME = "Unknown";

    private TableViewer mRequestTableViewer = null;

    private ICommunication mActivity = null;

    private TableViewer mResponseTableViewer = null;

    private CorrelationsHandler mCorrelationsHandler = null;

    private CorrelationsHandler.Listener mCorrelationsHandlerListener = null;

    /**
     * Snapshot of the handler's correlations, rebuilt by initCorrelations. Both content providers
     * return this one list, so both tables always see the same elements before filtering.
     */
    private List<ICorrelation> mCorrelations = new ArrayList<ICorrelation>();

    /**
     * Read by populateCorrelationSetsStrings to fill the name combo, and by the label provider to
     * find the properties of a row's correlation set.
     */
    private List<ICorrelationSet> mCorrelationSets = new ArrayList<ICorrelationSet>();

    private IProcessModelObjectListener mProcessModelObjectListener = new ProcessModelObjectListener();

    private Button mAddInRequestBtn;

    private Button mDelInRequestBtn;

    private Button mAddInResponseBtn;

    private Button mDelInResponseBtn;

    /**
     * One adapter shared by all four buttons, created on the first createButtonPanel call.
     * buttonPanelAction tells the buttons apart by identity.
     */
    private SelectionAdapter mButtonSelectionAdapter;

    /**
     * Correlation set names followed by one trailing empty entry. Positions in this array are the
     * Integer values that getValue hands to the name combo and that modify receives back.
     */
    private String[] mCorrSetNames;

    /**
     * Set by initOperationType before initGUI runs. For a side that is not shown, its viewer and
     * buttons stay null, and the helpers check for that null.
     */
    private OPER_TYPE mOperType;

    /**
     * Which message directions the activity's operation has. RESPONSE_REQUEST means both input and
     * output messages exist; UNKOWN means neither, or the operation could not be resolved.
     */
    public static enum OPER_TYPE {
        RESPONSE, REQUEST, RESPONSE_REQUEST, UNKOWN
    }

    private static enum TABLE_TYPE {
        RESPONSE, REQUEST
    }

    /**
     * Static and rebuilt by every constructor call: ICorrelation.INITIATE_VALUES followed by a
     * trailing empty entry. That empty entry stands for "no initiate value".
     */
    static String[] mTheInitiateChoices = null;

    /**
     * Order must match the columns built in createTable and the indices used in getColumnText,
     * canModify, getValue and modify: 0 name, 1 initiate, 2 property, 3 alias (variable), 4 query.
     */
    private static final String[] mColumnProperties = new String[] {
            PROPS.getString("corrname"),
            PROPS.getString("initiate"),
            PROPS.getString("prop"),
            PROPS.getString("var"),
            PROPS.getString("query") };

    /**
     * The order of calls matters here. The handler must exist before initCorrelations reads from
     * it. The set names and initiate choices must be ready before initGUI, because createTable
     * hands them to the combo editors. initOperationType must run before initGUI, because it
     * decides which tables get built. Listeners are attached before any table exists, which works
     * because refreshTables skips null viewers.
     */
    public CorrelationsComposite(Composite parent, ICommunication activity) {
        super(parent, SWT.BORDER);
        mActivity = activity;
        mCorrelationsHandler = new CorrelationsHandler(activity);
        this.initCorrelationSets();
        this.initCorrelations();
        this.initInitiateChoices();
        this.populateCorrelationSetsStrings();
        mActivity.addProcessModelObjectListener(mProcessModelObjectListener);
        mCorrelationsHandlerListener = new CorrelationsHandlerListener();
        mCorrelationsHandler.addListener(mCorrelationsHandlerListener);
        this.initOperationType();
        this.initGUI();

    }

    /**
     * Releases the handler and detaches both listeners. Without this call, the activity and the
     * handler keep calling back into a composite that is no longer in use.
     */
    public void cleanup() {
        mCorrelationsHandler.cleanup();
        mCorrelationsHandler.removeListener(mCorrelationsHandlerListener);
        mActivity.removeProcessModelObjectListener(mProcessModelObjectListener);
    }

    /**
     * Uses a three-column grid. Each shown side adds a heading label, then a nested composite
     * spanning all three columns that holds the table and the button panel. With UNKOWN, only the
     * layout is set and no table is created.
     */
    private void initGUI() {
        GridLayout gl = new GridLayout(3, false);
        gl.marginBottom = 5;
        gl.marginTop = 5;
        gl.marginRight = 5;
        gl.marginLeft = 5;
        this.setLayout(gl);
        if (mOperType == OPER_TYPE.REQUEST || mOperType == OPER_TYPE.RESPONSE_REQUEST) {
            Label correlationLbl = new Label(this, SWT.CENTER);
            correlationLbl.setText(PROPS.getString("request_table_title"));
            correlationLbl.setFont(HEADING_FONT);
            GridData labelLD = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
            correlationLbl.setLayoutData(labelLD);
            Composite tableComposite = new Composite(this, SWT.CENTER);
            GridLayout compositeGridLayout = new GridLayout(3, false);
            tableComposite.setLayout(compositeGridLayout);
            GridData compositeLD = new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1);
            tableComposite.setLayoutData(compositeLD);
            // The buttons start as children of this composite; createButtonPanel reparents them
            // into the panel beside the table.
            mAddInRequestBtn = new Button(this, SWT.FLAT);
            mDelInRequestBtn = new Button(this, SWT.FLAT);
            mRequestTableViewer = this.createTable(tableComposite);
            mRequestTableViewer.addFilter(new PatternPropertyFilter(TABLE_TYPE.REQUEST));
            mRequestTableViewer.addSelectionChangedListener(new TableSelectionListener(
                    mRequestTableViewer, TABLE_TYPE.REQUEST));
            createButtonPanel(tableComposite, mAddInRequestBtn, mDelInRequestBtn);
        }
        // Mirrors the request block for the response side. When the operation is RESPONSE_REQUEST,
        // both sections are stacked in that order.
        if (mOperType == OPER_TYPE.RESPONSE || mOperType == OPER_TYPE.RESPONSE_REQUEST) {
            Label correlationLbl = new Label(this, SWT.CENTER);
            correlationLbl.setText(PROPS.getString("response_table_title"));
            correlationLbl.setFont(HEADING_FONT);
            GridData labelLD = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
            correlationLbl.setLayoutData(labelLD);
            Composite tableComposite = new Composite(this, SWT.CENTER);
            GridLayout compositeGridLayout = new GridLayout(3, false);
            tableComposite.setLayout(compositeGridLayout);
            GridData compositeLD = new GridData(SWT.FILL, SWT.FILL, true, false, 3, 1);
            tableComposite.setLayoutData(compositeLD);
            mAddInResponseBtn = new Button(this, SWT.FLAT);
            mDelInResponseBtn = new Button(this, SWT.FLAT);
            mResponseTableViewer = this.createTable(tableComposite);
            mResponseTableViewer.addFilter(new PatternPropertyFilter(TABLE_TYPE.RESPONSE));
            mResponseTableViewer.addSelectionChangedListener(new TableSelectionListener(
                    mResponseTableViewer, TABLE_TYPE.RESPONSE));
            this.createButtonPanel(tableComposite, mAddInResponseBtn, mDelInResponseBtn);
        }
    }

    /**
     * The table spans two of the nested composite's three columns, so this one-column panel takes
     * the third. The delete button starts disabled; only TableSelectionListener enables it, once a
     * row is selected.
     */
    private Composite createButtonPanel(Composite parent, Button addButton, Button deleteButton) {
        Composite theCompositeButtonPanel = new Composite(parent, SWT.NONE);
        GridLayout buttonPanelLayout = new GridLayout(1, false);
        theCompositeButtonPanel.setLayout(buttonPanelLayout);
        GridData buttonPanelLD = new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1);
        theCompositeButtonPanel.setLayoutData(buttonPanelLD);

        addButton.setParent(theCompositeButtonPanel);
        GridData btnLayoutData = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1);
        addButton.setLayoutData(btnLayoutData);
        addButton.setData("key", PROPS.getString("add"));
        addButton.setToolTipText(PROPS.getString("add_tooltip"));
        addButton.setText(PROPS.getString("add"));
        deleteButton.setParent(theCompositeButtonPanel);
        deleteButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
        deleteButton.setData("key", PROPS.getString("delete"));
        deleteButton.setToolTipText(PROPS.getString("delete_tooltip"));
        deleteButton.setText(PROPS.getString("delete"));
        deleteButton.setEnabled(false);
        if (mButtonSelectionAdapter == null) {
            mButtonSelectionAdapter = new SelectionAdapter() {

                public void widgetSelected(SelectionEvent e) {
                    buttonPanelAction((Button) e.widget);
                }
            };
        }
        addButton.addSelectionListener(mButtonSelectionAdapter);
        deleteButton.addSelectionListener(mButtonSelectionAdapter);
        return theCompositeButtonPanel;
    }

    /**
     * Buttons of a side that was never built are null, so they can never match the clicked widget.
     */
    private void buttonPanelAction(Button button) {
        if (button == mAddInRequestBtn) {
            this.handleAddCorrelationInRequest(EMPTY_CORRELATION_NAME);
        } else if (button == mDelInRequestBtn) {
            this.handleDeleteInRequestTable(this.getSelectedCorrelation(mRequestTableViewer));
        } else if (button == mAddInResponseBtn) {
            this.handleAddCorrelationInResponse(EMPTY_CORRELATION_NAME);
        } else if (button == mDelInResponseBtn) {
            this.handleDeleteInResponseTable(this.getSelectedCorrelation(mResponseTableViewer));
        }
    }

    /**
     * If the set name also shows in the response table, the row is only narrowed to
     * PATTERN_VALUES[0]. The response filter keeps that pattern and the request filter drops it,
     * so the row leaves this table but stays in the other. Otherwise the correlation is removed
     * from the model.
     */
    private void handleDeleteInRequestTable(ICorrelation correlation) {
        if (this.existsInTable(mResponseTableViewer, correlation.getCorrelationSetName())) {
            this.changePattern(correlation, ICorrelation.PATTERN_VALUES[0]);
        } else {
            this.deleteSelectedCorrelation(correlation);
        }
    }

    /**
     * Mirror of the request case: narrowing to PATTERN_VALUES[1] keeps the row in the request
     * table and drops it here. If the name is not in the request table, the correlation is
     * removed.
     */
    private void handleDeleteInResponseTable(ICorrelation correlation) {
        if (this.existsInTable(mRequestTableViewer, correlation.getCorrelationSetName())) {
            this.changePattern(correlation, ICorrelation.PATTERN_VALUES[1]);
        } else {
            this.deleteSelectedCorrelation(correlation);
        }
    }

    /**
     * The model change is wrapped in beginChanges/commitChanges so it is recorded as one change
     * under the given label. The tables then refresh through the listeners, not directly here.
     */
    private void changePattern(ICorrelation correlation, String pattern) {
        mActivity.getChangeManager().beginChanges("change pattern");
        correlation.setPattern(pattern);
        mActivity.getChangeManager().commitChanges();
    }

    private void deleteSelectedCorrelation(ICorrelation correlation) {
        mActivity.getChangeManager().beginChanges("delete correlation");
        correlation.removeFromParent();
        mActivity.getChangeManager().commitChanges();
    }

    private void addCorrelation(String correlationSetName, String pattern) {
        mActivity.getChangeManager().beginChanges("add correlation");
        OPER_TYPE type = OPER_TYPE.RESPONSE_REQUEST;
        mActivity.getChangeManager().commitChanges();
    }

    /**
     * Rejects a name already shown in the request table with an error dialog and returns false. If
     * the name shows in the response table, that correlation is widened to PATTERN_VALUES[2] so
     * both filters keep it. Otherwise addCorrelation is called with PATTERN_VALUES[1]. A true
     * result tells modify it may remove the old row.
     */
    private boolean handleAddCorrelationInRequest(String correlationSetName) {
        if (this.existsInTable(mRequestTableViewer, correlationSetName)) {
            MessageDialog.openError(Display.getDefault().getActiveShell(), PROPS.getString("error"),
                    PROPS.getString("dupcorr_error"));
            return false;
        }
        if (this.existsInTable(mResponseTableViewer, correlationSetName)) {
            this.changePattern(this.getCorrelationByName(correlationSetName),
                    ICorrelation.PATTERN_VALUES[2]);
        } else {
            this.addCorrelation(correlationSetName, ICorrelation.PATTERN_VALUES[1]);
        }
        return true;
    }

    /**
     * Same steps for the response side. A duplicate here is rejected; a name already in the
     * request table is widened to PATTERN_VALUES[2]; otherwise addCorrelation gets
     * PATTERN_VALUES[0].
     */
    private boolean handleAddCorrelationInResponse(String correlationSetName) {
        if (this.existsInTable(mResponseTableViewer, correlationSetName)) {
            MessageDialog.openError(Display.getDefault().getActiveShell(), PROPS.getString("error"),
                    PROPS.getString("dupcorr_error"));
            return false;
        }
        if (this.existsInTable(mRequestTableViewer, correlationSetName)) {
            this.changePattern(this.getCorrelationByName(correlationSetName),
                    ICorrelation.PATTERN_VALUES[2]);
        } else {
            this.addCorrelation(correlationSetName, ICorrelation.PATTERN_VALUES[0]);
        }
        return true;
    }

    /**
     * Maps the table's selection index to the viewer element at that index, which is the filtered
     * row the user sees. Anything that is not a correlation, and an absent viewer, both yield
     * null.
     */
    private ICorrelation getSelectedCorrelation(TableViewer tableViewer) {
        if (tableViewer == null) {
            return null;
        }
        Table table = (Table) tableViewer.getControl();
        int index = table.getSelectionIndex();
        Object element = tableViewer.getElementAt(index);
        if (element instanceof ICorrelation) {
            return (ICorrelation) element;
        }
        return null;
    }

    private void initCorrelationSets() {
    }

    /**
     * Copies the handler's list instead of keeping a reference to it. A null result from the
     * handler leaves the list empty.
     */
    private void initCorrelations() {
        List correlations = mCorrelationsHandler.getCorrelations();
        mCorrelations.clear();
        if (correlations != null) {
            mCorrelations.addAll(correlations);
        }
    }

    /**
     * Rebuilds the shared list, then refreshes each viewer that exists. Refreshing re-runs the
     * content provider and the pattern filters, so rows move between tables after a pattern
     * change.
     */
    private void refreshTables() {
        this.initCorrelationSets();
        this.initCorrelations();
        if (mRequestTableViewer != null) {
            mRequestTableViewer.refresh();
        }
        if (mResponseTableViewer != null) {
            mResponseTableViewer.refresh();
        }
    }

    /**
     * Builds a single-selection table with five fixed columns. Only the name and initiate columns
     * get combo editors; the other three have null editors and are also refused by canModify.
     */
    private TableViewer createTable(Composite parent) {
        Table table = new Table(parent, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL
                | SWT.H_SCROLL);
        GridData constraints = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
        table.setLayoutData(constraints);
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        Monitor monitor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()
                .getMonitor();
        TableViewer tableViewer = new TableViewer(table);
        GridData tableConstraints = new GridData(SWT.FILL, SWT.FILL, true, false, 2, 1);
        // Size hints scale with the workbench window's monitor. For example, a 1920 by 1080 client
        // area gives a width hint of 320 and a height hint of 135.
        tableConstraints.widthHint = monitor.getClientArea().width / 6;
        tableConstraints.heightHint = monitor.getClientArea().height / 8;
        tableViewer.getControl().setLayoutData(tableConstraints);

        TableColumn nameColumn = new TableColumn(table, SWT.LEFT);
        nameColumn.setText(PROPS.getString("corrname"));
        nameColumn.setWidth(100);

        TableColumn initiateColumn = new TableColumn(table, SWT.LEFT);
        initiateColumn.setText(PROPS.getString("initiate"));
        initiateColumn.setWidth(75);

        TableColumn propertyNameColumn = new TableColumn(table, SWT.LEFT);
        propertyNameColumn.setText(PROPS.getString("prop"));
        propertyNameColumn.setWidth(75);

        TableColumn pathColumn = new TableColumn(table, SWT.LEFT);
        pathColumn.setText(PROPS.getString("var"));
        pathColumn.setWidth(75);

        TableColumn queryColumn = new TableColumn(table, SWT.LEFT);
        queryColumn.setText(PROPS.getString("query"));
        queryColumn.setWidth(120);

        final int TOTAL_COLUMN_NUMBER = 5;
        CellEditor[] cellEditors = new CellEditor[TOTAL_COLUMN_NUMBER];
        // getValue returns indices into mCorrSetNames, and modify reads the chosen name back from
        // this combo's own item list.
        cellEditors[0] = new ComboBoxCellEditor(table, mCorrSetNames, SWT.READ_ONLY);
        cellEditors[1] = new ComboBoxCellEditor(table, mTheInitiateChoices, SWT.READ_ONLY); // initiate
        for (int i = 2; i < TOTAL_COLUMN_NUMBER; i++) {
            cellEditors[i] = null;
        }
        tableViewer.setColumnProperties(mColumnProperties);
        tableViewer.setCellEditors(cellEditors);
        tableViewer.setCellModifier(new TableCellModifier(tableViewer, mActivity));
        tableViewer.setContentProvider(new TableContentProvider());
        tableViewer.setLabelProvider(new TableLabelProvider());
        // The content provider ignores its input, so this string only starts the viewer fetching
        // mCorrelations.
        tableViewer.setInput(new String());

        // Owner-drawn cells let the property, alias and query columns show one line per property;
        // the default drawing would not lay out the embedded newlines.
        Listener paintListener = new PaintListener();
        table.addListener(SWT.MeasureItem, paintListener);
        table.addListener(SWT.PaintItem, paintListener);
        table.addListener(SWT.EraseItem, paintListener);

        // pack the column for proper display
        for (int i = 0; i < TOTAL_COLUMN_NUMBER; i++) {
            table.getColumn(i).pack();
        }
        return tableViewer;
    }

    /**
     * The trailing empty slot gives an unset set name a valid combo index. For example, sets A and
     * B give {A, B, ""}, and a correlation with no set name maps to index 2.
     */
    private void populateCorrelationSetsStrings() {
        mCorrSetNames = new String[mCorrelationSets.size() + 1];
        int len = mCorrelationSets.size();
        for (int i = 0; i < len; i++) {
            mCorrSetNames[i] = mCorrelationSets.get(i).getName();
        }
        mCorrSetNames[mCorrelationSets.size()] = "";
    }

    /**
     * Same layout as the name list: with N initiate values, the array has N+1 entries and index N
     * is the empty string, which modify turns into null.
     */
    private void initInitiateChoices() {
        mTheInitiateChoices = new String[ICorrelation.INITIATE_VALUES.length + 1];
        int len = ICorrelation.INITIATE_VALUES.length;
        for (int i = 0; i < len; i++) {
            mTheInitiateChoices[i] = ICorrelation.INITIATE_VALUES[i];
        }
        mTheInitiateChoices[ICorrelation.INITIATE_VALUES.length] = "";
    }

    /**
     * Check whether the table already contains a correlation with the given correlation set name.
     * 
     * @param tableViewer
     *            the viewer need to be checked.
     * @param correlationSetName
     *            the correlation set name.
     * @return whether exist.
     */
    private boolean existsInTable(TableViewer tableViewer, String correlationSetName) {
        // Only rows that pass the table's filter are counted, so the check is per side. A missing
        // viewer or a null name always gives false.
        if (tableViewer == null) {
            return false;
        }
        Table table = (Table) tableViewer.getControl();
        int len = table.getItemCount();
        Object element;
        for (int i = 0; i < len; i++) {
            element = tableViewer.getElementAt(i);
            if (element != null
                    && element instanceof ICorrelation
                    && correlationSetName != null
                    && correlationSetName
                            .equals(((ICorrelation) element).getCorrelationSetName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches the unfiltered list, so a correlation shown only on the other side is found. The
     * first match wins.
     */
    private ICorrelation getCorrelationByName(String correlationSetName) {
        ICorrelation correlation = null;
        for (Iterator iter = mCorrelations.iterator(); iter.hasNext();) {
            correlation = (ICorrelation) iter.next();
            if (correlationSetName != null && correlation != null
                    && correlationSetName.equals(correlation.getCorrelationSetName())) {
                return correlation;
            }
        }
        return null;
    }

    /**
     * Computes every column's text from scratch on each call. The property, alias and query
     * columns are newline-joined, with one line per property of the correlation's set.
     */
    private class TableLabelProvider extends LabelProvider implements ITableLabelProvider {

        public Image getColumnImage(Object element, int index) {
            return null;
        }

        /**
         * Finds the set whose name equals the correlation's set name, then resolves each property
         * QName through the project's WSDL type system. For each property it appends the property
         * name, the first matching alias label and that alias's trimmed query. For example, a set
         * with properties p1 and p2 gives "p1\np2" in the property column.
         */
        public String getColumnText(Object element, int index) {
            ICorrelation correlation = (ICorrelation) element;
            // try to find the propery for this correlation
            String corrSetName = correlation.getCorrelationSetName();
            List props = null;
            for (Iterator iter = mCorrelationSets.iterator(); iter.hasNext();) {
                ICorrelationSet set = (ICorrelationSet) iter.next();
                if (set != null && corrSetName != null && corrSetName.equals(set.getName())) {
                    props = set.getProperties();
                    break;
                }
            }
            StringBuffer bfProps = new StringBuffer();
            StringBuffer bfAlias = new StringBuffer();
            StringBuffer bfQuery = new StringBuffer();
            IWSDLTypeSystem typeSystem = BPELTypeSystemCore.getWSDLTypeSystem(mActivity
                    .getProcessModel()
                    .getProject());
            if (props != null) {
                // there may be a series of the properties;
                for (int i = 0; i < props.size(); i++) {
                    IBPELProperty bProp = typeSystem.findProperty(((QName) props.get(i)));
                    if (bProp != null) {
                        bfProps.append(bProp.getName());
                    }
                    IBPELPropertyAlias bAlias = this.getFirstMatchingPropertyAlias(bProp,
                            typeSystem);
                    if (bAlias != null) {
                        bfAlias.append(this.getPropertyAliasLabel(bAlias));
                        bfQuery.append(bAlias.getQuery() != null ? bAlias.getQuery().trim() : "");
                    }
                    // Separators are appended to all three buffers even when a property or alias
                    // was not found. This keeps line k of each column describing the same
                    // property.
                    if (i != props.size() - 1) {
                        bfProps.append("\n");
                        bfAlias.append("\n");
                        bfQuery.append("\n");
                    }
                }
            }
            switch (index) {
            case 0:
                return correlation.getCorrelationSetName();
            case 1:
                return correlation.getInitiate();
            case 2:
                return bfProps.toString();
            case 3:
                return bfAlias.toString();
            case 4:
                return bfQuery.toString();
            default:
                return "";
            }
        }

        /**
         * Scans the aliases of every file's definitions in the order the type system returns them.
         * It accepts the first alias whose property QName equals bProp's and whose message belongs
         * to the activity's operation. A null bProp never passes the guard, so the result is null.
         */
        private IBPELPropertyAlias getFirstMatchingPropertyAlias(IBPELProperty bProp,
                IWSDLTypeSystem typeSystem) {
            for (Iterator iter = typeSystem.getFiles().iterator(); iter.hasNext();) {
                IFile file = (IFile) iter.next();
                for (Iterator iterator = typeSystem.getDefinitions(file).getPropertyAliases()
                        .iterator(); iterator.hasNext();) {
                    IBPELPropertyAlias bPropAlias = (IBPELPropertyAlias) iterator.next();
                    if (bPropAlias.getProperty() != null
                            && bPropAlias.getProperty().getQName() != null
                            && bProp != null && bProp.getQName() != null) {
                        if (bPropAlias.getProperty().getQName().equals(bProp.getQName())) {
                            if (this.isMatching(bPropAlias)) {
                                return bPropAlias;
                            }
                            continue;
                        }
                    }
                }
            }
            return null;
        }

        /*
         * Checks whether the message of this property alias is the input or output message of the
         * activity's operation.
         */
        private boolean isMatching(IBPELPropertyAlias bPropAlias) {
            IWSDLMessage message = bPropAlias.getMessage();
            if (message == null) {
                return false;
            }
            IWSDLOperation operation = GraphComponentHelper.findWSDLOperation(mActivity,
                    mActivity.getPartnerLinkName(), mActivity.getOperationName());
            if (operation == null) {
                return false;
            }
            IWSDLParam input = operation.getInput();
            IWSDLParam output = operation.getOutput();
            IWSDLMessage inputMessage = null;
            IWSDLMessage outputMessage = null;
            if (input != null) {
                inputMessage = input.getMessage();
                if (message.getQName().equals(inputMessage.getQName())) {
                    return true;
                }
            }
            if (output != null) {
                outputMessage = output.getMessage();
                if (message.getQName().equals(outputMessage.getQName())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The label comes from the alias's message name if there is one, then its element name,
         * then its type name. Otherwise it is empty.
         */
        private String getPropertyAliasLabel(IBPELPropertyAlias propertyAlias) {
            if (propertyAlias.getMessage() != null) {
                return propertyAlias.getMessage().getName();
            } else if (propertyAlias.getElement() != null) {
                return propertyAlias.getElement().getName();
            } else if (propertyAlias.getType() != null) {
                return propertyAlias.getType().getName();
            }
            return "";
        }
    }

    /**
     * Handles the owner-draw events for both tables. Measuring sizes each row, erasing suppresses
     * the table's own text, and painting draws the text again with GC.drawText, which breaks lines
     * at newlines.
     */
    private class PaintListener implements Listener {

        public void handleEvent(Event event) {
            switch (event.type) {

            case SWT.EraseItem: {
                // Clearing FOREGROUND stops the native table from drawing the text; PaintItem
                // draws it instead.
                event.detail &= ~SWT.FOREGROUND;
                break;
            }
            case SWT.MeasureItem: {
                TableItem item = (TableItem) event.item;
                String text = item.getText(event.index);
                // textExtent counts line breaks, so a cell with three property lines requests
                // three lines of height. Max keeps the row as tall as its tallest cell.
                Point size = event.gc.textExtent(text != null ? text.trim() : "");
                event.width = size.x;
                event.height = Math.max(event.height, size.y);
                break;
            }
            case SWT.PaintItem: {
                TableItem item = (TableItem) event.item;
                String text = item.getText(event.index);
                Point size = event.gc.textExtent(text != null ? text.trim() : "");
                // Centres single-line text vertically. For example, a 40-pixel row with 15-pixel
                // text gives an offset of 12. Multi-line text is drawn from the top instead.
                int offset2 = Math.max(0, (event.height - size.y) / 2);
                if (text.contains("\n")) {
                    offset2 = 0;
                }
                // Transparent drawing keeps the selection and row background painted underneath.
                event.gc.drawText(text != null ? text : "", event.x, event.y + offset2, true);
                break;
            }
            }
        }
    }

    /**
     * Enables only its own side's delete button, and only while a row is selected. This is what
     * keeps the delete handlers from being called without a selection.
     */
    private class TableSelectionListener implements ISelectionChangedListener {

        private TableViewer mTableViewer;

        private TABLE_TYPE mType;

        public TableSelectionListener(TableViewer tableViewer,
                TABLE_TYPE type) {
            this.mTableViewer = tableViewer;
            this.mType = type;
        }

        public void selectionChanged(SelectionChangedEvent event) {
            ISelection selection = mTableViewer.getSelection();
            Object element = null;
            if (selection instanceof IStructuredSelection) {
                element = ((IStructuredSelection) selection).getFirstElement();
                if (mType == TABLE_TYPE.REQUEST && mDelInRequestBtn != null) {
                    mDelInRequestBtn.setEnabled(element != null);
                } else if (mType == TABLE_TYPE.RESPONSE && mDelInResponseBtn != null) {
                    mDelInResponseBtn.setEnabled(element != null);
                }
            }

        }
    }

    /**
     * Refreshes only when an ICorrelations child is inserted or removed; property changes and
     * child replacements are ignored here.
     */
    private class ProcessModelObjectListener implements IProcessModelObjectListener {

        public void propertyChanged(ProcessObjectPropertyChangeEvent event) {
        }

        public void childReplaced(IProcessModelObject oldChild, IProcessModelObject newChild,
                IProcessModelObject parent) {
        }

        public void childRemoved(IProcessModelObject parent, IProcessModelObject removedNode) {
            if (removedNode instanceof ICorrelations) {
                refreshTables();
            }
        }

        public void childInserted(IProcessModelObject parent, IProcessModelObject insertedBefore,
                IProcessModelObject addedNode) {
            if (addedNode instanceof ICorrelations) {
                refreshTables();
            }
        }
    }

    /**
     * Every table gets the whole shared list; which rows show is decided by PatternPropertyFilter.
     */
    private class TableContentProvider implements IStructuredContentProvider {

        public Object[] getElements(Object inputElement) {
            return mCorrelations.toArray();
        }

        public void dispose() {
        }

        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }
    }

    /**
     * A correlation with a null pattern shows in both tables. The request table keeps
     * PATTERN_VALUES[1] and [2], and the response table keeps [0] and [2]. Any other pattern is
     * hidden from both.
     */
    private class PatternPropertyFilter extends ViewerFilter {

        private CorrelationsComposite.TABLE_TYPE mFilterType;

        public PatternPropertyFilter(CorrelationsComposite.TABLE_TYPE type) {
            super();
            this.mFilterType = type;
        }

        public boolean select(Viewer viewer, Object parentElement, Object element) {
            ICorrelation corr = (ICorrelation) element;
            String pattern = corr.getPattern();
            if (pattern == null) {
                return true;
            }
            if (mFilterType == TABLE_TYPE.REQUEST) {
                if (pattern.equals(ICorrelation.PATTERN_VALUES[1])
                        || pattern.equals(ICorrelation.PATTERN_VALUES[2])) {
                    return true;
                }
            } else if (mFilterType == TABLE_TYPE.RESPONSE) {
                if (pattern.equals(ICorrelation.PATTERN_VALUES[0])
                        || pattern.equals(ICorrelation.PATTERN_VALUES[2])) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Listens for correlation changes, used to refresh the tables.
     * 
     */
    private class CorrelationsHandlerListener implements CorrelationsHandler.Listener {

        public void correlationsChanged() {
            refreshTables();
        }
    }

    static {
        // A 9-point bold font made on Display.getCurrent(). That call returns a display only on
        // the SWT UI thread, so this class must first be loaded there.
        FontData fontData = new FontData();
        fontData.setHeight(9);
        fontData.setStyle(SWT.BOLD);
        HEADING_FONT = new Font(Display.getCurrent(), fontData);
    }

    /*
     * determine this activity send out the correlation message is the input or output
     */
    private void initOperationType() {
        // The result is UNKOWN when the process has no WSDL type system, when the operation cannot
        // be resolved, or when it has neither message. An input message alone gives REQUEST, an
        // output message alone gives RESPONSE, and both give RESPONSE_REQUEST.
        if (((IBPELProcessModel)mActivity.getProcessModel()).getWSDLTypeSystem() == null) {
            mOperType = OPER_TYPE.UNKOWN;
            return;
        }
        IWSDLOperation operation = GraphComponentHelper.findWSDLOperation(mActivity,
                mActivity.getPartnerLinkName(), mActivity.getOperationName());
        if (operation == null) {
            mOperType = OPER_TYPE.UNKOWN;
            return;
        }
        IWSDLParam input = operation.getInput();
        IWSDLParam output = operation.getOutput();
        IWSDLMessage inputMessage = null;
        IWSDLMessage outputMessage = null;
        if (input != null) {
            inputMessage = input.getMessage();
        }
        if (output != null) {
            outputMessage = output.getMessage();
        }
        if (inputMessage != null && outputMessage != null) {
            mOperType = OPER_TYPE.RESPONSE_REQUEST;
        } else if (inputMessage != null) {
            mOperType = OPER_TYPE.REQUEST;
        } else if (outputMessage != null) {
            mOperType = OPER_TYPE.RESPONSE;
        } else {
            mOperType = OPER_TYPE.UNKOWN;
        }
    }

    /**
     * Lets callers tell which tables were built; UNKOWN means none were.
     */
    public OPER_TYPE getOperType() {
        return this.mOperType;
    }

    /**
     * One instance per table. The viewer it holds is compared against the outer viewers to tell
     * which side an edit came from.
     */
    class TableCellModifier implements ICellModifier {

        private TableViewer mTableViewer = null;

        private ICommunication mActivity = null;

        public TableCellModifier(TableViewer tableViewer, ICommunication activity) {
            mTableViewer = tableViewer;
            mActivity = activity;
        }

        /**
         * Compares against the localized header strings, so only the name and initiate columns are
         * editable.
         */
        public boolean canModify(Object element, String property) {
            if (!property.equals(mColumnProperties[0]) && !property.equals(mColumnProperties[1])) {
                return false;
            }
            return true;
        }

        /**
         * Finds the column index by position in mColumnProperties and returns an Integer combo
         * index for it. A null set name becomes "", which matches the trailing empty slot; an
         * unmatched name gives -1. Other columns give null.
         */
        public Object getValue(Object element, String property) {
            ICorrelation correlation = (ICorrelation) element;
            int propIndex = -1;
            for (int i = 0, len = mColumnProperties.length; i < len; i++) {
                String colProp = mColumnProperties[i];
                if (property.equals(colProp)) {
                    propIndex = i;
                    break;
                }
            }
            switch (propIndex) {
            case 0:
                String setName = correlation.getCorrelationSetName();
                if (setName == null) {
                    setName = "";
                }
                for (int i = 0, len = mCorrSetNames.length; i < len; i++) {
                    if (mCorrSetNames[i].equals(setName)) {
                        return new Integer(i);
                    }
                }
                return new Integer(-1);
            case 1:
                String initiate = correlation.getInitiate();
                if (initiate == null) {
                    initiate = "";
                }
                int indexRet = -1;
                for (int i = 0, len = mTheInitiateChoices.length; i < len; i++) {
                    if (mTheInitiateChoices[i].equals(initiate)) {
                        return new Integer(i);
                    } else if (mTheInitiateChoices[i].equals("")) {
                        indexRet = i;
                    }
                }
                return new Integer(indexRet);
            }
            return null;
        }

        /**
         * The viewer may pass the TableItem rather than the element, so the element is unwrapped
         * first. Changing the name is treated as adding the new name on this side, then deleting
         * the old row only if that add succeeded. For example, renaming A to B in the request
         * table fails with the duplicate error if B is already there. If B shows only in the
         * response table, B is widened to both sides and A is then dropped from this side.
         */
        public void modify(Object element, String property, Object value) {
            if (element instanceof Item) {
                element = ((Item) element).getData();
            }
            ICorrelation correlation = (ICorrelation) element;
            int propIndex = -1;

            for (int i = 0, len = mColumnProperties.length; i < len; i++) {
                String colProp = mColumnProperties[i];
                if (property.equals(colProp)) {
                    propIndex = i;
                    break;
                }
            }

            switch (propIndex) {
            case 0:
                int index = ((Integer) value).intValue();
                // A value of -1 means no combo entry was chosen, and the edit is ignored.
                if (index > -1) {
                    CCombo combo = (CCombo) mTableViewer.getCellEditors()[0].getControl();
                    String correlationSetName = combo.getItem(index);
                    if (mTableViewer == mRequestTableViewer) {
                        if (handleAddCorrelationInRequest(correlationSetName)) {
                            handleDeleteInRequestTable(correlation);
                        }
                    } else if (mTableViewer == mResponseTableViewer) {
                        if (handleAddCorrelationInResponse(correlationSetName)) {
                            handleDeleteInResponseTable(correlation);
                        }
                    }
                }
                break;
            case 1:
                // Only an index inside the choices is applied. The empty last choice is stored as
                // null, and the row is updated in place afterwards.
                index = ((Integer) value).intValue();
                for (int i = 0, len = mTheInitiateChoices.length; i < len; i++) {
                    if (i == index) {
                        String newInitiate = mTheInitiateChoices[i];
                        if (newInitiate.equals("")) {
                            newInitiate = null;
                        }
                        mActivity.getChangeManager().beginChanges("initiate");
                        correlation.setInitiate(newInitiate);
                        mActivity.getChangeManager().commitChanges();
                        mTableViewer.update(element, null);
                        break;
                    }
                }
                break;
            }
        }
    }
}
