/*
 * Builds the HTML and JavaScript snippets for the alert destination console pages. One table
 * delegate makes the Options cell of a row for an email recipient or JMS destination: an edit icon
 * link and a delete icon link, both calling the same page script with the row id. Another makes a
 * radio button cell for each resource in the destination browser and marks the currently selected
 * one. getBrowserUrl wraps a browser page URL in an onOpenChooser script call, and
 * escapeJavaScript keeps row ids inside quoted script strings.
 */
package com.bea.alsb.console.resources.alertdestinations;

import com.bea.alsb.console.alertrules.AlertRuleActionObject;
import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.wli.config.project.ResourceMetadata;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class DestinationsUIHelper
{
    /**
     * Paths relative to the web application; each use prefixes them with the request's context
     * path.
     */
    public static final String ICON_TRASH    = "/images/sb/trash.gif";
    public static final String ICON_EDIT = "/images/sb/" + "icon_edit.gif"; // NON-NLS

    /**
     *  Class used to create hyperlinks for Edit/Delete on Alert Edit page for
     *  email recipients & jms destinations
     */
    public static class DestinationTargetOptionsDelegate extends SimpleTableColumn.Delegate {

        /**
         * Must be non-null because it is dereferenced for each row; "jms" and "email" choose the
         * action names, and any other value leaves both action names as empty strings in the
         * generated links.
         */
        private String providerType;

        public DestinationTargetOptionsDelegate(int rows, String providerType) {
            super(com.bea.alsb.console.projects.Constants.TEXT_OPTIONS, rows);
            this.providerType = providerType;
        }

        /**
         * Casts the row to AlertRuleActionObject, so any other row type throws ClassCastException.
         * The cell always has two links in a fixed order, edit then delete. For id 3 and provider
         * "jms", the edit link is javascript:editOrDeleteDestinationTarget('3', 'edit_jms',
         * 'true'); and the delete link is the same call with 'delete_jms' and 'false'.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {
            HttpServletRequest req = getRequest();
            AlertRuleActionObject targetObj = (AlertRuleActionObject)row;
            String editActionDestinationType = "";
            String deleteActionDestinationType = "";

            if(providerType.equals("jms")) {
                editActionDestinationType = "edit_jms"; //NON-NLS
                deleteActionDestinationType = "delete_jms"; //NON-NLS
            }
            else if(providerType.equals("email")) {
                editActionDestinationType = "edit_email"; //NON-NLS
                deleteActionDestinationType = "delete_email"; //NON-NLS
            }

            HRef[] hrefs = new HRef[2];
            HRef href = null;
            int ix=0;
            StringBuffer strUrl = new StringBuffer();
            strUrl.append("javascript:editOrDeleteDestinationTarget('");
            strUrl.append(escapeJavaScript(String.valueOf(targetObj.getId())));
            strUrl.append("', '");
            strUrl.append(editActionDestinationType);
            strUrl.append("', '");
            strUrl.append(true);
            strUrl.append("');");
            // The context path comes first so that the icon resolves under the application's own
            // path rather than the server root.
            String image = req.getContextPath();
            String title = DestinationsText.TOOLTIP_EDIT_DESTINATION_TARGET.get(req);
            boolean canRollOver = true;

            image += ICON_EDIT;
            href = HRef.makeImageHRef(strUrl.toString(), image, title);
            href.setImgRollOver(canRollOver);
            hrefs[ix++] = href;

            strUrl = new StringBuffer();
            strUrl.append("javascript:editOrDeleteDestinationTarget('");
            strUrl.append(escapeJavaScript(String.valueOf(targetObj.getId())));
            strUrl.append("', '");
            strUrl.append(deleteActionDestinationType);
            strUrl.append("', '");
            strUrl.append(false);
            strUrl.append("');");
            image = req.getContextPath() ;
            title = DestinationsText.TOOLTIP_DELETE_DESTINATION_TARGET.get(req);

            image += ICON_TRASH;
            href = HRef.makeImageHRef(strUrl.toString(), image, title);
            href.setImgRollOver(canRollOver);
            hrefs[ix++] = href;

            return new ColumnValueComponents.Link(hrefs);
        }
    }


    /**
     *  The Class used to get the Selection in Alert destination browser
     */
    public static class AlertDestinationsDelegateRadioButton extends SimpleTableColumn.Delegate {

        private String tableId = null;
        private String selectedResource = null;
        /**
         * Attribute text added only to the radio button whose value equals selectedResource.
         */
        private final String CHECKED = "checked='checked'";

        public AlertDestinationsDelegateRadioButton(int rows, String tableId,String selectedResource)
        {
            super(Text.NBSP, rows);
            this.tableId = tableId;
            this.selectedResource = selectedResource;
        }

        /**
         * The radio value is the full name of the row's resource reference. A null
         * selectedResource leaves every row unchecked, because equals(null) returns false. The
         * finished markup is passed in both of the first two constructor slots, with the checked
         * flag in the last.
         */
        public ColumnValueComponents getColumnValueComponents(Object row) {
            ResourceMetadata metadata = (ResourceMetadata) row;
            String value = metadata.getThisRef().getFullName();
            boolean checked = value.equals(this.selectedResource);

            StringBuffer strBuf = new StringBuffer();
            strBuf.append("<input type='radio' name='"); // NON-NLS
            // The same rewritten name is used for the input and for the hiliteCurrentTableRow
            // call, so the script can find this radio group inside the form 'searchform'.
            String ipName = rewriteName("resourcename");// NON-NLS
            strBuf.append(ipName);
            strBuf.append("' value='");
            // The value is HTML-encoded because it sits in a single-quoted attribute.
            strBuf.append(HtmlProperties.encodeHTML(value));

            String tableRowId = Table.getTableRowIdFormat(this.tableId);
            strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" +  ipName + "', '" +  tableRowId + "'); enableOrDisableBrowserSubmitButton()\" ");
            if(checked) {
                strBuf.append(CHECKED).append(" />");
            }
            else {
                strBuf.append(" />");
            }

            String str = strBuf.toString();
            return new ColumnValueComponents(str, str, null, checked);
        }
    }

    /**
     * The browser page URL is HTML-encoded first and then embedded as the third string argument of
     * onOpenChooser. The first and last arguments are element ids built by prefixing the fixed
     * suffixes with portletName. For example, portletName "p1" gives
     * "p1console.support.browser.id" and "p1selectedResource".
     */
    public static String getBrowserUrl(PageContext pageContext, String pageLabel, String portletName, String textParam,
            String[] urlParams, String[] urlParamValues, String htmlFormName, String serverValue) {
        String urlBrowser = ActionUrl.getBrowserPageURL(pageContext,pageLabel , portletName, urlParams, urlParamValues);
        urlBrowser = HtmlProperties.encodeHTML(urlBrowser);
        urlBrowser = new StringBuilder()
        .append("JavaScript:onOpenChooser('").append(portletName).append("console.support.browser.id") // NON-NLS
        .append("', '").append(textParam).append("', '").append(urlBrowser) // NON-NLS
        .append("', '").append(htmlFormName).append("', '").append(serverValue) // NON-NLS
        .append("', '").append(portletName).append("selectedResource").append("');").toString(); // NON-NLS

        return urlBrowser;
    }


    /**
     * The returned action is discarded. The only effect is reading ACTION_VIEW_ALL, which forces
     * the Actions class to initialize, plus whatever getAction does.
     */
    public static void initCommands() {
        Actions.ACTION_VIEW_ALL.getAction();
    }

    private static String escapeJavaScript(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
