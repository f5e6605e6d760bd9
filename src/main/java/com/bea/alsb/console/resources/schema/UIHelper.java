/*
 * Builds the schema console's table columns, status messages, definition lists and browser
 * filters. Three column delegates turn each table row into ColumnValueComponents holding HTML,
 * sort and actual values: a selection radio button, the target namespace and a validity icon. The
 * status and definition builders read diagnostics and definitions through SchemaRepositoryHelper.
 * setupFilters stores a BrowserFilter in the session under "console.support.browserfilter", the
 * same attribute MflsBrowserAction's entry mapping reads back with a browser id to narrow its
 * list.
 */
package com.bea.alsb.console.resources.schema;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.resources.model.ResourceDefinitions;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.config.ImportType;
import com.bea.wli.sb.resources.config.IncludeType;
import com.bea.wli.sb.resources.config.SchemaDefinitionsType;
import com.bea.wli.sb.resources.config.SchemaDependenciesType;
import com.bea.wli.sb.resources.config.SchemaEntryDocument;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * This class contains helper methods to work with the UI components
 */
public class UIHelper
{
    /**
     * Renders one radio button per row, whose value is the row's full ref name; rows must be
     * ResourceMetadata.
     */
    public static class SchemaSummaryDelegateRadioButton
    extends SimpleTableColumn.Delegate
    {
        private String tableId = null;
        private String selectedResource = null;
        private final String CHECKED = "checked='checked'";
        public SchemaSummaryDelegateRadioButton(int rows, String tableId, String selectedResource)
        {
            super(Text.NBSP, rows);
            this.tableId = tableId;
            this.selectedResource = selectedResource;
        }

        /**
         * A row that is not a ResourceMetadata fails with a ClassCastException. The button is
         * checked only when the full name equals selectedResource exactly, so a null
         * selectedResource leaves every row unchecked. The value is HTML-encoded before it goes
         * into the attribute.
         */
        public ColumnValueComponents getColumnValueComponents(Object row)
        {
            Ref ref = ((ResourceMetadata) row).getThisRef();
            String value = ref.getFullName();
            boolean checked = value.equals(selectedResource);
            StringBuffer strBuf = new StringBuffer();
            strBuf.append("<input type='radio' name='");
            String ipName = rewriteName("resourcename");
            strBuf.append(ipName);
            strBuf.append("' value='");
            strBuf.append(Utils.encodeHTML(value));
            String tableRowId = Table.getTableRowIdFormat(tableId);
            // On click, highlights the row in the form 'searchform' using this table's row-id
            // format, then enables or disables the browser's submit button.
            strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" +
                ipName +
                "', '" +
                tableRowId +
                "'); enableOrDisableBrowserSubmitButton()\" ");
            if (checked)
            {
                strBuf.append("checked='checked' />");
            }
            else
            {
                strBuf.append(" />");
            }

            String html = strBuf.toString();
            // The same markup is passed as both the first and the second value.
            return new ColumnValueComponents(html, html, null, checked);
        }

    }

    /**
     * Shows each schema's target namespace, read from the row's metadata attributes.
     */
    public static class ResSummaryDelegateNameSpace
        extends SimpleTableColumn.Delegate
    {
        public ResSummaryDelegateNameSpace(int rows)
        {
            super(Constants.SCHEMA_NAMESPACE_HEADER, rows);
        }

        public ColumnValueComponents  getColumnValueComponents(Object row)
        {
            return new schemaNameSpaceColumnValueComponents((ResourceMetadata)row, getPageContext());
        }

    }

    /**
     * Caches the encoded namespace after its first use, per row instance.
     */
    private static class schemaNameSpaceColumnValueComponents extends ColumnValueComponents
    {
        private ResourceMetadata md;
        private String htmlValue;
        private PageContext pageContext;

        private schemaNameSpaceColumnValueComponents(ResourceMetadata md, PageContext pageContext)
        {
            super(md);
            this.md = md;
            this.htmlValue = null;
            this.pageContext = pageContext;
        }

        /**
         * The actual value is the schema's full name, while sorting and display use the namespace.
         */
        public Object getActualValue(HttpServletRequest req)
        {
            return md.getThisRef().getFullName();
        }

        public Object getSortValue(HttpServletRequest req)
        {
            return md.getAttributes().get("targetNamespace");
        }

        public String getHtmlValue(HttpServletRequest req)
        {
            // Null doubles as "not computed yet", so a schema without a namespace is looked up
            // again on every call and still renders as null.
            if (htmlValue == null)
            {
                String tns = (String)md.getAttributes().get("targetNamespace");
                htmlValue = (tns == null) ? null : Utils.encodeHTML(tns);
            }
            return htmlValue;
        }
    }

    /**
     * Unlike the other two delegates, this column expects each row to be a Ref.
     */
    public static class ResSummaryDelegateStatus
        extends SimpleTableColumn.Delegate
    {
        public ResSummaryDelegateStatus(int rows)
        {
            super(Constants.SCHEMA_STATE_HEADER, rows);
        }

        private static String VALID = "/images/message_success.gif";
        private static String INVALID = "/images/message_error.gif";
        private static String UNRESOLVED = "/images/message_warning.gif";

        public ColumnValueComponents  getColumnValueComponents(Object row)
        {
            Ref ref = (Ref)row;
            SchemaEntryDocument entryDoc = null;
            try
            {
                // A missing entry is swallowed here and yields an empty cell below.
                entryDoc = SchemaRepositoryHelper.getEntry(ref, this.getRequest());
            }
            catch (NotFoundException nfe)
            {
            }
            if(entryDoc == null)
            {
                return new ColumnValueComponents.Simple("");
            }
            String state = Constants.SCHEMA_STATE_VALID.get(this.getRequest());
            String imgsrc = VALID;
            boolean invalid;
            // Reading the diagnostics costs one configuration lookup per row. Any error there
            // marks the schema invalid. Null diagnostics, or a valid severity, keep the success
            // icon.
            try {
                Diagnostics diagnostics = SchemaRepositoryHelper.getDiagnostic(ref.getFullName(), this.getRequest());
                invalid = diagnostics != null && !diagnostics.getSeverity().isValidSeverity();
            } catch (Exception ex) {
                invalid = true;
            }
            if (invalid) {
                state = Constants.SCHEMA_STATE_INVALID.get(this.getRequest());
                imgsrc = INVALID;
            }
            StringBuilder strbuf = new StringBuilder();
            strbuf.append("<img src=\"");
            // The image path is prefixed with the context path; for example "/sbconsole" gives
            // "/sbconsole/images/message_success.gif".
            strbuf.append(this.getRequest().getContextPath());
            strbuf.append(imgsrc);
            strbuf.append("\"");
            strbuf.append(" />&nbsp;");                        
            strbuf.append(state);
            // The localized state text serves as both the actual and the sort value, so sorting
            // groups valid and invalid schemas.
            return new ColumnValueComponents(state, strbuf.toString(), state);
        }
    }

    /**
     * Returns null when there are no diagnostics or the severity is valid; otherwise it returns
     * one or two Error messages.
     */
    public static StatusMessage[] getSchemaStatusMsgs(
            String fullSchemaName,
            SchemaEntryDocument.SchemaEntry entry,
            HttpServletRequest request)
    {
        StatusMessage[] statusMsgs = null;
        String statusMsg = "";

        boolean isNull = false;
        boolean isNotNull = false;

        Diagnostics diagnostics;
        try {
            diagnostics = SchemaRepositoryHelper.getDiagnostic(fullSchemaName, request);
        } catch (Exception ex) {
            // If the diagnostics cannot be read, a single message with the null-location text is
            // returned.
            statusMsgs = new StatusMessage[1];
            statusMsg = statusMsg = Constants.TEXT_SCHEMA_STATUS_MSG_INVALID_NULL.get(request);
            statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            return statusMsgs;
        }
        if (diagnostics == null || diagnostics.getSeverity().isValidSeverity()) {
            return statusMsgs;
        } else {
            // Sorts diagnostics by whether they carry a location. For example, one diagnostic
            // without a location and one with gives two messages, the null-location one first. An
            // invalid severity with an empty list sets neither flag and returns null.
            for (Diagnostic diagnostic : diagnostics.getDiagnostics()) {
                if (diagnostic.getLocation() == null) {
                    isNull = true;
                } else {
                    isNotNull = true;
                }

            }
            if (isNull && isNotNull) {
                statusMsgs = new StatusMessage[2];
                statusMsg = statusMsg = Constants.TEXT_SCHEMA_STATUS_MSG_INVALID_NULL.get(request);
                statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
                statusMsg = statusMsg = Constants.TEXT_SCHEMA_STATUS_MSG_INVALID_NOTNULL.get(request);
                statusMsgs[1] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            } else if (isNull) {
                statusMsgs = new StatusMessage[1];
                statusMsg = statusMsg = Constants.TEXT_SCHEMA_STATUS_MSG_INVALID_NULL.get(request);
                statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            } else if (isNotNull) {
                statusMsgs = new StatusMessage[1];
                statusMsg = statusMsg = Constants.TEXT_SCHEMA_STATUS_MSG_INVALID_NOTNULL.get(request);
                statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            }
            return statusMsgs;
        }
    }

    /**
     * Adds four categories in this order: types, elements, imports, includes. Without definitions,
     * types and elements get null name arrays; without dependencies, imports and includes get
     * null.
     */
    public static ResourceDefinitions getResourceDefinitions(
            String fullSchemaName,
            SchemaEntryDocument.SchemaEntry entry,
            HttpServletRequest request)
    {
        ResourceDefinitions resDefs = new ResourceDefinitions();
        SchemaDefinitionsType definitions =
            SchemaRepositoryHelper.getDefinitions(fullSchemaName, request);
        SchemaDependenciesType dependencies =
            entry.getDependencies();
        String category = Constants.TEXT_VIEW_DEF_TYPES.get(request);
        String[] names = definitions == null ? null : definitions.getTypeArray();
        resDefs.addDefinitionCategory(category, names);
        category = Constants.TEXT_VIEW_DEF_ELEMENTS.get(request);
        names = definitions == null ? null : definitions.getElementArray();
        resDefs.addDefinitionCategory(category, names);
        // Reset so that the imports category receives null, not the type or element names, when
        // there are no dependencies.
        names = null;
        if(dependencies != null)
        {
            ImportType[] refs = dependencies.getImportArray();
            names = new String[refs.length];
            for(int i=0; i<refs.length; i++)
            {
                // An import with no ref set is shown with the localized undefined text.
                names[i] = formatDependency(
                                refs[i].getSchemaLocation(),
                                (refs[i].isSetRef() ? refs[i].getRef() : null),
                                request);
            }
        }
        category = Constants.TEXT_VIEW_DEF_IMPORTS.get(request);
        resDefs.addDefinitionCategory(category, names);
        // Reset again so the includes category does not reuse the import names.
        names = null;
        if(dependencies != null)
        {
            IncludeType[] refs = dependencies.getIncludeArray();
            names = new String[refs.length];
            for(int i=0; i<refs.length; i++)
            {
                names[i] = formatDependency(
                                refs[i].getSchemaLocation(),
                                (refs[i].isSetRef() ? refs[i].getRef() : null),
                                request);
            }

        }
        category = Constants.TEXT_VIEW_DEF_INCLUDES.get(request);
        resDefs.addDefinitionCategory(category, names);

        return resDefs;
    }

    /**
     * Joins location and ref with "  ->  "; for example "a.xsd" with ref null gives "a.xsd  ->  "
     * followed by the undefined text.
     */
    private static String formatDependency (
                                String location,
                                String ref,
                                HttpServletRequest request)
    {
        location = location + "  ->  ";
        location = location +
            (ref == null ? Constants.TEXT_VIEW_DEP_UNDEFINED.get(request) : ref);
        return location;
    }

    /**
     * Lists schema locations, imports first and then includes. The dependencies must be non-null.
     */
    public static List<String>
    getDependencies(SchemaDependenciesType dependencies)
    {
        List<String> includes = new ArrayList<String>();
        for(ImportType include: dependencies.getImportArray())
        {
            includes.add(include.getSchemaLocation());
        }
        for(IncludeType include: dependencies.getIncludeArray())
        {
            includes.add(include.getSchemaLocation());
        }
        return includes;
    }

    /**
     * Header keys in column order: location, then name.
     */
    public static Object[]
    getMappingHeaders()
    {
        return new Object[] {
                              Constants.TEXT_REFS_LOCATION_HEADER,
                              Constants.TEXT_REFS_NAME_HEADER
                            };
    }

    /**
     * Note the argument order in the output: getBrowserUrl("a", "u", "1") gives
     * "JavaScript:onOpenBrowser('a', '1', 'u');", with id before url.
     */
    public static String getBrowserUrl(String idName, String url, String id)
    {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("JavaScript:onOpenBrowser('");
        strBuilder.append( idName );
        strBuilder.append( "', '" );
        strBuilder.append( id );
        strBuilder.append( "', '" );
        strBuilder.append( url );
        strBuilder.append( "');");
        return strBuilder.toString();
    }

    /**
     * The new filter replaces any filter already in the session before it is filled, so earlier
     * browser ids stop resolving. Keys are numbered in one sequence: imports first, then includes.
     * For example, two imports and three includes give keys "SchemasPortletschemadep0" and
     * "...dep1", each filtered by its import's namespace, and "...dep2" to "...dep4" for the
     * includes.
     */
    public static void setupFilters(
            SchemaDependenciesType dependencies,
            String tns,
            HttpServletRequest request)
    throws Exception
    {
        BrowserFilter.DefaultFilter filter = new BrowserFilter.DefaultFilter();
        HttpSession session = request.getSession();
        session.setAttribute(
                "console.support.browserfilter",
                filter);
        int index = 0;
        for(ImportType include: dependencies.getImportArray())
        {
            // Each import gets the sorted schema refs of its own namespace; a null namespace lists
            // all schemas.
            List<Ref> refs = SchemaRepositoryHelper.getSchemaRefs(
                    include.getNamespace(), request);
            filter.putFilter("SchemasPortletschemadep"+index, refs);
            ++index;
        }
        int size = dependencies.sizeOfIncludeArray();
        if(size > 0)
        {
            // A null namespace asks for every schema ref. Then refs in tns that are not already
            // present are added, so the list has no duplicates from this step.
            List<Ref> refs = SchemaRepositoryHelper.getSchemaRefs(
                    null, request);
            if(tns != null)
            {
                List<Ref> tnsList = SchemaRepositoryHelper.getSchemaRefs(
                        tns, request);
                for(Ref ref: tnsList)
                {
                    if(refs.contains(ref) == false)
                    {
                        refs.add(ref);
                    }
                }
            }
            // Every include key maps to the same list instance, so a change made through one key
            // shows up under the others.
            for(int i=0; i<size; i++)
            {
                filter.putFilter("SchemasPortletschemadep"+index, refs);
                ++index;
            }
        }
    }

    /**
     * Trims the value and turns a blank result into null; for example "  " gives null and " a "
     * gives "a".
     */
    public static String nullify(String value)
    {
        if(value == null)
        {
            return null;
        }
        value = value.trim();
        return (value.length() == 0 ? null : value);
    }
}
