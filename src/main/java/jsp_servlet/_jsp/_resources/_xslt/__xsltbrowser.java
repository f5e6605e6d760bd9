/*
 * Renders the popup page where a user picks one XSLT resource from a paged, sortable table and
 * returns the choice to the window that opened it. _jspService reads a ResourceSummaryForm from
 * the session under "XsltsBrowserForm" and picks either its search results or its full list. It
 * then drives a nested chain of console tags: page start, a summary form holding a header, search
 * fields, the resource table and the action buttons, then page end. Fixed text is encoded to UTF-8
 * bytes once at class load and written between tag calls, with the form name, input name and
 * browser id printed into inline scripts. The local currentTag tracks the innermost live tag so
 * the catch block can release the chain if rendering fails.
 */
package jsp_servlet._jsp._resources._xslt;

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
import com.bea.alsb.console.resources.xslt.Actions;
import com.bea.alsb.console.resources.xslt.Constants;
import com.bea.alsb.console.resources.xslt.XsltUIHelper;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.utils.StringUtils;

/**
 * Implements StaleIndicator so the container can call _isStale to learn whether the page source
 * changed; rendering is split between _jspService and two private helpers that each run one tag.
 */
public final class __xsltbrowser extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its parents, running preDestroy on each tag and calling
   * release on classic tags. A null start, as when no tag is open, ends the loop at once.
   */
  private static void releaseTags(PageContext pageContext, JspTag t) {
    while (t != null) {
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, t);
      if (t instanceof Tag) {
        Tag tmp = (Tag) t;
        // The parent is read before release so the walk does not depend on what release leaves in
        // the tag.
        t = ((Tag) t).getParent();
        try {
          // A failing release is swallowed so the rest of the parent chain is still cleaned up.
          tmp.release();
        } catch (Exception e) {
          // exceptions from a release method are ignorable
        }
      } else {
        // SimpleTag has no release method, so for it the loop only moves on to the parent.
        t = ((SimpleTag) t).getParent();
      }
    }
  }

  public boolean _isStale() {
    // Assumes the servlet context also implements StaleChecker; if it does not, the cast throws
    // ClassCastException.
    boolean _stale = _staticIsStale((StaleChecker) getServletConfig().getServletContext());
    return _stale;
  }

  public static boolean _staticIsStale(StaleChecker sci) {
    // Asks the checker whether the resource at this path differs from the timestamp and build
    // details stored here; true tells the container the page must be reloaded.
    if (sci.isResourceStale("/jsp/resources/xslt/XsltBrowser.jsp", 1354205244000l, "10.3.6.0", "PST8PDT")) return true;
    return false;
  }

  /**
   * Declared before the byte-array fields because static initializers run in textual order. If it
   * came after them, its "= true" would run last and overwrite a false set by a failed toBytes
   * call.
   */
  private static boolean encodedBytesOk = true;
  /**
   * The intern call makes this a runtime value rather than a compile-time constant, so it must
   * also appear before the toBytes fields or they would see it as null.
   */
  private static final String originalEncoding = "UTF-8".intern();
  private static final String text0 = "\n";

  /**
   * Encodes a fixed text block once so each request can write ready-made bytes. On an unsupported
   * encoding it clears encodedBytesOk and returns null, and that flag is handed to the writer on
   * every request.
   */
  private static byte[] toBytes(String block) {
    try {
      return block.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException u) {
      encodedBytesOk = false;
      return null;
    }
  }

  private static final byte[] text0Bytes = toBytes(text0);
  private static final String text1 = "\n\n";
  private static final byte[] text1Bytes = toBytes(text1);
  /**
   * Opens the inline script for _onSelectResource. The next three blocks are split where the form
   * name, the radio input name and the browser id are printed.
   */
  private static final String text2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['";
  private static final byte[] text2Bytes = toBytes(text2);
  private static final String text3 = "'].";
  private static final byte[] text3Bytes = toBytes(text3);
  /**
   * The selected radio value is only passed to opener.onSelectXslt when one is chosen; with
   * nothing selected the function just returns false.
   */
  private static final String text4 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectXslt(\"";
  private static final byte[] text4Bytes = toBytes(text4);
  private static final String text5 = "\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n";
  private static final byte[] text5Bytes = toBytes(text5);
  private static final String text6 = "\n\n    <!-- Header details -->\n    ";
  private static final byte[] text6Bytes = toBytes(text6);
  private static final String text7 = "\n    <!-- Search fields -->\n    ";
  private static final byte[] text7Bytes = toBytes(text7);
  private static final String text8 = "\n    ";
  private static final byte[] text8Bytes = toBytes(text8);
  private static final String text9 = "\n    <!--  table of XSLTS  -->\n    ";
  private static final byte[] text9Bytes = toBytes(text9);
  private static final String text10 = "\n\n        ";
  private static final byte[] text10Bytes = toBytes(text10);
  private static final String text11 = "\n\n    ";
  private static final byte[] text11Bytes = toBytes(text11);
  private static final String text12 = "\n    <!-- Action buttons for browser -->\n    ";
  private static final byte[] text12Bytes = toBytes(text12);
  /**
   * Starts the script that keeps the select button in step with the radio selection. It is split
   * around repeated form-name and input-name inserts.
   */
  private static final String text13 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['";
  private static final byte[] text13Bytes = toBytes(text13);
  private static final String text14 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['";
  private static final byte[] text14Bytes = toBytes(text14);
  private static final String text15 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '";
  private static final byte[] text15Bytes = toBytes(text15);
  private static final String text16 = "';\n                }\n            } else {\n                document.forms['";
  private static final byte[] text16Bytes = toBytes(text16);
  /**
   * Runs the enable/disable check once as soon as the script is parsed, then highlights the row of
   * the current selection.
   */
  private static final String text17 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('";
  private static final byte[] text17Bytes = toBytes(text17);
  private static final String text18 = "', '";
  private static final byte[] text18Bytes = toBytes(text18);
  private static final String text19 = "');\n    </script>\n";
  private static final byte[] text19Bytes = toBytes(text19);
  private static final String text20 = "\n\n\n";
  private static final byte[] text20Bytes = toBytes(text20);

  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
    ServletConfig config = getServletConfig();
    config.getServletContext();
    JspTag currentTag = null;
    Object page = this;
    // Gets a page context with an 8192-byte buffer, auto-flush on and a session required. That
    // matches the getSession(true) call below.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // The charset here must match originalEncoding, because the prebuilt byte blocks are UTF-8.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    JspWriter out = pageContext.getOut();
    // Fixed text goes through ByteWriter so the preencoded bytes are written directly. The cast
    // assumes the container's writer is a ByteWriter.
    ByteWriter byteWriter = (ByteWriter) out;
    byteWriter.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // Kept so the catch block knows how far to pop nested body writers.
    JspWriter originalOut = out;
    HttpSession session = request.getSession(true);
    try {
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text1Bytes, text1);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text0Bytes, text0);
      byteWriter.write(text1Bytes, text1);
      String formName = "searchform";
      // The form must already be in the session. If it is absent, form.getBrowserId() throws
      // NullPointerException, which the catch block passes to handlePageException.
      ResourceSummaryForm form = (ResourceSummaryForm)session.getAttribute("XsltsBrowserForm");
      String id = form.getBrowserId();
      List<Ref> refs = null;
      // search results when a name or path filter is set, otherwise all resources
      if (((form.getSrname() != null && form.getSrname().trim().length() > 0) ||
          (form.getSrpath() != null && form.getSrpath().trim().length() > 0))) {
      refs = form.getSearchRefList();
      } else {
      refs = form.getRefList();
      }
      String tableId = "browse_xslts";
      // Both column delegates receive the row count up front. The radio delegate also gets the
      // table id and the form's resource name, so refs must not be null here.
      SimpleTableColumn.Delegate rdoDlg = new XsltUIHelper.XsltSummaryDelegateRadioButton(refs.size(), tableId, form.getResourcename());
      SimpleTableColumn.Delegate pathDlg = new UIHelper.ResourceDelegatePath(refs.size());
      // The rewritten input name is used in the scripts and in the table highlight call, so the
      // JavaScript refers to the same field the radio delegate renders.
      String inputName = Utils.rewriteName(pageContext, "resourcename");
      byteWriter.write(text0Bytes, text0);
      PageStart __tag8 = null;
      int __result8 = Tag.SKIP_BODY;
      if (__tag8 == null)
      {
        __tag8 = new PageStart();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag8);
      }
      __tag8.setPageContext(pageContext);
      __tag8.setParent(null);
      __tag8.setBrowserTitle(Constants.TEXT_XSLT_BROWSER_TITLE);
      currentTag = __tag8;
      // PageStart has no body, so only doEndTag matters. SKIP_PAGE ends rendering after releasing
      // the tag; otherwise the tag is released at once and currentTag falls back to its parent,
      // null here.
      __result8 = __tag8.doStartTag();
      if (__tag8.doEndTag() == Tag.SKIP_PAGE)
      {
        currentTag = null;
        releaseTags(pageContext, __tag8);
        return;
      }
      else
      {
        currentTag = __tag8.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag8);
        __tag8.release();
      }
      byteWriter.write(text2Bytes, text2);
      // Builds document.forms['searchform'].<inputName> so the script reads the radio group inside
      // the summary form opened below.
      out.print(String.valueOf(formName));
      byteWriter.write(text3Bytes, text3);
      out.print(String.valueOf(inputName));
      byteWriter.write(text4Bytes, text4);
      // String.valueOf turns a null browser id into the literal text "null" inside the script
      // string.
      out.print(String.valueOf(id));
      byteWriter.write(text5Bytes, text5);
      SummaryTableFormTag __tag9 = null;
      int __result9 = Tag.SKIP_BODY;
      if (__tag9 == null)
      {
        __tag9 = new SummaryTableFormTag();
        weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag9);
      }
      __tag9.setPageContext(pageContext);
      __tag9.setParent(null);
      // The form posts to the browse task, uses the same name the scripts look up, and puts
      // initial focus on the rewritten "srname" search field.
      __tag9.setAction(Actions.BROWSE_XSLTS_TASK);
      __tag9.setName(formName);
      __tag9.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
      __tag9.setStyleClass((java.lang.String)JspRuntimeUtils.convertType("canvas-browser", java.lang.String.class, "styleClass"));
      __tag9.setSummaryTitle(Constants.TEXT_SUMMARY_TITLE);
      currentTag = __tag9;
      __result9 = __tag9.doStartTag();
      // The body is rendered only when doStartTag does not return SKIP_BODY. EVAL_BODY_BUFFERED
      // also redirects output into a BodyContent owned by the tag.
      if (__result9 != Tag.SKIP_BODY)
      {
        try
        {
          if (__result9 == BodyTag.EVAL_BODY_BUFFERED)
          {
            out = pageContext.pushBody();
            // byteWriter must be reassigned along with out, since every fixed-text write below
            // goes through byteWriter and would otherwise bypass the tag's buffer.
            byteWriter = (ByteWriter) out;
            __tag9.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
            __tag9.doInitBody();
          }
          // The body runs at least once and repeats while doAfterBody returns EVAL_BODY_AGAIN.
          do
          {
            byteWriter.write(text6Bytes, text6);
            TaskPageHeader __tag10 = null;
            int __result10 = Tag.SKIP_BODY;
            if (__tag10 == null)
            {
              __tag10 = new TaskPageHeader();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag10);
            }
            __tag10.setPageContext(pageContext);
            // Nested tags take the form tag as parent so they can find their enclosing form.
            __tag10.setParent(__tag9);
            __tag10.setIcon(Icon.ICON_RESOURCES_XSLT);
            __tag10.setTitle(Constants.TEXT_XSLT_BROWSER_TITLE);
            __tag10.setIconTitle(Constants.TEXT_XSLT_LABEL);
            __tag10.setDescription(Constants.TEXT_XSLT_BROWSER_DESC);
            currentTag = __tag10;
            __result10 = __tag10.doStartTag();
            if (__tag10.doEndTag() == Tag.SKIP_PAGE)
            {
              currentTag = null;
              releaseTags(pageContext, __tag10);
              return;
            }
            else
            {
              currentTag = __tag10.getParent();
              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag10);
              __tag10.release();
            }
            byteWriter.write(text7Bytes, text7);
            ResourceSearchFields __tag11 = null;
            int __result11 = Tag.SKIP_BODY;
            if (__tag11 == null)
            {
              __tag11 = new ResourceSearchFields();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag11);
            }
            __tag11.setPageContext(pageContext);
            __tag11.setParent(__tag9);
            // The search fields are bound to the same session form whose srname and srpath chose
            // the row list above.
            __tag11.setResourceSummaryForm(form);
            currentTag = __tag11;
            __result11 = __tag11.doStartTag();
            if (__tag11.doEndTag() == Tag.SKIP_PAGE)
            {
              currentTag = null;
              releaseTags(pageContext, __tag11);
              return;
            }
            else
            {
              currentTag = __tag11.getParent();
              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag11);
              __tag11.release();
            }
            byteWriter.write(text8Bytes, text8);
            Element __tag12 = null;
            int __result12 = Tag.SKIP_BODY;
            if (__tag12 == null)
            {
              __tag12 = new Element();
              weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag12);
            }
            __tag12.setPageContext(pageContext);
            __tag12.setParent(__tag9);
            // Wraps the table in a "newrowcell" element, which becomes the table's parent tag.
            __tag12.setType((java.lang.String)JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type"));
            currentTag = __tag12;
            __result12 = __tag12.doStartTag();
            if (__result12 != Tag.SKIP_BODY)
            {
              try
              {
                if (__result12 == BodyTag.EVAL_BODY_BUFFERED)
                {
                  out = pageContext.pushBody();
                  byteWriter = (ByteWriter) out;
                  __tag12.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                  __tag12.doInitBody();
                }
                do
                {
                  byteWriter.write(text9Bytes, text9);
                  SimpleTableTag __tag13 = null;
                  int __result13 = Tag.SKIP_BODY;
                  if (__tag13 == null)
                  {
                    __tag13 = new SimpleTableTag();
                    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag13);
                  }
                  __tag13.setPageContext(pageContext);
                  __tag13.setParent(__tag12);
                  __tag13.setId(tableId);
                  // The table reads the list chosen above and shows the localized no-data text
                  // when the list is null or empty.
                  __tag13.setCollection(refs);
                  __tag13.setNullOrEmptyString(Text.NO_DATA_XSLT.get(request));
                  __tag13.setSortLink(Actions.BROWSE_XSLTS_PG_SORT);
                  // StringUtils.valueOf("15") parsed by Integer.valueOf gives 15 rows per page.
                  __tag13.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
                  __tag13.setFormName(formName);
                  // Paging and sorting submit the form named formName, so the search filters are
                  // sent along with them.
                  __tag13.setToSubmitForm(Boolean.valueOf(StringUtils.valueOf("true")));
                  currentTag = __tag13;
                  __result13 = __tag13.doStartTag();
                  if (__result13 != Tag.SKIP_BODY)
                  {
                    try
                    {
                      if (__result13 == BodyTag.EVAL_BODY_BUFFERED)
                      {
                        out = pageContext.pushBody();
                        byteWriter = (ByteWriter) out;
                        __tag13.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                        __tag13.doInitBody();
                      }
                      do
                      {
                        byteWriter.write(text10Bytes, text10);
                        SimpleColumnTag __tag14 = null;
                        int __result14 = Tag.SKIP_BODY;
                        if (__tag14 == null)
                        {
                          __tag14 = new SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag14);
                        }
                        __tag14.setPageContext(pageContext);
                        __tag14.setParent(__tag13);
                        // The radio column has an empty attribute and 1% width; its cells come
                        // from rdoDlg. The widths 1% + 49% + 50% add up to the full table.
                        __tag14.setAttribute((java.lang.String)JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
                        __tag14.setWidth((java.lang.String)JspRuntimeUtils.convertType("1%", java.lang.String.class, "width"));
                        __tag14.setDelegate(rdoDlg);
                        currentTag = __tag14;
                        __result14 = __tag14.doStartTag();
                        if (__tag14.doEndTag() == Tag.SKIP_PAGE)
                        {
                          currentTag = null;
                          releaseTags(pageContext, __tag14);
                          return;
                        }
                        else
                        {
                          currentTag = __tag14.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag14);
                          __tag14.release();
                        }
                        byteWriter.write(text10Bytes, text10);
                        SimpleColumnTag __tag15 = null;
                        int __result15 = Tag.SKIP_BODY;
                        if (__tag15 == null)
                        {
                          __tag15 = new SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag15);
                        }
                        __tag15.setPageContext(pageContext);
                        __tag15.setParent(__tag13);
                        // The name column takes its header from a localized constant and its cell
                        // values from each row's getLocalName, sorted ascending.
                        __tag15.setAttribute(Constants.TEXT_SUMMARY_NAMES_HEADER.get(request));
                        __tag15.setWidth((java.lang.String)JspRuntimeUtils.convertType("49%", java.lang.String.class, "width"));
                        __tag15.setGetter((java.lang.String)JspRuntimeUtils.convertType("getLocalName", java.lang.String.class, "getter"));
                        __tag15.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
                        currentTag = __tag15;
                        __result15 = __tag15.doStartTag();
                        if (__tag15.doEndTag() == Tag.SKIP_PAGE)
                        {
                          currentTag = null;
                          releaseTags(pageContext, __tag15);
                          return;
                        }
                        else
                        {
                          currentTag = __tag15.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag15);
                          __tag15.release();
                        }
                        byteWriter.write(text10Bytes, text10);
                        SimpleColumnTag __tag16 = null;
                        int __result16 = Tag.SKIP_BODY;
                        if (__tag16 == null)
                        {
                          __tag16 = new SimpleColumnTag();
                          weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag16);
                        }
                        __tag16.setPageContext(pageContext);
                        __tag16.setParent(__tag13);
                        // The path column has no header text; pathDlg renders its cells and it
                        // also sorts ascending.
                        __tag16.setAttribute((java.lang.String)JspRuntimeUtils.convertType("", java.lang.String.class, "attribute"));
                        __tag16.setWidth((java.lang.String)JspRuntimeUtils.convertType("50%", java.lang.String.class, "width"));
                        __tag16.setDelegate(pathDlg);
                        __tag16.setSorting((java.lang.String)JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting"));
                        currentTag = __tag16;
                        __result16 = __tag16.doStartTag();
                        if (__tag16.doEndTag() == Tag.SKIP_PAGE)
                        {
                          currentTag = null;
                          releaseTags(pageContext, __tag16);
                          return;
                        }
                        else
                        {
                          currentTag = __tag16.getParent();
                          weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag16);
                          __tag16.release();
                        }
                        byteWriter.write(text11Bytes, text11);
                      } while (__tag13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    finally
                    {
                      // Runs even when the body throws, so a pushed body is popped and byteWriter
                      // again matches the enclosing writer.
                      if (__result13 == BodyTag.EVAL_BODY_BUFFERED)
                      {
                        out = pageContext.popBody();
                        byteWriter = (ByteWriter) out;
                      }
                    }
                  }
                  if (__tag13.doEndTag() == Tag.SKIP_PAGE)
                  {
                    currentTag = null;
                    releaseTags(pageContext, __tag13);
                    return;
                  }
                  else
                  {
                    currentTag = __tag13.getParent();
                    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag13);
                    __tag13.release();
                  }
                  byteWriter.write(text8Bytes, text8);
                } while (__tag12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              finally
              {
                if (__result12 == BodyTag.EVAL_BODY_BUFFERED)
                {
                  out = pageContext.popBody();
                  byteWriter = (ByteWriter) out;
                }
              }
            }
            if (__tag12.doEndTag() == Tag.SKIP_PAGE)
            {
              currentTag = null;
              releaseTags(pageContext, __tag12);
              return;
            }
            else
            {
              currentTag = __tag12.getParent();
              weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag12);
              __tag12.release();
            }
            byteWriter.write(text12Bytes, text12);
            // The buttons are written before the script below, so the script's immediate call can
            // find the select button. A true result means the buttons tag asked to skip the rest
            // of the page.
            if (browserActionButtons(request, response, pageContext, currentTag, __tag9)) return;
            byteWriter.write(text13Bytes, text13);
            out.print(String.valueOf(formName));
            byteWriter.write(text3Bytes, text3);
            out.print(String.valueOf(inputName));
            byteWriter.write(text14Bytes, text14);
            out.print(String.valueOf(formName));
            byteWriter.write(text3Bytes, text3);
            // The button is reached as a field of the form under the rewritten name "select", the
            // same way in both the enable and disable branches.
            out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
            byteWriter.write(text15Bytes, text15);
            // When a radio is selected, the button's tooltip is set to the localized select text.
            out.print(String.valueOf(Text.BROWSER_SELECT.get(request)));
            byteWriter.write(text16Bytes, text16);
            out.print(String.valueOf(formName));
            byteWriter.write(text3Bytes, text3);
            out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
            byteWriter.write(text17Bytes, text17);
            out.print(String.valueOf(formName));
            byteWriter.write(text18Bytes, text18);
            out.print(String.valueOf(inputName));
            byteWriter.write(text18Bytes, text18);
            // The row id format built from tableId lets the highlight script locate rows of this
            // table.
            out.print(String.valueOf(Table.getTableRowIdFormat(tableId)));
            byteWriter.write(text19Bytes, text19);
          } while (__tag9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        finally
        {
          if (__result9 == BodyTag.EVAL_BODY_BUFFERED)
          {
            out = pageContext.popBody();
            byteWriter = (ByteWriter) out;
          }
        }
      }
      // The form tag's end call closes the form; after it, currentTag returns to null because the
      // form tag has no parent.
      if (__tag9.doEndTag() == Tag.SKIP_PAGE)
      {
        currentTag = null;
        releaseTags(pageContext, __tag9);
        return;
      }
      else
      {
        currentTag = __tag9.getParent();
        weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag9);
        __tag9.release();
      }
      byteWriter.write(text1Bytes, text1);
      // PageEnd runs outside the form with no parent. A true result means it asked to skip the
      // rest of the page.
      if (pageEnd(request, response, pageContext, currentTag, null)) return;
      byteWriter.write(text20Bytes, text20);
    }
    catch (Throwable ex)
    {
      // SkipPageException ends the page silently. Any other error first pops every pushed body
      // writer back to the original writer, then releases the tag chain from currentTag upward,
      // then goes to the container's error handling.
      if (!(ex instanceof SkipPageException))
      {
        while (out != null && out != originalOut) out = pageContext.popBody();
        releaseTags(pageContext, currentTag);
        pageContext.handlePageException(ex);
      }
    }
  }

  /**
   * Runs the action-buttons tag inside the form body and returns true only when its doEndTag asks
   * to skip the page. It writes through pageContext.getOut(), so output lands in whatever body the
   * form tag has pushed.
   */
  private boolean browserActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, SummaryTableFormTag parent)
          throws Throwable {
    JspTag currentTag = enclosingTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    BrowserActionButtons __tag17 = null;
    int __result17 = Tag.SKIP_BODY;
    if (__tag17 == null)
    {
      __tag17 = new BrowserActionButtons();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag17);
    }
    __tag17.setPageContext(pageContext);
    __tag17.setParent(parent);
    // The buttons start disabled; the later script enables the select button when a radio is
    // already chosen.
    __tag17.setDisabled((java.lang.String)JspRuntimeUtils.convertType("true", java.lang.String.class, "disabled"));
    currentTag = __tag17;
    __result17 = __tag17.doStartTag();
    if (__tag17.doEndTag() == Tag.SKIP_PAGE)
    {
      currentTag = null;
      releaseTags(pageContext, __tag17);
      return true;
    }
    else
    {
      currentTag = __tag17.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag17);
      __tag17.release();
    }
    return false;
  }

  /**
   * Runs the PageEnd tag with no parent and returns true only when its doEndTag returns SKIP_PAGE,
   * which makes _jspService return without writing the trailing text.
   */
  private boolean pageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, JspTag enclosingTag, JspTag parent)
          throws Throwable {
    JspTag currentTag = enclosingTag;
    JspWriter out = pageContext.getOut();
    ByteWriter byteWriter = (ByteWriter) out;
    PageEnd __tag18 = null;
    int __result18 = Tag.SKIP_BODY;
    if (__tag18 == null)
    {
      __tag18 = new PageEnd();
      weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __tag18);
    }
    __tag18.setPageContext(pageContext);
    __tag18.setParent(null);
    currentTag = __tag18;
    __result18 = __tag18.doStartTag();
    if (__tag18.doEndTag() == Tag.SKIP_PAGE)
    {
      currentTag = null;
      releaseTags(pageContext, __tag18);
      return true;
    }
    else
    {
      currentTag = __tag18.getParent();
      weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __tag18);
      __tag18.release();
    }
    return false;
  }

}
