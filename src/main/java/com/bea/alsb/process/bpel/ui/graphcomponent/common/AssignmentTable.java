package com.bea.alsb.process.bpel.ui.graphcomponent.common;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.ResourceUtils;
import com.bea.alsb.process.bpel.core.design.DesignModelUtilities;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.assign.CopyOperandType;
import com.bea.alsb.process.bpel.core.design.activities.assign.IAssignChild;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.IFrom;
import com.bea.alsb.process.bpel.core.design.activities.assign.IOperand;
import com.bea.alsb.process.bpel.core.design.activities.assign.ITo;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IBaseAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IDeleteAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperationChild;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IJavaCalloutAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.ILoggingAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IReplaceAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpression;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryExpressionBaseAction;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.AssignHandler;
import com.bea.alsb.process.bpel.ui.BPMUi;
import com.bea.alsb.process.bpel.ui.graphcomponent.assign.ext.transforms.InsertActionDialog;
import com.bea.alsb.process.common.core.props.IDiagnostics;
import com.bea.alsb.process.common.core.swt.SWTImages;
import com.bea.alsb.ui.common.control.icons.DecoratorOverlayIconCache;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.archive.summary.ArchiveClassInfo;
import com.bea.wli.sb.stages.transform.config.InsertDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.osgi.framework.Bundle;

/**
 * This widget displays information about assign and assign copy is a table.
 * we show a label with Assign or copy/from to/expression/query based on what is input.
 *
 */


public class AssignmentTable
{
	/**
	 * Image paths for each row type, resolved against the plugin bundle in
	 * Provider.getColumnImage.
	 */
	public static final String ASSIGN_EXT_ASSIGN_ACTION = "resources/images/assign/ext/assign.gif";
    public static final String ASSIGN_EXT_DELETE_ACTION = "resources/images/assign/ext/delete.gif";
    public static final String ASSIGN_EXT_INSERT_ACTION = "resources/images/assign/ext/insert.gif";
    public static final String ASSIGN_EXT_REPLACE_ACTION = "resources/images/assign/ext/replace.gif";
    public static final String ASSIGN_EXT_LOG_ACTION = "resources/images/assign/ext/logging.gif";
    public static final String ASSIGN_EXT_JAVACALLOUT_ACTION = "resources/images/assign/ext/java_callout.gif";
	public static final String ASSIGN_COPY = "resources/images/util/copy.gif";
	

	/** mAssign is a assign object **/
	private IAssign mAssign;
	/** mTableViewer is the associated table viewer **/
	private TableViewer mTableViewer;
	/** this is the related table **/
	private Table mTable;
	/** this is used to listen to the changes in assign **/
	private AssignHandler mAssignHandler;
	/** related parent widget for the table **/
	private Composite parent;
	/** Resource bundle **/
	private static ResourceBundle PROPS = BPMUi.getResourceBundle("strings.graphcomponent.assign.assignmenttable");
	/** this is used to create the table **/
	private TabbedPropertySheetWidgetFactory mWidgetFactory = new TabbedPropertySheetWidgetFactory();

	/**
	 * We listen the changes to the assign handler using assignHandlerLisener
	 */
	private AssignHandler.Listener mAssignListener = new AssignHandler.Listener()
	{
		public void copyAdded() {
			mTableViewer.refresh();
		}

		public void copyRemoved() {
			mTableViewer.refresh();
		}

		public void copyChanged() {
			mTableViewer.refresh();
		}

	};

	/**
	 * The constructor for the table, which takes in the assign that the table
	 * is related to, the table viewer, and the table.  This will automatically
	 * set the input and label providers of the table viewer, and will create
	 * any table columns.
	 * @param parent the parent widget
	 * @param assign the assign that the widget is related to
	 */
	public AssignmentTable(Composite parent, IAssign assign)
	{
		this.parent = parent;
		mAssign = assign;
		// The handler is created and initialised before the listener is attached, and before
		// initGUI builds the viewer the listener refreshes.
		mAssignHandler = new AssignHandler(mAssign);
		mAssignHandler.init();
		mAssignHandler.addListener(mAssignListener);

		initGUI();
		setInput();
	}

	/** This is the default constructor
	 * @param parent this is the parent
	 */
	public AssignmentTable(Composite parent)
	{
		// This constructor leaves mAssign and mAssignHandler null, so setAssignmentModelObject
		// must be called before add, delete, moveUp, moveDown or stopListening. cleanup already
		// tolerates the null handler.
		this.parent = parent;
		initGUI();
	}

	/**
	 * If at a later point of time the same table is used with a new assign object, 
	 * then this is the method that should be called.
	 * @param assign this is the new assign object
	 */
	public void setAssignmentModelObject(IAssign assign)
	{
		mAssign = assign;
		// The viewer input is switched before a handler for the new assign exists, so the first
		// refresh comes from setInput itself.
		setInput();
		if (mAssignHandler != null)
		{
			mAssignHandler.removeListener(mAssignListener);
			mAssignHandler.cleanup();
		}
		mAssignHandler = new AssignHandler(mAssign);
		mAssignHandler.init();
		mAssignHandler.addListener(mAssignListener);
	}

	/**
	 * Set the input of the table viewer to the assign.
	 */
	public void setInput()
	{
		mTableViewer.setInput(mAssign);
	}

	/**
	 * Returns true if exactly one row is selected in assignment table.
	 */
	public boolean canEdit()
	{
		boolean result = false;
		// SWT reports every selected row here, so a multi-row selection makes editing unavailable.
		if (this.getTableViewer().getTable().getSelectionIndices().length == 1)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Return true if at least one row is selected in assignment table.
	 */
	public boolean canDelete()
	{
		boolean result = false;
		if (hasSelection())
		{
			result = true;
		}
		return result;
	}

	/**
	 * Return true if the selection has an upper neighbor in the table.
	 */
	public boolean canMoveUp()
	{
		boolean result = false;
		// Row 0 has no upper neighbour. canEdit also rules out the -1 index SWT returns when
		// nothing is selected.
		if (canEdit() && (getSelectedRowIndex() > 0))
		{
			result = true;
		}
		return result;
	}

	/**
	 * Return true if the selection has a lower neighbor in the table.
	 */
	public boolean canMoveDown()
	{
		boolean result = false;
		// Example: with 4 rows, only indices 0 to 2 can move down, because 3 + 1 is not less than
		// 4.
		if (canEdit() && ((getSelectedRowIndex() + 1) < this.getTableViewer().getTable().getItemCount()))
		{
			result = true;
		}
		return result;
	}

	/**
	 * Add a copy to the Assignment.  Copy statement will be appended to the
	 * end of other copy statements.
	 * @param copy statement to be added
	 */
	public void add(ICopy copy)
	{
		// The single addCopy is wrapped in its own change block, labelled from Messages.
		mAssign.getChangeManager().beginChanges(
		        Messages.getString("AssignmentTable.8"));
		
		mAssignHandler.addCopy(copy);
		
		mAssign.getChangeManager().commitChanges();

	}

	/**
	 * Delete the selected rows from the Assignment.
	 */
	public void delete()
	{
		// All selected children are removed inside one change block, so a multi-row delete is
		// recorded as one change.
		mAssign.getChangeManager().beginChanges(
		        Messages.getString("AssignmentTable.7"));
		
		for( IAssignChild assignChild : getSelectedAssignChildren())
		{
		    mAssignHandler.removeAssignChild(assignChild);
		}
		
		mAssign.getChangeManager().commitChanges();
	}

	/**
	 * Move the selected copy statement up in the Assignment.
	 */
	public void moveUp()
	{
		// This only checks that something is selected. Callers must check canMoveUp first, because
		// row 0 would ask the list for index -1.
		if (hasSelection())
		{
			// Table row indices map straight onto getAssignChildren, because getElements returns
			// that list in order and no sorter is set.
			IAssignChild fromCopy = (IAssignChild) mAssign.getAssignChildren().get(getSelectedRowIndex());
			IAssignChild toCopy = (IAssignChild) mAssign.getAssignChildren().get(getSelectedRowIndex() - 1);

			swap(fromCopy, toCopy, true);
		}
	}

	/**
	 * Move the selected copy statement down in the Assignment.
	 */
	public void moveDown()
	{
		// Callers must check canMoveDown first; on the last row index + 1 is past the end of the
		// list.
		if (hasSelection())
		{
			IAssignChild fromCopy = (IAssignChild) mAssign.getAssignChildren().get(getSelectedRowIndex());
			IAssignChild toCopy = (IAssignChild) mAssign.getAssignChildren().get(getSelectedRowIndex() + 1);

			// The arguments are reversed compared with moveUp, and false is passed so that the
			// copy of the selected child (here toAssignChild) is the one that ends up selected.
			swap(toCopy, fromCopy, false);
		}
	}

	/**
	 * Return true if a row is selected in the Assignment table.
	 */
	public boolean hasSelection()
	{
		boolean result = false;
		if (this.getTableViewer().getTable().getSelectionIndices().length != 0)
		{
			result = true;
		}
		return result;
	}

	/**
	 * Returns the TableViewer for this widget.
	 */
	public TableViewer getTableViewer()
	{
		return mTableViewer;
	}

	/**
	 * Clean up.
	 */
	public void cleanup()
	{
		// The handler is null when the table was built without an assign and none was set later.
		if (mAssignHandler != null)
		{
			mAssignHandler.cleanup();
		}
	}

	/**
	 * Set the selection to the given assign child, forcing the focus on to the
	 * Assignment widget if it is not already.
	 * @param assignChild the assign child to select
	 */
	public void setSelection(IAssignChild assignChild)
	{
		// Focus is moved to the table first so the new selection shows as active. Passing true to
		// setSelection also scrolls the row into view.
		if(!this.getTableViewer().getTable().isFocusControl()) {
			this.getTableViewer().getTable().setFocus();
		}
		this.getTableViewer().setSelection(new StructuredSelection(assignChild),true);
	}

	/**
	 *  Returns the selected copy statement.  If none, null will be returned.
	 *  @return IAssignChild selection
	 */
	public IAssignChild getSelection()
	{
		IAssignChild selected = null;
		ISelection sel = this.getTableViewer().getSelection();
		if (sel instanceof IStructuredSelection)
		{
			// With several rows selected, only the first element is returned.
			selected = (IAssignChild)((IStructuredSelection)this.getTableViewer().getSelection()).getFirstElement();
		}
		return selected;
	}

	/**
	 * Dispose the resources correctly.
	 */
	public void dispose()
	{
		mTable.dispose();
	}

	/**
	 * Stop listening to changes from the assign handler.
	 */
	public void stopListening()
	{
		mAssignHandler.removeListener(mAssignListener);
	}

	/**
	 * Start listening to changes from the assign handler.
	 */
	public void startListening()
	{
		mAssignHandler.addListener(mAssignListener);		
	}
	
	/**
	 * Return a list of selected IAssignChild
	 */
	private List<IAssignChild> getSelectedAssignChildren()
	{
		List<IAssignChild> assignChildren = new ArrayList<IAssignChild>();
		ISelection sel = this.getTableViewer().getSelection();
		if (sel instanceof IStructuredSelection)
		{
			// Elements that are not IAssignChild are skipped. With no selection the list is empty,
			// not null.
			for( Object selected : ((IStructuredSelection)this.getTableViewer().getSelection()))
			{
				if( selected instanceof IAssignChild)
				{
				    assignChildren.add((IAssignChild)selected);
				}
			}
		}
		
		return assignChildren;		
	}

	/**
	 * Initialize the GUI.
	 */
	private void initGUI()
	{
		mTable = createAssignmentTable();

		mTableViewer = createAssignmentTableViewer(mTable);
		
		// The table fills and grows with its parent's grid cell.
		GridData gd = new GridData(GridData.FILL, GridData.FILL, true, true, 1, 1);
		mTableViewer.getTable().setLayoutData(gd);

		// Two separate Provider instances are created, each with its own overlay cache. The viewer
		// disposes each one through its own role.
		mTableViewer.setContentProvider(new Provider());
		mTableViewer.setLabelProvider(new Provider());

	}


	/**
	 * Creates the Assignment Table.
	 * @return the created table
	 */
	private Table createAssignmentTable()
	{
		// Set up the table layout stuff
		final Table table =  mWidgetFactory.createTable(
		        parent, SWT.H_SCROLL | SWT.V_SCROLL |
		        SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		// This matches Provider.getBackground, which also paints every row white.
		table.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		
		final TableColumn column1 = new TableColumn(table, SWT.CENTER);
		column1.setAlignment(SWT.CENTER);
		column1.setText(PROPS.getString("assignOps")); 

		table.addControlListener(new ControlListener()
		{

			public void controlMoved(ControlEvent event)
			{
				return;
			}

			// The table has a single column, so its width follows the table's width to fill the
			// whole control.
			public void controlResized(ControlEvent event)
			{
				int w = table.getSize().x;
				column1.setWidth(w);
				return;
			}
			
		});
		
		return table;
	}

	/**
	 * Create the table viewer.
	 */
	private TableViewer createAssignmentTableViewer(Table table)
	{
		TableViewer tableViewer = null;

		tableViewer = new TableViewer(table);
		return tableViewer;
	}

	/**
	 * Return the selected row index.
	 * @return the selected row index
	 */
	private int getSelectedRowIndex()
	{
		return this.getTableViewer().getTable().getSelectionIndex();
	}

	/**
	 * @param fromAssignChild 	IAssignChild to swap from
	 * @param toAssignChild 		IAssignChild to swap to
	 * @param selectFromAssignChild 	flag that determines which child is selected, if true, the copy of "fromAssignChild" is selected
	 */
	private void swap(IAssignChild fromAssignChild, IAssignChild toAssignChild, boolean selectFromAssignChild)
	{	
		// Both replacements sit in one change block, so the move is recorded as one change.
		mAssign.getChangeManager().beginChanges(
		        Messages.getString("AssignmentTable.9"));
	      
		// Copies are taken before anything is replaced, while both originals are still in the
		// assign.
		IAssignChild newFromAssignChild = (IAssignChild) fromAssignChild.copy();
		
		IAssignChild newToAssignChild = (IAssignChild) toAssignChild.copy();
		
		// Each original is replaced by the copy of the other. The originals leave the model, so
		// only the new copies can be selected afterwards.
		mAssignHandler.replaceAssignChild(fromAssignChild,newToAssignChild);
		
		mAssignHandler.replaceAssignChild(toAssignChild,newFromAssignChild);
		
		mAssign.getChangeManager().commitChanges();
	      
	      
		// The new copies are selected after commit. moveUp selects the moved child's copy through
		// the true branch, and moveDown reaches the same child's copy through false.
		if (selectFromAssignChild)
		{
			setSelection(newFromAssignChild);
		}
		else
		{
			setSelection(newToAssignChild);
		}
	}

	/**
	 * Return a string name of the operand argument.
	 * @param operand
	 * @return operand name
	 */
	private static String getOperandName(IOperand operand)
	{
		// A null operand, or a type with no case below, gives an empty string.
		String result = "";

		if (operand != null)
		{
			switch (operand.getType())
			{
				case VARIABLE_PROPERTY:
					result = operand.getVariableName().trim();
					break;
				case PARTNER_LINK:
					if (operand.getPartnerLink() != null)
                    {
					    result = operand.getPartnerLink().getName().trim();
                    }
					break;
				case EXPRESSION:
					result = operand.getExpressionString().trim();
					break;
				// Literal and XML fragment values exist only on IFrom. A to-operand of these types
				// yields an empty name.
				case LITERAL:
					if (operand instanceof IFrom)
					{
						result = ((IFrom) operand).getLiteral().trim();
					}
					break;
				case VARIABLE:
					result = operand.getVariableName().trim();
					break;
				case XMLFRAGMENT:
					if (operand instanceof IFrom)
					{
						result = ((IFrom) operand).getXMLFragmentString().trim();
					}
					break;
                default:
                    break;
			}
		}
		return result;
	}

	/**
	 * Return a description of this operand.
	 * @param operand
	 * @return operand descreption
	 */
	private static String getOperandType(IOperand operand)
	{
		String result = "";

		// A null operand gives an empty description.
		if ((operand != null) && (operand != null))
		{
			switch (operand.getType())
			{
				case VARIABLE_PROPERTY:
					result = PROPS.getString("variableProperty");
					break;
				case PARTNER_LINK:
					result = PROPS.getString("partnerLink");
					break;
				case EXPRESSION:
					result = PROPS.getString("expression");
					break;
				case LITERAL:
					result = PROPS.getString("literal");
					break;
				case VARIABLE:
					result = PROPS.getString("variable");
					break;
				case XMLFRAGMENT:
					result = PROPS.getString("xmlfragment");
					break;
                default:
                    break;
			}
		}
		return result;
	}

	/**
	 * Return true if the copy has both from and to that exists.
	 */
	private static boolean isCopyValid(ICopy copy)
	{
		// getCopyString dereferences both from and to without checks, so this check has to pass
		// first.
		boolean result = true;

		if (copy.getFrom() == null || copy.getTo() == null)
		{
			result = false;
		}
		return result;
	}

	/**
	 * Given an ICopy, return a string representation of the copy to/from.
	 */
	private static String getCopyString(ICopy copy)
	{
		IFrom from = copy.getFrom();
		ITo to = copy.getTo();

		StringBuilder result = new StringBuilder();
		
		String copyLabel = PROPS.getString("copy");
		
		result.append(copyLabel);
		
		// The label is padded with repeated Messages text up to 10 characters. Example: a
		// 4-character label gets 6 pad strings. A label of 10 or more gets none.
		for (int len = copyLabel.length(); len < 10; len++)
        {
		    result.append(Messages.getString("AssignmentTable.20"));
        }
		
		// Get the type of the from
		switch (from.getType())
		{
			case EXPRESSION:
				result.append(getFormattedString(from.getExpressionString(),50,false));
				break;
			case LITERAL:
				result.append(getFormattedString(from.getLiteral(),50,false));
				break;
			case VARIABLE:
				result.append(getCopyVariableString(from));
				break;
			case XMLFRAGMENT:
				result.append(getFormattedString(from.getXMLFragmentString(),50,false));
				break;
            default:
                break;
		}
		result.append(Messages.getString("AssignmentTable.21"));
		
		String toString = PROPS.getString("to");
        result.append(toString);
        result.append(Messages.getString("AssignmentTable.23"));
		
		// Get the type of the to
		switch (to.getType())
		{
			case EXPRESSION:
				result.append(getFormattedString(to.getExpressionString(),50,false));
				break;
			case VARIABLE:
				result.append(getCopyVariableString(to));
				break;
            default:
                break;
		}

		return result.toString();
	}
	
	/**
	 * Given an IOperand, return a string representation of the copy variable.
	 * Example: "$here.there/here/and/there"
	 */
	private static String getCopyVariableString(IOperand operand)
    {
        StringBuilder result = new StringBuilder();
        String query = operand.getQueryString();
        String variable = operand.getVariableName();

        result.append("$" + (variable != null ? variable : ""));
        if (operand.getPartName() != null)
        {
            result.append("." + operand.getPartName());
        }
        if (query != null)
        {
            result.append("/" + query);
        }
        return getFormattedString(result.toString(),50,false);
    }

    /**
     * Return the string representation of the delete action.
     * @param deleteAction
     * @return the string representation
     */
	private static String getDeleteActionString(IDeleteAction deleteAction)
	{
		StringBuilder result = new StringBuilder();
	      
		String delete = PROPS.getString("delete");
        result.append(delete);
        
        for (int len = delete.length(); len < 10; len++)
        {
             result.append(Messages.getString("AssignmentTable.28"));
        }
        
		// A delete with an XPath location shows the location and then the variable. Without one,
		// only the variable label and name are shown.
		if(deleteAction.getXPathLocation() != null) {
			result.append(getXPathLocationLabel(deleteAction.getXPathLocation()));
			result.append(Messages.getString("AssignmentTable.29"));
			
			String inVariable = PROPS.getString("inVariable");
	        result.append(inVariable);
	        
	        result.append(Messages.getString("AssignmentTable.31"));
			result.append(deleteAction.getVariable());
            
		}else{
			result.append(Messages.getString("AssignmentTable.32"));
		
			String variable = PROPS.getString("variable");
	        result.append(variable);
	        
	        result.append(Messages.getString("AssignmentTable.34"));
			result.append(deleteAction.getVariable());;
		}
		
		return result.toString();
	}
	
	/**
	 * Return the string representation of the assign action.
     * @param assignAction
     * @return the string representation
	 */
	private static String getAssignActionString(IAssignAction assignAction)
	{
		StringBuilder result = new StringBuilder();
		
        String assign = PROPS.getString("assign");
        result.append(assign);
        
        for (int len = assign.length(); len < 10; len++)
        {
             result.append(Messages.getString("AssignmentTable.36"));
        }
		
		result.append(getXQueryExpressionLabel(assignAction.getExpression()));
		result.append(Messages.getString("AssignmentTable.37"));
		
		String inVariable = PROPS.getString("toVariable");
        result.append(inVariable);
        result.append(Messages.getString("AssignmentTable.39"));
		result.append(assignAction.getVariable());
        
		return result.toString();
	}
	
	/**
	 * Return the string representation of the replace action.
     * @param replaceAction
     * @return the string representation
	 */
	private static String getReplaceActionString(IReplaceAction replaceAction)
	{
		StringBuilder result = new StringBuilder();
		
        String replace = PROPS.getString("replace");
        result.append(replace);
        
        for (int len = replace.length(); len < 10; len++)
        {
             result.append(Messages.getString("AssignmentTable.41"));
        }
		result.append(getXPathLocationLabel(replaceAction.getXPathLocation()));
		result.append(Messages.getString("AssignmentTable.42"));
		
		String inVariable = PROPS.getString("inVariable");
        result.append(inVariable);
        result.append(Messages.getString("AssignmentTable.44"));
		result.append(replaceAction.getVariable());
		result.append(Messages.getString("AssignmentTable.45"));
		
		String with = PROPS.getString("with");
        result.append(with);
        result.append(Messages.getString("AssignmentTable.47"));
		result.append(getXQueryExpressionLabel(replaceAction.getExpression()));
		
		return result.toString();
	}
	
	/**
	 * Return the string representation of the insert action.
     * @param insertAction
     * @return the string representation
	 */
	private static String getInsertActionString(IInsertAction insertAction)
	{
		StringBuilder result = new StringBuilder();
		
        String insert = PROPS.getString("insert");
        result.append(insert);
        
        for (int len = insert.length(); len < 10; len++)
        {
             result.append(Messages.getString("AssignmentTable.49"));
        }
		result.append(getXQueryExpressionLabel(insertAction.getExpression()));
		result.append(Messages.getString("AssignmentTable.50"));
		
		// We need to find the String that represents the value in the where
        InsertDocument.Insert.Where.Enum enunum = InsertDocument.Insert.Where.Enum.forString(insertAction.getWhere());
        if (enunum != null)
        {
            // The enum's int values start at 1, so 1 is taken off to index WHERE_ITEMS. This only
            // works while WHERE_ITEMS keeps the enum's order. An index past the end of the list
            // appends nothing.
            int whereIndex = enunum.intValue() -1;
            int index = 0;
            for (String where: InsertActionDialog.WHERE_ITEMS)
            {
                if (index == whereIndex)
                {
                    result.append(where);
                    break;
                }
                index++;
            }
        }
		result.append(Messages.getString("AssignmentTable.51"));
		result.append(getXPathLocationLabel(insertAction.getXPathLocation()));
		result.append(Messages.getString("AssignmentTable.52"));
		
		String inVariable = PROPS.getString("inVariable");
        result.append(inVariable);
        result.append(Messages.getString("AssignmentTable.54"));
		result.append(insertAction.getVariable());
		
		return result.toString();
	}
	
	/**
	 * Return the string representation of the log action.
     * @param logAction
     * @return the string representation
	 */
	private static String getLogActionString(ILoggingAction logAction)
	{
		StringBuilder result = new StringBuilder();
		
        String log = PROPS.getString("log");
        result.append(log);
        
        for (int len = log.length(); len < 10; len++)
        {
             result.append(Messages.getString("AssignmentTable.20"));
        }
		result.append(getXQueryExpressionLabel(logAction.getExpression()));
		
		return result.toString();
	}

    /**
     * Return a string representation of the java callout action (full callout method signature)
     * @param javaCalloutAction the action model object
     * @return the string representation
     */
	private static String getJavacalloutActionString(IJavaCalloutAction javaCalloutAction)
	{
		StringBuilder result = new StringBuilder();
		
        String log = PROPS.getString("javacallout");
        result.append(log);
        
        for (int len = log.length(); len < 10; len++)
        {
             result.append(Messages.getString("AssignmentTable.20"));
        }
        
        result.append(" ");
        
        // A missing or empty archive name gives just the padded label and a trailing space, with
        // no lookup.
        if ((javaCalloutAction == null) ||
             (javaCalloutAction.getArchiveName() == null) ||
             (javaCalloutAction.getArchiveName().length() == 0))
        {
            return result.toString();
        }
        Ref archiveRef = ResourceUtils.makeRef("Archive", javaCalloutAction.getArchiveName());

        IResourceService resourceService = AlsbCore.getResourceService();

        // Any failure while resolving the archive summary, class or method is swallowed, including
        // a null method info. The row still shows the label without a signature.
        try
        {
            ArchiveClassInfo classInfo = resourceService.getArchiveSummary(archiveRef,
                    AlsbCore.getResourceMetadataService().getContainer(javaCalloutAction.getProcessModel().getProject()))
                    .getClassInfo(javaCalloutAction.getClassName());
            if (classInfo != null)
            {
                // This is reached only when the class is found in the archive summary.
                result.append(classInfo.getMethodInfo(javaCalloutAction.getMethodName()).getPrettyStringRep());
            }
        }
        catch (Exception e)
        {
            // the method signature is optional, show the label without it
        }
        
		return result.toString();
	}
	
	/**
	 * @param xPathLocation
	 * @return the formatted XPath location, or an empty string
	 */
	private static String getXPathLocationLabel(String xPathLocation)
	{
		if(xPathLocation != null) {
			StringBuilder loc = new StringBuilder();
			loc.append(getFormattedString(xPathLocation,50,false));
			return loc.toString();
		}
		return "";	
	}
	
	/**
	 * @param expression
	 * @return the label of the expression, or an empty string
	 */
	private static String getXQueryExpressionLabel(IXQueryExpression expression)
	{
		// The sources are tried in a fixed order: inline query text first, then the XQuery
		// transform reference, then the XSLT reference. If none is set the label is empty.
		if(expression != null) {
			StringBuilder expr = new StringBuilder();
			String queryText = expression.getXQueryText();
			if(queryText != null) {
				expr.append(getFormattedString(queryText,50,false));
			}else if(expression.getXQueryTransformReference() != null) {
				String referenceInfo = expression.getXQueryTransformReference();
				expr.append(Messages.getString("AssignmentTable.56")+PROPS.getString("xqueryReference")+Messages.getString("AssignmentTable.58")); 
				expr.append(getFormattedString(referenceInfo,50,false)+Messages.getString("AssignmentTable.59")); 
			}else if(expression.getXSLTTransformReference() != null) {
				String referenceInfo = expression.getXSLTTransformReference();
				expr.append(Messages.getString("AssignmentTable.60")+PROPS.getString("xsltReference")+Messages.getString("AssignmentTable.62")); 
				expr.append(getFormattedString(referenceInfo,50,false)+Messages.getString("AssignmentTable.63")); 
				
			}
			
			return expr.toString();
		}
		return "";	
	}
	
	/**
	 * Given a string, this method will return and possibly a formatted string
	 * (ellipsis,padding) which depends on the width and truncation and padding flags
	 * @param s this is the string to be changed
	 * @param width the width after which truncation occurs
	 * @param padding if true then padding is required
	 * @return returns the formatted string
	 */
	private static String getFormattedString(String s,int width,boolean padding)
    {
        // Text longer than width keeps width - 3 characters plus the Messages suffix. Example: a
        // 60-character string with width 50 keeps its first 47 characters. s must not be null.
        if(s.length() > width)
        {
            return s.substring(0,width-3)+Messages.getString("AssignmentTable.65");
        }
        
        StringBuilder pad = null;
        // Every caller in this class passes false, so in practice no padding is added.
        if(padding) 
        {
        	pad = new StringBuilder();
        	for (int len = s.length(); len < width; len++)
            {
                pad.append(Messages.getString("AssignmentTable.66"));
            }
        } 
        
        return s+(pad != null ? pad.toString():"");
    }
	
	/**
	 * Content and label provider for the table: each row shows one assign
	 * child (copy or extension action) with its icon, decorated with an
	 * error or warning overlay when diagnostics exist. Long values are
	 * truncated with an ellipsis: Something like one.two.three...
	 * 
	 */

	private class Provider extends LabelProvider implements IStructuredContentProvider, ITableLabelProvider, ITableColorProvider

	{
		/**
		 * Display.getCurrent is used, so the Provider must be built on the UI thread.
		 */
		private Color backGroundColor = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
	
	    //The overlays for the images to show the error
	    private ImageDescriptor[] overlays;
	    private ImageDescriptor[] warning_overlays;
	    private DecoratorOverlayIconCache cache;
	    private Bundle bundle = BPMUi.getDefault().getBundle();
	    
	    Provider()
	    {
	    	 /*
	         * Set up the diagnostic overlays
	         * 2 constant relates to the position on the top right corner of the icon
	         */
	        overlays = new ImageDescriptor[5];
	        overlays[2] = BPMUi.getImageDescriptor("resources/images/decorators/error.gif");
	        warning_overlays = new ImageDescriptor[5];
		    warning_overlays[2] = BPMUi.getImageDescriptor("resources/images/decorators/warning.gif");
		    cache = new DecoratorOverlayIconCache();
	    }
	    
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object inputElement)
		{
			Object[] result;
			if (inputElement instanceof IAssign)
			{
				// The row order is exactly the assign's child order, which moveUp, moveDown and
				// swap depend on.
				result = ((IAssign)inputElement).getAssignChildren().toArray();
			}
			else if(inputElement instanceof Collection) {
				result = ((Collection)inputElement).toArray();
			}
			else
			{
				// Any other input, including null, produces an empty table.
				result = new Object[0];
			}
			return result;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex)
		{
			Image image = null;
			IBPELProcessModelObject assignOperation = null;
			
			if (element instanceof ICopy) {
				assignOperation = (IBPELProcessModelObject)element;
				image = SWTImages.get().getImage(ASSIGN_COPY, true, bundle);
			}
			else if (element instanceof IExtensionAssignOperation)
			{
				// The action's own model object, not the wrapping operation, is the one checked
				// for diagnostics below.
				IExtensionAssignOperationChild extAssignOpChild = ((IExtensionAssignOperation)element).getAction();
				// This is tested before IBaseAction, so an action that matches both takes this
				// branch.
				if (extAssignOpChild instanceof IXQueryExpressionBaseAction)
				{
					IXQueryExpressionBaseAction xqueryAction = (IXQueryExpressionBaseAction)extAssignOpChild;
					assignOperation = (IBPELProcessModelObject)xqueryAction;
					if (xqueryAction instanceof IInsertAction)
					{
						image = SWTImages.get().getImage(ASSIGN_EXT_INSERT_ACTION, true, bundle);
					}
					else if (xqueryAction instanceof IReplaceAction)
					{
						image = SWTImages.get().getImage(ASSIGN_EXT_REPLACE_ACTION, true, bundle);
					}
					else if (xqueryAction instanceof IAssignAction)
					{
						image = SWTImages.get().getImage(ASSIGN_EXT_ASSIGN_ACTION, true, bundle);
					}
					else if (xqueryAction instanceof ILoggingAction)
					{
						image = SWTImages.get().getImage(ASSIGN_EXT_LOG_ACTION, true, bundle);
					}
				}
				else if (extAssignOpChild instanceof IBaseAction)
				{
					// Every IBaseAction that reaches this branch gets the delete icon.
					IBaseAction baseAction = (IBaseAction)extAssignOpChild;
					if (baseAction instanceof IBaseAction)
					{
						assignOperation = (IBPELProcessModelObject)baseAction;
						image = SWTImages.get().getImage(ASSIGN_EXT_DELETE_ACTION, true, bundle);
					}
				}
				else if (extAssignOpChild instanceof IJavaCalloutAction) {
					IJavaCalloutAction baseAction = (IJavaCalloutAction)extAssignOpChild;
					assignOperation = (IBPELProcessModelObject)baseAction;
					image = SWTImages.get().getImage(ASSIGN_EXT_JAVACALLOUT_ACTION, true, bundle);
				}
			}
			
			// Rows of an unrecognised type have no model object, so they get neither an icon nor
			// an overlay.
			if (assignOperation != null) {             
	            List<IDiagnostics> diagnosticList = new ArrayList<IDiagnostics>();
	            DesignModelUtilities.fillDiagnosticsList(assignOperation,diagnosticList);
	            
	            // Errors are searched for across the whole list before warnings are considered, so
	            // an error always wins over a warning, even one listed earlier. Null entries and
	            // null types are skipped.
	            for (IDiagnostics diagnostics : diagnosticList) { 
	            	IDiagnostics.DiagnosticType type = (diagnostics != null ? diagnostics.getType() : null);
					if ((type != null) &&
							(type == IDiagnostics.DiagnosticType.ERROR)) {
						// When there is no base icon, the method returns null and no overlay is
						// drawn.
						if (image != null) {
							image = cache.applyDescriptors(image, overlays);
						}
						return image;
					}
				}
	            
	            //at this point we know that there are no errors, start checking for warning
				for (IDiagnostics diagnostics : diagnosticList) { 
					IDiagnostics.DiagnosticType type = (diagnostics != null ? diagnostics.getType() : null);
					if((type != null) &&
							(type == IDiagnostics.DiagnosticType.WARNING)) {
						if (image != null) {
							image = cache.applyDescriptors(image, warning_overlays);
						}
						return image;
					}
				}
	            
	         }
	        
			return image;
        }

		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex)
		{
			// Unrecognised elements give an empty label rather than null.
			StringBuffer result = new StringBuffer();
			
			if (element instanceof ICopy)
			{
				if (isCopyValid((ICopy)element))
				{
					result.append(getCopyString((ICopy)element));
				}
			}
			else if (element instanceof IExtensionAssignOperation)
			{
				IExtensionAssignOperationChild extAssignOpChild = ((IExtensionAssignOperation)element).getAction();
				if (extAssignOpChild instanceof IXQueryExpressionBaseAction)
				{
					IXQueryExpressionBaseAction xqueryAction = (IXQueryExpressionBaseAction)extAssignOpChild;
					if (xqueryAction instanceof IInsertAction)
					{
						result.append(getInsertActionString((IInsertAction)xqueryAction));
					}
					else if (xqueryAction instanceof IReplaceAction)
					{
						result.append(getReplaceActionString((IReplaceAction)xqueryAction));
					}
					else if (xqueryAction instanceof IAssignAction)
					{
						result.append(getAssignActionString((IAssignAction)xqueryAction));
					}
					else if (xqueryAction instanceof ILoggingAction)
					{
						result.append(getLogActionString((ILoggingAction)xqueryAction));
					}
				}
				else if (extAssignOpChild instanceof IBaseAction)
				{
					IBaseAction baseAction = (IBaseAction)extAssignOpChild;
					// Only delete actions produce text here. Any other base action shows an icon
					// with an empty label.
					if (baseAction instanceof IDeleteAction)
					{
						result.append(getDeleteActionString((IDeleteAction)baseAction));
					}
				}
				else if (extAssignOpChild instanceof IJavaCalloutAction)
				{
					IJavaCalloutAction javaCalloutAction = (IJavaCalloutAction)extAssignOpChild;
					result.append(getJavacalloutActionString(javaCalloutAction));
				}
			}

			return result.toString();
		}

		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableColorProvider#getBackground(java.lang.Object, int)
		 */
		public Color getBackground(Object element, int columnIndex)
		{
		     // Every real row is painted white. Null falls back to the table's default colour.
		     if (element != null)
		     {
		           return backGroundColor;
		     }
		     return null;
		}

		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.ITableColorProvider#getForeground(java.lang.Object, int)
		 */
		public Color getForeground(Object element, int columnIndex)
		{
		     return null;
		}



		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{ // Don't care
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
	    @Override
	    public void dispose()
	    {
	        // The cache is disposed first because it owns the decorated images it created. The
	        // base images come from SWTImages and are not disposed here.
	        cache.disposeAll();
	        super.dispose();
	    }
	}
}
