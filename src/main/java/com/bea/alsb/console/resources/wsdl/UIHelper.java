/*
 * Builds the view data for the console's WSDL resource pages. getResourceDefinitions reads a
 * WSDL's stored definitions, its entry dependencies, its session-held definitions and its raw
 * text, and turns them into named categories of display strings. getWsdlStatusMsgs turns
 * repository diagnostics into error messages. setupFilters puts a browser filter in the HTTP
 * session under "console.support.browserfilter" and fills it with candidate refs for each
 * dependency. The nested delegates render the radio-button, status and namespace cells of resource
 * tables, and the remaining methods supply headers, menus and javascript links.
 */
package com.bea.alsb.console.resources.wsdl;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ObjectPair;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.ColumnValueComponents;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.resources.model.ResourceDefinitions;
import com.bea.alsb.console.resources.schema.SchemaRepositoryHelper;
import com.bea.alsb.console.security.SecurityHelper;
import com.bea.alsb.console.security.SecurityText;
import com.bea.alsb.console.services.model.SessionedWsdlDefinitionHelper;
import com.bea.alsb.console.support.BrowserFilter;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.ResourceMetadata;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.config.WsdlDefinitionsType;
import com.bea.wli.sb.resources.config.WsdlDependenciesType;
import com.bea.wli.sb.resources.config.WsdlEntryDocument;
import com.bea.wli.sb.resources.config.WsdlImportType;
import com.bea.wli.sb.resources.config.WsdlPolicyIdRefType;
import com.bea.wli.sb.resources.config.WsdlPolicyRefType;
import com.bea.wli.sb.resources.config.WsdlSchemaRefType;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlTypeHelper;
import com.bea.wli.sb.service.WsPolicyIdCollector;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;
import org.xmlsoap.schemas.wsdl.TDefinitions;

import weblogic.wsee.wsdl.WsdlDefinitions;

/**
 * Has only static helpers and nested column delegates and keeps no state of its own; each call
 * reads what it needs through the request it is given.
 */
public class UIHelper {
    /**
     * Returns ResourceDefinitions
     * <p/>
     * Gets the WsdlDefinitionsType object from the repository.
     * Fishes out the
     * portTypes, Bindings, Ports, Types (XML Schemas & Elements) from the
     * WsdlDefinitionsType object
     * Gets the WsdlImports, WsdlSchemaRefs from the entry's Dependencies
     *
     * @param _resResource full name of the Resource
     * @param _entry       WSDL entry
     * @param _request     Http Servlet Request
     * @return ResourceDefinitions
     * @see ResourceDefinitions
     */
    public static ResourceDefinitions getResourceDefinitions(final String _resResource, final WsdlEntryDocument.WsdlEntry _entry, final HttpServletRequest _request) {
        // Each block below sets _category to localized text and _names to an array, then adds the
        // pair. Both variables are reused across blocks, so each block must assign both before its
        // add, or it would repeat the previous block's values.
        final ResourceDefinitions _resDefs = new ResourceDefinitions();

        String _category;
        String[] _names;

        // _definitions may be null. The port type, binding, port, type and element categories are
        // then still added, each with null names, rather than left out.
        final WsdlDefinitionsType _definitions = WsdlRepositoryHelper.getDefinitions(_resResource, _request);
        final WsdlDependenciesType _dependencies = _entry.getDependencies();

        //PortTypes
        _category = Constants.TEXT_VIEW_DEF_PORTTYPES.get(_request);
        _names = _definitions == null ? null : _definitions.getPortTypeArray();
        _resDefs.addDefinitionCategory(_category, _names);

        //Bindings
        _category = Constants.TEXT_VIEW_DEF_BINDINGS.get(_request);
        _names = _definitions == null ? null : _definitions.getBindingArray();
        _resDefs.addDefinitionCategory(_category, _names);

        //Ports
        _category = Constants.TEXT_VIEW_DEF_PORTS.get(_request);
        _names = _definitions == null ? null : _definitions.getPortArray();
        _resDefs.addDefinitionCategory(_category, _names);

        //Types
        _category = com.bea.alsb.console.resources.schema.Constants.TEXT_VIEW_DEF_TYPES.get(_request);
        _names = null;
        // Only the local part of each QName is kept and the namespace is dropped, so {urn:a}Order
        // and {urn:b}Order both show as "Order". An empty array leaves _names null, the same as
        // having no definitions.
        if (_definitions != null && _definitions.sizeOfTypeArray() > 0) {
            final List<String> _list = new ArrayList<String>();
            for (QName _qname : _definitions.getTypeArray()) {
                _list.add(_qname.getLocalPart());
            }
            _names = _list.toArray(new String[_list.size()]);
        }
        _resDefs.addDefinitionCategory(_category, _names);

        //Elements
        _category = com.bea.alsb.console.resources.schema.Constants.TEXT_VIEW_DEF_ELEMENTS.get(_request);
        _names = null;
        // Same reduction to local names as for types above.
        if (_definitions != null && _definitions.sizeOfElementArray() > 0) {
            final List<String> _list = new ArrayList<String>();
            for (QName _qname : _definitions.getElementArray()) {
                _list.add(_qname.getLocalPart());
            }
            _names = _list.toArray(new String[_list.size()]);
        }
        _resDefs.addDefinitionCategory(_category, _names);

        //WsdlImports & Schema Dependencies
        _names = null;

        // When there are no dependencies the imports category is still added with null names,
        // while the schema, explicit policy and implicit policy categories below are not added at
        // all.
        if (_dependencies != null) {
            final WsdlImportType[] _wsdlImports = _dependencies.getImportArray();
            _names = new String[_wsdlImports.length];
            for (int i = 0; i < _wsdlImports.length; i++) {
                // An import counts as WSDL unless a schema child is set. When both children are
                // set, the schema check runs second and wins. When neither is set, ref stays null
                // and the row shows the "undefined" text.
                boolean isWsdl = true;
                String ref = null;

                if (_wsdlImports[i].isSetWsdl()) {
                    isWsdl = true;
                    ref = _wsdlImports[i].getWsdl().getRef();
                }
                if (_wsdlImports[i].isSetSchema()) {
                    isWsdl = false;
                    ref = _wsdlImports[i].getSchema().getRef();
                }
                _names[i] = formatWsdlDependency(_wsdlImports[i].getLocation(), ref, isWsdl, _request);
            }
        }
        _category = Constants.TEXT_VIEW_DEF_IMPORTS.get(_request);
        _resDefs.addDefinitionCategory(_category, _names);

        //Schema Dependencies.
        if (_dependencies != null) {
            _category = com.bea.alsb.console.resources.schema.Constants.TEXT_VIEW_DEF_IMPORTS.get(_request);
            _names = new String[_dependencies.sizeOfSchemaRefArray()];

            // Each row is keyed by schemaLocation, then by namespace, then by a fixed placeholder
            // when both are null.
            for (int i = 0; i < _names.length; i++) {
                final WsdlSchemaRefType _schemaref = _dependencies.getSchemaRefArray(i);

                //
                // If the location is not specified then use the namespace
                //
                String key = _schemaref.getSchemaLocation();
                if (key == null) {
                    key = _schemaref.getNamespace();
                    if (key == null) {
                        key = "- no namespace -";
                    }
                }

                _names[i] = formatSchemaDependency(key, _schemaref.getRef(), _request);
            }
            _resDefs.addDefinitionCategory(_category, _names);
        }

        //
        // ws-policy dependencies
        //
        if (_dependencies != null) {
            _category = Constants.TEXT_WSDL_WS_POLICY_REFS.get(_request);
            _names = new String[_dependencies.sizeOfPolicyRefArray()];

            for (int i = 0; i < _names.length; i++) {
                final WsdlPolicyRefType _policyType = _dependencies.getPolicyRefArray(i);

                // formatSchemaDependency only joins a key and a ref with an arrow, so it serves
                // policy rows too; here the key is the policy URI.
                _names[i] = formatSchemaDependency(_policyType.getUri(), _policyType.getRef(), _request);
            }
            _resDefs.addDefinitionCategory(_category, _names);
        }

        //
        // implicit ws-policy dependencies, by policy id
        //
        if (_dependencies != null) {
            _category = Constants.TEXT_WSDL_IMPLICIT_WS_POLICY_REFS.get(_request);
            _names = new String[_dependencies.sizeOfPolicyIdRefArray()];

            for (int i = 0; i < _names.length; i++) {
                final WsdlPolicyIdRefType _policyType = _dependencies.getPolicyIdRefArray(i);

                // Implicit policy rows are keyed by policy id instead of URI.
                _names[i] = formatSchemaDependency(_policyType.getPolicyId(), _policyType.getRef(), _request);
            }
            _resDefs.addDefinitionCategory(_category, _names);
        }

        //
        // inline ws-policy
        //
        _category = Constants.TEXT_WSDL_INLINE_WS_POLICY_REFS.get(_request);
        // This reads the session-held definitions for a "WSDL" ref built from the name parts of
        // _resResource, not the repository copy used above. Any exception while loading them or
        // collecting ids leaves the list empty, and a null list from getXPointerPolicyIds is
        // turned into an empty array below.
        List<String> inlinePolicyIds = new ArrayList<String>();
        try {
            final WsdlDefinitions wsdlDefs
                    = SessionedWsdlDefinitionHelper.getWsdlDefinitions(Ref.makeRef("WSDL",
                    Ref.getNames(_resResource)));
            final WsPolicyIdCollector.PolicyIdList policyIdList = WsPolicyIdCollector.getPolicyIds(wsdlDefs, null);
            inlinePolicyIds = policyIdList.getXPointerPolicyIds();
        } catch (Exception ex) {
            //
            // Do nothing.
            //
        }
        _resDefs.addDefinitionCategory(_category, inlinePolicyIds == null ? new String[0] : inlinePolicyIds.toArray(new String[inlinePolicyIds.size()]));

        //
        // partner link types declared in the WSDL
        //
        final List<String> oList = new ArrayList<String>();
        _category = Constants.TEXT_WSDL_PARTNER_LINKS.get(_request);
        try {
            // The raw WSDL text of the entry is parsed. The path matches direct children of the
            // definitions element whose local name is partnerLinkType, in any namespace. An
            // exception partway through keeps the names already collected, so the category can be
            // partial or empty.
            DefinitionsDocument defsDoc = WsdlTypeHelper.parse(_entry.getWsdl());
            TDefinitions defs = defsDoc.getDefinitions();
            XmlObject[] xos = defs.selectPath("./*:partnerLinkType");
            for (XmlObject xo : xos) {
                XmlCursor cursor = xo.newCursor();
                try {
                    // The name attribute is read unqualified. Values that Utils.nullify turns into
                    // null are skipped, and the cursor is disposed in the finally block even when
                    // reading fails.
                    String value = Utils.nullify(cursor.getAttributeText(new QName("name")));
                    if (value != null) {
                        oList.add(value);
                    }
                } finally {
                    cursor.dispose();
                }
            }
        } catch (Exception ex) {
        }
        _resDefs.addDefinitionCategory(_category, oList.toArray(new String[oList.size()]));

        return _resDefs;
    }

    /**
     * Format WsdlImports for viewing
     *
     * @param location    Location attribute of import
     * @param ref         Ref attribute of import
     * @param isWsdlImport true for wsdl imports, else schema imports
     * @param request     HttpServletRequest
     * @return Formatted String
     */
    private static String formatWsdlDependency(final String location, final String ref, boolean isWsdlImport, final HttpServletRequest request) {
        // Example: location "common.wsdl", ref "Proj/common" and isWsdlImport true give
        // "common.wsdl  ->  Proj/common  (WSDL)". A null ref gives the location, the arrow and the
        // localized "undefined" text, with no type suffix.
        StringBuilder strbuf = new StringBuilder();
        strbuf.append(location);
        strbuf.append("  ->  ");
        if (ref == null) {
            strbuf.append(Constants.TEXT_VIEW_DEP_UNDEFINED.get(request));
        } else {
            strbuf.append(ref);
            strbuf.append(isWsdlImport ? "  (WSDL)" : "  (XML Schema)");
        }
        return strbuf.toString();
    }

    /**
     * Format WsdlSchemaRef for viewing
     *
     * @param location Formatted schemaLocation/namespace
     * @param ref      Ref attribute of schemaRef
     * @return Formatted String
     */
    private static String formatSchemaDependency(String location, final String ref, final HttpServletRequest request) {
        // Example: key "urn:x" and ref "Proj/s" give "urn:x  ->  Proj/s". A null ref puts the
        // localized "undefined" text after the arrow.
        location += "  ->  ";
        location += (ref == null) ? Constants.TEXT_VIEW_DEP_UNDEFINED.get(request) : ref;
        return location;
    }

    /**
     * Returns status messages if any for the WSDL
     *
     * @param resResource full name of the Resource
     * @param entry       WSDL entry
     * @param request     HttpServletRequest
     * @return array of status messages, null if none
     */
    public static StatusMessage[] getWsdlStatusMsgs(final String resResource, final WsdlEntryDocument.WsdlEntry entry, final HttpServletRequest request) {
        // Stays null, not an empty array, when there is nothing to report, so callers must check
        // for null.
        StatusMessage[] statusMsgs = null;
        String statusMsg = "";

        final Diagnostics diagnostics;
        boolean isNull = false;
        boolean isNotNull = false;

        try {
            // A failure to fetch diagnostics is reported as a single error that uses the
            // null-location text.
            diagnostics = WsdlRepositoryHelper.getDiagnostic(resResource, request);

        } catch (Exception ex) {
            statusMsgs = new StatusMessage[1];
            statusMsg = statusMsg = Constants.TEXT_WSDL_STATUS_MSG_INVALID_NULL.get(request);
            statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
            return statusMsgs;
        }
        if (diagnostics != null) {
            // Diagnostics are inspected only when the overall severity is not valid. Each one is
            // then classed by whether its location is null.
            if (!diagnostics.getSeverity().isValidSeverity()) {
                for (Diagnostic diagnostic : diagnostics.getDiagnostics()) {
                    if (diagnostic.getLocation() == null) {
                        isNull = true;
                    } else {
                        isNotNull = true;
                    }
                }
                // Example: one diagnostic without a location and two with one give two messages,
                // null-location text first. An invalid severity with an empty diagnostics list
                // sets neither flag and returns null.
                if (isNull && isNotNull) {
                    statusMsgs = new StatusMessage[2];
                    statusMsg = statusMsg = Constants.TEXT_WSDL_STATUS_MSG_INVALID_NULL.get(request);
                    statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
                    statusMsg = statusMsg = Constants.TEXT_WSDL_STATUS_MSG_INVALID_NOTNULL.get(request);
                    statusMsgs[1] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
                } else if (isNull) {
                    statusMsgs = new StatusMessage[1];
                    statusMsg = statusMsg = Constants.TEXT_WSDL_STATUS_MSG_INVALID_NULL.get(request);
                    statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
                } else if (isNotNull) {
                    statusMsgs = new StatusMessage[1];
                    statusMsg = statusMsg = Constants.TEXT_WSDL_STATUS_MSG_INVALID_NOTNULL.get(request);
                    statusMsgs[0] = new StatusMessage(StatusMessage.StatusCode.Error, statusMsg);
                }
            }
        }

        return statusMsgs;
    }

    /**
     * Returns boolean indicating if the wsdl has callbacks or not
     *
     * @param resResource full name of the Resource
     * @param request     HttpServletRequest
     * @return boolean indicating if the wsdl has callbacks or not
     * @see WsdlRepositoryHelper#hasCallbacks
     */
    public static boolean hasCallbacks(final String resResource, final HttpServletRequest request) {
        return (WsdlRepositoryHelper.hasCallbacks(resResource, request));
    }

    /**
     * Returns column headers for mapping definitions
     *
     * @return column headers for mapping definitions
     */
    public static Object[] getMappingHeaders() {
        // Returns the text constants themselves rather than resolved strings, since no request is
        // available here.
        return new Object[]{
                Constants.TEXT_REFS_LOCATION_HEADER,
                Constants.TEXT_REFS_NAME_HEADER,
                Constants.TEXT_REFS_TYPE_HEADER
        };
    }

    /**
    * Returns default schema-like mapping headers instead of the wsdl
    * mapping headers.
    */
    public static Object[] getSchemaMappingHeaders() {
        // Takes its headers from the schema package's UIHelper.
        return com.bea.alsb.console.resources.schema.UIHelper.getMappingHeaders();
    }

    public static Object[] getExplicitWsPolicyMappingHeaders() {
        return new Object[]{Constants.TEXT_REFS_POLICY_URI,
                SecurityText.VIEW_WS_POLICY_NAME};
    }

    public static Object[] getImplicitWsPolicyMappingHeaders() {
        return new Object[]{SecurityText.POLICY_ID,
                SecurityText.VIEW_WS_POLICY_NAME};
    }


    /**
     * Returns the Browser menu for import types
     *
     * @param request HttpServletRequest
     * @return List of ObjectPair objects
     * @see ObjectPair
     */
    public static List<ObjectPair> getTypeMenu(final HttpServletRequest request) {
        // Labels are localized per request; the second value of each pair is a fixed key, "wsdl"
        // or "schema".
        final List<ObjectPair> menu = new ArrayList<ObjectPair>();

        //Import types
        menu.add(new ObjectPair(Constants.TEXT_REFS_TYPE_WSDL.get(request), "wsdl"));
        menu.add(new ObjectPair(Constants.TEXT_REFS_TYPE_SCHEMA.get(request), "schema"));
        return menu;
    }

    /**
     * Return formatted dependencies for display
     *
     * @param dependencies Wsdl Dependencies object
     * @return List of formatted dependencies
     */
    public static List<String> getSchemaDependencies(final WsdlDependenciesType dependencies) {
        final List<String> includes = new ArrayList<String>();

        // Uses the same key order as the schema rows in getResourceDefinitions, without the ref.
        // dependencies must not be null.
        for (WsdlSchemaRefType _schemaref : dependencies.getSchemaRefArray()) {
            //
            // If the location is not specified then use the namespace
            //
            String key = _schemaref.getSchemaLocation();
            if (key == null) {
                key = _schemaref.getNamespace();
                if (key == null) {
                    key = "- no namespace -";
                }
            }

            includes.add(key);
        }
        return includes;
    }

    /**
     * Returns the Url for the Browser page
     *
     * @param actionName Action name (wIdDependency, wIdType)
     * @param url        Url of the page
     * @return Url string
     */
    public static String getBrowserUrl(final String url, final String actionName) {
        // Example: getBrowserUrl("page.do", "wIdType") gives "JavaScript:onOpenBrowser('wIdType',
        // 'page.do');". The action comes first in the output even though url is the first
        // parameter.
        final StringBuilder strBuilder = new StringBuilder();

        strBuilder.append("JavaScript:onOpenBrowser('");
        strBuilder.append(actionName);
        strBuilder.append("', '");
        strBuilder.append(url);
        strBuilder.append("');");
        return strBuilder.toString();
    }

    /**
     * Returns the Url for the Browser page.
     *
     * @param idName     the id associated with the value of the input location field.
     * @param actionName Action name (wIdDependency, wIdType)
     * @param url        Url of the page
     * @return Url string
     */
    public static String getBrowserUrl(final String idName,
                                       final String url,
                                       final String actionName) {
        // Example: getBrowserUrl("loc1", "page.do", "wIdType") gives
        // "JavaScript:onOpenBrowser('loc1', 'wIdType', 'page.do');".
        final StringBuilder strBuilder = new StringBuilder();

        strBuilder.append("JavaScript:onOpenBrowser('");
        strBuilder.append(idName);
        strBuilder.append("', '");
        strBuilder.append(actionName);
        strBuilder.append("', '");
        strBuilder.append(url);
        strBuilder.append("');");
        return strBuilder.toString();
    }

    /**
     * A new filter replaces any earlier one in the session before it is filled, so the session
     * holds filters only for the last dependencies passed. Exceptions from the repository helpers
     * propagate, and the filters put before the failure stay in the session's filter.
     */
    public static void setupFilters(final WsdlDependenciesType dependencies,
                                    final HttpServletRequest request) throws Exception {
        final BrowserFilter.DefaultFilter filter = new BrowserFilter.DefaultFilter();
        final HttpSession session = request.getSession();

        session.setAttribute("console.support.browserfilter", filter);

        //
        // Import WSDLs.
        //
        int index = 0;
        // Each import gets two filters for its namespace, WSDLs and schemas, because an import can
        // resolve to either. Keys carry the import's position, so the second import gets
        // "WsdlsPortletbid_wsdl_wsdl_1" and "WsdlsPortletbid_wsdl_schema_1".
        for (WsdlImportType wsdlImport : dependencies.getImportArray()) {
            final String ns = wsdlImport.getNamespace();
            List<Ref> refs = WsdlRepositoryHelper.getWsdlRefs(ns, request);
            filter.putFilter("WsdlsPortletbid_wsdl_wsdl_" + index, refs);

            refs = SchemaRepositoryHelper.getSchemaRefs(ns, request);
            filter.putFilter("WsdlsPortletbid_wsdl_schema_" + index, refs);

            index++;
        }

        //
        // Import Schemas
        //
        index = 0;
        for (WsdlSchemaRefType schemaref : dependencies.getSchemaRefArray()) {
            final String ns = schemaref.getNamespace();
            final List<Ref> refs = SchemaRepositoryHelper.getSchemaRefs(ns, request);

            //
            // add in the no ns schemas.
            //
            if (schemaref.isSetIsInclude() && schemaref.getIsInclude() && ns != null) {
                final List<Ref> nullRefs = SchemaRepositoryHelper.getSchemaRefs(null, request);
                for (Ref ref : nullRefs) {
                    if (!refs.contains(ref)) {
                        refs.add(ref);
                    }
                }
            }

            filter.putFilter("WsdlsPortletbid_schema_" + index, refs);

            index++;
        }

        //
        // Policy references: all policies are offered as choices.
        //
        final int numPolicyRefs = dependencies.sizeOfPolicyRefArray();
        // The full policy list is fetched once, and only when there is at least one policy
        // reference. The same list object is then stored under every policy key.
        if (numPolicyRefs > 0) {

            List<Ref> refs = SecurityHelper.getPolicyRefs(request);
            for (int i = 0; i < numPolicyRefs; i++) {
                filter.putFilter("WsdlsPortletbid_policy_" + i, refs);
            }
        }
    }

    /**
     * Trimming string.
     *
     * @param str String value
     * @return null, if the str is null or blank, otherwise the trimmed str
     */
    public static String nullify(String str) {
        // Example: "  a " gives "a", and "   " or "" gives null.
        if (str == null) {
            return null;
        }
        str = str.trim();
        return str.length() == 0 ? null : str;
    }

    /**
     * Encodes a string for use inside an HTML attribute value.
     */
    private static String encodeAttribute(String str) {
        // Null becomes an empty string. The five characters that can end an attribute or open
        // markup are escaped, so the result fits in single- or double-quoted attributes. Example:
        // "a'b&c" gives "a&#39;b&amp;c".
        if (str == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(str.length());
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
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
     * Delegate for RadioButton in tables.
     */
    public static class WsdlSummaryDelegateRadioButton extends SimpleTableColumn.Delegate {
        /**
         * selectedResource is a full resource name, compared with each row's full name to
         * pre-check one button.
         */
        private String tableId = null;
        private String selectedResource = null;
        private final String CHECKED = "checked='checked'";

        /**
         * The header is a non-breaking space, so the radio column has no visible title.
         */
        public WsdlSummaryDelegateRadioButton(int rows, String tableId, String selectedResource) {
            super(Text.NBSP, rows);
            this.tableId = tableId;
            this.selectedResource = selectedResource;
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object row) {
            // Rows must be ResourceMetadata; any other row type fails this cast.
            Ref ref = ((ResourceMetadata) row).getThisRef();
            String value = ref.getFullName();
            // Exact string equality; a null selectedResource leaves every row unchecked.
            boolean checked = value.equals(selectedResource);

            StringBuffer strBuf = new StringBuffer();
            strBuf.append("<input type='radio' ");
            strBuf.append("name='");
            // The name goes through the inherited rewriteName, and the same rewritten name is
            // passed to the onClick script so that it addresses this radio group.
            String ipName = rewriteName("resourcename");
            strBuf.append(ipName);
            strBuf.append("' value='");
            // Full names are encoded because they are written inside a single-quoted attribute.
            strBuf.append(encodeAttribute(value));

            String tableRowId = Table.getTableRowIdFormat(tableId);
            // onClick function resets background color for previously selected row, sets it for this row
            strBuf.append("' onClick=\"hiliteCurrentTableRow('searchform', '" + ipName + "', '" + tableRowId + "'); enableOrDisableBrowserSubmitButton()\" ");

            if (checked)
                strBuf.append("checked='checked' />");
            else
                strBuf.append(" />");

            String str = strBuf.toString();

            // The markup serves as both the actual and the HTML value, and the checked flag
            // travels with it.
            return new ColumnValueComponents(str, str, null, checked);
        }
    }

    /**
     * Delegate for the status column
     */
    public static class ResSummaryDelegateStatus extends SimpleTableColumn.Delegate {
        /**
         * Paths are relative to the web application and get the request's context path prepended
         * when rendered.
         */
        private static String VALID = "/images/message_success.gif";
        private static String INVALID = "/images/message_error.gif";
        private static String UNRESOLVED = "/images/message_warning.gif";

        public ResSummaryDelegateStatus(int rows) {
            super(Constants.TEXT_WSDL_STATE_HEADER, rows);
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object row) {
            // Every row whose entry is found shows the valid icon and text unless its diagnostics
            // are not valid. A NotFoundException or a null entry gives an empty cell.
            final ResourceMetadata md = (ResourceMetadata) row;
            final Ref ref = md.getThisRef();
            WsdlEntryDocument entryDoc = null;
            try {
                entryDoc = WsdlRepositoryHelper.getEntry(ref, this.getRequest());
            } catch (NotFoundException nfe) {
                // ignore, translates to no status in the table.
            }

            // no status
            if (entryDoc == null) {
                return new ColumnValueComponents.Simple("");
            }

            // provide status
            String state = Constants.TEXT_WSDL_STATE_VALID.get(this.getRequest());
            String imgsrc = VALID;
            boolean invalid;
            try {
                // A null diagnostics object counts as valid, while any exception from
                // getDiagnostic counts as invalid.
                final Diagnostics diagnostics = WsdlRepositoryHelper.getDiagnostic(ref.getFullName(), this.getRequest());
                invalid = diagnostics != null && !diagnostics.getSeverity().isValidSeverity();
            } catch (Exception ex) {
                invalid = true;
            }
            if (invalid) {
                state = Constants.TEXT_WSDL_STATE_INVALID.get(this.getRequest());
                imgsrc = INVALID;
            }
            StringBuilder strbuf = new StringBuilder();
            strbuf.append("<img src=\"");
            // Example: context path "/ctx" and the valid icon give src
            // "/ctx/images/message_success.gif".
            strbuf.append(this.getRequest().getContextPath());
            strbuf.append(imgsrc);
            strbuf.append("\"");
            strbuf.append(" />&nbsp;");
            strbuf.append(state);
            // The state text is passed as both the first and the third value, with the icon markup
            // as the second.
            return new ColumnValueComponents(state, strbuf.toString(), state);
        }
    }

    public static class ResSummaryDelegateNameSpace extends SimpleTableColumn.Delegate {
        public ResSummaryDelegateNameSpace(int rows) {
            super(Constants.TEXT_WSDL_NAMESPACE_HEADER, rows);
        }

        @Override
        public ColumnValueComponents getColumnValueComponents(Object row) {
            // A new component is built for each row, and its HTML is computed only when first
            // asked for.
            return new wsdlNameSpaceColumnValueComponents((ResourceMetadata) row, this.getPageContext());
        }
    }

    /**
     * Serves the resource's full name as the value, sorts by the targetNamespace attribute, and
     * shows that namespace clipped to the column size.
     */
    private static class wsdlNameSpaceColumnValueComponents extends ColumnValueComponents {
        private ResourceMetadata md;
        private String htmlValue;
        private PageContext pageContext;

        private wsdlNameSpaceColumnValueComponents(ResourceMetadata md, PageContext pageContext) {
            super(md);

            this.md = md;
            this.htmlValue = null;
            this.pageContext = pageContext;
        }

        @Override
        public Object getActualValue(HttpServletRequest req) {
            // the resource's full name
            return md.getThisRef().getFullName();
        }

        @Override
        public Object getSortValue(HttpServletRequest req) {
            // sort by the target namespace shown in the column
            return md.getAttributes().get("targetNamespace");
        }

        @Override
        public String getHtmlValue(HttpServletRequest req) {
            // The clipped, encoded namespace is cached on the first call, using the size set on
            // this component. It is recomputed on each call only when the result is null.
            if (this.htmlValue == null) {
                String targetns = (String) md.getAttributes().get("targetNamespace");

                this.htmlValue = Utils.clipAndEncodeHTML(targetns, super.getSize());
            }
            return this.htmlValue;
        }
    }


    /**
     * preload commands into cache
     */
    public static void initCommands() {
        // Calls getAction only for its side effect of loading the action ahead of use; the result
        // is discarded.
        Actions.ACTION_VIEW_ALL.getAction();
    }
}
