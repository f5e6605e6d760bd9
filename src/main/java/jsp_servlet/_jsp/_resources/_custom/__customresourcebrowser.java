/*
 * Renders a popup browser page that lists custom resources of one type in a selectable table and
 * hands the chosen row's value back to the opener window through JavaScript. The form bean stored
 * in the session supplies the browser id, the resource type text and the resource list, and a
 * search flag chooses between two lists. Static blocks of HTML and script are interleaved with
 * dynamic values and a nested sequence of custom tags. Each tag goes through setPageContext,
 * setParent, its attributes, doStartTag, an optional body and doEndTag. A SKIP_PAGE result from
 * any doEndTag releases that tag's parent chain and ends the response at once.
 */
package jsp_servlet._jsp._resources._custom;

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
import com.bea.alsb.console.resources.custom.CustomResourceActions;
import com.bea.alsb.console.resources.custom.CustomResourceConstants;
import com.bea.alsb.console.resources.custom.CustomResourceUIHelper;
import com.bea.alsb.console.resources.custom.forms.CustomResourceBrowserForm;
import com.bea.alsb.console.taglibs.core.ResourceSearchFields;
import com.bea.wli.config.project.ResourceMetadata;

import javax.servlet.ServletConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.ByteWriter;
import weblogic.utils.StringUtils;

/**
 * Servlet for the page; the container asks _isStale whether the page source has changed and calls
 * _jspService for each request.
 */
public final class __customresourcebrowser extends weblogic.servlet.jsp.JspBase
  implements weblogic.servlet.jsp.StaleIndicator {

//
// Releases the given tag and every tag up its parent chain.
//
private static void releaseTags(PageContext pc, javax.servlet.jsp.tagext.JspTag t) {
  // Walks from the innermost tag outward. preDestroy runs for every tag, while release() exists
  // only on classic Tag instances.
  while (t != null) {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pc, t);
    if (t instanceof  javax.servlet.jsp.tagext.Tag) {
      javax.servlet.jsp.tagext.Tag tmp = (javax.servlet.jsp.tagext.Tag) t;
      // The parent is read before release() so the walk can continue even if release() clears the
      // tag's parent reference.
      t = ((javax.servlet.jsp.tagext.Tag) t).getParent();
      // Any exception thrown by release() is swallowed so the rest of the chain is still released.
      try {
        tmp.release();
      } catch (Exception e) {
      }
    } else {
      // SimpleTag has no release(), so the loop only moves on to its parent.
      t = ((javax.servlet.jsp.tagext.SimpleTag) t).getParent();
    }
  }
}
/**
 * Delegates to the static check, using the servlet context cast to the container's stale checker.
 */
public boolean _isStale() {
  boolean _stale = _staticIsStale(
      (weblogic.servlet.jsp.StaleChecker) getServletConfig().getServletContext());
  return _stale;
}
/**
 * True only when the checker reports the page resource as stale for the recorded timestamp and
 * settings; otherwise false.
 */
public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker checker) {
  if (checker.isResourceStale("/jsp/resources/custom/CustomResourceBrowser.jsp",
      1354205244000L,
      "10.3.6.0",
      "PST8PDT"))
    return true;
  return false;
}
// end of isStale method

private static boolean encodedBytesOk = true;
/**
 * intern() keeps this from being a compile-time constant, so it is assigned during static
 * initialisation in textual order. It must stay above every blockNBytes field: if it came later,
 * getBytes would see null and String.getBytes(null) would throw a NullPointerException.
 * encodedBytesOk has the same order rule, because a later initialiser would reset it to true after
 * a failure.
 */
private static final String originalEncoding = "UTF-8".intern(); 
//
// block0 literal strings
//
private static final String block0 = "\n";
/**
 * Encodes a literal block once at class load time. On an unsupported encoding it records the
 * failure in encodedBytesOk and returns null instead of throwing.
 */
private static byte[] getBytes(String s) {
  try {
    return s.getBytes(originalEncoding);
  } catch (java.io.UnsupportedEncodingException e) {
    encodedBytesOk = false;
    return null;
  }
}
/**
 * Each literal is kept in both String and byte form; the writer gets both and can use the String
 * when the bytes are missing.
 */
private static final byte[] block0Bytes = getBytes(block0);
//
// block1 literal strings
//
private static final String block1 = "\n\n";
private static final byte[] block1Bytes = getBytes(block1);
//
// block2 literal strings
//
private static final String block2 = "\n<script>\n    // Default js function implementation for onSubmit the page\n    function _onSelectResource() {\n        var ip = document.forms[\'";
/**
 * block2 to block5 wrap formName, the rewritten radio name and the browser id into an
 * _onSelectResource script. If a radio value is selected, it closes the popup and calls
 * opener.onSelectCustomResource(browserId, value). It returns false so the form is not submitted.
 */
private static final byte[] block2Bytes = getBytes(block2);
//
// block3 literal strings
//
private static final String block3 = "\'].";
private static final byte[] block3Bytes = getBytes(block3);
//
// block4 literal strings
//
private static final String block4 = ";\n        var _selectedRef = getRdoValue(ip);\n        if (_selectedRef) {\n            closePopupAndWindow();\n            opener.onSelectCustomResource(\"";
private static final byte[] block4Bytes = getBytes(block4);
//
// block5 literal strings
//
private static final String block5 = "\", _selectedRef);\n        }\n        return false;\n    }\n</script>\n";
private static final byte[] block5Bytes = getBytes(block5);
//
// block6 literal strings
//
private static final String block6 = "\n\n    <!-- Header details -->\n    ";
private static final byte[] block6Bytes = getBytes(block6);
//
// block7 literal strings
//
private static final String block7 = "\n    <!-- Search fields -->\n    ";
private static final byte[] block7Bytes = getBytes(block7);
//
// block8 literal strings
//
private static final String block8 = "\n    ";
private static final byte[] block8Bytes = getBytes(block8);
//
// block9 literal strings
//
private static final String block9 = "\n        <!--  table of Custom Resources  -->\n        ";
private static final byte[] block9Bytes = getBytes(block9);
//
// block10 literal strings
//
private static final String block10 = "\n\n            ";
private static final byte[] block10Bytes = getBytes(block10);
//
// block11 literal strings
//
private static final String block11 = "\n    \n        ";
private static final byte[] block11Bytes = getBytes(block11);
//
// block12 literal strings
//
private static final String block12 = "\n    <!-- Action buttons for browser -->\n    ";
private static final byte[] block12Bytes = getBytes(block12);
//
// block13 literal strings
//
private static final String block13 = "\n\n    <script>\n        function enableOrDisableBrowserSubmitButton(){\n            var ipRdoName = document.forms[\'";
private static final byte[] block13Bytes = getBytes(block13);
//
// block14 literal strings
//
private static final String block14 = ";\n            // enable radio button, if resrource is selected\n            if(getRdoValue(ipRdoName)){\n                document.forms[\'";
private static final byte[] block14Bytes = getBytes(block14);
//
// block15 literal strings
//
private static final String block15 = ".disabled = false;\n                var selectButton = document.getElementById(\"browser.select.button\");\n                if(selectButton){\n                    selectButton.title = \'";
private static final byte[] block15Bytes = getBytes(block15);
//
// block16 literal strings
//
private static final String block16 = "\';\n                }\n            } else {\n                document.forms[\'";
private static final byte[] block16Bytes = getBytes(block16);
//
// block17 literal strings
//
private static final String block17 = ".disabled = true;\n            }\n        }\n        enableOrDisableBrowserSubmitButton();\n        hiliteSelectedTableRow(\'";
private static final byte[] block17Bytes = getBytes(block17);
//
// block18 literal strings
//
private static final String block18 = "\', \'";
private static final byte[] block18Bytes = getBytes(block18);
//
// block19 literal strings
//
private static final String block19 = "\');\n    </script>\n";
private static final byte[] block19Bytes = getBytes(block19);

/**
 * Shared by all requests; none of the shown request-handling code uses it.
 */
private static  weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper =
weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();

/**
 * Writes the whole page. __activeTag always tracks the innermost open tag so the catch block can
 * release exactly the chain that is still open if anything throws.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws javax.servlet.ServletException, java.io.IOException {
  ServletConfig config = getServletConfig();
  config.getServletContext();
  javax.servlet.jsp.tagext.JspTag __activeTag = null;
  java.lang.Object page = this;
  JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  // Asks for a session-aware page context with an 8192-byte buffer and autoflush on.
  PageContext pageContext = _jspxFactory.getPageContext(this, request,
    response, null, true, 8192, true);
  response.setHeader("Content-Type", "text/html; charset=UTF-8");
  JspWriter out = pageContext.getOut();
  // The page writer is cast to the container's ByteWriter so precomputed byte blocks can be
  // written directly. The writer is told whether encoding the blocks succeeded.
  ByteWriter _bw = (ByteWriter) out;
  _bw.setInitCharacterEncoding(originalEncoding,encodedBytesOk);
  JspWriter originalOut = out;

  // Creates a session if none exists, because the browser form is read from it.
  HttpSession session = request.getSession(true);

  try {
    _bw.write(block0Bytes,block0);
    _bw.write(block0Bytes,block0);
    _bw.write(block0Bytes,block0);
    _bw.write(block0Bytes,block0);
    _bw.write(block0Bytes,block0);
    _bw.write(block0Bytes,block0);
    _bw.write(block1Bytes,block1);
    _bw.write(block0Bytes,block0);
    _bw.write(block0Bytes,block0);
    _bw.write(block0Bytes,block0);
    _bw.write(block0Bytes,block0);
    _bw.write(block1Bytes,block1);
    // Set the formname

      String formName  =  "searchform";

           // If the session holds no "CustomResourceBrowserForm", browserForm is null. The next
           // call then throws, and the outer catch hands the error to handlePageException.
           CustomResourceBrowserForm browserForm = (CustomResourceBrowserForm) session.getAttribute("CustomResourceBrowserForm");
          String _refId  =  browserForm.getBrowserId();
        String _resType  =  browserForm.getResourceText();
      java.util.List<ResourceMetadata> _resourceList = null;
       // After a search the filtered metadata list is shown; otherwise the full list is shown. The
       // chosen list must not be null, because size() is called on it below.
       if (browserForm.isSearch())
         _resourceList = browserForm.getSearchMetadataList();
       else
        _resourceList = browserForm.getMetadataList();
        String _tableId  =  "customresources_browser";
     // All three column delegates receive the row count of the same list that the table iterates.
     // The radio delegate also gets the table id and the form's current resource name.
     SimpleTableColumn.Delegate _rdoDelegate = new CustomResourceUIHelper.CustomResSummaryBrowserDlgRdoButton(_resourceList.size(), _tableId, browserForm.getResourcename()) ;
     SimpleTableColumn.Delegate _nameDelegate = new CustomResourceUIHelper.CustomResSummaryBrowserDlgName(_resourceList.size());
     SimpleTableColumn.Delegate _pathDelegate = new CustomResourceUIHelper.CustomResSummaryBrowserDlgPath(_resourceList.size());
        // The radio group name is rewritten through the page context. The same rewritten name must
        // be used in the form field and in the inline scripts, so both refer to the same element.
        String _rdoName  =  Utils.rewriteName(pageContext, "resourcename");
       // Both titles are built from the resource type text, for example to include the type name
       // in the heading.
       String _browserTitle  =  CustomResourceConstants.CUSTOM_RESOURCE_BROWSER_TITLE.get(request, _resType);
       String _summaryTitle  =  CustomResourceConstants.CUSTOM_RESOURCE_SUMMARY_TITLE.get(request, _resType);
    _bw.write(block0Bytes,block0);
    
    PageStart __pageStart= null;
    boolean __releaseTag_1 = false;
    int __eval_1 = 0;
    if (__pageStart == null)
    {
    __pageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __pageStart);
    __releaseTag_1 = true;
    }
    __pageStart.setPageContext(pageContext);
    __pageStart.setParent(null);
    
    __pageStart.setBrowserTitle(_browserTitle);
    __activeTag = __pageStart;
    // PageStart has no body here; only its end result decides whether the page continues.
    __eval_1 = __pageStart.doStartTag();
    
    // This SKIP_PAGE pattern repeats for every tag: release from this tag outward and stop writing
    // the response.
    if (__pageStart.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__pageStart);
    return;
    }
    // Control passes back to the enclosing tag, null at top level, before this tag is released.
    __activeTag = __pageStart.getParent();
    if (__releaseTag_1) {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __pageStart);
    __pageStart.release();
    __releaseTag_1 = false;
    }
    // Writes the _onSelectResource script with formName, the radio name and the browser id spliced
    // into the JavaScript string literals.
    _bw.write(block2Bytes,block2);
    out.print(String.valueOf(formName));
    _bw.write(block3Bytes,block3);
    out.print(String.valueOf(_rdoName));
    _bw.write(block4Bytes,block4);
    out.print(String.valueOf(_refId));
    _bw.write(block5Bytes,block5);
    
    SummaryTableFormTag __summaryTableFormTag= null;
    boolean __releaseTag_2 = false;
    int __eval_2 = 0;
    if (__summaryTableFormTag == null)
    {
    __summaryTableFormTag = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __summaryTableFormTag);
    __releaseTag_2 = true;
    }
    __summaryTableFormTag.setPageContext(pageContext);
    __summaryTableFormTag.setParent(null);
    
    // The form posts to the browse task action, gives initial focus to the rewritten "srname"
    // field and carries the summary title.
    __summaryTableFormTag.setAction(CustomResourceActions.BROWSE_CUSTOM_RES_TASK);
    __summaryTableFormTag.setName(formName);
    __summaryTableFormTag.setInitialFocus(Utils.rewriteName(pageContext, "srname"));
    __summaryTableFormTag.setStyleClass(((java.lang.String) JspRuntimeUtils.convertType("canvas-browser", java.lang.String.class, "styleClass")));
    __summaryTableFormTag.setSummaryTitle(_summaryTitle);
    __activeTag = __summaryTableFormTag;
    __eval_2 = __summaryTableFormTag.doStartTag();
    // The body is evaluated unless the tag returns SKIP_BODY.
    if (__eval_2 !=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        // With EVAL_BODY_BUFFERED the body is written into a pushed BodyContent. out and _bw are
        // rebound so every write in the body goes into the buffer that the tag later handles.
        if (__eval_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __summaryTableFormTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          __summaryTableFormTag.doInitBody();
        }
        // The body is repeated for as long as doAfterBody asks for EVAL_BODY_AGAIN.
        do {
    _bw.write(block6Bytes,block6);
    
    TaskPageHeader __taskPageHeader= null;
    boolean __releaseTag_3 = false;
    int __eval_3 = 0;
    if (__taskPageHeader == null)
    {
    __taskPageHeader = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __taskPageHeader);
    __releaseTag_3 = true;
    }
    __taskPageHeader.setPageContext(pageContext);
    // The header, search fields and element tags are all children of the summary form tag.
    __taskPageHeader.setParent(__summaryTableFormTag);
    
    __taskPageHeader.setIcon(Icon.ICON_RESOURCES_CUSTOM_RESOURCE_16);
    __taskPageHeader.setTitle(_browserTitle);
    __taskPageHeader.setIconTitle(_resType);
    __taskPageHeader.setDescription(CustomResourceConstants.CUSTOM_RESOURCE_BROWSER_DESC.get(request, _resType));
    __activeTag = __taskPageHeader;
    __eval_3 = __taskPageHeader.doStartTag();
    
    if (__taskPageHeader.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__taskPageHeader);
    return;
    }
    __activeTag = __taskPageHeader.getParent();
    if (__releaseTag_3) {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __taskPageHeader);
    __taskPageHeader.release();
    __releaseTag_3 = false;
    }
    _bw.write(block7Bytes,block7);
    
    ResourceSearchFields __resourceSearchFields= null;
    boolean __releaseTag_4 = false;
    int __eval_4 = 0;
    if (__resourceSearchFields == null)
    {
    __resourceSearchFields = new com.bea.alsb.console.taglibs.core.ResourceSearchFields();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __resourceSearchFields);
    __releaseTag_4 = true;
    }
    __resourceSearchFields.setPageContext(pageContext);
    __resourceSearchFields.setParent(__summaryTableFormTag);
    // The search fields tag receives the same session form bean that supplied the list, so search
    // inputs and results use one bean.
    __resourceSearchFields.setResourceSummaryForm(browserForm);
    __activeTag = __resourceSearchFields;
    __eval_4 = __resourceSearchFields.doStartTag();
    
    if (__resourceSearchFields.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__resourceSearchFields);
    return;
    }
    __activeTag = __resourceSearchFields.getParent();
    if (__releaseTag_4) {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __resourceSearchFields);
    __resourceSearchFields.release();
    __releaseTag_4 = false;
    }
    _bw.write(block8Bytes,block8);
    
    Element __element= null;
    boolean __releaseTag_5 = false;
    int __eval_5 = 0;
    if (__element == null)
    {
    __element = new com.bea.alsb.console.common.taglibs.form.Element();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __element);
    __releaseTag_5 = true;
    }
    __element.setPageContext(pageContext);
    __element.setParent(__summaryTableFormTag);
    
    // The "newrowcell" element wraps the results table inside the form layout.
    __element.setType(((java.lang.String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class, "type")));
    __activeTag = __element;
    __eval_5 = __element.doStartTag();
    if (__eval_5 !=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (__eval_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __element.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          __element.doInitBody();
        }
        do {
    _bw.write(block9Bytes,block9);
    
    SimpleTableTag __simpleTableTag= null;
    boolean __releaseTag_6 = false;
    int __eval_6 = 0;
    if (__simpleTableTag == null)
    {
    __simpleTableTag = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __simpleTableTag);
    __releaseTag_6 = true;
    }
    __simpleTableTag.setPageContext(pageContext);
    __simpleTableTag.setParent(__element);
    
    __simpleTableTag.setId(_tableId);
    // The table iterates _resourceList under id "customresources_browser", the same id given to
    // the radio delegate and used for row ids in the closing script. An empty list shows the
    // localised no-data text.
    __simpleTableTag.setCollection(_resourceList);
    __simpleTableTag.setNullOrEmptyString(CustomResourceConstants.NO_DATA_CUSTOM_RESOURCE.get(request, _resType));
    __simpleTableTag.setSortLink(CustomResourceActions.BROWSE_CUSTOM_RES_PG_SORT);
    // Displays at most 15 rows at a time, with sorting done through the browser sort action.
    __simpleTableTag.setMaxRows(Integer.valueOf(StringUtils.valueOf("15")));
    __simpleTableTag.setFormName(formName);
    __activeTag = __simpleTableTag;
    __eval_6 = __simpleTableTag.doStartTag();
    if (__eval_6 !=javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      try {
        if (__eval_6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED) {
          out = pageContext.pushBody();
          _bw = (ByteWriter)out;
          __simpleTableTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          __simpleTableTag.doInitBody();
        }
        do {
    _bw.write(block10Bytes,block10);
    
    SimpleColumnTag __simpleColumnTag= null;
    boolean __releaseTag_7 = false;
    int __eval_7 = 0;
    if (__simpleColumnTag == null)
    {
    __simpleColumnTag = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __simpleColumnTag);
    __releaseTag_7 = true;
    }
    __simpleColumnTag.setPageContext(pageContext);
    __simpleColumnTag.setParent(__simpleTableTag);
    
    // Radio column: empty attribute, 1% width and no sorting; the delegate renders each row's
    // radio.
    __simpleColumnTag.setAttribute(((java.lang.String) JspRuntimeUtils.convertType("", java.lang.String.class, "attribute")));
    __simpleColumnTag.setWidth(((java.lang.String) JspRuntimeUtils.convertType("1%", java.lang.String.class, "width")));
    __simpleColumnTag.setDelegate(_rdoDelegate);
    __activeTag = __simpleColumnTag;
    __eval_7 = __simpleColumnTag.doStartTag();
    
    if (__simpleColumnTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__simpleColumnTag);
    return;
    }
    __activeTag = __simpleColumnTag.getParent();
    if (__releaseTag_7) {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __simpleColumnTag);
    __simpleColumnTag.release();
    __releaseTag_7 = false;
    }
    _bw.write(block10Bytes,block10);
    
    SimpleColumnTag __simpleColumnTag2= null;
    boolean __releaseTag_8 = false;
    int __eval_8 = 0;
    if (__simpleColumnTag2 == null)
    {
    __simpleColumnTag2 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __simpleColumnTag2);
    __releaseTag_8 = true;
    }
    __simpleColumnTag2.setPageContext(pageContext);
    __simpleColumnTag2.setParent(__simpleTableTag);
    
    // Name column, 49% wide and sortable ascending. Together with the path column at 50% and the
    // radio column at 1%, the widths add up to 100%.
    __simpleColumnTag2.setAttribute(((java.lang.String) JspRuntimeUtils.convertType("nameCol", java.lang.String.class, "attribute")));
    __simpleColumnTag2.setWidth(((java.lang.String) JspRuntimeUtils.convertType("49%", java.lang.String.class, "width")));
    __simpleColumnTag2.setDelegate(_nameDelegate);
    __simpleColumnTag2.setSorting(((java.lang.String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting")));
    __activeTag = __simpleColumnTag2;
    __eval_8 = __simpleColumnTag2.doStartTag();
    
    if (__simpleColumnTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__simpleColumnTag2);
    return;
    }
    __activeTag = __simpleColumnTag2.getParent();
    if (__releaseTag_8) {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __simpleColumnTag2);
    __simpleColumnTag2.release();
    __releaseTag_8 = false;
    }
    _bw.write(block10Bytes,block10);
    
    SimpleColumnTag __simpleColumnTag3= null;
    boolean __releaseTag_9 = false;
    int __eval_9 = 0;
    if (__simpleColumnTag3 == null)
    {
    __simpleColumnTag3 = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
    weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __simpleColumnTag3);
    __releaseTag_9 = true;
    }
    __simpleColumnTag3.setPageContext(pageContext);
    __simpleColumnTag3.setParent(__simpleTableTag);
    
    __simpleColumnTag3.setAttribute(((java.lang.String) JspRuntimeUtils.convertType("pathCol", java.lang.String.class, "attribute")));
    __simpleColumnTag3.setWidth(((java.lang.String) JspRuntimeUtils.convertType("50%", java.lang.String.class, "width")));
    __simpleColumnTag3.setDelegate(_pathDelegate);
    __simpleColumnTag3.setSorting(((java.lang.String) JspRuntimeUtils.convertType("asc", java.lang.String.class, "sorting")));
    __activeTag = __simpleColumnTag3;
    __eval_9 = __simpleColumnTag3.doStartTag();
    
    if (__simpleColumnTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__simpleColumnTag3);
    return;
    }
    __activeTag = __simpleColumnTag3.getParent();
    if (__releaseTag_9) {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __simpleColumnTag3);
    __simpleColumnTag3.release();
    __releaseTag_9 = false;
    }
    _bw.write(block11Bytes,block11);
        } while (__simpleTableTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      } finally {
        // The finally block pops the pushed body even when the body throws, so out and _bw point
        // back to the enclosing writer.
        if (__eval_6 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED){
          out = pageContext.popBody();
          _bw = (ByteWriter)out;
        }
      }
    }
    
    // The table's end tag runs after its body writer is restored, so any output from it goes to
    // the element's writer.
    if (__simpleTableTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__simpleTableTag);
    return;
    }
    __activeTag = __simpleTableTag.getParent();
    if (__releaseTag_6) {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __simpleTableTag);
    __simpleTableTag.release();
    __releaseTag_6 = false;
    }
        _bw.write(block8Bytes,block8);
    } while (__element.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    } finally {
    // Same restore step for the element body's buffer.
    if (__eval_5 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED){
    out = pageContext.popBody();
    _bw = (ByteWriter)out;
    }
    }
    }
    
    if (__element.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__element);
    return;
    }
    __activeTag = __element.getParent();
    if (__releaseTag_5) {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __element);
    __element.release();
    __releaseTag_5 = false;
    }
    _bw.write(block12Bytes,block12);
    // A true result means the buttons tag asked for SKIP_PAGE, so rendering stops here.
    if (buildActionButtons(request, response, pageContext,  __activeTag, __summaryTableFormTag)) {
    return;
    }
    // Writes enableOrDisableBrowserSubmitButton, which enables the form's rewritten "select"
    // control only while a radio in the group is checked. It also sets the control's tooltip to
    // the localised select text.
    _bw.write(block13Bytes,block13);
    out.print(String.valueOf(formName));
    _bw.write(block3Bytes,block3);
    out.print(String.valueOf(_rdoName));
    _bw.write(block14Bytes,block14);
    out.print(String.valueOf(formName));
    _bw.write(block3Bytes,block3);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
    _bw.write(block15Bytes,block15);
    out.print(String.valueOf( Text.BROWSER_SELECT.get(request) ));
    _bw.write(block16Bytes,block16);
    out.print(String.valueOf(formName));
    _bw.write(block3Bytes,block3);
    out.print(String.valueOf(Utils.rewriteName(pageContext, "select")));
    // The script runs the enable check once on load, so a preselected radio enables the button
    // immediately. It then highlights the selected row using the form name, the radio name and the
    // table's row-id format.
    _bw.write(block17Bytes,block17);
    out.print(String.valueOf(formName));
    _bw.write(block18Bytes,block18);
    out.print(String.valueOf(_rdoName));
    _bw.write(block18Bytes,block18);
    out.print(String.valueOf( Table.getTableRowIdFormat(_tableId)));
    _bw.write(block19Bytes,block19);
        } while (__summaryTableFormTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      } finally {
        // Restores the writer that was in use before the form body was buffered.
        if (__eval_2 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED){
          out = pageContext.popBody();
          _bw = (ByteWriter)out;
        }
      }
    }
    
    if (__summaryTableFormTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    __activeTag = null;
    releaseTags(pageContext,__summaryTableFormTag);
    return;
    }
    __activeTag = __summaryTableFormTag.getParent();
    if (__releaseTag_2) {
    weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __summaryTableFormTag);
    __summaryTableFormTag.release();
    __releaseTag_2 = false;
    }
    _bw.write(block0Bytes,block0);
    // PageEnd is written after the form is closed, with __activeTag back at the form's parent.
    if (buildPageEnd(request, response, pageContext,  __activeTag, null)) {
    return;
    }
    _bw.write(block0Bytes,block0);
  } catch (java.lang.Throwable t) {
    // SkipPageException ends the page silently; any other throwable is reported.
    if (!(t instanceof  javax.servlet.jsp.SkipPageException)){
      // Pops every pushed body until the original page writer is current again, so the error
      // output is not trapped in a tag buffer.
      while (out != null && out != originalOut) {
        out = pageContext.popBody();
      }
      // Releases the tags that were still open when the error happened, starting from the
      // innermost one.
      releaseTags(pageContext,__activeTag);
      pageContext.handlePageException(t);
    }
  }
}
/**
 * Renders the browser action buttons as a child of the summary form and returns true only when the
 * tag requested SKIP_PAGE. __parentTag is local, so the caller's __activeTag is not changed by
 * this method.
 */
private boolean buildActionButtons(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag __activeTag, SummaryTableFormTag __summaryTableFormTag) throws Throwable {
  javax.servlet.jsp.tagext.JspTag __parentTag = __activeTag;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter) out;
  
  BrowserActionButtons __browserActionButtons= null;
  boolean __releaseTag_10 = false;
  int __eval_10 = 0;
  if (__browserActionButtons == null)
  {
  __browserActionButtons = new com.bea.alsb.console.common.taglibs.form.BrowserActionButtons();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __browserActionButtons);
  __releaseTag_10 = true;
  }
  __browserActionButtons.setPageContext(pageContext);
  __browserActionButtons.setParent(__summaryTableFormTag);
  
  // The buttons start disabled; the inline script after them enables the select control once a row
  // is chosen.
  __browserActionButtons.setDisabled(((java.lang.String) JspRuntimeUtils.convertType("true", java.lang.String.class, "disabled")));
  __parentTag = __browserActionButtons;
  __eval_10 = __browserActionButtons.doStartTag();
  
  // On SKIP_PAGE, the buttons tag and its parent chain are released here before the method reports
  // true.
  if (__browserActionButtons.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  __parentTag = null;
  releaseTags(pageContext,__browserActionButtons);
  return true;
  }
  __parentTag = __browserActionButtons.getParent();
  if (__releaseTag_10) {
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __browserActionButtons);
  __browserActionButtons.release();
  __releaseTag_10 = false;
  }
  
  // false tells the caller to keep writing the page.
  return false;
}

/**
 * Renders the closing PageEnd tag at top level and returns true only on SKIP_PAGE. The parent
 * argument is not used, because the tag's parent is always set to null.
 */
private boolean buildPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext, javax.servlet.jsp.tagext.JspTag __activeTag, javax.servlet.jsp.tagext.JspTag parent) throws Throwable {
  javax.servlet.jsp.tagext.JspTag __parentTag = __activeTag;
  JspWriter out = pageContext.getOut();
  ByteWriter _bw = (ByteWriter) out;
  
  PageEnd __pageEnd= null;
  boolean __releaseTag_11 = false;
  int __eval_11 = 0;
  if (__pageEnd == null)
  {
  __pageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
  weblogic.servlet.jsp.DependencyInjectionHelper.inject(pageContext, __pageEnd);
  __releaseTag_11 = true;
  }
  __pageEnd.setPageContext(pageContext);
  __pageEnd.setParent(null);
  
  __parentTag = __pageEnd;
  __eval_11 = __pageEnd.doStartTag();
  
  // On SKIP_PAGE, only PageEnd is released, since it has no parent.
  if (__pageEnd.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  __parentTag = null;
  releaseTags(pageContext,__pageEnd);
  return true;
  }
  __parentTag = __pageEnd.getParent();
  if (__releaseTag_11) {
  weblogic.servlet.jsp.DependencyInjectionHelper.preDestroy(pageContext, __pageEnd);
  __pageEnd.release();
  __releaseTag_11 = false;
  }
  
  // false lets _jspService write the final newline.
  return false;
}
}
