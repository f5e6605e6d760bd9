/*
 * Renders the provider browser popup page from the ResourceSummaryForm stored in the session under
 * "ProvidersBrowserForm". The page is a search form with a header, search fields, a paged
 * radio-button table of provider references and browser action buttons. Fixed markup and script
 * text sit in paired String and UTF-8 byte blocks and are written through the ByteWriter. Between
 * blocks, custom tags run the standard tag lifecycle: page context and parent, attribute setters,
 * doStartTag, an optional body loop, doEndTag, preDestroy and release. __jsp_tag_stack always
 * holds the innermost open tag, so that on SKIP_PAGE or any Throwable releaseTags can walk up the
 * parents and release them. The embedded scripts pass the chosen radio value back to the opener
 * window and enable the select button only while a row is chosen.
 */
package jsp_servlet._jsp._providers;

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
import com.bea.alsb.console.providers.ProviderActions;
import com.bea.alsb.console.providers.ProviderText;
import com.bea.alsb.console.providers.ProviderUIHelper;
import com.bea.alsb.console.resources.UIHelper;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.Tag;

import weblogic.jsp.internal.jsp.JspFunctionMapper;
import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.servlet.jsp.JspBase;
import weblogic.servlet.jsp.StaleChecker;
import weblogic.servlet.jsp.StaleIndicator;
import weblogic.utils.StringUtils;

/**
 * Servlet that also answers the container's staleness check; it keeps no per-request instance
 * state, and everything a request needs lives in locals of _jspService.
 */
@SuppressWarnings({ "serial", "unchecked" })
public final class __providersbrowser extends JspBase
    implements StaleIndicator
{
  /**
   * Release all non-destroyed tags in the tag stack.
   */
  private static void releaseTags(PageContext pageContext, JspTag tag)
  {
    // Walks from the given tag up the parent chain until null, so a null argument (empty stack)
    // does nothing; every tag gets preDestroy, but only classic Tag instances get release().
    for (; tag != null; ) {
      DependencyInjectionHelper.preDestroy(pageContext, tag);
      if (tag instanceof Tag) {
        Tag oldTag = (Tag)tag;
        // The parent is read before release() so the upward walk does not depend on what release
        // leaves in the tag.
        tag = ((Tag)tag).getParent();

        // A failing release must not stop the walk, or the outer tags would never be released.
        try {
          oldTag.release();
        }
        catch (Exception skipReleaseException) {
          // Failures while releasing a tag are ignored.
        }

        continue;
      }

      // SimpleTag has no release method, so only its parent is followed.
      tag = ((SimpleTag)tag).getParent();
    }
  }

  // Uses the servlet context as the StaleChecker; the context must implement that interface for
  // the cast to succeed.
  public boolean _isStale()
  {
    StaleChecker stalechecker = (StaleChecker) this.getServletConfig().getServletContext();

    boolean stale = _staticIsStale(stalechecker);

    return stale;
  }

  // Static so it can be called without an instance; it reports stale exactly when the checker says
  // the page resource no longer matches the recorded stamp values.
  public static boolean _staticIsStale( StaleChecker stalechecker )
  {
    if (
        stalechecker.isResourceStale("/jsp/providers/ProvidersBrowser.jsp",1354205243000L,"10.3.6.0","PST8PDT")
    ){
      return true;
    }

    return false;
  }

 // Cleared by toBytes if UTF-8 encoding fails, and handed to the writer on every request so it
 // knows whether the byte blocks are usable.
 private static boolean encodedBytesOk = true;
 // The one encoding used both to pre-encode the blocks and to initialise the writer; the two must
 // agree for the bytes to be valid output.
 private static final String originalEncoding = "UTF-8".intern();
 // Fixed page text in write order; several fragments are reused at more than one spot (block1,
 // block3, block8, block10 and block18). The script fragments block2–block5 and block13–block19
 // are split where a form name, an input name, the opener id or a localized title is printed
 // between them.
 private static final String block0 = "\n\n",
  block1 = "\n",
  block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms['",
  block3 = "'].",
  block4 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectProvider(\"",
  block5 = "\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n",
  block6 = "\n\n    <!-- Header details -->\n    ",
  block7 = "\n    <!-- Search fields -->\n    ",
  block8 = "\n    ",
  block9 = "\n    <!--  table of service accounts  -->\n    ",
  block10 = "\n\n        ",
  block11 = "\n\n    ",
  block12 = "\n    <!-- Action buttons for browser -->\n    ",
  block13 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms['",
  block14 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms['",
  block15 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = '",
  block16 = "';\n                }\n            } else {\n                document.forms['",
  block17 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow('",
  block18 = "', '",
  block19 = "');\n    </script>\n";


  // Returns null instead of throwing, because a throw here would fail class initialisation; the
  // cleared flag tells the writer the arrays cannot be relied on.
  private static byte[] toBytes(String s)  {
    try {
      return s.getBytes(originalEncoding);
    } catch (UnsupportedEncodingException uee) {
      encodedBytesOk = false;
      return null;
    }
  }

  private static String escapeJsString(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
          || c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

 // Encoded once at class initialisation. In textual order these initialisers run after
 // encodedBytesOk = true, so a false set by toBytes is not overwritten.
 private static final byte[]
  block0Bytes = toBytes(block0),
  block1Bytes = toBytes(block1),
  block2Bytes = toBytes(block2),
  block3Bytes = toBytes(block3),
  block4Bytes = toBytes(block4),
  block5Bytes = toBytes(block5),
  block6Bytes = toBytes(block6),
  block7Bytes = toBytes(block7),
  block8Bytes = toBytes(block8),
  block9Bytes = toBytes(block9),
  block10Bytes = toBytes(block10),
  block11Bytes = toBytes(block11),
  block12Bytes = toBytes(block12),
  block13Bytes = toBytes(block13),
  block14Bytes = toBytes(block14),
  block15Bytes = toBytes(block15),
  block16Bytes = toBytes(block16),
  block17Bytes = toBytes(block17),
  block18Bytes = toBytes(block18),
  block19Bytes = toBytes(block19);

private static JspFunctionMapper functionMapper = JspFunctionMapper.getInstance();

  // Handles one request by writing the page top to bottom. out and _bw are reassigned whenever a
  // tag pushes or pops a BodyContent, so every write goes to the innermost buffer.
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    JspTag __jsp_tag_stack = null;

    ServletConfig config  = getServletConfig();
    config.getServletContext();
    Object page = this;
    PageContext pageContext = null;
    // Arguments request a session, an 8192-byte buffer and autoflush, with no error page URL.
    pageContext = JspFactory.getDefaultFactory().getPageContext(this, request, response, null, true, 8192, true);
    // Declares UTF-8, matching the encoding of the prebuilt byte blocks.
    response.setHeader("Content-Type", "text/html; charset=UTF-8");
    Object out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;
    // Must run before the first block write so the writer knows how the byte arrays were encoded
    // and whether they are valid.
    _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // The root writer; the catch block pops nested bodies until out is back at this one.
    Object lastOut = out;
    // A session is created if none exists; the form read below must already be stored in it.
    HttpSession session = request.getSession(true);

try{
    _bw.write(block0Bytes, block0);

        _bw.write(block1Bytes, block1);

      _bw.write(block1Bytes, block1);

        _bw.write(block1Bytes, block1);

      _bw.write(block0Bytes, block0);

    // The form must already be in the session: a missing attribute leaves summaryForm null and
    // getBrowserId throws NullPointerException.
    ResourceSummaryForm summaryForm = (ResourceSummaryForm) session.getAttribute("ProvidersBrowserForm");
    String opener            = summaryForm.getBrowserId();
    List<Ref> refList = null;

    // forming list
    if ( ((summaryForm.getSrname() != null) && (summaryForm.getSrname().trim().length() > 0)) ||
         ((summaryForm.getSrpath() != null) && (summaryForm.getSrpath().trim().length() > 0)) ) {
        // one of the fields to search is set to something
        refList  = summaryForm.getSearchRefList();
    } else {
        // Reached when both srname and srpath are null or blank after trimming, e.g. "  " trims to
        // length 0. Either way refList must be non-null, because size() is called on it next.
        refList = summaryForm.getRefList();
    }


    // One id shared by the table tag, the radio delegate and the row-id format printed into the
    // closing script, so highlighting and selection find the same rows.
    final String tableId = "browse_providers";

    // The radio column delegate receives the row count, the table id and the form's current
    // resourcename.
    SimpleTableColumn.Delegate rdoDelegate  = new ProviderUIHelper.ProviderSummaryDelegateRadioButton(
      refList.size(), tableId, summaryForm.getResourcename() );
    
    // The path column delegate is sized by the same row count as the radio delegate.
    SimpleTableColumn.Delegate pathDelegate = new UIHelper.ResourceDelegatePath(refList.size());

    // Rewritten name of the resourcename radio group; the scripts use it to read the chosen value
    // from document.forms['searchform'].
    String jsInputName = Utils.rewriteName(pageContext, "resourcename");

        _bw.write(block0Bytes, block0);

         {
          // Always null at this point, so a new tag is created and injected on each request; the
          // same pattern repeats for every tag below.
          PageStart __jsp_tag_1 = null;

          if (__jsp_tag_1 == null) {
            __jsp_tag_1 = new PageStart();
            DependencyInjectionHelper.inject(pageContext, __jsp_tag_1);
        }

          __jsp_tag_1.setPageContext(pageContext);
          __jsp_tag_1.setParent(null);

          __jsp_tag_1.setBrowserTitle(ProviderText.PROVIDER_BROWSER_TITLE);

          __jsp_tag_stack = __jsp_tag_1;

          // The start result is not used; PageStart has no body here, so only doEndTag decides
          // whether the page goes on.
          int __jsp_eval_1 = __jsp_tag_1.doStartTag();
          // On SKIP_PAGE the stack is cleared and this tag and its parents are released before
          // returning, so the catch block has nothing left to release.
          if (__jsp_tag_1.doEndTag() == Tag.SKIP_PAGE) {
                __jsp_tag_stack = null;
                releaseTags(pageContext, __jsp_tag_1);
                return;
          }
          // Pops the stack back to the parent (null for this top-level tag) before destroying the
          // tag.
          __jsp_tag_stack = __jsp_tag_1.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_1);
          __jsp_tag_1.release();

        }

        // Opens the selection script. The form and input names are printed raw, while the browser
        // id is escaped because it lands inside a double-quoted string.
        _bw.write(block2Bytes, block2);

      ((JspWriter)out).print( String.valueOf( "searchform" ) );

        _bw.write(block3Bytes, block3);

      ((JspWriter)out).print( String.valueOf( jsInputName ) );

        _bw.write(block4Bytes, block4);

      ((JspWriter)out).print( escapeJsString( String.valueOf( opener ) ) );

        _bw.write(block5Bytes, block5);

          // Form tag whose name "searchform" must match the name printed into both scripts and set
          // on the table, or the scripts would not find the form.
          SummaryTableFormTag __jsp_tag_2 = null;

          if (__jsp_tag_2 == null) {
            __jsp_tag_2 = new SummaryTableFormTag();
            DependencyInjectionHelper.inject(pageContext, __jsp_tag_2);
        }

          __jsp_tag_2.setPageContext(pageContext);
          __jsp_tag_2.setParent(null);

          __jsp_tag_2.setAction(ProviderActions.BROWSE_PROVIDERS_TASK);

          __jsp_tag_2.setName("searchform");

          // Initial focus goes to the rewritten srname search field.
          __jsp_tag_2.setInitialFocus(Utils.rewriteName(pageContext, "srname"));

          __jsp_tag_2.setStyleClass((String) JspRuntimeUtils.convertType("canvas-browser", String .class, "styleClass"));


          __jsp_tag_2.setSummaryTitle(ProviderText.PROVIDERS_SUMMARY_TITLE);

          __jsp_tag_stack = __jsp_tag_2;

          // Everything up to the matching doEndTag is this tag's body and is written inside the
          // form.
          int __jsp_eval_2 = __jsp_tag_2.doStartTag();

          // The body is skipped entirely on SKIP_BODY; otherwise it runs at least once.
          if (__jsp_eval_2 != Tag.SKIP_BODY) {
            try {
              // For a buffered body, pushBody swaps the writer for a BodyContent owned by the tag;
              // _bw must be reassigned as well, or block writes would bypass the buffer.
              if (__jsp_eval_2 == BodyTag.EVAL_BODY_BUFFERED) {
                out = pageContext.pushBody();
                _bw = (ByteWriter) out;
                __jsp_tag_2.setBodyContent((BodyContent) out);
                __jsp_tag_2.doInitBody();
              }

              // Repeats while doAfterBody returns EVAL_BODY_BUFFERED. That constant has the same
              // value (2) as IterationTag.EVAL_BODY_AGAIN, so this is the usual repeat test.
              do {
                _bw.write(block6Bytes, block6);

                 {
                  TaskPageHeader __jsp_tag_3 = null;

                  if (__jsp_tag_3 == null) {
                    __jsp_tag_3 = new TaskPageHeader();
                    DependencyInjectionHelper.inject(pageContext, __jsp_tag_3);
                }

                  __jsp_tag_3.setPageContext(pageContext);
                  // Child tags name the form tag as parent, so releaseTags can climb from them to
                  // it.
                  __jsp_tag_3.setParent(__jsp_tag_2);

                  __jsp_tag_3.setIcon(Icon.ICON_SERVICE_KEY_PROVIDER);

                  __jsp_tag_3.setTitle(ProviderText.PROVIDER_BROWSER_TITLE);

                  __jsp_tag_3.setIconTitle(ProviderText.PROVIDER_LABEL);

                  __jsp_tag_3.setDescription(ProviderText.PROVIDER_BROWSER_DESC);

                  __jsp_tag_stack = __jsp_tag_3;

                  // Header tag with icon, title, icon title and description; its start result is
                  // unused.
                  int __jsp_eval_3 = __jsp_tag_3.doStartTag();
                  if (__jsp_tag_3.doEndTag() == Tag.SKIP_PAGE) {
                        __jsp_tag_stack = null;
                        releaseTags(pageContext, __jsp_tag_3);
                        return;
                  }
                  __jsp_tag_stack = __jsp_tag_3.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_3);
                  __jsp_tag_3.release();

                }

                _bw.write(block7Bytes, block7);

                 {
                  ResourceSearchFields __jsp_tag_4 = null;

                  if (__jsp_tag_4 == null) {
                    __jsp_tag_4 = new ResourceSearchFields();
                    DependencyInjectionHelper.inject(pageContext, __jsp_tag_4);
                }

                  __jsp_tag_4.setPageContext(pageContext);
                  __jsp_tag_4.setParent(__jsp_tag_2);


                  // The search fields tag is given the same form that chose the list above.
                  __jsp_tag_4.setResourceSummaryForm(summaryForm);

                  __jsp_tag_stack = __jsp_tag_4;

                  int __jsp_eval_4 = __jsp_tag_4.doStartTag();
                  if (__jsp_tag_4.doEndTag() == Tag.SKIP_PAGE) {
                        __jsp_tag_stack = null;
                        releaseTags(pageContext, __jsp_tag_4);
                        return;
                  }
                  __jsp_tag_stack = __jsp_tag_4.getParent();
                  DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_4);
                  __jsp_tag_4.release();

                }

                _bw.write(block8Bytes, block8);

                 {
                  Element __jsp_tag_5 = null;

                  if (__jsp_tag_5 == null) {
                    __jsp_tag_5 = new Element();
                    DependencyInjectionHelper.inject(pageContext, __jsp_tag_5);
                }

                  __jsp_tag_5.setPageContext(pageContext);
                  __jsp_tag_5.setParent(__jsp_tag_2);

                  // Cell element that wraps the results table; it has its own buffered body cycle
                  // nested in the form's.
                  __jsp_tag_5.setType((String) JspRuntimeUtils.convertType("newrowcell", String .class, "type"));

                  __jsp_tag_stack = __jsp_tag_5;

                  int __jsp_eval_5 = __jsp_tag_5.doStartTag();

                  if (__jsp_eval_5 != Tag.SKIP_BODY) {
                    try {
                      if (__jsp_eval_5 == BodyTag.EVAL_BODY_BUFFERED) {
                        out = pageContext.pushBody();
                        _bw = (ByteWriter) out;
                        __jsp_tag_5.setBodyContent((BodyContent) out);
                        __jsp_tag_5.doInitBody();
                      }

                      do {
                        _bw.write(block9Bytes, block9);

                         {
                          SimpleTableTag __jsp_tag_6 = null;

                          if (__jsp_tag_6 == null) {
                            __jsp_tag_6 = new SimpleTableTag();
                            DependencyInjectionHelper.inject(pageContext, __jsp_tag_6);
                        }

                          __jsp_tag_6.setPageContext(pageContext);
                          __jsp_tag_6.setParent(__jsp_tag_5);

                          // The table renders refList, a localized empty message, a sort link, at
                          // most 15 rows per page and submits searchform.
                          __jsp_tag_6.setId(tableId);

                          __jsp_tag_6.setCollection(refList);

                          __jsp_tag_6.setNullOrEmptyString( Text.NO_DATA_PROXY_SERVICE_PROVIDER.get(request) );

                          __jsp_tag_6.setSortLink(ProviderActions.BROWSE_PROVIDERS_PG_SORT);

                          // The string "15" is parsed into the Integer 15.
                          __jsp_tag_6.setMaxRows( Integer.valueOf( StringUtils.valueOf( "15" ) ));

                          __jsp_tag_6.setFormName("searchform");

                          __jsp_tag_6.setToSubmitForm( Boolean.valueOf( StringUtils.valueOf( "true" ) ));

                          __jsp_tag_stack = __jsp_tag_6;

                          int __jsp_eval_6 = __jsp_tag_6.doStartTag();

                          if (__jsp_eval_6 != Tag.SKIP_BODY) {
                            try {
                              if (__jsp_eval_6 == BodyTag.EVAL_BODY_BUFFERED) {
                                out = pageContext.pushBody();
                                _bw = (ByteWriter) out;
                                __jsp_tag_6.setBodyContent((BodyContent) out);
                                __jsp_tag_6.doInitBody();
                              }

                              do {
                                _bw.write(block10Bytes, block10);

                                 {
                                  SimpleColumnTag __jsp_tag_7 = null;

                                  if (__jsp_tag_7 == null) {
                                    __jsp_tag_7 = new SimpleColumnTag();
                                    DependencyInjectionHelper.inject(pageContext, __jsp_tag_7);
                                }

                                  __jsp_tag_7.setPageContext(pageContext);
                                  __jsp_tag_7.setParent(__jsp_tag_6);

                                  __jsp_tag_7.setAttribute((String) JspRuntimeUtils.convertType("", String .class, "attribute"));


                                  __jsp_tag_7.setWidth((String) JspRuntimeUtils.convertType("1%", String .class, "width"));

                                  // First column, 1% wide with an empty header, drawn by the radio
                                  // delegate.
                                  __jsp_tag_7.setDelegate(rdoDelegate);

                                  __jsp_tag_stack = __jsp_tag_7;

                                  int __jsp_eval_7 = __jsp_tag_7.doStartTag();
                                  if (__jsp_tag_7.doEndTag() == Tag.SKIP_PAGE) {
                                        __jsp_tag_stack = null;
                                        releaseTags(pageContext, __jsp_tag_7);
                                        return;
                                  }
                                  __jsp_tag_stack = __jsp_tag_7.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_7);
                                  __jsp_tag_7.release();

                                }

                                _bw.write(block10Bytes, block10);

                                 {
                                  SimpleColumnTag __jsp_tag_8 = null;

                                  if (__jsp_tag_8 == null) {
                                    __jsp_tag_8 = new SimpleColumnTag();
                                    DependencyInjectionHelper.inject(pageContext, __jsp_tag_8);
                                }

                                  __jsp_tag_8.setPageContext(pageContext);
                                  __jsp_tag_8.setParent(__jsp_tag_6);

                                  // Name column with a localized header, filled by calling
                                  // getLocalName on each element and sorted ascending.
                                  __jsp_tag_8.setAttribute( ProviderText.PROVIDER_NAME.get(request));


                                  __jsp_tag_8.setWidth((String) JspRuntimeUtils.convertType("49%", String .class, "width"));

                                  __jsp_tag_8.setGetter((String) JspRuntimeUtils.convertType("getLocalName", String .class, "getter"));

                                  __jsp_tag_8.setSorting((String) JspRuntimeUtils.convertType("asc", String .class, "sorting"));


                                  __jsp_tag_stack = __jsp_tag_8;

                                  int __jsp_eval_8 = __jsp_tag_8.doStartTag();
                                  if (__jsp_tag_8.doEndTag() == Tag.SKIP_PAGE) {
                                        __jsp_tag_stack = null;
                                        releaseTags(pageContext, __jsp_tag_8);
                                        return;
                                  }
                                  __jsp_tag_stack = __jsp_tag_8.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_8);
                                  __jsp_tag_8.release();

                                }

                                _bw.write(block10Bytes, block10);

                                 {
                                  SimpleColumnTag __jsp_tag_9 = null;

                                  if (__jsp_tag_9 == null) {
                                    __jsp_tag_9 = new SimpleColumnTag();
                                    DependencyInjectionHelper.inject(pageContext, __jsp_tag_9);
                                }

                                  __jsp_tag_9.setPageContext(pageContext);
                                  __jsp_tag_9.setParent(__jsp_tag_6);

                                  __jsp_tag_9.setAttribute((String) JspRuntimeUtils.convertType("", String .class, "attribute"));


                                  __jsp_tag_9.setWidth((String) JspRuntimeUtils.convertType("50%", String .class, "width"));

                                  // Path column, 50% wide with an empty header, drawn by the path
                                  // delegate and sorted ascending.
                                  __jsp_tag_9.setDelegate(pathDelegate);

                                  __jsp_tag_9.setSorting((String) JspRuntimeUtils.convertType("asc", String .class, "sorting"));


                                  __jsp_tag_stack = __jsp_tag_9;

                                  int __jsp_eval_9 = __jsp_tag_9.doStartTag();
                                  if (__jsp_tag_9.doEndTag() == Tag.SKIP_PAGE) {
                                        __jsp_tag_stack = null;
                                        releaseTags(pageContext, __jsp_tag_9);
                                        return;
                                  }
                                  __jsp_tag_stack = __jsp_tag_9.getParent();
                                  DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_9);
                                  __jsp_tag_9.release();

                                }

                                _bw.write(block11Bytes, block11);

                              } while(__jsp_tag_6.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
                            } finally { 
                            // Pops only if this tag pushed a body; the finally block restores the
                            // outer writer even when the body throws.
                            if (__jsp_eval_6 == BodyTag.EVAL_BODY_BUFFERED ) {
                                out = pageContext.popBody();
                                _bw = (ByteWriter) out;
                            }
                           }
                          }

                          // doEndTag runs after the pop, so the tag sees its finished BodyContent
                          // and writes to the outer writer.
                          if (__jsp_tag_6.doEndTag() == Tag.SKIP_PAGE) {
                                __jsp_tag_stack = null;
                                releaseTags(pageContext, __jsp_tag_6);
                                return;
                          }
                          // The stack is reset directly to the enclosing Element tag, which is the
                          // table's parent.
                          __jsp_tag_stack = __jsp_tag_5;
                          DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_6);
                          __jsp_tag_6.release();

                        }

                        _bw.write(block8Bytes, block8);

                      } while(__jsp_tag_5.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
                     } finally { 
                    if (__jsp_eval_5 == BodyTag.EVAL_BODY_BUFFERED ) {
                        out = pageContext.popBody();
                        _bw = (ByteWriter) out;
                    }
                   }
                  }

                  if (__jsp_tag_5.doEndTag() == Tag.SKIP_PAGE) {
                        __jsp_tag_stack = null;
                        releaseTags(pageContext, __jsp_tag_5);
                        return;
                  }
                  // The stack returns to the form tag once the cell element is done.
                  __jsp_tag_stack = __jsp_tag_2;
                  DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_5);
                  __jsp_tag_5.release();

                }

                _bw.write(block12Bytes, block12);

                 {
                  // The helper gets a copy of the stack reference, so its changes do not reach
                  // this method's variable. It returns true only after handling SKIP_PAGE itself,
                  // and then this method just returns.
                  boolean __jsp_exiting_tags = browserActionButtons(
                     request, response, pageContext, __jsp_tag_stack, __jsp_tag_2 );

                  if ( __jsp_exiting_tags ) {
                    return;
                  }
                }

                // Second script. It enables the select button only while a radio value is chosen,
                // sets the button title to the localized select text, runs once at load to set the
                // start state, and passes the form name, input name and row-id format to
                // hiliteSelectedTableRow.
                _bw.write(block13Bytes, block13);

      ((JspWriter)out).print( String.valueOf( "searchform" ) );

        _bw.write(block3Bytes, block3);

      ((JspWriter)out).print( String.valueOf( jsInputName ) );

        _bw.write(block14Bytes, block14);

      ((JspWriter)out).print( String.valueOf( "searchform" ) );

        _bw.write(block3Bytes, block3);

      ((JspWriter)out).print( String.valueOf( Utils.rewriteName(pageContext, "select" ) ));

        _bw.write(block15Bytes, block15);

      ((JspWriter)out).print( String.valueOf( Text.BROWSER_SELECT.get(request) ) );

        _bw.write(block16Bytes, block16);

      ((JspWriter)out).print( String.valueOf( "searchform" ) );

        _bw.write(block3Bytes, block3);

      ((JspWriter)out).print( String.valueOf( Utils.rewriteName(pageContext, "select" ) ));

        _bw.write(block17Bytes, block17);

      ((JspWriter)out).print( String.valueOf( "searchform" ) );

        _bw.write(block18Bytes, block18);

      ((JspWriter)out).print( String.valueOf( jsInputName ) );

        _bw.write(block18Bytes, block18);

      ((JspWriter)out).print( String.valueOf( Table.getTableRowIdFormat(tableId) ) );

        _bw.write(block19Bytes, block19);

              } while(__jsp_tag_2.doAfterBody() == BodyTag.EVAL_BODY_BUFFERED);
            } finally { 
            // Restores the writer that was active before the form pushed its body.
            if (__jsp_eval_2 == BodyTag.EVAL_BODY_BUFFERED ) {
                out = pageContext.popBody();
                _bw = (ByteWriter) out;
            }
           }
          }

          // The form's end tag runs after its body content is finished and popped.
          if (__jsp_tag_2.doEndTag() == Tag.SKIP_PAGE) {
                __jsp_tag_stack = null;
                releaseTags(pageContext, __jsp_tag_2);
                return;
          }
          __jsp_tag_stack = __jsp_tag_2.getParent();
          DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_2);
          __jsp_tag_2.release();

          _bw.write(block1Bytes, block1);

        // PageEnd is handled outside the form, with a null parent.
        boolean __jsp_exiting_tags = pageEnd( request, response,
          pageContext, __jsp_tag_stack, null );

        if ( __jsp_exiting_tags ) {
          return;
        }
}catch( Throwable t ){
   // A skip-page request ends the page quietly with no error handling.
   if ( t instanceof SkipPageException )
      return;
   while (out != null && out != lastOut) out = pageContext.popBody();
   // Releases whatever tags were still open when the throw happened, starting from the innermost
   // one recorded.
   releaseTags(pageContext, __jsp_tag_stack);
   // Hands the error to the container's page error handling after the writers and tags are
   // unwound.
   pageContext.handlePageException(t);
}
}

  // Renders the browser action buttons under the form with disabled set to "true"; the page script
  // later enables the select button when a row is chosen. Returns true only when the tag asked to
  // skip the page, after releasing it and its parents.
  private boolean browserActionButtons(
    ServletRequest request, ServletResponse response,
    PageContext pageContext, JspTag __jsp_tag_stack, SummaryTableFormTag parent )
    throws
      Throwable
  {

    // Takes the current writer from the page context, which is the form's BodyContent when the
    // form buffered its body.
    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

     {
      BrowserActionButtons __jsp_tag_10 = null;

      if (__jsp_tag_10 == null) {
        __jsp_tag_10 = new BrowserActionButtons();
        DependencyInjectionHelper.inject(pageContext, __jsp_tag_10);
    }

      __jsp_tag_10.setPageContext(pageContext);
      __jsp_tag_10.setParent(parent);

      __jsp_tag_10.setDisabled((String) JspRuntimeUtils.convertType("true", String .class, "disabled"));

      __jsp_tag_stack = __jsp_tag_10;

      int __jsp_eval = __jsp_tag_10.doStartTag();

      if (__jsp_tag_10.doEndTag() == Tag.SKIP_PAGE) {
            __jsp_tag_stack = null;
            releaseTags(pageContext, __jsp_tag_10);
            return true;
      }
      __jsp_tag_stack = __jsp_tag_10.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_10);
      __jsp_tag_10.release();

    }

    return false;
  }

  // Renders the closing PageEnd tag with no parent, using the same release-and-return-true
  // contract on SKIP_PAGE as browserActionButtons.
  private boolean pageEnd(
    ServletRequest request, ServletResponse response,
    PageContext pageContext, JspTag __jsp_tag_stack, JspTag parent )
    throws
      Throwable
  {

    JspWriter out = pageContext.getOut();
    ByteWriter _bw = (ByteWriter)out;

     {
      PageEnd __jsp_tag_11 = null;

      if (__jsp_tag_11 == null) {
        __jsp_tag_11 = new PageEnd();
        DependencyInjectionHelper.inject(pageContext, __jsp_tag_11);
    }

      __jsp_tag_11.setPageContext(pageContext);
      __jsp_tag_11.setParent(null);

      __jsp_tag_stack = __jsp_tag_11;

      int __jsp_eval = __jsp_tag_11.doStartTag();

      // On SKIP_PAGE the page ends here, and the caller's true check stops any further output.
      if (__jsp_tag_11.doEndTag() == Tag.SKIP_PAGE) {
            __jsp_tag_stack = null;
            releaseTags(pageContext, __jsp_tag_11);
            return true;
      }
      __jsp_tag_stack = __jsp_tag_11.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, __jsp_tag_11);
      __jsp_tag_11.release();

    }

    return false;
  }

}
