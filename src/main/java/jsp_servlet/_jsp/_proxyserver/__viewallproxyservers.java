/*
 * Renders the proxy server summary page. Each request resets the session's return location and
 * reads the rows-per-page preference for the table. It then loads proxy server metadata, falling
 * back to an empty list, and builds the column delegates and action URLs. The page is written as
 * fixed text fragments interleaved with nested custom tags: page start, then a summary form
 * holding a header, a two-column sortable table, a new-row element and an Add button, then page
 * end. Every tag handler is created, wired to the page context and its parent, run, then released,
 * and a SKIP_PAGE result from any doEndTag stops rendering at once. activeTag tracks the innermost
 * open tag so the catch block can release the open chain on failure.
 */
package jsp_servlet._jsp._proxyserver;

import com.bea.alsb.console.common.messages.Text;
import com.bea.alsb.console.common.support.ActionUrl;
import com.bea.alsb.console.common.support.CommonDelegatesUtil;
import com.bea.alsb.console.common.support.Icon;
import com.bea.alsb.console.common.support.ReturnLocation;
import com.bea.alsb.console.common.support.Utils;
import com.bea.alsb.console.common.taglibs.core.PageEnd;
import com.bea.alsb.console.common.taglibs.core.PageStart;
import com.bea.alsb.console.common.taglibs.core.TaskPageHeader;
import com.bea.alsb.console.common.taglibs.form.ActionButton;
import com.bea.alsb.console.common.taglibs.form.Element;
import com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag;
import com.bea.alsb.console.common.taglibs.table.SimpleColumnTag;
import com.bea.alsb.console.common.taglibs.table.SimpleTableColumn;
import com.bea.alsb.console.common.taglibs.table.SimpleTableTag;
import com.bea.alsb.console.proxyserver.Actions;
import com.bea.alsb.console.proxyserver.ProxyServerHelper;
import com.bea.alsb.console.proxyserver.ProxyServerText;
import com.bea.alsb.console.proxyserver.ProxyServerUIHelper;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.config.project.ResourceMetadata;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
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

import weblogic.jsp.internal.jsp.utils.JspRuntimeUtils;
import weblogic.servlet.jsp.DependencyInjectionHelper;
import weblogic.utils.StringUtils;

/**
 * Servlet for the proxy server summary page; it holds no per-request instance state, so concurrent
 * requests share only the static text blocks and the encoding flag.
 */
public final class __viewallproxyservers extends weblogic.servlet.jsp.JspBase implements weblogic.servlet.jsp.StaleIndicator {


  /**
   * Walks from the given tag up through its parents, calling preDestroy on each one and release()
   * on classic Tag handlers. SimpleTag handlers are only passed to preDestroy before the walk
   * moves to their parent. A null start does nothing, and exceptions thrown by release() are
   * swallowed so one bad handler does not stop the rest of the chain from being released.
   */
  private static void releaseTags(PageContext pageContext,JspTag t) {
    while(t != null) {
        DependencyInjectionHelper.preDestroy(pageContext, t);
        if (t instanceof Tag) {
            Tag sc = (Tag)t;
            // The parent is read before release() runs, because the link is needed to keep walking
            // after this handler is released.
            t = ((Tag)t).getParent();
            try {
                sc.release();
            }
            catch (Exception ex) {
            }
        } else {
            t = ((SimpleTag)t).getParent();
        }
    }
  }

  /**
   * Delegates to the static check, using the servlet context as the checker; the cast requires the
   * context to implement StaleChecker.
   */
  public boolean _isStale() {
    boolean stale = _staticIsStale((weblogic.servlet.jsp.StaleChecker)this.getServletConfig().getServletContext());
    return stale;
  }

  /**
   * Returns true only when the checker reports that the page's source resource no longer matches
   * the fixed values recorded here; otherwise the compiled page stays in use.
   */
  public static boolean _staticIsStale(weblogic.servlet.jsp.StaleChecker sci) {
    {
    if (sci.isResourceStale("/jsp/proxyserver/ViewAllProxyServers.jsp", 1354205243000l, "10.3.6.0", "PST8PDT"))
        return true;
    }
    return false;
  }
  /**
   * Turns false if UTF-8 encoding ever fails in getBytes; it is handed to the byte writer in
   * _jspService so the writer knows whether the pre-encoded byte arrays can be relied on.
   */
  private static boolean encodedBytesOk = true;
  private static final String originalEncoding = "UTF-8".intern();
  
  /**
   * Encodes a text block once at class load so each request can write raw bytes without
   * re-encoding. On failure it records that in encodedBytesOk and returns null instead of
   * throwing.
   */
  private static byte[] getBytes(String str){
      try{
          return str.getBytes(originalEncoding);
      }
      catch(UnsupportedEncodingException u){
          encodedBytesOk = false;
          return null;
      }
  }
  /**
   * Each fixed text fragment is kept both as a String and as its UTF-8 bytes; write(bytes, string)
   * receives both forms of the same text.
   */
  private final static String block0="\n\n";
  private final static byte[] block0Bytes=getBytes(block0);
  
  private final static String block1="\n";
  private final static byte[] block1Bytes=getBytes(block1);
  
  /**
   * block2 and block3 enclose refreshUrl, which is printed between them, so refreshWindow sends
   * the browser back to this summary page.
   */
  private final static String block2="\n\n<script type=\"text/javascript\">\n    function refreshWindow(type){\n        document.location.href = \"";
  private final static byte[] block2Bytes=getBytes(block2);
  
  private final static String block3="\";\n    }\n\n</script>\n\n";
  private final static byte[] block3Bytes=getBytes(block3);
  
  private final static String block4="\n    <!-- Header details -->\n    ";
  private final static byte[] block4Bytes=getBytes(block4);
  
  private final static String block5="\n\n    ";
  private final static byte[] block5Bytes=getBytes(block5);
  
  private final static String block6="\n            <!--  table of service accounts  -->\n            ";
  private final static byte[] block6Bytes=getBytes(block6);
  
  private final static String block7="\n\n                ";
  private final static byte[] block7Bytes=getBytes(block7);
  
  private final static String block8="\n            ";
  private final static byte[] block8Bytes=getBytes(block8);
  
  private final static String block9="\n    ";
  private final static byte[] block9Bytes=getBytes(block9);
  
  
  private static weblogic.jsp.internal.jsp.JspFunctionMapper functionMapper = weblogic.jsp.internal.jsp.JspFunctionMapper.getInstance();
  /**
   * Builds the page in document order. It sets up the page context and writer, computes the data
   * and URLs, then opens and closes each tag in nesting order. A SKIP_PAGE result from any tag
   * returns immediately after releasing the open chain; any other Throwable unwinds pushed bodies
   * and goes to the error page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException{
    ServletConfig config = this.getServletConfig();
    config.getServletContext();
    JspTag activeTag = null;
    Object page             = this;
    // The page context routes uncaught errors to /jsp/main/ErrorPage.jsp, needs a session, and
    // uses an 8192-byte buffer with auto-flush on.
    PageContext pageContext= JspFactory.getDefaultFactory().getPageContext(this, request, response,
			"/jsp/main/ErrorPage.jsp",true,8192,true);
    response.setHeader("Content-Type","text/html; charset=UTF-8");
    JspWriter out=pageContext.getOut();
    // The writer must be the container's ByteWriter because every fixed fragment is written as
    // pre-encoded bytes; setInitCharacterEncoding tells it those bytes are UTF-8 and whether
    // encoding succeeded.
    weblogic.servlet.jsp.ByteWriter _bw=(weblogic.servlet.jsp.ByteWriter)out;
    _bw.setInitCharacterEncoding(originalEncoding, encodedBytesOk);
    // The original writer is kept so the catch block knows when every pushed body has been popped.
    Object oldOut = out;
    // Creates the session if absent, since ReturnLocation below stores its state in the session.
    HttpSession session= request.getSession(true);
try {
	
	    // These writes emit only newlines, so the response starts with whitespace before any
	    // markup.
	    _bw.write(block0Bytes, block0);
        _bw.write(block1Bytes, block1);
        _bw.write(block1Bytes, block1);
        _bw.write(block1Bytes, block1);
    if (true) {
      _bw.write(block1Bytes, block1);
      _bw.write(block0Bytes, block0);
    }
    if (true) {
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block0Bytes, block0);
    }
    if (true) {
      _bw.write(block0Bytes, block0);
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block0Bytes, block0);
    }
    if (true) {
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block1Bytes, block1);
      _bw.write(block0Bytes, block0);
    }
    //********** Begin: ViewAllProxyServers.jsp ************//
    
    //================ ReturnLocation support ===============
    
    ReturnLocation.clear(session);
    // The return location is cleared first, then only the back tooltip pointing at this summary is
    // set, so earlier pages do not leak into this page's back navigation.
    Text backToolTip = ProxyServerText.TOOLTIP_BACK_TO_SUMMARY;
    ReturnLocation.setBackToolTip(session, backToolTip);
    
    //============= Manage preferences details =============
    
    String tableId="proxy_servers";
    // The same tableId is later passed to the table tag's setId, so the stored rows-per-page
    // preference and the rendered table refer to the same table.
    int maxrows=Utils.getRowsPerPageForTable(request, tableId);
    
    //============= Get all proxy Servers ==================
    
    List<ResourceMetadata> mdList=null;
    // An empty attribute list is passed to the metadata lookup below, together with a null second
    // argument.
    Collection<String> attrsToReturn = new ArrayList<String>();
    
    try{
        // A NotFoundException is swallowed so the page still renders, and the null check that
        // follows turns a missing or null result into an empty list. After that step mdList is
        // never null, and an empty table shows the NO_DATA_PROXY_SERVER text instead of rows.
        mdList = ProxyServerHelper.getProxyServersMetadata(request, null, attrsToReturn);
    }catch(NotFoundException nfe){
        //no worries here, we just dont want to break the table
    }
    
    if(mdList==null){
        mdList=new ArrayList<ResourceMetadata>();
    }
    
    //=============== Setup References and Delegates
    String returnUrl = ActionUrl.getURL(pageContext,Actions.VIEW_ALL_PROXY_SERVERS,"refreshSort","true");
    // Both delegates are sized from mdList.size(); for 3 servers each gets 3. They share
    // returnUrl, which adds refreshSort=true, so links inside rows come back to this page with a
    // sort refresh.
    SimpleTableColumn.Delegate nameDlg = new CommonDelegatesUtil.ResourcesNameSummaryDelegate(mdList.size(), Text.NAME, returnUrl);
    // The options delegate renders the options column, which is the second column the table
    // declares below.
    SimpleTableColumn.Delegate optionsDlg = new ProxyServerUIHelper.ProxyServerDelegateOptions(mdList.size(), returnUrl);
    
    //========= URLs (and parameters) for links in the page ===========
    
    String refreshUrl = ActionUrl.makeActionURL(pageContext,Actions.VIEW_ALL_PROXY_SERVERS,null, null);
    // The Add link opens the manage action with add=add and returntourl set to refreshUrl, so
    // after adding a server the user returns to this summary.
    String addServerUrl = ActionUrl.makeActionURL(pageContext, Actions.MANAGE_PROXY_SERVER,
            new String[]{"add","returntourl"},new String[]{"add", refreshUrl});
    
    // The same form name goes to both the form tag and the table tag so the table's controls
    // attach to this form.
    String formName = "theform";
    
    //===================================================================
    
    {
      _bw.write(block1Bytes, block1);
      _bw.write(block0Bytes, block0);
      // Each tag follows the same lifecycle: create, inject dependencies, set page context and
      // parent, set attributes, doStartTag, doEndTag, then preDestroy and release. The local
      // reference is set to null afterwards so the handler is not reused.
      PageStart tagInstance_PageStart = null; int __tag_result_PageStart=0;
      if (tagInstance_PageStart == null) {		// new tag handler
        tagInstance_PageStart = new com.bea.alsb.console.common.taglibs.core.PageStart();
        DependencyInjectionHelper.inject(pageContext, tagInstance_PageStart);

      }
      // set the page context
      tagInstance_PageStart.setPageContext(pageContext);
      // set the parent tag
      tagInstance_PageStart.setParent(null);
      // Set attributes
      tagInstance_PageStart.setBrowserTitle((ProxyServerText.TITLE_SUMMARY_PROXY_SERVERS));
      
      __tag_result_PageStart=0;
      // The JSP id labels this page for the page-start tag.
      tagInstance_PageStart.setJspId("SysAdmin_ViewAllProxyServers");
      activeTag = tagInstance_PageStart;
      __tag_result_PageStart=tagInstance_PageStart.doStartTag();
      // PageStart has no body, so its doStartTag result is not consulted. SKIP_PAGE from doEndTag
      // releases the tag and ends the request without writing anything further.
      if (tagInstance_PageStart.doEndTag() == Tag.SKIP_PAGE) {
        activeTag = null;
        releaseTags(pageContext, tagInstance_PageStart);
        return;
      }
      // After a tag closes, activeTag moves back to its parent; at the top level that is null, so
      // the catch block has nothing left to release.
      activeTag = tagInstance_PageStart.getParent();
      DependencyInjectionHelper.preDestroy(pageContext, tagInstance_PageStart);
      tagInstance_PageStart.release();tagInstance_PageStart=null;
      _bw.write(block2Bytes, block2);
      // String.valueOf prints "null" rather than failing if the URL is null.
      out.print( String.valueOf( refreshUrl ) );
      _bw.write(block3Bytes, block3);
      // The form tag wraps the header, table, new-row element and Add button, and is the parent
      // for each of them.
      SummaryTableFormTag tagInstance_SummaryTableFormTag = null; int __tag_result_SummaryTableFormTag=0;
      if (tagInstance_SummaryTableFormTag == null) {		// new tag handler
        tagInstance_SummaryTableFormTag = new com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag();
        DependencyInjectionHelper.inject(pageContext, tagInstance_SummaryTableFormTag);

      }
      // set the page context
      tagInstance_SummaryTableFormTag.setPageContext(pageContext);
      // set the parent tag
      tagInstance_SummaryTableFormTag.setParent(null);
      // Set attributes
      tagInstance_SummaryTableFormTag.setAction((Actions.VIEW_ALL_PROXY_SERVERS));
      
      tagInstance_SummaryTableFormTag.setName((formName));
      
      tagInstance_SummaryTableFormTag.setSummaryTitle((ProxyServerText.TITLE_SUMMARY_PROXY_SERVERS));
      
      __tag_result_SummaryTableFormTag=0;
      activeTag = tagInstance_SummaryTableFormTag;
      __tag_result_SummaryTableFormTag=tagInstance_SummaryTableFormTag.doStartTag();
// The body runs unless doStartTag returns SKIP_BODY. With EVAL_BODY_BUFFERED, output is redirected
// into a pushed BodyContent handed to the tag; otherwise the body writes straight to the current
// writer.
if (__tag_result_SummaryTableFormTag!=Tag.SKIP_BODY){
  try {
if (__tag_result_SummaryTableFormTag==BodyTag.EVAL_BODY_BUFFERED) {
      // _bw must be re-cast from the new writer every time out changes, or the byte writes would
      // bypass the pushed buffer and go to the outer writer.
      out=pageContext.pushBody();
      _bw=(weblogic.servlet.jsp.ByteWriter)out;
      tagInstance_SummaryTableFormTag.setBodyContent((BodyContent) out); 
      tagInstance_SummaryTableFormTag.doInitBody();
}
// The body repeats while doAfterBody asks for another buffered pass, so the header, table and
// button markup can be emitted more than once if the tag requests it.
do {
        _bw.write(block4Bytes, block4);
        TaskPageHeader tagInstance_TaskPageHeader = null; int __tag_result_TaskPageHeader=0;
        if (tagInstance_TaskPageHeader == null) {		// new tag handler
          tagInstance_TaskPageHeader = new com.bea.alsb.console.common.taglibs.core.TaskPageHeader();
          DependencyInjectionHelper.inject(pageContext, tagInstance_TaskPageHeader);

        }
        // set the page context
        tagInstance_TaskPageHeader.setPageContext(pageContext);
        // set the parent tag
        tagInstance_TaskPageHeader.setParent(tagInstance_SummaryTableFormTag);
        // Set attributes
        tagInstance_TaskPageHeader.setIcon((Icon.ICON_PROXY_SERVERS));
        
        tagInstance_TaskPageHeader.setTitle((ProxyServerText.TITLE_SUMMARY_PROXY_SERVERS));
        
        tagInstance_TaskPageHeader.setIconTitle((ProxyServerText.TOOLTIP_SUMMARY_PROXY_SERVERS));
        
        // convertType turns the literal attribute text into the String the setter takes; the same
        // pattern is used for every literal string attribute below.
        tagInstance_TaskPageHeader.setClass(
            (java.lang.String) JspRuntimeUtils.convertType("taskPageHeader_no_bottom_border",
                java.lang.String.class, "class"));
        // The header shows the tooltip text as its description as well as its icon title.
        tagInstance_TaskPageHeader.setDescription((ProxyServerText.TOOLTIP_SUMMARY_PROXY_SERVERS));
        
        __tag_result_TaskPageHeader=0;
        activeTag = tagInstance_TaskPageHeader;
        __tag_result_TaskPageHeader=tagInstance_TaskPageHeader.doStartTag();
        if (tagInstance_TaskPageHeader.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, tagInstance_TaskPageHeader);
          return;
        }
        activeTag = tagInstance_TaskPageHeader.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tagInstance_TaskPageHeader);
        tagInstance_TaskPageHeader.release();tagInstance_TaskPageHeader=null;
        _bw.write(block5Bytes, block5);
        _bw.write(block5Bytes, block5);
        {
          Element tagInstance_Element = null; int __tag_result_Element=0;
          if (tagInstance_Element == null) {		// new tag handler
            tagInstance_Element = new com.bea.alsb.console.common.taglibs.form.Element();
            DependencyInjectionHelper.inject(pageContext, tagInstance_Element);

          }
          // set the page context
          tagInstance_Element.setPageContext(pageContext);
          // set the parent tag
          tagInstance_Element.setParent(tagInstance_SummaryTableFormTag);
          // Set attributes
          tagInstance_Element.setType(
              (java.lang.String) JspRuntimeUtils.convertType("newrowcell", java.lang.String.class,
                  "type"));
          __tag_result_Element=0;
          activeTag = tagInstance_Element;
          __tag_result_Element=tagInstance_Element.doStartTag();
// The newrowcell Element follows the same buffered-body protocol as the form, nested one level
// deeper.
if (__tag_result_Element!=Tag.SKIP_BODY){
  try {
if (__tag_result_Element==BodyTag.EVAL_BODY_BUFFERED) {
      out=pageContext.pushBody();
      _bw=(weblogic.servlet.jsp.ByteWriter)out;
      tagInstance_Element.setBodyContent((BodyContent) out); 
      tagInstance_Element.doInitBody();
}
do {
              _bw.write(block6Bytes, block6);
              SimpleTableTag tagInstance_SimpleTableTag = null; int __tag_result_SimpleTableTag=0;
              if (tagInstance_SimpleTableTag == null) {		// new tag handler
                tagInstance_SimpleTableTag = new com.bea.alsb.console.common.taglibs.table.SimpleTableTag();
                DependencyInjectionHelper.inject(pageContext, tagInstance_SimpleTableTag);

              }
              // set the page context
              tagInstance_SimpleTableTag.setPageContext(pageContext);
              // set the parent tag
              tagInstance_SimpleTableTag.setParent(tagInstance_Element);
              // Set attributes
              tagInstance_SimpleTableTag.setId((tableId));
              
              // The table receives the list that the null check made non-null; with no rows it
              // shows the no-data text, which is resolved against this request.
              tagInstance_SimpleTableTag.setCollection((mdList));
              
              tagInstance_SimpleTableTag.setNullOrEmptyString((Text.NO_DATA_PROXY_SERVER).get(request));
              
              // Sort links go back to the summary action, and preferences are enabled by parsing
              // "true" into Boolean.TRUE.
              tagInstance_SimpleTableTag.setSortLink((Actions.VIEW_ALL_PROXY_SERVERS));
              
              tagInstance_SimpleTableTag.setPreferences(java.lang.Boolean.valueOf(StringUtils.valueOf("true")));
              
              tagInstance_SimpleTableTag.setFormName((formName));
              
              // maxrows caps how many rows the table shows per page.
              tagInstance_SimpleTableTag.setMaxRows((maxrows));
              
              __tag_result_SimpleTableTag=0;
              activeTag = tagInstance_SimpleTableTag;
              __tag_result_SimpleTableTag=tagInstance_SimpleTableTag.doStartTag();
// The table body declares the columns; its output is buffered only if doStartTag asks for it.
if (__tag_result_SimpleTableTag!=Tag.SKIP_BODY){
  try {
if (__tag_result_SimpleTableTag==BodyTag.EVAL_BODY_BUFFERED) {
      out=pageContext.pushBody();
      _bw=(weblogic.servlet.jsp.ByteWriter)out;
      tagInstance_SimpleTableTag.setBodyContent((BodyContent) out); 
      tagInstance_SimpleTableTag.doInitBody();
}
do {
                _bw.write(block7Bytes, block7);
                SimpleColumnTag tagInstance_SimpleColumnTag = null; int __tag_result_SimpleColumnTag=0;
                if (tagInstance_SimpleColumnTag == null) {		// new tag handler
                  tagInstance_SimpleColumnTag = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                  DependencyInjectionHelper.inject(pageContext, tagInstance_SimpleColumnTag);

                }
                // set the page context
                tagInstance_SimpleColumnTag.setPageContext(pageContext);
                // set the parent tag
                tagInstance_SimpleColumnTag.setParent(tagInstance_SimpleTableTag);
                // Set attributes
                tagInstance_SimpleColumnTag.setAttribute(
                    (java.lang.String) JspRuntimeUtils.convertType("nameColumn",
                        java.lang.String.class, "attribute"));
                
                tagInstance_SimpleColumnTag.setDelegate((nameDlg));
                
                tagInstance_SimpleColumnTag.setWidth(
                    (java.lang.String) JspRuntimeUtils.convertType("90%", java.lang.String.class,
                        "width"));
                tagInstance_SimpleColumnTag.setPreference(
                    (java.lang.String) JspRuntimeUtils.convertType("required", java.lang.String.class,
                        "preference"));
                tagInstance_SimpleColumnTag.setSorting(
                    (java.lang.String) JspRuntimeUtils.convertType("asc", java.lang.String.class,
                        "sorting"));
                __tag_result_SimpleColumnTag=0;
                activeTag = tagInstance_SimpleColumnTag;
                __tag_result_SimpleColumnTag=tagInstance_SimpleColumnTag.doStartTag();
                if (tagInstance_SimpleColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                  activeTag = null;
                  releaseTags(pageContext, tagInstance_SimpleColumnTag);
                  return;
                }
                activeTag = tagInstance_SimpleColumnTag.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, tagInstance_SimpleColumnTag);
                tagInstance_SimpleColumnTag.release();tagInstance_SimpleColumnTag=null;
                _bw.write(block7Bytes, block7);
                SimpleColumnTag tagInstance_OptionsColumnTag = null; int __tag_result_OptionsColumnTag=0;
                if (tagInstance_OptionsColumnTag == null) {		// new tag handler
                  tagInstance_OptionsColumnTag = new com.bea.alsb.console.common.taglibs.table.SimpleColumnTag();
                  DependencyInjectionHelper.inject(pageContext, tagInstance_OptionsColumnTag);

                }
                // set the page context
                tagInstance_OptionsColumnTag.setPageContext(pageContext);
                // set the parent tag
                tagInstance_OptionsColumnTag.setParent(tagInstance_SimpleTableTag);
                // Set attributes
                tagInstance_OptionsColumnTag.setAttribute(
                    (java.lang.String) JspRuntimeUtils.convertType("optionsColumn",
                        java.lang.String.class, "attribute"));
                
                tagInstance_OptionsColumnTag.setDelegate((optionsDlg));
                
                tagInstance_OptionsColumnTag.setWidth(
                    (java.lang.String) JspRuntimeUtils.convertType("10%", java.lang.String.class,
                        "width"));
                tagInstance_OptionsColumnTag.setPreference(
                    (java.lang.String) JspRuntimeUtils.convertType("show", java.lang.String.class,
                        "preference"));
                tagInstance_OptionsColumnTag.setAlign(
                    (java.lang.String) JspRuntimeUtils.convertType("center", java.lang.String.class,
                        "align"));
                __tag_result_OptionsColumnTag=0;
                activeTag = tagInstance_OptionsColumnTag;
                __tag_result_OptionsColumnTag=tagInstance_OptionsColumnTag.doStartTag();
                if (tagInstance_OptionsColumnTag.doEndTag() == Tag.SKIP_PAGE) {
                  activeTag = null;
                  releaseTags(pageContext, tagInstance_OptionsColumnTag);
                  return;
                }
                activeTag = tagInstance_OptionsColumnTag.getParent();
                DependencyInjectionHelper.preDestroy(pageContext, tagInstance_OptionsColumnTag);
                tagInstance_OptionsColumnTag.release();tagInstance_OptionsColumnTag=null;
                _bw.write(block8Bytes, block8);
} while (tagInstance_SimpleTableTag.doAfterBody() ==BodyTag.EVAL_BODY_BUFFERED);
} finally {
  // The body is popped only when it was pushed, matching the EVAL_BODY_BUFFERED check at the top,
  // so out always returns to the writer the enclosing tag expects. Because this runs in finally,
  // it also happens when the body throws.
  if (__tag_result_SimpleTableTag==BodyTag.EVAL_BODY_BUFFERED) {
    out=pageContext.popBody();
    _bw=(weblogic.servlet.jsp.ByteWriter)out;
  }
}
}
// The table closes only after its column body has finished, so it closes with both column
// definitions already set.
if (tagInstance_SimpleTableTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, tagInstance_SimpleTableTag);
          return;
        }
        activeTag = tagInstance_SimpleTableTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tagInstance_SimpleTableTag);
        tagInstance_SimpleTableTag.release();tagInstance_SimpleTableTag=null;
        _bw.write(block9Bytes, block9);;
        } while (tagInstance_Element.doAfterBody() ==BodyTag.EVAL_BODY_BUFFERED);
} finally {
  // Same pop rule for the Element's buffered body.
  if (__tag_result_Element==BodyTag.EVAL_BODY_BUFFERED) {
    out=pageContext.popBody();
    _bw=(weblogic.servlet.jsp.ByteWriter)out;
  }
}
}
// Closing the Element hands control back to the form body; activeTag returns to the form tag.
if (tagInstance_Element.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, tagInstance_Element);
          return;
        }
        activeTag = tagInstance_Element.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tagInstance_Element);
        tagInstance_Element.release();tagInstance_Element=null;
        }
        _bw.write(block5Bytes, block5);
        // The new-row element is rendered by a helper that returns true on SKIP_PAGE, in which
        // case rendering stops here.
        if( renderNewRowElement( request, response, pageContext, activeTag, tagInstance_SummaryTableFormTag) )
        return;
        _bw.write(block5Bytes, block5);
        ActionButton tagInstance_ActionButton = null; int __tag_result_ActionButton=0;
        if (tagInstance_ActionButton == null) {		// new tag handler
          tagInstance_ActionButton = new com.bea.alsb.console.common.taglibs.form.ActionButton();
          DependencyInjectionHelper.inject(pageContext, tagInstance_ActionButton);

        }
        // set the page context
        tagInstance_ActionButton.setPageContext(pageContext);
        // set the parent tag
        tagInstance_ActionButton.setParent(tagInstance_SummaryTableFormTag);
        // Set attributes
        tagInstance_ActionButton.setAction((addServerUrl));
        
        // The button carries the create command and sends it to the Add URL built above; its label
        // is the shared Add text.
        tagInstance_ActionButton.setCommand((Actions.CREATE_PROXY_SERVER));
        
        tagInstance_ActionButton.setLabel((Text.ADD));
        
        __tag_result_ActionButton=0;
        activeTag = tagInstance_ActionButton;
        __tag_result_ActionButton=tagInstance_ActionButton.doStartTag();
        if (tagInstance_ActionButton.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, tagInstance_ActionButton);
          return;
        }
        activeTag = tagInstance_ActionButton.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tagInstance_ActionButton);
        tagInstance_ActionButton.release();tagInstance_ActionButton=null;
        _bw.write(block0Bytes, block0);
   } while (tagInstance_SummaryTableFormTag.doAfterBody() ==BodyTag.EVAL_BODY_BUFFERED);
} finally {
  // The form's buffered body is popped once the loop ends or an exception passes through.
  if (__tag_result_SummaryTableFormTag==BodyTag.EVAL_BODY_BUFFERED) {
    out=pageContext.popBody();
    _bw=(weblogic.servlet.jsp.ByteWriter)out;
  }
}
}
// Closing the form after its body lets it emit its end with the header, table and button already
// written.
if (tagInstance_SummaryTableFormTag.doEndTag() == Tag.SKIP_PAGE) {
          activeTag = null;
          releaseTags(pageContext, tagInstance_SummaryTableFormTag);
          return;
        }
        activeTag = tagInstance_SummaryTableFormTag.getParent();
        DependencyInjectionHelper.preDestroy(pageContext, tagInstance_SummaryTableFormTag);
        tagInstance_SummaryTableFormTag.release();tagInstance_SummaryTableFormTag=null;
        _bw.write(block0Bytes, block0);
      // PageEnd has no parent and is rendered by a helper that follows the same SKIP_PAGE
      // convention.
      if( renderPageEnd( request, response, pageContext, activeTag, null) )
      return;
      _bw.write(block1Bytes, block1);
    }
    //********** End: ViewAllProxyServers.jsp ************//
    
} catch(Throwable t) {          if (!(t instanceof SkipPageException)){
              // Any bodies still pushed by tags are popped until out is back to the original
              // writer, so the error page writes to the real response. A SkipPageException skips
              // this whole block and ends the request quietly.
              while (out != null && out != oldOut) {
                  out = pageContext.popBody();
              }
              
              // Releases the innermost open tag and every open ancestor, using the activeTag kept
              // up to date above.
              releaseTags(pageContext, activeTag);
  
  			// Forwards the failure to the error page set on the page context.
  			pageContext.handlePageException(t);
          }
  }
 }
  /**
   * Renders a body-less newrow Element under the given form tag. It writes through whatever writer
   * the page context currently holds, so its output lands in the form's buffer when one is pushed.
   * It returns true only when doEndTag returns SKIP_PAGE, after releasing the tag and its
   * ancestors; otherwise it releases the Element and returns false.
   */
  private boolean renderNewRowElement(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, com.bea.alsb.console.common.taglibs.form.SummaryTableFormTag parent)
    throws Throwable {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw=(weblogic.servlet.jsp.ByteWriter)out;
    Element tagInstance_Element = null; int __tag_result_Element=0;
    if (tagInstance_Element == null) {		// new tag handler
      tagInstance_Element = new com.bea.alsb.console.common.taglibs.form.Element();
      DependencyInjectionHelper.inject(pageContext, tagInstance_Element);

    }
    // set the page context
    tagInstance_Element.setPageContext(pageContext);
    // set the parent tag
    tagInstance_Element.setParent(parent);
    // Set attributes
    tagInstance_Element.setType(
        (java.lang.String) JspRuntimeUtils.convertType("newrow", java.lang.String.class, "type"));
    // The horizontal space is parsed from the literal "20" into Integer 20.
    tagInstance_Element.setHspace(java.lang.Integer.valueOf(StringUtils.valueOf("20")));
    __tag_result_Element=0;
    _activeTag = tagInstance_Element;
    __tag_result_Element=tagInstance_Element.doStartTag();
    if (tagInstance_Element.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, tagInstance_Element);
      return true;
    }
    _activeTag = tagInstance_Element.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, tagInstance_Element);
    tagInstance_Element.release();tagInstance_Element=null;
return false;
}
  /**
   * Renders the body-less PageEnd tag at the top level with a null parent. It returns true on
   * SKIP_PAGE after releasing the tag, and false after a normal release.
   */
  private boolean renderPageEnd(ServletRequest request, ServletResponse response, PageContext pageContext,
            JspTag activeTag, JspTag parent)
    throws Throwable {
    JspTag _activeTag = activeTag;
    JspWriter out = pageContext.getOut();
    weblogic.servlet.jsp.ByteWriter _bw=(weblogic.servlet.jsp.ByteWriter)out;
    PageEnd tagInstance_PageEnd = null; int __tag_result_PageEnd=0;
    if (tagInstance_PageEnd == null) {		// new tag handler
      tagInstance_PageEnd = new com.bea.alsb.console.common.taglibs.core.PageEnd();
      DependencyInjectionHelper.inject(pageContext, tagInstance_PageEnd);

    }
    // set the page context
    tagInstance_PageEnd.setPageContext(pageContext);
    // set the parent tag
    tagInstance_PageEnd.setParent(null);
    __tag_result_PageEnd=0;
    _activeTag = tagInstance_PageEnd;
    __tag_result_PageEnd=tagInstance_PageEnd.doStartTag();
    if (tagInstance_PageEnd.doEndTag() == Tag.SKIP_PAGE) {
      _activeTag = null;
      releaseTags(pageContext, tagInstance_PageEnd);
      return true;
    }
    _activeTag = tagInstance_PageEnd.getParent();
    DependencyInjectionHelper.preDestroy(pageContext, tagInstance_PageEnd);
    tagInstance_PageEnd.release();tagInstance_PageEnd=null;
return false;
}
}
