/*
 * Renders the XQuery browser popup page. It reads a ResourceSummaryForm from the session attribute
 * "XqueriesBrowserForm" and uses its search results when a name or path filter is set, or its full
 * reference list otherwise. It then emits a form holding a header, search fields, a paged
 * three-column table (radio button, local name, path) and action buttons. Fixed text chunks are
 * kept both as strings and as UTF-8 bytes and are written through a ByteWriter between the dynamic
 * values. Every custom tag follows the same lifecycle: inject, set context and parent, set
 * attributes, doStartTag, an optional body loop, doEndTag, then preDestroy and release. A
 * SKIP_PAGE result from any doEndTag stops rendering.
 */
package jsp_servlet._jsp._resources._xquery;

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
import com.bea.alsb.console.resources.xquery.Actions;
import com.bea.alsb.console.resources.xquery.Constants;
import com.bea.alsb.console.resources.xquery.XqUIHelper;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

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
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.servlet.jsp.ByteWriter;

/**
 * Servlet for the XQuery browser page. Implementing StaleIndicator lets the container ask, through
 * _isStale, whether the source page has changed since this class was built.
 */
public final class __xquerybrowser extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its parent chain, running preDestroy on each tag and
   * calling release on classic Tags. Simple tags have no release, so only their parent link is
   * followed. A null start does nothing, and the loop ends when a tag has no parent. Exceptions
   * from release are swallowed so that every ancestor is still visited.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag t2 = (Tag)t;
        // The parent is read before release, so the walk does not depend on what state release
        // leaves behind.
        t = ((Tag)t).getParent();
        try {
          t2.release();
        } catch (Exception e) {
                // release failures are ignored
        }
      }
      else 
        t = ((SimpleTag)t).getParent();
    }
  }

  /**
   * Delegates to the static check. This requires the servlet context to implement StaleChecker, or
   * the cast fails with ClassCastException.
   */
  public boolean _isStale() {
    boolean _stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    // Passes the page path together with the recorded timestamp, version and time zone to the
    // checker. The result is true only when the checker reports the resource as stale.
    if (sci.isResourceStale("/jsp/resources/xquery/XqueryBrowser.jsp", 1354205244000L, "10.3.6.0", "PST8PDT")) return true;
    return false;
  }


  /**
   * Set to false if UTF-8 encoding fails in encodeBlock. This field is declared before the block
   * fields, so its initializer runs first; if it were declared after them, it would overwrite a
   * false set during their initialization.
   */
  private static boolean ENCODED_BYTES_OK = true;
  private static final    String ORIGINAL_ENCODING                  = "UTF-8".intern();
  /**
   * Returns null instead of throwing when the charset is unsupported, so any of the byte fields
   * below may be null. In that case the cleared flag tells the writer not to rely on them.
   */
  private static byte[] encodeBlock(String s) {
    try {
      return s.getBytes(ORIGINAL_ENCODING);
    } catch (UnsupportedEncodingException e) {
      ENCODED_BYTES_OK = false;
      return null;
    }
  }
  /**
   * A single newline. The service method writes it several times between tags.
   */
  private static final String _wl_block0 ="\n";
  private static final byte[]   _wl_block0Bytes = encodeBlock(_wl_block0);



  private static final String _wl_block1 ="\n\n";
  private static final byte[]   _wl_block1Bytes = encodeBlock(_wl_block1);



  /**
   * Blocks 2 to 5 form a script that defines _onSelectResource. The form name, the rewritten radio
   * input name and the browser id are printed between them, producing
   * document.forms['searchform'].<inputName> followed by a call that passes the id.
   */
  private static final String _wl_block2 ="\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['";
  private static final byte[]   _wl_block2Bytes = encodeBlock(_wl_block2);



  private static final String _wl_block3 ="'].";
  private static final byte[]   _wl_block3Bytes = encodeBlock(_wl_block3);



  /**
   * Once a radio value is selected, the script closes the popup and hands the browser id and the
   * selected reference to the opener's onSelectXquery. It always returns false, which keeps the
   * form from submitting.
   */
  private static final String _wl_block4 =";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectXquery(\"";
  private static final byte[]   _wl_block4Bytes = encodeBlock(_wl_block4);



  private static final String _wl_block5 ="\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n";
  private static final byte[]   _wl_block5Bytes = encodeBlock(_wl_block5);



  private static final String _wl_block6 ="\n    <!-- Header details -->\n    ";
  private static final byte[]   _wl_block6Bytes = encodeBlock(_wl_block6);



  private static final String _wl_block7 ="\n    <!-- Search fields -->\n    ";
  private static final byte[]   _wl_block7Bytes = encodeBlock(_wl_block7);



  private static final String _wl_block8 ="\n    <!--  table of Xqueries  -->\n    ";
  private static final byte[]   _wl_block8Bytes = encodeBlock(_wl_block8);



  private static final String _wl_block9 ="\n    ";
  private static final byte[]   _wl_block9Bytes = encodeBlock(_wl_block9);



  private static final String _wl_block10 ="\n\n        ";
  private static final byte[]   _wl_block10Bytes = encodeBlock(_wl_block10);



  private static final String _wl_block11 ="\n\n    ";
  private static final byte[]   _wl_block11Bytes = encodeBlock(_wl_block11);



  private static final String _wl_block12 ="\n    <!-- Action buttons for browser -->\n    ";
  private static final byte[]   _wl_block12Bytes = encodeBlock(_wl_block12);



  /**
   * Blocks 13 to 19 form a second script. It enables the select button and sets its tooltip only
   * while a radio is checked, and disables the button otherwise.
   */
  private static final String _wl_block13 ="\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
  private static final byte[]   _wl_block13Bytes = encodeBlock(_wl_block13);



  private static final String _wl_block14 =";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
  private static final byte[]   _wl_block14Bytes = encodeBlock(_wl_block14);



  /**
   * The tooltip text printed after this block is the localized BROWSER_SELECT message for the
   * current request.
   */
  private static final String _wl_block15 =".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
  private static final byte[]   _wl_block15Bytes = encodeBlock(_wl_block15);



  private static final String _wl_block16 ="';\n                }\n            } else {\n                document.forms['";
  private static final byte[]   _wl_block16Bytes = encodeBlock(_wl_block16);



  /**
   * The toggle function is called once right away, so the button state matches any radio already
   * checked when the page loads. Then the selected table row is highlighted.
   */
  private static final String _wl_block17 =".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
  private static final byte[]   _wl_block17Bytes = encodeBlock(_wl_block17);



  /**
   * Separator between the quoted string arguments of hiliteSelectedTableRow. It is written twice,
   * giving three arguments.
   */
  private static final String _wl_block18 ="', '";
  private static final byte[]   _wl_block18Bytes = encodeBlock(_wl_block18);



  private static final String _wl_block19 ="');\n    </script>\n";
  private static final byte[]   _wl_block19Bytes = encodeBlock(_wl_block19);



 private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

  /**
   * Renders the whole page. Tag nesting is mirrored by nested try/do/finally blocks, and __current
   * always tracks the innermost open tag so that the catch block can release the correct chain.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag __current = null;
    Object page = this;
    // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
    // enabled.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response,null, true, 8192, true);
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // The pre-encoded byte blocks can only be written because the container's writer is a
    // ByteWriter. With any other writer, this cast throws.
    ByteWriter _bw = (ByteWriter)out;
    _bw.setInitCharacterEncoding(ORIGINAL_ENCODING, ENCODED_BYTES_OK);
    // The top-level writer is kept so the error handler can pop every body buffer pushed by tags
    // until it gets back to this writer.
    JspWriter _originalOut = out;
    // getSession(true) creates a session if none exists, but a new session will not contain the
    // form attribute read below.
    HttpSession session=request.getSession(true);
    try {
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block1Bytes, _wl_block1);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block0Bytes, _wl_block0);
      _bw.write(_wl_block1Bytes, _wl_block1);
      ResourceSummaryForm form;
      String formName = "searchform";
        // The form must already be stored in the session. If it is missing, getBrowserId throws
        // NullPointerException, which the outer catch passes to handlePageException.
        form = (ResourceSummaryForm)session.getAttribute("XqueriesBrowserForm");
 final String id = form.getBrowserId();
 
  List<Ref> refs = null;
  // The && operators bind tighter than ||, so a search is used when either filter has non-blank
  // text. For example, srname "  " with srpath null trims to empty and gives getRefList, while
  // srname "abc" gives getSearchRefList.
  if (form.getSrname() != null && form.getSrname().trim().length() > 0 
      || form.getSrpath() != null && form.getSrpath().trim().length() > 0) {
    refs = form.getSearchRefList();
  } else {
    refs = form.getRefList();
  }
  
  // The same id is given to the table tag, to the radio delegate and to Table.getTableRowIdFormat
  // in the final script. All three must agree for row highlighting to find its rows.
  final String tableId = "browse_xqtransforms";

  // Both delegates are sized from refs.size(), so a null list from the form throws here. The radio
  // delegate also receives the form's current resource name.
  SimpleTableColumn.Delegate rdoDlg = new XqUIHelper.XquerySummaryDelegateRadioButton(refs.size(), tableId, form.getResourcename());
  SimpleTableColumn.Delegate pathDlg =  new UIHelper.ResourceDelegatePath (refs.size());
  // The rewritten name of the "resourcename" input. Both inline scripts use it to find the radio
  // group in the form.
  String inputName = Utils.rewriteName(pageContext, "resourcename");

      _bw.write(_wl_block0Bytes, _wl_block0);
      
      // Top-level page start tag with no body and no parent. The null check is always true,
      // because the variable was just set to null.
      PageStart pageStart = null;
      int _eval_pageStart=0;
      if (pageStart == null){
        pageStart = new PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,pageStart);
        pageStart.setPageContext(pageContext);
        pageStart.setParent(null);
        pageStart.setBrowserTitle(Constants.TEXT_XQUERY_BROWSER_TITLE);
        __current = pageStart;
        _eval_pageStart = pageStart.doStartTag();
        // A SKIP_PAGE result releases this tag chain and ends the request without writing anything
        // further.
        if (pageStart.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, pageStart);
          return;
        }
        // Restores __current to the enclosing tag before releasing this one. That way, a later
        // failure releases only tags that are still open.
        __current = pageStart.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,pageStart);
        pageStart.release();
        pageStart = null;
      }
      _bw.write(_wl_block2Bytes, _wl_block2);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block3Bytes, _wl_block3);
      out.print( String.valueOf( inputName ));
      _bw.write(_wl_block4Bytes, _wl_block4);
      out.print( String.valueOf( id ));
      _bw.write(_wl_block5Bytes, _wl_block5);

      // The summary form tag encloses everything up to the action-button script. Its body is
      // repeated for as long as doAfterBody returns EVAL_BODY_AGAIN.
      SummaryTableFormTag summaryForm = null;
      int _eval_summaryForm=0;
      if (summaryForm == null){
        summaryForm = new SummaryTableFormTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,summaryForm);
        summaryForm.setPageContext(pageContext);
        summaryForm.setParent(null);
        summaryForm.setAction(Actions.ACTION_BROWSE_XQUERIES_TASK);
        summaryForm.setName(formName);
        summaryForm.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
        summaryForm.setStyleClass((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("canvas-browser",java.lang.String.class,"styleClass"));
        summaryForm.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
        __current = summaryForm;
        _eval_summaryForm = summaryForm.doStartTag();
        if (_eval_summaryForm != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
        {
          try
          {
            // For a buffered body, a BodyContent is pushed and both out and _bw are reassigned, so
            // every following write goes into the tag's buffer. The matching pop is in the finally
            // block.
            if (_eval_summaryForm == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              summaryForm.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              summaryForm.doInitBody();
            }
            do
            {

      _bw.write(_wl_block6Bytes, _wl_block6);

      // Header tag nested in the summary form. It shows the XQuery icon, title, label and
      // description.
      TaskPageHeader pageHeader = null;
      int _eval_pageHeader=0;
      if (pageHeader == null){
        pageHeader = new TaskPageHeader();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,pageHeader);
        pageHeader.setPageContext(pageContext);
        pageHeader.setParent(summaryForm);
        pageHeader.setIcon(Icon.ICON_RESOURCES_XQ);
        pageHeader.setTitle(Constants.TEXT_XQUERY_BROWSER_TITLE);
        pageHeader.setIconTitle(Constants.TEXT_XQUERY_LABEL);
        pageHeader.setDescription(Constants.TEXT_XQUERY_BROWSER_DESC);
        __current = pageHeader;
        _eval_pageHeader = pageHeader.doStartTag();
        if (pageHeader.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, pageHeader);
          return;
        }
        __current = pageHeader.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,pageHeader);
        pageHeader.release();
        pageHeader = null;
      }

      _bw.write(_wl_block7Bytes, _wl_block7);

      // Receives the same session form. This lets the search fields work with the filters that
      // chose between the search list and the full list above.
      ResourceSearchFields searchFields = null;
      int _eval_searchFields=0;
      if (searchFields == null){
        searchFields = new ResourceSearchFields();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,searchFields);
        searchFields.setPageContext(pageContext);
        searchFields.setParent(summaryForm);
        searchFields.setResourceSummaryForm(form);
        __current = searchFields;
        _eval_searchFields = searchFields.doStartTag();
        if (searchFields.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, searchFields);
          return;
        }
        __current = searchFields.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,searchFields);
        searchFields.release();
        searchFields = null;
      }

      _bw.write(_wl_block8Bytes, _wl_block8);

      // A "newrowcell" element inside the summary form. It wraps the results table.
      Element element = null;
      int _eval_element=0;
      if (element == null){
        element = new Element();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,element);
        element.setPageContext(pageContext);
        element.setParent(summaryForm);
        element.setType((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("newrowcell",java.lang.String.class,"type"));
        __current = element;
        _eval_element = element.doStartTag();
        if (_eval_element != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
        {
          try
          {
            if (_eval_element == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              element.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              element.doInitBody();
            }
            do
            {

      _bw.write(_wl_block9Bytes, _wl_block9);

      // Results table over refs. It shows at most 15 rows per page, uses the sort action for its
      // sort links, shows the localized no-data text when the list is empty, and submits the named
      // form.
      SimpleTableTag table = null;
      int _eval_table=0;
      if (table == null){
        table = new SimpleTableTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,table);
        table.setPageContext(pageContext);
        table.setParent(element);
        table.setId(tableId);
        table.setCollection(refs);
        table.setNullOrEmptyString(Text.NO_DATA_XQUERY_TRANSFORM.get(request));
        table.setSortLink(Actions.ACTION_BROWSE_XQUERIES_PG_SORT);
        // The string "15" is parsed into the Integer 15 for the maximum row count.
        table.setMaxRows(Integer.valueOf(weblogic.utils.StringUtils.valueOf("15")));
        table.setFormName(formName);
        table.setToSubmitForm(Boolean.valueOf(weblogic.utils.StringUtils.valueOf("true")));
        __current = table;
        _eval_table = table.doStartTag();
        if (_eval_table != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
        {
          try
          {
            if (_eval_table == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
              out = pageContext.pushBody();
              _bw = (ByteWriter)out;
              table.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              table.doInitBody();
            }
            do
            {

      _bw.write(_wl_block10Bytes, _wl_block10);

      // Radio-button column with an empty header and 1% width. Its cells are drawn by the radio
      // delegate built from refs.
      SimpleColumnTag rdoColumn = null;
      int _eval_rdoColumn=0;
      if (rdoColumn == null){
        rdoColumn = new SimpleColumnTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,rdoColumn);
        rdoColumn.setPageContext(pageContext);
        rdoColumn.setParent(table);
        rdoColumn.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class,"attribute"));
        rdoColumn.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("1%",java.lang.String.class,"width"));
        rdoColumn.setDelegate(rdoDlg);
        __current = rdoColumn;
        _eval_rdoColumn = rdoColumn.doStartTag();
        if (rdoColumn.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, rdoColumn);
          return;
        }
        __current = rdoColumn.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,rdoColumn);
        rdoColumn.release();
        rdoColumn = null;
      }

      _bw.write(_wl_block10Bytes, _wl_block10);

      // Name column with a localized header and 49% width. It names getLocalName as the per-row
      // getter and sorts ascending.
      SimpleColumnTag nameColumn = null;
      int _eval_nameColumn=0;
      if (nameColumn == null){
        nameColumn = new SimpleColumnTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,nameColumn);
        nameColumn.setPageContext(pageContext);
        nameColumn.setParent(table);
        nameColumn.setAttribute(Constants.TEXT_SUMMARY_NAMES_HEADER.get(request));
        nameColumn.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("49%",java.lang.String.class,"width"));
        nameColumn.setGetter((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("getLocalName",java.lang.String.class,"getter"));
        nameColumn.setSorting((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));
        __current = nameColumn;
        _eval_nameColumn = nameColumn.doStartTag();
        if (nameColumn.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, nameColumn);
          return;
        }
        __current = nameColumn.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,nameColumn);
        nameColumn.release();
        nameColumn = null;
      }

      _bw.write(_wl_block10Bytes, _wl_block10);

      // Path column with an empty header and 50% width. Its cells come from the path delegate, and
      // it sorts ascending.
      SimpleColumnTag pathColumn = null;
      int _eval_pathColumn=0;
      if (pathColumn == null){
        pathColumn = new SimpleColumnTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,pathColumn);
        pathColumn.setPageContext(pageContext);
        pathColumn.setParent(table);
        pathColumn.setAttribute((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("",java.lang.String.class,"attribute"));
        pathColumn.setWidth((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("50%",java.lang.String.class,"width"));
        pathColumn.setDelegate(pathDlg);
        pathColumn.setSorting((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("asc",java.lang.String.class,"sorting"));
        __current = pathColumn;
        _eval_pathColumn = pathColumn.doStartTag();
        if (pathColumn.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, pathColumn);
          return;
        }
        __current = pathColumn.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,pathColumn);
        pathColumn.release();
        pathColumn = null;
      }

      _bw.write(_wl_block11Bytes, _wl_block11);

            }
            while (table.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          finally
          {
            // The body is popped only if it was pushed, which keeps push and pop balanced even
            // when the body throws.
            if (_eval_table == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        // End of the table, called after its body loop has finished or was skipped.
        if (table.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, table);
          return;
        }
        __current = table.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,table);
        table.release();
        table = null;
      }

      _bw.write(_wl_block9Bytes, _wl_block9);

            }
            while (element.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          finally
          {
            if (_eval_element == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        if (element.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, element);
          return;
        }
        __current = element.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,element);
        element.release();
        element = null;
      }

      // Action buttons come after the table element has closed. At this point __current is the
      // summary form, which becomes their chain for release.
      _bw.write(_wl_block12Bytes, _wl_block12);
      // The helper returns true when its tag asked to skip the page. The service method then stops
      // at once.
      if (writeActionButtons(request, response, pageContext, __current,
    summaryForm)) { return; }
      // The form name, the radio input name and the rewritten "select" name are printed between
      // the blocks, so the script addresses the radio group and the select button inside this
      // form.
      _bw.write(_wl_block13Bytes, _wl_block13);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block3Bytes, _wl_block3);
      out.print( String.valueOf( inputName ));
      _bw.write(_wl_block14Bytes, _wl_block14);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block3Bytes, _wl_block3);
      out.print( String.valueOf( Utils.rewriteName(pageContext, "select")));
      _bw.write(_wl_block15Bytes, _wl_block15);
      out.print( String.valueOf( Text.BROWSER_SELECT.get(request)));
      _bw.write(_wl_block16Bytes, _wl_block16);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block3Bytes, _wl_block3);
      out.print( String.valueOf( Utils.rewriteName(pageContext, "select")));
      _bw.write(_wl_block17Bytes, _wl_block17);
      out.print( String.valueOf( formName ));
      _bw.write(_wl_block18Bytes, _wl_block18);
      out.print( String.valueOf( inputName ));
      _bw.write(_wl_block18Bytes, _wl_block18);
      // Gives the highlighting script the row id format for tableId, so it can find the table row
      // of the checked radio.
      out.print( String.valueOf( Table.getTableRowIdFormat( tableId )));
      _bw.write(_wl_block19Bytes, _wl_block19);

            }
            while (summaryForm.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          finally
          {
            if (_eval_summaryForm == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED)
            {
              out = pageContext.popBody();
              _bw = (ByteWriter)out;
            }
          }
        }
        // End of the summary form. After this the page writer is the original one again, unless a
        // buffered body is still open.
        if (summaryForm.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, summaryForm);
          return;
        }
        __current = summaryForm.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,summaryForm);
        summaryForm.release();
        summaryForm = null;
      }

      _bw.write(_wl_block0Bytes, _wl_block0);
      // Page end is written after the summary form is released. A true result means the end tag
      // asked to skip the rest of the page.
      if (writePageEnd(request, response, pageContext, __current,
    summaryForm)) { return; }
      _bw.write(_wl_block1Bytes, _wl_block1);

    } catch (Throwable e) { 
        // A SkipPageException ends the page silently. Any other throwable first unwinds pushed
        // bodies back to the original writer, then releases the open tag chain, and is then handed
        // to handlePageException.
        if (!(e instanceof SkipPageException)) {
          while (out != null && out != _originalOut) {
            out = pageContext.popBody();
          }
          releaseTags(pageContext, __current);
          pageContext.handlePageException(e);
        }
    }
  }

/**
 * Renders the browser action buttons as a child of the summary form. It writes through
 * pageContext.getOut, so output goes into whichever body buffer is current. It returns true only
 * if the tag's doEndTag asked to skip the page, after releasing the chain.
 */
private boolean writeActionButtons(ServletRequest request, 
      ServletResponse response, PageContext pageContext, JspTag __parent,
      SummaryTableFormTag summaryForm)
      throws Throwable
{
    JspTag __current = __parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
      BrowserActionButtons actionButtons = null;
      int _eval_actionButtons=0;
      if (actionButtons == null){
        actionButtons = new BrowserActionButtons();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,actionButtons);
        actionButtons.setPageContext(pageContext);
        actionButtons.setParent(summaryForm);
        // The buttons start disabled. The inline script after them enables the select button once
        // a radio is checked.
        actionButtons.setDisabled((String) weblogic.jsp.internal.jsp.utils.JspRuntimeUtils.convertType("true",java.lang.String.class,"disabled"));
        __current = actionButtons;
        _eval_actionButtons = actionButtons.doStartTag();
        if (actionButtons.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, actionButtons);
          return true;
        }
        __current = actionButtons.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,actionButtons);
        actionButtons.release();
        actionButtons = null;
      }
  return false;
}

/**
 * Renders the top-level page end tag, which has no parent. It returns true only when doEndTag asks
 * to skip the page, in which case the tag chain has already been released.
 */
private boolean writePageEnd(ServletRequest request, ServletResponse response,
                             PageContext pageContext, JspTag __parent,
                             JspTag summaryForm) throws Throwable
{
    JspTag __current = __parent;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter)out;
      PageEnd pageEnd = null;
      int _eval_pageEnd=0;
      if (pageEnd == null){
        pageEnd = new PageEnd();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext,pageEnd);
        pageEnd.setPageContext(pageContext);
        pageEnd.setParent(null);
        __current = pageEnd;
        _eval_pageEnd = pageEnd.doStartTag();
        if (pageEnd.doEndTag() == Tag.SKIP_PAGE)
        {
          __current=null;
          releaseTags(pageContext, pageEnd);
          return true;
        }
        __current = pageEnd.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext,pageEnd);
        pageEnd.release();
        pageEnd = null;
      }
  return false;
}
}
