/*
 * The root of a read-only, three-column tree table with operation, policy and XML columns. The
 * constructor sets up the localized column names, adds the columns to the viewer's tree, gives
 * each column an empty cell editor, and installs a modifier that refuses every edit. The root
 * itself has no children and shows no text or image.
 */
package com.bea.alsb.ui.resources.service.support;

import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.ui.common.celleditor.AlsbEmptyCellEditor;
import com.bea.alsb.ui.viewer.treetable.TreeTableRootNode;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeColumn;

public class WsdlPolicyTableTreeRootNode extends TreeTableRootNode
{

  /** 
   * The column definition 
   */ 
  private TreeColumn[] columnList;
  /**
   * The column names are static and shared by all instances. Each constructor call builds its own
   * columns, editors and modifier against its own viewer's tree.
   */
  private static String[] columnNameList;
  /**
   * Static, and reassigned by every createColumns call.
   */
  private static int[] columnWidths;
  private CellEditor[] columnEditorList;
  private ICellModifier columnModifier;
  
  /**
   * The order matters: names must exist before columns, because createColumns reads them. The
   * column, editor and modifier steps all use the viewer field set by super.
   */
  public WsdlPolicyTableTreeRootNode(TreeViewer viewer, IContainer xqDocContainer) {
    super(viewer);
    createColumnNames();
    createColumns();
    createCellEditors();
    createCellModifier();
  }
  
  public CellEditor[] getCellEditors() {
    return columnEditorList;
  }

  public ICellModifier getCellModifier() {
    return columnModifier;
  }

  public String[] getColumnNames() {
    return columnNameList;
  }

  public TreeColumn[] getColumns() {
    return columnList;
  }

  public void createChildren() {
    // no children
    return;
  }

  public Image getColumnImage(int columnIndex) {
    return null;
  }

  public String getColumnText(int columnIndex) {
    // The root returns null rather than an empty string for its own text.
    return null;
  }

  private void createColumnNames() {
    // Built only on the first construction; every later instance reuses this array.
    if(columnNameList == null) {
      columnNameList = new String[] {
          UiServiceMessages.WsdlPolicyTreeRootNode_operation_column_text
          ,UiServiceMessages.WsdlPolicyTreeRootNode_policy_column_text
          ,UiServiceMessages.WsdlPolicyTreeRootNode_xml_column_text
      };
    }
  }

  private void createColumns() {
    columnList = new TreeColumn[3];
    // Each of the three columns is 200 pixels wide, about 600 in total.
    columnWidths = new int[] {200, 200, 200};
    for(int i=0; i < columnList.length; i++) {
      // Each constructor call adds three new columns to the tree it is given; i runs from 0 to 2,
      // matching the three names.
      columnList[i] = new TreeColumn(viewer.getTree(), SWT.LEFT);
      columnList[i].setText(columnNameList[i]);
      columnList[i].setWidth(columnWidths[i]);
    }
  }
  
  private void createCellEditors() {
    columnEditorList = new CellEditor[3];
    // Each column gets its own empty editor, so the editor array lines up with the three columns.
    columnEditorList[0] = new AlsbEmptyCellEditor(viewer.getTree());
    columnEditorList[1] = new AlsbEmptyCellEditor(viewer.getTree());
    columnEditorList[2] = new AlsbEmptyCellEditor(viewer.getTree());
  }
  
  private void createCellModifier() {
    columnModifier = new ICellModifier() {
      public boolean canModify(Object element, String property) {
        // No cell can be edited, so the viewer never activates the editors, and getValue and
        // modify are left empty.
        return false;
      }
      public Object getValue(Object element, String property) {
        return null;
      }

      public void modify(Object element, String property, Object value) {
      }

    };
  }

}
