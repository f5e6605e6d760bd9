/*
 * Builds the table columns and strings rendered by the XQuery summary and browser pages. Each
 * column delegate receives one row object and returns ColumnValueComponents; the row is a Ref for
 * the radio column and a ResourceMetadata for the others. The namespace column and
 * getFormattedXqueryVariables fetch their data on each call through XqHelper.
 */
package com.bea.alsb.console.resources.xquery;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

public class XqUIHelper {

    /**
     * Radio button column for the xq resource summary page
     */
	public static class XquerySummaryDelegateRadioButton extends
            SimpleTableColumn.Delegate {

        private String tableId = null;
        
        private String selectedResource = null;

		private final String CHECKED = "checked='checked'";

        public XquerySummaryDelegateRadioButton(int rows, String tableId,
				String selectedResource) {
            super(Text.NBSP, rows);
            this.tableId = tableId;
            this.selectedResource = selectedResource;
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            Ref ref = (Ref) row;
            String value = ref.getFullName();
			// Rows are compared by full name, and a null selectedResource never matches, so in
			// that case no row starts selected.
			boolean checked = value.equals(selectedResource);

            StringBuffer strBuf = new StringBuffer();
            strBuf.append("<input type='radio' name='");
            String ipName = rewriteName("resourcename");
            strBuf.append(ipName);
            strBuf.append("' value='");
            // The full name is escaped so that quotes or ampersands in it cannot end the
            // single-quoted attribute early.
            strBuf.append(escapeAttribute(value));

			String tableRowId = Table.getTableRowIdFormat(this.tableId);
            // The handler is wrapped in double quotes so that the single-quoted arguments inside
            // it do not clash with the attribute delimiters.
            strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '"
                    + ipName + "', '" + tableRowId 
                    + "'); enableOrDisableBrowserSubmitButton()\" ");
			if (checked)
				strBuf.append(CHECKED + " />");
			else
				strBuf.append(" />");
			String str = strBuf.toString();
			return new ColumnValueComponents(str, str, null, checked);
        }
    }

	/**
     * Actions column for the xq resource summary, multi-page, 
	 * multi-sort page
	 */
	public static class ResSummaryDelegateActions extends
			SimpleTableColumn.Delegate {

		private static final String ICON_EMPTY = "/images/sb/shim_24_22.gif";

		public ResSummaryDelegateActions(int rows) {
			super(com.bea.alsb.console.projects.Constants.TEXT_ACTIONS, rows);
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {

			ResourceMetadata md = (ResourceMetadata) row;
			HttpServletRequest req = getRequest();
			HRef href = TestServiceUIHelper.getHRef(md.getThisRef(), req);

			// When TestServiceUIHelper gives no link, an image link to the blank shim is used
			// instead, so every row still renders a link cell.
			if (href == null) {
				// empty HRef, just to provide a nice space
				String img = req.getContextPath() + ICON_EMPTY;
				href = HRef.makeImageHRef("", img, "", true);
			}

			return new ColumnValueComponents.Link(href);
		}
	}

	/**
	 * Namespace column for the xq resource browser: the namespace a library module declares
	 * ("module namespace prefix = 'uri';"), read from the query's text; empty for a main module.
	 */
	public static class ResSummaryDelegateNameSpace extends
			SimpleTableColumn.Delegate {

		/**
		 * Example: the declaration module namespace lib = "urn:lib"; captures urn:lib in group 1,
		 * while the single-quoted form captures into group 2. The leading word boundary keeps
		 * words that merely end in module from matching.
		 */
		private static final Pattern MODULE_NAMESPACE = Pattern.compile(
				"\\bmodule\\s+namespace\\s+[^\\s=]+\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");

		public ResSummaryDelegateNameSpace(int rows) {
			super(Constants.TEXT_NAME_SPACE, rows);
		}

		public ColumnValueComponents getColumnValueComponents(Object row) {
			ResourceMetadata md = (ResourceMetadata) row;
			String namespace = "";
			try {
				// Each row fetches its full entry through XqHelper, so a page of n rows makes n
				// entry lookups; a null query text is matched as an empty string.
				String text = XqHelper.getEntry(md.getThisRef().getFullName(), getRequest())
						.getXqueryEntry().getXquery();
				Matcher m = MODULE_NAMESPACE.matcher(text == null ? "" : text);
				// Only the first declaration found is used, and after a match exactly one of the
				// two groups is non-null.
				if (m.find()) {
					namespace = m.group(1) != null ? m.group(1) : m.group(2);
				}
			} catch (Exception e) {
				// a query that cannot be read shows no namespace
			}
			return new ColumnValueComponents(namespace);
		}
	}

	public static String[] getFormattedXqueryVariables(String fullname, 
			HttpServletRequest request) {
		QName[] qnames = XqHelper.getVariables(fullname, request);
        List<String> strs = new ArrayList<String>();
        // Each QName prints in its toString form: for example, {urn:a}x for namespace urn:a and
        // local part x, or just x when there is no namespace.
        if (qnames != null && qnames.length > 0) {
        	for (QName qname : qnames)
        		strs.add(qname.toString());
    	} else {
            // With null or no variables, the result is a two-element array holding the localized
            // no-variables text and an empty string.
            strs.add(Constants.TEXT_VIEW_NO_VARS.get(request.getLocale()));
            strs.add("");
    	} 
    	return (strs.toArray(new String[strs.size()]));
	}

	private static String escapeAttribute(String s) {
		if (s == null)
			return null;
		// A null input returns null. For example, "a'b&c" becomes "a&#39;b&amp;c".
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public static void initCommands() {
		// Touching a command constant initializes Actions, which
		// creates all of this resource type's commands.
		Actions.ACTION_VIEW_ALL.getAction();
	}

}
