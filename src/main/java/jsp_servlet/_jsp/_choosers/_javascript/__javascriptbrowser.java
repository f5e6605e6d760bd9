/*
 * Renders a popup page that lists JavaScript resources, lets the user pick one with a radio
 * button, and hands the choice back to the window that opened the popup. _jspService reads a
 * ResourceSummaryForm from the session and picks either the search results or the full list. It
 * then drives a nested tag tree: page start, then a summary form holding a header, search fields
 * and a three-column table, then action buttons and inline scripts, then page end. Fixed text is
 * held as string and UTF-8 byte pairs, built once in the static initializer. That text is written
 * between dynamic values, and each dynamic value goes through the expression interceptor first.
 * Every tag is injected, configured, run through doStartTag/doEndTag and released in a finally
 * block, and a SKIP_PAGE result stops rendering at once.
 */
package jsp_servlet._jsp._choosers._javascript;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.BrowserActionButtons;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.common.taglibs.table.Table;
import com.bea.alsb.console.forms.ResourceSummaryForm;
import com.bea.alsb.console.resources.UIHelper;
import com.bea.alsb.console.resources.javascript.Actions;
import com.bea.alsb.console.resources.javascript.Constants;
import com.bea.alsb.console.resources.javascript.JavaScriptUIHelper;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.jsp.internal.jsp.utils.SMAPUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.ExpressionInterceptor;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Servlet compiled from /jsp/choosers/javascript/JavaScriptBrowser.jsp.
 **/

final public class __javascriptbrowser extends JspBase implements StaleIndicator {

    /**
     * Walks from the given tag up through every ancestor, running the injection pre-destroy step
     * on each one. Classic Tag instances also get release(). Any exception from release() is
     * swallowed so that one failing tag cannot stop the rest of the chain from being released. A
     * null start tag means the loop never runs. The error path and the SKIP_PAGE exits call this
     * so the whole open chain is released, not only the innermost tag.
     */
    private final static void _releaseTags(PageContext pageContext, JspTag t) {
        while(t!=null) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof Tag) {
                Tag _pcTag = (Tag) t;
                // The parent is read before release() because release() may reset the tag's
                // fields, and the parent link is needed to keep climbing the chain.
                t = ((Tag) t).getParent();
                try  {
                    _pcTag.release();
                }
                catch(Exception ex) {}
            }
            else {
                // Any JspTag that is not a classic Tag is a SimpleTag. Such tags have no
                // release(), so the loop only steps past them to their parent.
                t =  ((SimpleTag) t).getParent();
            }
        }
    }
    /**
     * Releases one finished tag without touching its parents. Unlike _releaseTags, it lets an
     * exception from release() propagate. Each tag's finally block calls it once that tag's start
     * and end calls are done.
     */
    private final static void _releaseTagDIHelper(PageContext pageContext, JspTag _pcTag) {
        DependencyInjectionHelper.preDestroy(pageContext, _pcTag);
        if (_pcTag instanceof Tag) {
                ((Tag) _pcTag).release();
        }
    }
    /**
     * Reports whether the page source has changed. It casts the servlet context to StaleChecker,
     * so a context that does not implement that interface makes this throw ClassCastException.
     */
    public boolean _isStale(){
        boolean result = false;
        ServletContext servletContext = (ServletContext)
            getServletConfig().getServletContext();
        StaleChecker checker = (StaleChecker) servletContext;
        result = _staticIsStale(checker);
        return result; 
    }
    /**
     * Passes the page path and the recorded long, release string and time zone to the checker and
     * returns its answer unchanged.
     */
    public static boolean _staticIsStale(StaleChecker checker){
        if (checker.isResourceStale("/jsp/choosers/javascript/JavaScriptBrowser.jsp",1418661124000L,"12.2.1.4.0","PST8PDT"))
            return true;
        return false;
    }
    /**
     * Starts as the non-operating interceptor and is replaced in _jspInit. Every scripting value
     * printed by _jspService passes through whichever interceptor is current.
     */
    private ExpressionInterceptor expressionInterceptor = JspRuntimeUtils.getNonOperExpressionInterceptor();

    /**
     * Set to false by _getBytes if the encoding is unsupported. It is then passed to
     * setInitCharacterEncoding so the writer knows whether the byte arrays can be used.
     */
    private static boolean encodedBytesOk = true;
    /**
     * Encoding used both to pre-encode the text blocks and to initialise the writer, so the bytes
     * and the declared charset always agree.
     */
    private static final String originalEncoding = "UTF-8".intern();

    /**
     * Each blockN string is a fixed run of page text. Its blockNBytes twin holds the same text
     * encoded as UTF-8, and write(bytes, string) receives both. block0 is a single newline and is
     * reused in several places.
     */
    private static final String block0 = 
                                                    "\n";
    private static final byte[] block0Bytes;

    private static final String block1 = 
                                                    "\n" + "\n";
    private static final byte[] block1Bytes;

    /**
     * block2 to block5 make up the _onSelectResource script. Writing block2, formName, block3,
     * inputName, block4, id and block5 in that order yields "var ip =
     * document.forms['searchform'].<inputName>;" and later "opener.onSelectJavaScript(\"<id>\",
     * _selectedRef);". The selected radio value is therefore sent to the opener together with the
     * browser id.
     */
    private static final String block2 = 
                                                    "\n" + "<script>" + "\n" + "    // Default js function implementation for onSubmit the page" + "\n" + "    function _onSelectResource() {" + "\n" + "        var ip = document.forms['";
    private static final byte[] block2Bytes;

    /**
     * Joins a quoted form name to the field name that follows it. The page writes it four times,
     * between formName and either inputName or the rewritten select name.
     */
    private static final String block3 = 
                                                    "'].";
    private static final byte[] block3Bytes;

    /**
     * Ends the field lookup with ";" and opens the call back into the opener. That call runs only
     * when getRdoValue finds a selected radio.
     */
    private static final String block4 = 
                                                    ";" + "\n" + "        var _selectedRef = getRdoValue(ip);" + "\n" + "        if (_selectedRef) {" + "\n" + "            closePopupAndWindow();" + "\n" + "            opener.onSelectJavaScript(\"";
    private static final byte[] block4Bytes;

    private static final String block5 = 
                                                    "\", _selectedRef);" + "\n" + "        }" + "\n" + "        return false;" + "\n" + "    }" + "\n" + "</script>" + "\n";
    private static final byte[] block5Bytes;

    private static final String block6 = 
                                                    "\n" + "\n" + "    <!-- Header details -->" + "\n" + "    ";
    private static final byte[] block6Bytes;

    private static final String block7 = 
                                                    "\n" + "    <!-- Search fields -->" + "\n" + "    ";
    private static final byte[] block7Bytes;

    private static final String block8 = 
                                                    "\n" + "    ";
    private static final byte[] block8Bytes;

    private static final String block9 = 
                                                    "\n" + "    <!--  table of JavaScript resources  -->" + "\n" + "    ";
    private static final byte[] block9Bytes;

    private static final String block10 = 
                                                    "\n" + "\n" + "        ";
    private static final byte[] block10Bytes;

    private static final String block11 = 
                                                    "\n" + "\n" + "    ";
    private static final byte[] block11Bytes;

    private static final String block12 = 
                                                    "\n" + "    <!-- Action buttons for browser -->" + "\n" + "    ";
    private static final byte[] block12Bytes;

    /**
     * block13 to block19 form the script that enables the select button when a radio is chosen and
     * disables it otherwise, then highlights the selected row. The script runs once as soon as it
     * is parsed, so the button state matches any pre-selected row on first display.
     */
    private static final String block13 = 
                                                    "\n" + "\n" + "    <script>" + "\n" + "        function enableOrDisableBrowserSubmitButton(){" + "\n" + "            var ipRdoName = document.forms['";
    private static final byte[] block13Bytes;

    /**
     * Starts with ";" because it follows "document.forms['searchform'].<inputName>" and completes
     * that statement before the radio check.
     */
    private static final String block14 = 
                                                    ";" + "\n" + "            // enable radio button, if resource is selected" + "\n" + "            if(getRdoValue(ipRdoName)){" + "\n" + "                document.forms['";
    private static final byte[] block14Bytes;

    /**
     * Follows the select button's rewritten field name, so the statement becomes
     * "document.forms['searchform'].<selectName>.disabled = false;". It then opens a quoted
     * tooltip that the localized select text fills.
     */
    private static final String block15 = 
                                                    ".disabled = false;" + "\n" + "                var selectButton = document.getElementById(\"browser.select.button\");" + "\n" + "                if(selectButton){" + "\n" + "                    selectButton.title = '";
    private static final byte[] block15Bytes;

    private static final String block16 = 
                                                    "';" + "\n" + "                }" + "\n" + "            } else {" + "\n" + "                document.forms['";
    private static final byte[] block16Bytes;

    /**
     * The disabling branch mirrors block15 but sets disabled to true. After the function
     * definition, this block calls the function and opens the hiliteSelectedTableRow call.
     */
    private static final String block17 = 
                                                    ".disabled = true;" + "\n" + "            }" + "\n" + "        }" + "\n" + "        enableOrDisableBrowserSubmitButton();" + "\n" + "        hiliteSelectedTableRow('";
    private static final byte[] block17Bytes;

    /**
     * Separates the three quoted arguments of hiliteSelectedTableRow: form name, radio input name
     * and row id format. It is written twice.
     */
    private static final String block18 = 
                                                    "', '";
    private static final byte[] block18Bytes;

    private static final String block19 = 
                                                    "');" + "\n" + "    </script>" + "\n";
    private static final byte[] block19Bytes;

    private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();
    /**
     * The interceptor is fetched here rather than in the field initializer because the servlet
     * config is only available once the servlet has been initialised.
     */
    protected  void _jspInit() {

        expressionInterceptor = JspRuntimeUtils.getExpressionInterceptor(this.getServletConfig());
    }

    /**
     * Builds the whole page for one request. Tags open and close strictly nested, and _activeTag$
     * always points at the innermost open tag so the catch block can release exactly the open
     * chain.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException
    {
        
        ServletConfig config = getServletConfig();
        ServletContext application = config.getServletContext();
        JspTag _activeTag$ = null;
        Object page = this;
        JspWriter out = null;
        ByteWriter byteWriter$ = null;
        // The arguments ask for no error page URL, a session, an 8192-byte buffer and auto-flush.
        PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
        // The content type is set before anything is written so the UTF-8 charset applies to the
        // whole response.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");
        out = pageContext.getOut();
        // The writer is cast to ByteWriter so the pre-encoded byte arrays can be written directly
        // instead of re-encoding the text on every request.
        byteWriter$ = (ByteWriter)out;
        byteWriter$.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
        // Kept so the error path can pop every pushed body buffer until the writer is back to this
        // one.
        JspWriter originalOut$ = out;
        HttpSession session = request.getSession(true);
        try {

            byteWriter$.write(block0Bytes, block0);
            byteWriter$.write(block1Bytes, block1);
            byteWriter$.write(block0Bytes, block0);
            byteWriter$.write(block0Bytes, block0);
            byteWriter$.write(block0Bytes, block0);
            byteWriter$.write(block1Bytes, block1);

            final String formName = "searchform";

            // The form must already be in the session under this key. If it is missing, frm is
            // null and getBrowserId throws NullPointerException, which the catch block turns into
            // a page exception.
            ResourceSummaryForm frm = (ResourceSummaryForm)session.getAttribute("JavaScriptBrowserForm");
            // The browser id is later embedded as the first argument of opener.onSelectJavaScript.
            final String id = frm.getBrowserId();

            final List<Ref> refs;

            // a search by name or path shows the search result instead of the full list
            if(( frm.getSrname() != null && frm.getSrname().trim().length() > 0)
                    || (frm.getSrpath() != null && frm.getSrpath().trim().length() > 0))
            {
                refs = frm.getSearchRefList();
            }
            else
            {
                // Values made only of whitespace count as empty. For example, srname "   " trims
                // to length 0, so with a null srpath the full list is shown.
                refs = frm.getRefList();
            }

            // The same id names the table, goes to the radio delegate and feeds the row id format
            // used by the highlight script. All three must agree for the highlight to find the
            // rows.
            String tableId = "browse_javascript";

            // Both delegates are built from refs.size(), so refs must be chosen before this point.
            // The radio delegate also gets the table id and the form's current resource name.
            SimpleTableColumn.Delegate radioDelegate =
                    new JavaScriptUIHelper.JavaScriptSummaryDelegateRadioButton(refs.size(),
                                                                               tableId,
                                                                               frm.getResourcename());

            SimpleTableColumn.Delegate pathDelegate =
                    new UIHelper.ResourceDelegatePath(refs.size());

            // The rewritten name of the resourcename field. Both scripts use it to address the
            // radio group inside the search form.
            String inputName = Utils.rewriteName(pageContext, "resourcename");

            byteWriter$.write(block0Bytes, block0);
            // Every tag follows the same sequence: create, inject, set page context and parent,
            // set attributes, mark as active, run, then release in finally. A null parent makes
            // this a top-level tag.
            PageStart _jspx_th_weblogic_1 = null;
            _jspx_th_weblogic_1 = new PageStart();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_1);

            _jspx_th_weblogic_1.setPageContext(pageContext);
            _jspx_th_weblogic_1.setParent(null);
            _jspx_th_weblogic_1.setBrowserTitle(Constants.TEXT_JAVASCRIPT_BROWSER_TITLE);
            _activeTag$ = _jspx_th_weblogic_1;
            int _jspx_eval_weblogic_1 = 0;

            try{
                _jspx_eval_weblogic_1 = _jspx_th_weblogic_1.doStartTag();
                // SKIP_PAGE from doEndTag stops the page. The active marker is cleared and the
                // chain released before returning, and the finally block below still runs on that
                // return.
                if (_jspx_th_weblogic_1.doEndTag() == Tag.SKIP_PAGE) {
                    _activeTag$ = null;
                    _releaseTags(pageContext, _jspx_th_weblogic_1);
                    return;
                }
            }
            finally {
                // Restores the active marker to the parent so a later failure releases only tags
                // that are still open.
                _activeTag$ = _jspx_th_weblogic_1.getParent();
                _releaseTagDIHelper(pageContext, _jspx_th_weblogic_1);
            }

            // The selection script is written right after PageStart, before the form it refers to.
            byteWriter$.write(block2Bytes, block2);
            out.print(
        expressionInterceptor.intercept( String.valueOf( formName), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter$.write(block3Bytes, block3);
            out.print(
        expressionInterceptor.intercept( String.valueOf( inputName), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter$.write(block4Bytes, block4);
            out.print(
        expressionInterceptor.intercept( String.valueOf( id), pageContext, ExpressionInterceptor.Type.Scripting));
            byteWriter$.write(block5Bytes, block5);
            // The summary form wraps the header, search fields, table, buttons and second script.
            // Its name is "searchform", the same string both scripts use in document.forms.
            SummaryTableFormTag _jspx_th_weblogic_2 = null;
            _jspx_th_weblogic_2 = new SummaryTableFormTag();
            DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_2);

            _jspx_th_weblogic_2.setPageContext(pageContext);
            _jspx_th_weblogic_2.setParent(null);
            _jspx_th_weblogic_2.setAction(Actions.BROWSE_JAVASCRIPT_TASK);
            _jspx_th_weblogic_2.setName(formName);
            // Initial focus goes to the rewritten srname search field, the same field whose
            // trimmed value selects the search list.
            _jspx_th_weblogic_2.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
            _jspx_th_weblogic_2.setStyleClass((String)JspRuntimeUtils.convertType("canvas-browser",String.class,"styleClass"));
            _jspx_th_weblogic_2.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
            _activeTag$ = _jspx_th_weblogic_2;
            int _jspx_eval_weblogic_2 = 0;

            try{
                _jspx_eval_weblogic_2 = _jspx_th_weblogic_2.doStartTag();
                // SKIP_BODY skips the body entirely. EVAL_BODY_BUFFERED pushes a fresh
                // BodyContent, so out and byteWriter$ must both be switched to it before any body
                // text is written. Any other result writes the body straight to the current
                // writer.
                if (_jspx_eval_weblogic_2 != Tag.SKIP_BODY) {
                    try {
                        if (_jspx_eval_weblogic_2 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.pushBody();
                            byteWriter$ = (ByteWriter)out;
                            _jspx_th_weblogic_2.setBodyContent((BodyContent) out);
                            _jspx_th_weblogic_2.doInitBody();
                        }
                        // The body is written at least once and repeated while doAfterBody returns
                        // EVAL_BODY_AGAIN.
                        do {
                            byteWriter$.write(block6Bytes, block6);
                            TaskPageHeader _jspx_th_weblogic_3 = null;
                            _jspx_th_weblogic_3 = new TaskPageHeader();
                            DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_3);

                            _jspx_th_weblogic_3.setPageContext(pageContext);
                            // The header's parent is the summary form, not the page start, since
                            // PageStart has already closed.
                            _jspx_th_weblogic_3.setParent(_jspx_th_weblogic_2);
                            _jspx_th_weblogic_3.setIcon(Icon.ICON_RESOURCES_JAVASCRIPT);
                            _jspx_th_weblogic_3.setTitle(Constants.TEXT_JAVASCRIPT_BROWSER_TITLE);
                            _jspx_th_weblogic_3.setIconTitle(Constants.TEXT_JAVASCRIPT_LABEL);
                            _jspx_th_weblogic_3.setDescription(Constants.TEXT_JAVASCRIPT_BROWSER_DESC);
                            _activeTag$ = _jspx_th_weblogic_3;
                            int _jspx_eval_weblogic_3 = 0;

                            try{
                                _jspx_eval_weblogic_3 = _jspx_th_weblogic_3.doStartTag();
                                if (_jspx_th_weblogic_3.doEndTag() == Tag.SKIP_PAGE) {
                                    _activeTag$ = null;
                                    _releaseTags(pageContext, _jspx_th_weblogic_3);
                                    return;
                                }
                            }
                            finally {
                                _activeTag$ = _jspx_th_weblogic_3.getParent();
                                _releaseTagDIHelper(pageContext, _jspx_th_weblogic_3);
                            }

                            byteWriter$.write(block7Bytes, block7);
                            ResourceSearchFields _jspx_th_weblogic_4 = null;
                            _jspx_th_weblogic_4 = new ResourceSearchFields();
                            DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_4);

                            _jspx_th_weblogic_4.setPageContext(pageContext);
                            _jspx_th_weblogic_4.setParent(_jspx_th_weblogic_2);
                            // The search fields get the same form object whose srname and srpath
                            // chose the list, so the fields show the terms that produced the rows.
                            _jspx_th_weblogic_4.setResourceSummaryForm(frm);
                            _activeTag$ = _jspx_th_weblogic_4;
                            int _jspx_eval_weblogic_4 = 0;

                            try{
                                _jspx_eval_weblogic_4 = _jspx_th_weblogic_4.doStartTag();
                                if (_jspx_th_weblogic_4.doEndTag() == Tag.SKIP_PAGE) {
                                    _activeTag$ = null;
                                    _releaseTags(pageContext, _jspx_th_weblogic_4);
                                    return;
                                }
                            }
                            finally {
                                _activeTag$ = _jspx_th_weblogic_4.getParent();
                                _releaseTagDIHelper(pageContext, _jspx_th_weblogic_4);
                            }

                            byteWriter$.write(block8Bytes, block8);
                            Element _jspx_th_weblogic_5 = null;
                            _jspx_th_weblogic_5 = new Element();
                            DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_5);

                            _jspx_th_weblogic_5.setPageContext(pageContext);
                            _jspx_th_weblogic_5.setParent(_jspx_th_weblogic_2);
                            // A "newrowcell" element holds the results table and uses the same
                            // buffered-body protocol as the form.
                            _jspx_th_weblogic_5.setType((String)JspRuntimeUtils.convertType("newrowcell",String.class,"type"));
                            _activeTag$ = _jspx_th_weblogic_5;
                            int _jspx_eval_weblogic_5 = 0;

                            try{
                                _jspx_eval_weblogic_5 = _jspx_th_weblogic_5.doStartTag();
                                if (_jspx_eval_weblogic_5 != Tag.SKIP_BODY) {
                                    try {
                                        if (_jspx_eval_weblogic_5 == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.pushBody();
                                            byteWriter$ = (ByteWriter)out;
                                            _jspx_th_weblogic_5.setBodyContent((BodyContent) out);
                                            _jspx_th_weblogic_5.doInitBody();
                                        }
                                        do {
                                            byteWriter$.write(block9Bytes, block9);
                                            SimpleTableTag _jspx_th_weblogic_6 = null;
                                            _jspx_th_weblogic_6 = new SimpleTableTag();
                                            DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_6);

                                            _jspx_th_weblogic_6.setPageContext(pageContext);
                                            _jspx_th_weblogic_6.setParent(_jspx_th_weblogic_5);
                                            // The table id must equal tableId for the highlight
                                            // script's row ids to match.
                                            _jspx_th_weblogic_6.setId(tableId);
                                            _jspx_th_weblogic_6.setCollection(refs);
                                            // The empty-list message is localized per request and
                                            // is shown when refs has no entries.
                                            _jspx_th_weblogic_6.setNullOrEmptyString(Constants.TEXT_JAVASCRIPT_NO_DATA.get(request));
                                            _jspx_th_weblogic_6.setSortLink(Actions.BROWSE_JAVASCRIPT_PG_SORT);
                                            // StringUtils.valueOf("15") turns into Integer 15, so
                                            // the table shows at most 15 rows.
                                            _jspx_th_weblogic_6.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
                                            _jspx_th_weblogic_6.setFormName(formName);
                                            // Marks the table to submit the enclosing form named
                                            // by formName.
                                            _jspx_th_weblogic_6.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
                                            _activeTag$ = _jspx_th_weblogic_6;
                                            int _jspx_eval_weblogic_6 = 0;

                                            try{
                                                _jspx_eval_weblogic_6 = _jspx_th_weblogic_6.doStartTag();
                                                if (_jspx_eval_weblogic_6 != Tag.SKIP_BODY) {
                                                    try {
                                                        if (_jspx_eval_weblogic_6 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.pushBody();
                                                            byteWriter$ = (ByteWriter)out;
                                                            _jspx_th_weblogic_6.setBodyContent((BodyContent) out);
                                                            _jspx_th_weblogic_6.doInitBody();
                                                        }
                                                        do {
                                                            byteWriter$.write(block10Bytes, block10);
                                                            SimpleColumnTag _jspx_th_weblogic_7 = null;
                                                            _jspx_th_weblogic_7 = new SimpleColumnTag();
                                                            DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_7);

                                                            _jspx_th_weblogic_7.setPageContext(pageContext);
                                                            _jspx_th_weblogic_7.setParent(_jspx_th_weblogic_6);
                                                            // Radio column: an empty header, 1% width, and cells
                                                            // drawn by the radio delegate. The column widths add
                                                            // up to 1% + 49% + 50% = 100%.
                                                            _jspx_th_weblogic_7.setAttribute((String)JspRuntimeUtils.convertType("",String.class,"attribute"));
                                                            _jspx_th_weblogic_7.setWidth((String)JspRuntimeUtils.convertType("1%",String.class,"width"));
                                                            _jspx_th_weblogic_7.setDelegate(radioDelegate);
                                                            _activeTag$ = _jspx_th_weblogic_7;
                                                            int _jspx_eval_weblogic_7 = 0;

                                                            try{
                                                                _jspx_eval_weblogic_7 = _jspx_th_weblogic_7.doStartTag();
                                                                if (_jspx_th_weblogic_7.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag$ = null;
                                                                    _releaseTags(pageContext, _jspx_th_weblogic_7);
                                                                    return;
                                                                }
                                                            }
                                                            finally {
                                                                _activeTag$ = _jspx_th_weblogic_7.getParent();
                                                                _releaseTagDIHelper(pageContext, _jspx_th_weblogic_7);
                                                            }

                                                            byteWriter$.write(block10Bytes, block10);
                                                            SimpleColumnTag _jspx_th_weblogic_8 = null;
                                                            _jspx_th_weblogic_8 = new SimpleColumnTag();
                                                            DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_8);

                                                            _jspx_th_weblogic_8.setPageContext(pageContext);
                                                            _jspx_th_weblogic_8.setParent(_jspx_th_weblogic_6);
                                                            // Name column: a localized header, with values taken
                                                            // through the getter named getLocalName and
                                                            // ascending sorting.
                                                            _jspx_th_weblogic_8.setAttribute(Constants.TEXT_SUMMARY_NAMES_HEADER.get(request));
                                                            _jspx_th_weblogic_8.setWidth((String)JspRuntimeUtils.convertType("49%",String.class,"width"));
                                                            _jspx_th_weblogic_8.setGetter((String)JspRuntimeUtils.convertType("getLocalName",String.class,"getter"));
                                                            _jspx_th_weblogic_8.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
                                                            _activeTag$ = _jspx_th_weblogic_8;
                                                            int _jspx_eval_weblogic_8 = 0;

                                                            try{
                                                                _jspx_eval_weblogic_8 = _jspx_th_weblogic_8.doStartTag();
                                                                if (_jspx_th_weblogic_8.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag$ = null;
                                                                    _releaseTags(pageContext, _jspx_th_weblogic_8);
                                                                    return;
                                                                }
                                                            }
                                                            finally {
                                                                _activeTag$ = _jspx_th_weblogic_8.getParent();
                                                                _releaseTagDIHelper(pageContext, _jspx_th_weblogic_8);
                                                            }

                                                            byteWriter$.write(block10Bytes, block10);
                                                            SimpleColumnTag _jspx_th_weblogic_9 = null;
                                                            _jspx_th_weblogic_9 = new SimpleColumnTag();
                                                            DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_9);

                                                            _jspx_th_weblogic_9.setPageContext(pageContext);
                                                            _jspx_th_weblogic_9.setParent(_jspx_th_weblogic_6);
                                                            // Path column: an empty header and cells drawn by
                                                            // the path delegate, also sorted ascending.
                                                            _jspx_th_weblogic_9.setAttribute((String)JspRuntimeUtils.convertType("",String.class,"attribute"));
                                                            _jspx_th_weblogic_9.setWidth((String)JspRuntimeUtils.convertType("50%",String.class,"width"));
                                                            _jspx_th_weblogic_9.setDelegate(pathDelegate);
                                                            _jspx_th_weblogic_9.setSorting((String)JspRuntimeUtils.convertType("asc",String.class,"sorting"));
                                                            _activeTag$ = _jspx_th_weblogic_9;
                                                            int _jspx_eval_weblogic_9 = 0;

                                                            try{
                                                                _jspx_eval_weblogic_9 = _jspx_th_weblogic_9.doStartTag();
                                                                if (_jspx_th_weblogic_9.doEndTag() == Tag.SKIP_PAGE) {
                                                                    _activeTag$ = null;
                                                                    _releaseTags(pageContext, _jspx_th_weblogic_9);
                                                                    return;
                                                                }
                                                            }
                                                            finally {
                                                                _activeTag$ = _jspx_th_weblogic_9.getParent();
                                                                _releaseTagDIHelper(pageContext, _jspx_th_weblogic_9);
                                                            }

                                                            byteWriter$.write(block11Bytes, block11);
                                                        } while (_jspx_th_weblogic_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    finally {
                                                        // The body buffer is popped only if it was pushed,
                                                        // restoring the enclosing writer. byteWriter$ must
                                                        // follow out, or later writes would go to the
                                                        // discarded buffer.
                                                        if (_jspx_eval_weblogic_6 == BodyTag.EVAL_BODY_BUFFERED) {
                                                            out = pageContext.popBody();
                                                            byteWriter$ = (ByteWriter)out;
                                                        }
                                                    }
                                                }
                                                // doEndTag runs after any body handling, whether the
                                                // body was skipped, written directly or buffered.
                                                if (_jspx_th_weblogic_6.doEndTag() == Tag.SKIP_PAGE) {
                                                    _activeTag$ = null;
                                                    _releaseTags(pageContext, _jspx_th_weblogic_6);
                                                    return;
                                                }
                                            }
                                            finally {
                                                _activeTag$ = _jspx_th_weblogic_6.getParent();
                                                _releaseTagDIHelper(pageContext, _jspx_th_weblogic_6);
                                            }

                                            // The text after the table is written inside the
                                            // element's body, so it lands in the element's buffer
                                            // when one was pushed.
                                            byteWriter$.write(block8Bytes, block8);
                                        } while (_jspx_th_weblogic_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    finally {
                                        if (_jspx_eval_weblogic_5 == BodyTag.EVAL_BODY_BUFFERED) {
                                            out = pageContext.popBody();
                                            byteWriter$ = (ByteWriter)out;
                                        }
                                    }
                                }
                                if (_jspx_th_weblogic_5.doEndTag() == Tag.SKIP_PAGE) {
                                    _activeTag$ = null;
                                    _releaseTags(pageContext, _jspx_th_weblogic_5);
                                    return;
                                }
                            }
                            finally {
                                _activeTag$ = _jspx_th_weblogic_5.getParent();
                                _releaseTagDIHelper(pageContext, _jspx_th_weblogic_5);
                            }

                            byteWriter$.write(block12Bytes, block12);
                            // Renders the action buttons. A true result means SKIP_PAGE was
                            // reached and the chain already released, so the page stops here.
                            if(_jsp__tag9(request,response,pageContext,_activeTag$,_jspx_th_weblogic_2)){
                                return;
                            }

                            // Writes enableOrDisableBrowserSubmitButton using the same form and
                            // radio names as the first script, so both scripts read the same radio
                            // group.
                            byteWriter$.write(block13Bytes, block13);
                            out.print(
        expressionInterceptor.intercept( String.valueOf( formName), pageContext, ExpressionInterceptor.Type.Scripting));
                            byteWriter$.write(block3Bytes, block3);
                            out.print(
        expressionInterceptor.intercept( String.valueOf( inputName), pageContext, ExpressionInterceptor.Type.Scripting));
                            byteWriter$.write(block14Bytes, block14);
                            out.print(
        expressionInterceptor.intercept( String.valueOf( formName), pageContext, ExpressionInterceptor.Type.Scripting));
                            byteWriter$.write(block3Bytes, block3);
                            // Rewritten name of the select button field. It is computed again each
                            // time it is printed and must equal the name the action buttons
                            // render.
                            out.print(
        expressionInterceptor.intercept( String.valueOf( Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
                            byteWriter$.write(block15Bytes, block15);
                            // The localized select text is printed inside single quotes in the
                            // script and becomes the button's tooltip once a radio is chosen.
                            out.print(
        expressionInterceptor.intercept( String.valueOf( Text.BROWSER_SELECT.get(request)), pageContext, ExpressionInterceptor.Type.Scripting));
                            byteWriter$.write(block16Bytes, block16);
                            out.print(
        expressionInterceptor.intercept( String.valueOf( formName), pageContext, ExpressionInterceptor.Type.Scripting));
                            byteWriter$.write(block3Bytes, block3);
                            out.print(
        expressionInterceptor.intercept( String.valueOf( Utils.rewriteName(pageContext, "select")), pageContext, ExpressionInterceptor.Type.Scripting));
                            byteWriter$.write(block17Bytes, block17);
                            out.print(
        expressionInterceptor.intercept( String.valueOf( formName), pageContext, ExpressionInterceptor.Type.Scripting));
                            byteWriter$.write(block18Bytes, block18);
                            out.print(
        expressionInterceptor.intercept( String.valueOf( inputName), pageContext, ExpressionInterceptor.Type.Scripting));
                            byteWriter$.write(block18Bytes, block18);
                            // Row id format derived from tableId, the last argument to
                            // hiliteSelectedTableRow.
                            out.print(
        expressionInterceptor.intercept( String.valueOf( Table.getTableRowIdFormat(tableId)), pageContext, ExpressionInterceptor.Type.Scripting));
                            byteWriter$.write(block19Bytes, block19);
                        } while (_jspx_th_weblogic_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally {
                        if (_jspx_eval_weblogic_2 == BodyTag.EVAL_BODY_BUFFERED) {
                            out = pageContext.popBody();
                            byteWriter$ = (ByteWriter)out;
                        }
                    }
                }
                // The form's end tag runs after its body, so the form closes only after the
                // buttons and the second script are written inside it.
                if (_jspx_th_weblogic_2.doEndTag() == Tag.SKIP_PAGE) {
                    _activeTag$ = null;
                    _releaseTags(pageContext, _jspx_th_weblogic_2);
                    return;
                }
            }
            finally {
                _activeTag$ = _jspx_th_weblogic_2.getParent();
                _releaseTagDIHelper(pageContext, _jspx_th_weblogic_2);
            }

            byteWriter$.write(block0Bytes, block0);
            // PageEnd is a top-level tag with no parent, written after the summary form has
            // closed.
            if(_jsp__tag10(request,response,pageContext,_activeTag$,null /* No parent */)){
              return;
            }
            return;
        } catch (Throwable t) {
            // Rewrites the stack trace so its frames point at positions in the page source.
            SMAPUtils smap = SMAPUtils.loadSMAP(this.getClass());
            t.setStackTrace( smap.processStackTrace( t.getStackTrace() ) );

            // SkipPageException is swallowed, which simply ends the page. For any other throwable,
            // every pushed body is popped back to the original writer, the open tag chain is
            // released, and the page context handles the error.
            if ( !( t instanceof SkipPageException )) {
                while (out != null && out != originalOut$) {
                    out = pageContext.popBody();
                }
                _releaseTags(pageContext,_activeTag$);
                pageContext.handlePageException(t);
            } 
        } finally {
            // The page context is always returned to the factory, whether the page ends normally,
            // returns early or fails.
            JspFactory.getDefaultFactory().releasePageContext(pageContext);
        }
    }
    

    /**
     * Runs the browser action buttons as a child of the summary form, starting them disabled. The
     * inline script enables the buttons once a radio is selected. Returns true only when doEndTag
     * gives SKIP_PAGE. The _activeTag$ parameter is a local copy, so changes to it never reach the
     * caller's marker.
     */
    private boolean _jsp__tag9(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag _activeTag$, JspTag _parent$) throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter$ = (ByteWriter)out;
        BrowserActionButtons _jspx_th_weblogic_0 = null;
        _jspx_th_weblogic_0 = new BrowserActionButtons();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_0);

        _jspx_th_weblogic_0.setPageContext(pageContext);
        // This helper sets the parent for a classic tag from _parent$. The caller passes the
        // summary form.
        JspRuntimeUtils.setParentForClassicTag(_jspx_th_weblogic_0,_parent$);
        _jspx_th_weblogic_0.setDisabled((String)JspRuntimeUtils.convertType("true",String.class,"disabled"));
        _activeTag$ = _jspx_th_weblogic_0;
        int _jspx_eval_weblogic_0 = 0;

        try{
            _jspx_eval_weblogic_0 = _jspx_th_weblogic_0.doStartTag();
            if (_jspx_th_weblogic_0.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag$ = null;
                _releaseTags(pageContext, _jspx_th_weblogic_0);
                return true;
            }
        }
        finally {
            _activeTag$ = _jspx_th_weblogic_0.getParent();
            _releaseTagDIHelper(pageContext, _jspx_th_weblogic_0);
        }
        return false;
    }
    /**
     * Runs PageEnd with whatever parent is passed, which is null from _jspService. Like
     * _jsp__tag9, it returns true only on SKIP_PAGE, which tells the caller to stop.
     */
    private boolean _jsp__tag10(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag _activeTag$, JspTag _parent$) throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ByteWriter byteWriter$ = (ByteWriter)out;
        PageEnd _jspx_th_weblogic_0 = null;
        _jspx_th_weblogic_0 = new PageEnd();
        DependencyInjectionHelper.inject(pageContext, _jspx_th_weblogic_0);

        _jspx_th_weblogic_0.setPageContext(pageContext);
        JspRuntimeUtils.setParentForClassicTag(_jspx_th_weblogic_0,_parent$);
        _activeTag$ = _jspx_th_weblogic_0;
        int _jspx_eval_weblogic_0 = 0;

        try{
            _jspx_eval_weblogic_0 = _jspx_th_weblogic_0.doStartTag();
            if (_jspx_th_weblogic_0.doEndTag() == Tag.SKIP_PAGE) {
                _activeTag$ = null;
                _releaseTags(pageContext, _jspx_th_weblogic_0);
                return true;
            }
        }
        finally {
            _activeTag$ = _jspx_th_weblogic_0.getParent();
            _releaseTagDIHelper(pageContext, _jspx_th_weblogic_0);
        }
        return false;
    }

    /**
     * Encodes one text block with originalEncoding. If the encoding is unsupported, it returns
     * null and clears encodedBytesOk so the writer can be told not to trust the byte arrays. UTF-8
     * is guaranteed on every Java platform, so that branch is not expected to run.
     */
    private static byte[] _getBytes(String src) {
        try {
            return src.getBytes(originalEncoding);
        } catch(UnsupportedEncodingException e) {
            encodedBytesOk = false;
            return null;
        }
    }

    static {
        // Runs after the earlier static fields in textual order, so originalEncoding is already
        // set when _getBytes uses it. Each byte array is built from its string twin once per class
        // load.
        block0Bytes = _getBytes(block0);
        block1Bytes = _getBytes(block1);
        block2Bytes = _getBytes(block2);
        block3Bytes = _getBytes(block3);
        block4Bytes = _getBytes(block4);
        block5Bytes = _getBytes(block5);
        block6Bytes = _getBytes(block6);
        block7Bytes = _getBytes(block7);
        block8Bytes = _getBytes(block8);
        block9Bytes = _getBytes(block9);
        block10Bytes = _getBytes(block10);
        block11Bytes = _getBytes(block11);
        block12Bytes = _getBytes(block12);
        block13Bytes = _getBytes(block13);
        block14Bytes = _getBytes(block14);
        block15Bytes = _getBytes(block15);
        block16Bytes = _getBytes(block16);
        block17Bytes = _getBytes(block17);
        block18Bytes = _getBytes(block18);
        block19Bytes = _getBytes(block19);
    }
}
