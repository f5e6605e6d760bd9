/*
 * Builds HTML and JavaScript snippets for the provider console: a radio-button table column for
 * picking a provider, and "JavaScript:" hrefs that open the keypair alias chooser or the
 * certificate popup, remove an alias, or submit the form and browse. Every method is static and no
 * state is shared between calls. Caller values placed inside single-quoted JavaScript literals go
 * through escapeJavaScript. The chooser URL is HTML-encoded and the certificate URL is
 * JavaScript-escaped.
 */
package com.bea.alsb.console.providers;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.HtmlProperties;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.wli.config.Ref;

import javax.servlet.jsp.PageContext;

public class ProviderUIHelper {



    /**
     * Summary table column that has input radio button for selecting a provider
     */
    public static class ProviderSummaryDelegateRadioButton extends SimpleTableColumn.Delegate {

        /**
         * Source of the row-id format that is passed to hiliteCurrentTableRow.
         */
        private String tableId = null;
        /**
         * Full name of the provider to pre-check; when it is null no row matches, because
         * String.equals(null) is false.
         */
        private String selectedResource = null;
        private final String CHECKED= "checked='checked'";
        /**
         * The header is Text.NBSP, so the column shows no visible title; rows is handed to the
         * base Delegate.
         */
        public ProviderSummaryDelegateRadioButton(int rows, String tableId, String selectedResource) {
            super(Text.NBSP, rows);
            this.tableId = tableId;
            this.selectedResource = selectedResource;
        }



       @Override
       public ColumnValueComponents getColumnValueComponents(Object row) {
            Ref ref = (Ref) row;
            String value = ref.getFullName();
            // Only an exact match counts: with selectedResource "a/P", only the row whose
            // getFullName() returns "a/P" gets checked='checked'.
            boolean checked = value.equals(selectedResource);
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("<input type='radio' name='");
            String ipName = rewriteName("resourcename");
            strBuf.append(ipName);
            strBuf.append("' value='");
            strBuf.append(HtmlProperties.encodeHTML(value));
            String tableRowId = Table.getTableRowIdFormat(tableId);
            strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" + ipName + "', '" + tableRowId +"'); enableOrDisableBrowserSubmitButton()\" " );
           if(checked)
                strBuf.append(CHECKED + " />");
           else
               strBuf.append(" />");
            String str = strBuf.toString();

            // The same markup is passed for both of the first two components, along with the
            // checked flag.
            return new ColumnValueComponents(str, str, null, checked);
        }
    }

    /**
     * The resulting href calls onOpenChooser with six quoted arguments: the id parameter name, the
     * browser id, the chooser URL, the form name "theform", the current selection, and the
     * selected-resource parameter name.
     */
    public static String getBrowserUrl(PageContext pageContext, String providerName,
            String purpose, String browserId, String currentSelection) {

        final String pageLabel = "KeypairAliasBrowser";
        final String portletName = "KeypairAliasBrowserPortlet";

        String browserUrl = ActionUrl.getBrowserPageURL(
           pageContext, pageLabel, portletName, new String[]{"providername", "key_purpose"},
           new String[]{providerName, purpose});
       // HTML-encoded after the URL is built, so characters such as & in the query are encoded
       // before the URL is embedded.
       browserUrl = HtmlProperties.encodeHTML(browserUrl);
        StringBuffer urlBrowser = new StringBuffer();
        urlBrowser.append("JavaScript:onOpenChooser(\'");
        // The parameter names carry the portlet name as a prefix, for example
        // "KeypairAliasBrowserPortletconsole.support.browser.id".
        urlBrowser.append(portletName + "console.support.browser.id");
        urlBrowser.append("\', '");
        urlBrowser.append(escapeJavaScript(browserId));
        urlBrowser.append("\', '");
        urlBrowser.append(browserUrl);
        urlBrowser.append("\', '");
        urlBrowser.append("theform");
        urlBrowser.append("\', '");
        // A null selection passes through escapeJavaScript as null, and StringBuffer.append then
        // writes the text "null".
        urlBrowser.append(escapeJavaScript(currentSelection));
        urlBrowser.append("\', '");
        urlBrowser.append(portletName + "selectedResource");
        urlBrowser.append("\');");

        return urlBrowser.toString();

    }


    public static String getOnClickHandler_RemoveAlias(String keyPurpose) {
        StringBuffer onclickStr = new StringBuffer();
        onclickStr.append("JavaScript:removeAlias('");
        onclickStr.append(escapeJavaScript(keyPurpose));
        onclickStr.append("');");
        return onclickStr.toString();

  }

    /**
     * from_browser is sent as the text "true" or "false"; the built URL is JavaScript-escaped
     * rather than HTML-encoded.
     */
    public static String getCertificateUrl(PageContext pageContext,  String providerName,
            String keyPurpose, String alias, boolean isFromBrowser) {

        String certificateUrl = null;
        StringBuffer url = new StringBuffer();
        String[] paramNames = new String[]{"providername", "key_purpose", "alias", "from_browser"};
        String[] paramValues = new String[]{providerName, keyPurpose, alias, String.valueOf(isFromBrowser)};
         certificateUrl = ActionUrl.getBrowserPageURL(pageContext, "ViewCertificatePopup", "ViewCertificatePortlet", ProviderActions.VIEW_CERTIFICATE.getActionPathWithPrefix(), paramNames, paramValues);
        url.append("JavaScript:openCertificatePopup('");
        url.append(escapeJavaScript(certificateUrl));
        url.append("');");
        return url.toString();
    }



    public static String getOnClickHandler_BrowseAlias(String keyPurpose, String alias) {


        StringBuffer urlBrowse_encryption = new StringBuffer();
        urlBrowse_encryption.append("JavaScript:submitFormAndOpenChooser('");
        urlBrowse_encryption.append(escapeJavaScript(keyPurpose));
        urlBrowse_encryption.append("', '");
        urlBrowse_encryption.append(escapeJavaScript(alias));
        urlBrowse_encryption.append("');");
        return urlBrowse_encryption.toString();

    }



    public static void initCommands() {
        // Called only for the effect of getAction on VIEW_ALL_PROVIDERS; the returned value is
        // discarded.
        ProviderActions.VIEW_ALL_PROVIDERS.getAction();
    }

    private static String escapeJavaScript(String s) {
        if (s == null) {
            return null;
        }
        // Sized to the input length, since the output is at least that long; each escaped
        // character adds five more.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
