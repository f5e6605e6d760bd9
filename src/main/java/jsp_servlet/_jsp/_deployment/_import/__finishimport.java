/*
 * Renders the import summary page: it reads the import result collection stored in the session
 * under "result", then writes the page through nested tag handlers. The nesting is a page start,
 * then a task layout holding a form named "theform". The form contains a header, a sortable table
 * of five delegate-rendered columns, a new-row element and an "import another" button, and a page
 * end closes the page. Static text goes out as UTF-8 byte blocks through a ByteWriter, and every
 * tag follows the same lifecycle of set context and parent, start, optional body loop, end,
 * preDestroy and release. _activeTag tracks the innermost open tag so a failure or a SKIP_PAGE can
 * release the chain of open tags.
 */
package jsp_servlet._jsp._deployment._import;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskLayout;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SimpleFormTag;
import com.bea.alsb.console.common.taglibs.form.SubmitButton;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.deployment.ImportExportHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;

/**
 * The container calls _jspService once per request to write the page, and calls _isStale to ask
 * whether the page resource has changed.
 */
public final class __finishimport extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {
    /**
     * Walks upward from lastTag through getParent links, calling preDestroy on every tag, and also
     * release on classic Tags; SimpleTags only get preDestroy. The parent is read before release()
     * because release may reset the tag's own state. Any exception from release is swallowed so
     * the rest of the chain is still released. A null lastTag does nothing.
     */
    private static void _releaseTags(PageContext pageContext, JspTag lastTag) {
        for (JspTag t = lastTag; t != null; ) {
            DependencyInjectionHelper.preDestroy(pageContext, t);
            if (t instanceof javax.servlet.jsp.tagext.Tag) {
                javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
                t = tmp.getParent();
                try {
                    tmp.release();
                } catch (Exception me) {
                }
            } else {
                t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
            }
        }
    }


    /**
     * Hands the servlet context to the static check; the context must implement StaleChecker, or
     * the cast throws ClassCastException.
     */
    public boolean _isStale() {
        boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
        return _stale;
    }


    /**
     * Returns exactly the checker's answer for this page resource, given the stamp and tags passed
     * with it.
     */
    public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
        if (sci.isResourceStale("/jsp/deployment/import/FinishImport.jsp", 1354205243000L, "10.3.6.0", "PST8PDT")) return true;
        return false;
    }

    /**
     * Declared with its initializer before the byte-array fields, so static initialization sets it
     * true first and a failing _getBytes call can then turn it false without being overwritten;
     * the writer receives it at the start of each request.
     */
    private static boolean _WL_ENCODED_BYTES_OK = true;
    private static final String _WL_ORIGINAL_ENCODING = "UTF-8".intern();

    /**
     * Encodes one text block as UTF-8; only when that encoding is unsupported does it return null
     * and clear the flag, so the byte arrays are all valid or the flag is false.
     */
    private static byte[] _getBytes(String block) {
        try {
            return block.getBytes(_WL_ORIGINAL_ENCODING);
        } catch (UnsupportedEncodingException e) {
            _WL_ENCODED_BYTES_OK = false;
            return null;
        }
    }

    /**
     * Each static text block is kept as a String together with its pre-encoded bytes, and
     * _bw.write receives both forms so it can emit the bytes directly when the encoding matches.
     */
    private static final String _wl_block0="\n\n";
    private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);

    private static final String _wl_block1="\n";
    private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);

    /**
     * Blocks 2 and 3 surround the form name printed between them, producing a submitNext script
     * that looks the form up by name and submits it; the printed name must match the name set on
     * the form tag.
     */
    private static final String _wl_block2="\n\n<script language=\"javascript\">\n\n    function submitNext() {\n        var formObj = document.forms['";
    private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);

    private static final String _wl_block3="'];\n        formObj.submit();\n    }\n\n</script>\n\n";
    private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);

    private static final String _wl_block4="\n\n        ";
    private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);

    private static final String _wl_block5="\n            ";
    private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);

    /**
     * Opens the table cell and comment that wrap the results table; block 9 closes the cell.
     */
    private static final String _wl_block6="\n\n\n            <td>\n            <!--  table of import result items  -->\n            ";
    private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);

    private static final String _wl_block7="\n\n                ";
    private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);

    private static final String _wl_block8="\n                ";
    private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);

    private static final String _wl_block9="\n            </td>\n\n";
    private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);

    private static final String _wl_block10="\n        ";
    private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);

    private static final String _wl_block11="\n    ";
    private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);

    private static weblogic.jsp.internal.jsp.JspFunctionMapper _jspx_fnmap = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

    /**
     * Writes the page top to bottom in the order the tags appear, redirecting output into body
     * buffers while buffered tags are open and restoring it afterwards.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        ServletConfig config = getServletConfig();
        config.getServletContext();
        JspTag _activeTag = null;

        Object page = this;
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        ByteWriter _bw = null;

        _jspxFactory = JspFactory.getDefaultFactory();

        // Uses the error page for uncaught exceptions, requests a session, an 8192-byte buffer and
        // autoflush; handlePageException in the catch block relies on this error page setting.
        pageContext = _jspxFactory.getPageContext(this, request, response, "/jsp/main/ErrorPage.jsp", true, 8192, true);
        // The declared UTF-8 charset matches the encoding used for every pre-encoded byte block.
        response.setHeader("Content-Type", "text/html; charset=UTF-8");

        out = pageContext.getOut();
        // All static writes go through _bw, so it must be re-bound whenever out changes by
        // pushBody or popBody; the flag tells the writer whether the byte arrays are usable.
        _bw = (ByteWriter) out;
        _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
        // Remembers the outermost writer so the catch block can pop any body buffers pushed by
        // open tags back down to it.
        Object topOut = out;
        // getSession(true) creates a session when none exists, so session is never null below.
        HttpSession session = request.getSession(true);
        try {
            _bw.write(_wl_block0Bytes, _wl_block0);

            _bw.write(_wl_block0Bytes, _wl_block0);

    _bw.write(_wl_block1Bytes, _wl_block1);
    _bw.write(_wl_block1Bytes, _wl_block1);
    _bw.write(_wl_block0Bytes, _wl_block0);


    /* Import result items stored in the session */
    Collection items = new ArrayList();
    // With no "result" attribute, items stays an empty list and the table shows its no-data text;
    // a value that is not a Collection fails the cast, and the catch block then sends the request
    // to the error page.
    if (session.getAttribute("result") != null) {
        items = (Collection) session.getAttribute("result");
    }


		_bw.write(_wl_block0Bytes, _wl_block0);

// PageStart has no body here, so its doStartTag result is not used and only doEndTag is checked
// for SKIP_PAGE.
PageStart __tag0 = null;
int __result__tag0 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
if (__tag0 == null) { __tag0 = new PageStart(); DependencyInjectionHelper.inject(pageContext,__tag0); }
__tag0.setPageContext(pageContext);
__tag0.setParent(null);
__tag0.setBrowserTitle(com.bea.alsb.console.deployment.DeploymentText.VIEW_IMPORT_REPS_TITLE);
__tag0.setBrowserSubTitle(com.bea.alsb.console.deployment.DeploymentText.IMPORT_SUMMARY_TITLE);
__tag0.setJspId("Deployment_Import_FinishImport");
// _activeTag is set before doStartTag so an exception thrown during the tag's own processing is
// unwound starting at this tag.
_activeTag = __tag0;
__result__tag0 = __tag0.doStartTag();
if (__tag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _activeTag = null;
  _releaseTags(pageContext,__tag0);
  return;
}
// After a normal end, _activeTag returns to the parent (null for this top-level tag) so a later
// failure never releases a tag that has already been released.
_activeTag = __tag0.getParent();
DependencyInjectionHelper.preDestroy(pageContext,__tag0);
__tag0.release();

    _bw.write(_wl_block2Bytes, _wl_block2);
    // Prints the form name into the script between blocks 2 and 3.
    out.print( String.valueOf("theform"));
    _bw.write(_wl_block3Bytes, _wl_block3);


// TaskLayout wraps the whole form and carries the import icon, title and description.
TaskLayout __tag1 = null;
int __result__tag1 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
if (__tag1 == null) { __tag1 = new TaskLayout(); DependencyInjectionHelper.inject(pageContext,__tag1); }
__tag1.setPageContext(pageContext);
__tag1.setParent(null);
__tag1.setIcon(com.bea.alsb.console.common.support.Icon.ICON_IMPORT);
__tag1.setTitle(com.bea.alsb.console.deployment.DeploymentText.VIEW_IMPORT_REPS_TITLE);
__tag1.setDescription(com.bea.alsb.console.deployment.DeploymentText.CREATE_IMPORT_REPOSITORY_DESCRIPTION);
_activeTag = __tag1;
__result__tag1 = __tag1.doStartTag();
// The body runs only when doStartTag does not return SKIP_BODY; for EVAL_BODY_BUFFERED the output
// is redirected into a BodyContent via pushBody before doInitBody.
if (__result__tag1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  try {
    if (__result__tag1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.pushBody();
      _bw = (ByteWriter) out;
      __tag1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      __tag1.doInitBody();
    }
    // EVAL_BODY_AGAIN and EVAL_BODY_BUFFERED share the value 2, so this loop repeats the body
    // whenever doAfterBody asks for another pass.
    do {
      _bw.write(_wl_block4Bytes, _wl_block4);

            SimpleFormTag __tag2 = null;
            int __result__tag2 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
            if (__tag2 == null) { __tag2 = new SimpleFormTag(); DependencyInjectionHelper.inject(pageContext,__tag2); }
            __tag2.setPageContext(pageContext);
            __tag2.setParent(__tag1);
            // The form posts back to FINISH_IMPORT; its name "theform" ties together the script
            // above, the table's formName and the submit button's form.
            __tag2.setAction(com.bea.alsb.console.deployment.Actions.FINISH_IMPORT);
            __tag2.setEnctype(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
            // Changing this name also requires changing the printed script name, the table's
            // formName and the button's form attribute, all of which repeat the literal.
            __tag2.setName("theform");
            __tag2.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("100%" , String.class, "width"));
            _activeTag = __tag2;
            __result__tag2 = __tag2.doStartTag();
            if (__result__tag2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              try {
                // Same buffering rule as the layout: output goes into the form's BodyContent until
                // the finally block pops it.
                if (__result__tag2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                  out = pageContext.pushBody();
                  _bw = (ByteWriter) out;
                  __tag2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  __tag2.doInitBody();
                }
                do {
                  // Items cannot be null at this point, since it is either the new empty list or
                  // the session value that passed the null check.
                  _bw.write(_wl_block0Bytes, _wl_block0);

                    /* if the list of import result items is not null ... */
                    if (items != null) {
                        /* setup delegates for rendering column cell values */
                        SimpleTableColumn.Delegate nameDlg =
                            new ImportExportHelper.ImportResultItemInfoDelegateName(items.size());
                        // Each delegate, like the name delegate above, is built with the current
                        // item count, so for three results all five receive 3; they must exist
                        // before the table below is written because the column tags take them as
                        // setters.
                        SimpleTableColumn.Delegate pathDlg =
                            new ImportExportHelper.ImportResultItemInfoDelegatePath(items.size());
                        SimpleTableColumn.Delegate statusImageDlg =
                            new ImportExportHelper.ImportResultItemInfoDelegateStatusImage(items.size());
                        SimpleTableColumn.Delegate typeDlg =
                            new ImportExportHelper.ImportResultItemInfoDelegateType(items.size());
                        SimpleTableColumn.Delegate statusMsgDlg =
                            new ImportExportHelper.StatusMessageDelegate(items.size());

            _bw.write(_wl_block5Bytes, _wl_block5);

                          // The summary header is parented to the form and uses the summary title
                          // for both title and description, with a style class that removes its
                          // bottom border.
                          TaskPageHeader __tag3 = null;
                          int __result__tag3 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                          if (__tag3 == null) { __tag3 = new TaskPageHeader(); DependencyInjectionHelper.inject(pageContext,__tag3); }
                          __tag3.setPageContext(pageContext);
                          __tag3.setParent(__tag2);
                          __tag3.setTitle(com.bea.alsb.console.deployment.DeploymentText.IMPORT_SUMMARY_TITLE);
                          __tag3.setDescription(com.bea.alsb.console.deployment.DeploymentText.IMPORT_SUMMARY_TITLE);
                          __tag3.setClass((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border" , String.class, "class"));
                          _activeTag = __tag3;
                          __result__tag3 = __tag3.doStartTag();
                          if (__tag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _activeTag = null;
                            _releaseTags(pageContext,__tag3);
                            return;
                          }
                          _activeTag = __tag3.getParent();
                          DependencyInjectionHelper.preDestroy(pageContext,__tag3);
                          __tag3.release();
                          _bw.write(_wl_block6Bytes, _wl_block6);

                            // The results table draws its rows from items, and the sort link posts
                            // back to FINISH_IMPORT by submitting "theform" rather than following
                            // a plain link.
                            SimpleTableTag __tag4 = null;
                            int __result__tag4 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                            if (__tag4 == null) { __tag4 = new SimpleTableTag(); DependencyInjectionHelper.inject(pageContext,__tag4); }
                            __tag4.setPageContext(pageContext);
                            __tag4.setParent(__tag2);
                            __tag4.setId((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("FinishImport" , String.class, "id"));
                            // The no-data text is resolved per request and shown when items is
                            // empty, for example when the session held no "result".
                            __tag4.setNullOrEmptyString(Text.NO_DATA_RESOURCE.get(request));
                            __tag4.setCollection(items);
                            // The string "20" is parsed to Integer 20 and passed as the table's
                            // maximum row count.
                            __tag4.setMaxRows(Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")));
                            __tag4.setSortLink(com.bea.alsb.console.deployment.Actions.FINISH_IMPORT);
                            __tag4.setToSubmitForm(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
                            __tag4.setFormName("theform");
                            _activeTag = __tag4;
                            __result__tag4 = __tag4.doStartTag();
                            if (__result__tag4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                              try {
                                if (__result__tag4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.pushBody();
                                  _bw = (ByteWriter) out;
                                  __tag4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                  __tag4.doInitBody();
                                }
                                // The five column tags are written inside the table body and name
                                // the table as parent, which is how they attach to it; the loop
                                // repeats only if the table's doAfterBody asks.
                                do {
                                  _bw.write(_wl_block7Bytes, _wl_block7);

                                    // The status column is the default sort, descending, centered
                                    // at 1% width, and draws its cells with the status image
                                    // delegate.
                                    SimpleColumnTag __tag5 = null;
                                    int __result__tag5 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                                    if (__tag5 == null) { __tag5 = new SimpleColumnTag(); DependencyInjectionHelper.inject(pageContext,__tag5); }
                                    __tag5.setPageContext(pageContext);
                                    __tag5.setParent(__tag4);
                                    __tag5.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("statusColumn" , String.class, "attribute"));
                                    __tag5.setDelegate(statusImageDlg);
                                    __tag5.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%" , String.class, "width"));
                                    __tag5.setAlign((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center" , String.class, "align"));
                                    __tag5.setDefault(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
                                    __tag5.setSorting((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("desc" , String.class, "sorting"));
                                    _activeTag = __tag5;
                                    __result__tag5 = __tag5.doStartTag();
                                    if (__tag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext,__tag5);
                                      return;
                                    }
                                    _activeTag = __tag5.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,__tag5);
                                    __tag5.release();
                                    _bw.write(_wl_block8Bytes, _wl_block8);

                                    // The name column takes 15% width and sorts ascending using
                                    // the name delegate.
                                    SimpleColumnTag __tag6 = null;
                                    int __result__tag6 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                                    if (__tag6 == null) { __tag6 = new SimpleColumnTag(); DependencyInjectionHelper.inject(pageContext,__tag6); }
                                    __tag6.setPageContext(pageContext);
                                    __tag6.setParent(__tag4);
                                    __tag6.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("nameColumn" , String.class, "attribute"));
                                    __tag6.setDelegate(nameDlg);
                                    __tag6.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%" , String.class, "width"));
                                    __tag6.setSorting((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc" , String.class, "sorting"));
                                    _activeTag = __tag6;
                                    __result__tag6 = __tag6.doStartTag();
                                    if (__tag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext,__tag6);
                                      return;
                                    }
                                    _activeTag = __tag6.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,__tag6);
                                    __tag6.release();
                                    _bw.write(_wl_block8Bytes, _wl_block8);

                                    // The path column takes 25% width, gets a size of 100 and
                                    // sorts ascending through the path delegate.
                                    SimpleColumnTag __tag7 = null;
                                    int __result__tag7 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                                    if (__tag7 == null) { __tag7 = new SimpleColumnTag(); DependencyInjectionHelper.inject(pageContext,__tag7); }
                                    __tag7.setPageContext(pageContext);
                                    __tag7.setParent(__tag4);
                                    __tag7.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("path" , String.class, "attribute"));
                                    __tag7.setDelegate(pathDlg);
                                    __tag7.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("25%" , String.class, "width"));
                                    __tag7.setSize(Integer.valueOf(weblogic.utils.StringUtils.valueOf("100")));
                                    __tag7.setSorting((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc" , String.class, "sorting"));
                                    _activeTag = __tag7;
                                    __result__tag7 = __tag7.doStartTag();
                                    if (__tag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext,__tag7);
                                      return;
                                    }
                                    _activeTag = __tag7.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,__tag7);
                                    __tag7.release();
                                    _bw.write(_wl_block8Bytes, _wl_block8);

                                    // The type column takes 15% width and sorts ascending through
                                    // the type delegate.
                                    SimpleColumnTag __tag8 = null;
                                    int __result__tag8 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                                    if (__tag8 == null) { __tag8 = new SimpleColumnTag(); DependencyInjectionHelper.inject(pageContext,__tag8); }
                                    __tag8.setPageContext(pageContext);
                                    __tag8.setParent(__tag4);
                                    __tag8.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("typeColumn" , String.class, "attribute"));
                                    __tag8.setDelegate(typeDlg);
                                    __tag8.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("15%" , String.class, "width"));
                                    __tag8.setSorting((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc" , String.class, "sorting"));
                                    _activeTag = __tag8;
                                    __result__tag8 = __tag8.doStartTag();
                                    if (__tag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext,__tag8);
                                      return;
                                    }
                                    _activeTag = __tag8.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,__tag8);
                                    __tag8.release();
                                    _bw.write(_wl_block8Bytes, _wl_block8);

                                    // The status message column has an empty attribute and wraps
                                    // its text at 44% width; the five widths sum to 1 + 15 + 25 +
                                    // 15 + 44 = 100%.
                                    SimpleColumnTag __tag9 = null;
                                    int __result__tag9 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
                                    if (__tag9 == null) { __tag9 = new SimpleColumnTag(); DependencyInjectionHelper.inject(pageContext,__tag9); }
                                    __tag9.setPageContext(pageContext);
                                    __tag9.setParent(__tag4);
                                    __tag9.setAttribute((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("" , String.class, "attribute"));
                                    __tag9.setWrap((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("true" , String.class, "wrap"));
                                    __tag9.setDelegate(statusMsgDlg);
                                    __tag9.setWidth((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("44%" , String.class, "width"));
                                    __tag9.setValign((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("center" , String.class, "valign"));
                                    _activeTag = __tag9;
                                    __result__tag9 = __tag9.doStartTag();
                                    if (__tag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                      _activeTag = null;
                                      _releaseTags(pageContext,__tag9);
                                      return;
                                    }
                                    _activeTag = __tag9.getParent();
                                    DependencyInjectionHelper.preDestroy(pageContext,__tag9);
                                    __tag9.release();
                                    _bw.write(_wl_block8Bytes, _wl_block8);

                                } while (__tag4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
                              }
                              finally {
                                // The finally block pops the table's body buffer only when one was
                                // pushed, so out and _bw return to the enclosing writer even if
                                // the body threw.
                                if (__result__tag4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                                  out = pageContext.popBody();
                                  _bw = (ByteWriter) out;
                                }
                              }
                            }
                            // A SKIP_PAGE here releases the table and every tag above it, then
                            // ends the request with no further output.
                            if (__tag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                              _activeTag = null;
                              _releaseTags(pageContext,__tag4);
                              return;
                            }
                            _activeTag = __tag4.getParent();
                            DependencyInjectionHelper.preDestroy(pageContext,__tag4);
                            __tag4.release();
                            // Closes the table cell after the table has finished.
                            _bw.write(_wl_block9Bytes, _wl_block9);

                    }
                    _bw.write(_wl_block10Bytes, _wl_block10);

                    // The new-row element is handled in its own method; a true result means it
                    // returned SKIP_PAGE and its tag chain is already released, so the page stops
                    // here.
                    if (_jsp__tag10(request, response,pageContext,_activeTag,__tag2))
                        return;

            _bw.write(_wl_block4Bytes, _wl_block4);

            // The submit button belongs to "theform", carries the name "importAnother" and the
            // import-another label, and sits after the new-row element.
            SubmitButton __tag11 = null;
            int __result__tag11 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
            if (__tag11 == null) { __tag11 = new SubmitButton(); DependencyInjectionHelper.inject(pageContext,__tag11); }
            __tag11.setPageContext(pageContext);
            __tag11.setParent(__tag2);
            __tag11.setForm("theform");
            __tag11.setLabel(Text.IMPORT_ANOTHER);
            __tag11.setName("importAnother");
            _activeTag = __tag11;
            __result__tag11 = __tag11.doStartTag();
            if (__tag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _activeTag = null;
              _releaseTags(pageContext,__tag11);
              return;
            }
            // As with the other bodyless tags, the button's parent (the form) becomes the active
            // tag again once it has been released.
            _activeTag = __tag11.getParent();
            DependencyInjectionHelper.preDestroy(pageContext,__tag11);
            __tag11.release();
            _bw.write(_wl_block11Bytes, _wl_block11);

          } while (__tag2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
        }
        finally {
          // Restores the writer that was current before the form pushed its body buffer.
          if (__result__tag2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
            out = pageContext.popBody();
            _bw = (ByteWriter) out;
          }
        }
      }
      // The form's doEndTag runs after its body buffer has been popped, so any output it writes
      // goes to the layout's writer.
      if (__tag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _activeTag = null;
        _releaseTags(pageContext,__tag2);
        return;
      }
      _activeTag = __tag2.getParent();
      DependencyInjectionHelper.preDestroy(pageContext,__tag2);
      __tag2.release();
      _bw.write(_wl_block0Bytes, _wl_block0);

    } while (__tag1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED);
  }
  finally {
    // Restores the writer that was current before the layout pushed its body buffer.
    if (__result__tag1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
      out = pageContext.popBody();
      _bw = (ByteWriter) out;
    }
  }
}
// A SKIP_PAGE from the layout's end releases it and stops before the page end is written.
if (__tag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  _activeTag = null;
  _releaseTags(pageContext,__tag1);
  return;
}
_activeTag = __tag1.getParent();
DependencyInjectionHelper.preDestroy(pageContext,__tag1);
__tag1.release();
_bw.write(_wl_block0Bytes, _wl_block0);

    // PageEnd is written last by a helper that always passes a null parent; a true result means
    // SKIP_PAGE.
    if (_jsp__tag12(request, response,pageContext,_activeTag,null))
        return;

    _bw.write(_wl_block1Bytes, _wl_block1);
        } catch( java.lang.Throwable __ee ) {
          // A SkipPageException ends the page quietly; any other Throwable pops body buffers back
          // to topOut, releases open tags, and is passed to handlePageException for the error
          // page.
          if( !(__ee instanceof javax.servlet.jsp.SkipPageException)) {
            while (out != null && out != topOut) out = pageContext.popBody();
            
            // Starts from the innermost tag still open at the failure, so buffered tags and their
            // parents are released before the error is handled.
            _releaseTags(pageContext,_activeTag);
            pageContext.handlePageException(__ee);
          }
        } 
    }


    /**
     * Runs the new-row Element under the form and returns true only when its doEndTag returns
     * SKIP_PAGE, after releasing it and its parents. _activeTag is a parameter copy, so the
     * assignments here do not reach the caller; an exception thrown here is unwound from the form
     * upward.
     */
    private boolean _jsp__tag10(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag _activeTag, SimpleFormTag parent)
            throws Throwable
    {
        // getOut returns the writer now on top, which is the form's BodyContent when the form
        // buffered its body, so this element's output lands inside the form.
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter) out;

        Element __tag10 = null;
        int __result__tag10 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if (__tag10 == null) { __tag10 = new Element(); DependencyInjectionHelper.inject(pageContext,__tag10); }
        __tag10.setPageContext(pageContext);
        __tag10.setParent(parent);
        __tag10.setType((String)weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrow" , String.class, "type"));
        // The string "20" becomes the Integer horizontal spacing, and the type "newrow" is passed
        // to the element's setType.
        __tag10.setHspace(Integer.valueOf(weblogic.utils.StringUtils.valueOf("20")));
        _activeTag = __tag10;
        __result__tag10 = __tag10.doStartTag();
        if (__tag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext,__tag10);
          return true;
        }
        // On a normal end the element's parent becomes active again before the element is
        // destroyed and released.
        _activeTag = __tag10.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,__tag10);
        __tag10.release();
        return false;
    }


    /**
     * Runs the PageEnd tag and returns true only when its doEndTag returns SKIP_PAGE, after
     * releasing it; the parent argument is received but the tag is always attached with a null
     * parent.
     */
    private boolean _jsp__tag12(ServletRequest request, ServletResponse response,PageContext pageContext,JspTag _activeTag, JspTag parent)
            throws Throwable
    {
        // After the layout's buffer has been popped this is the page's top-level writer, so
        // PageEnd output goes straight to the response stream.
        JspWriter out = pageContext.getOut();
        ByteWriter _bw = (ByteWriter) out;

        PageEnd __tag12 = null;
        int __result__tag12 = javax.servlet.jsp.tagext.Tag.SKIP_BODY;
        if (__tag12 == null) { __tag12 = new PageEnd(); DependencyInjectionHelper.inject(pageContext,__tag12); }
        __tag12.setPageContext(pageContext);
        __tag12.setParent(null);
        _activeTag = __tag12;
        __result__tag12 = __tag12.doStartTag();
        // PageEnd has no body, so only doEndTag decides whether the caller must stop.
        if (__tag12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _activeTag = null;
          _releaseTags(pageContext,__tag12);
          return true;
        }
        // getParent is null here, so the local active tag ends as null once PageEnd has been
        // released.
        _activeTag = __tag12.getParent();
        DependencyInjectionHelper.preDestroy(pageContext,__tag12);
        __tag12.release();
        return false;
    }

}
