/*
 * Supplies the radio-button column used by the JavaScript summary table and a hook that builds the
 * browse task action. For each Ref row the delegate writes one HTML radio input, named through
 * rewriteName and valued with the resource's full name. The input is checked when that name equals
 * the selected resource. Clicking it highlights the row and enables or disables the browser submit
 * button.
 */
package com.bea.alsb.console.resources.javascript;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.wli.config.Ref;

public class JavaScriptUIHelper {
 // Summary delegate for radio button
  public static class JavaScriptSummaryDelegateRadioButton extends SimpleTableColumn.Delegate {
    private String tableId = null;

    private String selectedResource = null;

    private final String CHECKED = "checked='checked'";

    public JavaScriptSummaryDelegateRadioButton(int rows, String tableId, String selectedResource) {
      super(Text.NBSP, rows);
      this.tableId = tableId;
      this.selectedResource = selectedResource;
    }

    @Override
    public ColumnValueComponents getColumnValueComponents(Object row) {

      Ref ref = (Ref) row;
      String value = ref.getFullName();
      // This is an exact string match, so a null selectedResource leaves every row unchecked.
      boolean checked = value.equals(selectedResource);

      StringBuffer strBuf = new StringBuffer();
      strBuf.append("<input type='radio' name='");

      String ipName = rewriteName("resourcename");

      strBuf.append(ipName);
      strBuf.append("' value='");
      strBuf.append(value);

      String tableRowId = Table.getTableRowIdFormat(tableId);

      // Row highlighting targets the form named searchform and uses the row-id format that Table
      // derives from this tableId.
      strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" + ipName + "', '" + tableRowId
          + "'); enableOrDisableBrowserSubmitButton()\" ");

      if (checked) {
        strBuf.append(CHECKED + " />");
      } else {
        strBuf.append(" />");
      }

      String str = strBuf.toString();

      // The same markup is passed as both of the first two values, and the checked flag comes
      // last.
      return new ColumnValueComponents(str, str, null, checked);
    }

  }
  
  
  public static void initCommands () {
    // construct and name the actions
    Actions.BROWSE_JAVASCRIPT_TASK.getAction();
  }
    
}
