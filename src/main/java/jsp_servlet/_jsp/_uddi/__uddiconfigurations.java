/*
 * Renders the console page for UDDI registry settings: a read-only frame naming the default
 * registry and its default business entity, buttons to select or clear the default, a searchable
 * and sortable table of registries with an add button, and scripts that show error messages and
 * highlight default rows. _jspService gathers its inputs first: the request attributes
 * "registries" and "vrslt", the session search filter, and the default registries from UDDIHelper.
 * It then drives a fixed sequence of custom tags, each created, started, ended and released in
 * turn, with static HTML and script text written between them from pre-encoded UTF-8 byte blocks.
 * A tag whose doStartTag asks for a buffered body gets out and bwr swapped to a pushed body writer
 * until the matching popBody, so every write in between lands in that tag's body. The helpers
 * _jsp__tag9 and _jsp__tag21 each render one body-less tag and return true when its doEndTag
 * answers SKIP_PAGE.
 */
package jsp_servlet._jsp._uddi;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.AuthorizationConstants;
import com.bea.alsb.console.common.support.CommandId;
import com.bea.alsb.console.common.support.Filter;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.StatusMessage;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.support.ValidationResult;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.FormTable;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.common.taglibs.view.Element;
import com.bea.alsb.console.common.taglibs.view.Frame;
import com.bea.alsb.console.taglibs.core.ResourceSearchFilters;
import com.bea.alsb.console.uddi.UDDIHelper;
import com.bea.alsb.console.uddi.UIHelper;
import com.bea.netuix.servlets.controls.portlet.PortletPresentationContext;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.uddi.UDDIConfigurationException;
import com.bea.wli.sb.uddi.registry.exceptions.MultipleDefaultRegistriesException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

/**
 * JSP page that lists the configured UDDI registries and shows the default registry.
 */
public final class __uddiconfigurations extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator
{
    /**
     * Walks from the given tag up through its parents, running preDestroy on each one and calling
     * release only on classic Tag instances; SimpleTag ancestors get preDestroy and are then
     * passed over to their parent. The parent is read before release is called, so the walk can
     * continue even if release resets the tag's state, and any exception from release is swallowed
     * so one failing tag does not stop the rest of the chain. A null tag makes this a no-op, which
     * is what happens when a caller has already set __jsp_curTag to null.
     */
    private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag tag) {
        while(tag != null) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tag);
            if (tag instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t = (javax.servlet.jsp.tagext.Tag)tag;
                tag = ((javax.servlet.jsp.tagext.Tag) tag).getParent();
                try { t.release(); } catch (Exception e) {}
            } else {
                tag = ((javax.servlet.jsp.tagext.SimpleTag)tag).getParent();
            }
        }
    }

    /**
     * Lets the container ask whether this page must be rebuilt; the servlet context is cast to
     * StaleChecker, so this relies on the container's context implementing that interface, and the
     * work is delegated to the static check.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
        return stale;
    }

    /**
     * Reports stale as soon as either checked resource differs from the modification time recorded
     * here; the page itself is checked first and the included message fragment second, and the
     * first stale answer returns true without checking the other.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        if (checker.isResourceStale("/jsp/uddi/UDDIConfigurations.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
        if (checker.isResourceStale("/jsp/main/DisplayAdditionalMessages.inc", 1354205243000L, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }

    /**
     * Starts true and is set false by _getBytes if the encoding is unsupported; it is handed to
     * the writer with the encoding name at the start of every request. It is declared before any
     * block so it already holds true when the first _getBytes call runs, and a later declaration
     * would overwrite a false set during class initialisation.
     */
    private static boolean encodedBytesOk = true;

    /**
     * Encoding used both to pre-encode every static block and to set up the response writer, so
     * the bytes and the writer agree. It is not a compile-time constant because of the intern
     * call, so it must stay declared above the first block: declared below, it would still be null
     * when _getBytes runs.
     */
    private static final java.lang.String originalEncoding = "UTF-8".intern();

    /**
     * Each piece of static template text is kept twice, as a String and as bytes encoded once when
     * the class loads, and every write below passes both forms to the ByteWriter. Blocks 0 and 1
     * hold only newlines.
     */
    private static final String block0 =
        "\n\n";

    /**
     * Encodes a block once at class initialisation. On UnsupportedEncodingException it returns
     * null and clears encodedBytesOk instead of throwing, so a missing encoding never makes class
     * loading fail; the byte field for that block is then null.
     */
    private static byte[] _getBytes(String value) {
        try { return value.getBytes(originalEncoding); } catch (java.io.UnsupportedEncodingException uee) { encodedBytesOk = false; return null; }
    }
    private static final byte[] block0Bytes = _getBytes(block0);


    private static final String block1 =
        "\n";

    private static final byte[] block1Bytes = _getBytes(block1);


    /**
     * Opens a script that defines refreshWindow, which sends the browser to a fixed URL; the URL
     * is printed between this block and block3, so the two must stay paired around that print or
     * the script breaks.
     */
    private static final String block2 =
        "\n\n<script type=\"text/javascript\">\n    function refreshWindow(type){\n        document.location.href = \"";

    private static final byte[] block2Bytes = _getBytes(block2);


    private static final String block3 =
        "\";\n    }\n</script>\n\n";

    private static final byte[] block3Bytes = _getBytes(block3);


    /**
     * Blocks 4 to 10 are whitespace plus HTML comments that mark the search fields and the data
     * table; they add no behaviour, but they set the exact text around the tag output.
     */
    private static final String block4 =
        "\n    ";

    private static final byte[] block4Bytes = _getBytes(block4);


    private static final String block5 =
        "\n        ";

    private static final byte[] block5Bytes = _getBytes(block5);


    private static final String block6 =
        "\n\n    <!-- Search fields -->\n    ";

    private static final byte[] block6Bytes = _getBytes(block6);


    private static final String block7 =
        "\n\n    ";

    private static final byte[] block7Bytes = _getBytes(block7);


    private static final String block8 =
        "\n        <!-- data table start -->\n        ";

    private static final byte[] block8Bytes = _getBytes(block8);


    private static final String block9 =
        "\n\n            ";

    private static final byte[] block9Bytes = _getBytes(block9);


    private static final String block10 =
        "\n        <!-- data table end -->\n    ";

    private static final byte[] block10Bytes = _getBytes(block10);


    /**
     * Blocks 11 to 16 build one script: divId and tableId are filled in between 11, 12 and 13,
     * each queued status message is wrapped by 14 and 15 as a single-quoted entry of
     * additionalMessages, and 16 calls appendStatusMessage only when that array is non-empty.
     */
    private static final String block11 =
        "<script type=\"text/javascript\">\n    var divId = '";

    private static final byte[] block11Bytes = _getBytes(block11);


    private static final String block12 =
        "';\n    var tableId = '";

    private static final byte[] block12Bytes = _getBytes(block12);


    private static final String block13 =
        "';\n    var additionalMessages = new Array();\n    var index = 0;\n    ";

    private static final byte[] block13Bytes = _getBytes(block13);


    private static final String block14 =
        "\n                additionalMessages[index++] = '";

    private static final byte[] block14Bytes = _getBytes(block14);


    private static final String block15 =
        "';\n    ";

    private static final byte[] block15Bytes = _getBytes(block15);


    private static final String block16 =
        "\n    if ( additionalMessages.length > 0 ) {\n        appendStatusMessage(divId, tableId, additionalMessages);\n    }\n</script>\n";

    private static final byte[] block16Bytes = _getBytes(block16);


    /**
     * Blocks 17 to 21 build a second script: 17 starts an empty registries array, 18 and 19 wrap
     * each default registry name as one double-quoted entry, and 20 passes the table's row id
     * prefix and that array to hiliteDefaultRegistries.
     */
    private static final String block17 =
        "\n\n    <script type=\"text/javascript\">\n    // construct a Javascript array from the list of default registries\n    var registries = new Array();\n    var idx = 0;\n";

    private static final byte[] block17Bytes = _getBytes(block17);


    private static final String block18 =
        "\n        registries[idx++] = \"";

    private static final byte[] block18Bytes = _getBytes(block18);


    private static final String block19 =
        "\";\n    ";

    private static final byte[] block19Bytes = _getBytes(block19);


    private static final String block20 =
        "\n    // highlight the table items that are in the deaultServerList\n    hiliteDefaultRegistries( 'searchForm',  '";

    private static final byte[] block20Bytes = _getBytes(block20);


    /**
     * The call at the end of block20 comes before this function's declaration in the same script
     * element; it works because JavaScript hoists function declarations. Rows are found by id,
     * prefix plus 0, 1, 2 and so on, and the scan stops at the first id that is missing, so a gap
     * in the numbering ends it early. For prefix p with rows p0, p1 and p2, three rows are checked
     * and the loop stops at p3. A row is highlighted when its first cell's text equals a listed
     * name, and the inner loop stops at the first match.
     */
    private static final String block21 =
        "', registries);\n\n    /* function to highlight all the rows with 1st column value in the entriesToHilite array */\n    function hiliteDefaultRegistries(formName, tableRowIdFormat, entriesToHilite)\n    {\n        var i = 0;\n        while(true){\n            // iterate through the table until the tablerowElement becomes undefined.\n            var tableRowId = tableRowIdFormat + i;\n            var tableRowElement = document.getElementById(tableRowId);\n            if(!tableRowElement){\n                break;\n            }\n            for ( var j = 0; j < entriesToHilite.length; j++)\n            {\n                // if the first child of the row element is contained in the list, then highlight it.\n                if(tableRowElement.children[0].innerText == entriesToHilite[j]) {\n                    tableRowElement.className = \"table_row_data_hilite\";\n                    break;\n                }\n            }\n            ++i;\n        }\n    }\n\n</script>\n";

    private static final byte[] block21Bytes = _getBytes(block21);


    private static final weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();




    /**
     * Renders one request from top to bottom. The request attribute "registries" must be set,
     * since its size is read directly and a null would throw into the final catch. "vrslt", the
     * session search filter and the default registry lookups may each be missing without stopping
     * the page. Any Throwable other than SkipPageException is routed to the page context's
     * exception handling, which uses the error page given when the context is created.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws java.io.IOException, ServletException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        Object page = this;
        JspWriter out = null;
        Object oldOut = null;
        javax.servlet.jsp.tagext.JspTag __jsp_curTag = null;

        JspFactory _jspxFactory = JspFactory.getDefaultFactory();
        // The positional arguments follow JspFactory.getPageContext: the console error page URL, a
        // session is needed, an 8192-byte output buffer, and auto-flush enabled.
        PageContext pageContext = _jspxFactory.getPageContext(this, (ServletRequest)request, (ServletResponse)response,
    		"/jsp/main/ErrorPage.jsp", true, 8192, true);

        // Must be set before any output could commit the response; the charset matches the UTF-8
        // encoding of the static blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        oldOut = out = pageContext.getOut(); 

        // The writer is cast to ByteWriter so pre-encoded blocks can be written directly. oldOut
        // keeps this top-level writer so the error path can pop any pushed bodies back down to it.
        weblogic.servlet.jsp.ByteWriter bwr = (weblogic.servlet.jsp.ByteWriter) out; 
        bwr.setInitCharacterEncoding(originalEncoding, encodedBytesOk);

        // Creates a session if there is none; the return location, back tooltip and search filter
        // used below are all read from or written to it.
        javax.servlet.http.HttpSession session = request.getSession(true);

        try {

            // Leading whitespace left by the page's directives and includes, written before any
            // tag runs.
            bwr.write(block0Bytes, block0);
            bwr.write(block1Bytes, block1);
            bwr.write(block1Bytes, block1);
            bwr.write(block0Bytes, block0);
            bwr.write(block1Bytes, block1);
            bwr.write(block1Bytes, block1);
            bwr.write(block1Bytes, block1);
            bwr.write(block1Bytes, block1);
            bwr.write(block0Bytes, block0);

            /*
              - start new menu context.
              -
            */
            ReturnLocation.clear (session);

            // add link for returning to this page
            Text backToolTip = com.bea.alsb.console.uddi.UDDIText.BACK_TO_UDDI_REGISTRIES;
            // Runs after ReturnLocation.clear above, so the back-tooltip text is stored in the
            // session state that was just cleared.
            ReturnLocation.setBackToolTip(session, backToolTip);        

            /*
              -
              - get the "array" of registries. there might be no registries, but if they exist..
              - put them in an array so they can be fed to a viewtable object.
              -
            */
            Collection<com.bea.alsb.console.uddi.forms.UDDIRegistryForm> registries;
            // Unchecked cast of the request attribute. Its element type matters only to toArray
            // below and to the table and column delegates that read each row.
            registries = (Collection<com.bea.alsb.console.uddi.forms.UDDIRegistryForm>) request.getAttribute("registries");
            // The array is sized to the collection so toArray can fill it in place; reassigning
            // the result still gives a correct array if the collection's size changes between the
            // two calls, because toArray then allocates a new one.
            com.bea.alsb.console.uddi.forms.UDDIRegistryForm [] regArray = new com.bea.alsb.console.uddi.forms.UDDIRegistryForm [registries.size()];
            regArray = registries.toArray(regArray);

            // HTML snippets for error messages, in the order the errors were caught; they become
            // the additionalMessages script array near the end of the page, one entry each.
            ArrayList<String> statusList = new ArrayList<String>();
            String statusMessageHtml = null;	

            /*
              -
              - prepare the search box.
              -
            */
            Filter filter
                = (Filter) session.getAttribute("OBJECT_SEARCH_FILTER");
            // searchName is null when the session holds no filter, and that null is passed
            // straight to getNameSearchFilter.
            String searchName = filter != null ? filter.getName() : null;

            // One search field, by name, is offered; the list goes to the ResourceSearchFilters
            // tag inside the table form.
            List<com.bea.alsb.console.support.SearchFilter> searchFileds = new LinkedList<com.bea.alsb.console.support.SearchFilter>();
            searchFileds.add (com.bea.alsb.console.common.support.Utils.getNameSearchFilter (searchName, pageContext));

            /**
             * get name of the default uddi registry, if one exists
             */
            com.bea.alsb.console.uddi.forms.UDDIRegistryForm defaultReg = null;
            // Both lookups share one try block. If getDefaultRegistryRefs throws,
            // getDefaultRegistry never runs and both variables stay null: the frame shows the
            // none-selected text and no row is highlighted. If only getDefaultRegistry throws, the
            // refs are already set, so rows can be highlighted while the frame still shows none
            // selected.
            UDDIHelper helper = new UDDIHelper(request);
            List<Ref> defaultRegistryRefs = null;
            try {	
                // The refs are copied into a new ArrayList, and that list is later walked to emit
                // the names for the highlight script.
                defaultRegistryRefs = new ArrayList<Ref>(helper.getDefaultRegistryRefs());
                defaultReg = helper.getDefaultRegistry();		
            } catch (MultipleDefaultRegistriesException me){                    
                // Both exception types are handled the same way: the message becomes an error
                // StatusMessage, is rendered to HTML and is queued in statusList.
                // statusMessageHtml is overwritten each time, so only the list carries every
                // message. Java requires this catch to come first if this exception type is a
                // subclass of UDDIConfigurationException.
                StatusMessage status = new StatusMessage(
                                                         StatusMessage.StatusCode.Error,
                                                         me.getMessage());
                statusMessageHtml = Utils.makeStatusMessageHtml(request, status);
                statusList.add(statusMessageHtml);
            } catch (UDDIConfigurationException ue) {
                StatusMessage status = new StatusMessage(
                                                         StatusMessage.StatusCode.Error,
                                                         ue.getMessage());
                statusMessageHtml = Utils.makeStatusMessageHtml(request, status);
                statusList.add(statusMessageHtml);
            }
            // Both displayed values start as the localised none-selected text and are replaced
            // only when a default registry was found. A found registry with a null business entity
            // name therefore passes null to its element tag, not the none-selected text.
            String defaultRegName = com.bea.alsb.console.uddi.UDDIText.NONE_SELECTED.get(request);
            String defaultBusinessEntity = com.bea.alsb.console.uddi.UDDIText.NONE_SELECTED.get(request);
            if(defaultReg != null){
                defaultRegName = defaultReg.getRegistryName();
                defaultBusinessEntity = defaultReg.getDefaultBusinessEntityName();
            }

            /*
              -
              - get the stuff that we need to make the page work. any validation results
              - are in vrslt. start creating the various links that are used by the page.
              -
            */
            PortletPresentationContext ppc;
            // The portlet presentation context supplies the instance label that goes into every
            // action URL below.
            ppc = PortletPresentationContext.getPortletPresentationContext(request);

            String urlPrefix;
            // The URL prefix is the page URL, then "&", then the instance label, and each action
            // URL appends its _actionOverride parameter directly. Example: page URL U and label L
            // give the view URL
            // U&L_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/getRegistries_config.
            urlPrefix = ActionUrl.createPageURL(request,response) + "&" + ppc.getInstanceLabel();

            String viewRegistriesURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/getRegistries_config";            
            CommandId viewRegistriesCommand = new CommandId (viewRegistriesURL, null, AuthorizationConstants.UDDI_CONFIG);

            String addRegistryURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/addRegistry";
            // Click handlers wrap the URL as JavaScript:setLocation('...') with single quotes, so
            // the URL text is placed inside a single-quoted script literal.
            String addRegistryClick = "JavaScript:setLocation('" + addRegistryURL + "');";
            CommandId addregistryCommand = new CommandId (addRegistryURL, null, true, AuthorizationConstants.ADD_UDDI_REGISTRY);

            String selectDefaultURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/selectDefaultRegistry";
            String selectDefaultClick = "JavaScript:setLocation('" + selectDefaultURL + "');";
            CommandId selectDefaultCommand = new CommandId (selectDefaultURL, null, true, AuthorizationConstants.EDIT_UDDI_REGISTRY);

            String clearSelectionURL = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/clearDefaultRegistry";
            String clearSelectionClick = "JavaScript:setLocation('" + clearSelectionURL + "');";
            CommandId clearSelectionCommand = new CommandId (clearSelectionURL, null, true, AuthorizationConstants.EDIT_UDDI_REGISTRY);
       		
            /*
              -
              - this url is handed to the table delegates as the return link.
              -
            */
            String returnUrl = urlPrefix + "_actionOverride=/com/bea/alsb/console/uddi/pageflow/config/getRegistries_config";

            /*
              -
              - create the delegate object to handle the table.
              -
            */
            SimpleTableColumn.Delegate optionsDlg = new UIHelper.UDDIConfigurationOptionsDelegate(
                                                                                                  registries.size(),
                                                                                                  urlPrefix,
                                                                                                  returnUrl);	
            // Both delegates receive the registry count; the options delegate also gets the URL
            // prefix and both get the return URL. They are attached to the name and options
            // columns below, where they produce each row's cell content.
            SimpleTableColumn.Delegate nameDlg = new UIHelper.UDDIConfigurationNameDelegate(
                                                                                            registries.size(),
                                                                                            returnUrl);

            /*
              -
              - validation result handed to the form table.
              -
            */
            ValidationResult result = (ValidationResult) request.getAttribute("vrslt");

            /*
              -
              - for user preferences.
              -
            */
            String tableId = "uddi_registries";
            // Rows per page come from stored preferences keyed by tableId. The same id names the
            // table tag and, through Table.getTableRowIdFormat, gives the row id prefix that the
            // highlight script scans, so all three uses must use the same value.
            int maxrows = Utils.getRowsPerPageForTable(request, tableId);

            // Whitespace before the first tag; it goes straight to the response writer because no
            // body is pushed yet.
            bwr.write(block0Bytes, block0);

                // Each body-less tag follows the same steps: create, inject, set page context and
                // parent, set attributes, record it as the current tag, then doStartTag and
                // doEndTag. If doEndTag answers SKIP_PAGE, the current tag is cleared, the tag
                // chain is released and the method returns with nothing more written. Otherwise
                // preDestroy and release run before the next output. The null test on a freshly
                // declared local always passes, so every request gets new tag instances.
                PageStart pageTag0 = null;
                int _jspx_eval_onl_pageTag0 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (pageTag0 == null) { 
                    pageTag0 = new PageStart(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageTag0); 
                }
                pageTag0 .setPageContext(pageContext);
                pageTag0 .setParent(null);
                pageTag0 .setBrowserTitle(com.bea.alsb.console.uddi.UDDIText.UDDI_DEFAULT_CONFIGURATION_TITLE);
                pageTag0 .setBrowserSubTitle(com.bea.alsb.console.uddi.UDDIText.UDDI_REGISTRIES_TITLE);
                pageTag0 .setJspId("UDDIConfiguration_ConfigurationsListing");
                // __jsp_curTag tracks the innermost open tag so the final catch can release it and
                // its ancestors if anything throws while it is active.
                __jsp_curTag = pageTag0;

                _jspx_eval_onl_pageTag0 = pageTag0 .doStartTag();
                if (pageTag0 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,pageTag0);
                    return;
                }
                // After the tag ends, the current tag falls back to its parent, which is null for
                // this top-level tag.
                __jsp_curTag = pageTag0 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageTag0);
                pageTag0 .release();
    // block2, the view URL and block3 together form the refreshWindow script, so these three
    // writes must stay in this order.
    bwr.write(block2Bytes, block2);
    out.print( String.valueOf(viewRegistriesURL) );
    bwr.write(block3Bytes, block3);

                FormTable formTag1 = null;
                int _jspx_eval_onl_formTag1 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (formTag1 == null) { 
                    formTag1 = new FormTable(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, formTag1); 
                }
                formTag1 .setPageContext(pageContext);
                formTag1 .setParent(null);
                // The validation result from "vrslt" may be null when the request carries none; it
                // is passed to the form table as given.
                formTag1 .setValidator(result);
                __jsp_curTag = formTag1;

                _jspx_eval_onl_formTag1 = formTag1 .doStartTag();
                if (formTag1 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,formTag1);
                    return;
                }
                __jsp_curTag = formTag1 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, formTag1);
                formTag1 .release();
    bwr.write(block0Bytes, block0);

                TaskPageHeader pageTag2 = null;
                int _jspx_eval_onl_pageTag2 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (pageTag2 == null) { 
                    pageTag2 = new TaskPageHeader(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageTag2); 
                }
                pageTag2 .setPageContext(pageContext);
                pageTag2 .setParent(null);
                pageTag2 .setIcon(com.bea.alsb.console.common.support.Icon.ICON_UDDI_16);
                pageTag2 .setTitle(com.bea.alsb.console.uddi.UDDIText.UDDI_DEFAULT_CONFIGURATION_TITLE);
                pageTag2 .setIconTitle(com.bea.alsb.console.uddi.UDDIText.UDDI_DEFAULT_CONFIGURATION_TITLE_HELP);
                pageTag2 .setDescription(com.bea.alsb.console.uddi.UDDIText.UDDI_DEFAULT_CONFIGURATION_TITLE_HELP);
                // The header uses a style class without a bottom border, so it joins the frame
                // rendered directly after it.
                pageTag2 .setClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border", java.lang.String.class, "class"));
                __jsp_curTag = pageTag2;

                _jspx_eval_onl_pageTag2 = pageTag2 .doStartTag();
                if (pageTag2 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,pageTag2);
                    return;
                }
                __jsp_curTag = pageTag2 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageTag2);
                pageTag2 .release();
    bwr.write(block4Bytes, block4);

                Frame frameTag3 = null;
                int _jspx_eval_onl_frameTag3 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (frameTag3 == null) { 
                    frameTag3 = new Frame(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, frameTag3); 
                }
                frameTag3 .setPageContext(pageContext);
                frameTag3 .setParent(null);
                __jsp_curTag = frameTag3;

                // Body tag protocol: SKIP_BODY skips the body entirely. EVAL_BODY_BUFFERED pushes
                // a BodyContent and points out and bwr at it, so the tag captures its body, and
                // the finally block pops it even if the body throws. Any other non-skip value
                // writes the body straight to the current writer. The do-while repeats the body as
                // long as doAfterBody answers EVAL_BODY_AGAIN.
                _jspx_eval_onl_frameTag3 = frameTag3 .doStartTag();
                if (_jspx_eval_onl_frameTag3 != Tag.SKIP_BODY) {
                    try {
                        if (_jspx_eval_onl_frameTag3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            // bwr must be reassigned together with out; otherwise the static
                            // blocks would go to the outer writer instead of the pushed body.
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                            frameTag3 .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            frameTag3 .doInitBody();
                        }
                        do {
    bwr.write(block5Bytes, block5);

                Element elementTag4 = null;
                int _jspx_eval_onl_elementTag4 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (elementTag4 == null) { 
                    elementTag4 = new Element(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag4); 
                }
                elementTag4 .setPageContext(pageContext);
                // Unlike the top-level tags, both elements name the frame as their parent.
                elementTag4 .setParent(frameTag3);
                elementTag4 .setLabel(com.bea.alsb.console.uddi.UDDIText.DEFAULT_REGISTRY_NAME);
                // Shows the default registry name, or the none-selected text when no default
                // registry was found.
                elementTag4 .setValue(defaultRegName);
                __jsp_curTag = elementTag4;

                _jspx_eval_onl_elementTag4 = elementTag4 .doStartTag();
                if (elementTag4 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,elementTag4);
                    return;
                }
                __jsp_curTag = elementTag4 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag4);
                elementTag4 .release();
    bwr.write(block5Bytes, block5);

                Element elementTag5 = null;
                int _jspx_eval_onl_elementTag5 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (elementTag5 == null) { 
                    elementTag5 = new Element(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag5); 
                }
                elementTag5 .setPageContext(pageContext);
                elementTag5 .setParent(frameTag3);
                elementTag5 .setLabel(com.bea.alsb.console.uddi.UDDIText.DEFAULT_BUSINESS_ENTITY_NAME);
                // Shows the default business entity name, which can be null when a default
                // registry was found without one.
                elementTag5 .setValue(defaultBusinessEntity);
                __jsp_curTag = elementTag5;

                _jspx_eval_onl_elementTag5 = elementTag5 .doStartTag();
                if (elementTag5 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,elementTag5);
                    return;
                }
                __jsp_curTag = elementTag5 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag5);
                elementTag5 .release();
    bwr.write(block4Bytes, block4);
                            // Any answer other than EVAL_BODY_AGAIN ends the loop, so in that case
                            // the two elements are rendered once.
                            int evalDoAfterBody = frameTag3 .doAfterBody();
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    } finally {
                        // The pop is done only when this tag pushed a body, using the same test as
                        // the push, so the writer stack stays balanced on both the normal and the
                        // exception path.
                        if (_jspx_eval_onl_frameTag3 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) { 
                            out = pageContext.popBody();
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                        }
                    }
                }
                // doEndTag runs whether or not the body was evaluated; a SKIP_PAGE answer stops
                // the whole page here.
                if (frameTag3 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,frameTag3);
                    return;
                }
                __jsp_curTag = frameTag3 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, frameTag3);
                frameTag3 .release();
    bwr.write(block4Bytes, block4);

                // A button row with no top border, built with the form Element class, which is a
                // different class from the view Element used in the frame.
                com.bea.alsb.console.common.taglibs.form.Element elementTag6 = null;
                int _jspx_eval_onl_elementTag6 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (elementTag6 == null) { 
                    elementTag6 = new com.bea.alsb.console.common.taglibs.form.Element(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag6); 
                }
                elementTag6 .setPageContext(pageContext);
                elementTag6 .setParent(null);
                elementTag6 .setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
                elementTag6 .setHeight((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("29", java.lang.String.class, "height"));
                elementTag6 .setClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttons_no_top_border", java.lang.String.class, "class"));
                __jsp_curTag = elementTag6;

                _jspx_eval_onl_elementTag6 = elementTag6 .doStartTag();
                if (_jspx_eval_onl_elementTag6 != Tag.SKIP_BODY) {
                    try {
                        if (_jspx_eval_onl_elementTag6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                            elementTag6 .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            elementTag6 .doInitBody();
                        }
                        do {
    bwr.write(block5Bytes, block5);

                ActionButton buttonTag7 = null;
                int _jspx_eval_onl_buttonTag7 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (buttonTag7 == null) { 
                    buttonTag7 = new ActionButton(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, buttonTag7); 
                }
                buttonTag7 .setPageContext(pageContext);
                buttonTag7 .setParent(elementTag6);
                buttonTag7 .setAction(selectDefaultClick);
                buttonTag7 .setName((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("SelectDefault", java.lang.String.class, "name"));
                buttonTag7 .setLabel(com.bea.alsb.console.uddi.UDDIText.SELECT_DEFAULT);
                buttonTag7 .setCommand(selectDefaultCommand);
                // The tooltip text is set only when the select command is enabled for this
                // request; otherwise the title is null.
                buttonTag7 .setTitle(selectDefaultCommand.isCommandEnabled(request) ? com.bea.alsb.console.uddi.UDDIText.SELECT_DEFAULT_TOOLTIP : null);
                buttonTag7 .setButtonWidth("140px");
                buttonTag7 .setButtonOnly(Boolean.valueOf(weblogic.utils.StringUtils.valueOf(  "true" )));
                __jsp_curTag = buttonTag7;

                _jspx_eval_onl_buttonTag7 = buttonTag7 .doStartTag();
                if (buttonTag7 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,buttonTag7);
                    return;
                }
                __jsp_curTag = buttonTag7 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, buttonTag7);
                buttonTag7 .release();
    bwr.write(block5Bytes, block5);

                com.bea.alsb.console.common.taglibs.form.Element elementTag8 = null;
                int _jspx_eval_onl_elementTag8 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (elementTag8 == null) { 
                    elementTag8 = new com.bea.alsb.console.common.taglibs.form.Element(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag8); 
                }
                elementTag8 .setPageContext(pageContext);
                elementTag8 .setParent(elementTag6);
                // Clear selection is a plain button control whose onClick loads
                // clearDefaultRegistry; clearSelectionCommand is passed along with it.
                elementTag8 .setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttonControlOnly", java.lang.String.class, "type"));
                elementTag8 .setName((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("ClearSelection", java.lang.String.class, "name"));
                elementTag8 .setValue(com.bea.alsb.console.uddi.UDDIText.CLEAR_SELECTION);
                elementTag8 .setOnClick(clearSelectionClick);
                elementTag8 .setAlign((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                elementTag8 .setCommandId(clearSelectionCommand);
                __jsp_curTag = elementTag8;

                _jspx_eval_onl_elementTag8 = elementTag8 .doStartTag();
                if (elementTag8 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,elementTag8);
                    return;
                }
                __jsp_curTag = elementTag8 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag8);
                elementTag8 .release();
    bwr.write(block4Bytes, block4);
                            int evalDoAfterBody = elementTag6 .doAfterBody();
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    } finally {
                        if (_jspx_eval_onl_elementTag6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) { 
                            out = pageContext.popBody();
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                        }
                    }
                }
                if (elementTag6 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,elementTag6);
                    return;
                }
                __jsp_curTag = elementTag6 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag6);
                elementTag6 .release();
    bwr.write(block0Bytes, block0);

            // Writes a new row with horizontal spacing 10 between the button row and the table
            // form; a true result means its doEndTag answered SKIP_PAGE, and the page stops.
            if (_jsp__tag9(request,response,pageContext,__jsp_curTag,null))
                return;
    bwr.write(block0Bytes, block0);

            SummaryTableFormTag summaryTableFormTag10 = null;
            int _jspx_eval_onl_summaryTableFormTag10 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                /*
                  -
                  - create a form object to go with the table object.
                  -
                */
                if (summaryTableFormTag10 == null) { 
                    summaryTableFormTag10 = new SummaryTableFormTag(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, summaryTableFormTag10); 
                }
                summaryTableFormTag10 .setPageContext(pageContext);
                summaryTableFormTag10 .setParent(null);
                // The form's action is the view command, so submitting the form loads
                // getRegistries_config, the same target as the sort links and the return URL.
                summaryTableFormTag10 .setAction(viewRegistriesCommand);
                // This form name must match setFormName on the table tag below.
                summaryTableFormTag10 .setName("searchform");
                summaryTableFormTag10 .setSummaryTitle(com.bea.alsb.console.uddi.UDDIText.UDDI_REGISTRIES_TITLE);
                __jsp_curTag = summaryTableFormTag10;

            _jspx_eval_onl_summaryTableFormTag10 = summaryTableFormTag10 .doStartTag();
            if (_jspx_eval_onl_summaryTableFormTag10 != Tag.SKIP_BODY) {
                try {
                    if (_jspx_eval_onl_summaryTableFormTag10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        bwr = (weblogic.servlet.jsp.ByteWriter) out;
                        summaryTableFormTag10 .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        summaryTableFormTag10 .doInitBody();
                    }
                    do {
    bwr.write(block0Bytes, block0);

                TaskPageHeader pageTag11 = null;
                int _jspx_eval_onl_pageTag11 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (pageTag11 == null) { 
                    pageTag11 = new TaskPageHeader(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageTag11); 
                }
                pageTag11 .setPageContext(pageContext);
                // From here on, tags inside the form name summaryTableFormTag10 as their parent.
                pageTag11 .setParent(summaryTableFormTag10);
                pageTag11 .setIcon(com.bea.alsb.console.common.support.Icon.ICON_UDDI_16);
                pageTag11 .setTitle(com.bea.alsb.console.uddi.UDDIText.UDDI_REGISTRIES_TITLE);
                pageTag11 .setIconTitle(com.bea.alsb.console.uddi.UDDIText.UDDI_REGISTRIES_TITLE_HELP);
                pageTag11 .setDescription(com.bea.alsb.console.uddi.UDDIText.UDDI_REGISTRIES_TITLE_HELP);
                __jsp_curTag = pageTag11;

                _jspx_eval_onl_pageTag11 = pageTag11 .doStartTag();
                if (pageTag11 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,pageTag11);
                    return;
                }
                __jsp_curTag = pageTag11 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageTag11);
                pageTag11 .release();
    bwr.write(block6Bytes, block6);

                ResourceSearchFilters searchFiltersTag12 = null;
                int _jspx_eval_onl_searchFiltersTag12 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (searchFiltersTag12 == null) { 
                    searchFiltersTag12 = new ResourceSearchFilters(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, searchFiltersTag12); 
                }
                searchFiltersTag12 .setPageContext(pageContext);
                searchFiltersTag12 .setParent(summaryTableFormTag10);
                // The search field list built earlier from the session filter.
                searchFiltersTag12 .setSearchFields(searchFileds);
                __jsp_curTag = searchFiltersTag12;

                _jspx_eval_onl_searchFiltersTag12 = searchFiltersTag12 .doStartTag();
                if (searchFiltersTag12 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,searchFiltersTag12);
                    return;
                }
                __jsp_curTag = searchFiltersTag12 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, searchFiltersTag12);
                searchFiltersTag12 .release();
    bwr.write(block7Bytes, block7);

                com.bea.alsb.console.common.taglibs.form.Element elementTag13 = null;
                int _jspx_eval_onl_elementTag13 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                if (elementTag13 == null) { 
                    elementTag13 = new com.bea.alsb.console.common.taglibs.form.Element(); 
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag13); 
                }
                elementTag13 .setPageContext(pageContext);
                elementTag13 .setParent(summaryTableFormTag10);
                // A new row cell that holds the data table.
                elementTag13 .setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
                __jsp_curTag = elementTag13;

                _jspx_eval_onl_elementTag13 = elementTag13 .doStartTag();
                if (_jspx_eval_onl_elementTag13 != Tag.SKIP_BODY) {
                    try {
                        if (_jspx_eval_onl_elementTag13 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                            elementTag13 .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            elementTag13 .doInitBody();
                        }
                        do {
    bwr.write(block8Bytes, block8);

                SimpleTableTag tableTag14 = null;
                int _jspx_eval_onl_tableTag14 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                    /*
                      -
                      - create the actual table
                      -
                    */
                    if (tableTag14 == null) { 
                        tableTag14 = new SimpleTableTag(); 
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, tableTag14); 
                    }
                    tableTag14 .setPageContext(pageContext);
                    tableTag14 .setParent(elementTag13);
                    tableTag14 .setId(tableId);
                    // The table shows the same registries collection that sized the delegates, so
                    // the count given to them matches the number of rows.
                    tableTag14 .setCollection(registries);
                    tableTag14 .setPreferences(Boolean.valueOf(weblogic.utils.StringUtils.valueOf(  "true" )));
                    tableTag14 .setMaxRows(maxrows);
                    // The no-data UDDI registry text is passed as the table's null-or-empty
                    // string.
                    tableTag14 .setNullOrEmptyString(com.bea.alsb.console.common.messages.Text.NO_DATA_UDDI_REGISTRY.get(request));
                    tableTag14 .setFormName("searchform");
                    // Sort links reuse the view command, so a sort reloads this listing through
                    // getRegistries_config.
                    tableTag14 .setSortLink(viewRegistriesCommand);
                    tableTag14 .setWrap((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("force", java.lang.String.class, "wrap"));
                    __jsp_curTag = tableTag14;

                _jspx_eval_onl_tableTag14 = tableTag14 .doStartTag();
                if (_jspx_eval_onl_tableTag14 != Tag.SKIP_BODY) {
                    try {
                        if (_jspx_eval_onl_tableTag14 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                            tableTag14 .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            tableTag14 .doInitBody();
                        }
                        do {
    bwr.write(block9Bytes, block9);

                SimpleColumnTag columnTag15 = null;
                int _jspx_eval_onl_columnTag15 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                    /*
                      -
                      - the registry name column. the delegate decides what
                      - each cell displays.
                      -
                    */
                    if (columnTag15 == null) { 
                        columnTag15 = new SimpleColumnTag(); 
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, columnTag15); 
                    }
                    columnTag15 .setPageContext(pageContext);
                    columnTag15 .setParent(tableTag14);
                    // Each column's attribute name selects which value it shows. The name and
                    // options columns hand their cells to delegates, and the two URL columns set
                    // headers instead. Widths add up to the full table: 20% + 35% + 35% + 10% =
                    // 100%.
                    columnTag15 .setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nameColumn", java.lang.String.class, "attribute"));
                    columnTag15 .setDelegate(nameDlg);
                    columnTag15 .setSorting((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
                    // The name column uses the REQUIRED preference while the other three use SHOW.
                    columnTag15 .setPreference(Utils.ColumnPreference.REQUIRED.toString());
                    columnTag15 .setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("20%", java.lang.String.class, "width"));
                    __jsp_curTag = columnTag15;

                _jspx_eval_onl_columnTag15 = columnTag15 .doStartTag();
                if (columnTag15 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,columnTag15);
                    return;
                }
                __jsp_curTag = columnTag15 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, columnTag15);
                columnTag15 .release();
    bwr.write(block9Bytes, block9);

                SimpleColumnTag columnTag16 = null;
                int _jspx_eval_onl_columnTag16 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                    /*
                      -
                      - this column displays the registry URL.
                      -
                    */
                    if (columnTag16 == null) { 
                        columnTag16 = new SimpleColumnTag(); 
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, columnTag16); 
                    }
                    columnTag16 .setPageContext(pageContext);
                    columnTag16 .setParent(tableTag14);
                    // Registry URL column, sorted ascending.
                    columnTag16 .setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("registryURL", java.lang.String.class, "attribute"));
                    columnTag16 .setHeader(com.bea.alsb.console.uddi.UDDIText.REGISTRY_URL);
                    columnTag16 .setPreference(Utils.ColumnPreference.SHOW.toString());
                    columnTag16 .setSorting((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
                    columnTag16 .setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("35%", java.lang.String.class, "width"));
                    __jsp_curTag = columnTag16;

                _jspx_eval_onl_columnTag16 = columnTag16 .doStartTag();
                if (columnTag16 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,columnTag16);
                    return;
                }
                __jsp_curTag = columnTag16 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, columnTag16);
                columnTag16 .release();
    bwr.write(block9Bytes, block9);

                SimpleColumnTag columnTag17 = null;
                int _jspx_eval_onl_columnTag17 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                    /*
                      -
                      - this column displays the publish URL.
                      -
                    */
                    if (columnTag17 == null) { 
                        columnTag17 = new SimpleColumnTag(); 
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, columnTag17); 
                    }
                    columnTag17 .setPageContext(pageContext);
                    columnTag17 .setParent(tableTag14);
                    // Publish URL column, sorted ascending.
                    columnTag17 .setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("publishURL", java.lang.String.class, "attribute"));
                    columnTag17 .setHeader(com.bea.alsb.console.uddi.UDDIText.PUBLISH_URL);
                    columnTag17 .setPreference(Utils.ColumnPreference.SHOW.toString());
                    columnTag17 .setSorting((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
                    columnTag17 .setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("35%", java.lang.String.class, "width"));
                    __jsp_curTag = columnTag17;

                _jspx_eval_onl_columnTag17 = columnTag17 .doStartTag();
                if (columnTag17 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,columnTag17);
                    return;
                }
                __jsp_curTag = columnTag17 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, columnTag17);
                columnTag17 .release();
    bwr.write(block9Bytes, block9);

                SimpleColumnTag columnTag18 = null;
                int _jspx_eval_onl_columnTag18 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                    /*
                      -
                      - the options column. its delegate renders the links
                      - that go with each registry.
                      -
                    */
                    if (columnTag18 == null) { 
                        columnTag18 = new SimpleColumnTag(); 
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, columnTag18); 
                    }
                    columnTag18 .setPageContext(pageContext);
                    columnTag18 .setParent(tableTag14);
                    columnTag18 .setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("optionsColumn", java.lang.String.class, "attribute"));
                    columnTag18 .setAlign((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center", java.lang.String.class, "align"));
                    columnTag18 .setPreference(Utils.ColumnPreference.SHOW.toString());
                    // The options delegate, built with the URL prefix and return URL, renders this
                    // column's cells.
                    columnTag18 .setDelegate(optionsDlg);
                    columnTag18 .setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("10%", java.lang.String.class, "width"));
                    __jsp_curTag = columnTag18;

                _jspx_eval_onl_columnTag18 = columnTag18 .doStartTag();
                if (columnTag18 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,columnTag18);
                    return;
                }
                __jsp_curTag = columnTag18 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, columnTag18);
                columnTag18 .release();
    bwr.write(block5Bytes, block5);
                            // Any answer other than EVAL_BODY_AGAIN ends the loop, so in that case
                            // the four columns are declared once.
                            int evalDoAfterBody = tableTag14 .doAfterBody();
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    } finally {
                        // Pop only if this tag pushed, which keeps the writer stack in step with
                        // the push above.
                        if (_jspx_eval_onl_tableTag14 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) { 
                            out = pageContext.popBody();
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                        }
                    }
                }
                if (tableTag14 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,tableTag14);
                    return;
                }
                __jsp_curTag = tableTag14 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, tableTag14);
                tableTag14 .release();
    bwr.write(block10Bytes, block10);
                            // Ends the cell that wraps the table; block10 just before it closes
                            // the data table section.
                            int evalDoAfterBody = elementTag13 .doAfterBody();
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    } finally {
                        if (_jspx_eval_onl_elementTag13 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) { 
                            out = pageContext.popBody();
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                        }
                    }
                }
                if (elementTag13 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,elementTag13);
                    return;
                }
                __jsp_curTag = elementTag13 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag13);
                elementTag13 .release();
    bwr.write(block4Bytes, block4);

                com.bea.alsb.console.common.taglibs.form.Element elementTag19 = null;
                int _jspx_eval_onl_elementTag19 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                    /*
                      -
                      - finally, have a buttons row at the bottom of the table.
                      -
                    */
                    if (elementTag19 == null) { 
                        // Bottom button row, styled like the select and clear row above the table.
                        elementTag19 = new com.bea.alsb.console.common.taglibs.form.Element(); 
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag19); 
                    }
                    elementTag19 .setPageContext(pageContext);
                    elementTag19 .setParent(summaryTableFormTag10);
                    elementTag19 .setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
                    elementTag19 .setHeight((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("29", java.lang.String.class, "height"));
                    elementTag19 .setClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttons_no_top_border", java.lang.String.class, "class"));
                    __jsp_curTag = elementTag19;

                _jspx_eval_onl_elementTag19 = elementTag19 .doStartTag();
                if (_jspx_eval_onl_elementTag19 != Tag.SKIP_BODY) {
                    try {
                        if (_jspx_eval_onl_elementTag19 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                            elementTag19 .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            elementTag19 .doInitBody();
                        }
                        do {
    bwr.write(block5Bytes, block5);

                com.bea.alsb.console.common.taglibs.form.Element elementTag20 = null;
                int _jspx_eval_onl_elementTag20 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                    /*
                      -
                      - add registry button.
                      -
                    */
                    if (elementTag20 == null) { 
                        elementTag20 = new com.bea.alsb.console.common.taglibs.form.Element(); 
                        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag20); 
                    }
                    elementTag20 .setPageContext(pageContext);
                    elementTag20 .setParent(elementTag19);
                    elementTag20 .setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("buttonControlOnly", java.lang.String.class, "type"));
                    elementTag20 .setName((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("AddRegistry", java.lang.String.class, "name"));
                    // The add button loads addRegistry, and addregistryCommand is attached with
                    // the add-registry key.
                    elementTag20 .setValue(com.bea.alsb.console.uddi.UDDIText.ADD_REGISTRY);
                    elementTag20 .setOnClick(addRegistryClick);
                    elementTag20 .setAlign((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("left", java.lang.String.class, "align"));
                    elementTag20 .setCommandId(addregistryCommand);
                    __jsp_curTag = elementTag20;

                _jspx_eval_onl_elementTag20 = elementTag20 .doStartTag();
                if (elementTag20 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,elementTag20);
                    return;
                }
                __jsp_curTag = elementTag20 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag20);
                elementTag20 .release();
    bwr.write(block4Bytes, block4);
                            int evalDoAfterBody = elementTag19 .doAfterBody();
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    } finally {
                        if (_jspx_eval_onl_elementTag19 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) { 
                            out = pageContext.popBody();
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                        }
                    }
                }
                if (elementTag19 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,elementTag19);
                    return;
                }
                __jsp_curTag = elementTag19 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag19);
                elementTag19 .release();
    bwr.write(block7Bytes, block7);
    // The status div and table ids are fixed literals here and are not derived from tableId.
    bwr.write(block11Bytes, block11);
    out.print( String.valueOf("status_message_div") );
    bwr.write(block12Bytes, block12);
    out.print( String.valueOf("status_messages_table") );
    bwr.write(block13Bytes, block13);

                // One array entry is written per queued message. With no errors the array stays
                // empty and the script's length test skips appendStatusMessage. Example: if
                // getDefaultRegistryRefs threw, statusList holds one entry and the script calls
                // appendStatusMessage once with a one-element array.
                if(statusList.size() > 0){                            
                    for(String st_msg:statusList){

    bwr.write(block14Bytes, block14);
    out.print( String.valueOf(st_msg) );
    bwr.write(block15Bytes, block15);

                    }// end of for loop                            
                }// end of if

    bwr.write(block16Bytes, block16);
    bwr.write(block17Bytes, block17);


                    // The refs are null when the lookup threw and empty when none were returned;
                    // either way the registries array stays empty and no row is highlighted. Each
                    // Ref contributes its local name, which must equal the first cell's text for
                    // its row to be highlighted.
                    if(defaultRegistryRefs!=null && defaultRegistryRefs.size()!=0){ 

                        for(Ref ref:defaultRegistryRefs){
                            String registryName = ref.getLocalName();

    bwr.write(block18Bytes, block18);
    out.print( String.valueOf(registryName) );
    bwr.write(block19Bytes, block19);

                        }// end of for loop

                    }// end of if

    bwr.write(block20Bytes, block20);
    // The row id prefix is taken from the same tableId given to the table tag; the highlight
    // script appends 0, 1, 2 and so on to it.
    out.print( String.valueOf(Table.getTableRowIdFormat(tableId)) );
    bwr.write(block21Bytes, block21);
                            // Any answer other than EVAL_BODY_AGAIN ends the loop, so in that case
                            // the form body, scripts included, is written once.
                            int evalDoAfterBody = summaryTableFormTag10 .doAfterBody();
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    } finally {
                        if (_jspx_eval_onl_summaryTableFormTag10 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) { 
                            out = pageContext.popBody();
                            bwr = (weblogic.servlet.jsp.ByteWriter) out;
                        }
                    }
                }
                if (summaryTableFormTag10 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
                    __jsp_curTag = null;
                    _releaseTags(pageContext,summaryTableFormTag10);
                    return;
                }
                __jsp_curTag = summaryTableFormTag10 .getParent();
                weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, summaryTableFormTag10);
                summaryTableFormTag10 .release();
    // Trailing newline written after the form closes, before the closing page tag.
    bwr.write(block1Bytes, block1);

            // Renders the closing PageEnd tag, the last output of the page.
            if (!_jsp__tag21(request,response,pageContext,__jsp_curTag,null))
                return;

        } catch (Throwable t) {
            // SkipPageException means a tag chose to end the page, so it is dropped without error
            // handling. Anything else first pops pushed bodies back to oldOut, so the error
            // handling writes through the top-level writer.
            if (!(t instanceof SkipPageException)){
                while (out != null && out != oldOut) out = pageContext.popBody();
                // Releases from the innermost open tag upward; this is a no-op when the failure
                // happened outside any tag, where __jsp_curTag is null.
                _releaseTags(pageContext, __jsp_curTag);
                pageContext.handlePageException(t);
            }
        }
    }

    /**
     * Renders one body-less form Element of type newrow with hspace 10, then returns true when its
     * doEndTag answers SKIP_PAGE and false after releasing it otherwise. The __jsp_curTag
     * parameter is a local copy, so setting it here leaves the caller's variable unchanged; if
     * this method throws, the caller's catch releases whatever tag the caller last recorded.
     */
    private boolean _jsp__tag9(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag __jsp_curTag, javax.servlet.jsp.tagext.JspTag __tag_parent) throws Throwable {
        // The writer is fetched from the page context again; both calls happen at top level, where
        // no body is pushed, so this is the response writer.
        JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter bwr = (weblogic.servlet.jsp.ByteWriter) out;
        com.bea.alsb.console.common.taglibs.form.Element elementTag21 = null;
        int _jspx_eval_onl_elementTag21 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
            if (elementTag21 == null) { 
                elementTag21 = new com.bea.alsb.console.common.taglibs.form.Element(); 
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, elementTag21); 
            }
            elementTag21 .setPageContext(pageContext);
            elementTag21 .setParent(null);
            elementTag21 .setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
            // Integer.valueOf yields 10 here, the horizontal spacing of the row.
            elementTag21 .setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf( "10" )));
            __jsp_curTag = elementTag21;

        _jspx_eval_onl_elementTag21 = elementTag21 .doStartTag();
        if (elementTag21 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
            __jsp_curTag = null;
            _releaseTags(pageContext,elementTag21);
            return true;
        }
        __jsp_curTag = elementTag21 .getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, elementTag21);
        elementTag21 .release();
        return false;
    }

    /**
     * Renders the PageEnd tag after all other output, then returns true when its doEndTag answers
     * SKIP_PAGE and false after releasing it otherwise. As in _jsp__tag9, the __jsp_curTag
     * parameter is a local copy, so the caller's tracking variable is not changed.
     */
    private boolean _jsp__tag21(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag __jsp_curTag, javax.servlet.jsp.tagext.JspTag __tag_parent) throws Throwable {
        JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter bwr = (weblogic.servlet.jsp.ByteWriter) out;
        PageEnd pageTag22 = null;
        int _jspx_eval_onl_pageTag22 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if (pageTag22 == null) { 
            pageTag22 = new PageEnd(); 
            weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageTag22); 
        }
        pageTag22 .setPageContext(pageContext);
        pageTag22 .setParent(null);
        __jsp_curTag = pageTag22;

        _jspx_eval_onl_pageTag22 = pageTag22 .doStartTag();
        if (pageTag22 .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )  {
            __jsp_curTag = null;
            _releaseTags(pageContext,pageTag22);
            return true;
        }
        __jsp_curTag = pageTag22 .getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageTag22);
        // Release runs only on the normal path; on SKIP_PAGE, _releaseTags above has already
        // released this tag.
        pageTag22 .release();
        return false;
    }


}
