/*
 * Renders an HTML popup page that lists XML resources in a table with a radio-button column and
 * hands the chosen resource back to the opener window through inline JavaScript. _jspService reads
 * the form bean stored in the session under "XmlBrowserForm" and picks either its search results
 * or its full metadata list. It then drives a fixed tree of tag handlers (page start, summary
 * form, header, search fields, a three-column table, action buttons, page end) and writes static
 * text blocks between them. Every handler goes through the same steps: create, inject, set context
 * and parent, doStartTag, an optional body loop, doEndTag, preDestroy and release. A SKIP_PAGE
 * from any doEndTag stops rendering at once. The local __current tracks the innermost open handler
 * so the catch block can release handlers left open by an exception.
 */
package jsp_servlet._jsp._resources._xml;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.xml.Actions;
import com.bea.alsb.console.resources.xml.Constants;
import com.bea.wli.config.project.ResourceMetadata;

import java.util.List;

public final class __xmlbrowser extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


    /**
     * Walks from the given handler up through its ancestors, calling preDestroy on each one and
     * also release() on classic Tag handlers; SimpleTag handlers are only preDestroyed and then
     * climbed past. A null start does nothing. Exceptions from release are swallowed, so one
     * failing handler does not stop cleanup of its parents.
     */
    private static void _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
        while (t != null) {
            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag t2 = ((javax.servlet.jsp.tagext.Tag) t);
                // The parent is read before release() because release may reset the handler's
                // state, which could include its parent link.
                t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
                try { t2.release(); } catch (Exception e) { } 
            } else {
                t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
            }
        }
    }
    /**
     * The servlet context is cast to a stale checker, so the container's context must implement
     * that interface or a ClassCastException is thrown.
     */
    public boolean _isStale() {
        boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)getServletConfig().getServletContext());
        return stale;
    }

    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
        // The page path is passed with a fixed timestamp, version tag and time zone; the class
        // reports stale exactly when the checker says that resource has changed relative to them.
        if (checker.isResourceStale("/jsp/resources/xml/XmlBrowser.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) {
            return true;
        }
        return false;
    }
    /**
     * Cleared by getBytes if the charset lookup fails during static initialization, and handed to
     * the writer at setInitCharacterEncoding so it knows whether the block byte arrays were
     * produced.
     */
    private static boolean encodedBytesOk = true;

    /**
     * The same interned charset name is used to encode the static blocks and to initialise the
     * response writer, so the bytes written and the writer's declared encoding agree.
     */
    private static final String originalEncoding = "UTF-8".intern();
    
    /**
     * Returns null instead of throwing so that class initialization does not fail. UTF-8 is a
     * charset every Java platform must support, so the catch branch is not expected to run.
     */
    private static byte[] getBytes(String block) {
        try { return block.getBytes(originalEncoding); } 
        catch (java.io.UnsupportedEncodingException u) { encodedBytesOk = false; return null; }
    }

    // begin block data definitions 
    private static final String block0 = "\n";
    // constant data index: 0
    private static final byte [] block0Bytes = getBytes(block0);
    // constant data index: 1
    private static final String block1 = "\n\n";
    // constant data index: 1
    private static final byte [] block1Bytes = getBytes(block1);
    // constant data index: 2
    private static final String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['";
    // constant data index: 2
    private static final byte [] block2Bytes = getBytes(block2);
    // constant data index: 3
    private static final String block3 = "'].";
    // constant data index: 3
    private static final byte [] block3Bytes = getBytes(block3);
    // constant data index: 4
    private static final String block4 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectXmlDocument(\"";
    // constant data index: 4
    private static final byte [] block4Bytes = getBytes(block4);
    // constant data index: 5
    private static final String block5 = "\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n";
    // constant data index: 5
    private static final byte [] block5Bytes = getBytes(block5);
    // constant data index: 6
    private static final String block6 = "\n\n    <!-- Header details -->\n    ";
    // constant data index: 6
    private static final byte [] block6Bytes = getBytes(block6);
    // constant data index: 7
    private static final String block7 = "\n    <!-- Search fields -->\n    ";
    // constant data index: 7
    private static final byte [] block7Bytes = getBytes(block7);
    // constant data index: 8
    private static final String block8 = "\n    ";
    // constant data index: 8
    private static final byte [] block8Bytes = getBytes(block8);
    // constant data index: 9
    private static final String block9 = "\n    <!--  table of Xmls  -->\n    ";
    // constant data index: 9
    private static final byte [] block9Bytes = getBytes(block9);
    // constant data index: 10
    private static final String block10 = "\n\n        ";
    // constant data index: 10
    private static final byte [] block10Bytes = getBytes(block10);
    // constant data index: 11
    private static final String block11 = "\n\n    ";
    // constant data index: 11
    private static final byte [] block11Bytes = getBytes(block11);
    // constant data index: 12
    private static final String block12 = "\n    <!-- Action buttons for browser -->\n    ";
    // constant data index: 12
    private static final byte [] block12Bytes = getBytes(block12);
    // constant data index: 13
    private static final String block13 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
    // constant data index: 13
    private static final byte [] block13Bytes = getBytes(block13);
    // constant data index: 14
    private static final String block14 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
    // constant data index: 14
    private static final byte [] block14Bytes = getBytes(block14);
    // constant data index: 15
    private static final String block15 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
    // constant data index: 15
    private static final byte [] block15Bytes = getBytes(block15);
    // constant data index: 16
    private static final String block16 = "';\n                }\n            } else {\n                document.forms['";
    // constant data index: 16
    private static final byte [] block16Bytes = getBytes(block16);
    // constant data index: 17
    private static final String block17 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
    // constant data index: 17
    private static final byte [] block17Bytes = getBytes(block17);
    // constant data index: 18
    private static final String block18 = "', '";
    // constant data index: 18
    private static final byte [] block18Bytes = getBytes(block18);
    // constant data index: 19
    private static final String block19 = "');\n    </script>\n";
    // constant data index: 19
    private static final byte [] block19Bytes = getBytes(block19);
    // end block data definitions 

    private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    private static String _jsStringEscape(String s) {
        if (s == null) {
            return null;
        }
        // Initial capacity equals the input length; each escaped char adds six characters, and the
        // builder grows as needed.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.' || c == ' ' || c == ':') {
                sb.append(c);
            } else {
                // A char is at most 0xFFFF, so %04x always yields exactly four hex digits; a
                // surrogate pair comes out as two escapes, which JavaScript reads back as the same
                // character.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
    
    /**
     * Builds the whole page in document order. Static blocks go out as pre-encoded bytes through
     * __outByteWriter, and dynamic values go through out.print. Both variables must point at the
     * same writer at every moment, which is why each pushBody and popBody reassigns both.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)throws javax.servlet.ServletException, java.io.IOException {
        javax.servlet.ServletConfig config = getServletConfig();
        javax.servlet.ServletContext application = config.getServletContext();
        javax.servlet.jsp.JspWriter out = null; 
        javax.servlet.jsp.tagext.JspTag __current = null;
        Object page = this;
        // The arguments ask for a session, an 8192-byte buffer and autoflush, with no error page
        // URL given here.
        javax.servlet.jsp.PageContext pageContext = javax.servlet.jsp.JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192,
        true);

        // The UTF-8 content type is set before the writer is fetched, so the response charset
        // matches the encoding of the static byte blocks.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");        out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter __outByteWriter = (weblogic.servlet.jsp.ByteWriter) out;
        // Passes the charset the byte arrays were encoded with, together with the flag recording
        // whether that encoding succeeded.
        __outByteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        
        // Kept so the catch block can pop every body writer that buffered tags pushed, back down
        // to the page's own writer.
        javax.servlet.jsp.JspWriter __originalOut = out;
        // Creates a session if there is none; the form bean below is looked up in it.
        javax.servlet.http.HttpSession session = request.getSession(true);
        try {
            __outByteWriter.write(block0Bytes, block0);

            __outByteWriter.write(block1Bytes, block1);
            __outByteWriter.write(block0Bytes, block0);

            __outByteWriter.write(block0Bytes, block0);

            __outByteWriter.write(block0Bytes, block0);

            __outByteWriter.write(block1Bytes, block1);
            __outByteWriter.write(block1Bytes, block1);

   //do browser rendering
   String id = null;
   String srpath = null;
   String srname = null;
   String formName = "searchform";
   // The bean must already be in the session under "XmlBrowserForm". If it is missing, form is
   // null and the next line throws a NullPointerException, which the catch block passes to
   // handlePageException.
   com.bea.alsb.console.forms.ResourceSummaryForm form = (com.bea.alsb.console.forms.ResourceSummaryForm)session.getAttribute("XmlBrowserForm");
   id  = form.getBrowserId(); 
   srpath = form.getSrpath(); 
   srname = form.getSrname(); 
   List<ResourceMetadata> xmls = null;
   // && binds tighter than ||, so the search list is used when either the name or the path is
   // non-blank. Example: srname "  " and srpath "/a" selects the search list; both null or blank
   // selects the full list.
   if (null != srname && srname.trim().length() > 0 || null != srpath && srpath.trim().length() > 0) {
       xmls = form.getSearchMetadataList();
   } else {
       xmls = form.getMetadataList();
   }
    String tableId = "xmls_browser";
    // The three delegates render the radio, name and path cells and are given the row count up
    // front, so xmls must not be null here. The radio delegate also receives the table id and the
    // form's current resource name.
    SimpleTableColumn.Delegate rdoDlg = new UIHelper.ResourceMetadataSummaryDelegateRadioButton(xmls.size(), tableId, form.getResourcename());
    SimpleTableColumn.Delegate nameDlg = new UIHelper.ResourceMetadataDelegateName(xmls.size(), false);
    SimpleTableColumn.Delegate pathDlg = new UIHelper.ResourceMetadataDelegatePath(xmls.size());
    // The radio group's field name after rewriting for this page context. The scripts below use it
    // to read the selected value, and "select" and "srname" get the same rewrite.
    String inputName = Utils.rewriteName(pageContext, "resourcename");
   

            __outByteWriter.write(block0Bytes, block0);

// page start pageStart
{

        // The variable is declared null just above, so the null check always creates a fresh
        // handler for each request.
        com.bea.alsb.console.common.taglibs.core.PageStart pageStart = null;

            int resultpageStart = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (pageStart == null)
            {
                pageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageStart);
            }

            pageStart.setPageContext(pageContext);
            pageStart.setParent(null);

        	pageStart.setBrowserTitle(Constants.TEXT_XML_BROWSER_TITLE);

            __current = pageStart;

            // The start result is not used: this tag is given no body, so doEndTag follows at
            // once.
            resultpageStart = pageStart.doStartTag();

            // Monitoring doEndTag API.
            if(pageStart.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, pageStart);
                return;
            }

            // Once the tag has closed, the innermost open handler goes back to its parent, which
            // is null for this top-level tag.
            __current = pageStart.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageStart);

            pageStart.release();
            
        }// end of nested tag pageStart

            // Writes the first script. Its function reads the selected radio value from
            // document.forms[formName][inputName], closes the popup and passes the browser id and
            // the selection to the opener's onSelectXmlDocument.
            __outByteWriter.write(block2Bytes, block2);
            out.print(formName);

            __outByteWriter.write(block3Bytes, block3);
            out.print(inputName);

            __outByteWriter.write(block4Bytes, block4);
            // The id lands inside a double-quoted JavaScript string, so it is escaped. formName
            // and inputName are printed as they are.
            out.print(_jsStringEscape(id));

            __outByteWriter.write(block5Bytes, block5);

// summaryTableForm summaryTableForm1
{

        com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag summaryTableForm1 = null;

            int result = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (summaryTableForm1 == null)
            {
                summaryTableForm1 = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, summaryTableForm1);
            }

            summaryTableForm1.setPageContext(pageContext);
            summaryTableForm1.setParent(null);

        	// The form posts to the browser task action under the name "searchform", the same name
        	// the scripts use to find it.
        	summaryTableForm1.setAction(Actions.ACTION_BROWSER_TASK);

        	summaryTableForm1.setName(formName);

        	// Focus starts on the search name field, rewritten the same way as the other field
        	// names.
        	summaryTableForm1.setInitialFocus(Utils.rewriteName(pageContext, "srname"));

        	summaryTableForm1.setStyleClass("canvas-browser");

        	summaryTableForm1.setSummaryTitle(Constants.TEXT_XML_SUMMARY_TITLE);

            __current = summaryTableForm1;

            // The result is kept because the finally block below must know whether a body writer
            // was pushed.
            result = summaryTableForm1.doStartTag();

            if (result != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                try
                {
                    // With a buffered body, output is redirected into a BodyContent.
                    // __outByteWriter is re-cast as well; otherwise static blocks would go to the
                    // outer writer while out.print wrote into the buffer.
                    if (result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                    {
                        out = pageContext.pushBody();
                        __outByteWriter = (weblogic.servlet.jsp.ByteWriter) out;

                        summaryTableForm1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        summaryTableForm1.doInitBody();
                    }

                    // The body repeats while doAfterBody returns EVAL_BODY_AGAIN, and each pass
                    // renders all the nested tags and scripts again.
                    do
                    {
                        __outByteWriter.write(block6Bytes, block6);

// taskpagheader header1
{

        com.bea.alsb.console.common.taglibs.core.TaskPageHeader header1 = null;

            int resultheader1 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (header1 == null)
            {
                header1 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, header1);
            }

            header1.setPageContext(pageContext);
            // The parent is the enclosing form tag, so this handler can reach it through
            // getParent.
            header1.setParent(summaryTableForm1);

        	header1.setIcon(Icon.ICON_RESOURCES_XML);

        	header1.setTitle(Constants.TEXT_XML_BROWSER_TITLE);

        	header1.setIconTitle(Constants.TEXT_XML_LABEL);

        	header1.setDescription(Constants.TEXT_XML_BROWSER_DESC);

            __current = header1;

            resultheader1 = header1.doStartTag();

            // Monitoring doEndTag API.
            if(header1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, header1);
                return;
            }

            __current = header1.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, header1);

            header1.release();
            
        }// end of nested tag header1
   
                        __outByteWriter.write(block7Bytes, block7);

// search search
{

        com.bea.alsb.console.taglibs.core.ResourceSearchFields search = null;

            int resultsearch = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (search == null)
            {
                search = new com.bea.alsb.console.taglibs.core.ResourceSearchFields();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, search);
            }

            search.setPageContext(pageContext);
            search.setParent(summaryTableForm1);

        	// The search fields get the same session bean whose srname and srpath decided which
        	// list the table shows.
        	search.setResourceSummaryForm(form);

            __current = search;

            resultsearch = search.doStartTag();

            // Monitoring doEndTag API.
            if(search.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, search);
                return;
            }

            __current = search.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, search);

            search.release();
            
        }// end of nested tag search
   
                        __outByteWriter.write(block8Bytes, block8);

// element element1
{

        com.bea.alsb.console.common.taglibs.form.Element element1 = null;

            int resultelement1 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (element1 == null)
            {
                element1 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, element1);
            }

            element1.setPageContext(pageContext);
            element1.setParent(summaryTableForm1);

        	// A cell-layout element whose body holds the results table.
        	element1.setType("newrowcell");

            __current = element1;

            resultelement1 = element1.doStartTag();

            // Same body protocol as the form tag: push only for EVAL_BODY_BUFFERED, loop on
            // EVAL_BODY_AGAIN, pop in finally.
            if (resultelement1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                try
                {
                    if (resultelement1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                    {
                        out = pageContext.pushBody();
                        __outByteWriter = (weblogic.servlet.jsp.ByteWriter) out;

                        element1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        element1.doInitBody();
                    }

                    do
                    {
                        __outByteWriter.write(block9Bytes, block9);

// simpletable table
{

        com.bea.alsb.console.common.taglibs.table.SimpleTableTag table = null;

            int resulttable = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (table == null)
            {
                table = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, table);
            }

            table.setPageContext(pageContext);
            table.setParent(element1);

        	table.setId(tableId);

        	// The table renders the list chosen above and shows the localized no-data text when
        	// the list is empty.
        	table.setCollection(xmls);

        	table.setNullOrEmptyString(Text.NO_DATA_XML.get(request));

        	table.setSortLink(Actions.ACTION_BROWSER_PG_SORT);

        	// At most 15 rows are rendered at a time; sort links go to the browser sort action.
        	table.setMaxRows(Integer.valueOf("15"));

        	table.setFormName(formName);

        	// Ties the table to the form named "searchform" through formName and the submit flag.
        	table.setToSubmitForm(Boolean.valueOf("true"));

            __current = table;

            resulttable = table.doStartTag();

            if (resulttable != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                try
                {
                    if (resulttable == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                    {
                        out = pageContext.pushBody();
                        __outByteWriter = (weblogic.servlet.jsp.ByteWriter) out;

                        table.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                        table.doInitBody();
                    }

                    do
                    {
                        __outByteWriter.write(block10Bytes, block10);

// simplecolumn column1
{

        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag column1 = null;

            int resultcolumn1 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (column1 == null)
            {
                column1 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, column1);
            }

            column1.setPageContext(pageContext);
            column1.setParent(table);

        	// The radio column has an empty attribute, takes 1% of the width and is drawn entirely
        	// by rdoDlg; unlike the other two columns it has no sorting set.
        	column1.setAttribute("");

        	column1.setWidth("1%");

        	column1.setDelegate(rdoDlg);

            __current = column1;

            resultcolumn1 = column1.doStartTag();

            // Monitoring doEndTag API.
            if(column1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, column1);
                return;
            }

            __current = column1.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, column1);

            column1.release();
            
        }// end of nested tag column1
   
                        __outByteWriter.write(block10Bytes, block10);

// simplecolumn column2
{

        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag column2 = null;

            int resultcolumn2 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (column2 == null)
            {
                column2 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, column2);
            }

            column2.setPageContext(pageContext);
            column2.setParent(table);

        	column2.setAttribute("nameColumn");

        	column2.setWidth("49%");

        	column2.setDelegate(nameDlg);

        	// Name and path sort ascending; the widths 1% + 49% + 50% add up to 100%.
        	column2.setSorting("asc");

            __current = column2;

            resultcolumn2 = column2.doStartTag();

            // Monitoring doEndTag API.
            if(column2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, column2);
                return;
            }

            __current = column2.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, column2);

            column2.release();
            
        }// end of nested tag column2
   
                        __outByteWriter.write(block10Bytes, block10);

// simplecolumn column3
{

        com.bea.alsb.console.common.taglibs.table.SimpleColumnTag column3 = null;

            int resultcolumn3 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (column3 == null)
            {
                column3 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, column3);
            }

            column3.setPageContext(pageContext);
            column3.setParent(table);

        	column3.setAttribute("pathColumn");

        	column3.setWidth("50%");

        	column3.setDelegate(pathDlg);

        	column3.setSorting("asc");

            __current = column3;

            resultcolumn3 = column3.doStartTag();

            // Monitoring doEndTag API.
            if(column3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, column3);
                return;
            }

            __current = column3.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, column3);

            column3.release();
            
        }// end of nested tag column3
   
                        __outByteWriter.write(block11Bytes, block11);

                    } while(table.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                }
                finally
                {
                    // Runs even when the body throws, popping only when a writer was pushed, so
                    // out and __outByteWriter go back to the enclosing writer.
                    if (resulttable == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                    {
                        out = pageContext.popBody();
                        __outByteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                    }
                }
            }

            // Monitoring doEndTag API.
            if(table.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, table);
                return;
            }

            // Returns the innermost open handler to element1 before the table handler is released.
            __current = table.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, table);

            table.release();
            
        }// end of nested tag table
   
                        __outByteWriter.write(block8Bytes, block8);

                    } while(element1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                }
                finally
                {
                    if (resultelement1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                    {
                        out = pageContext.popBody();
                        __outByteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                    }
                }
            }

            // Monitoring doEndTag API.
            if(element1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, element1);
                return;
            }

            __current = element1.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, element1);

            element1.release();
            
        }// end of nested tag element1
   
                        __outByteWriter.write(block12Bytes, block12);

                        // pageContext.getOut() inside the helper returns the form's body writer if
                        // one was pushed, so the buttons land inside the form. A true result means
                        // a tag asked to skip the rest of the page.
                        if(renderBrowserActionButtons(request, response, pageContext, __current, summaryTableForm1)) return;

                        // Writes the second script. enableOrDisableBrowserSubmitButton enables the
                        // select control only when a radio is checked and sets the button's
                        // tooltip; it runs once on load, and then hiliteSelectedTableRow receives
                        // the form name, the radio name and the table's row-id format.
                        __outByteWriter.write(block13Bytes, block13);
                        out.print(formName);

                        __outByteWriter.write(block3Bytes, block3);
                        out.print(inputName);

                        __outByteWriter.write(block14Bytes, block14);
                        out.print(formName);

                        __outByteWriter.write(block3Bytes, block3);
                        // The select control is looked up by its rewritten name, the same rewrite
                        // used for the radio group.
                        out.print(Utils.rewriteName(pageContext, "select"));

                        __outByteWriter.write(block15Bytes, block15);
                        out.print(Text.BROWSER_SELECT.get(request));

                        __outByteWriter.write(block16Bytes, block16);
                        out.print(formName);

                        __outByteWriter.write(block3Bytes, block3);
                        out.print(Utils.rewriteName(pageContext, "select"));

                        __outByteWriter.write(block17Bytes, block17);
                        out.print(formName);

                        __outByteWriter.write(block18Bytes, block18);
                        out.print(inputName);

                        __outByteWriter.write(block18Bytes, block18);
                        // The row-id format comes from the same tableId given to the table tag, so
                        // the highlighter can find the rows it rendered.
                        out.print(Table.getTableRowIdFormat(tableId));

                        __outByteWriter.write(block19Bytes, block19);
                    } while(summaryTableForm1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                }
                finally
                {
                    if (result == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
                    {
                        out = pageContext.popBody();
                        __outByteWriter = (weblogic.servlet.jsp.ByteWriter) out;
                    }
                }
            }

            // Monitoring doEndTag API.
            if(summaryTableForm1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, summaryTableForm1);
                return;
            }

            // The form is top-level, so __current becomes null here.
            __current = summaryTableForm1.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, summaryTableForm1);

            summaryTableForm1.release();
            
        }// end of nested tag summaryTableForm1
   
            __outByteWriter.write(block0Bytes, block0);

            // The page end is rendered outside the form with no parent; a true result ends the
            // request.
            if(renderPageEnd(request, response, pageContext, __current, null)) return;

        } catch(Throwable __throwable) {
            // A SkipPageException ends the page quietly, without error handling.
            if (__throwable instanceof javax.servlet.jsp.SkipPageException) return;
            while (out != null && out != __originalOut) out = pageContext.popBody();
            // close the current tag handlers if they have been left open...
            _releaseTags(pageContext, __current);

            // Hands any other failure to the page context, which routes it to the configured error
            // handling.
            pageContext.handlePageException(__throwable);
        } 
    }




    /**
     * Renders the browser action buttons as a child of the given form tag. The __current parameter
     * is a local copy, so updates here do not reach the caller's variable. Returns true only when
     * doEndTag returns SKIP_PAGE, after releasing the handler chain.
     */
    private boolean renderBrowserActionButtons(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response,javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag __current, com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag __parent) throws java.lang.Throwable {

        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter __outByteWriter = (weblogic.servlet.jsp.ByteWriter) out;

// browseraction actions
{

        com.bea.alsb.console.common.taglibs.form.BrowserActionButtons actions = null;

            int resultactions = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (actions == null)
            {
                actions = new com.bea.alsb.console.common.taglibs.form.BrowserActionButtons();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, actions);
            }

            actions.setPageContext(pageContext);
            actions.setParent(__parent);

        	// The buttons start disabled; the script written after this call turns the select
        	// control on once a radio value is selected.
        	actions.setDisabled("true");

            __current = actions;

            resultactions = actions.doStartTag();

            // Monitoring doEndTag API.
            if(actions.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, actions);
                return true;
            }

            __current = actions.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, actions);

            actions.release();
            
        }// end of nested tag actions
   
        return false;
    }

    /**
     * Renders the closing page tag with no parent. Like the button helper, it returns true only on
     * SKIP_PAGE, and any exception propagates to the caller's catch block.
     */
    private boolean renderPageEnd(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response,javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag __current, javax.servlet.jsp.tagext.JspTag __parent) throws java.lang.Throwable {

        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        weblogic.servlet.jsp.ByteWriter __outByteWriter = (weblogic.servlet.jsp.ByteWriter) out;

        com.bea.alsb.console.common.taglibs.core.PageEnd pageEnd1 = null;

            int resultpageEnd1 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;


            

            if (pageEnd1 == null)
            {
                pageEnd1 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, pageEnd1);
            }

            pageEnd1.setPageContext(pageContext);
            pageEnd1.setParent(null);

            __current = pageEnd1;

            resultpageEnd1 = pageEnd1.doStartTag();

            // Monitoring doEndTag API.
            if(pageEnd1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
                __current = null;
                _releaseTags(pageContext, pageEnd1);
                return true;
            }

            __current = pageEnd1.getParent();

            weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, pageEnd1);

            pageEnd1.release();
            
        // Reached after a normal close, telling the caller to carry on.
        return false;
    }

}
