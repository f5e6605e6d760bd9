/*
 * Renders the MFL resource browser popup, an HTML page in which the user picks one MFL resource
 * from a radio-button table and hands it back to the window that opened the popup. `_jspService`
 * reads a `ResourceSummaryForm` from the session under "MflsBrowserForm" and uses its search
 * results or its full reference list. It then drives a fixed sequence of tag handlers, with the
 * header, search fields, three-column table and action buttons all nested inside a
 * `SummaryTableFormTag`. Inline JavaScript is written between them, filled with the form name,
 * field names and the escaped browser id. Each tag is started, ended and released in document
 * order, and an end result of SKIP_PAGE stops the page at that point.
 */
package jsp_servlet._jsp._resources._mfl;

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
import com.bea.alsb.console.resources.mfl.Actions;
import com.bea.alsb.console.resources.mfl.Constants;
import com.bea.alsb.console.resources.mfl.MflUIHelper;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.Ref;

import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

public final class __mflbrowser extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up its parent chain, running pre-destroy handling on each one and
   * releasing classic `Tag` handlers; `SimpleTag` handlers are only stepped over. A null start tag
   * makes this a no-op, and exceptions from `release` are swallowed so the remaining ancestors are
   * still released.
   */
  private static void  _releaseTags(javax.servlet.jsp.PageContext pageContext, javax.servlet.jsp.tagext.JspTag t) {
    while(t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof javax.servlet.jsp.tagext.Tag) {
        Tag tmp = (Tag) t;
        // The parent is read before `release` is called, so the walk does not depend on the tag's
        // state after it has been released.
        t = ((Tag) t).getParent();
        try {
          tmp.release();
        } catch (Exception swallow) {/* swallow */ }
      } else {
        t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
      }
    }
  }


  private static String _jsStringContent(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (Character.isLetterOrDigit(c) || c == ' ' || c == '_' || c == '-' || c == '.') {
        sb.append(c);
      } else {
        // `%04x` gives four lowercase hex digits, which is enough for any Java char (at most
        // 0xffff). A character outside the BMP is encoded as its two surrogate chars, one escape
        // each, because the loop walks chars, not code points.
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }


  /**
   * Casts the servlet context to `StaleChecker`; a context that does not implement that interface
   * fails here with a ClassCastException.
   */
  public boolean _isStale() {
    boolean _stale = this._staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    // Delegates the staleness decision to the checker for this page's source path, passing the
    // fixed constants recorded in this class; the result is returned unchanged.
    if (sci.isResourceStale("/jsp/resources/mfl/MflBrowser.jsp",1354205244000L, "10.3.6.0", "PST8PDT")) {
      return true;
    }
    return false;
  }


  /**
   * Cleared by `_getBytes` if UTF-8 encoding fails, and later passed to
   * `setInitCharacterEncoding`. It is declared above every block field, so its `true` initializer
   * runs before any `_getBytes` call; if it were placed below them, that initializer would
   * overwrite a failure flag.
   */
  private static boolean _WL_ENCODED_BYTES_OK = true;

  private static final String  _WL_ORIGINAL_ENCODING = "UTF-8".intern();
  private static final String _wl_block0 ="\n"; 
 /**
  * Encodes a template block once, during class initialization, so each request writes precomputed
  * bytes. It depends on `_WL_ORIGINAL_ENCODING` being initialized earlier in the file, since that
  * value comes from `intern()` and is not a compile-time constant. On failure it returns null and
  * marks the byte arrays as unusable through `_WL_ENCODED_BYTES_OK`.
  */
 private static byte[] _getBytes(String block) {
   try { 
     return block.getBytes(_WL_ORIGINAL_ENCODING); 
   } catch(java.io.UnsupportedEncodingException e) {_WL_ENCODED_BYTES_OK = false;return null; }}

 
  /**
   * Every template string has a byte-array twin, and both are passed to `ByteWriter.write`
   * together.
   */
  private static final byte[] _wl_block0Bytes = _getBytes(_wl_block0);


  private static final String _wl_block1 = 
"\n" +
"\n";
private static final byte[] _wl_block1Bytes = _getBytes(_wl_block1);


  /**
   * Blocks 2 to 5 form the `_onSelectResource` script. At render time the form name goes between
   * blocks 2 and 3, the radio input name between 3 and 4, and the escaped browser id between 4 and
   * 5. This produces `document.forms['searchform'].<input>` and `opener.onSelectMfl("<id>",
   * _selectedRef)`.
   */
  private static final String _wl_block2 = 
"\n" +
"<script>\n" +
"    // Default js function implementation for onSubmit the page\n" +
"    function _onSelectResource() {\n" +
"        var ip = document.forms['";
private static final byte[] _wl_block2Bytes = _getBytes(_wl_block2);


  private static final String _wl_block3 = 
"'].";
private static final byte[] _wl_block3Bytes = _getBytes(_wl_block3);


  private static final String _wl_block4 = 
";\n" +
"        var _selectedRef = getRdoValue(ip);\n" +
"        if (_selectedRef) {\n" +
"            closePopupAndWindow();\n" +
"            opener.onSelectMfl(\"";
private static final byte[] _wl_block4Bytes = _getBytes(_wl_block4);


  private static final String _wl_block5 = 
"\", _selectedRef);\n" +
"        }\n" +
"        return false;\n" +
"    }\n" +
"</script>\n";
private static final byte[] _wl_block5Bytes = _getBytes(_wl_block5);


  private static final String _wl_block6 = 
"\n" +
"\n" +
"    <!-- Header details -->\n" +
"    ";
private static final byte[] _wl_block6Bytes = _getBytes(_wl_block6);


  private static final String _wl_block7 = 
"\n" +
"    <!-- Search fields -->\n" +
"    ";
private static final byte[] _wl_block7Bytes = _getBytes(_wl_block7);


  private static final String _wl_block8 = 
"\n" +
"    ";
private static final byte[] _wl_block8Bytes = _getBytes(_wl_block8);


  private static final String _wl_block9 = 
"\n" +
"    <!--  table of MFLs  -->\n" +
"    ";
private static final byte[] _wl_block9Bytes = _getBytes(_wl_block9);


  private static final String _wl_block10 = 
"\n" +
"\n" +
"        ";
private static final byte[] _wl_block10Bytes = _getBytes(_wl_block10);


  private static final String _wl_block11 = 
"\n" +
"\n" +
"    ";
private static final byte[] _wl_block11Bytes = _getBytes(_wl_block11);


  private static final String _wl_block12 = 
"\n" +
"    <!-- Action buttons for browser -->\n" +
"    ";
private static final byte[] _wl_block12Bytes = _getBytes(_wl_block12);


  private static final String _wl_block13 = 
"\n" +
"\n" +
"    <script>\n" +
"        function enableOrDisableBrowserSubmitButton(){\n" +
"            var ipRdoName = document.forms['";
private static final byte[] _wl_block13Bytes = _getBytes(_wl_block13);


  private static final String _wl_block14 = 
";\n" +
"            // enable radio button, if resrource is selected\n" +
"            if(getRdoValue(ipRdoName)){\n" +
"                document.forms['";
private static final byte[] _wl_block14Bytes = _getBytes(_wl_block14);


  private static final String _wl_block15 = 
".disabled = false;\n" +
"                var selectButton = document.getElementById(\"browser.select.button\");\n" +
"                if(selectButton){\n" +
"                    selectButton.title = '";
private static final byte[] _wl_block15Bytes = _getBytes(_wl_block15);


  private static final String _wl_block16 = 
"';\n" +
"                }\n" +
"            } else {\n" +
"                document.forms['";
private static final byte[] _wl_block16Bytes = _getBytes(_wl_block16);


  private static final String _wl_block17 = 
".disabled = true;\n" +
"            }\n" +
"        }\n" +
"        enableOrDisableBrowserSubmitButton();\n" +
"        hiliteSelectedTableRow('";
private static final byte[] _wl_block17Bytes = _getBytes(_wl_block17);


  /**
   * Separates the three quoted arguments of `hiliteSelectedTableRow`, so it is written twice.
   */
  private static final String _wl_block18 = 
"', '";
private static final byte[] _wl_block18Bytes = _getBytes(_wl_block18);


  private static final String _wl_block19 = 
"');\n" +
"    </script>\n";
private static final byte[] _wl_block19Bytes = _getBytes(_wl_block19);


  private static JspFunctionMapper _jspx_fnmap = JspFunctionMapper.getInstance();


  /**
   * Builds the whole page in one pass: static blocks, then tag handlers, then script values, in
   * document order. `_activeTag` always tracks the innermost open tag, so the catch block can
   * release exactly the tags still open when an error occurs.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
    throws javax.servlet.ServletException, java.io.IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag _activeTag = null;
    Object page = this;
    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.jsp.JspWriter initialOut = null;
    // Obtains a page context with no error page URL, a session, an 8192-byte buffer and auto-flush
    // enabled.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
   
    response.setHeader ("Content-Type", "text/html; charset=UTF-8");
    out = pageContext.getOut();
    // Writing through `ByteWriter` lets the precomputed byte blocks be emitted directly. `_bw`
    // must be reassigned every time `out` changes through `pushBody` or `popBody`, as the
    // body-handling code does.
    ByteWriter _bw = (ByteWriter) out;
    _bw.setInitCharacterEncoding(_WL_ORIGINAL_ENCODING, _WL_ENCODED_BYTES_OK);
    initialOut = out;


    HttpSession session = request.getSession(true);

    try {
       _bw.write(_wl_block0Bytes, _wl_block0);
       _bw.write(_wl_block1Bytes, _wl_block1);
       _bw.write(_wl_block0Bytes, _wl_block0);
       _bw.write(_wl_block0Bytes, _wl_block0);
       _bw.write(_wl_block0Bytes, _wl_block0);
       _bw.write(_wl_block1Bytes, _wl_block1);
       
    String formName = "searchform";
    // The form must already be stored in the session under this name. If it is missing,
    // `form.getBrowserId()` throws a NullPointerException, which the outer catch passes to
    // `handlePageException`.
    ResourceSummaryForm form = (ResourceSummaryForm) session.getAttribute("MflsBrowserForm");
    String id = form.getBrowserId();
    
    List<Ref> refs = null;
    // Uses the search results when either the name or the path criterion has non-blank text after
    // trimming; otherwise it uses the full list. For example, srname "  " with srpath null selects
    // `getRefList()`.
    if ((form.getSrname() != null && form.getSrname().trim().length() > 0) ||
        (form.getSrpath() != null && form.getSrpath().trim().length() > 0)) {
    	refs = form.getSearchRefList();
    }
    else {
    	refs = form.getRefList();
    }
    String tableId = "browse_mfls";
    
    // `refs` must be non-null because `size()` is called on it here. The radio delegate also
    // receives the table id and the form's current resource name, so a previously chosen resource
    // can be shown as selected.
    SimpleTableColumn.Delegate rdoDlg = new MflUIHelper.MflSummaryDelegateRadioButton(refs.size(), 
    		tableId, form.getResourcename()); // get previously selected ref from form
    SimpleTableColumn.Delegate pathDlg = new UIHelper.ResourceDelegatePath(refs.size());
    // The rewritten name of the "resourcename" field, which the scripts use to find the radio
    // group inside the form.
    String inputName = Utils.rewriteName(pageContext, "resourcename");
   
       _bw.write(_wl_block0Bytes, _wl_block0);

            // `PageStart` has no body on this page, so its start result is stored but only its end
            // result is checked, to decide whether the rest of the page is skipped.
            PageStart __tag0 = null;
            int __result__tag0 = 0;
            if (__tag0 == null) {

                __tag0 = new com.bea.alsb.console.common.taglibs.core.PageStart();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag0);
            }
            __tag0.setPageContext(pageContext);
            __tag0.setParent(null);
            __tag0.setBrowserTitle(Constants.TEXT_MFL_BROWSER_TITLE);
            _activeTag = __tag0;
            __result__tag0 = ((javax.servlet.jsp.tagext.Tag)__tag0).doStartTag();


            // On SKIP_PAGE this tag and any ancestors are released and nothing more is written.
            if (((javax.servlet.jsp.tagext.Tag)__tag0).doEndTag() == 5){  // SKIP_PAGE
                _activeTag = null;
                _releaseTags(pageContext, __tag0);
                return;
            }
            // Moves the active tag back to the parent, so a later failure does not release this
            // already-released tag again.
            _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag0).getParent();

			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag0);
            ((javax.servlet.jsp.tagext.Tag)__tag0).release();
       // Fills the `_onSelectResource` script; the form and input names are printed as they are,
       // and only the id is escaped.
       _bw.write(_wl_block2Bytes, _wl_block2);
      out.print( String.valueOf(formName));
      _bw.write(_wl_block3Bytes, _wl_block3);
      out.print( String.valueOf(inputName));
      _bw.write(_wl_block4Bytes, _wl_block4);
      out.print( _jsStringContent(String.valueOf(id)));
      _bw.write(_wl_block5Bytes, _wl_block5);

            SummaryTableFormTag __tag1 = null;
            int __result__tag1 = 0;
            if (__tag1 == null) {

                __tag1 = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag1);
            }
            __tag1.setPageContext(pageContext);
            __tag1.setParent(null);
            __tag1.setAction(Actions.BROWSE_MFLS_TASK);
            __tag1.setName(formName);
            __tag1.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
            __tag1.setStyleClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("canvas-browser", String.class, "styleClass"));
            __tag1.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
            _activeTag = __tag1;
            __result__tag1 = ((javax.servlet.jsp.tagext.Tag)__tag1).doStartTag();


            // If the tag asks for buffering, output is redirected into a `BodyContent` and both
            // `out` and `_bw` switch to it. The body then repeats for as long as `doAfterBody`
            // returns EVAL_BODY_AGAIN.
            try {if (__result__tag1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (__result__tag1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    _bw = (ByteWriter) out;
                    ((javax.servlet.jsp.tagext.BodyTag)__tag1).setBodyContent((BodyContent) out);
                    ((javax.servlet.jsp.tagext.BodyTag)__tag1).doInitBody();
                }
                do {
                   _bw.write(_wl_block6Bytes, _wl_block6);

            TaskPageHeader __tag2 = null;
            int __result__tag2 = 0;
            if (__tag2 == null) {

                __tag2 = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag2);
            }
            __tag2.setPageContext(pageContext);
            __tag2.setParent(__tag1);
            __tag2.setIcon(Icon.ICON_RESOURCES_MFL);
            __tag2.setTitle(Constants.TEXT_MFL_BROWSER_TITLE);
            __tag2.setIconTitle(Constants.TEXT_MFL_LABEL);
            __tag2.setDescription(Constants.TEXT_MFL_BROWSER_DESC);
            _activeTag = __tag2;
            __result__tag2 = ((javax.servlet.jsp.tagext.Tag)__tag2).doStartTag();


            if (((javax.servlet.jsp.tagext.Tag)__tag2).doEndTag() == 5){  // SKIP_PAGE
                _activeTag = null;
                _releaseTags(pageContext, __tag2);
                return;
            }
            _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag2).getParent();

			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag2);
            ((javax.servlet.jsp.tagext.Tag)__tag2).release();
                   _bw.write(_wl_block7Bytes, _wl_block7);

            // Receives the same session form that supplied the search criteria checked above.
            ResourceSearchFields __tag3 = null;
            int __result__tag3 = 0;
            if (__tag3 == null) {

                __tag3 = new com.bea.alsb.console.taglibs.core.ResourceSearchFields();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag3);
            }
            __tag3.setPageContext(pageContext);
            __tag3.setParent(__tag1);
            __tag3.setResourceSummaryForm(form);
            _activeTag = __tag3;
            __result__tag3 = ((javax.servlet.jsp.tagext.Tag)__tag3).doStartTag();


            if (((javax.servlet.jsp.tagext.Tag)__tag3).doEndTag() == 5){  // SKIP_PAGE
                _activeTag = null;
                _releaseTags(pageContext, __tag3);
                return;
            }
            _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag3).getParent();

			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag3);
            ((javax.servlet.jsp.tagext.Tag)__tag3).release();
                   _bw.write(_wl_block8Bytes, _wl_block8);

            // A "newrowcell" element wraps the table, so the table tag's parent is `__tag4`, not
            // the form.
            Element __tag4 = null;
            int __result__tag4 = 0;
            if (__tag4 == null) {

                __tag4 = new com.bea.alsb.console.common.taglibs.form.Element();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag4);
            }
            __tag4.setPageContext(pageContext);
            __tag4.setParent(__tag1);
            __tag4.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell", String.class, "type"));
            _activeTag = __tag4;
            __result__tag4 = ((javax.servlet.jsp.tagext.Tag)__tag4).doStartTag();


            try {if (__result__tag4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (__result__tag4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    _bw = (ByteWriter) out;
                    ((javax.servlet.jsp.tagext.BodyTag)__tag4).setBodyContent((BodyContent) out);
                    ((javax.servlet.jsp.tagext.BodyTag)__tag4).doInitBody();
                }
                do {
                   _bw.write(_wl_block9Bytes, _wl_block9);

            // The table iterates over `refs`, shows the localized no-data text when there is
            // nothing to list, limits the display to 15 rows, and uses the sort action and form
            // name given here.
            SimpleTableTag __tag5 = null;
            int __result__tag5 = 0;
            if (__tag5 == null) {

                __tag5 = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag5);
            }
            __tag5.setPageContext(pageContext);
            __tag5.setParent(__tag4);
            __tag5.setId(tableId);
            __tag5.setCollection(refs);
            __tag5.setNullOrEmptyString(Text.NO_DATA_MFL_TRANSFORM.get(request));
            __tag5.setSortLink(Actions.BROWSE_MFLS_PG_SORT);
            // The literal "15" goes through `StringUtils.valueOf` and then `Integer.valueOf`; a
            // non-numeric literal here would throw NumberFormatException at render time.
            __tag5.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
            __tag5.setFormName(formName);
            __tag5.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
            _activeTag = __tag5;
            __result__tag5 = ((javax.servlet.jsp.tagext.Tag)__tag5).doStartTag();


            try {if (__result__tag5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (__result__tag5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.pushBody();
                    _bw = (ByteWriter) out;
                    ((javax.servlet.jsp.tagext.BodyTag)__tag5).setBodyContent((BodyContent) out);
                    ((javax.servlet.jsp.tagext.BodyTag)__tag5).doInitBody();
                }
                do {
                   _bw.write(_wl_block10Bytes, _wl_block10);

            // First of three columns, whose widths add up to 100% (1% + 49% + 50%). This one has
            // no header text and is drawn by the radio-button delegate.
            SimpleColumnTag __tag6 = null;
            int __result__tag6 = 0;
            if (__tag6 == null) {

                __tag6 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag6);
            }
            __tag6.setPageContext(pageContext);
            __tag6.setParent(__tag5);
            __tag6.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", String.class, "attribute"));
            __tag6.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%", String.class, "width"));
            __tag6.setDelegate(rdoDlg);
            _activeTag = __tag6;
            __result__tag6 = ((javax.servlet.jsp.tagext.Tag)__tag6).doStartTag();


            if (((javax.servlet.jsp.tagext.Tag)__tag6).doEndTag() == 5){  // SKIP_PAGE
                _activeTag = null;
                _releaseTags(pageContext, __tag6);
                return;
            }
            _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag6).getParent();

			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag6);
            ((javax.servlet.jsp.tagext.Tag)__tag6).release();
                   _bw.write(_wl_block10Bytes, _wl_block10);

            // The name column has a localized header, reads each ref through `getLocalName`, and
            // is sorted ascending.
            SimpleColumnTag __tag7 = null;
            int __result__tag7 = 0;
            if (__tag7 == null) {

                __tag7 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag7);
            }
            __tag7.setPageContext(pageContext);
            __tag7.setParent(__tag5);
            __tag7.setAttribute(Constants.TEXT_SUMMARY_NAMES_HEADER.get(request));
            __tag7.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("49%", String.class, "width"));
            __tag7.setGetter((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("getLocalName", String.class, "getter"));
            __tag7.setSorting((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", String.class, "sorting"));
            _activeTag = __tag7;
            __result__tag7 = ((javax.servlet.jsp.tagext.Tag)__tag7).doStartTag();


            if (((javax.servlet.jsp.tagext.Tag)__tag7).doEndTag() == 5){  // SKIP_PAGE
                _activeTag = null;
                _releaseTags(pageContext, __tag7);
                return;
            }
            _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag7).getParent();

			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag7);
            ((javax.servlet.jsp.tagext.Tag)__tag7).release();
                   _bw.write(_wl_block10Bytes, _wl_block10);

            // The path column has no header text and is drawn by the path delegate sized to
            // `refs.size()`; it is also sorted ascending.
            SimpleColumnTag __tag8 = null;
            int __result__tag8 = 0;
            if (__tag8 == null) {

                __tag8 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag8);
            }
            __tag8.setPageContext(pageContext);
            __tag8.setParent(__tag5);
            __tag8.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("", String.class, "attribute"));
            __tag8.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("50%", String.class, "width"));
            __tag8.setDelegate(pathDlg);
            __tag8.setSorting((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc", String.class, "sorting"));
            _activeTag = __tag8;
            __result__tag8 = ((javax.servlet.jsp.tagext.Tag)__tag8).doStartTag();


            if (((javax.servlet.jsp.tagext.Tag)__tag8).doEndTag() == 5){  // SKIP_PAGE
                _activeTag = null;
                _releaseTags(pageContext, __tag8);
                return;
            }
            _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag8).getParent();

			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag8);
            ((javax.servlet.jsp.tagext.Tag)__tag8).release();
                   _bw.write(_wl_block11Bytes, _wl_block11);

                    // Ends the table body loop unless the table tag asks for another pass.
                    if (__tag5.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                        break;
                    }

                } while (true);
            }
            } finally {
                // Pops the body only if one was pushed, and does so in `finally`, so `out` and
                // `_bw` point back at the enclosing writer even when the body throws.
                if (__result__tag5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    _bw = (ByteWriter) out;
                }
            }

            if (((javax.servlet.jsp.tagext.Tag)__tag5).doEndTag() == 5){  // SKIP_PAGE
                _activeTag = null;
                _releaseTags(pageContext, __tag5);
                return;
            }
            _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag5).getParent();

			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag5);
            ((javax.servlet.jsp.tagext.Tag)__tag5).release();
                   _bw.write(_wl_block8Bytes, _wl_block8);

                    if (__tag4.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                        break;
                    }

                } while (true);
            }
            } finally {
                if (__result__tag4 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    _bw = (ByteWriter) out;
                }
            }

            if (((javax.servlet.jsp.tagext.Tag)__tag4).doEndTag() == 5){  // SKIP_PAGE
                _activeTag = null;
                _releaseTags(pageContext, __tag4);
                return;
            }
            _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag4).getParent();

			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag4);
            ((javax.servlet.jsp.tagext.Tag)__tag4).release();
                   _bw.write(_wl_block12Bytes, _wl_block12);
      // Renders the browser action buttons; a true result means SKIP_PAGE already released the
      // tags, so the page stops here.
      if (_jsp__tag9(request, response,pageContext,_activeTag, __tag1))
        return;
       // Fills the enable/disable script. It reads the radio group
       // `document.forms['searchform'].<input>` and toggles
       // `document.forms['searchform'].<select>`, where the select button's name is rewritten the
       // same way at both uses.
       _bw.write(_wl_block13Bytes, _wl_block13);
      out.print( String.valueOf(formName));
      _bw.write(_wl_block3Bytes, _wl_block3);
      out.print( String.valueOf(inputName));
      _bw.write(_wl_block14Bytes, _wl_block14);
      out.print( String.valueOf(formName));
      _bw.write(_wl_block3Bytes, _wl_block3);
      out.print( String.valueOf(Utils.rewriteName(pageContext, "select")));
      _bw.write(_wl_block15Bytes, _wl_block15);
      // The localized select text is printed into a single-quoted JavaScript string without
      // escaping.
      out.print( String.valueOf(Text.BROWSER_SELECT.get(request)));
      _bw.write(_wl_block16Bytes, _wl_block16);
      out.print( String.valueOf(formName));
      _bw.write(_wl_block3Bytes, _wl_block3);
      out.print( String.valueOf(Utils.rewriteName(pageContext, "select")));
      _bw.write(_wl_block17Bytes, _wl_block17);
      // The three arguments for `hiliteSelectedTableRow` are the form name, the radio input name
      // and the row id format derived from `tableId`.
      out.print( String.valueOf(formName));
      _bw.write(_wl_block18Bytes, _wl_block18);
      out.print( String.valueOf(inputName));
      _bw.write(_wl_block18Bytes, _wl_block18);
      out.print( String.valueOf(Table.getTableRowIdFormat(tableId)));
      _bw.write(_wl_block19Bytes, _wl_block19);

                    // Ends the form body loop unless the form tag asks for another pass; the
                    // buttons and scripts above are repeated on each pass.
                    if (__tag1.doAfterBody() != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                        break;
                    }

                } while (true);
            }
            } finally {
                if (__result__tag1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
                    out = pageContext.popBody();
                    _bw = (ByteWriter) out;
                }
            }

            if (((javax.servlet.jsp.tagext.Tag)__tag1).doEndTag() == 5){  // SKIP_PAGE
                _activeTag = null;
                _releaseTags(pageContext, __tag1);
                return;
            }
            _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag1).getParent();

			weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag1);
            ((javax.servlet.jsp.tagext.Tag)__tag1).release();
       // `PageEnd` runs after the form has closed, so it is given a null parent.
       _bw.write(_wl_block0Bytes, _wl_block0);
      if (_jsp__tag10(request, response,pageContext,_activeTag, null))
        return;
      } catch( Throwable __ee) {
        if (!(__ee instanceof SkipPageException)) {
          while (out != null && out != initialOut) {
            out = pageContext.popBody();
          }
          _releaseTags(pageContext, _activeTag);
          pageContext.handlePageException(__ee);
        } else { return; }
      }
  }


  /**
   * Creates the `BrowserActionButtons` tag inside the form tag and returns true if its end result
   * is SKIP_PAGE. Its local `_activeTag` shadows the caller's, so the caller's value stays at the
   * form tag. On SKIP_PAGE the release walk goes from this tag up through `parent`, so the form
   * tag is released as well.
   */
  private boolean _jsp__tag9(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext,javax.servlet.jsp.tagext.JspTag activeTag, com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag parent)
    throws Throwable {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter) out;
    BrowserActionButtons __tag9 = null;
    int __result__tag9 = 0;
    if (__tag9 == null) {

        __tag9 = new com.bea.alsb.console.common.taglibs.form.BrowserActionButtons();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag9);
    }
    __tag9.setPageContext(pageContext);
    __tag9.setParent(parent);
    // The buttons start disabled; the script written after them enables the select button once a
    // radio value is chosen.
    __tag9.setDisabled((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("true", String.class, "disabled"));
    _activeTag = __tag9;
    __result__tag9 = ((javax.servlet.jsp.tagext.Tag)__tag9).doStartTag();


    if (((javax.servlet.jsp.tagext.Tag)__tag9).doEndTag() == 5){  // SKIP_PAGE
        _activeTag = null;
        _releaseTags(pageContext, __tag9);
        return true;
    }
    _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag9).getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag9);
    ((javax.servlet.jsp.tagext.Tag)__tag9).release();
    return false;
  }


  /**
   * Creates the closing `PageEnd` tag with no parent and returns true if its end result is
   * SKIP_PAGE. In that case only this tag is released, because its parent chain is empty.
   */
  private boolean _jsp__tag10(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response, javax.servlet.jsp.PageContext pageContext,javax.servlet.jsp.tagext.JspTag activeTag, javax.servlet.jsp.tagext.JspTag parent)
    throws Throwable {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter) out;
    PageEnd __tag10 = null;
    int __result__tag10 = 0;
    if (__tag10 == null) {

        __tag10 = new com.bea.alsb.console.common.taglibs.core.PageEnd();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag10);
    }
    __tag10.setPageContext(pageContext);
    __tag10.setParent(null);
    _activeTag = __tag10;
    __result__tag10 = ((javax.servlet.jsp.tagext.Tag)__tag10).doStartTag();


    if (((javax.servlet.jsp.tagext.Tag)__tag10).doEndTag() == 5){  // SKIP_PAGE
        _activeTag = null;
        _releaseTags(pageContext, __tag10);
        return true;
    }
    _activeTag = ((javax.servlet.jsp.tagext.Tag)__tag10).getParent();

	weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag10);
    ((javax.servlet.jsp.tagext.Tag)__tag10).release();
    return false;
  }


}
