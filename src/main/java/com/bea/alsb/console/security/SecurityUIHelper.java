/*
 * Supplies column delegates that turn rows of the security policy browser tables into cell
 * content. One delegate prints the policy ID stored in a row's metadata attributes. The other two
 * render one radio button per row. Its value is the row's name, it is pre-checked when that name
 * equals the selected name, and it is wired to script that highlights the row and enables or
 * disables the submit button. The two radio delegates differ only in row type: a Ref in one, a
 * plain String in the other.
 */
package com.bea.alsb.console.security;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;

public class SecurityUIHelper {
		  

	    /**
	     * Table delegate for printing the policy ID
	     */
	    public static class WsPolicySummaryPolicyIdDelegate extends SimpleTableColumn.Delegate {
	    	/**
	    	 * Rows passed to this column must be ResourceMetadata, and the header is the POLICY_ID
	    	 * text.
	    	 */
	    	public WsPolicySummaryPolicyIdDelegate(int rows) {
	            super(SecurityText.POLICY_ID, rows);
	        }

	       @Override
	       public ColumnValueComponents getColumnValueComponents(Object row) {
	            ResourceMetadata md = (ResourceMetadata) row;
	            
	            // The cell shows the policyId attribute value, not the resource name.
	            return new ColumnValueComponents.Simple(md.getAttributes().get("policyId"));  
	        }        
	    }
	    
	    
	    /**
	     * Table delegate for displaying a radio button and selecting row.
	     */
	    public static class PolicySummaryDelegateRadioButton extends SimpleTableColumn.Delegate {
	        private String tableId = null;
	        private String selectedResource = null;

	        private final String CHECKED = "checked='checked'";

	        /**
	         * selectedResource may be null, in which case no row is checked, because equals
	         * against null is false.
	         */
	        public PolicySummaryDelegateRadioButton(int rows, String tableId, String selectedResource) {
	            super(Text.NBSP, rows);
	            this.tableId = tableId;
	            this.selectedResource = selectedResource;
	        }

	        @Override
	        public ColumnValueComponents getColumnValueComponents(Object row) {
	            Ref ref = (Ref) row;
	            String value = ref.getFullName();
	            // Rows are matched by full name, so selectedResource must also be a full name for
	            // a row to be pre-checked.
	            boolean checked = value.equals(selectedResource);

	            StringBuffer strBuf = new StringBuffer();
	            strBuf.append("<input type='radio' name='");
	            // The rewritten name is used both as the input name and inside the onClick script,
	            // so the script and the submitted field refer to the same input.
	            String ipName = rewriteName("resourcename");
	            strBuf.append(ipName);
	            strBuf.append("' value='");
	            // HTML-encoded because the value is placed inside a single-quoted attribute.
	            strBuf.append(Utils.encodeHTML(value));
	            // The table's row id pattern is handed to the script so it can find and highlight
	            // the clicked row.
	            String tableRowId = Table.getTableRowIdFormat(tableId);
	            // clicking a row will automatically select the radio button
	            strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" + ipName + "', '" 
	                    + tableRowId + "'); enableOrDisableBrowserSubmitButton()\" ");
	            if (checked)
	                strBuf.append("checked='checked' />");
	            else
	                strBuf.append(" />");

	            String str = strBuf.toString();
	            // The same markup is passed as both of the first two values, and the checked flag
	            // is passed along with it.
	            return new ColumnValueComponents(str, str, null, checked);
	        }
	    }    
	    
	    
	    /**
	     * Table delegate for displaying a radio button and selecting row.
	     */
	    public static class PredefinedPolicySummaryDelegateRadioButton extends SimpleTableColumn.Delegate {
	        private String tableId = null;
	        private String selectedResource = null;

	        private final String CHECKED = "checked='checked'";

	        public PredefinedPolicySummaryDelegateRadioButton(int rows, String tableId, String selectedResource) {
	            super(Text.NBSP, rows);
	            this.tableId = tableId;
	            this.selectedResource = selectedResource;
	        }

	        @Override
	        public ColumnValueComponents getColumnValueComponents(Object row) {
	            // Rows here are plain strings, used directly as both the compared name and the
	            // submitted value; a null row would fail at equals.
	            String value = (String) row;
	            boolean checked = value.equals(selectedResource);

	            StringBuffer strBuf = new StringBuffer();
	            strBuf.append("<input type='radio' name='");
	            String ipName = rewriteName("resourcename");
	            strBuf.append(ipName);
	            strBuf.append("' value='");
	            strBuf.append(Utils.encodeHTML(value));
	            String tableRowId = Table.getTableRowIdFormat(tableId);
	            // clicking a row will automatically select the radio button
	            strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" + ipName + "', '" 
	                    + tableRowId + "'); enableOrDisableBrowserSubmitButton()\" ");
	            if (checked)
	                strBuf.append("checked='checked' />");
	            else
	                strBuf.append(" />");

	            String str = strBuf.toString();
	            return new ColumnValueComponents(str, str, null, checked);
	        }
	    }  
	    
	    public static void initCommands() {
	    	// The returned action is discarded. Reading the constant also forces the Actions class
	    	// to initialize, so this call matters only for its side effects.
	    	Actions.ACTION_VIEW_ALL.getAction();    	
	    }
}
