/*
 * Builds the HTML pieces for the service account tables. Each nested delegate renders one column
 * for one row object, which is a Ref, a ResourceMetadata, a CredMapEntry or a RemoteUserEntry
 * depending on the column. User text placed in HTML attributes goes through escapeHtmlAttr, and
 * text placed inside javascript: links goes through escapeJsString. The radio and checkbox cells
 * use input names passed through rewriteName. The option columns build edit and delete image links
 * whose icon paths are prefixed with the request's context path.
 */
package com.bea.alsb.console.resources.serviceaccount;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.management.configuration.ServiceAccount;
import com.bea.wli.sb.management.configuration.ServiceAccountType;

import javax.servlet.http.HttpServletRequest;

public class UIHelper {
    
    /**
     * Both icon paths are relative to the web application; each use prepends req.getContextPath().
     */
    private static final String ICON_EDIT = "/images/sb/icon_edit.gif";
    private static final String ICON_TRASH = "/images/sb/trash.gif";  

    /**
     * Escapes the five characters that could end a quoted attribute or open markup. Both quote
     * kinds are covered because the markup here uses single quotes. Example: a'b becomes a&#39;b.
     * Null gives null, which StringBuffer.append writes as "null".
     */
    private static String escapeHtmlAttr(String s) {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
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

    /**
     * Keeps ASCII letters and digits and writes every other char as a backslash-u escape. Example:
     * the quote in o'k becomes the six characters backslash, u, 0, 0, 2, 7, so it cannot end a
     * single-quoted argument. Null returns null, and StringBuffer.append then writes the text
     * null.
     */
    private static String escapeJsString(String s) {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // %04x pads to four lowercase hex digits; a char never exceeds ffff, so four
                // digits always suffice.
                sb.append('\\').append('u').append(String.format("%04x", (int) c));
            }
        }
        return sb.toString();
    }
    
    public static class AccountSummaryDelegateRadioButton extends SimpleTableColumn.Delegate 
    {

        /**
         * selectedResource is the full name whose radio button starts checked; when it is null, no
         * row matches.
         */
        private String tableId = null;
        private String selectedResource = null;
        private final String CHECKED = "checked='checked'";

        public AccountSummaryDelegateRadioButton(int rows, String tableId, String selectedResource) 
        {
            super(Text.NBSP, rows);
            this.tableId = tableId;
            this.selectedResource = selectedResource;
        }

        /**
         * Rows here are Refs. The button value is the ref's full name, HTML-escaped, and the
         * button starts checked only when that name equals selectedResource exactly. The checked
         * flag is also passed into the returned ColumnValueComponents.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) 
        {
            Ref ref = (Ref) row;
            String value = ref.getFullName();
            boolean checked = value.equals(selectedResource);

            StringBuffer strBuf = new StringBuffer();
            strBuf.append("<input type='radio' name='");
            String ipName = rewriteName("resourcename");
            strBuf.append(ipName);
            strBuf.append("' value='");
            strBuf.append(escapeHtmlAttr(value));
            // Table supplies the row id format for tableId, which the click handler hands to
            // hiliteCurrentTableRow together with the input name.
            String tableRowId = Table.getTableRowIdFormat(tableId);
            strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" +
                          ipName + "', '" + tableRowId + "'); enableOrDisableBrowserSubmitButton()\" ");
            if (checked) 
            {
                strBuf.append("checked='checked' />");
            } 
            else 
          {
            strBuf.append(" />");
          }
            String str = strBuf.toString();
            return new ColumnValueComponents(str, str, null, checked);
        }
    }

    public static class AccountSummaryDelegateType extends SimpleTableColumn.Delegate 
    {
        public AccountSummaryDelegateType(int rows) 
        {
            super(Constants.TEXT_TYPE, rows);
        }

        /**
         * Rows here are ResourceMetadata, not Refs. Each row fetches its own handle from the MBean
         * to read the type. A failed lookup is only logged, and the cell then shows an empty
         * string, as it does for any type other than the three compared.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) 
        {
            Ref ref = ((ResourceMetadata) row).getThisRef();
            ServiceAccountType type = null;
            String strType = "";
            ServiceAccount handle = null;            
            
            try 
            {
              handle = ServiceAccountHelper.getServiceAccountHandle(ref, getRequest());
              type = handle.getType();
              if (type == ServiceAccountType.CREDENTIAL_MAP)
                strType = Constants.TYPE_CREDENTIAL_MAP.get(getRequest());
              else if (type == ServiceAccountType.STATIC)
                strType = Constants.TYPE_STATIC.get(getRequest());
              else if (type == ServiceAccountType.PASS_THRU)
                strType = Constants.TYPE_PASS_THROUGH.get(getRequest());  
            }
            catch (Exception ex)
            {
                Utils.debug(ex);
                Utils.debug(ex.getMessage());
            }
            // dispose sits outside the try, so it still runs when reading the type fails. If
            // getServiceAccountHandle itself threw, handle stays null and nothing is disposed.
            if (handle != null)
                handle.dispose();  
            return new ColumnValueComponents.Simple(strType);
        }
    }
    
    public static class ResourceDelegatePath extends SimpleTableColumn.Delegate {
        public ResourceDelegatePath(int rows)
        {
            super(com.bea.alsb.console.projects.Constants.TEXT_PATH, rows);
        }
    
        public ColumnValueComponents getColumnValueComponents(Object row)                        
        {
            // Shows the full name of the row Ref's parent, so the account's own name is left out
            // of this column.
            Ref pref = ((Ref) row).getParentRef();
            String path = pref.getFullName();                
            return  new ColumnValueComponents.Simple(path);            
        }
    }
    
    public static class UserMappingOptionsDelegate extends SimpleTableColumn.Delegate {
        public UserMappingOptionsDelegate(int rows)
        {
            super(com.bea.alsb.console.projects.Constants.TEXT_OPTIONS, rows);
        }
        
        /**
         * Makes two image links. Edit passes both the local and the remote user to updateEntry,
         * and delete passes only the local user to deleteEntry. Both values are JS-escaped because
         * they sit inside single-quoted arguments. Example: a context path of /sb gives the icon
         * /sb/images/sb/icon_edit.gif.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) 
        {
            HttpServletRequest req = getRequest();
            CredMapEntry entry = (CredMapEntry) row;
            HRef hrefs[] = new HRef[2];
            int i = 0;
            StringBuffer url = new StringBuffer();
            
            url.append("javascript:updateEntry('");
            url.append(escapeJsString(entry.getLocalUser()));
            url.append("', '");
            url.append(escapeJsString(entry.getRemoteUser()));
            url.append("');");
            String image = req.getContextPath();
            String title = Constants.UPDATE_CRED_MAPENTRY_TOOLTIP.get(req);
            image += ICON_EDIT;
            hrefs[i] = HRef.makeImageHRef(url.toString(), image, title);
            hrefs[i].setImgRollOver(true);
            // i moves to slot 1 for the delete link; the array is sized for exactly these two
            // links.
            i++;

            url = new StringBuffer();
            url.append("javascript:deleteEntry('");
            url.append(escapeJsString(entry.getLocalUser()));
            url.append("');");
            image = req.getContextPath();
            title = Constants.DELETE_CRED_MAPENTRY_TOOLTIP.get(req);
            image += ICON_TRASH;
            hrefs[i] = HRef.makeImageHRef(url.toString(), image, title);
            hrefs[i].setImgRollOver(true);            
            return new ColumnValueComponents.Link(hrefs);
        }
    }
    
    public static class UserMappingDelegateCheckbox extends SimpleTableColumn.Delegate
    {
        public UserMappingDelegateCheckbox(int rows) 
        {
            // The header text is null because getHeaderValue supplies the header as a select-all
            // checkbox tied to credMappingTable.
            super(null, rows);
        }

        public String getHeaderValue() 
        {
            return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(getRowCount(), 
                    "headerCheckBoxName", rewriteName("mapentry"), true, 
                    "credMappingTable", Constants.SELECT_LOCAL_USER_DELETE.get(getRequest()), getRequest());
        }

        /**
         * The checkbox value and label are both the local user. A hidden input named
         * map_entries_in_page repeats the local user for every row, checked or not, so the
         * submitted form carries every entry shown on the page alongside the checked ones.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {
            CredMapEntry entry = (CredMapEntry) row;
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(Utils.getChildCheckBoxWithRowBgColorHtmlValue(
                                     rewriteName("mapentry"), 
                                     entry.getLocalUser(), 
                                     entry.getLocalUser(), false, 
                                     "headerCheckBoxName", true, false, 
                                     "credMappingTable",
                                     Constants.SELECT_LOCAL_USER_DELETE.get(getRequest()), getRequest()));
            strBuf.append("<br /><input type='hidden' name='");
            strBuf.append(rewriteName("map_entries_in_page"));
            strBuf.append("' value='");
            strBuf.append(escapeHtmlAttr(entry.getLocalUser()));
            strBuf.append("' />");

            String str = strBuf.toString();
            return new ColumnValueComponents(str, str, null);
        }
    }
    
    public static class RemoteUserDelegateCheckbox extends SimpleTableColumn.Delegate
    {
        public RemoteUserDelegateCheckbox(int rows) 
        {
            // Uses the same layout as the credential map checkbox column, but keyed by remote user
            // and bound to remoteUserTable.
            super(null, rows);
        }

        public String getHeaderValue() 
        {
            return Utils.getHeaderCheckBoxWithRowBgColorHtmlValue(getRowCount(), 
                    "headerCheckBoxName", rewriteName("remote_user_entry"), true, 
                    "remoteUserTable", Constants.SELECT_REMOTE_USER_DELETE.get(getRequest()), getRequest());
        }

        public ColumnValueComponents getColumnValueComponents(Object row) {
            RemoteUserEntry entry = (RemoteUserEntry) row;
            StringBuffer strBuf = new StringBuffer();
            strBuf.append(Utils.getChildCheckBoxWithRowBgColorHtmlValue(
                                     rewriteName("remote_user_entry"), 
                                     entry.getRemoteUser(), 
                                     entry.getRemoteUser(), false, 
                                     "headerCheckBoxName", true, false, 
                                     "remoteUserTable",
                                     Constants.SELECT_REMOTE_USER_DELETE.get(getRequest()), getRequest()));
            // This hidden field is written for every row, so remote_user_entries_in_page lists
            // each remote user shown, whether or not its box is checked.
            strBuf.append("<br /><input type='hidden' name='");
            strBuf.append(rewriteName("remote_user_entries_in_page"));
            strBuf.append("' value='");
            strBuf.append(escapeHtmlAttr(entry.getRemoteUser()));
            strBuf.append("' />");

            String str = strBuf.toString();
            return new ColumnValueComponents(str, str, null);
        }
    }
    
    public static class RemoteUserOptionsDelegate extends SimpleTableColumn.Delegate {
        public RemoteUserOptionsDelegate(int rows)
        {
            super(com.bea.alsb.console.projects.Constants.TEXT_OPTIONS, rows);
        }
        
        /**
         * The edit and delete links both pass only the remote user, JS-escaped, to updateEntry and
         * deleteEntry, with the same context-prefixed icons as the mapping column.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) 
        {
            HttpServletRequest req = getRequest();
            RemoteUserEntry entry = (RemoteUserEntry) row;
            HRef hrefs[] = new HRef[2];
            int i = 0;
            StringBuffer url = new StringBuffer();
            url.append("javascript:updateEntry('");
            url.append(escapeJsString(entry.getRemoteUser()));
            url.append("');");
            String image = req.getContextPath();
            String title = Constants.UPDATE_REMOTE_USER_TOOLTIP.get(req);
            image += ICON_EDIT;
            hrefs[i] = HRef.makeImageHRef(url.toString(), image, title);
            hrefs[i].setImgRollOver(true);
            i++;

            url = new StringBuffer();
            url.append("javascript:deleteEntry('");
            url.append(escapeJsString(entry.getRemoteUser()));
            url.append("');");
            image = req.getContextPath();
            title = Constants.DELETE_REMOTE_USER_TOOLTIP.get(req);
            image += ICON_TRASH;
            hrefs[i] = HRef.makeImageHRef(url.toString(), image, title);
            hrefs[i].setImgRollOver(true);            
            return new ColumnValueComponents.Link(hrefs);
        }
    }
}
