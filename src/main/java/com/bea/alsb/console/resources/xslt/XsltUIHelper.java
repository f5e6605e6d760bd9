/*
 * Static helpers for the XSLT resource console pages. Two table column delegates render per-row
 * HTML: a radio button that selects an XSLT by full name, and an action link or a blank icon. The
 * remaining methods turn an XSLT entry's dependency list into lists, labelled display strings and
 * header texts. getSchemaStatusMsgs maps the diagnostics XsltHelper reports for a resource into
 * zero, one or two error status messages, chosen by whether the diagnostics carry a location. The
 * delegates hold only their constructor arguments, and the static methods keep no state, reading
 * localized text through the request.
 */
package com.bea.alsb.console.resources.xslt;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.HRef;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.resources.model.ResourceDefinitions;
import com.bea.alsb.console.test.TestServiceUIHelper;
import com.bea.wli.config.Ref;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.config.XsltDependenciesType;
import com.bea.wli.sb.resources.config.XsltDependencyType;
import com.bea.wli.sb.resources.config.XsltEntryDocument;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.ResponseUtils;

public class XsltUIHelper {	
    /**
     * Renders each row's selection cell as a raw HTML radio input whose value is the row Ref's
     * full name; rows must be Ref instances or the cast fails.
     */
    public static class XsltSummaryDelegateRadioButton extends SimpleTableColumn.Delegate {
        private String tableId = null;
        private String selectedResource = null;
        
        private final String CHECKED = "checked='checked'";
        /**
         * selectedResource is the full name to pre-check; when it is null no row matches, so
         * nothing is checked. tableId is only used to derive the row id format passed to the
         * client-side highlight script.
         */
        public XsltSummaryDelegateRadioButton(int rows, String tableId, String selectedResource) {
            super(Text.NBSP, rows);
            this.tableId = tableId;
            this.selectedResource = selectedResource;
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object row) {
            Ref ref = (Ref) row;
            String value = ref.getFullName();
            boolean checked = value.equals(this.selectedResource);

            StringBuffer strBuf = new StringBuffer();
            strBuf.append("<input type='radio' name='");

            // The same rewritten name goes into the name attribute and into the
            // hiliteCurrentTableRow call, so the script addresses exactly this radio group.
            String ipName = rewriteName("resourcename");
            strBuf.append(ipName);
            strBuf.append("' value='");
            // ResponseUtils.filter escapes HTML special characters, so a name containing a quote
            // or angle bracket cannot break out of the value attribute.
            strBuf.append(ResponseUtils.filter(value));

            String tableRowId = Table.getTableRowIdFormat(this.tableId);
            strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" + ipName + "', '" + tableRowId + "'); enableOrDisableBrowserSubmitButton()\" ");

            // Only the row whose full name equals selectedResource is checked; if 'proj/A' is
            // selected, that row alone is marked. The same flag is also passed to
            // ColumnValueComponents.
            if(checked)
                strBuf.append("checked='checked' />");
            else
                strBuf.append(" />");

            String html = strBuf.toString();

            return new ColumnValueComponents(html, html, null, checked);
        }
    }    

    /**
     * Actions column for ResourceMetadata rows, showing the test link for the row's resource when
     * TestServiceUIHelper provides one.
     */
    public static class ResSummaryDelegateActions extends SimpleTableColumn.Delegate {
        private final static String ICON_EMPTY   = "/images/sb/shim_24_22.gif";
        public ResSummaryDelegateActions(int rows)
        {
            super(com.bea.alsb.console.projects.Constants.TEXT_ACTIONS, rows);
        }
        
        @Override
        public ColumnValueComponents getColumnValueComponents(Object row) {
            
            ResourceMetadata md = (ResourceMetadata) row;  
            HttpServletRequest req = getRequest();
            
            HRef href = TestServiceUIHelper.getHRef(md.getThisRef(), req);
            // With no test link the cell still gets an image link to a blank icon under the
            // request's context path, so every row's action cell is filled.
            if (href==null) {
                String img = req.getContextPath() + ICON_EMPTY;
                href = HRef.makeImageHRef("", img, "", true);
            }
            
            return new ColumnValueComponents.Link(href);
           
        }
    }
    
    /**
     * Copies the dependency array into a new mutable list in array order; an empty array gives an
     * empty list.
     */
    public static List<XsltDependencyType> getDependencies(XsltDependenciesType dependencies) {
        List<XsltDependencyType> deps = new ArrayList<XsltDependencyType>();
        
        for (XsltDependencyType dep : dependencies.getDependencyArray()) {
            deps.add(dep);
        }
        
        return deps;
    }
        
    /**
     * The header order, location then name, must match the column order of the rows the caller
     * pairs with it.
     */
    public static Object[] getMappingHeaders()
    {
        return new Object[] {Constants.TEXT_REFS_LOCATION_HEADER, Constants.TEXT_REFS_NAME_HEADER};
    }      

    /**
     * Builds a javascript: URL calling onOpenBrowser with the id placed before the url, the
     * reverse of this method's parameter order. For example, ('f', '/x', '7') gives
     * JavaScript:onOpenBrowser('f', '7', '/x');. The arguments are inserted as given.
     */
    public static String getBrowserUrl(String idName, String url, String id)
    {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("JavaScript:onOpenBrowser('").append(idName);
        strBuilder.append("', '").append(id).append("', '").append(url);
        strBuilder.append("');");
        return strBuilder.toString();
    }
    
    /**
     * Produces one definition category, titled with the localized location header, that holds one
     * 'href  ->  ref' line per dependency in array order.
     */
    public static ResourceDefinitions getResourceDependencies(XsltEntryDocument.XsltEntry entry,
        HttpServletRequest request) 
    {
        ResourceDefinitions resDefs = new ResourceDefinitions();
        
        XsltDependenciesType dependencies = entry.getDependencies();
        String[] names = null;
        // When the entry has no dependencies element, names stays null and the category is added
        // with null rather than an empty array.
        if (dependencies != null) 
        {
            XsltDependencyType[] refs = dependencies.getDependencyArray();
            names = new String[refs.length];
            for (int i = 0; i < refs.length; i++) 
            {
                // The ref is read only when it is set, so an unset ref shows the localized
                // undefined text instead of the value getRef returns.
                names[i] = formatDependency(refs[i].getHref(),refs[i].isSetRef()?refs[i].getRef():null,request);
            }
        }
       
        String category = Constants.TEXT_REFS_LOCATION_HEADER.get(request);
        resDefs.addDefinitionCategory(category, names);

        return resDefs;
    }
    
    /**
     * For example, location 'a.xsl' with ref 'p/B' gives 'a.xsl  ->  p/B'; with a null ref, the
     * undefined-dependency text follows the arrow.
     */
    private static String formatDependency(String location, String ref, HttpServletRequest request)
    {      
        location = location + "  ->  ";
        location = location + (ref == null ? Constants.TEXT_VIEW_DEP_UNDEFINED.get(request) : ref);
        return location;     
    }

    /**
     * Returns null when the diagnostics are null or report a valid severity; otherwise returns
     * error messages grouped by whether each diagnostic has a location.
     */
    public static StatusMessage[] getSchemaStatusMsgs(String fullSchemaName, 
        XsltEntryDocument.XsltEntry entry, HttpServletRequest request)
    {
        StatusMessage[] statusMsgs = null; 
        String statusMsg = "";
        boolean isNull = false, isNotNull = false;
        
        Diagnostics diagnostics = null;
        
        // Any failure while fetching diagnostics is reported as a single error using the
        // no-location invalid text.
        try 
        {    
            diagnostics = XsltHelper.getDiagnostic(fullSchemaName, request);            
        } 
        catch (Exception ex) 
        {
            statusMsgs = new StatusMessage[1];
            statusMsg = Constants.TEXT_XSLT_STATUS_MSG_INVALID_NULL.get(request); 
            statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            return statusMsgs;
        }
        
        // The flags record only which kinds occur, not how many: three located diagnostics still
        // yield one message. An invalid severity with an empty diagnostic list sets neither flag
        // and returns null.
        if (diagnostics != null && !diagnostics.getSeverity().isValidSeverity()) 
        {
            for (Diagnostic diagnostic : diagnostics.getDiagnostics()) 
            {
                if (diagnostic.getLocation()==null) 
                { 
                    isNull = true;
                } 
                else 
                {
                    isNotNull = true;
                }
            }
            if (isNull && isNotNull)
            {
                // When both kinds are present there are two messages, the no-location text first
                // and the located text second.
                statusMsgs = new StatusMessage[2];
                statusMsg = statusMsg = Constants.TEXT_XSLT_STATUS_MSG_INVALID_NULL.get(request); 
                statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
                statusMsg = statusMsg = Constants.TEXT_XSLT_STATUS_MSG_INVALID_NOTNULL.get(request); 
                statusMsgs[1] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);                
            } 
            else if (isNull)
            {
                statusMsgs = new StatusMessage[1];
                statusMsg = statusMsg = Constants.TEXT_XSLT_STATUS_MSG_INVALID_NULL.get(request); 
                statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            }    
            else if (isNotNull)
            {
                statusMsgs = new StatusMessage[1];
                statusMsg = statusMsg = Constants.TEXT_XSLT_STATUS_MSG_INVALID_NOTNULL.get(request);  
                statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            }
         } 

        return statusMsgs;
    }    
    
    
    // Forces the view-all action to be initialized
    public static void initCommands() 
    {
        Actions.ACTION_VIEW_ALL.getAction();
    }
}
