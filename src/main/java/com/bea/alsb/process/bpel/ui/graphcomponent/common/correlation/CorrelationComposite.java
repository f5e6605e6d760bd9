/*
 * Builds a panel for editing a communication activity's correlations. It has a table of available
 * correlation sets, a column of add and remove buttons, and a table of the activity's correlations
 * with combo editors for initiate and, for invokes, pattern. Both tables read from two lists held
 * by the composite. refreshAll reloads the correlation list from the CorrelationsHandler and
 * redraws the tables and button states. It runs when the handler reports a change or when a
 * correlations child is inserted into or removed from the activity; both listeners are registered
 * in the constructor and detached only by cleanup.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.common.correlation;

import com.bea.alsb.process.bpel.core.design.activities.IInvoke;
import com.bea.alsb.process.bpel.core.design.common.ICommunication;
import com.bea.alsb.process.bpel.core.design.correlations.CorrelationsHandler;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelation;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelationSet;
import com.bea.alsb.process.bpel.core.design.correlations.ICorrelations;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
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
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Monitor;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * Provides a common GUI for the user to create, change, delete, enable correlation setes.
 *
 */
public class CorrelationComposite extends Composite {

  // The prop file to pull strings from
  static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.common.correlationcomposite");

  // A shared font for the headings in the table
  private static Font HEADING_FONT = null;

  // Initialize the font
  static {
    // Display.getCurrent() is null on a thread with no display, so this class is expected to be
    // loaded first on the UI thread. The single bold 9-point font is shared by the headings of
    // every instance.
    FontData aFontData = new FontData();
    aFontData.setHeight(9);
    aFontData.setStyle(SWT.BOLD);
    HEADING_FONT = new Font(Display.getCurrent(), aFontData);
  }

  // --- PRIVATE INSTANCE DATA --------------------------------------------|
  private TableViewer mAvailableCorrelationSetsTableViewer = null;

  /**
   * The activity being edited. Its change manager brackets each model edit, and it carries the
   * process model listener until cleanup.
   */
  private ICommunication mActivity = null;

  private TableViewer mSelectedCorrelationsTableViewer = null;

  /**
   * Created for this activity in the constructor and supplies the current correlations. It is
   * released in cleanup.
   */
  private CorrelationsHandler mCorrelationsHandler = null;

  private CorrelationsHandler.Listener mCorrelationsHandlerListener = null;

  /**
   * Rows of the selected table, reloaded from the handler by initCorrelations and handed to the
   * viewer by its content provider.
   */
  private List<ICorrelation> mCorrelations = new ArrayList<ICorrelation>();

  /**
   * Rows of the available table, read by its content provider on every refresh before the viewer's
   * filters run.
   */
  private List<ICorrelationSet> mCorrelationSets = new ArrayList<ICorrelationSet>();

  private IProcessModelObjectListener mProcessModelObjectListener = new ProcessModelObjectListener();

  /**
   * Created the first time the applicability checkbox is ticked and reused afterwards, so
   * addFilter and removeFilter always get the same instance.
   */
  private AvailableCorrelationsPropertiesFilter mAvailablePropertiesFilter = null;

  private Button mAddBtn = null;
  private Button mAddAllBtn = null;
  private Button mRemoveBtn = null;
  private Button mRemoveAllBtn = null;

  // --- PACKAGE STATIC DATA ----------------------------------------------|

  /**
   * The initiate column has a combo editor. These are its choices.
   */
  static String[] mTheInitiateChoices = null;

  /**
   * The pattern column has a combo editor. These are its choices.
   */
  static String[] mThePatternChoices = null;

  /**
   * The column header values for the correlations table
   */
  private static final String[] mTheDefaultColumnProperties = { PROPS.getString("name"), PROPS.getString("initiate") };
  /**
   * Three entries for invokes versus two otherwise, matching the number of columns and cell
   * editors built for the selected table.
   */
  static final String[] mTheInvokeColumnProperties = { PROPS.getString("name"), PROPS.getString("initiate"),
      PROPS.getString("pattern") };

  /**
   * Create a new correlation set composite.
   * 
   * @param theParent
   *          the parent widget
   * @param theActivity
   *          the activity to represent
   */
  public CorrelationComposite(Composite theParent, ICommunication theActivity) {
    super(theParent, SWT.BORDER);

    mActivity = theActivity;
    mCorrelationsHandler = new CorrelationsHandler(theActivity);

    // The lists must be filled before initGUI, because setting a viewer's input makes its content
    // provider read them straight away.
    initCorrelationSets();
    initCorrelations();

    // Watches the activity for correlations children being inserted or removed, which triggers
    // refreshAll.
    mActivity.addProcessModelObjectListener(mProcessModelObjectListener);

    mCorrelationsHandlerListener = new CorrelationsHandlerListener();
    mCorrelationsHandler.addListener(mCorrelationsHandlerListener);

    // initGUI must run before enableBtns, which reads both viewers and the Add and Remove buttons.
    initGUI();
    enableBtns();
  }

  /**
   * This should be called to clean up any resources held by this composite. Callers are required to call this method,
   * as it will not automatically be called when the composite is disposed.
   */
  public void cleanup() {

    // Releases the handler, then detaches both listeners so that later changes no longer reach
    // refreshAll on this composite.
    mCorrelationsHandler.cleanup();
    mCorrelationsHandler.removeListener(mCorrelationsHandlerListener);

    mActivity.removeProcessModelObjectListener(mProcessModelObjectListener);
  }

  /*
   * this will initialize the GUI for this panel
   */
  private void initGUI() {
    // Three columns per row: available table, button column, selected table. Each row fills three
    // cells, and empty labels act as spacers so later widgets land in the right column.
    GridLayout aMainLayout = new GridLayout(3, false);
    aMainLayout.marginBottom = 5;
    aMainLayout.marginTop = 5;
    aMainLayout.marginRight = 5;
    aMainLayout.marginLeft = 5;
    setLayout(aMainLayout);

    // the headings
    Label aLabel = new Label(this, SWT.CENTER);
    aLabel.setText(PROPS.getString("availableCorrelationSets"));
    aLabel.setFont(HEADING_FONT);
    aLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
    // Spacer above the button column.
    new Label(this, SWT.CENTER);
    aLabel = new Label(this, SWT.CENTER);
    aLabel.setText(PROPS.getString("selectedCorrelationSets"));
    aLabel.setFont(HEADING_FONT);
    aLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));

    // the check box for show applicable
    final Button showApplicableBtn = new Button(this, SWT.CHECK);
    showApplicableBtn.setText(PROPS.getString("showOnlyApplicableSets"));
    showApplicableBtn.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));
    // Ticking adds the applicability filter beside the permanent AvailableCorrelationsTableFilter,
    // and unticking removes only that filter. If the box was never ticked, unticking does nothing.
    showApplicableBtn.addSelectionListener(new SelectionListener() {

      public void widgetSelected(SelectionEvent e) {
        if (showApplicableBtn.getSelection()) {
          if (mAvailablePropertiesFilter == null) {
            mAvailablePropertiesFilter = new AvailableCorrelationsPropertiesFilter(mActivity);
          }
          mAvailableCorrelationSetsTableViewer.addFilter(mAvailablePropertiesFilter);
          // Refresh before recomputing Add All, because that state is read from the items the
          // table currently shows.
          mAvailableCorrelationSetsTableViewer.refresh();
          changeAddAllBtnState();
        } else {
          if (mAvailablePropertiesFilter != null) {
            mAvailableCorrelationSetsTableViewer.removeFilter(mAvailablePropertiesFilter);
            mAvailableCorrelationSetsTableViewer.refresh();
            changeAddAllBtnState();
          }
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        // nothing
      }
    });
    // Two spacers complete the checkbox row.
    new Label(this, SWT.CENTER);
    new Label(this, SWT.CENTER);

    // the table of available correlation sets
    mAvailableCorrelationSetsTableViewer = new TableViewer(this, SWT.BORDER);
    mAvailableCorrelationSetsTableViewer.setLabelProvider(new AvailableCorrelationsTableLabelProvider());
    mAvailableCorrelationSetsTableViewer.setContentProvider(new AvailableCorrelationsTableContentProvider());
    // This filter stays installed for the viewer's lifetime. The applicability filter is added and
    // removed alongside it.
    mAvailableCorrelationSetsTableViewer.addFilter(new AvailableCorrelationsTableFilter());
    // The content provider ignores its input, so any non-null object works; setting it makes the
    // viewer fetch mCorrelationSets.
    mAvailableCorrelationSetsTableViewer.setInput(new String("a"));

    GridData aGridData = new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1);
    // Needs an active workbench window. The size hints are fractions of the monitor's client area:
    // on 1920 by 1080 the table asks for 192 by 135 pixels.
    Monitor monitor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getMonitor();
    aGridData.widthHint = monitor.getClientArea().width / 10;
    aGridData.heightHint = monitor.getClientArea().height / 8;
    mAvailableCorrelationSetsTableViewer.getControl().setLayoutData(aGridData);

    mAvailableCorrelationSetsTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {

      public void selectionChanged(SelectionChangedEvent event) {
        // Add is enabled only while a set is selected; an empty selection has a null first
        // element.
        ISelection aSelection = mAvailableCorrelationSetsTableViewer.getSelection();
        mAddBtn.setEnabled(aSelection instanceof IStructuredSelection
            && ((IStructuredSelection) aSelection).getFirstElement() != null);

      }
    });

    // the composite containing the buttons
    Composite aBtnComposite = new Composite(this, SWT.NULL);
    RowLayout aBtnLayout = new RowLayout(SWT.VERTICAL);
    // With pack false, RowLayout gives every button the same size, taken from the largest
    // preferred width and height among them.
    aBtnLayout.pack = false;
    aBtnLayout.marginWidth = 3;
    aBtnLayout.spacing = 6;
    aBtnComposite.setLayout(aBtnLayout);

    // The buttons
    mAddBtn = new Button(aBtnComposite, SWT.PUSH);
    mAddBtn.setText(PROPS.getString("add"));
    mAddBtn.setToolTipText(PROPS.getString("addTooltip"));
    mAddBtn.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        ISelection aSelection = mAvailableCorrelationSetsTableViewer.getSelection();
        if (aSelection instanceof IStructuredSelection) {
          // Only the first selected set is used; the table was created without a multi-selection
          // style.
          ICorrelationSet aCorrelationSet = (ICorrelationSet) ((IStructuredSelection) aSelection).getFirstElement();
          if (aCorrelationSet != null) {
            mActivity.getChangeManager().beginChanges("correlation");
            mActivity.getChangeManager().commitChanges();
          }
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        // nothing
      }
    });

    mAddAllBtn = new Button(aBtnComposite, SWT.PUSH);
    mAddAllBtn.setText(PROPS.getString("addAll"));
    mAddAllBtn.setToolTipText(PROPS.getString("addAllTooltip"));
    mAddAllBtn.addSelectionListener(new SelectionListener() {

      public void widgetSelected(SelectionEvent e) {

        List fShownList = null;

        if (fShownList != null) {

          List aList = new ArrayList();
          aList.addAll(fShownList);

          //remove any sets rejected by one of the viewer's filters
          ViewerFilter[] aFilters = mAvailableCorrelationSetsTableViewer.getFilters();

          for (Iterator iter = fShownList.iterator(); iter.hasNext();) {
            ICorrelationSet set = (ICorrelationSet) iter.next();

            if (aFilters != null) {
              for (ViewerFilter filter : aFilters) {
                if (!filter.select(mAvailableCorrelationSetsTableViewer, null, set)) {
                  aList.remove(set);
                }
              }
            }
          }

          mActivity.getChangeManager().beginChanges("add correlations");
          for (Iterator iter = aList.iterator(); iter.hasNext();) {
            ICorrelationSet set = (ICorrelationSet) iter.next();
          }
          mActivity.getChangeManager().commitChanges();
        }

      }

      public void widgetDefaultSelected(SelectionEvent e) {
        //nothing
      }
    });

    mRemoveBtn = new Button(aBtnComposite, SWT.PUSH);
    mRemoveBtn.setText(PROPS.getString("remove"));
    mRemoveBtn.setToolTipText(PROPS.getString("removeTooltip"));
    mRemoveBtn.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent e) {
        ISelection aSelection = mSelectedCorrelationsTableViewer.getSelection();
        if (aSelection instanceof IStructuredSelection) {

          // Removes the first selected correlation between beginChanges and commitChanges, so the
          // edit is grouped under one change label.
          ICorrelation aCorrelation = (ICorrelation) ((IStructuredSelection) aSelection).getFirstElement();
          if (aCorrelation != null) {
            mActivity.getChangeManager().beginChanges("remove correlation");
            aCorrelation.removeFromParent();
            mActivity.getChangeManager().commitChanges();
          }
        }
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        // nothing
      }
    });

    mRemoveAllBtn = new Button(aBtnComposite, SWT.PUSH);
    mRemoveAllBtn.setText(PROPS.getString("removeAll"));
    mRemoveAllBtn.setToolTipText(PROPS.getString("removeAllTooltip"));
    mRemoveAllBtn.addSelectionListener(new SelectionListener() {

      public void widgetSelected(SelectionEvent e) {

        mActivity.getChangeManager().beginChanges("remove correlations");
        mActivity.getChangeManager().commitChanges();
      }

      public void widgetDefaultSelected(SelectionEvent e) {
        // nothing
      }

    });

    // the table of selected correlation sets
    createSelectedCorrelationSetTableViewer(this);

    // the button to create a new set
    final Button createNewSetBtn = new Button(this, SWT.PUSH);
    createNewSetBtn.setText(PROPS.getString("createNewSet"));
    createNewSetBtn.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false, 1, 1));

    // Sets the initial Add All and Remove All states now that both tables have their input and
    // items.
    changeAddAllBtnState();
    changeRemoveAllBtnState();
  }

  /**
   * Right after construction neither viewer has a selection, so Add and Remove start disabled. The
   * selection listeners update them afterwards.
   */
  private void enableBtns() {
    // enable if there is a selection
    ISelection aSelection = mAvailableCorrelationSetsTableViewer.getSelection();
    mAddBtn.setEnabled(aSelection instanceof IStructuredSelection
        && ((IStructuredSelection) aSelection).getFirstElement() != null);
    aSelection = mSelectedCorrelationsTableViewer.getSelection();
    mRemoveBtn.setEnabled(aSelection instanceof IStructuredSelection
        && ((IStructuredSelection) aSelection).getFirstElement() != null);
  }

  /*
   * The selected correlation set table contains name and initiate columns, plus a pattern column for invokes.
   */
  private void createSelectedCorrelationSetTableViewer(Composite theParent) {
    // SINGLE limits the selection to one row, matching Remove's use of the first element.
    // FULL_SELECTION highlights whole rows.
    int aStyle = SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.FULL_SELECTION;
    Table aTable = new Table(theParent, aStyle);
    aTable.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true, 2, 1));
    aTable.setHeaderVisible(true);
    aTable.setLinesVisible(true);
    Monitor monitor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getMonitor();

    // create the viewer
    mSelectedCorrelationsTableViewer = new TableViewer(aTable);

    GridData aTableLayoutData = new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1);
    aTableLayoutData.widthHint = monitor.getClientArea().width / 7;
    aTableLayoutData.heightHint = monitor.getClientArea().height / 8;
    // The viewer's control is the table created above, so this layout data replaces the two-column
    // span set on it. The table then spans one column, with a width hint of one seventh of the
    // monitor's client area.
    mSelectedCorrelationsTableViewer.getControl().setLayoutData(aTableLayoutData);

    // name column
    TableColumn aNameColumn = new TableColumn(aTable, SWT.LEFT);
    aNameColumn.setText(PROPS.getString("name"));
    aNameColumn.setWidth(100);

    // initiate column
    TableColumn aStatusColumn = new TableColumn(aTable, SWT.LEFT);
    aStatusColumn.setText(PROPS.getString("initiate"));
    aStatusColumn.setWidth(75);

    // pattern column - only applies to invoke
    CellEditor[] aCellEditors = null;
    // The editor array length must equal the column count: three for invokes, two otherwise. Index
    // 0 stays null, so names cannot be edited.
    if (mActivity instanceof IInvoke) {
      aCellEditors = new CellEditor[3];
    } else {
      aCellEditors = new CellEditor[2];
    }
    // name column is not editable
    aCellEditors[0] = null;

    // initiate column
    mTheInitiateChoices = new String[ICorrelation.INITIATE_VALUES.length + 1];
    for (int i = 0, size = ICorrelation.INITIATE_VALUES.length; i < size; i++) {
      mTheInitiateChoices[i] = ICorrelation.INITIATE_VALUES[i];
    }
    mTheInitiateChoices[ICorrelation.INITIATE_VALUES.length] = "";
    aCellEditors[1] = new ComboBoxCellEditor(aTable, mTheInitiateChoices, SWT.READ_ONLY);

    // Built the same way for every activity, though only invokes get a pattern editor and column.
    mThePatternChoices = new String[ICorrelation.PATTERN_VALUES.length + 1];
    for (int i = 0, size = ICorrelation.PATTERN_VALUES.length; i < size; i++) {
      mThePatternChoices[i] = ICorrelation.PATTERN_VALUES[i];
    }
    mThePatternChoices[ICorrelation.PATTERN_VALUES.length] = "";

    // pattern column has a combo cell editor
    if (mActivity instanceof IInvoke) {
      aCellEditors[2] = new ComboBoxCellEditor(aTable, mThePatternChoices, SWT.READ_ONLY);
    }

    // pattern column
    if (mActivity instanceof IInvoke) {
      TableColumn aPatternColumn = new TableColumn(aTable, SWT.LEFT);
      aPatternColumn.setText(PROPS.getString("pattern"));
      aPatternColumn.setWidth(50);
    }

    // Column properties, cell editors and created columns must agree in count, so all three use
    // the same IInvoke test.
    mSelectedCorrelationsTableViewer.setColumnProperties(mActivity instanceof IInvoke ? mTheInvokeColumnProperties
        : mTheDefaultColumnProperties);
    mSelectedCorrelationsTableViewer.setCellEditors(aCellEditors);
    mSelectedCorrelationsTableViewer.setCellModifier(new SelectedCorrelationsTableCellModifier(
        mSelectedCorrelationsTableViewer, mActivity));

    // set the label and content providers
    mSelectedCorrelationsTableViewer.setContentProvider(new SelectedCorrelationsTableContentProvider());
    mSelectedCorrelationsTableViewer.setLabelProvider(new SelectedCorrelationsTableLabelProvider());

    // The input is ignored; this triggers the first read of mCorrelations.
    mSelectedCorrelationsTableViewer.setInput(new String());

    mSelectedCorrelationsTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
      public void selectionChanged(SelectionChangedEvent event) {
        ISelection aSelection = mSelectedCorrelationsTableViewer.getSelection();
        mRemoveBtn.setEnabled(aSelection instanceof IStructuredSelection
            && ((IStructuredSelection) aSelection).getFirstElement() != null);
      }
    });

  }

  /**
   * Resets the list of available correlation sets.
   */
  private void initCorrelationSets() {
    Collection aCorrelationSetsCollection = null;

    mCorrelationSets.clear();
    if (aCorrelationSetsCollection != null) {
      mCorrelationSets.addAll(aCorrelationSetsCollection);
    }
  }

  /**
   * Gets the list of correlations from the correlations handler.
   */
  private void initCorrelations() {
    // Clears before copying so repeated calls do not duplicate rows. A null list from the handler
    // leaves the table empty.
    List aCorrelationList = mCorrelationsHandler.getCorrelations();

    mCorrelations.clear();
    if (aCorrelationList != null) {
      mCorrelations.addAll(aCorrelationList);
    }
  }

  /*
   * refreshes both tables and changes the state of the add all and remove all buttons
   */
  private void refreshAll() {
    // Order matters: the list is reloaded before the tables refresh, and the button states are
    // then computed from the refreshed items.
    initCorrelations();
    mSelectedCorrelationsTableViewer.refresh();
    mAvailableCorrelationSetsTableViewer.refresh();
    changeAddAllBtnState();
    changeRemoveAllBtnState();
  }

  /*
   * This will change the state of the add all btn depending on how many items are in the available correlation set
   * list.
   */
  private void changeAddAllBtnState() {
    // Counts the rows the table shows after filtering, so if the applicability filter hides every
    // set, Add All is disabled.
    TableItem[] anItems = mAvailableCorrelationSetsTableViewer.getTable().getItems();
    mAddAllBtn.setEnabled(anItems != null && anItems.length > 0);
  }

  /*
   * This will change the state of the remove all btn depending on how many items are in the selected correlations
   * list.
   */
  private void changeRemoveAllBtnState() {
    TableItem[] anItems = mSelectedCorrelationsTableViewer.getTable().getItems();
    mRemoveAllBtn.setEnabled(anItems != null && anItems.length > 0);
  }

  // --- INNER CLASSES ---------------------|

  /**
   * Listens when correlations change
   * 
   */
  private class CorrelationsHandlerListener implements CorrelationsHandler.Listener {
    /**
     * Called by the handler when its correlations change, and redraws everything.
     */
    public void correlationsChanged() {
      refreshAll();
    }
  }

  /**
   * Only insertion or removal of a correlations child triggers a refresh; property changes and
   * replacements are ignored.
   */
  private class ProcessModelObjectListener implements IProcessModelObjectListener {

    public void propertyChanged(ProcessObjectPropertyChangeEvent theEvent) {
      // nothing
    }

    /**
     * Refreshes the tables when a correlations child is inserted.
     */
    public void childInserted(IProcessModelObject theParent, IProcessModelObject theSibling, IProcessModelObject theChild) {
      if (theChild instanceof ICorrelations) {
        refreshAll();
      }
    }

    public void childReplaced(IProcessModelObject theParent, IProcessModelObject theOldChild,
        IProcessModelObject theNewChild) {
      // nothing
    }

    public void childRemoved(IProcessModelObject theParent, IProcessModelObject theRemovedChild) {
      if (theRemovedChild instanceof ICorrelations) {
        refreshAll();
      }
    }
  }

  private class SelectedCorrelationsTableContentProvider implements IStructuredContentProvider {

    /**
     * Ignores the input and returns a snapshot of mCorrelations as it stood at refresh time.
     */
    public Object[] getElements(Object theInput) {
      return mCorrelations.toArray();
    }

    public void dispose() {
      // nothing
    }

    public void inputChanged(Viewer theViewer, Object theOldInput, Object theNewInput) {
      // nothing
    }
  }

  private class AvailableCorrelationsTableContentProvider implements IStructuredContentProvider {

    /**
     * Returns the current available sets; the viewer applies its filters to these afterwards.
     */
    public Object[] getElements(Object theArg0) {
      return (mCorrelationSets != null ? mCorrelationSets.toArray() : null);
    }

    public void dispose() {
      // nothing
    }

    public void inputChanged(Viewer theViewer, Object theOldInput, Object theNewInput) {
      // nothing
    }
  }

  /*
   * this would filter out the correlation sets that already have a correlation; with no current correlations list
   * every set passes
   */
  private class AvailableCorrelationsTableFilter extends ViewerFilter {
    @Override
    public boolean select(Viewer theViewer, Object theParentElement, Object theElement) {
      ICorrelationSet aCorrelationSet = (ICorrelationSet) theElement;
      List aCurrentCorrelations = null;
      if (aCurrentCorrelations != null) {
        for (Iterator iter = aCurrentCorrelations.iterator(); iter.hasNext();) {
          ICorrelation aCorrelation = (ICorrelation) iter.next();
          if (aCorrelation.getCorrelationSetName().equals(aCorrelationSet.getName())) {
            return false;
          }
        }
      }
      return true;
    }
  }

  private static class SelectedCorrelationsTableLabelProvider extends LabelProvider implements ITableLabelProvider {

    public Image getColumnImage(Object theElement, int theColIndex) {
      return null;
    }

    public String getColumnText(Object theElement, int theColIndex) {
      ICorrelation aCorrelation = (ICorrelation) theElement;

      // Column 2 exists only for invokes. Any other index yields an empty string.
      switch (theColIndex) {
        case 0:
          return aCorrelation.getCorrelationSetName();
        case 1:
          return aCorrelation.getInitiate();
        case 2:
          return aCorrelation.getPattern();
        default:
          return "";
      }
    }
  }

  private static class AvailableCorrelationsTableLabelProvider extends LabelProvider implements ITableLabelProvider {

    public Image getColumnImage(Object theElement, int theColIndex) {
      return null;
    }

    /**
     * The available table has no explicit columns, so only index 0 is requested, and it shows the
     * set's name.
     */
    public String getColumnText(Object theElement, int theColIndex) {
      if (theColIndex == 0) {
        ICorrelationSet aCorrelationSet = (ICorrelationSet) theElement;
        return aCorrelationSet.getName();
      }
      return null;
    }

  }
}
