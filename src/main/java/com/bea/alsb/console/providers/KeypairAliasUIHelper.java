package com.bea.alsb.console.providers;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;

/**
 * Contains nested classes that each handle a UI column in the
 * keypair alias browser table associated with KeypairAliasInfo instances.
 */
public class KeypairAliasUIHelper {
    
    /**
     * Creates the radio button used for selection of a radio button in the alias
     * browser.
     */
    public static class KeypairAliasDelegateRadioButton extends SimpleTableColumn.Delegate {
        
        private String tableId = null;
        private String selectedAlias = null;
        private final String CHECKED = "checked='checked'";
        
        public KeypairAliasDelegateRadioButton(int rows, 
                                               String tableId,
                                               String selectedAlias) {
            super(Text.NBSP, rows);
            this.tableId = tableId;
            this.selectedAlias = selectedAlias;
        }

        /**
         * Builds the selection radio input for one row, which must be a KeypairAliasInfo with a
         * non-null alias. The same markup is used for both display components, and the checked
         * flag is passed along.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {
            KeypairAliasInfo info = (KeypairAliasInfo)row;
            String value = info.getAlias(); // unescaped
            // Compared before escaping, so selectedAlias must hold the raw alias. A null
            // selectedAlias leaves every row unchecked.
            boolean checked = value.equals(this.selectedAlias);
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("<input type='radio' name='");
            String ipName = rewriteName(ProviderActions.PARAM_ALIAS);
            strBuf.append(ipName);
            strBuf.append("' value='");
            // The attribute is single-quoted, so the alias is escaped here. For example, a'b is
            // written as a&#39;b and cannot end the value early.
            strBuf.append(escapeAttribute(value));
            String tableRowId = Table.getTableRowIdFormat(this.tableId);        
            // The handler is given the same rewritten input name written above, and it looks the
            // form up as 'theform'.
            strBuf.append("' onClick=\"hiliteCurrentTableRow(\'theform\', " +
                "\'"+ipName+"\', \'"+tableRowId+"\'); enableOrDisableBrowserSubmitButton()\" ");
            if (checked) {
                strBuf.append(CHECKED+" />");
            } else {
                strBuf.append(" />");
            }
            String str = strBuf.toString();
            return new ColumnValueComponents(str, str, null, checked);
        }

        /**
         * Escapes the five characters that can end or alter an attribute value. A null input gives
         * "". For example, a<b&c becomes a&lt;b&amp;c.
         */
        private static String escapeAttribute(String s) {
            if (s == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder(s.length());
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '&': sb.append("&amp;"); break;
                    case '<': sb.append("&lt;"); break;
                    case '>': sb.append("&gt;"); break;
                    case '\'': sb.append("&#39;"); break;
                    case '"': sb.append("&quot;"); break;
                    default: sb.append(c);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Creates the alias name hyperlink.
     */
    public static class KeypairAliasDelegateName extends SimpleTableColumn.Delegate {
        
        public KeypairAliasDelegateName(int rows) {
            super(ProviderText.COL_HEADER_KEY_ALIAS, rows);
        }

        /**
         * Links to the certificate view. The raw alias goes in as the alias parameter, and
         * from_browser is always sent as "true".
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {
            KeypairAliasInfo info = (KeypairAliasInfo)row;
            String name = info.getAlias(); // unescaped
            String actionURL = ActionUrl.getPageURL(getPageContext(),
                                                    "KeypairAliasBrowser",
                                                    "KeypairAliasBrowserPortlet",
                                                    ProviderActions.VIEW_CERTIFICATE.getActionPathWithPrefix(),
                                                    new String[] {ProviderActions.PARAM_ALIAS, ProviderActions.PARAM_FROM_BROWSER},
                                                    new String[] {info.getAlias(), String.valueOf(true)});
            HRef href = HRef.makeHRef(actionURL, info.getAlias()); // escaped
            return new ColumnValueComponents.Link(href);
        }
        
    }
    
    
}
