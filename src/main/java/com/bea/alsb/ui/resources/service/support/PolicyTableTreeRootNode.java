/*
 * Root of the policy table tree, building the five columns (operation, policy, name, type,
 * actions), their cell editors and the cell modifier that drives editing. Clicking the add column
 * of a policy-group row adds an empty policy row. Clicking the name column of a policy row opens a
 * policy selection dialog whose result is written back into the row, and clicking the actions
 * column removes the row. Column names are held in a static field and built only once.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.console.services.ServiceText;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.celleditor.AlsbEmptyCellEditor;
import com.bea.alsb.ui.common.celleditor.AlsbPolicyResourceSelectionDialogCellEditor;
import com.bea.alsb.ui.viewer.treetable.TreeTableNode;
import com.bea.alsb.ui.viewer.treetable.TreeTableRootNode;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.TreeColumn;

public class PolicyTableTreeRootNode extends TreeTableRootNode {
	
	public PolicyTableTreeRootNode( TreeViewer viewer, IContainer container ) {
		super( viewer);
		// The container must be stored before createCellEditors, which hands it to the policy
		// selection editor; names must come before columns, which take their text from them.
		this.container = container;
		createColumnNames();
		createColumns();
		createCellEditors();		
		createCellModifier();		
	}

	@Override
	public CellEditor[] getCellEditors() {
		return columnEditorList;
	}

	@Override
	public ICellModifier getCellModifier() {
		return columnModifier;
	}

	@Override
	public String[] getColumnNames() {
		return columnNameList;
	}

	@Override
	public TreeColumn[] getColumns() {
		return columnList;
	}

	@Override
	public void createChildren() {
	}

	/**
	 * The root supplies no image, and null text, for every column.
	 */
	@Override
	public Image getColumnImage( int columnIndex ) {
		return null;
	}

	@Override
	public String getColumnText( int columnIndex ) {
		return null;
	}

	private void createColumnNames() {
		if (columnNameList == null) {
			columnNameList = new String[] {
				UiServiceMessages.PolicyTreeRootNode_operation_column_text,
				UiServiceMessages.PolicyTreeRootNode_policy_column_text,
				UiServiceMessages.PolicyTreeRootNode_name_column_text,
				UiServiceMessages.PolicyTreeRootNode_type_column_text,
				UiServiceMessages.PolicyTreeRootNode_actions_column_text
			};
		}
	}
	
	private void createColumns() {
		columnList = new TreeColumn[5];
		// Four 200-pixel data columns and a narrow 60-pixel actions column; the loop below assumes
		// exactly five names and widths.
		columnWidths = new int[] {200,200,200,200,60};
		
		for (int i = 0; i < 5; i++) {
			columnList[i] = new TreeColumn(viewer.getTree(), SWT.LEFT);
			columnList[i].setText(columnNameList[i]);		
			columnList[i].setWidth(columnWidths[i]);
		}
	}
	
	private void createCellEditors() {
		columnEditorList = new CellEditor[5];
		// Every column other than the name gets an AlsbEmptyCellEditor; clicks on these columns
		// still reach getValue, where rows are added and deleted.
		columnEditorList[0] = new AlsbEmptyCellEditor(viewer.getTree());
		columnEditorList[1] = new AlsbEmptyCellEditor(viewer.getTree());
		// The other fields are built per instance, so the getters of each instance return its
		// own set.
		columnEditorList[2] = new AlsbPolicyResourceSelectionDialogCellEditor(viewer.getTree(), UiServiceMessages.ResourceDialog_Policy_title , container);
		columnEditorList[3] = new AlsbEmptyCellEditor(viewer.getTree());
		columnEditorList[4] = new AlsbEmptyCellEditor(viewer.getTree());
	};
	
	private void createCellModifier() 
	{
		columnModifier = new ICellModifier()
		{

			public boolean canModify( Object element, String columnName )
			{
				// The name column is editable only for PolicyTableTreeOperationTableNode elements.
				// Every other column returns true so clicks reach getValue.
				if ((!(element instanceof PolicyTableTreeOperationTableNode)) && columnName.equals(PolicyTableTreeRootNode.this.getColumnNames()[2]))
					return false;

				return true;
			}

			public Object getValue( Object element, String columnName )
			{

				//convert the String values into the appropriate object
				//i.e. AlsbPolicyResourceSelectionDialogCellEditor.PolicyObject or
				//some other wrapper class that provides accessor method for it's 
				//properties.
				Object result = null;

				// Adding and deleting happen as side effects of getValue, which JFace calls when
				// editing of a cell begins. For a policy-group row, a click in column 0 adds a new
				// policy row with empty name and type, and null is returned.
				if (element instanceof PolicyTableTreePolicyNode) {
					if (columnName.equals(PolicyTableTreeRootNode.this.getColumnNames()[0])) {
						((TreeTableNode)element).addChild(new PolicyTableTreeOperationTableNode((TreeTableNode) element));
					}
				}
				else if (element instanceof PolicyTableTreeOperationTableNode) {
						if (columnName.equals(PolicyTableTreeRootNode.this.getColumnNames()[2]))
					{
						// The dialog editor receives the current name plus a flag that is true
						// only when the row's type equals the predefined-policy label; a new row
						// with an empty type gives false.
						AlsbPolicyResourceSelectionDialogCellEditor.PolicyObject policy = new 							
						AlsbPolicyResourceSelectionDialogCellEditor.PolicyObject();
						policy.name = ((PolicyTableTreeOperationTableNode) element).getRefName();
						policy.isPredefined = ((PolicyTableTreeOperationTableNode) element).getType().equals(ServiceText.PREDEFINED_POLICY_LABEL.toString());;
						result = policy;
					}
					else if (columnName.equals(PolicyTableTreeRootNode.this.getColumnNames()[4])) 
					{
						//delete this row
						TreeTableNode treeTableNode = (TreeTableNode)element;
						TreeTableNode parentNode = (TreeTableNode)treeTableNode.getParent();
						parentNode.removeChild(treeTableNode);					
					}
				}
				return result;
			}

			public void modify( Object element, String columnName, Object value )
			{
				// The viewer may pass the tree item rather than the node, so the node is taken
				// from the item's data.
				if ( element instanceof Item )
					element =  ((Item) element).getData();

				if (element instanceof PolicyTableTreeOperationTableNode) {
					PolicyTableTreeOperationTableNode treeTableNode = (PolicyTableTreeOperationTableNode) element;

					if (value instanceof AlsbPolicyResourceSelectionDialogCellEditor.PolicyObject) 
					{
  					    AlsbPolicyResourceSelectionDialogCellEditor.PolicyObject  policy = (AlsbPolicyResourceSelectionDialogCellEditor.PolicyObject) value;

						// Only a dialog result on the name column that differs from the current
						// name changes the row.
						if (columnName.equals(PolicyTableTreeRootNode.this.getColumnNames()[2]) && (treeTableNode.getRefName() != policy.name)) 
						{
							// A copy keeps the old name and type before the node is changed in
							// place, and the parent's updateChild then receives both the copy and
							// the updated node.
							PolicyTableTreeOperationTableNode newTreeTableNode = new PolicyTableTreeOperationTableNode(treeTableNode.getParent(), treeTableNode.getRefName(), treeTableNode.getType());
							treeTableNode.setRefName(policy.name);
							// The type column shows either the predefined-policy label or the
							// WS-policy label, depending on the dialog's choice.
							treeTableNode.setType(policy.isPredefined ? ServiceText.PREDEFINED_POLICY_LABEL.toString(): ServiceText.WS_POLICY_LABEL.toString());
							((TreeTableNode) treeTableNode.getParent()).updateChild(newTreeTableNode, treeTableNode);						
						}
					}
					else if (columnName.equals(PolicyTableTreeRootNode.this.getColumnNames()[4])) 
					{
						//delete this row
						TreeTableNode treeTableNode1 = (TreeTableNode)element;
						// Reached only when the value is not a PolicyObject; a click in column 4
						// removes the row from its parent.
						TreeTableNode parentNode = (TreeTableNode)treeTableNode1.getParent();
						parentNode.removeChild(treeTableNode1);					
					}
				}
			}
		};
	}	

	/**
	 * Handed to the policy selection editor built in createCellEditors.
	 */
	private IContainer container;
	
	private TreeColumn[] columnList;
	private static String[] columnNameList;
	private int[] columnWidths;
	private CellEditor[] columnEditorList;
	private ICellModifier columnModifier;
}
