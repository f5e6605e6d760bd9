/*
 * Supplies URLs, provider lookups and table column renderers for the custom resource console
 * pages. Each lookup on ResourceManagerImpl catches every exception and returns a default value:
 * null, false or an empty string. Callers must therefore handle those defaults. The three nested
 * delegates render the radio, name and path columns of the resource browser dialog from
 * ResourceMetadata rows. The radio column pre-checks the row whose full name matches the selected
 * resource.
 */
package com.bea.alsb.console.resources.custom;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.main.CustomHelpServlet;
import com.bea.alsb.console.projects.Constants;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.sb.resources.custom.CustomResourceMetadata;
import com.bea.wli.sb.resources.custom.ResourceManagerImpl;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class CustomResourceUIHelper {

    public static String getSummaryTableId(String typeId) {
        // For example, typeId "T" gives "custom_resources_T". A null typeId gives
        // "custom_resources_null", because string concatenation renders null as "null".
        return "custom_resources" + '_' + typeId;
    }

    /**
     * Some instances may not have typeId attribute specified or
     * may need to see all resources configured on the system. This url is used
     * for showing all entires for that resource type.
     * @param providerId This is the resource type id for a provider. This can be set to null.
     * @param pageContext
     */
    public static String getViewAllUrl(String providerId, PageContext pageContext) {
       // refreshSort=true is sent on every call. A null providerId is passed through as the
       // customProviderId value.
       return ActionUrl.getURL(pageContext, CustomResourceActions.ACTION_VIEW_ALL,
                "refreshSort", "true",
                "customProviderId", providerId);
    }

    public static String getViewUrl(Ref ref, String returnUrl, PageContext pageContext) {
            // Identifies the resource by its global name and sets view=true. The returnUrl is
            // passed unchanged as returntourl.
            return ActionUrl.getURL(pageContext, CustomResourceActions.ACTION_VIEW,
                    "resourcenameGlobal", ref.getGlobalName(),
                    "view", "true",
                    "returntourl" , returnUrl);
    }

    public static String getViewUrl(String customResourceName, String returnUrl, PageContext pageContext) {
        CommandId cmd = CustomResourceActions.ACTION_VIEW;
        String pagecode = "ResourceConf_CustomResource_View";
        String pageFlowName = "CustomResourcePortlet";
        // Builds a page URL from a fixed page code and page flow name, instead of the plain action
        // URL used by the Ref overload. customResourceName is sent as resourcenameGlobal
        // unchanged, so it must already be in global-name form.
        String url = ActionUrl.getPageURL(pageContext,
                pagecode, pageFlowName, cmd.getActionPathWithPrefix(),
                new String[] { "resourcenameGlobal", "view", "returntourl" },
                new String[] { customResourceName, "true",  returnUrl     });
        return url;
    }

    /**
     * Returns provider metadata.
     * @param request
     */
    public static Map<String, CustomResourceMetadata> getProviderMetadata(HttpServletRequest request) {
        Map<String, CustomResourceMetadata> map = null;

        try {
           // Stays null if the manager or the metadata lookup throws.
           map = ResourceManagerImpl.getInstance().getProviderMetadata(request.getLocale());
        } catch (Exception e) {

        }
        return map;
    }

    public  static CustomResourceMetadata getCustomResourceMetadata(String providerId, HttpServletRequest request) {
        try {
            Map<String, CustomResourceMetadata> providers =
                ResourceManagerImpl.getInstance().getProviderMetadata(request.getLocale());
            // Returns null both when providerId is not in the map and when the lookup throws.
            return providers.get(providerId);
        } catch (Exception e) {

        }
        return null;
    }

    public static String[] getProviderIds() {
        String[] providers = null;
        try {
            // Returns null, not an empty array, if the lookup fails.
            providers = ResourceManagerImpl.getInstance().getTypeIds();
        } catch(Exception e) {

        }
        return providers;
    }

    public static boolean isCustomResource(String providerId) {
        boolean isCustomResource = false;
        try {
            // Does a linear scan for an exact match. If getTypeIds returns null, the loop throws,
            // the catch absorbs it, and the result is false. A null providerId never matches.
            String[] providers =   ResourceManagerImpl.getInstance().getTypeIds();
            for (String provider : providers) {
                if (provider.equals(providerId)) {
                    isCustomResource = true;
                    break;
                }
            }
        } catch(Exception e) {
        }
        return isCustomResource;
    }

    public static String getCustomResourceTypeText(String providerId, HttpServletRequest request) {
        String customResourceTypeText = "";  // default
        try {
             Map<String, CustomResourceMetadata> providers = ResourceManagerImpl.getInstance().getProviderMetadata(request.getLocale());
             CustomResourceMetadata crmd = providers.get(providerId);
             // Leaves the default empty string when the provider is unknown or the lookup fails.
             if (crmd != null) customResourceTypeText = crmd.getProviderNameLocalized();
        } catch (Exception e) {

        }
        return customResourceTypeText;
    }

    public static String getCustomResourceHelpUrl(String providerId, HttpServletRequest request) {
        // For example, a context path "/console" gives "/console/CustomHelpServlet". The provider
        // id and the CUSTOM_RESOURCE help context are then appended as parameters.
        String url = request.getContextPath() + "/CustomHelpServlet";
        // add the provider info
        url =  Utils.addParameter(url, "customProviderId", providerId);
        // add the help page context
        url = Utils.addParameter(url, "customHelpPageContext", CustomHelpServlet.CUSTOM_HELP_PAGES.CUSTOM_RESOURCE.toString());
        return url;
    }

    public static  Map<String, String> getCustomResourceSearchKeys(HttpServletRequest request, String providerId) {
        Map<String, String> searchKeys = null;
        try {
            // Returns null on failure, so callers cannot tell a failed lookup from a missing
            // result.
            searchKeys =  ResourceManagerImpl.getInstance().getSearchKeys(request.getLocale(), providerId);
        } catch (Exception e) {

        }
        return searchKeys;
    }

    public static class CustomResSummaryBrowserDlgRdoButton extends SimpleTableColumn.Delegate {

        /**
         * Both fields are set once by the constructor and are read for every row.
         */
        private String tableId = null;
        private String selectedResource = null;
        private final String CHECKED = "checked='checked'";

        public CustomResSummaryBrowserDlgRdoButton(int rows, String tableId, String selectedResource) {
            // Uses Text.NBSP as the header, so the radio column has no visible title.
            super(Text.NBSP, rows);
            this.tableId = tableId;
            this.selectedResource = selectedResource;
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object row) {
            ResourceMetadata resourceMetadata = (ResourceMetadata) row;
            Ref ref = resourceMetadata.getThisRef();
            // The full name is the radio value and the match key. A null selectedResource leaves
            // every row unchecked.
            String value = ref.getFullName();
            boolean checked = value.equals(selectedResource);
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("<input type='radio' name='");
            // Every row passes the same name to rewriteName, which lets the buttons act as one
            // radio group.
            String ipName = rewriteName("resourcename");
            strBuf.append(ipName);
            strBuf.append("' value='");
            strBuf.append(value);
            String tableRowId = Table.getTableRowIdFormat(tableId);
            // Relies on hiliteCurrentTableRow and enableOrDisableBrowserSubmitButton being present
            // on the page, and on a form named searchform.
            strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" +
                    ipName + "', '" +
                    tableRowId + "'); enableOrDisableBrowserSubmitButton()\" ");
            if (checked) {
                strBuf.append(CHECKED).append(" />");
            } else {
                strBuf.append(" />");
            }
            String str = strBuf.toString();
            // Supplies the same HTML for both value slots and passes the checked flag, so the
            // table knows which row is selected.
            return new ColumnValueComponents(str, str, null, checked);
        }
    }

    public static class CustomResSummaryBrowserDlgName extends SimpleTableColumn.Delegate {

        public CustomResSummaryBrowserDlgName(int rows) {
            super(Constants.TEXT_NAME, rows);
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object row) {
            ResourceMetadata resourceMetadata = (ResourceMetadata) row;
            Ref ref = resourceMetadata.getThisRef();
            String localName = ref.getLocalName();
            // Shows only the local name. The folder appears in the separate path column.
            return new ColumnValueComponents.Simple(localName);
        }
    }

    public static class CustomResSummaryBrowserDlgPath extends SimpleTableColumn.Delegate {

        public CustomResSummaryBrowserDlgPath(int rows) {
            super(Constants.TEXT_PATH, rows);
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object row) {
            ResourceMetadata resourceMetadata = (ResourceMetadata) row;
            // The path is the full name of the parent Ref. The code assumes getParentRef returns a
            // non-null value for every row.
            Ref pref = resourceMetadata.getThisRef().getParentRef();
            String path = pref.getFullName();
            return new ColumnValueComponents.Simple(path);
        }
    }
}
